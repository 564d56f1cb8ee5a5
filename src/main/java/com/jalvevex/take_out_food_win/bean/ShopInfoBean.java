/*
 * Maps a shop application as read back from the server: the shop's name, the owner's identity and
 * contact data, opening hours, licence and face images, location and city. All fields are set by
 * deserialization and read through getters only.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 开店申请资料 (shop/apply 返回)。
 */
public class ShopInfoBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shopname;
        private String citizen_id;
        private String contact;
        private String mobile;
        private String operation_hour;
        private String license_img;
        private String shop_face_img;
        /**
         * lat and lng are primitives, so a reply without them yields 0.0, which cannot be told
         * apart from a real zero coordinate.
         */
        private double lat;
        private double lng;
        /**
         * city_id is kept beside the province and city names; nothing here derives one from the
         * other.
         */
        private String city_id;
        private String province_name;
        private String city_name;

        public String getShopname() {
            return shopname;
        }

        public String getCitizen_id() {
            return citizen_id;
        }

        public String getContact() {
            return contact;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOperation_hour() {
            return operation_hour;
        }

        public String getLicense_img() {
            return license_img;
        }

        public String getShop_face_img() {
            return shop_face_img;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }
    }
}
