/*
 * Nests one category record two levels deep. It holds only a String id, and the outer class has no
 * fields.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 店铺一级分类。
 */
public class AppShopInfoBean {

    public static class DataBean {

        public static class FirstCategorysBean {
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
