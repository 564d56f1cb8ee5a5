/*
 * Maps a cash-back summary: DataEntity gives the total and yesterday's amounts as strings, plus a
 * ListEntity page that holds the total record count and DatasEntity rows of amount, remark and
 * time.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 返现明细 (user/iPointsRecordList): 累计与昨日返现,加一页记录。
 */
public class PointRecordDetailBean {
    private String code;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String all_money;
        private String yesterday_money;
        /**
         * Paging sits one level lower than in the other list beans here, under list rather than
         * directly in data.
         */
        private ListEntity list;

        public String getAll_money() {
            return all_money;
        }

        public String getYesterday_money() {
            return yesterday_money;
        }

        public ListEntity getList() {
            return list;
        }

        public static class ListEntity {
            private int totalRecord;
            /**
             * Null unless set; the two summary amounts above stay readable even when this page is
             * empty.
             */
            private List<DatasEntity> datas;

            public int getTotalRecord() {
                return totalRecord;
            }

            public List<DatasEntity> getDatas() {
                return datas;
            }

            public static class DatasEntity {
                /**
                 * Amount as text; parse each row before summing, so "1.20" and "0.80" give 2.0.
                 */
                private String money;
                private String remark;
                private String create_time;

                public String getMoney() {
                    return money;
                }

                public String getRemark() {
                    return remark;
                }

                public String getCreate_time() {
                    return create_time;
                }
            }
        }
    }
}
