/*
 * Maps top-up choices: DataBean holds a list of FlowsBean pairs, each a display string and an
 * amount string.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 充值金额列表: flows 中 v 为显示文字, p 为金额。
 */
public class RechargeFlowCheckBean {
    private String code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FlowsBean> flows;

        public List<FlowsBean> getFlows() {
            return flows;
        }

        public static class FlowsBean {
            private String v;
            /**
             * The amount is text; parse it before any arithmetic, so "50" becomes 50.0.
             */
            private String p;

            public String getV() {
                return v;
            }

            public String getP() {
                return p;
            }
        }
    }
}
