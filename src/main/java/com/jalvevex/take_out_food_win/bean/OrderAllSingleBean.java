/*
 * Maps a page of orders: DataEntity holds the total count and a list of DatasEntity orders, and
 * each order carries its shop, payment, status and review fields plus a list of GoodsInfoEntity
 * items. Nothing here can be changed after creation, since there are no setters. Any field that
 * was never set keeps its Java default, so int fields read 0 and the others read null.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 订单列表(order/list): data.datas 为订单, data.totalRecord 为总条数。
 */
public class OrderAllSingleBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Total across all pages, while datas holds only the current one; compare the two to tell
         * whether more pages remain.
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
            /**
             * Numeric here, while shop_id and pay_code are strings, so these identifiers can't be
             * compared or joined without converting one of them.
             */
            private int id;
            private String shop_id;
            private String shopname;
            private String shop_face_img;
            private String pay_code;
            private String pay_status;
            /**
             * Text such as "30.00"; parse it before adding up several orders, which gives 30.0 for
             * that value.
             */
            private String total_money;
            private String create_time;
            /**
             * 待付款,待发货,待收货,待评价,已评价,已完成,已取消,待接单,配送中
             */
            private String status;
            /**
             * 空字符串表示没有退款
             */
            private String refund_status;
            private String review_status;
            /**
             * Null unless set, and it may also be an empty list, so check both before reading the
             * first item's image.
             */
            private List<GoodsInfoEntity> goods_info;

            public int getId() {
                return id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getShopname() {
                return shopname;
            }

            public String getShop_face_img() {
                return shop_face_img;
            }

            public String getPay_code() {
                return pay_code;
            }

            public String getPay_status() {
                return pay_status;
            }

            public String getTotal_money() {
                return total_money;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStatus() {
                return status;
            }

            public String getRefund_status() {
                return refund_status;
            }

            public String getReview_status() {
                return review_status;
            }

            public List<GoodsInfoEntity> getGoods_info() {
                return goods_info;
            }

            public static class GoodsInfoEntity {
                private int goods_id;
                private String title;
                private String img;
                /**
                 * Quantity of this item within the order; reads 0 when never set.
                 */
                private int count;
                /**
                 * 未评价 / 已评价
                 */
                private String status;

                public int getGoods_id() {
                    return goods_id;
                }

                public String getTitle() {
                    return title;
                }

                public String getImg() {
                    return img;
                }

                public int getCount() {
                    return count;
                }

                public String getStatus() {
                    return status;
                }
            }
        }
    }
}
