/*
 * Holds one shop's name, face image, address, id, freight and voucher list as a single value,
 * filled once through the constructor and read back through getters. It is Serializable, and so is
 * its voucher element type, so the whole object can go through Java serialization as long as the
 * list passed in is itself a serializable List implementation.
 */
package com.jalvevex.take_out_food_win.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺基本信息(店铺页之间传递)
 */
public class ShopBaseBean implements Serializable {

    private List<VoucherListBean> voucher_list;
    private String shopname;
    private String shop_face_img;
    private String address;
    private String shop_id;
    private String freight;

    public ShopBaseBean(List<VoucherListBean> voucher_list, String shopname, String shop_face_img, String address, String shop_id, String freight) {
        this.voucher_list = voucher_list;
        this.shopname = shopname;
        this.shop_face_img = shop_face_img;
        this.address = address;
        this.shop_id = shop_id;
        this.freight = freight;
    }

    public List<VoucherListBean> getVoucher_list() {
        return voucher_list;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShop_face_img() {
        return shop_face_img;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getFreight() {
        return freight;
    }

    /**
     * 满减券: 满need减value
     */
    public static class VoucherListBean implements Serializable {
        /**
         * need and value stay strings, so any comparison with an order amount has to parse them
         * first.
         */
        private String need;
        private String value;

        public VoucherListBean(String need, String value) {
            this.need = need;
            this.value = value;
        }

        public String getNeed() {
            return need;
        }

        public String getValue() {
            return value;
        }
    }
}
