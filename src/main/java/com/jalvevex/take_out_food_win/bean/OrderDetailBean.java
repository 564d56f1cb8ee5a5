package com.jalvevex.take_out_food_win.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情(旧): 配送进度与商品。
 */
public class OrderDetailBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<LogisticsEntity> logistics;
        private List<GoodsEntity> goods;

        public List<LogisticsEntity> getLogistics() {
            return logistics;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        public static class LogisticsEntity {
            private String status;
            private String name;
            private String mobile;
            private String time;

            public String getStatus() {
                return status;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getTime() {
                return time;
            }
        }

        /**
         * 通过Intent传递,所以可序列化
         */
        public static class GoodsEntity implements Serializable {
            private int goods_id;
            private String title;

            public int getGoods_id() {
                return goods_id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
