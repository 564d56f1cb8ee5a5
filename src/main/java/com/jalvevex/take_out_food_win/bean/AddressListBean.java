/*
 * Holds a list of saved delivery addresses. Each entry has an id, contact name, mobile, address
 * text, coordinates and a status text that marks the default entry.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 收货地址列表(address/list)。
 */
public class AddressListBean {

    /**
     * Null until filled. getData returns the stored list itself rather than a copy.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String name;
        private String mobile;
        private String address;
        /**
         * Latitude and longitude are kept as text, not numbers.
         */
        private String lat;
        private String lng;
        /**
         * "默认" 为默认地址
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getStatus() {
            return status;
        }
    }
}
