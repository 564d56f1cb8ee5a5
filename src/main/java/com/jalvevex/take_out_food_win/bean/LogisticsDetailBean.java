/*
 * Holds a shipment lookup: a waybill number, a carrier name and a list of InfosEntity steps, each
 * a time and a text. Only InfosEntity can be built in code, through its two-argument constructor;
 * the other classes expose getters only.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 物流信息(logisticsInfo/weishopInfo): 运单号、物流公司与跟踪记录。
 */
public class LogisticsDetailBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String no;
        private String company;
        /**
         * Null unless assigned, so check it before iterating.
         */
        private List<InfosEntity> infos;

        public String getNo() {
            return no;
        }

        public String getCompany() {
            return company;
        }

        public List<InfosEntity> getInfos() {
            return infos;
        }

        public static class InfosEntity {
            private String time;
            private String context;

            /**
             * Stores both values exactly as given, null included.
             */
            public InfosEntity(String time, String context) {
                this.time = time;
                this.context = context;
            }

            public String getTime() {
                return time;
            }

            public String getContext() {
                return context;
            }
        }
    }
}
