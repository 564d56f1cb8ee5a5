package com.jalvevex.take_out_food_win.bean;

/**
 * 推荐奖励明细 (spreadAwards/memberList)。
 */
public class RecommendAwardsDetailBean {
    private String code;
    private DataEntity data;

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String spread_awards;

        public String getSpread_awards() {
            return spread_awards;
        }
    }
}
