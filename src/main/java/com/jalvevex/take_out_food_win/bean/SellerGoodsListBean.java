/*
 * Maps one page of shop goods: DataBean holds the total count and a list of DatasBean goods, each
 * with a price, monthly sales, a cart count and lists of attributes and specs. Each spec pairs a
 * title with a price object and a stock object. count is the only field with a setter, so it is
 * the one value code can change after the object has been filled.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 店铺商品分页列表(含规格、属性与购物车数量)
 */
public class SellerGoodsListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalRecord;
        private List<DatasBean> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private int id;
            private int shop_id;
            private String title;
            private String text;
            private String img;
            private String images;
            private String mark;
            private String feature_labels;
            /**
             * Base price as a double, unlike the string prices in other beans here; each spec
             * carries its own price in GoodsPriceBean.
             */
            private double price;
            private int monthly_sales;
            /**
             * Cart quantity for this item; reads 0 when unset.
             */
            private int count;
            /**
             * Each attribute is a title and value pair; either list is null when unset.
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

            public String getText() {
                return text;
            }

            public String getImg() {
                return img;
            }

            public String getImages() {
                return images;
            }

            public String getMark() {
                return mark;
            }

            public String getFeature_labels() {
                return feature_labels;
            }

            public double getPrice() {
                return price;
            }

            public int getMonthly_sales() {
                return monthly_sales;
            }

            public int getCount() {
                return count;
            }

            /**
             * Updates the quantity in place, for example from 2 to 3 after one add, so the page
             * doesn't have to be fetched again.
             */
            public void setCount(int count) {
                this.count = count;
            }

            public List<GoodsAttrsInfoBean> getGoodsAttrsInfo() {
                return goodsAttrsInfo;
            }

            public List<GoodsSpecesInfoBean> getGoodsSpecesInfo() {
                return goodsSpecesInfo;
            }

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

            public static class GoodsSpecesInfoBean {
                private String title;
                /**
                 * These are nested objects rather than plain values, so a spec price is read as
                 * getGoodsPrice().getPrice(), which throws NullPointerException if goodsPrice is
                 * null.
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
                     * Stock left for this spec; an unset value reads 0, the same as having no
                     * stock.
                     */
                    private int rest_num;

                    public int getRest_num() {
                        return rest_num;
                    }
                }
            }
        }
    }
}
