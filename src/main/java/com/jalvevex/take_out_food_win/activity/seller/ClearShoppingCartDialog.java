/*
 * Centered confirmation dialog over a 0.3 dim that asks a listener to clear the cart. Clicks
 * passed to onViewClicked for the clear view call the listener, if one is set, and then dismiss;
 * the cancel view only dismisses.
 */
package com.jalvevex.take_out_food_win.activity.seller;

import android.view.Gravity;
import android.view.View;

import com.jalvevex.take_out_food_win.R;

/**
 * 清空购物车确认框: 确认后回调 clear()
 */
public class ClearShoppingCartDialog extends BaseDialog {

    private ShoppingCartDialogListener mShoppingCartDialogListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_clear_shopping_cart;
    }

    @Override
    protected void init() {
    }

    @Override
    public float setAlpha() {
        return 0.3f;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    /**
     * Ids other than clear and cancel are ignored and leave the dialog open.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shopping_cart_clear:
                if (mShoppingCartDialogListener != null) {
                    // The listener is optional; without one, clear just closes the dialog.
                    mShoppingCartDialogListener.clear();
                }
                dismiss();
                break;
            case R.id.tv_shopping_cart_cancel:
                dismiss();
                break;
        }
    }

    public void setShoppingCartDialogListener(ShoppingCartDialogListener listener) {
        mShoppingCartDialogListener = listener;
    }

    public interface ShoppingCartDialogListener {
        void clear();
    }
}
