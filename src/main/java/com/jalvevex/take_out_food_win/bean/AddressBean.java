/*
 * Holds one delivery address three levels deep. The record (id, name, mobile, address) sits in the
 * innermost DatasEntity; the outer classes carry no fields and only give it its nested type name.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 收货地址(默认配送地址的本地缓存读取为 DataEntity.DatasEntity)
 */
public class AddressBean {

    public static class DataEntity {

        public static class DatasEntity {
            private String id;
            private String name;
            private String mobile;
            private String address;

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
        }
    }
}
