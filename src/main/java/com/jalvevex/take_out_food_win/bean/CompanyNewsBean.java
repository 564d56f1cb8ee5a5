/*
 * Holds one page of news items next to a total record count. Each item has an int id, a title, two
 * separate text bodies (text and content), an image string and a creation time, all read through
 * plain getters.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 公告/消息分页列表
 */
public class CompanyNewsBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int totalRecord;
        private List<DatasEntity> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public static class DatasEntity {
            private int id;
            private String title;
            /**
             * text and content are distinct fields, and both can be set independently.
             */
            private String text;
            private String content;
            private String img;
            /**
             * The creation time is kept as a raw String, with no parsing or format check here.
             */
            private String create_time;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getText() {
                return text;
            }

            public String getContent() {
                return content;
            }

            public String getImg() {
                return img;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
