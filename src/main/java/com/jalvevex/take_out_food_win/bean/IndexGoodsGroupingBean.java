/*
 * Holds two lists for the home page: top images, each with a description, and discount picks, each
 * an int id with an image. Both sit under one data object.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 首页展示: 顶部广告图 + 优惠精选
 */
public class IndexGoodsGroupingBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each list is null until filled, independently of the other.
         */
        private List<HomeImgTopBean> homeImg_top;
        private List<DiscountSelectBean> discount_select;

        public List<HomeImgTopBean> getHomeImg_top() {
            return homeImg_top;
        }

        public List<DiscountSelectBean> getDiscount_select() {
            return discount_select;
        }

        public static class HomeImgTopBean {
            private String img;
            private String description;

            public String getImg() {
                return img;
            }

            public String getDescription() {
                return description;
            }
        }

        /**
         * Carries only an id and an image, with no title or price.
         */
        public static class DiscountSelectBean {
            private int id;
            private String img;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
