/*
 * Nests GoodsInfoBean three levels deep to hold a single image string per goods item; the outer
 * levels declare no fields.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 订单列表中各订单的商品(只取图片)。
 */
public class OrderAllNowBean {

    public static class DataBean {

        public static class DatasBean {

            public static class GoodsInfoBean {
                private String img;

                public String getImg() {
                    return img;
                }
            }
        }
    }
}
