/*
 * Maps the voucher list reply: each entry has an int id plus need and value as strings, so
 * comparing a total with need means parsing it first.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 代金券列表(voucher/list): 满 need 减 value
 */
public class VoucherBean {

    private String code;
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        private String need;
        private String value;

        public int getId() {
            return id;
        }

        public String getNeed() {
            return need;
        }

        public String getValue() {
            return value;
        }
    }
}
