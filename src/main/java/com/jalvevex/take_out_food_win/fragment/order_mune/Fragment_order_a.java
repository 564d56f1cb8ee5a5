/*
 * Shows the user's orders in a pull-to-refresh list and turns taps on row buttons into network
 * calls, new screens or confirmation dialogs. Pulling down calls refresh, which asks for page 1
 * with a page size of 1000, and pulling up calls loadMore. Every reply arrives in getResult with a
 * numeric code, which either fills the adapter or, after a successful order action, reloads the
 * list. Each confirmation dialog carries an action string that onEventMainThread matches, and that
 * handler acts on the m_id stored by the last row tap, so a tap must come before its event. Events
 * are handled only while isVisible is true.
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
import com.jalvevex.take_out_food_win.activity.interfaces.GetResultCallBack;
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
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.pay.PaymentActivity;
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
 * description: 全部订单
 */
public class Fragment_order_a extends BaseFragment {

    /**
     * Supplies the id and token passed to every order API call below.
     */
    private User mUser = null;

    private  OrderLvAdapter orderLvAdapter;
    /**
     * Id of the most recently tapped order. The tap handler sets it and the delete, cancel and
     * confirm event handlers read it, and each new tap overwrites it.
     */
    private String m_id="";
    private int mPage = 1;
    /**
     * refresh resets this to 1000, so loadMore asks for a second page only when the server reports
     * more than 1000 records.
     */
    private int mSize = 1000;
    /**
     * Total record count from the last list reply. loadMore compares the adapter's row count
     * against it.
     */
    private int mTotalRecord = 0;
    /**
     * Mirrors the visibility hint. Every action in onEventMainThread is gated on it, so only the
     * visible fragment reacts to shared events.
     */
    private Boolean isVisible=false;
    /**
     * Handed to the adapter when it is built. The fragment's code changes rows only through
     * adapter calls, never through this list directly.
     */
    private  List<OrderAllSingleBean.DataEntity.DatasEntity> orderAllBean = new ArrayList<OrderAllSingleBean.DataEntity.DatasEntity>();
    private OrderAllSingleBean data=null;
    private Context mContext;
    private Handler mHander;

    long over_time_long;
    /**
     * Subtracted from over_time_long to give the countdown sent to the payment screen, and reset
     * to 0 whenever a list reply with code 249 is parsed.
     */
    private int seconds = 0;

    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;


    @BindView(R.id.base_noorder_linear)
    LinearLayout base_noorder_linear;

    /**
     * Set by refresh and cleared by loadMore, this flag decides whether a list reply replaces the
     * rows or is appended to them.
     */
    boolean isRefresh=false;

