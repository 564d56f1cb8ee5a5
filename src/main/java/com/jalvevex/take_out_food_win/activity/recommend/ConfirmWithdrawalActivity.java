/*
 * Screen where the user enters a name and an account to request a withdrawal. The submit button,
 * wired through the generated binding, checks the inputs and then sends the request with the
 * stored user's id and token while a progress dialog is shown. The reply comes back through
 * getResult, which closes the dialog. On success it finishes the screen with RESULT_OK; otherwise
 * it only shows the returned message.
 */
package com.jalvevex.take_out_food_win.activity.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认提现
 */
public class ConfirmWithdrawalActivity extends BaseActivity {
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.card_zfb_et)
    EditText mZFBCardEt;
    @BindView(R.id.card_wx_et)
    EditText mWXCardEt;
    private User mUser;
    /**
     * Payment method sent with the request; it is set just before each submit.
     */
    private String type = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_withdrawals);
        ButterKnife.bind(this);
        initBaseView();
        setBaseTitle(getResources().getText(R.string.mine_confirm_withdrawal) + "", 0);
        initBackButton(R.id.top_back_iv);
        initView();

    }


    @OnClick(R.id.submit_btn)
    public void confirmwithdrawalsubmit() {
        // Only the name and the mZFBCardEt account are read; mWXCardEt is bound but never read
        // here.
        String name = mNameEt.getEditableText().toString().trim();
        String zfbCard = mZFBCardEt.getEditableText().toString().trim();
        // Both values must be non-blank after trimming. If either is blank, no request is made and
        // a toast asks for both.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(zfbCard)) {
            type = "支付宝";
            showProcessDialog();
            postConfirmWithdrawalAPI(name, zfbCard, type, mUser.getmId(), mUser.getmToken());
            Log.i("TTSS", "提现提交内容,name=" + name + ",zfb=" + zfbCard + mUser.getmId());
            Log.i("TTSS", "提交内容,name=" + name + ",zfb=" + zfbCard);
        } else {

            ToastUtil.DisplayToast(this, "姓名和账户不能为空!");
        }
    }

    private void initView() {
        // mUser must be loaded here before any submit, because confirmwithdrawalsubmit reads its
        // id and token.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    /**
     * 回调
     */
    @Override
    public void getResult(String result, int resultType) {
        super.getResult(result, resultType);
        closeProcessDialog();
        // Type 201 is the success path: the message under the data key is shown, and the caller
        // receives RESULT_OK as the screen closes.
        if (resultType == 201) {
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when data is absent; in that case no message
                    // is shown and the screen stays open.
                    String msg = jsonObject.getString("data");
                    //返回结果并关闭当前页面
                    setResult(RESULT_OK);
                    this.finish();
                    ToastUtil.DisplayToast(this, "" + msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }

        // Type 405 only shows the server's message, leaves the screen open and sets no result.
        if (resultType == 405) {
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("data");
                    ToastUtil.DisplayToast(this, "" + msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
