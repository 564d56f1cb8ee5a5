/*
 * Maps the user-info reply: a code and a data record with avatar, invite code, card-check flag,
 * level, two shop statuses, role, nickname, balances and spread awards. All of it is set by
 * deserialization and read through getters.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 用户基本信息(余额、身份、店铺状态等)
 */
public class UserInfo {
    private String code;
    private DataEntity data;

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String avatar;
        private String invite_code;
        private String is_check_card;
        private String level;
        private String line_shop_status;
        private String online_shop_status;
        private String role;
        private String nickname;
        /**
         * money and yesterday_money are strings while spread_awards is a double, so combining them
         * needs parsing first.
         */
        private String money;
        private String yesterday_money;
        /**
         * A primitive double, so a missing value reads as 0.0 rather than null.
         */
        private double spread_awards;

        public String getAvatar() {
            return avatar;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public String getIs_check_card() {
            return is_check_card;
        }

        public String getLevel() {
            return level;
        }

        public String getLine_shop_status() {
            return line_shop_status;
        }

        public String getOnline_shop_status() {
            return online_shop_status;
        }

        public String getRole() {
            return role;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMoney() {
            return money;
        }

        public String getYesterday_money() {
            return yesterday_money;
        }

        public double getSpread_awards() {
            return spread_awards;
        }
    }
}
