/*
 * Holds one goods item's full detail: ids, text fields, sales, a current and a line price, and two
 * nested lists for attributes and specs. Each spec keeps its own price and stock in one-field
 * wrapper objects, so reading them takes two steps, such as getGoodsPrice().getPrice(). None of
 * these classes has setters.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 商品详情: 图片、价格、规格(含库存)、属性、描述
 */
public class GoodsListDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int shop_id;
        private String title;
        private String img;
        /**
         * img is one image string. images is also a single String rather than a list.
         */
        private String images;
        private String description;
        private String feature_labels;
        private String goods_unit;
        private String mark;
        private int monthly_sales;
        /**
         * Both item-level prices are doubles. A spec's own price lives in GoodsPriceBean instead.
         */
        private double price;
        private double line_price;
        /**
         * Both lists are null until filled. The getters return the stored lists themselves, so a
         * caller's edits change this bean.
         */
        private List<GoodsAttrsInfoBean> goodsAttrsInfo;
        private List<GoodsSpecesInfoBean> goodsSpecesInfo;

        public int getId() {
            return id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getImages() {
            return images;
        }

        public String getDescription() {
            return description;
        }

        public String getFeature_labels() {
            return feature_labels;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public String getMark() {
            return mark;
        }

        public int getMonthly_sales() {
            return monthly_sales;
        }

        public double getPrice() {
            return price;
        }

        public double getLine_price() {
            return line_price;
        }

        public List<GoodsAttrsInfoBean> getGoodsAttrsInfo() {
            return goodsAttrsInfo;
        }

        public List<GoodsSpecesInfoBean> getGoodsSpecesInfo() {
            return goodsSpecesInfo;
        }

        /**
         * 属性: 名称 + 逗号分隔的可选值
         */
        public static class GoodsAttrsInfoBean {
            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * 规格: 名称、价格、库存
         */
        public static class GoodsSpecesInfoBean {
            private String title;
            /**
             * These are objects rather than numbers, so either can be null even when the title is
             * set.
             */
            private GoodsPriceBean goodsPrice;
            private GoodsNumBean goodsNum;

            public String getTitle() {
                return title;
            }

            public GoodsPriceBean getGoodsPrice() {
                return goodsPrice;
            }

            public GoodsNumBean getGoodsNum() {
                return goodsNum;
            }

            public static class GoodsPriceBean {
                private double price;

                public double getPrice() {
                    return price;
                }
            }

            public static class GoodsNumBean {
                /**
                 * Reads 0 when unset.
                 */
                private int rest_num;

                public int getRest_num() {
                    return rest_num;
                }
            }
        }
    }
}
