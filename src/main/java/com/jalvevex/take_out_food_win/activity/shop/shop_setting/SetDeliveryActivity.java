/*
 * Lets a shop edit its delivery fee and send it to the server through the base class's request
 * method. onCreate binds the views, switches to mode 2 and reads the stored user. The header's
 * right text flips between the modes and relabels the form. Save validates the fields and posts
 * them, and the reply comes back through getResult, which closes the progress dialog and, on
 * result code "000", ends the screen with RESULT_OK.
 */
package com.jalvevex.take_out_food_win.activity.shop.shop_setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

/**
 * Delivery fee settings screen with two modes: 2 uses an amount rule, 3 uses a distance rule. Save
 * sends the third field only in mode 3, whose row mode 2 hides.
 */
public class SetDeliveryActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate. The first field is the base fee in both modes; the
     * second holds whichever value setDeliveryRule's label names for the current mode.
     */
    @BindView(R.id.delivery_money_et1)
    EditText delivery_money_et1;
    @BindView(R.id.delivery_money_et2)
    EditText delivery_money_et2;
    @BindView(R.id.delivery_money_et3)
    EditText delivery_money_et3;

    @BindView(R.id.delivery_money_tv1)
    TextView delivery_money_tv1;
    @BindView(R.id.delivery_money_tv2)
    TextView delivery_money_tv2;
    @BindView(R.id.delivery_money_tv3)
    TextView delivery_money_tv3;

    @BindView(R.id.delivery_tip1_tv)
    TextView delivery_tip1_tv;
    @BindView(R.id.delivery_tip2_tv)
    TextView delivery_tip2_tv;

    @BindView(R.id.delivery_linear3)
    LinearLayout delivery_linear3;

    /**
     * Read once from shared preferences in initView; confirmSave takes the id and token for every
     * request from it.
     */
    private User mUser;

    private String m_getIntentFreight = "";
    private String m_base_money = "";
    private String m_base_distance = "";
    private String m_over_money = "";

    // 2 = 金额模式, 3 = 距离模式
    private int m_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_delivery);
        initBaseView();
        ButterKnife.bind(this);
        setBaseTitle(getResources().getString(R.string.mine_shop_delivery), 0);
        setTranslucentStatus(R.color.main_bg);
        // Runs after ButterKnife.bind because setDeliveryRule writes to bound views, which are
        // still null before binding.
        judgeCurMode();
        initView();
        initBackButton(R.id.top_back_iv);
        loadIntent();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void judgeCurMode() {
        // The screen always opens in mode 2. From here on m_type is only ever 2 or 3, since
        // changeMode sets no other value.
        m_type = 2;
        setDeliveryRule(m_type);
    }

    /**
     * A type other than 2 or 3 leaves labels and visibility unchanged. Mode 2 uses View.GONE, so
     * the third row also gives up its space in the layout.
     */
    private void setDeliveryRule(int type) {
        if (type == 2) {
            delivery_tip1_tv.setText(getString(R.string.delivery_descrip3));
            delivery_tip2_tv.setText(getString(R.string.delivery_descrip4));
            delivery_linear3.setVisibility(View.GONE);
            delivery_money_tv1.setText("基础运费:");
            delivery_money_tv2.setText("免运费值:");
        } else if (type == 3) {
            delivery_tip1_tv.setText(getString(R.string.delivery_descrip1));
            delivery_tip2_tv.setText(getString(R.string.delivery_descrip2));
            delivery_linear3.setVisibility(View.VISIBLE);
            delivery_money_tv1.setText("基础运费:");
            delivery_money_tv2.setText("临界距离:");
            delivery_money_tv3.setText("每超1Km\n加运费:");
        }
    }

    @OnClick(R.id.delivery_clear_iv1)
    public void confirmDelete1() {
        delivery_money_et1.setText("");
    }

    @OnClick(R.id.delivery_clear_iv2)
    public void confirmDelete2() {
        delivery_money_et2.setText("");
    }

    @OnClick(R.id.delivery_clear_iv3)
    public void confirmDelete3() {
        delivery_money_et3.setText("");
    }

    @OnClick(R.id.top_right_tv)
    public void changeMode() {
        if (m_type == 2) {
            ToastUtil.DisplayToast(this, "距离模式!");
            m_type = 3;
            setDeliveryRule(m_type);
        } else if (m_type == 3) {
            ToastUtil.DisplayToast(this, "金额模式!");
            m_type = 2;
            setDeliveryRule(m_type);
        }
    }

    @OnClick(R.id.save_btn)
    public void confirmSave() {


        // Text is taken as typed, without trimming, so a value of only spaces passes the empty
        // check below.
        m_base_money = delivery_money_et1.getEditableText().toString();
        m_base_distance = delivery_money_et2.getEditableText().toString();
        // The third field is read only in mode 3; text left in its hidden row in mode 2 is not sent.
        m_over_money = m_type == 3 ? delivery_money_et3.getEditableText().toString() : "";

        // Only the base fee is required; an empty second field is sent as an empty string.
        if (m_base_money.isEmpty()) {
            ToastUtil.DisplayToast(this, "请输入运费");
            return;
        }
        showProcessDialog();
        // m_type itself is not sent; the mode shows only in whether m_over_money is empty. The
        // dialog opened just above is closed in getResult.
        postSetDeliveryMoneyApi(mUser.getmId(), mUser.getmToken(), m_base_money, m_base_distance, m_over_money);
    }

    private void loadIntent() {
    }

    @Override
    public void getResult(String result, int type) {
        // A refusal arrives as type 405, whose message the base class shows.
        super.getResult(result, type);
        // Closed for every reply type before the success check, so a failed or refused request
        // also clears the dialog.
        closeProcessDialog();

        if (type == 200) {
            try {
                Gson gson = new Gson();
                ReasultBean mReasultBean = gson.fromJson(result, ReasultBean.class);
                // "000" is the only success code handled: the data string is toasted and RESULT_OK
                // goes back to the activity that started this screen.
                if (mReasultBean != null && mReasultBean.getCode().equals("000")) {
                    ToastUtil.DisplayToast(this, mReasultBean.getData());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.DisplayToast(this, mReasultBean.getData() + "");
                }

            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }
}
