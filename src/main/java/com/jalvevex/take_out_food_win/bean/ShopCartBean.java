/*
 * Maps one page of cart lines: totalRecord counts rows for the whole listing, while datas holds
 * only this page, so totalRecord can exceed datas.size(). Each DatasEntity is one goods item with
 * one spec/attribute combination, carrying its count, price and image plus the shop's name,
 * freight and vouchers. Server rows get their fields by deserialization, and the one constructor
 * builds a direct-buy row by hand. count is the only field that can change afterwards.
 */
package com.jalvevex.take_out_food_win.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车分页列表; 一行 = 一件商品的一个规格/属性组合
 */
public class ShopCartBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int totalRecord;
        private List<DatasEntity> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity implements Serializable {
            private int id;
            /**
             * id and cart_id are separate fields; the direct-buy constructor gives both the same
             * value, e.g. -1 makes getId() and getCart_id() both return -1.
             */
            private int cart_id;
            private int goods_id;
            private int shop_id;
            private int count;
            /**
             * A double price means sums can carry binary rounding, e.g. 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private double price;
            private String title;
            private String speces;
            private String attrs;
            private String feature_labels;
            private String mark;
            private String img;
            private String shopname;
            private String freight;
            private List<ShopBaseBean.VoucherListBean> voucher_list;

            /**
             * 立即购买时由商品详情组成的一行(尚未进购物车, cart_id 为 -1)
             */
            public DatasEntity(String title, double price, int cart_id, int count, String speces, String feature_labels,
                               int goods_id, String attrs, String mark, String img, int shop_id) {
                // shopname, freight and voucher_list are not set here and stay null for a
                // direct-buy row.
                this.title = title;
                this.price = price;
                this.cart_id = cart_id;
                this.id = cart_id;
                this.count = count;
                this.speces = speces;
                this.feature_labels = feature_labels;
                this.goods_id = goods_id;
                this.attrs = attrs;
                this.mark = mark;
                this.img = img;
                this.shop_id = shop_id;
            }

            public int getId() {
                return id;
            }

            public int getCart_id() {
                return cart_id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            /**
             * 商品id的包装类型, 供 equals 比较
             */
            public Integer getGoodsId() {
                return goods_id;
            }

            public int getShop_id() {
                return shop_id;
            }

            public int getCount() {
                return count;
            }

            /**
             * The only setter: it changes this row in place, so every holder of the same object
             * sees the new count.
             */
            public void setCount(int count) {
                this.count = count;
            }

            public double getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public String getSpeces() {
                return speces;
            }

            public String getAttrs() {
                return attrs;
            }

            public String getMark() {
                return mark;
            }

            public String getImg() {
                return img;
            }

            public String getShopname() {
                return shopname;
            }

            public String getFreight() {
                return freight;
            }

            public List<ShopBaseBean.VoucherListBean> getVoucher_list() {
                return voucher_list;
            }
        }
    }
}
