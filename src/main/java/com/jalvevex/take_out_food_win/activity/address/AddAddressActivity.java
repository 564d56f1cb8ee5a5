/*
 * Collects a receiver name, phone, map-picked region and detail text, then sends them in one
 * request that either adds or edits an address. onCreate binds the views, reads the stored user
 * and calls loadIntent, which picks the mode from the address-id extra. Tapping the area text
 * opens the map picker, and onActivityResult copies its region and coordinates into fields that
 * save sends later. getResult closes the progress dialog and finishes the page only when the
 * type-201 response carries code "000".
 */
package com.jalvevex.take_out_food_win.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.bean.Area;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

/**
 * 新增/修改收货地址: 收货人、手机号、所在地区(地图选点得到省市区和经纬度)、详细地址。
 * 传入 CONFIG_INTENT_ADDRESS_ID 时为修改(address/edit), 否则为新增(address/add); 成功后返回 RESULT_OK。
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches so it reads only the map picker's reply.
     */
    private static final int REQUESTCODE_MAP = 1;

    private EditText add_address_name_et;
    private EditText add_address_phone_et;
    private TextView add_address_area_tv;
    private EditText add_address_detail_et;

    /**
     * Read once in onCreate; save takes the user id and token from it.
     */
    private User mUser = null;
    // 修改的地址id, 新增时为空
    private String m_addressId = "";
    /**
     * Region and coordinate fields start empty and are filled only by a map result, so an address
     * saved without using the map sends empty strings for all five.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String mLat = "";
    private String mLng = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        add_address_name_et = (EditText) findViewById(R.id.add_address_name_et);
        add_address_phone_et = (EditText) findViewById(R.id.add_address_phone_et);
        add_address_area_tv = (TextView) findViewById(R.id.add_address_area_tv);
        add_address_detail_et = (EditText) findViewById(R.id.add_address_detail_et);
        add_address_area_tv.setOnClickListener(this);
        findViewById(R.id.add_address_save_btn).setOnClickListener(this);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        loadIntent();
    }

    /**
     * The address-id extra alone selects edit mode; name, phone and detail are pre-filled from
     * their extras, but the area text and coordinates stay empty until the map is used again.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra(Constant.CONFIG_INTENT_ADDRESS_ID)) {
            m_addressId = intent.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_ID);
            add_address_name_et.setText(intent.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_NAME));
            add_address_phone_et.setText(intent.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_PHONE));
            add_address_detail_et.setText(intent.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_DETAIL));
            setBaseTitle("修改收货地址", 0);
        } else {
            setBaseTitle("新增收货地址", 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_address_area_tv:
                startActivityForResult(new Intent(this, AddressSelectMapActivity.class), REQUESTCODE_MAP);
                break;
            case R.id.add_address_save_btn:
                save();
                break;
        }
    }

    /**
     * Fields are checked in the order name, phone, detail; the first empty one shows its toast and
     * nothing is sent.
     */
    private void save() {
        String name = add_address_name_et.getText().toString().trim();
        String phone = add_address_phone_et.getText().toString().trim();
        String detail = add_address_detail_et.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.DisplayToast(this, "请输入收货人姓名!");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.DisplayToast(this, "请输入手机号码!");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtil.DisplayToast(this, "请输入详细地址!");
            return;
        }
        Area area = SharePreferenceUtils.getInstance(this).getArea();
        // With no stored Area the city id is sent as an empty string.
        String cityId = area == null ? "" : area.getmId();
        // The dialog opened here is closed in getResult, whatever type the response has.
        showUploadDialog();
        // 参数依次对应 AppClient.postModifyAddressInfo 的 city_id, name, mobile, address, lat, lng, province, city, area
        postModifyAddressInfoApi(mUser.getmId(), mUser.getmToken(), m_addressId, cityId, name, phone, detail,
                mLat, mLng, mProvince, mCity, mDistrict);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancelled picker or a missing result Intent, so earlier values stay.
        if (requestCode == REQUESTCODE_MAP && resultCode == RESULT_OK && data != null) {
            // An empty or missing extra becomes "", so the fields never hold null.
            mProvince = TextUtils.isEmpty(data.getStringExtra("province")) ? "" : data.getStringExtra("province");
            mCity = TextUtils.isEmpty(data.getStringExtra("city")) ? "" : data.getStringExtra("city");
            mDistrict = TextUtils.isEmpty(data.getStringExtra("district")) ? "" : data.getStringExtra("district");
            // Coordinates change only when the latitude extra is present; otherwise the previous
            // mLat and mLng are kept.
            if (data.hasExtra("lat_lng_extra_lat")) {
                mLat = String.valueOf(data.getDoubleExtra("lat_lng_extra_lat", 0));
                mLng = String.valueOf(data.getDoubleExtra("lat_lng_extra_lng", 0));
            }
            // The three parts are joined with no separator, for example "A" + "B" + "C" shows
            // "ABC".
            add_address_area_tv.setText(mProvince + mCity + mDistrict);
            // Replaces whatever detail the user typed with the picker's address text.
            add_address_detail_et.setText(data.getStringExtra("address_extra"));
        }
    }

    @Override
    public void getResult(String result, int requestType) {
        super.getResult(result, requestType);
        closeUploadDialog();
        if (requestType == 201) {
            try {
                ReasultBean reasultBean = new Gson().fromJson(result, ReasultBean.class);
                // Any other code, or a null bean, leaves the page open with no message from this
                // method.
                if (reasultBean != null && "000".equals(reasultBean.getCode())) {
                    setResult(RESULT_OK);
                    finish();
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }
}
