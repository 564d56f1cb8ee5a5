/*
 * Shows the address-management screen with its title and back button, and opens
 * ChangeAddressActivity for a result when the new-address view is tapped.
 */
package com.jalvevex.take_out_food_win.activity.mine;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.bean.User;

public class AddressActivityManage extends BaseActivity {

    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_address);
        ButterKnife.bind(this);
        initBaseView();
        // The leading "" concatenation turns the CharSequence text into a String before it is
        // passed on.
        setBaseTitle("" + getResources().getText(R.string.mine_address_title).toString(), 1);
        initBackButton(R.id.top_back_iv);
    }
     @OnClick(R.id.address_new)
    public void address_newclick(){
       Intent mIntent=new Intent(this,ChangeAddressActivity.class);
         // 820 is the request code the result comes back with.
         startActivityForResult(mIntent,820);
    }

}
