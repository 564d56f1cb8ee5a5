/*
 * Wraps a list of ImageBeanForOrder under data; the constructor stores the list reference itself,
 * so later changes to that list show through getData.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

public class ImgBean {
    private List<ImageBeanForOrder> data;

    public List<ImageBeanForOrder> getData() {
        return data;
    }

    public void setData(List<ImageBeanForOrder> data) {
        this.data = data;
    }

    public ImgBean(List<ImageBeanForOrder> data) {
        this.data = data;
    }
}
