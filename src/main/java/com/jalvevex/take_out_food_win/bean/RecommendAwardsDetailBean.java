/*
 * Declares a nested DataEntity with no fields and no methods.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 推荐奖励明细 (spreadAwards/memberList)。
 */
public class RecommendAwardsDetailBean {

    public static class DataEntity {
    }
}
