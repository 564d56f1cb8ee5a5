package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 订单列表中各订单的商品(只取图片)。
 */
public class OrderAllNowBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalRecord;
        private List<DatasBean> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private List<GoodsInfoBean> goods_info;

            public List<GoodsInfoBean> getGoods_info() {
                return goods_info;
            }

            public static class GoodsInfoBean {
                private String img;

                public String getImg() {
                    return img;
                }
            }
        }
    }
}
