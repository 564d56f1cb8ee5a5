/*
 * A TextView used as a pick-a-value row; the arrow comes from the layout, and the page sets the
 * chosen text.
 */
package com.jalvevex.take_out_food_win.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 选择项: 一行文字,右侧由布局给出箭头图标 (drawableRight),点击后由页面弹出选择框并 setText 所选值。
 */
public class TextImgItem extends TextView {

    public TextImgItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
