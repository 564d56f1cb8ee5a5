/*
 * Shows one order's details. The order code and evaluate flag come from the intent, and the order
 * detail is requested with request code 201. The response fills the address, shop, rider, order
 * and payment views and the goods list. If the order names a logistics company, that name is
 * mapped to a company code through two parallel resource arrays, and a second request with code
 * 254 fills the logistics list. Evaluating a goods item opens another screen; when it returns OK,
 * only the goods are reloaded, and back navigation then reports result 145 to the caller.
 */
package com.jalvevex.take_out_food_win.activity.my_order;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.GoodsItemLvAdapter2;
import com.jalvevex.take_out_food_win.adpter.LogisticsInfoLvAdapter;
import com.jalvevex.take_out_food_win.bean.LogisticsDetailBean;
import com.jalvevex.take_out_food_win.bean.OrderDetailBean2;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.selfview.GlideCircleTransform;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {


    @BindView(R.id.base_linear)
    LinearLayout base_linear;
    @BindView(R.id.goods_status_tv)
    TextView goods_status_tv;
    @BindView(R.id.goods_lv)
    ListView goods_lv;

    @BindView(R.id.logistics_lv)
    ListView logistics_lv;

    /**
     * Backing list handed to the logistics adapter in initAdapter; logistics entries from the 254
     * response are appended through that adapter.
     */
    private List<LogisticsDetailBean.DataEntity.InfosEntity> logisList = new ArrayList<>();
    private LogisticsInfoLvAdapter logisticsInfoLvAdapter = null;
    @BindView(R.id.order_status_tv)
    TextView order_status_tv;
    @BindView(R.id.logistics_status_tv)
    TextView logistics_status_tv;

    private String[] statusArray = new String[]{"已接单", " 正在配货", "配送中", "已完成"};
    private List<String> statusList = new ArrayList<>();
    private TextView[] posTvArray = new TextView[4];
    private TextView[] statusTvArray = new TextView[4];


    @BindView(R.id.address_name_tv)//收货地址
            TextView address_name_tv;
    @BindView(R.id.address_phone_tv)
    TextView address_phone_tv;
    @BindView(R.id.address_detail_tv)
    TextView address_detail_tv;
    @BindView(R.id.logistics_tip_tv)
    TextView logistics_tip_tv;//获取物流信息为您当前订单的物流信息

    //订单商品信息
    private List<OrderDetailBean2.DataBean.GoodsInfoBean> datasEntityList = new ArrayList<>();
    private GoodsItemLvAdapter2 adapter = null;

    @BindView(R.id.shop_img_info_iv)
    ImageView shop_img_info_iv;//店铺图像
    @BindView(R.id.shop_info_mobile_tv)
    TextView shop_info_mobile_tv;//店铺电话
    @BindView(R.id.rider_info_mobile_tv)
    TextView rider_info_mobile_tv;//骑手电话
    @BindView(R.id.shop_info_address_tv)
    TextView shop_info_address_tv;//店铺地址

    private String shopMobile;
    private String riderMobile;
    private String shopAddress;
    private User mUser = null;

    @BindView(R.id.order_number_tv)
    TextView order_number_tv;
    @BindView(R.id.order_time_tv)
    TextView order_time_tv;
    @BindView(R.id.order_remark_tv)
    TextView order_remark_tv;
    @BindView(R.id.order_info_freight_tv)
    TextView order_info_freight_tv;
    @BindView(R.id.order_other_discount_tv)
    TextView order_other_discount_tv;//其它优惠金额

    @BindView(R.id.pay_type_tv)
    TextView pay_type_tv;
    @BindView(R.id.pay_info_tv1)
    TextView pay_info_tv1;//已优惠金额
    @BindView(R.id.pay_info_tv2)
    TextView pay_info_tv2;//实际付款金额
    @BindView(R.id.base_sv)
    ScrollView base_sv;


    /**
     * Filled from the CONFIG_INTENT_ORDER_CODE extra, then sent as the order id both in the detail
     * request and in the evaluation intent.
     */
    private String m_orderId = "";
    private String m_type = "";//订单支付状态
    /**
     * Set only after an evaluation returns OK, so the next detail response refreshes just the
     * goods list. updataView clears it again after using it.
     */
    private Boolean isOnlyRereshGoods = false; //是否只刷新订单商品

    /**
     * When true, updataView asks the handler to scroll the page to the bottom 200 ms after filling
     * the views.
     */
    private Boolean m_isScroll = false;
    private Boolean isFanxian = false;

    private String m_goodId = "";
    private OrderDetailBean2.DataBean.GoodsInfoBean m_goodInfo = null;

    int evaluate_flag;
    private Handler mHander = null;
    /**
     * Becomes true after a successful evaluation; both back paths then call setResult(145) before
     * finishing.
     */
    private Boolean isBackRefresh = false;


    private String mFromPay;//是否是支付成功以后进入

    String url = "http://m.kuaidi100.com/index_all.html?type=%s&postid=%s";
    /**
     * Parallel to logisCompanys: the company name at index i in exp_name pairs with the code at
     * the same index in exp_no, and getLogiCompanyCode relies on this pairing.
     */
    private List<String> logisCodes = new ArrayList<>();
    private List<String> logisCompanys = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uncompleted_order_detail2);
        ButterKnife.bind(this);
        // initView must run before loadIntent, because loadIntent calls loadData, which reads the
        // user id and token from mUser. loadIntent must run before initAdapter, so that
        // evaluate_flag is already read when the goods adapter is built.
        initBaseView();
        setBaseTitle(getResources().getString(R.string.order_uncompleted_detail), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        loadIntent();
        initAdapter();
        //处理滚动到尾部
        mHander = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    base_sv.fullScroll(ScrollView.FOCUS_DOWN);//实现翻动底部
                }
            }
        };

    }

    private void initData() {
        String[] array = new String[]{"RESERVED", "DISTRIBUTING", "ACCEPTED", "PICKUP", "ARRIVE_FC", "ARRIVE_GC", "RETURN_FC", "RETURN_POSTMAN", "FINISHED"};
        List<LogisticsDetailBean.DataEntity.InfosEntity> list = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            list.add(new LogisticsDetailBean.DataEntity.InfosEntity("2016-8-18", "13000000000"));
        }
        logisticsInfoLvAdapter.addAll(list);
    }

    private void initView() {

        // Both arrays are loaded into lists once, so getLogiCompanyCode can look a name up with
        // indexOf.
        Collections.addAll(logisCodes, getResources().getStringArray(R.array.exp_no));
        Collections.addAll(logisCompanys, getResources().getStringArray(R.array.exp_name));

        mUser = SharePreferenceUtils.getInstance(this).getUser();
        // From API 11 on, the remark text is made selectable directly. On older versions it is
        // made focusable and long-clickable, given an arrow-key movement method and re-set as
        // spannable text, so the user can still select and copy it.
        if (Build.VERSION.SDK_INT >= 11) {//设置控件可复制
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


    /*更新界面*/
    private void updataView(OrderDetailBean2.DataBean dataBean) {
        // On a goods-only refresh, the old goods are cleared and replaced, the flag is reset, and
        // the method returns before any other section or the scroll is touched.
        if (isOnlyRereshGoods) {
            LogsUtil.normal("updataView...1");
            isOnlyRereshGoods = false;
            adapter.clearAll();
            adapter.addAll(dataBean.getGoods_info());
            return;
        }
        LogsUtil.normal("updataView...2");
        // On a full load, the goods are appended and every section is filled. The shop and rider
        // numbers are kept in fields so that the dial click handlers can use them later.
        adapter.addAll(dataBean.getGoods_info());
        address_name_tv.setText(dataBean.getAddress_info().getName());
        address_phone_tv.setText(dataBean.getAddress_info().getMobile());
        address_detail_tv.setText(dataBean.getAddress_info().getAddress());
        //设置店铺信息
        shopMobile = dataBean.getShop_info().getMobile();
        riderMobile = dataBean.getRider_info().getRider_mobile();
        shopAddress = dataBean.getShop_info().getAddress();
        shop_info_mobile_tv.setText("店铺电话" + shopMobile);
        rider_info_mobile_tv.setText("骑手电话" + riderMobile);
        shop_info_address_tv.setText("店铺地址" + shopAddress);
        //order 数据
        order_number_tv.setText(dataBean.getOrder_info().getCode());
        order_time_tv.setText(dataBean.getOrder_info().getCreate_time());
        order_remark_tv.setText(dataBean.getOrder_info().getRemark());
        // An empty or null freight shows "¥0.00". Otherwise the raw value gets a yen prefix, so
        // "5.00" becomes "¥5.00".
        if (TextUtils.isEmpty(dataBean.getOrder_info().getFreight())) {
            order_info_freight_tv.setText("¥0.00");
        } else {
            order_info_freight_tv.setText("¥" + dataBean.getOrder_info().getFreight());
        }
        order_other_discount_tv.setText("-¥" + dataBean.getOrder_info().getReduce());
        //设置图片
        Glide.with(this)
                .load(dataBean.getShop_info().getShop_face_img())
                .thumbnail(0.3f)
                .error(R.drawable.icon_default_avatar)
                .transform(new GlideCircleTransform(this))
                .into(shop_img_info_iv);


        //支付信息
        m_type = dataBean.getOrder_info().getPay_status();
        // The status string "未支付" shows as not yet paid and leaves both payment amount views
        // unchanged. Any other status shows the pay method followed by "支付" and fills both
        // amounts.
        if (m_type.equals("未支付")) {
            pay_type_tv.setText("尚未支付");
        } else {
            pay_type_tv.setText(dataBean.getOrder_info().getPay_method() + "支付");
            String total_money = dataBean.getOrder_info().getTotal_money() + "";
            String freight = dataBean.getOrder_info().getFreight() + "";// 运费

            String voucher_money_number = dataBean.getOrder_info().getVoucher_money() + "";// 优惠
            String other_reduce = dataBean.getOrder_info().getOther_discount() + "";// 优惠
            // The discount shown is reduce plus voucher money in default double formatting, so 2.0
            // and 3.5 give "已优惠5.5". The paid amount is total_money with a "¥" prefix.
            double a = dataBean.getOrder_info().getReduce() + dataBean.getOrder_info().getVoucher_money();
            pay_info_tv1.setText("已优惠" + a);
            pay_info_tv2.setText("¥" + total_money);
        }

        if (m_isScroll) {
            LogsUtil.normal("滚动到底部");
            mHander.sendEmptyMessageDelayed(1, 200);

        }
    }


    /**
     * The logistics adapter wraps logisList. The goods adapter receives evaluate_flag and a
     * boolean that is true only when the flag equals 1.
     */
    private void initAdapter() {
        logisticsInfoLvAdapter = new LogisticsInfoLvAdapter(this, logisList);
        //物流列表
        logistics_lv.setAdapter(logisticsInfoLvAdapter);
        if (evaluate_flag == 1) {
            adapter = new GoodsItemLvAdapter2(OrderDetailActivity.this, datasEntityList, evaluate_flag, true);
        } else {
            adapter = new GoodsItemLvAdapter2(OrderDetailActivity.this, datasEntityList, evaluate_flag, false);
        }
        goods_lv.setAdapter(adapter);

        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(int typeId, int position) {
                // Type 0 (refund) only stores the tapped item in m_goodInfo. Type 1 (evaluate)
                // opens OrderEvaActivity with the goods id, order id, isFanxian and speces, under
                // request code 133, which onActivityResult handles.
                OrderDetailBean2.DataBean.GoodsInfoBean entity = (OrderDetailBean2.DataBean.GoodsInfoBean) adapter.getItem(position);
                if (typeId == 0) {  //退款
                    m_goodInfo = entity;
                    LogsUtil.normal("退款按钮.m_orderId=" + m_orderId);
                } else if (typeId == 1) {  //评论
                    Intent intent = new Intent(OrderDetailActivity.this, OrderEvaActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_GOODS_ID, "" + entity.getGoods_id());
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, m_orderId);
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_IS_FANXIAN, isFanxian);
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_GOODS_SPECES, "" + entity.getSpeces());
                    startActivityForResult(intent, 133);
                }
            }
        });
    }


    /*加载intent数据*/
    private void loadIntent() {
        // The extra read here is the order code, which is stored as m_orderId. The evaluate flag
        // defaults to 0 when it is absent.
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);
        evaluate_flag = getIntent().getIntExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 0);
        mFromPay = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_FROM_PAY);
        loadData();
    }


    /*加载数据*/
    private void loadData() {
        // The progress dialog opened here is closed at the start of getResult, whatever the
        // request code.
        showProcessDialog();
        getOrderDetailInfoApi(mUser.getmId(), mUser.getmToken(), m_orderId);//获取订单详细情况
    }

    @OnClick({R.id.topbar_iv_left})
    public void topBack() {
        // The result 145 is reported only after an evaluation has come back OK; otherwise the
        // screen just finishes.
        if (isBackRefresh) {
            setResult(145);
        }
        finish();
    }


    @OnClick({R.id.shop_info_mobile_tv})
    public void callShopMobile() {
        DialogUtil.showDialDialog(this, shopMobile);
    }

    @OnClick({R.id.rider_info_mobile_tv})
    public void callRiderMobile() {
        DialogUtil.showDialDialog(this, riderMobile);

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same path as the top-bar back button. It finishes the
        // activity itself and returns false instead of passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBackRefresh) {
                LogsUtil.normal("onKeyDown.isBackRefresh");
                setResult(145);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Only an OK result for request 133 triggers a reload. That reload sets the goods-only
        // flag, so the rest of the page and the logistics list are not fetched again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 133:  //评价返回后只刷新商品
                    isOnlyRereshGoods = true;
                    isBackRefresh = true;
                    loadData();
                    break;
            }
        }
    }


    @Override
    public void getResult(String response, int requestCode) {
        super.getResult(response, requestCode);
        // The dialog is closed before parsing, so it is dismissed even if parsing fails below.
        closeProcessDialog();
        Gson mgson = new Gson();
        // Only a "data" field that is exactly {} becomes an empty string before parsing, so
        // {"data":{}} is parsed as {"data":""}.
        String result = response.replace("\"data\":{}", "\"data\":\"\"");//当返回数据data为{}时，替换成""空字符串表示
        Log.i("TTLL", "result" + result + "type" + requestCode);
        if (requestCode == 201) {//获取订单详细信息
            try {
                OrderDetailBean2 orderDetailBean = mgson.fromJson(result, OrderDetailBean2.class);
                if (orderDetailBean == null) {
                    return;
                }
                // The flag is copied first because updataView resets it. The copy decides whether
                // to stop before requesting logistics, so a goods-only refresh never issues
                // request 254.
                boolean onlyGoods = isOnlyRereshGoods;
                updataView(orderDetailBean.getData());
                if (onlyGoods) {
                    return;
                }
                String company = orderDetailBean.getData().getOrder_info().getLogistics_company();
                // An order with an empty logistics company stops here, and the logistics list
                // keeps its current content.
                if (company.isEmpty()) {
                    return;
                }
                // A company name missing from the resource array yields an empty code, which is
                // still sent in the 254 request.
                String companyCode = getLogiCompanyCode(logisCompanys, logisCodes, company);
                showProcessDialog();
                getLogisticsInformationInfoApi(mUser.getmId(), mUser.getmToken(), companyCode, orderDetailBean.getData().getOrder_info().getLogistics_no());//从服务器获取物流信息

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (requestCode == 254) {//从服务器获取物流信息
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The response is accepted only if it has a "code" key whose value is "000". A
                // missing "code" key is logged as abnormal data; any other code is ignored
                // silently.
                if (jsonObject.has("code")) {
                    String code = jsonObject.getString("code");
                    String data = jsonObject.getString("data");
                    if (code.equals("000")) {
                        LogisticsDetailBean logisticsDetailBean = mgson.fromJson(result, LogisticsDetailBean.class);
                        if (data != null) {
                            Log.i("TTLS", "获取到的物流信息" + data);
                            String number = logisticsDetailBean.getData().getNo();
                            String company = logisticsDetailBean.getData().getCompany();

                            // When both company and number are null, the tip text is shown.
                            // Otherwise the name and number are displayed, the tip is hidden and
                            // the tracking entries are appended to the logistics list.
                            if (company == null && number == null) {
                                logistics_tip_tv.setVisibility(View.VISIBLE);
                            } else {
                                logistics_name_tv.setText(company);
                                logistics_code_tv.setText(number);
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


    @BindView(R.id.logistics_name_tv)
    TextView logistics_name_tv;
    @BindView(R.id.logistics_code_tv)
    TextView logistics_code_tv;


    /*获取快递公司代码，参数分别为：物流公司名称数组源、物流编码的数组源、物流公司名称*/
    private String getLogiCompanyCode(List<String> company, List<String> nums, String name) {
        String result = "";
        try {
            // indexOf returns -1 for a name not in the list. nums.get(-1) then throws, the
            // exception is caught, and "" is returned. For a name at index 2, the code at index 2
            // of nums is returned.
            int index = company.indexOf(name);
            result = nums.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /*字符串转换，如果遇到"\"，需要转换*/
    public String getDecodeJSONStr(String result) {
        StringBuilder sb = new StringBuilder();
        // Each backslash is written as two backslashes and all other characters are copied
        // unchanged, so the input a\b becomes a\\b.
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c == '\\') {//转义字符
                sb.append("\\\\");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }


}
