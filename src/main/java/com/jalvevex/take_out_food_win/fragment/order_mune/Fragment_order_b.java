/*
 * Shows the signed-in user's orders in a pull-to-refresh list and turns taps on row buttons into
 * new screens, confirmation dialogs or server calls. The list reloads when the fragment becomes
 * visible, on pull-down, on an EVENT_REFRESH_ORDER_LIST bus event, after an action succeeds, and
 * when a screen started with request code 133 returns RESULT_OK. A row tap saves that order's id
 * in m_id. The confirmation dialogs use tags that match the actions handled in onEventMainThread,
 * which sends the delete, cancel or confirm call for that saved id. Responses arrive in getResult,
 * keyed by request type. List responses add rows to the adapter and set mTotalRecord, which
 * loadMore compares against to decide whether another page exists.
 */
package com.jalvevex.take_out_food_win.fragment.order_mune;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.take_out_food_win.activity.my_order.OrderAfterSaleActivity;
import com.jalvevex.take_out_food_win.activity.my_order.OrderDetailActivity;
import com.jalvevex.take_out_food_win.activity.my_order.OrderEvaActivity;
import com.jalvevex.take_out_food_win.activity.my_order.OrderRefundApplyActivity;
import com.jalvevex.take_out_food_win.adpter.OrderDriverLvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.OrderDriverAllSingleBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.pay.DriverPaymentActivity;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有订单
 */
