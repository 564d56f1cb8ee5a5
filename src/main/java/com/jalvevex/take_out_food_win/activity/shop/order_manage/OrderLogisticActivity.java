/*
 * Collects a courier name and tracking number for an order and sends them either as a new shipment
 * or as an edit of existing logistics. onCreate fills a pick list of courier names; when the
 * modify flag is set, it also shows a loading view and fetches the current values. jumpToSubmit
 * checks the two fields and sends the matching request. getResult fills the form from reply 341,
 * or closes with RESULT_OK on reply 345 or 200.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import org.json.JSONObject;

/**
 * 填写物流: 快递公司 (可从列表点选) 和单号。CONFIG_INTENT_IS_MODIFY 为 true 时先读出已有物流
 * (manageOrder/logistics) 再修改 (manageOrder/editLogistics),否则为发货 (onlineShop/deliver)。成功后返回 RESULT_OK。
 */
public class OrderLogisticActivity extends BaseActivity {

    EditText order_logis_name_et;
    EditText order_logis_code_et;
    ListView order_logis_lv;
    View base_load;
    TextView order_logis_tv;
    Button submit_btn;

    private User mUser;
    private String mOrderId;
    /**
     * Read once from the intent; it defaults to false, which makes this a first shipment with no
     * prefetch.
     */
    private boolean isModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_logistic);
        ButterKnife.bind(this);
        initBaseView();
        setBaseTitle("物流信息", 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mOrderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);
        isModify = getIntent().getBooleanExtra(Constant.CONFIG_INTENT_IS_MODIFY, false);
        // Tapping a name copies it into the company field; the field stays editable, so a name not
        // in the array can still be typed.
        final String[] names = getResources().getStringArray(R.array.exp_name);
        order_logis_lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        order_logis_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                order_logis_name_et.setText(names[position]);
            }
        });
        if (isModify) {
            base_load.setVisibility(View.VISIBLE);
            getOrderLogisInfoApi(mUser.getmId(), mUser.getmToken(), mOrderId);
        } else {
            base_load.setVisibility(View.GONE);
        }
    }

    public void jumpToSubmit() {
        String company = order_logis_name_et.getText().toString().trim();
        String code = order_logis_code_et.getText().toString().trim();
        // Both values are trimmed first, so input of only spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(company) || TextUtils.isEmpty(code)) {
            ToastUtil.DisplayToast(this, "请填写快递公司和快递单号!");
            return;
        }
        showProcessDialog();
        if (isModify) {
            postModifyLogisticInfoApi(mUser.getmId(), mUser.getmToken(), mOrderId, company, code);
        } else {
            // isModify picks the request: an edit when true, otherwise a shipment, whose last
            // argument is passed empty.
            postOrderDeliverInfoApi(mUser.getmId(), mUser.getmToken(), mOrderId, company, code, "");
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        // The loading view is hidden on every reply, including a failed one, so the form becomes
        // usable either way.
        base_load.setVisibility(View.GONE);
        try {
            if (type == 341) {
                JSONObject data = new JSONObject(result).optJSONObject("data");
                if (data != null) {
                    // optString yields an empty string for a missing key, so absent logistics
                    // leave the fields blank instead of failing.
                    order_logis_name_et.setText(data.optString("logistics_company"));
                    order_logis_code_et.setText(data.optString("logistics_no"));
                    order_logis_tv.setText(data.optString("logistics_company") + " " + data.optString("logistics_no"));
                }
            } else if (type == 345 || type == 200) {
                // getString throws when the reply has no data field; the catch then keeps the
                // screen open and no result is set.
                ToastUtil.DisplayToast(this, new JSONObject(result).getString("data"));
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
