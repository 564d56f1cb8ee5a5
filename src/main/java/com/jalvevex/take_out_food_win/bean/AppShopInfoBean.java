package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 店铺一级分类。
 */
public class AppShopInfoBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FirstCategorysBean> firstCategorys;

        public List<FirstCategorysBean> getFirstCategorys() {
            return firstCategorys;
        }

        public static class FirstCategorysBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
