/*
 * Shows the stored user's orders in a pull-to-refresh list and turns each row's buttons into
 * payment, cancel, refund, receipt, evaluation or delete actions. Showing the page, pulling down,
 * certain activity results and events all call refresh, which clears the rows and requests page 1.
 * Every server reply arrives in getResult, where the request code chooses the parser: reply 249
 * appends list rows, while action replies show a dialog and then refresh again. Confirm dialogs
 * carry action strings that come back through onEventMainThread, and those handlers act on the
 * order id saved in m_id by the last row click. A handler counter in seconds restarts at each list
 * reply and is subtracted from the remaining pay time.
 */
package com.jalvevex.take_out_food_win.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.jalvevex.take_out_food_win.adpter.OrderLvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.OrderAllSingleBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.pay.PaymentActivity;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexOrderFragment extends BaseFragment {
    /**
     * Host activity, set in onCreateView; the adapter, intents, dialogs and toasts all use it.
     */
    private Context mContext;


    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;

    /**
     * Null until initView reads it from shared preferences when the page becomes visible; while
     * null, refresh sends nothing and only closes the pull indicator.
     */
    private User mUser = null;

    /**
     * Id of the last clicked row, kept as a string. The confirm events and replies 263 and 264 act
     * on this id, so a second row click before a dialog is confirmed changes which order is
     * affected.
     */
    private String m_id = "";

    /**
     * 刷新和加载更多的参数
     */
    private int mPage = 1;
    /**
     * Page size sent with every list request; refresh sets it back to 1000 along with mPage.
     */
    private int mSize = 1000;
    /**
     * Total order count from the last list reply; loadMore asks for another page only while the
     * adapter holds fewer rows than this.
     */
    private int mTotalRecord = 0;

    /**
     * True only between a visible and an invisible setUserVisibleHint; every EventBus action is
     * ignored while it is false.
     */
    private Boolean isVisible = false;

    /**
     * Row list handed to the adapter when it is built.
     */
    private List<OrderAllSingleBean.DataEntity.DatasEntity> orderAllBean = new ArrayList<>();

    private OrderLvAdapter orderLvAdapter;

    private OrderAllSingleBean data = null;


    /**
     * Ticks counted by mHander since the last list reply reset it to zero; subtracted from
     * over_time_long to get the countdown sent to payment.
     */
    private int seconds = 0;
    Timer timer = new Timer();
    long over_time_long;//剩余时间

    /**
     * Pay status of the last clicked row, kept as a string.
     */
    String pay_status;


    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views must be bound before initLisener and initAdapter touch base_lv. Registering with
        // EventBus here pairs with the unregister in onDestroyView.
        view = inflater.inflate(R.layout.fragment_index_order_all, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mContext = getActivity();
        initLisener();
        initAdapter();
        // On first creation mUser is still null unless setUserVisibleHint has already run, so this
        // call may only close the pull indicator.
        refresh();

        // Built on the main thread, so it runs messages on the main looper and seconds changes
        // only there; startTime and task post to it, so they need this assignment to have happened
        // first.
        mHander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    seconds++;
                    Log.i("TTLS", "seconds--剩余时间" + seconds + "");
                }
            }
        };
        return view;
    }

    private Handler mHander;

    //主要计时:参数说明－－task：预设的任务，为TimerTask类下的任务。
    // delay：按照相对时间（从现在起偏移多少时间）来调度任务的时间。
    // period：发生一次任务和发生下次任务的相隔时间
    // -----------传入相对时间让Timer()执行Task线程---------------
    private void startTime() {
        // Schedules a repeating task on the shared timer with no delay and a 1000 ms period. The
        // timer runs it on its own thread, so it posts what=1 to mHander instead of changing
        // seconds directly, and seconds grows by one per second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHander.sendMessage(message);
            }
        }, 0, 1000);
    }

    //----------定义Task线程：sendMessage()----------
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            mHander.sendMessage(message);
        }
    };

    //刷新事件
    private void initLisener() {
        // BOTH turns on the pull-down gesture, which calls refresh, and the pull-up gesture, which
        // calls loadMore.
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 刷新表单
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 加载更多。
                loadMore();
            }
        });

    }

    private void initAdapter() {
        orderLvAdapter = new OrderLvAdapter(mContext, orderAllBean);
        base_lv.setAdapter(orderLvAdapter);
        // Row buttons report a type and a choice; only onItemMulViewClick does anything.
        orderLvAdapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }

            @Override
            public void onItemMulViewClick(int type, int choice, int position) {
                LogsUtil.normal("type=" + type + ",choice=" + choice);
                // type 为订单类型，choice 为该类型下点击的按钮
                final OrderAllSingleBean.DataEntity.DatasEntity orderInfo = (OrderAllSingleBean.DataEntity.DatasEntity) orderLvAdapter.getItem(position);
                m_id = orderInfo.getId() + "";

                pay_status = orderInfo.getPay_status()+"";

                if (type == 0) {
                    switch (choice) {
                        case 3://继续支付

                            // The payment screen gets the pay code, the id under both the order
                            // code and order id keys, the total as a double, and a flag marking it
                            // as coming from the order list.
                            Intent mIntent = new Intent(mContext, PaymentActivity.class);
                            mIntent.putExtra(Constant.CONFIG_INTENT_PAY_CODE, orderInfo.getPay_code());
                            mIntent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, m_id);//订单id
                            mIntent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, m_id + "");//订单id
                            // The total must parse as a number, e.g. "25.5" gives 25.5; a
                            // non-numeric string makes parseDouble throw out of this click
                            // handler.
                            mIntent.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, Double.parseDouble(orderInfo.getTotal_money()));
                            mIntent.putExtra(Constant.CONFIG_INTENT_ORDER_IS_FROM_ORDER,true);//标志来自订单
                            // Remaining pay time is over_time_long minus seconds since the last
                            // list reply, e.g. 900 - 30 = 870.
                            long des_time = over_time_long - seconds;
                            Log.i("TTLS", "m_id " + m_id + "OAFrag--剩余时间" + des_time + ",,,,seconds" + seconds + "" + ",,,over_time_long" + over_time_long);

                            mIntent.putExtra(Constant.CONFIG_INTENT_COUNTDOWN_TIME,des_time);//倒计时，还剩多少时间
                            // Request 133 with RESULT_OK makes onActivityResult reload the list.
                            startActivityForResult(mIntent,133);
                            break;

                        case 4://取消订单
                            // The last argument is the action string that onEventMainThread
                            // matches; here it sends the cancel request for m_id.
                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "订单取消后不可再恢复!", "CONFIRM_ORDER_CANCEL");
                            break;
                        default:
                            break;
                    }
                } else if (type == 1) {
                    switch (choice) {
                        case 1://申请退款
                            Intent mIntent = new Intent(mContext, OrderRefundApplyActivity.class);
                            // True marks a refund; type 5 choice 1 opens the same screen with
                            // false and the same money and id extras.
                            mIntent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, true);
                            mIntent.putExtra(Constant.CONFIG_INTENT_ORDER_MONEY, orderInfo.getTotal_money()+"");
                            mIntent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivityForResult(mIntent,133);
                            break;
                        case 4://提醒发货
                            // Only a toast is shown; no request is sent.
                            ToastUtil.DisplayToast(mContext, "提醒发货成功,切勿再次点击");
                            break;
                        default:
                            break;
                    }
                } else if (type == 2) {
                    switch (choice) {
                        case 4://确认收货
                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "确认收到物品?", "CONFIRM_ORDER_RECEPT");
                            break;
                        default:
                            break;
                    }
                } else if (type == 3) {
                    switch (choice) {
                        case 1:
                            Intent mIntent = new Intent(mContext, OrderAfterSaleActivity.class);
                            mIntent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            // Started without a result, so coming back from this screen does not
                            // reload the list.
                            startActivity(mIntent);
                            break;
                        case 2:
                            // Sends the check with the row's own id and the stored user's id and
                            // token; its reply comes back through getResult.
                            postIsRefundApplyOkApi(mUser.getmId(), mUser.getmToken(),orderInfo.getId()+"");
                            break;
                        case 3:
                            //评价晒单
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, orderInfo.getId()+"");
                            intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
                            // Request 146 does not pass the RESULT_OK and 133 check, so only a
                            // result code of 145 reloads the list after this screen.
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
                            Intent mIntent = new Intent(mContext, OrderAfterSaleActivity.class);
                            mIntent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivity(mIntent);
                            break;
                        case 2:
                            postIsRefundApplyOkApi(mUser.getmId(), mUser.getmToken(),orderInfo.getId()+"");
                            break;
                        case 4:
                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "您确认要删除该订单!", "CONFIRM_ORDER_DELETE");
                            break;
                        default:
                            break;
                    }
                } else if (type == 5) {
                    switch (choice) {
                        case 1://申请退单
                            Intent mIntent = new Intent(mContext, OrderRefundApplyActivity.class);
                            mIntent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, false);
                            mIntent.putExtra(Constant.CONFIG_INTENT_ORDER_MONEY, orderInfo.getTotal_money()+"");
                            mIntent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivityForResult(mIntent, 133);
                            break;
                        case 3://删除
                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "您确认要删除该订单!", "CONFIRM_ORDER_DELETE");
                            break;
                        case 4://对服务不满意,评价
                            Intent intent = new Intent(mContext, OrderEvaActivity.class);
                            // Evaluation screen gets the id only, under request 133, so a
                            // RESULT_OK return reloads the list.
                            intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, m_id + "");
                            startActivityForResult(intent, 133);
                            break;
                        default:
                            break;
                    }
                } else if (type == 6) {
                    switch (choice) {
                        case 4:
                            //删除订单
                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "您确认要删除该订单!", "CONFIRM_ORDER_DELETE");
                            break;
                        default:
                            break;
                    }
                }else if (type == 7) {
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
            public void onItemSubViewClick(int position, int subView) {
            }
        });
    }

    //下拉刷新
    private void refresh() {
        // Without a user it only closes the pull indicator. Otherwise it clears the rows first,
        // because case 249 appends.
        if (mUser != null) {
            orderLvAdapter.clearAll();
            mPage = 1;
            mSize = 1000;
            getOrderListApi(mUser.getmId(), mUser.getmToken(), "", mPage, mSize);
        } else {
            // No request is made, so getResult will never close the pull indicator; this delayed
            // call closes it 200 ms later instead.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    //加载更多
    private void loadMore() {
        // Example: a total of 1500 with 1000 rows shown makes mPage 2, and that reply appends the
        // rest; at 1500 of 1500 the else branch shows the no-more-data toast.
        if (orderLvAdapter.getCount() < mTotalRecord) {
            mPage++;
            getOrderListApi(mUser.getmId(), mUser.getmToken(), "", mPage, mSize);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            // Closed the same way as in refresh's null-user branch, because no reply will reach
            // getResult.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void initView() {
        // Read again each time the page becomes visible and on EVENT_REFRESH_UI, so a change of
        // stored user is picked up.
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity ma = getActivity();
        // The list reloads only for request 133 with RESULT_OK, or for any request that returns
        // result code 145; other results leave the rows as they are.
        if (Activity.RESULT_OK == resultCode && requestCode == 133) {
            //调用一下查询接口
            LogsUtil.normal("ShopCarFragment.REQUESTCODE_NORMAL");
            refresh();
        }
        if (resultCode == 145) {
            refresh();
        }
    }

    /**
     * ViewPager切换页面时的回调方法，用setUserVisibleHint判断页面是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//可见
            isVisible = true;
            // The user is read before refresh, so a user stored since the last visit gets a
            // request.
            initView();
            // The hint can come before onCreateView, when the adapter and list view do not exist
            // yet; then onCreateView's own refresh covers the first load.
            if (orderLvAdapter != null) {
                refresh();
            }
        } else {
            isVisible = false;
        }
    }

    /**
     * greenrobot EventBus calls this on the main thread. Each action is tested on its own and only
     * while isVisible; the three CONFIRM actions send their request for the current m_id with the
     * stored user's id and token.
     */
    public void onEventMainThread(EventBean event) {
        LogsUtil.normal("OA.ShopCarFragment=" + event.getAction());
        //刷新订单列表
        if (event.getAction().equals("EVENT_REFRESH_ORDER_LIST") && isVisible) {
            refresh();
        }
        //重新读取用户信息
        if (event.getAction().equals("EVENT_REFRESH_UI") && isVisible) {
            initView();
        }
        //关闭当前页面
        if (event.getAction().equals("EVENT_JUMP_TO_SHOPCART") && isVisible) {
            // Finishes the host activity, not just this fragment.
            getActivity().finish();
        }
        //确认删除订单
        if (event.getAction().equals("CONFIRM_ORDER_DELETE") && isVisible) {
            getOrderDeleteApi(mUser.getmId(), mUser.getmToken(), m_id);
        }
        //确认取消订单
        if (event.getAction().equals("CONFIRM_ORDER_CANCEL") && isVisible) {
            getOrderCacelApi(mUser.getmId(), mUser.getmToken(), m_id);
        }
        //确认收货
        if (event.getAction().equals("CONFIRM_ORDER_RECEPT") && isVisible) {
            getOrderConfirmApi(mUser.getmId(), mUser.getmToken(), m_id);
        }
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // Every reply, whatever its code or content, closes the pull indicator first.
        base_lv.onRefreshComplete();// 把标志位置为false
        // Empty JSON objects become empty strings before parsing, e.g. {"data":{}} becomes
        // {"data":""}.
        String res = result.replace("{}", "\"\"");
        Log.i("TTLS", "result" + res);
        Gson gson = new Gson();

        //解析返回的json
        switch (requestCode) {
            // Codes 247, 248 and 250 are handled the same way. Code "000" shows the server's data
            // text in a success dialog and reloads; any other code shows a parse-error toast, and
            // any exception, including a null code, is caught and shown as a debug toast.
            case 247:
                try {
                    ReasultBean infom = gson.fromJson(res, ReasultBean.class);
                    if (infom != null && infom.getCode().equals("000")) {
                        //操作成功，返回状态码成功
                        DialogUtil.showSuccessDialog(mContext, infom.getData(), "EVENT_EMPTY");
                        refresh();
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;

            case 249:
                try {
                    // The parsed reply is kept in the data field.
                    data = gson.fromJson(res, OrderAllSingleBean.class);// 返回所有历史请求集合
                    if (data != null) {
                        // Rows are appended, not replaced; refresh clears them beforehand, so a
                        // pull-up page adds to the rows already shown.
                        orderLvAdapter.addAll(data.getData().getDatas());
                        mTotalRecord = data.getData().getTotalRecord();
                        if (mTotalRecord == 0) {
                            ToastUtil.DisplayToast(mContext, "当前无数据~~");

                        }
                        // Restarts the count, so the countdown given to payment is measured from
                        // this reply.
                        seconds=0;//重新请求的时候，计时清零
                        // 判断当前是否有订单
                        if (data.getData().getDatas().size() == 0) {
                            base_noorder_linear.setVisibility(View.VISIBLE);
                        } else {
                            base_noorder_linear.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;

            case 248:
                try {
                    ReasultBean infom = gson.fromJson(res, ReasultBean.class);
                    if (infom != null && infom.getCode().equals("000")) {
                        //操作成功，返回状态码成功
                        DialogUtil.showSuccessDialog(mContext, infom.getData(), "EVENT_EMPTY");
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
                    ReasultBean infom = gson.fromJson(res, ReasultBean.class);
                    if (infom != null && infom.getCode().equals("000")) {
                        //操作成功，返回状态码成功
                        DialogUtil.showSuccessDialog(mContext, infom.getData(), "EVENT_EMPTY");
                        refresh();
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;

            // 263 and 264 differ only in the refund flag. Any body that parses, whatever its code,
            // opens the refund screen for m_id without waiting for a result.
            case 263:
                try {
                    ReasultBean infom = gson.fromJson(res, ReasultBean.class);
                    if (infom != null ) {
                        Intent mIntent = new Intent(mContext, OrderRefundApplyActivity.class);
                        mIntent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, true);
                        mIntent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                        startActivity(mIntent);

                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;

            case 264:
                try {
                    ReasultBean infom = gson.fromJson(res, ReasultBean.class);
                    if (infom != null ) {
                        Intent mIntent = new Intent(mContext, OrderRefundApplyActivity.class);
                        mIntent.putExtra(Constant.CONFIG_INTENT_IS_REFUND, false);
                        mIntent.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                        startActivity(mIntent);
                    }
                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                }
                break;

            case 405:
                try {
                    // The failure text is the string under "data". A reply without it throws
                    // JSONException, which only prints a stack trace, and no dialog is shown.
                    if (res != null) {
                        JSONObject obj;
                        try {
                            obj = new JSONObject(res);
                            String tips = obj.getString("data");
                            DialogUtil.showFailureDialog(mContext, tips);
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
            default:
                break;
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled Timer accepts no further tasks, and this field is created once for each
        // fragment instance. Unregistering pairs with the register in onCreateView.
        timer.cancel();
        EventBus.getDefault().unregister(this);
    }
}
