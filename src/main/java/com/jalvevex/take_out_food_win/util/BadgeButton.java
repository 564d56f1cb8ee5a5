/*
 * A Button used as a count badge that centers its text; setBadgeText simply passes the text on to
 * setText.
 */
package com.jalvevex.take_out_food_win.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

/**
 * 数量角标(购物车件数等)
 */
public class BadgeButton extends Button {

    public BadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setBadgeText(String text) {
        setText(text);
    }
}
