/*
 * Shows the add-address screen with its title and back button, and routes clicks on changeadd_btn
 * to changeadd_btnclick.
 */
package com.jalvevex.take_out_food_win.activity.mine;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;

public class ChangeAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_address_changeadd);
        ButterKnife.bind(this);
        initBaseView();
        // The screen is opened from AddressActivityManage's new-address click with request code
        // 820.
        setBaseTitle("" + getResources().getText(R.string.add_title).toString(), 1);
        initBackButton(R.id.top_back_iv);
    }

    @OnClick(R.id.changeadd_btn)
    public void changeadd_btnclick() {
        
    }
}
