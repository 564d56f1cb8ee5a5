/*
 * Holds one grouped entry: a title, an int goods id, an image string and a type string. All four
 * are set by the single constructor and each can be replaced through its setter. There is no
 * validation, so null strings and any int id are kept as given.
 */
package com.jalvevex.take_out_food_win.bean;

public class IndexGroupBean {

    private String group_title;

    private int goods_id;

    /**
     * The argument order is title, id, img, type; img and type are both String, so swapping them
     * still compiles and goes unnoticed.
     */
    public IndexGroupBean(String group_title,int goods_id,String img,String type) {
        this.group_title = group_title;
        this.goods_id = goods_id;
        this.img = img;
        this.type=type;
    }

    public void setGroup_title(String group_title) {
        this.group_title = group_title;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String img;
    private String type;


    public String getGroup_title() {
        return group_title;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

}
