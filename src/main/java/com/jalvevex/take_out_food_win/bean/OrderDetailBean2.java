/*
 * Maps one order's full detail: DataBean groups a goods list with address, shop, rider and order
 * sub-objects, each read only through getters. Any sub-object can be null if it was never set, so
 * check, for example, rider_info before reading the rider's mobile. Money values mix types:
 * total_money, freight, other_discount and red_packet_money are strings, while reduce and
 * voucher_money are doubles.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 订单详情(order/detail): 商品、收货地址、店铺、骑手与订单信息。
 */
public class OrderDetailBean2 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null unless set; each entry is one ordered item with its own review status.
         */
        private List<GoodsInfoBean> goods_info;
        private AddressInfoBean address_info;
        private ShopInfoBean shop_info;
        private RiderInfoBean rider_info;
        private OrderInfoBean order_info;

        public List<GoodsInfoBean> getGoods_info() {
            return goods_info;
        }

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public RiderInfoBean getRider_info() {
            return rider_info;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public static class GoodsInfoBean {
            private int goods_id;
            private String title;
            private String img;
            /**
             * The chosen variant's spec as one string, with no structure below it.
             */
            private String speces;
            /**
             * Unit price as text; to get a line total, parse it first, so "8.50" times count 3
             * gives 25.5.
             */
            private String price;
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

            public String getSpeces() {
                return speces;
            }

            public String getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }

            public String getStatus() {
                return status;
            }
        }

        public static class AddressInfoBean {
            private String name;
            private String mobile;
            private String address;
            /**
             * Coordinates are strings; parse them before numeric use, so "31.23" becomes 31.23
             * through Double.parseDouble.
             */
            private String lat;
            private String lng;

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
        }

        public static class ShopInfoBean {
            private String mobile;
            private String address;
            private String shop_face_img;

            public String getMobile() {
                return mobile;
            }

            public String getAddress() {
                return address;
            }

            public String getShop_face_img() {
                return shop_face_img;
            }
        }

        /**
         * Holds only the rider's phone number, and the whole object is null when it was never set.
         */
        public static class RiderInfoBean {
            private String rider_mobile;

            public String getRider_mobile() {
                return rider_mobile;
            }
        }

        public static class OrderInfoBean {
            private String code;
            private String create_time;
            private String remark;
            private String pay_method;
            /**
             * 未支付 / 已支付 / 货到付款 / 已退款
             */
            private String pay_status;
            private String total_money;
            private String freight;
            /**
             * These two doubles read 0.0 when unset, while the money strings next to them read
             * null, so code that combines them must handle both; parsing a total_money of "30.00"
             * gives 30.0, which can then be used with these values.
             */
            private double reduce;
            private double voucher_money;
            private String other_discount;
            private String red_packet_money;
            /**
             * Carrier and tracking number as text; either is null when it was never set.
             */
            private String logistics_company;
            private String logistics_no;

            public String getCode() {
                return code;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getRemark() {
                return remark;
            }

            public String getPay_method() {
                return pay_method;
            }

            public String getPay_status() {
                return pay_status;
            }

            public String getTotal_money() {
                return total_money;
            }

            public String getFreight() {
                return freight;
            }

            public double getReduce() {
                return reduce;
            }

            public double getVoucher_money() {
                return voucher_money;
            }

            public String getOther_discount() {
                return other_discount;
            }

            public String getRed_packet_money() {
                return red_packet_money;
            }

            public String getLogistics_company() {
                return logistics_company;
            }

            public String getLogistics_no() {
                return logistics_no;
            }
        }
    }
}
