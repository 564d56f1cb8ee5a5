/*
 * Lets the user submit an after-sale reason for one order and shows that user's past after-sale
 * records under the form. onCreate reads the stored user and the order id from the launching
 * intent, then requests the record list at once. Submitting and loading both answer through
 * getResult, which picks the branch by request type. A successful submit clears the input and
 * reloads the records, so the new entry shows up in the list.
 */
package com.jalvevex.take_out_food_win.activity.my_order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后: 填写售后原因提交(afterSales/apply), 下方列出我的售后记录(afterSales/list)。
 */
public class OrderAfterSaleActivity extends BaseActivity implements View.OnClickListener {

    private EditText after_sale_content_et;
    private ListView after_sale_lv;
    /**
     * Backing list shared with recordAdapter. getResult changes it in place and then notifies the
     * adapter, so assigning a new list object would leave the adapter showing the old one.
     */
    private List<String> recordList = new ArrayList<>();
    private ArrayAdapter<String> recordAdapter;

    /**
     * Set in onCreate before the first request. Every request reads its id and token.
     */
    private User mUser = null;
    // 订单id
    private String m_oId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_after_sale);
        initBaseView();
        setBaseTitle("申请售后", 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        after_sale_content_et = (EditText) findViewById(R.id.after_sale_content_et);
        after_sale_lv = (ListView) findViewById(R.id.after_sale_lv);
        findViewById(R.id.after_sale_submit_btn).setOnClickListener(this);
        recordAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, recordList);
        after_sale_lv.setAdapter(recordAdapter);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        // getStringExtra returns null when the extra is absent, and that null replaces the
        // empty-string default.
        m_oId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ID);
        loadRecords();
    }

    private void loadRecords() {
        // Asks for page 1 with a page size of 1000, so all records come back in one request rather
        // than page by page.
        AppClient.getAfterSaleList(mUser.getmId(), mUser.getmToken(), 1, 1000, this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so input made only of spaces counts as empty and is rejected before any
        // request.
        String content = after_sale_content_et.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.DisplayToast(this, "请输入售后原因!");
            return;
        }
        showUploadDialog();
        postAfterSaleApplyApi(mUser.getmId(), mUser.getmToken(), m_oId, content);
    }

    @Override
    public void getResult(String result, int requestType) {
        super.getResult(result, requestType);
        // Closed for every response type, whichever request produced it.
        closeUploadDialog();
        try {
            switch (requestType) {
                case 266: //提交售后申请
                    ReasultBean reasultBean = new Gson().fromJson(result, ReasultBean.class);
                    // Only a code of "000" counts as success. Any other code closes the dialog
                    // without a message and keeps the typed text.
                    if (reasultBean != null && "000".equals(reasultBean.getCode())) {
                        ToastUtil.DisplayToast(this, reasultBean.getData());
                        after_sale_content_et.setText("");
                        // Reloading after success makes the list include the record just created.
                        loadRecords();
                    }
                    break;
                case 267: //售后记录
                    // Expects {"data":{"datas":[...]}}. A missing key throws, the catch shows the
                    // error toast, and the old list stays because clear() has not run yet.
                    JSONArray datas = new JSONObject(result).getJSONObject("data").getJSONArray("datas");
                    recordList.clear();
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject item = datas.getJSONObject(i);
                        // Each row reads "status  content" with the creation time on a second
                        // line. optString gives "" for a missing field, so a row with no status
                        // starts with two spaces.
                        recordList.add(item.optString("status") + "  " + item.optString("content") + "\n" + item.optString("create_time"));
                    }
                    recordAdapter.notifyDataSetChanged();
                    break;
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }
}
