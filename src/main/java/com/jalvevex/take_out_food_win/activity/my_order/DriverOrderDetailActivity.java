/*
 * Shows one delivery order's details. onCreate binds views, reads the order code from the intent
 * and requests the order detail. getResult treats reply type 201 as that detail: updataView fills
 * the order fields, and if the order names a logistics company, the name is mapped to a code
 * through two parallel resource arrays and a tracking request follows, whose type 254 reply fills
 * the logistics fields. The flags isOnlyRereshGoods and isBackRefresh connect a reload after a
 * child screen returns request 133 with result 145, which is reported back when the user leaves.
 */
package com.jalvevex.take_out_food_win.activity.my_order;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ArrowKeyMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.adpter.LogisticsInfoLvAdapter;
import com.jalvevex.take_out_food_win.bean.LogisticsDetailBean;
import com.jalvevex.take_out_food_win.bean.OrderDetailBean2;
import com.jalvevex.take_out_food_win.bean.OrderDriverDetailBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Relies on BaseActivity for the title bar, the progress dialog, the two API calls and the
 * getResult callback.
 */
public class DriverOrderDetailActivity extends BaseActivity {

    @BindView(R.id.order_info_freight_tv)
    TextView order_info_freight_tv;
    @BindView(R.id.order_other_discount_tv)
    TextView order_other_discount_tv;
    @BindView(R.id.order_number_tv)
    TextView order_number_tv;
    @BindView(R.id.order_time_tv)
    TextView order_time_tv;
    @BindView(R.id.order_start_address_tv)
    TextView order_start_address_tv;
    @BindView(R.id.order_end_address_tv)
    TextView order_end_address_tv;
    @BindView(R.id.order_remark_tv)
    TextView order_remark_tv;
    @BindView(R.id.address_name_tv)
    TextView address_name_tv;
    @BindView(R.id.address_phone_tv)
    TextView address_phone_tv;
    @BindView(R.id.address_detail_tv)
    TextView address_detail_tv;
    @BindView(R.id.pay_type_tv)
    TextView pay_type_tv;
    @BindView(R.id.pay_info_tv1)
    TextView pay_info_tv1;
    @BindView(R.id.pay_info_tv2)
    TextView pay_info_tv2;
    @BindView(R.id.logistics_name_tv)
    TextView logistics_name_tv;
    @BindView(R.id.logistics_code_tv)
    TextView logistics_code_tv;
    @BindView(R.id.base_sv)
    ScrollView base_sv;
    @BindView(R.id.base_linear)
    LinearLayout base_linear;
    @BindView(R.id.logistics_tip_tv)
    TextView logistics_tip_tv;
    @BindView(R.id.rider_info_mobile_tv)
    TextView rider_info_mobile_tv;



