/*
 * Maps one page of a shop's goods: totalRecord covers the whole listing and datas this page. Each
 * goods entry carries an id, image, title and a goodsInfo list whose entries expose only a title.
 * Fields are filled by deserialization; there are no setters.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 店铺商品列表 (goods/list): 一页商品及其规格。
 */
public class ShopGoodsBean {
    private String code;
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
            /**
             * The id arrives as a String here, unlike the int ids in the cart and home-page beans.
             */
            private String id;
            private String img;
            private String title;
            private List<GoodsInfoBean> goodsInfo;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public List<GoodsInfoBean> getGoodsInfo() {
                return goodsInfo;
            }

            public static class GoodsInfoBean {
                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
