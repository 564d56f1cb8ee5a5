/*
 * Holds two goods counts as ints: normal and off-shelf. Either reads 0 when unset.
 */
package com.jalvevex.take_out_food_win.bean;

/**
 * 店铺商品数 (goods/count): 出售中与仓库中。
 */
public class GoodsKindNumBean {
    private String code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int normal_count;
        private int offshelf_count;

        public int getNormal_count() {
            return normal_count;
        }

        public int getOffshelf_count() {
            return offshelf_count;
        }
    }
}
