/*
 * Holds one picture entry, built either from a local path alone or from id, step, title,
 * description and a Bitmap, with an optional url.
 */
package com.jalvevex.take_out_food_win.bean;

import android.graphics.Bitmap;

/**
 * 图片条目(商品图/资质图): pic为本地图片路径, url为已上传的图片地址
 */
public class StepBean {
    private String id;
    private String step;
    private String title;
    private String desc;
    private String pic;
    private Bitmap bitmap;
    private String url;

    /**
     * Only this constructor sets pic, so Bitmap-based entries return null from getPic().
     */
    public StepBean(String pic) {
        this.pic = pic;
    }

    public StepBean(String id, String step, String title, String desc, Bitmap bitmap) {
        this.id = id;
        this.step = step;
        this.title = title;
        this.desc = desc;
        this.bitmap = bitmap;
    }

    /**
     * Delegates to the five-argument constructor, then sets url; this is the only way url becomes
     * non-null.
     */
    public StepBean(String id, String step, String title, String desc, Bitmap bitmap, String url) {
        this(id, step, title, desc, bitmap);
        this.url = url;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
