/*
 * Holds a real-name check result: a response code plus a status text and a reason text. Both are
 * Strings; nothing here maps them to fixed values.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 实名认证状态 (realnameAuth/result): 待审核/审核通过/审核不通过 及原因。
 */
public class CertificationStatusBean {
    private String code;
    private DataEntity data;

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String status;
        private String reason;

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }
    }
}
