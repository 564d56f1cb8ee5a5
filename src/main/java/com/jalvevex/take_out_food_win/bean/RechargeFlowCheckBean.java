package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 充值金额列表: flows 中 v 为显示文字, p 为金额。
 */
public class RechargeFlowCheckBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String companytype;
        private String name;
        private String company;
        private String type;
        private String city;
        private List<FlowsBean> flows;

        public String getCompanytype() {
            return companytype;
        }

        public String getName() {
            return name;
        }

        public String getCompany() {
            return company;
        }

        public String getType() {
            return type;
        }

        public String getCity() {
            return city;
        }

        public List<FlowsBean> getFlows() {
            return flows;
        }

        public static class FlowsBean {
            private String id;
            private String v;
            private String inprice;
            private String p;

            public String getId() {
                return id;
            }

            public String getV() {
                return v;
            }

            public String getInprice() {
                return inprice;
            }

            public String getP() {
                return p;
            }
        }
    }
}
