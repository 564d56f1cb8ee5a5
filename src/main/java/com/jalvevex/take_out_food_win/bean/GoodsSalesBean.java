/*
 * Holds one page of sale records next to a total count. Each record has a creation time, a mobile
 * and a title, all as Strings.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 商品销售记录分页列表
 */
public class GoodsSalesBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int totalRecord;
        private List<DatasEntity> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity {
            private String create_time;
            /**
             * The buyer's mobile is held in full as text.
             */
            private String mobile;
            private String title;

            public String getCreate_time() {
                return create_time;
            }

            public String getMobile() {
                return mobile;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
