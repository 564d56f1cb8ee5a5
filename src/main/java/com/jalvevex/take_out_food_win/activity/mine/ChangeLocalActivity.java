/*
 * Lets the user pick a shop location on a map screen and submit it. onActivityResult copies the
 * address, city and coordinates into fields. The submit button refuses to send until an address is
 * present, and getResult answers the 334 reply with a success dialog.
 */
package com.jalvevex.take_out_food_win.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.shop.open_shop.OpenApplyAddressSelectMapActivity;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import org.json.JSONObject;

/**
 * 修改店铺位置: 在地图选点页选好地址和经纬度后提交 (lineShop/editInfo),只带地址、城市与经纬度。
 */
public class ChangeLocalActivity extends BaseActivity {

    /**
     * Request code for the map screen; onActivityResult ignores results that carry any other code.
     */
    private static final int ADDR = 133;
    private TextView change_local_addr_tv;
    private String mAddress;
    private String mCity = "";
    /**
     * Stay 0 until a map result arrives, and also become 0 if that result lacks the coordinate
     * extras.
     */
    private double lat;
    private double lng;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_local);
        initBaseView();
        setBaseTitle("店铺位置", 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        change_local_addr_tv = (TextView) findViewById(R.id.change_local_addr_tv);
        change_local_addr_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ChangeLocalActivity.this, OpenApplyAddressSelectMapActivity.class), ADDR);
            }
        });
        findViewById(R.id.change_local_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAddress is set only by onActivityResult, so this blocks submitting before a
                // location is chosen.
                if (TextUtils.isEmpty(mAddress)) {
                    ToastUtil.DisplayToast(ChangeLocalActivity.this, "请选择店铺位置!");
                    return;
                }
                showProcessDialog();
                // Fields this screen does not edit go as empty strings; the coordinates go as
                // text, longitude before latitude, so a longitude of 116.4 is sent as "116.4".
                postModShopApplyApi(mUser.getmId(), mUser.getmToken(), "", "", "", mAddress, mCity, "" + lng, "" + lat, "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADDR && resultCode == RESULT_OK && data != null) {
            mAddress = data.getStringExtra("address_extra");
            mCity = data.getStringExtra("city");
            lat = data.getDoubleExtra("lat_lng_extra_lat", 0);
            lng = data.getDoubleExtra("lat_lng_extra_lng", 0);
            change_local_addr_tv.setText(mAddress);
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        if (type == 334) {
            try {
                // Result is set before the dialog so the caller receives RESULT_OK when this
                // screen closes.
                setResult(RESULT_OK);
                DialogUtil.showSuccessDialog(this, new JSONObject(result).getString("data"));
            } catch (Exception e) {
                // If the reply has no data string, no dialog appears, but RESULT_OK has already
                // been set.
                e.printStackTrace();
            }
        }
    }
}
