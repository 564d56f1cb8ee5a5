/*
 * Maps a two-level region list: each DataBean is a province name with a list of CitiesBean
 * entries, each holding an id and a name.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 省市列表 (shop/getProvinceCity): 每省带其城市。
 */
public class ProvinceCityBean {
    private String code;
    private List<DataBean> data;

    /**
     * Exposes the status code so it can be checked before data is used.
     */
    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Only cities carry ids; a province is identified by its name alone.
         */
        private List<CitiesBean> cities;

        public String getName() {
            return name;
        }

        public List<CitiesBean> getCities() {
            return cities;
        }

        public static class CitiesBean {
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
