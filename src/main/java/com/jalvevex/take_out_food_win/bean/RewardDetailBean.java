/*
 * Maps one page of commission records: DataEntity pairs the total count with DatasEntity rows of
 * nickname, amount, remark and time.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 佣金明细 (spread/getRewards): 一页佣金记录。
 */
public class RewardDetailBean {
    private String code;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Counts all records; it reads 0 when unset, which is the same value an empty result
         * gives.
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
            private String nickname;
            /**
             * Amount as text; parse it before adding rows together, so "3.00" becomes 3.0.
             */
            private String money;
            private String remark;
            private String create_time;

            public String getNickname() {
                return nickname;
            }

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
