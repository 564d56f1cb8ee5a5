/*
 * Base for DialogFragments whose subclasses supply the layout, setup, dim level and gravity.
 * onCreateView inflates the layout, binds the ButterKnife views and only then calls init, so init
 * can use the bound fields. onStart runs once the window exists and makes it full width,
 * transparent behind the content and dimmed by the subclass amount. onDestroyView releases the
 * binding.
 */
package com.jalvevex.take_out_food_win.activity.seller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 底部/居中弹出的对话框基类: 子类给出布局、遮罩透明度和位置, 视图绑定后调用 init()
 */
public abstract class BaseDialog extends DialogFragment {

    protected Activity mActivity;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other Context throws
        // ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be dropped before the content view is set, which is why this
        // happens here and not in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width fills the screen, while position and dim come from the subclass, for example
            // Gravity.CENTER with 0.3.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = setGravity();
            lp.dimAmount = setAlpha();
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    /**
     * 背景遮罩的暗度 0~1
     */
    public abstract float setAlpha();

    /**
     * 对话框在屏幕上的位置(Gravity)
     */
    public abstract int setGravity();
}
