/*
 * Serves two shapes in one class: an id and name pair set through the constructor, or a list of
 * DataEntity items held in data.
 */
package com.jalvevex.take_out_food_win.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 标签: 作为选中的规格/属性时为{id, name}; 作为分类列表返回时data为分类
 */
public class LableBean implements Serializable {
    private String id;
    private String name;
    private String code;
    /**
     * Stays null when the object is built through the constructor, which sets only id and name.
     */
    private List<DataEntity> data;

    public LableBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Also Serializable, because a LableBean holding a list of these can only be serialized if the
     * elements can be too.
     */
    public static class DataEntity implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
