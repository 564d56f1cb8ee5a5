/*
 * An add-to-cart control with two states: a single "加入购物车" button, or a minus / count / plus
 * counter. The first tap switches to the counter at 1, plus and minus change the count, and a
 * count that would drop to 0 brings back the button. Each tap updates the view first and then
 * tells the listener the result; setTextNum and setReset change the display without calling the
 * listener.
 */
package com.jalvevex.take_out_food_win.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加入购物车按钮: 首次点击显示"加入购物车", 之后变为 [-] 数量 [+] 计数器, 减到0恢复为按钮
 */
public class ShoppingView extends LinearLayout {

    private TextView mNormalTv;
    private TextView mMinusTv;
    private TextView mNumTv;
    private TextView mAddTv;
    /**
     * The count on display; 0 while the plain button is showing.
     */
    private int mNum = 0;
    private ShoppingClickListener mListener;

    public ShoppingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The views are added in creation order, so the children are button, minus, count, plus.
        mNormalTv = newText(context, "加入购物车");
        mMinusTv = newText(context, "-");
        mNumTv = newText(context, "0");
        mAddTv = newText(context, "+");
        mNormalTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNum(1);
                if (mListener != null) {
                    // The first add reports no number, unlike the other callbacks, even though the
                    // count is now 1.
                    mListener.onNormalClick();
                }
            }
        });
        mAddTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNum(mNum + 1);
                if (mListener != null) {
                    // The listener gets the count after the increment, e.g. 3 after tapping plus
                    // at 2.
                    mListener.onAddClick(mNum);
                }
            }
        });
        mMinusTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = mNum - 1;
                // Going below 1 resets to the button; at 1, a tap resets and the listener is told
                // 0.
                if (num <= 0) {
                    setReset();
                } else {
                    showNum(num);
                }
                if (mListener != null) {
                    // The listener gets the new count, which is 0 when the control has just reset
                    // to the button.
                    mListener.onMinusClick(num);
                }
            }
        });
        // Starts as the plain button until setTextNum or a tap sets a count.
        setReset();
    }

    private TextView newText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // The padding is in pixels, so its size on screen changes with screen density.
        tv.setPadding(16, 8, 16, 8);
        addView(tv);
        return tv;
    }

    private void showNum(int num) {
        mNum = num;
        mNumTv.setText("" + num);
        mNormalTv.setVisibility(GONE);
        mMinusTv.setVisibility(VISIBLE);
        mNumTv.setVisibility(VISIBLE);
        mAddTv.setVisibility(VISIBLE);
    }

    /**
     * 恢复为"加入购物车"按钮
     */
    public void setReset() {
        // Sets the count back to 0 and shows only the button.
        mNum = 0;
        mNormalTv.setVisibility(VISIBLE);
        mMinusTv.setVisibility(GONE);
        mNumTv.setVisibility(GONE);
        mAddTv.setVisibility(GONE);
    }

    /**
     * 显示购物车里已有的数量; 0 则恢复为按钮
     */
    public void setTextNum(int num) {
        // Any count of 0 or less shows the plain button.
        if (num > 0) {
            showNum(num);
        } else {
            setReset();
        }
    }

    public void setOnShoppingClickListener(ShoppingClickListener listener) {
        mListener = listener;
    }

    public interface ShoppingClickListener {
        void onNormalClick();

        void onAddClick(int num);

        void onMinusClick(int num);
    }
}