public class Fragment_order_b extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView, so it is null until then; initLisener turns on pulling
     * in both directions.
     */
    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    private Context mContext;
    private Handler mHander;
    private User mUser = null;

    /**
     * Id of the order whose row button was tapped last. It stays empty until the first tap. It is
     * read later, when a confirmation event arrives and when the 263 and 264 responses open the
     * refund screen, so it always refers to the most recent tap.
     */
    private String m_id = "";
    /**
     * refresh resets it to 1 and each loadMore adds one; mSize stays at 1000 rows per page.
     */
    private int mPage = 1;
    private int mSize = 1000;
    /**
     * Total order count from the last list response, compared with the adapter's row count in
     * loadMore.
     */
    private int mTotalRecord = 0;

    /**
     * Follows setUserVisibleHint; bus events are acted on only while this is true.
     */
    private Boolean isVisible = false;
    /**
     * Handed to the adapter when it is built; the fragment itself fills the list only through the
     * adapter's clearAll and addAll.
     */
    private List<OrderDriverAllSingleBean.DataBean.DatasBean> orderAllBean = new ArrayList<>();
    private OrderDriverAllSingleBean data = null;
    private OrderDriverLvAdapter OrderDriverLvAdapter;
    private int seconds = 0;
    long over_time_long;

    String pay_status;
    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;

    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * Views must be bound before initAdapter and initLisener touch base_lv. The fragment registers
     * on the bus here for every created view, and onDestroyView unregisters it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index_order_all, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        EventBus.getDefault().register(this);
        initView();
        initAdapter();
        initLisener();
        // setUserVisibleHint skips its refresh while the adapter is still null, so the first load
        // for an already visible fragment has to happen here.
        if (getUserVisibleHint()) {
            refresh();
        }
        return view;
    }

    /**
     * Reads the stored user again; setUserVisibleHint and the EVENT_REFRESH_UI event call this
     * too, so a changed login is picked up before the next request.
     */
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    private void initAdapter() {
        OrderDriverLvAdapter = new OrderDriverLvAdapter(mContext, orderAllBean);
        base_lv.setAdapter(OrderDriverLvAdapter);

        // Row buttons report a pair of numbers (type, choice) plus the row position; the other two
        // callbacks do nothing.
        OrderDriverLvAdapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemMulViewClick(int type, int choice, int position) {
                LogsUtil.normal("type=" + type + ",choice=" + choice);
                // The row is looked up by position before any branch, so m_id is set even for
                // choices that show a dialog; the confirmed action later uses this id.
                OrderDriverAllSingleBean.DataBean.DatasBean mItem = (OrderDriverAllSingleBean.DataBean.DatasBean) OrderDriverLvAdapter.getItem(position);
                m_id = "" + mItem.getId();

                pay_status = "" + mItem.getPay_status();//获取订单的支付状态
                // For example, type 0 with choice 4 shows a dialog tagged CONFIRM_ORDER_CANCEL;
                // onEventMainThread handles that action by sending the cancel call for m_id.
                if (type == 0) {
                    switch (choice) {
                        case 3:
                            Intent intent = new Intent(mContext, DriverPaymentActivity.class);
                                intent.putExtra(Constant.CONFIG_INTENT_PAY_CODE,mItem.getPay_code());
                                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, mItem.getPay_code());  //单号
                                intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, "" + m_id);//id
                                intent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, mItem.getTotal_money());
                                // Request code 133 is the only one onActivityResult checks, so the
                                // list reloads when payment returns RESULT_OK.
                                startActivityForResult(intent, 133);

                            break;
                        case 4:
                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "订单取消后不可再恢复!", "CONFIRM_ORDER_CANCEL");
                            break;
                        default:
                            break;
                    }
                } else if (type == 1) {
                    switch (choice) {
                        case 1:
                            Intent intent = new Intent(mContext, OrderRefundApplyActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, true);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_MONEY, "" + mItem.getTotal_money());
                            intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivityForResult(intent, 133);
                            break;
                        case 4:
                            // Shows a toast only; no request is made.
                            ToastUtil.DisplayToast(mContext, "提醒发货成功,切勿再次点击");
                            break;
                        default:
                            break;
                    }
                } else if (type == 2) {
                    switch (choice) {

                        case 4:
                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "确认送达?", "CONFIRM_ORDER_RECEPT");
                            break;
                        default:
                            break;

                    }
                } else if (type == 3) {
                    switch (choice) {
                        case 1://申请售后
                            Intent intent = new Intent(mContext, OrderAfterSaleActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            // Started without a result, so returning from after-sale leaves the
                            // list as it was.
                            startActivity(intent);
                            break;
                        case 2:
                            postIsRefundApplyOkApi(mUser.getmId(), mUser.getmToken(), "" + mItem.getId());
                            break;
                        case 3:
                            intent = new Intent(mContext, OrderDetailActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "" + mItem.getId());
                            intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
                            // Code 146 is not checked in onActivityResult, so coming back from the
                            // detail screen does not reload the list.
                            startActivityForResult(intent, 146);
                            break;
                        case 4:
                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "您确认要删除该订单!", "CONFIRM_ORDER_DELETE");
                            break;
                        default:
                            break;
                    }
                } else if (type == 4) {
                    switch (choice) {
                        case 1:
                            Intent intent = new Intent(mContext, OrderAfterSaleActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivity(intent);
                            break;
                        case 2:
                            postIsRefundApplyOkApi(mUser.getmId(), mUser.getmToken(), "" + mItem.getId());
                            break;
                        case 4:
                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "您确认要删除该订单!", "CONFIRM_ORDER_DELETE");
                            break;
                        default:
                            break;
                    }
                } else if (type == 5) {
                    switch (choice) {
                        case 1:
                            Intent intent = new Intent(mContext, OrderRefundApplyActivity.class);
                            // The same refund screen as type 1, choice 1, but with the refund flag
                            // set to false.
                            intent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, false);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_MONEY, "" + mItem.getTotal_money());
                            intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivityForResult(intent, 133);
                            break;
                        case 3:
                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "您确认要删除该订单!", "CONFIRM_ORDER_DELETE");
                            break;
                        case 4:
                            intent = new Intent(mContext, OrderEvaActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, "" + m_id);
                            startActivityForResult(intent, 133);
                            break;
                        default:
                            break;
                    }
                } else if (type == 6) {
                    switch (choice) {
                        case 4:
                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "您确认要删除该订单!", "CONFIRM_ORDER_DELETE");
                            break;
                        default:
                            break;
                    }
                } else if (type == 7) {
                    switch (choice) {
                        case 4:
                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "订单取消后不可再恢复!", "CONFIRM_ORDER_CANCEL");
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onItemSubViewClick(int position, int subPosition) {
            }
        });
    }

    /**
     * 界面回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or any other request code leaves the list unchanged.
        if (requestCode == 133 && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            if (OrderDriverLvAdapter != null) {
                initView();
                refresh();
            }
        } else {
            isVisible = false;
        }
    }

    /**
     * 消息事件
     *
     * @param msg
     */
    public void onEventMainThread(EventBean msg) {
        LogsUtil.normal("OA." + "ShopCarFragment=" + msg.getAction());
        if (msg.getAction().equals("EVENT_REFRESH_ORDER_LIST")) {
            if (isVisible) {
                refresh();
            }
        }
        if (msg.getAction().equals("EVENT_REFRESH_UI")) {
            if (isVisible) {
                initView();
            }
        }
        if (msg.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            if (isVisible) {
                // Closes the host activity itself, not only this fragment.
                getActivity().finish();
            }
        }
        if (msg.getAction().equals("CONFIRM_ORDER_DELETE")) {
            if (isVisible) {
                getOrderDeleteApi(mUser.getmId(), mUser.getmToken(), m_id);
            }
        }
        if (msg.getAction().equals("CONFIRM_ORDER_CANCEL")) {
            if (isVisible) {
                getOrderCacelApi(mUser.getmId(), mUser.getmToken(), m_id);
            }
        }
        if (msg.getAction().equals("CONFIRM_ORDER_RECEPT")) {
            if (isVisible) {
                getOrderConfirmApi(mUser.getmId(), mUser.getmToken(), m_id);
            }
        }
    }

    private void initLisener() {
        // BOTH turns on pull-up as well, which calls loadMore.
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }

    private void refresh() {
        // With no stored user nothing is requested, the list keeps its current contents and only
        // the pull indicator is closed.
        if (mUser != null) {
            // getResult adds rows rather than replacing them, so the list is cleared first to keep
            // page 1 from being added on top of the old rows.
            OrderDriverLvAdapter.clearAll();
            mPage = 1;
            mSize = 1000;
            getOrderDriverListApi(mUser.getmId(), mUser.getmToken(), "", mPage, mSize);
        } else {
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    /**
     * Asks for the next page only while fewer rows are shown than the server total. For example,
     * with a total of 1500 and 1000 rows shown, page 2 is requested and added. Once 1500 rows are
     * shown, or when the total is 0, it shows a "no more data" toast instead.
     */
    private void loadMore() {
        if (OrderDriverLvAdapter.getCount() < mTotalRecord) {
            mPage++;
            getOrderDriverListApi(mUser.getmId(), mUser.getmToken(), "", mPage, mSize);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            // No request follows, so the pull indicator is closed here after a 200 ms delay.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    @Override
    public void getResult(String result, int requestType) {
        super.getResult(result, requestType);
        base_lv.onRefreshComplete();
        // Every empty JSON object becomes an empty string before Gson parsing; for example,
        // {"data":{}} becomes {"data":""}. This applies to any "{}" in the text, including inside
        // string values.
        result = result.replace("{}", "\"\"");
        Log.i("TTLS", "result" + result);
        Gson gson = new Gson();
        switch (requestType) {
            case 249:
                try {
                    // Order list response: this page's rows are added to the adapter and the
                    // server total is stored for loadMore.
                    data = gson.fromJson(result, OrderDriverAllSingleBean.class);
                    if (data != null) {
                        OrderDriverLvAdapter.addAll(data.getData().getDatas());
                        mTotalRecord = data.getData().getTotalRecord();
                        if (mTotalRecord == 0) {
                            ToastUtil.DisplayToast(mContext, "当前无数据~~");
                        }
                        seconds = 0;

                        // The empty-list view depends only on the row count in this response.
                        if (data.getData().getDatas().size() == 0) base_noorder_linear.setVisibility(View.VISIBLE);
                        else  base_noorder_linear.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    try {
                        ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                        e.printStackTrace();
                    } catch (Exception e1) {
                        ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e1.getMessage());
                        e1.printStackTrace();
                    }
                }
                break;
            // Cases 247, 248 and 250 are handled the same way. Code "000" shows the returned data
            // text in a success dialog and reloads the list; any other code shows a parse-error
            // toast. A missing code throws inside the try block and ends in the debug toast.
            case 247:
                try {
                    // Gson returns null for an empty string, so rb can be null here.
                    ReasultBean rb = gson.fromJson(result, ReasultBean.class);
                    if (rb != null && rb.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, rb.getData(), "EVENT_EMPTY");
                        refresh();
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 248:
                try {
                    ReasultBean rb = gson.fromJson(result, ReasultBean.class);
                    if (rb != null && rb.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, rb.getData(), "EVENT_EMPTY");
                        refresh();
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 250:
                try {
                    ReasultBean rb = gson.fromJson(result, ReasultBean.class);
                    if (rb != null && rb.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, rb.getData(), "EVENT_EMPTY");
                        refresh();
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            // Reads the "data" field from the raw JSON and shows it in a failure dialog. If the
            // field is missing, a JSONException is thrown and only printed, so the user sees
            // nothing.
            case 405:
                try {
                    if (result != null) {
                        try {
                            String message;
                            JSONObject jsonObject = new JSONObject(result);
                            message = jsonObject.getString("data");
                            DialogUtil.showFailureDialog(mContext, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }

                break;
            // Cases 263 and 264 open the refund screen for m_id whenever the response parses; they
            // do not check the code. 263 sets the refund flag to true and 264 sets it to false.
            case 263:
                try {
                    ReasultBean rb = gson.fromJson(result, ReasultBean.class);
                    if (rb != null) {
                        Intent intent = new Intent(mContext, OrderRefundApplyActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, true);
                        intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 264:
                try {
                    ReasultBean rb = gson.fromJson(result, ReasultBean.class);
                    if (rb != null) {
                        Intent intent = new Intent(mContext, OrderRefundApplyActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, false);
                        intent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration made in onCreateView, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();


        // Unregisters a second time, after onDestroyView has already done so.
        EventBus.getDefault().unregister(this);
    }
}
