/*
 * Holds one page of bill entries next to a total record count. The count is a separate field from
 * the datas list, so it need not equal that list's size.
 */
package com.jalvevex.take_out_food_win.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 账单列表 (bill/pointsBillList 等): 一页账单。DatasBean 经 Intent 传给账单详情。
 */
public class BillListBean {
    /**
     * Stored without a getter, so the response code is not exposed.
     */
    private String code;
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

        /**
         * Implements Serializable so an entry can ride in Intent extras. All five fields are
         * Strings, so no extra code is needed. With no declared serialVersionUID, the runtime
         * derives one from the class shape, so changing the fields changes it.
         */
        public static class DatasBean implements Serializable {
            private String name;
            private String money;
            private String type;
            private String remark;
            private String create_time;

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public String getType() {
                return type;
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
