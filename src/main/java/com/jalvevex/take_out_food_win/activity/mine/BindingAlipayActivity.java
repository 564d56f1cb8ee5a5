/*
 * Lets the user view and set the Alipay account bound to their profile. On creation it loads the
 * stored user, registers on EventBus and calls getAlipayApi with the user's id and token, and a
 * 209 reply fills the name and account fields. Submitting sends the trimmed name and account.
 * Replies arrive in getResult keyed by request code, and a successful 201 reply shows a dialog
 * carrying the action string that onEventMainThread answers by posting a refresh event, setting
 * RESULT_OK and closing.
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
import com.jalvevex.take_out_food_win.bean.AlipayBean;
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

public class BindingAlipayActivity extends BaseActivity {

    @BindView(R.id.certification_name_et)
    EditText certification_name_et;

    @BindView(R.id.certification_mumber_et)
    EditText certification_mumber_et;
    private String mMCheckCardSucess;

    private ArrayList<String> curPhoto = null;
    private User mUser = null;
    private String card_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_alipay);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy bounds the span in which
        // onEventMainThread can receive events.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getString(R.string.mine_binding_alipy), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        initView();
        // loadIntent reads mUser's id and token, so initView must run before it.
        loadIntent();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void loadIntent() {
        String card_id = getIntent().getStringExtra(Constant.CONFIG_INTENT_CARD_ID);
        card_name = getIntent().getStringExtra(Constant.CONFIG_INTENT_CARD_NAME);
        mMCheckCardSucess = getIntent().getStringExtra(Constant.CONFIG_INTENT_CARD_SUCESS);
        getAlipayApi(mUser.getmId(), mUser.getmToken());
    }

    /**
     * button on click listener
     */
    @OnClick(R.id.commit_Btn)
    public void jumpToNext() {
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected
        // below.
        String certification_name = certification_name_et.getText().toString().trim();
        String certification_mumber = certification_mumber_et.getText().toString().trim();
        // The name is checked before the account, so with both fields empty only the name toast
        // appears and nothing is sent.
        if (TextUtils.isEmpty(certification_name)) {
            ToastUtil.DisplayToast(BindingAlipayActivity.this, "请输入您的姓名!");
            return;
        } else if (TextUtils.isEmpty(certification_mumber)) {
            ToastUtil.DisplayToast(BindingAlipayActivity.this, "请填写正确的手机号!");
            return;
        }
        postBindingAlipayAPI(mUser.getmId(), mUser.getmToken(), certification_name, certification_mumber);
    }

    @OnClick(R.id.top_right_tv)
    public void jumpToShoes2() {
        Intent intent = new Intent(this, CertificationRulesActivity.class);
        startActivity(intent);
    }
    @Override
    public void getResult(String result, int requestCodeThis) {
        // The progress dialog is closed for every request code, before the reply is examined.
        super.getResult(result, requestCodeThis);
        closeProcessDialog();
        // 201: a reply whose code is "000" shows a success dialog with its data text and the
        // action string onEventMainThread handles; any other code does nothing.
        if (requestCodeThis == 201) {
            try {
                // A malformed body, or one with no code, throws and is caught, which shows an
                // error toast.
                ReasultBean mReasultBean = new Gson().fromJson(result, ReasultBean.class);
                if (mReasultBean != null) {
                    if (mReasultBean.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(BindingAlipayActivity.this, mReasultBean.getData(), "EVENT_UPLOAD_CERTIFICATION_SUCCESS");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.DisplayToast(BindingAlipayActivity.this, "数据解析异常!");
            }
        }

        // 209: a "000" reply copies account_name and account from its data into the two fields;
        // any failure is only logged.
        if (requestCodeThis == 209) {
            try {
                AlipayBean mAuthenticateInfoBean = new Gson().fromJson(result, AlipayBean.class);
                if (mAuthenticateInfoBean != null) {
                    if (mAuthenticateInfoBean.getCode().equals("000")) {
                        certification_name_et.setText(mAuthenticateInfoBean.getData().getAccount_name());
                        certification_mumber_et.setText(mAuthenticateInfoBean.getData().getAccount());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 405: the reply's data string is shown as a toast; a missing data key is only logged, and
        // a null reply shows the error toast.
        if (requestCodeThis == 405) {
            try {
                if (result != null) {
                    try {
                        JSONObject mJSONObject = new JSONObject(result);
                        String data = mJSONObject.getString("data");
                        ToastUtil.DisplayToast(BindingAlipayActivity.this, "" + data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.DisplayToast(BindingAlipayActivity.this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void onEventMainThread(EventBean event) {

        // RESULT_OK is set before finish so the launching activity learns the binding changed, and
        // EVENT_REFRESH_UI tells other subscribers to reload.
        if (event.getAction().equals("EVENT_UPLOAD_CERTIFICATION_SUCCESS")) {
            EventBus.getDefault().post(new EventBean("EVENT_REFRESH_UI"));
            setResult(RESULT_OK);
            finish();
        }

        // The two actions are checked separately; an event string matches at most one of them.
        if (event.getAction().equals("EVENT_CONFIRM_GO_SET_PERMISSION")) {
            // 打开具体应用设置
            PermissionUtils.getAppDetailSettingIntent(BindingAlipayActivity.this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from holding a reference to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
