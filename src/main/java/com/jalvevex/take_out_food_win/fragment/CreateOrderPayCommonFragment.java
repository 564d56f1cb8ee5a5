/*
 * Base for order-payment fragments: it reads from the host activity's intent whether the order
 * came from the shopping cart, and offers subclasses a payment callback interface and empty dialog
 * hooks.
 */
package com.jalvevex.take_out_food_win.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

public abstract class CreateOrderPayCommonFragment extends BaseFragment {

    protected ProgressDialog mProgressDialog;
    private String mOrderId;
    private String mPayMoney;
    private String mProductName;
    private int mProductType;

    private int mPayMethod;
    protected boolean mIsFromShopCar;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Intent intent = activity.getIntent();
        // Read in onAttach, so the flag is set before the view is created; a missing extra counts
        // as true.
        mIsFromShopCar = intent.getBooleanExtra("from_where", true);
    }

    public interface PayCallBack{
        void onPaySuccess();
    }


    protected void showDeleteDialog() {
    }

    protected void showDialog() {
    }
}