    private List<LogisticsDetailBean.DataEntity.InfosEntity> logisList = new ArrayList<LogisticsDetailBean.DataEntity.InfosEntity>();
    private LogisticsInfoLvAdapter logisticsInfoLvAdapter = null;
    private String[] statusArray = {"已接单", " 正在配货","配送中","已完成"};
    private List<String> statusList = new ArrayList<>();
    private TextView[] posTvArray = new TextView[4];   //图标
    private TextView[] statusTvArray = new TextView[4];//文字
    private List<OrderDetailBean2.DataBean.GoodsInfoBean> datasEntityList = new ArrayList<OrderDetailBean2.DataBean.GoodsInfoBean>();
    private User mUser = null;
    /**
     * Read from the intent, defaulting to 0 when the extra is absent.
     */
    int evaluate_flag;
    /**
     * Replaced in loadIntent by the order code extra; getStringExtra gives null if the caller did
     * not pass one.
     */
    private String m_orderId = "";//订单id
    /**
     * Holds the server's pay status after updataView and decides which payment fields are filled.
     */
    private String m_type = "";//订单支付状态
    /**
     * When true, the next updataView call only clears the flag and returns, leaving the shown
     * fields unchanged.
     */
    private Boolean isOnlyRereshGoods = false;  //是否只刷新商品列表
    private Boolean m_isScroll = false;
    private Boolean isFanxian = false;  //是否是返现
    private String m_goodId = "";
    /**
     * Created at the end of onCreate. Only message 1 is handled, which scrolls the page to its
     * bottom.
     */
    private Handler mHander = null;
    /**
     * Set when a child screen reports a change, so both the toolbar back and the back key return
     * result 145.
     */
    private Boolean isBackRefresh = false;  //返回时是否刷新列表
    private String mFromPay;  //点击支付过来的
    /**
     * logisCodes and logisCompanys are filled from the exp_no and exp_name arrays in the same
     * order. Index i of one matches index i of the other, which getLogiCompanyCode relies on.
     */
    private List<String> logisCodes = new ArrayList<>();   //物流公司编码列表
    private List<String> logisCompanys = new ArrayList<>();//物流公司名称列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uncompleted_driver_order_detail2);
        // Binding must come before initView, because initView configures order_remark_tv.
        ButterKnife.bind(this);
        initBaseView();       //将base布局初始化展示出
        setBaseTitle(getResources().getString(R.string.order_uncompleted_detail), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        // loadIntent must follow initView, since loadData reads mUser, which initView loads.
        loadIntent();
        initAdapter();
        mHander = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //滚动到底部
                if (msg.what == 1) {
                    base_sv.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }

        };
    }

    private void initData() {
        String[] array = new String[]{"RESERVED", "DISTRIBUTING", "ACCEPTED", "PICKUP", "ARRIVE_FC", "ARRIVE_GC", "RETURN_FC", "RETURN_POSTMAN", "FINISHED",};

        List<LogisticsDetailBean.DataEntity.InfosEntity> sd = new ArrayList<>();

        for (int i = 0; i < 1; i++) {
            sd.add(new LogisticsDetailBean.DataEntity.InfosEntity("2016-8-18","13000000000"));
        }

        logisticsInfoLvAdapter.addAll(sd);
    }

    //初始化控件
    private void initView() {
        Collections.addAll(logisCodes, getResources().getStringArray(R.array.exp_no));
        Collections.addAll(logisCompanys, getResources().getStringArray(R.array.exp_name));
        // Supplies the id and token used in both API requests.
        mUser = SharePreferenceUtils.getInstance(this).getUser();//获取用户信息

        // API 11 and later can make the remark selectable directly. Older versions get the same
        // effect from focus, long click, arrow-key movement and a spannable buffer.
        if (Build.VERSION.SDK_INT >= 11) {
            //android的版本大于等于11
            order_remark_tv.setTextIsSelectable(true);
        } else {
            order_remark_tv.setFocusableInTouchMode(true);
            order_remark_tv.setFocusable(true);
            order_remark_tv.setClickable(true);
            order_remark_tv.setLongClickable(true);
            order_remark_tv.setMovementMethod(ArrowKeyMovementMethod.getInstance());
            // Re-sets the current text as SPANNABLE so that selection spans can be applied to it.
            order_remark_tv.setText(order_remark_tv.getText(), TextView.BufferType.SPANNABLE);
        }


    }

    //刷新View控件

    private void updataView(OrderDriverDetailBean.DataBean dataBean) {
        // Used for the reload after request 133: the flag skips one UI refresh and is cleared, so
        // later replies update the view again.
        if (isOnlyRereshGoods) {
            LogsUtil.normal("updataView...1");
            isOnlyRereshGoods = false;
            return;
        }
        LogsUtil.normal("updataView...2");
        //设置订单创建时间
        order_time_tv.setText(dataBean.getOrder_info().getCreate_time());
        //设置订单起点地址
        order_start_address_tv.setText(dataBean.getOrder_info().getBegin_address());
        //设置订单终点地址
        order_end_address_tv.setText(dataBean.getOrder_info().getEnd_address());
        //设置订单公里数
        order_info_freight_tv.setText(dataBean.getOrder_info().getDistance()+"km");
        // Kept in a field so callRiderMobile can dial the same number later.
        riderMobile = dataBean.getRider_info().getRider_mobile();
        rider_info_mobile_tv.setText("骑手电话" + riderMobile );
        //订单编号
        order_number_tv.setText(dataBean.getOrder_info().getPay_code());
        //配送备注
        order_remark_tv.setText(dataBean.getOrder_info().getRemark());
             // Other discount is shown as a negative yuan amount, e.g. 5 becomes "-¥5".
             order_other_discount_tv.setText("-¥" + dataBean.getOrder_info().getOther_discount());
        m_type = dataBean.getOrder_info().getPay_status();
        // For an unpaid order only pay_type_tv changes. Otherwise the pay method and the total are
        // shown, e.g. a total of 28.5 becomes "28.5元".
        if (m_type.equals("未支付")) {
            pay_type_tv.setText("尚未支付");
        } else {
            pay_type_tv.setText(dataBean.getOrder_info().getPay_method());//支付方式
            String momoey = "" + dataBean.getOrder_info().getTotal_money();
            pay_info_tv2.setText(momoey + "元");//支付总价
        }

        if (m_isScroll) {
            LogsUtil.normal("滚动到底部");
            // Message 1 reaches the Handler created in onCreate, which scrolls to the bottom.
            mHander.sendEmptyMessageDelayed(1, 200);
        }
    }

    //获取上个页面传递的intent
    private void loadIntent() {
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);
        evaluate_flag=getIntent().getIntExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG,0);
        mFromPay = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_FROM_PAY);
        // Starts the request at once, which is why mUser must already be loaded.
        loadData();
    }

    //加载，获取订单详情
    private void loadData() {

        // The dialog is closed in getResult when the reply arrives.
        showProcessDialog();
        getOrderDetailInfoApi(mUser.getmId(), mUser.getmToken(), m_orderId);
    }

    //回调，返回订单详情页采用
    @OnClick(R.id.top_back_iv)
    public void topBack() {
        // Result 145 is set only after a child screen reported a change. Otherwise finish leaves
        // the caller with the default canceled result.
        if (isBackRefresh) {
            setResult(145);
        }
        finish();
    }

    private String riderMobile ;//骑手电话号码
    @OnClick(R.id.rider_info_mobile_iv)
    public void callRiderMobile() {
        DialogUtil.showDialDialog(this, riderMobile);
    }

    //重写物理键盘回调,返回订单详情页采用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key like topBack, so both exits report the same result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBackRefresh) {
                LogsUtil.normal("onKeyDown.isBackRefresh");
                setResult(145);
            }
            this.finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Only RESULT_OK with request 133 reloads: goods-only mode skips updataView once, and
        // isBackRefresh makes leaving report 145.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 133:
                    //需要先刷新物品列表
                    isOnlyRereshGoods = true;
                    isBackRefresh = true;
                    loadData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Each request opened the dialog, so every reply closes it first.
        closeProcessDialog();
        Gson gson = new Gson();
        //当返回的结果为空的时候，给相应的值
        String isParse = result.replace("{}", "\"\"");
        Log.i("TTLL", "result" + isParse + "type" + type);


        //获取订单详情的返回的请求结果
        if (type == 201) {
            try {
                OrderDriverDetailBean mOrderInfoBean = gson.fromJson(isParse, OrderDriverDetailBean.class);

                // Gson returns null for empty input, which skips all updates.
                if (mOrderInfoBean != null) {
                    updataView(mOrderInfoBean.getData());
                    String companys = mOrderInfoBean.getData().getOrder_info().getLogistics_company();
                    // An order without a logistics company stops here, so no tracking request is
                    // sent.
                    if (companys.isEmpty()) {
                        return;
                    }
                    // An unknown company name yields "" as the code.
                    companys = getLogiCompanyCode(logisCompanys, logisCodes, companys);
                    // Reopened for the tracking request; its type 254 reply closes it at the top
                    // of getResult.
                    showProcessDialog();
                     getLogisticsInformationInfoApi(mUser.getmId(), mUser.getmToken(),companys,mOrderInfoBean.getData().getOrder_info().getLogistics_no());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        /**
         * 物流列表
         */
        if (type == 254) {

            try {
                JSONObject responseJson;
                responseJson = new JSONObject(isParse);
                // A reply without "code" is logged as a data error. Only "000" counts as success.
                if (responseJson.has("code")) {
                    String code = responseJson.getString("code");

                    String data = responseJson.getString("data");
                    if (code.equals("000")) {
                        LogisticsDetailBean logisticsDetailBean = gson.fromJson(isParse, LogisticsDetailBean.class);
                        if (data != null) {
                            Log.i("TTLS","获取到的物流信息" + data);
                            String no = logisticsDetailBean.getData().getNo();//物流公司编号
                            String company = logisticsDetailBean.getData().getCompany(); //物流公司

                            // If both company and number are null, the tip is shown. Otherwise the
                            // company and number are displayed, and INVISIBLE hides the tip while
                            // keeping its space.
                            if (company == null && no == null) {
                                //快递信息为空

                                logistics_tip_tv.setVisibility(View.VISIBLE);
                            } else {
                              logistics_name_tv.setText(company);
                                logistics_code_tv.setText(no);


                                logistics_tip_tv.setVisibility(View.INVISIBLE);
                                logisticsInfoLvAdapter.addAll(logisticsDetailBean.getData().getInfos());


                            }
                        }
                    }

                } else {
                    LogsUtil.error("数据异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogsUtil.error("isParse.Error=" + e.getMessage());
            }
        }



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initAdapter() {
    }

    /**
     * Maps a company name to the code at the same index, e.g. a name at index 2 returns
     * codes.get(2). An absent name gives indexOf -1, get throws, and the catch returns "".
     */
    private String getLogiCompanyCode(List<String> logisCompany, List<String> codes, String name) {
        String code = null;
        try {
            code = codes.get(logisCompany.indexOf(name));
            return code;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


}
