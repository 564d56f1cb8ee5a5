/*
 * Holds one points-bill record as six string fields nested two levels inside IntegralBillBean,
 * read back through getters only. The outer classes declare no fields, so a DatasEntity is used on
 * its own.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 积分账单: 一页积分记录。
 */
public class IntegralBillBean {

    public static class DataEntity {

        /**
         * Every value, the point amounts included, is a string, so parse a value before any
         * arithmetic: "15" becomes 15 through Integer.parseInt.
         */
        public static class DatasEntity {
            private String create_time;
            private String points;
            private String remark;
            private String share_points;
            private String usable_points;
            private String wait_points;

            public String getCreate_time() {
                return create_time;
            }

            public String getPoints() {
                return points;
            }

            public String getRemark() {
                return remark;
            }

            public String getShare_points() {
                return share_points;
            }

            public String getUsable_points() {
                return usable_points;
            }

            public String getWait_points() {
                return wait_points;
            }
        }
    }
}