    String pay_status;



    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index_order_all, container, false);

        // Binding must happen before initAdapter and initLisener, because both dereference
        // base_lv.
        ButterKnife.bind(this,view);
        mContext = getActivity();
        // Registration happens on each view creation and is paired with the unregister in
        // onDestroyView, so a recreated view registers again.
        EventBus.getDefault().register(this);
        initAdapter();
        initLisener();
        LogsUtil.normal("是否可见onCreateView");
        return view;
    }
    private void initView() {
        // Until this runs or EVENT_REFRESH_ORDER_LIST arrives, mUser is null and refresh() requests
        // nothing.
        mUser = SharePreferenceUtils.getInstance(mContext).getUser();
    }

    /**
     * Builds the adapter over orderAllBean and dispatches row button taps on the (type, choice)
     * pair the adapter reports. Any pair not listed below does nothing. Every tap first records
     * the order's id in m_id and its pay status in pay_status.
     */
    private void initAdapter(){
        orderLvAdapter  = new OrderLvAdapter(mContext,orderAllBean);
        base_lv.setAdapter(orderLvAdapter);
        orderLvAdapter.setItemClickListener(new ItemMoreClickListener() {
            @Override
            public void onItemMulViewClick(int type, int choice, int position) {
                LogsUtil.normal("type="+type+",choice="+choice);
               final OrderAllSingleBean.DataEntity.DatasEntity  bean= (OrderAllSingleBean.DataEntity.DatasEntity) orderLvAdapter.getItem(position);
                m_id=""+bean.getId();
                pay_status=""+ bean.getPay_status();
                if (type==0){
                    switch (choice){
                        case 3 :

                            // Payment opens only when the shop check returns data "ok". Any other
                            // text is shown as a toast. If the JSON cannot be read, a parse error
                            // toast appears.
                            AppClient.getShopRunningTime("","",""+ bean.getShop_id(), new GetResultCallBack() {
                                @Override
                                public void getResult(String result, int code) {

                                    String data = "";
                                    try {
                                        JSONObject json = new JSONObject(result);
                                        data = json.getString("data");
                                    } catch (JSONException e) {
                                        data = "数据解析异常!";
                                        e.printStackTrace();
                                    }

                                    if ("ok".equals(data)){

                                        Intent itop=new Intent(mContext, PaymentActivity.class);
                                        itop.putExtra(Constant.CONFIG_INTENT_PAY_CODE, bean.getPay_code());
                                        itop.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, ""+bean.getId());
                                        itop.putExtra(Constant.CONFIG_INTENT_ORDER_ID, ""+bean.getId());
                                        // total_money must parse as a double, otherwise
                                        // parseDouble throws inside this network callback.
                                        itop.putExtra(Constant.CONFIG_INTENT_PAY_MONEY, Double.parseDouble(bean.getTotal_money()));
                                        itop.putExtra(Constant.CONFIG_INTENT_ORDER_IS_FROM_ORDER, true);
                                        // The countdown passed on is over_time_long minus seconds,
                                        // for example 900 minus 0 gives 900.
                                        long time =  over_time_long-seconds;
                                        Log.i("TTLS","m_id "+m_id+"OAFrag--剩余时间"+time + ",,,,seconds" + seconds + ",,,over_time_long" + over_time_long);
                                        itop.putExtra(Constant.CONFIG_INTENT_COUNTDOWN_TIME, time);
                                        // Request code 133 makes onActivityResult reload the list
                                        // when this screen returns RESULT_OK.
                                        startActivityForResult(itop,133);
                                    }else {
                                        ToastUtil.DisplayToast(mContext,data );
                                    }

                                }
                            });



                            break;
                        case 4:
                            // onEventMainThread matches the same action string and cancels the
                            // order stored in m_id.
                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "订单取消后不可再恢复!", "CONFIRM_ORDER_CANCEL");
                            break;

                    }
                }else if (type==1){
                    switch (choice){
                        case 1:
                            Intent itop=new Intent(mContext,OrderRefundApplyActivity.class);
                            // Opens the same form as type 5 choice 1, which passes false here.
                            // Both are started with request code 133.
                            itop.putExtra(Constant.CONFIG_INTENT_IS_REFUND, true);
                            itop.putExtra(Constant.CONFIG_INTENT_ORDER_MONEY, ""+bean.getTotal_money());
                            itop.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivityForResult(itop, 133);
                            break;
                        case 4: //提醒发货
                            ToastUtil.DisplayToast(mContext, "提醒发货成功,切勿再次点击");
                            break;
                    }

                } else if (type==2){
                    switch (choice){
                        case 4:

                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "确认收到物品?", "CONFIRM_ORDER_RECEPT");

                            break;

                    }


                }else if (type==3){
                    switch (choice){
                        case 1: //申请退款
                            Intent itop=new Intent(mContext,OrderAfterSaleActivity.class);
                            itop.putExtra(Constant.CONFIG_INTENT_ID,m_id);
                            startActivity(itop);
                            break;
                        case 2: //确认退款

                            // Uses the user's id and token, so mUser must already be loaded when
                            // this row is tapped.
                            postIsRefundApplyOkApi(mUser.getmId(), mUser.getmToken(), ""+bean.getId());

                            break;
                        case 3: //去评价
                            Intent itogo=new Intent(mContext,OrderDetailActivity.class);
                            itogo.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, ""+bean.getId());
                            itogo.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);

                            // onActivityResult does not check request code 146, so returning from
                            // the detail screen does not reload the list.
                            startActivityForResult(itogo, 146);
                            break;

                        case 4: //删除订单

                            // The same delete action string is used for types 3, 4, 5 and 6. Each
                            // is resolved against m_id when the matching event arrives.
                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "您确认要删除该订单!","CONFIRM_ORDER_DELETE");

                            break;
                    }


                }else if (type==4){
                    switch (choice){
                        case 1: //申请退款
                            Intent itop=new Intent(mContext,OrderAfterSaleActivity.class);
                            itop.putExtra(Constant.CONFIG_INTENT_ID,m_id);
                            startActivity(itop);
                            break;
                        case 2: //确认退款
                            postIsRefundApplyOkApi(mUser.getmId(), mUser.getmToken(), ""+bean.getId());
                            break;

                        case 4: //删除订单
                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "您确认要删除该订单!","CONFIRM_ORDER_DELETE");

                            break;
                    }

                }else if (type==5){

                    switch (choice){
                        case 1:
                            Intent itop=new Intent(mContext,OrderRefundApplyActivity.class);
                            itop.putExtra(Constant.CONFIG_INTENT_IS_REFUND, false);
                            itop.putExtra(Constant.CONFIG_INTENT_ORDER_MONEY, ""+bean.getTotal_money());
                            itop.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                            startActivityForResult(itop, 133);
                            break;
                        case 3://删除订单

                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "您确认要删除该订单!","CONFIRM_ORDER_DELETE");

                            break;
                        case 4://去评价
                           Intent itop2=new Intent(mContext, OrderEvaActivity.class);
                            itop2.putExtra(Constant.CONFIG_INTENT_ORDER_ID, ""+m_id);
                            // Started with request code 133, so a RESULT_OK return reloads the
                            // list.
                            startActivityForResult(itop2, 133);

                            break;
                    }

                }else if (type ==6){
                    switch (choice){
                        case 4://删除订单

                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "您确认要删除该订单!","CONFIRM_ORDER_DELETE");

                            break;

                    }

                }else if (type==7){//订单取消
                    switch (choice) {
                        case 4:
                            DialogUtil.showDeleteDialog(mContext, "温馨提示", "订单取消后不可再恢复!", "CONFIRM_ORDER_CANCEL");
                            break;
                    }

                }


            }

            @Override
            public void onItemSubViewClick(int position,int id) {

            }

            @Override
            public void onItemClick(View view,int position) {
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only for request code 133 with RESULT_OK. Cancelled results and
        // other request codes leave the rows unchanged.
        if (requestCode== 133&&resultCode==Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible=true;
        } else {
            isVisible=false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserVisibleHint();

    }

    /**
     * EventBus calls this on the main thread for each posted EventBean because of the method's
     * name. The three CONFIRM_ actions act on m_id using mUser's credentials.
     */
    public void onEventMainThread(EventBean event) {
       LogsUtil.normal("OA.ShopCarFragment=" + event.getAction()+"isVisible"+isVisible);
        if (event.getAction().equals("EVENT_REFRESH_ORDER_LIST")&&isVisible) {
            mUser= SharePreferenceUtils.getInstance(mContext).getUser();
            refresh();
        }
        if (event.getAction().equals("EVENT_REFRESH_UI")&&isVisible) {
            initView();
        }
        //关闭订单页面
        if (event.getAction().equals("EVENT_JUMP_TO_SHOPCART")&&isVisible) {
                // Closes the host activity, which takes this fragment with it.
                getActivity().finish();
        }

        if (event.getAction().equals("CONFIRM_ORDER_DELETE")&&isVisible){
            getOrderDeleteApi(mUser.getmId(),mUser.getmToken(),m_id);
        }

        if (event.getAction().equals("CONFIRM_ORDER_CANCEL")&&isVisible){
            getOrderCacelApi(mUser.getmId(),mUser.getmToken(),m_id);
        }

        if (event.getAction().equals("CONFIRM_ORDER_RECEPT")&&isVisible){
            getOrderConfirmApi(mUser.getmId(),mUser.getmToken(),m_id);
        }

    }

    private void initLisener() {
        // BOTH enables pulling in both directions: down reaches refresh and up reaches loadMore.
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
    /**
     * Restarts paging at page 1 with size 1000 and marks the coming reply as a replacement. With
     * no user, nothing is requested and the pull indicator is stopped after 200 ms.
     */
    private void refresh() {
        if (mUser!=null){
            isRefresh=true;
            mPage=1;
            mSize=1000;
            getOrderListApi(mUser.getmId(), mUser.getmToken(), "", mPage, mSize);
        }else{
            base_lv.postDelayed(new Runnable() {

                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }
    /**
     * Asks for the next page only while the adapter holds fewer rows than mTotalRecord. For
     * example, 1000 rows against a total of 1200 requests page 2, while 1000 against 1000 shows
     * the no-more-data toast and stops the indicator after 200 ms.
     */
    private void loadMore() {
        if (orderLvAdapter.getCount() < mTotalRecord) {
            isRefresh=false;
            mPage++;
            getOrderListApi(mUser.getmId(), mUser.getmToken(), "", mPage, mSize);
        } else {
            ToastUtil.DisplayToast(getActivity(), "无更多数据!");
            base_lv.postDelayed(new Runnable() {

                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    @Override
    public void getResult(String result, int code) {
        super.getResult(result, code);
        base_lv.onRefreshComplete();

        // isRefresh stays true after a refresh until the next loadMore; only list pages clear the
        // rows first.
        if(isRefresh&&code==249){
            LogsUtil.normal("刷下结束");
            orderLvAdapter.clearAll();
        }else{
            LogsUtil.normal("加载更多结束");
        }

        // Every "{}" substring becomes an empty string literal, so an empty object such as
        // "data":{} reaches Gson as "data":"".
        String   json = result.replace("{}","\"\"");
        Log.i("TTLS","result"+json);
        Gson gson = new Gson();
        try {
            switch (code){
                case 249:
                    try {
                        data=gson.fromJson(json,OrderAllSingleBean.class);

                        if (data!=null) {
                            // Rows are appended after any clearing done above, so a refresh
                            // replaces the list and a load-more extends it.
                            orderLvAdapter.addAll(data.getData().getDatas());

                            mTotalRecord=data.getData().getTotalRecord();
                            if (mTotalRecord==0) {
                                ToastUtil.DisplayToast(mContext,"当前无数据~~");
                            }

                            seconds = 0;

                            // The empty-state view follows only the size of this reply's page, not
                            // the number of rows already in the adapter.
                            if (data.getData().getDatas().size()==0){
                                base_noorder_linear.setVisibility(View.VISIBLE);
                            }else {
                                base_noorder_linear.setVisibility(View.GONE);
                            }

                        }
                    } catch (Exception e) {
                        // This inner catch handles a malformed list reply with the same debug
                        // toast the outer catch uses.
                        ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                        e.printStackTrace();
                    }
                    break;

                case 247:
                    ReasultBean rsBean3=gson.fromJson(json,ReasultBean.class);
                    // equals is called on getCode, so a reply without a code throws and is
                    // reported by the outer catch.
                    if (rsBean3!=null&&rsBean3.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, rsBean3.getData(), "EVENT_EMPTY");
                        refresh();
                    }else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                    break;
                case 248:
                    ReasultBean rsBean4=gson.fromJson(json,ReasultBean.class);
                    if (rsBean4!=null&&rsBean4.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, rsBean4.getData(), "EVENT_EMPTY");
                        refresh();
                    }else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                    break;
                case 250:
                    ReasultBean rsBean6=gson.fromJson(json,ReasultBean.class);
                    if (rsBean6!=null&&rsBean6.getCode().equals("000")) {
                        DialogUtil.showSuccessDialog(mContext, rsBean6.getData(), "EVENT_EMPTY");
                        refresh();
                    }else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                    break;

                case 263://跳转到申请退款界面
                    ReasultBean rsBean2=gson.fromJson(json,ReasultBean.class);
                    // Opens the refund form whenever the reply parses, without checking its code.
                    // m_id identifies the order.
                    if (rsBean2!=null) {
                        Intent itop2=new Intent(mContext,OrderRefundApplyActivity.class);
                        itop2.putExtra(Constant.CONFIG_INTENT_IS_REFUND, true);
                        itop2.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                        startActivity(itop2);
                    }
                    break;

                case 264://跳转到申请退款界面
                    ReasultBean rsBean5=gson.fromJson(json,ReasultBean.class);
                    if (rsBean5!=null) {
                        Intent itop3=new Intent(mContext,OrderRefundApplyActivity.class);
                        // Same as code 263 except that IS_REFUND is false.
                        itop3.putExtra(Constant.CONFIG_INTENT_IS_REFUND, false);
                        itop3.putExtra(Constant.CONFIG_INTENT_ID, m_id);
                        startActivity(itop3);
                    }
                    break;

                case 405://只解析返回的data字段
                    if (json!=null) {
                        try {
                            new JSONObject(json).getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                    break;
            }
        } catch (Exception e) {
            ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register made in onCreateView, and onDestroy repeats the unregister.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
