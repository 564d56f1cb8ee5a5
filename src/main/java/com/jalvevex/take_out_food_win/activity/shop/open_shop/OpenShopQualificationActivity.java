/*
 * Collects the shop qualification form: five text fields, a location picked on a map and an
 * uploaded license photo. These are submitted together with the identity values in
 * Constant.personalTailorArray. The location and the photo both go through startActivityForResult,
 * and onActivityResult either stores the returned address, city and coordinates or starts the
 * photo upload. getResult stores the data of a successful 273 response in mLicenseImg and shows
 * the data of a 334 response in a success dialog.
 */
package com.jalvevex.take_out_food_win.activity.shop.open_shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.selfview.photepicker.utils.PhotoPickerIntent;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 商户开店资质: 店铺名称、电话、联系人、公司名称、营业执照号、店铺位置 (地图选点) 和营业执照照片,
 * 连同上一页的身份证照片 (Constant.personalTailorArray[9..11]) 提交 lineShop/applyLineShop。
 */
public class OpenShopQualificationActivity extends BaseActivity {

    /**
     * Request codes that tell onActivityResult which of the two launched activities has returned.
     */
    private static final int ADDR = 133;
    private static final int LICENSE = 134;
    /**
     * The order is shop name, mobile, contact, company, license number. submit pairs each index
     * with the same index in its tips array and uses the same order in the request arguments.
     */
    private EditText[] mEts;
    private TextView qualification_addr_tv;
    private ImageView qualification_license_iv;
    /**
     * Stays empty until an upload response with code "000" arrives, and submit refuses to send
     * while it is empty.
     */
    private String mLicenseImg = "";
    private String mAddress = "";
    private String mCity = "";
    /**
     * Coordinates from the map picker; each stays 0 if its extra is missing.
     */
    private double lat;
    private double lng;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_shop_qualification);
        initBaseView();
        setBaseTitle("资质信息", 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mEts = new EditText[]{(EditText) findViewById(R.id.qualification_shop_name_et), (EditText) findViewById(R.id.qualification_mobile_et),
                (EditText) findViewById(R.id.qualification_contact_et), (EditText) findViewById(R.id.qualification_company_et),
                (EditText) findViewById(R.id.qualification_license_no_et)};
        qualification_addr_tv = (TextView) findViewById(R.id.qualification_addr_tv);
        qualification_license_iv = (ImageView) findViewById(R.id.qualification_license_iv);
        qualification_addr_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(OpenShopQualificationActivity.this, OpenApplyAddressSelectMapActivity.class), ADDR);
            }
        });
        qualification_license_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerIntent intent = new PhotoPickerIntent(OpenShopQualificationActivity.this);
                // Limits the picker to one photo, which matches onActivityResult reading only the
                // first entry.
                intent.setPhotoCount(1);
                startActivityForResult(intent, LICENSE);
            }
        });
        findViewById(R.id.qualification_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // tips[i] belongs to mEts[i]. For example, an empty company field at index 3 shows
        // "请填写公司名称!" and stops the loop before the license number is read.
        String[] tips = {"请填写店铺名称!", "请填写联系人号码!", "请填写联系人姓名!", "请填写公司名称!", "请填写营业执照号!"};
        String[] values = new String[mEts.length];
        for (int i = 0; i < mEts.length; i++) {
            values[i] = mEts[i].getText().toString().trim();
            if (TextUtils.isEmpty(values[i])) {
                ToastUtil.DisplayToast(this, tips[i]);
                return;
            }
        }
        if (TextUtils.isEmpty(mAddress)) {
            ToastUtil.DisplayToast(this, "请选择店铺位置!");
            return;
        }
        if (TextUtils.isEmpty(mLicenseImg)) {
            ToastUtil.DisplayToast(this, "请上传营业执照照片!");
            return;
        }
        // card[9], card[10] and card[11] come from the static Constant.personalTailorArray, which
        // must hold at least twelve entries or the indexing throws.
        String[] card = Constant.personalTailorArray;
        showProcessDialog();
        // The coordinates become strings by concatenation, so a lng of 116.5 is sent as "116.5".
        // The empty strings fill arguments this form does not collect.
        postOpenShopApplyApi(mUser.getmId(), mUser.getmToken(), values[0], values[1], values[2], mAddress, mCity, "" + lng, "" + lat,
                "", "", card[9], card[10], card[11], mLicenseImg, mLicenseImg, values[3], values[4], "", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a null intent leaves every earlier value unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == ADDR) {
            // If the map activity omits "address_extra", mAddress becomes null, and
            // TextUtils.isEmpty in submit then treats the location as not chosen.
            mAddress = data.getStringExtra("address_extra");
            mCity = data.getStringExtra("city");
            lat = data.getDoubleExtra("lat_lng_extra_lat", 0);
            lng = data.getDoubleExtra("lat_lng_extra_lng", 0);
            qualification_addr_tv.setText(mAddress);
        } else if (requestCode == LICENSE) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && photos.size() > 0) {
                // The local file is shown at once, but mLicenseImg is set only when the upload
                // response arrives, so submit fails until then.
                ImageLoader.getInstance().displayImage("file://" + photos.get(0), qualification_license_iv);
                showProcessDialog();
                postUploadShopPictureApi(mUser.getmId(), mUser.getmToken(), photos.get(0), Constant.UPLOAD_TYPE_SHOP_APPLY, this);
            }
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // closeProcessDialog runs for every type, which covers the dialogs opened for both the
        // upload and the submit.
        closeProcessDialog();
        try {
            if (type == 273) {
                ReasultBean bean = new Gson().fromJson(result, ReasultBean.class);
                // A response whose code is not "000" keeps the previous mLicenseImg and shows no
                // toast; mLicenseImg is still empty if no upload has succeeded yet.
                if (bean != null && "000".equals(bean.getCode())) {
                    mLicenseImg = bean.getData();
                    ToastUtil.DisplayToast(this, "图片上传成功!");
                }
            } else if (type == 334) {
                DialogUtil.showSuccessDialog(this, new JSONObject(result).getString("data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
