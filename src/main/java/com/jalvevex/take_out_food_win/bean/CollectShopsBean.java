/*
 * Holds one page of favourite shops. It carries a total count plus a list of shop records, each
 * with an int id, name, face image, address, mobile, freight text and a voucher list. No class
 * here has setters, and every getter hands back the stored value itself.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 收藏的店铺分页列表
 */
public class CollectShopsBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Kept separately from datas, so it can differ from the size of the page list.
         */
        private int totalRecord;
        private List<DatasEntity> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity {
            private int id;
            private String shopname;
            private String shop_face_img;
            private String address;
            private String mobile;
            /**
             * Freight is text, not a number.
             */
            private String freight;
            private List<VoucherListBean> voucher_list;

            public int getId() {
                return id;
            }

            public String getShopname() {
                return shopname;
            }

            public String getShop_face_img() {
                return shop_face_img;
            }

            public String getAddress() {
                return address;
            }

            public String getMobile() {
                return mobile;
            }

            public String getFreight() {
                return freight;
            }

            public List<VoucherListBean> getVoucher_list() {
                return voucher_list;
            }

            /**
             * Has the same need/value pair of Strings as IndexShopListBean.VoucherListBean. This
             * one has only the default constructor and does not implement Serializable.
             */
            public static class VoucherListBean {
                private String need;
                private String value;

                public String getNeed() {
                    return need;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
