/*
 * Lets the user submit a name and a number for certification. Both fields start prefilled from the
 * launching intent's card name and card id, and the CONFIG_INTENT_CARD_SUCESS extra decides
 * whether submitting is allowed. Server replies come back through getResult by request code; a
 * successful 201 reply shows a success dialog carrying the action string that onEventMainThread
 * answers by posting EVENT_REFRESH_UI and closing. EventBus registration lasts from onCreate to
 * onDestroy.
 */
package com.jalvevex.take_out_food_win.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.PermissionUtils;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Certification Activity
 */

public class CertificationActivity extends BaseActivity {

    @BindView(R.id.account_name_et)
    EditText certification_name_et;

    @BindView(R.id.money_et)
    EditText certification_company_et;
    private String mMCheckCardSucess;

    private ArrayList<String> curPhoto = null;
    private User mUser = null;
    private String card_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);
        // Registration here pairs with the unregister in onDestroy, which limits when
        // onEventMainThread can fire.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.mine_more_certification), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        // mUser is loaded here and later supplies the id and token that jumpToNext sends.
        initView();
        loadIntent();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void loadIntent() {
        String card_id = getIntent().getStringExtra(Constant.CONFIG_INTENT_CARD_ID);
        card_name = getIntent().getStringExtra(Constant.CONFIG_INTENT_CARD_NAME);
        mMCheckCardSucess = getIntent().getStringExtra(Constant.CONFIG_INTENT_CARD_SUCESS);
        // A missing extra leaves its field empty, since setText(null) shows no text.
        certification_name_et.setText(card_name);
        certification_company_et.setText(card_id);
    }

    /**
     * button on click listener
     */
    @OnClick(R.id.commit_Btn)
    public void jumpToNext() {
        // Submitting is allowed only when the extra is exactly "n"; any other value, including a
        // missing extra (null), goes to the else branch and shows a toast instead. Example: extra
        // "y" sends nothing.
        if ("n".equals(mMCheckCardSucess)) {
            String certification_name = certification_name_et.getText().toString().trim();
            String certification_mumber = certification_company_et.getText().toString().trim();
            // The name is validated before the number, so with both empty only the name toast
            // appears.
            if (TextUtils.isEmpty(certification_name)) {
                ToastUtil.DisplayToast(CertificationActivity.this, "请输入您的姓名!");
                return;
            } else if (TextUtils.isEmpty(certification_mumber)) {
                ToastUtil.DisplayToast(CertificationActivity.this, "请填写正确的手机号!");
                return;
            }
            postCertificationInfoAPI(mUser.getmId(), mUser.getmToken(), certification_name, certification_mumber);
        } else {
            ToastUtil.DisplayToast(CertificationActivity.this, "已实名认证无需重复提交");
        }
    }



    @OnClick(R.id.top_right_tv)
    public void jumpToShoes2() {
        Intent intent = new Intent(this, CertificationRulesActivity.class);
        startActivity(intent);
    }



    @Override
    public void getResult(String result, int requestCodeThis) {
        super.getResult(result, requestCodeThis);
        // The progress dialog closes for every reply before its request code is checked.
        closeProcessDialog();
        // 201: a reply with code "000" shows the success dialog with its data text; other codes do
        // nothing.
        if (requestCodeThis == 201) {
            try {
                ReasultBean mReasultBean = new Gson().fromJson(result, ReasultBean.class);
                if (mReasultBean != null) {
                    if (mReasultBean.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(CertificationActivity.this, mReasultBean.getData(), "EVENT_UPLOAD_CERTIFICATION_SUCCESS");
                    }
                }

            } catch (Exception e) {
                // Here a malformed reply is only logged, with no toast.
                e.printStackTrace();
            }
        }
        // 405: the reply's data string is shown as a toast; a missing key is only logged, and a
        // null reply shows an error toast.
        if (requestCodeThis == 405) {
            try {
                if (result != null) {
                    try {
                        JSONObject mJSONObject = new JSONObject(result);
                        String data = mJSONObject.getString("data");
                        ToastUtil.DisplayToast(CertificationActivity.this, "" + data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.DisplayToast(CertificationActivity.this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    public void onEventMainThread(EventBean event) {

        // No result is set before finish, so a caller that started this screen for a result
        // receives RESULT_CANCELED.
        if (event.getAction().equals("EVENT_UPLOAD_CERTIFICATION_SUCCESS")) {
            EventBus.getDefault().post(new EventBean("EVENT_REFRESH_UI"));
            finish();
        }

        if (event.getAction().equals("EVENT_CONFIRM_GO_SET_PERMISSION")) {
            // 打开具体应用设置
            PermissionUtils.getAppDetailSettingIntent(CertificationActivity.this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from keeping a reference to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
