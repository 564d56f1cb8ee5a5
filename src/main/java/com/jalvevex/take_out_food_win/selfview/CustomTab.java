/*
 * Highlights one sort tab in a row of tabs, using each direct child's index as the tab position.
 * setCurrentPosition selects and recolors the chosen child and resets every other child, walking
 * into nested layouts so that every text inside a tab takes the colour.
 */
package com.jalvevex.take_out_food_win.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;

/**
 * 排序标签栏(推荐商家/距离最近/评分最高/月售最多): 子控件按顺序即标签, 选中的一个高亮
 */
public class CustomTab extends LinearLayout {

    public CustomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 高亮第 position 个标签, 其余恢复
     */
    public void setCurrentPosition(int position) {
        // A position outside 0..childCount-1 matches no child, so every tab is shown unselected.
        for (int i = 0; i < getChildCount(); i++) {
            mark(getChildAt(i), i == position);
        }
    }

    /**
     * Goes into nested ViewGroups so that a tab built from a layout holding a TextView has its
     * text recolored too, not only its own selected state set.
     */
    private void mark(View view, boolean selected) {
        view.setSelected(selected);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(getResources().getColor(selected ? R.color.main_bg : R.color.text_font_gray));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                mark(((ViewGroup) view).getChildAt(i), selected);
            }
        }
    }
}
