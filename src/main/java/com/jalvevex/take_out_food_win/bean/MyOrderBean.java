package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 我的订单列表: 订单号、下单时间与状态。
 */
public class MyOrderBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<DatasEntity> datas;

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity {
            private String code;
            private String create_time;
            private String status;

            public String getCode() {
                return code;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
