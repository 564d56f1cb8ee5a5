/*
 * Shows the detail screen for one order. On creation it reads the order code, evaluate flag and
 * from-pay marker from the launching Intent, then calls getOrderDetailInfoApi; when getResult gets
 * the type 201 reply, it fills the address, order, payment and goods views. If that reply names a
 * logistics company, the name is mapped to a code through two parallel resource arrays and a
 * second request is sent, and its type 254 reply fills the tracking list. When the evaluation
 * screen returns RESULT_OK, only the goods list is reloaded and going back reports result 145.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.base.MainActivity;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.GoodsItemLvAdapter2;
import com.jalvevex.take_out_food_win.adpter.LogisticsInfoLvAdapter;
import com.jalvevex.take_out_food_win.bean.LogisticsDetailBean;
import com.jalvevex.take_out_food_win.bean.OrderDetailBean2;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.selfview.GlideCircleTransform;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class OrderDetailActivity2 extends BaseActivity {
    @BindView(R.id.shop_img_info_iv)
    ImageView shop_img_info_iv;
    @BindView(R.id.order_info_freight_tv)
    TextView order_info_freight_tv; //运费
    @BindView(R.id.order_other_discount_tv)
    TextView order_other_discount_tv; //卖家给予的折扣
    @BindView(R.id.order_status_tv)
    TextView order_status_tv;
    @BindView(R.id.logistics_status_tv)
    TextView logistics_status_tv;
    @BindView(R.id.goods_status_tv)
    TextView goods_status_tv;
    @BindView(R.id.order_number_tv)
    TextView order_number_tv;
    @BindView(R.id.order_time_tv)
    TextView order_time_tv;
    @BindView(R.id.order_remark_tv)
    TextView order_remark_tv; //备注

    @BindView(R.id.address_name_tv)
    TextView address_name_tv; //收货人姓名
    @BindView(R.id.address_phone_tv)
    TextView address_phone_tv; //收货人电话
    @BindView(R.id.address_detail_tv)
    TextView address_detail_tv; //收货地址

    @BindView(R.id.pay_type_tv)
    TextView pay_type_tv; //付款方式
    @BindView(R.id.pay_info_tv1)
    TextView pay_info_tv1; //已优惠信息
    @BindView(R.id.pay_info_tv2)
    TextView pay_info_tv2; //总价

    @BindView(R.id.logistics_name_tv)
    TextView logistics_name_tv; //物流公司名称
    @BindView(R.id.logistics_code_tv)
    TextView logistics_code_tv; //物流编号
    @BindView(R.id.goods_lv)
    ListView goods_lv;
    @BindView(R.id.base_sv)
    ScrollView base_sv;
    @BindView(R.id.base_linear)
    LinearLayout base_linear;
    @BindView(R.id.logistics_tip_tv)
    TextView logistics_tip_tv;

    /**
     * Read by loadIntent with a default of 0; initAdapter builds the goods adapter with true only
     * when the value is exactly 1.
     */
    int evaluate_flag;
    private String mFromPay; //标记  是否从支付界面过来
    /**
     * Backing list handed to LogisticsInfoLvAdapter in initAdapter; tracking entries from the type
     * 254 reply are appended through that adapter.
     */
    private List<LogisticsDetailBean.DataEntity.InfosEntity> logisList = new ArrayList<>();
    private LogisticsInfoLvAdapter logisticsInfoLvAdapter = null;
    @BindView(R.id.logistics_lv)
    ListView logistics_lv;
    private String[] statusArray = new String[]{"已接单", " 正在配货", "配送中", "已完成"};
    private List<String> statusList = new ArrayList<>();
    private TextView[] posTvArray = new TextView[statusArray.length];
    private TextView[] statusTvArray = new TextView[statusArray.length];

    /**
     * Backing list for GoodsItemLvAdapter2; updataView fills it through the adapter's addAll and
     * clearAll.
     */
    private List<OrderDetailBean2.DataBean.GoodsInfoBean> datasEntityList = new ArrayList<>();
    private GoodsItemLvAdapter2 adapter = null;
    private User mUser = null;
    private String m_orderId = "";//接收上一页传过来的参数
    private String m_type = ""; //用于区分待支付状态
    /**
     * Set by onActivityResult and reset by updataView, so it covers exactly one reply; getResult
     * copies it before calling updataView.
     */
    private Boolean isOnlyRereshGoods = false; //单纯更新商品列表
    private Boolean m_isScroll = false; //是否滚动到底部
    private Boolean isFanxian = false; //是否是返现
    private String m_goodId = ""; // goods id
    private OrderDetailBean2.DataBean.GoodsInfoBean m_goodInfo = null;

    /**
     * Created at the end of onCreate and used only by updataView, which posts message 1 to scroll
     * the page to the bottom.
     */
    private Handler mHander = null;
    /**
     * Once true, both back paths call setResult(145) before finish().
     */
    private Boolean isBackRefresh = false; //返回时是否通知上一页刷新
    String url = "http://m.kuaidi100.com/index_all.html?type=%s&postid=%s"; //物流查询页面地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uncompleted_order_detail2);
        ButterKnife.bind(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.order_uncompleted_detail), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        // initView must run before loadIntent, because loadIntent starts loadData, which reads
        // mUser. initAdapter follows loadIntent, so evaluate_flag has already been read when the
        // goods adapter is chosen.
        initView();
        loadIntent();
        initAdapter();
        mHander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    base_sv.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        };
    }

    /**
     * Appends one entry with a fixed date and number to the logistics adapter, so initAdapter must
     * have run first.
     */
    private void initData() {
        String[] codeArray;
        codeArray = new String[]{"RESERVED", "DISTRIBUTING", "ACCEPTED", "PICKUP", "ARRIVE_FC", "ARRIVE_GC", "RETURN_FC", "RETURN_POSTMAN", "FINISHED"};
        List<LogisticsDetailBean.DataEntity.InfosEntity> list = new ArrayList<>(); //模拟数据
        for (int i = 0; i < 1; i++) {
            LogisticsDetailBean.DataEntity.InfosEntity entity = new LogisticsDetailBean.DataEntity.InfosEntity("2016-8-18", "10000000000");
            list.add(entity);
        }
        logisticsInfoLvAdapter.addAll(list);
    }

    private List<String> logisCodes = new ArrayList<>();
    private List<String> logisCompanys = new ArrayList<>();

    private void initView() {
        // The two arrays are read in parallel: the company at index i in logisCompanys has its
        // code at index i in logisCodes, which getLogiCompanyCode relies on.
        Collections.addAll(logisCodes, getResources().getStringArray(R.array.exp_no));
        Collections.addAll(logisCompanys, getResources().getStringArray(R.array.exp_name));
        mUser = SharePreferenceUtils.getInstance(OrderDetailActivity2.this).getUser();
        // From Honeycomb on, setTextIsSelectable makes the remark copyable. Older versions get the
        // same effect from focus, long-click, an arrow-key movement method and a spannable text
        // buffer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            order_remark_tv.setTextIsSelectable(true);
        } else {
            order_remark_tv.setFocusableInTouchMode(true);
            order_remark_tv.setFocusable(true);
            order_remark_tv.setClickable(true);
            order_remark_tv.setLongClickable(true);
            order_remark_tv.setMovementMethod(ArrowKeyMovementMethod.getInstance());
            order_remark_tv.setText(order_remark_tv.getText(), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Fills the views from one order-detail payload. In goods-only mode it replaces the goods list
     * and returns early; otherwise it appends the goods and writes every order, address, price and
     * payment field.
     */
    private void updataView(OrderDetailBean2.DataBean bean) {
        if (isOnlyRereshGoods) {
            LogsUtil.normal("updataView...1");
            isOnlyRereshGoods = false;
            // Clearing first keeps a reload from stacking a second copy of the goods under the
            // first.
            adapter.clearAll();
            adapter.addAll(bean.getGoods_info());
            return;
        }
        LogsUtil.normal("updataView...2");
        // The full path appends without clearing, so it assumes the goods list is still empty, as
        // on the first load.
        adapter.addAll(bean.getGoods_info());
        address_name_tv.setText(bean.getAddress_info().getName());
        address_phone_tv.setText(bean.getAddress_info().getMobile());
        address_detail_tv.setText("地址:" + bean.getAddress_info().getAddress());
        order_number_tv.setText(bean.getOrder_info().getCode());
        order_time_tv.setText(bean.getOrder_info().getCreate_time());
        order_remark_tv.setText(bean.getOrder_info().getRemark());
        order_info_freight_tv.setText("¥" + bean.getOrder_info().getFreight());
        order_other_discount_tv.setText("-¥" + bean.getOrder_info().getOther_discount());
        Glide.with(OrderDetailActivity2.this).load(bean.getShop_info().getShop_face_img()).thumbnail(0.3f).error(R.drawable.icon_default_avatar).transform(new GlideCircleTransform(OrderDetailActivity2.this)).into(shop_img_info_iv);
        // When m_type equals "UNPAYMENT" only the unpaid label is shown and the price labels keep
        // their layout text.
        if(m_type.equals("UNPAYMENT")){
            pay_type_tv.setText("尚未支付");
        }else {
            pay_type_tv.setText(bean.getOrder_info().getPay_method() + "支付");
            String totalPrice = "" + bean.getOrder_info().getTotal_money();
            String freightPrice = "" + bean.getOrder_info().getFreight();
            String voucherPrice = "" + bean.getOrder_info().getVoucher_money(); //优惠券
            String otherDiscountPrice = "" + bean.getOrder_info().getOther_discount(); //卖家折扣价格
            Double sumDiscount = Double.parseDouble(totalPrice) - Double.parseDouble(freightPrice) + Double.parseDouble(voucherPrice) + Double.parseDouble(otherDiscountPrice);
            // The "已优惠" label shows only the seller discount; pay_info_tv2 shows total_money as
            // the paid amount.
            pay_info_tv1.setText("已优惠" + otherDiscountPrice);
            pay_info_tv2.setText("¥" + totalPrice);
        }
        if (m_isScroll) { //滚动到底部
            LogsUtil.normal("滚动到底部");
            // The scroll runs 200 ms later through mHander rather than inside this update.
            mHander.sendEmptyMessageDelayed(1, 200);
        }
    }

    private void initAdapter() {
        logisticsInfoLvAdapter = new LogisticsInfoLvAdapter(this, logisList);
        logistics_lv.setAdapter(logisticsInfoLvAdapter);
        if (evaluate_flag == 1) {
            adapter = new GoodsItemLvAdapter2(this, datasEntityList, evaluate_flag, true);
        } else {
            adapter = new GoodsItemLvAdapter2(this, datasEntityList, evaluate_flag, false);
        }
        goods_lv.setAdapter(adapter);
        // realTag 0 (refund) only stores the tapped goods in m_goodInfo and logs. realTag 1 opens
        // the evaluation screen with request code 133, which onActivityResult matches.
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemSubViewClick(int realTag, int position) {
                OrderDetailBean2.DataBean.GoodsInfoBean bean = (OrderDetailBean2.DataBean.GoodsInfoBean) adapter.getItem(position);
                if (realTag == 0) { //退款
                    m_goodInfo = bean;
                    LogsUtil.normal("退款按钮.m_orderId=" + m_orderId);
                } else if (realTag == 1) { //评价
                    Intent intent = new Intent(OrderDetailActivity2.this, OrderEvaActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_GOODS_ID, "" + bean.getGoods_id());
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, m_orderId);
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_IS_FANXIAN, isFanxian);
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_GOODS_SPECES, "" + bean.getSpeces());
                    startActivityForResult(intent, 133);
                }
            }
        });
    }

    /**
     * A missing order-code extra leaves m_orderId null, and that null is passed to the request.
     */
    private void loadIntent() {
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);
        evaluate_flag = getIntent().getIntExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 0);
        mFromPay = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_FROM_PAY); //是否从支付界面过来
        loadData();
    }

    /**
     * Needs mUser to be non-null; the progress dialog opened here is closed at the start of
     * getResult.
     */
    private void loadData() {
        showProcessDialog();
        getOrderDetailInfoApi(mUser.getmId(), mUser.getmToken(), m_orderId);
    }

    @OnClick(R.id.top_back_iv)
    public void topBack() {
        // When the screen was opened from payment, MainActivity is started before this screen
        // finishes, so back leads to the main page rather than the payment flow.
        if ("fromPay".equals(mFromPay)) {
            Intent intent = new Intent(OrderDetailActivity2.this, MainActivity.class);
            startActivity(intent);
        }
        // setResult must come before finish() to reach the caller.
        if (isBackRefresh) {
            setResult(145);
        }
        finish();
    }

    /**
     * Repeats topBack for the hardware back key. Returning false without calling super means the
     * system's own back handling does not run for this key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("fromPay".equals(mFromPay)) {
                Intent intent = new Intent(OrderDetailActivity2.this, MainActivity.class);
                startActivity(intent);
            }
            if (isBackRefresh) {
                LogsUtil.normal("onKeyDown.isBackRefresh");
                setResult(145);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Only RESULT_OK from request 133 reloads data; the goods-only flag makes updataView skip
        // the address and price fields, and the logistics request is skipped too.
        if (resultCode == RESULT_OK) {
            if (requestCode == 133) {
                isOnlyRereshGoods = true;
                isBackRefresh = true;
                loadData();
            }
        }
    }

    /**
     * Handles the network replies, which the two request calls tag by type: 201 is the order
     * detail and 254 is the logistics tracking.
     */
    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        Gson gson = new Gson();
        // Only a "data" field that is exactly {} becomes an empty string before parsing, so
        // {"data":{}} is parsed as {"data":""}. Empty nested objects and a "{}" inside a string
        // value are left as they are.
        String isStr = result.replace("\"data\":{}", "\"data\":\"\"");
        // Logs the whole rewritten reply under tag TTLL.
        Log.i("TTLL", "result" + isStr + "type" + type);
        if (type == 201) {
            try {
                OrderDetailBean2 ob = gson.fromJson(isStr, OrderDetailBean2.class);
                if (ob != null) {
                    // updataView resets isOnlyRereshGoods, so the value is copied first. After a
                    // goods-only reload, returning here keeps the tracking list from being
                    // requested and appended a second time.
                    boolean goodsOnly = isOnlyRereshGoods;
                    updataView(ob.getData());
                    if (goodsOnly) return;
                    String logiscompany = ob.getData().getOrder_info().getLogistics_company(); //物流公司
                    // An empty company skips the tracking request; a null company throws here and
                    // is caught below.
                    if (logiscompany.isEmpty()) return;
                    // An unknown company yields an empty code, and the request is still sent with
                    // it.
                    String code = getLogiCompanyCode(logisCompanys, logisCodes, logiscompany);
                    showProcessDialog();
                    getLogisticsInformationInfoApi(mUser.getmId(), mUser.getmToken(), code, ob.getData().getOrder_info().getLogistics_no());
                }
                // After a type 201 reply, this returns whether or not ob was null; only an
                // exception falls through, and the type 254 check below then fails.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (type == 254) {
            try {
                JSONObject jsonObject = new JSONObject(isStr);
                if (jsonObject.has("code")) {
                    String code = jsonObject.getString("code");
                    // getString throws when "data" is missing, and the catch below logs that; a
                    // JSON null comes back as a string, so the null check below only guards
                    // against a null return.
                    String data = jsonObject.getString("data");
                    if (code.equals("000")) {
                        LogisticsDetailBean ob = gson.fromJson(isStr, LogisticsDetailBean.class);
                        if (data != null) {
                            Log.i("TTLS", "获取到的物流信息" + data);
                            String orderCode = ob.getData().getNo(); //运单号
                            String company = ob.getData().getCompany(); //公司
                            // Both fields null means no tracking is known, so only the tip is
                            // shown; if either field is present, the company, number and entries
                            // are shown.
                            if (company == null && orderCode == null) {
                                logistics_tip_tv.setVisibility(View.VISIBLE);
                            } else {
                                logistics_name_tv.setText(company); //物流公司
                                logistics_code_tv.setText(orderCode);
                                logistics_tip_tv.setVisibility(View.INVISIBLE);
                                // Appends to whatever entries the list already holds.
                                logisticsInfoLvAdapter.addAll(ob.getData().getInfos());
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
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks up the company's position in one list and returns the code at that position in the
     * other: a company at index 2 returns codes.get(2). An absent company gives indexOf = -1, get
     * throws, and the catch returns "".
     */
    private String getLogiCompanyCode(List<String> companys, List<String> codes, String company) {
        try {
            return codes.get(companys.indexOf(company));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * json 加换转义符，用于转JSON
     */
    public String getDecodeJSONStr(String jsonStr) {
        // Doubles every backslash and copies every other character as it is, so the input a\b
        // becomes a\\b; an empty input gives "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < jsonStr.length(); i++) {
            char charA = jsonStr.charAt(i);
            if (charA == '\\')
                builder.append("\\\\");
            else
                builder.append(charA);
        }
        return builder.toString();
    }

}
