/*
 * Shows one shop order's details and lets the shop dial the customer, post the order for printing
 * and prepare navigation to the delivery address. onCreate binds the views and starts location
 * updates, which store the device position in shared Constant fields. It then requests the order
 * detail by the id passed in the Intent. getResult parses the reply, and updataView fills the
 * address, order and payment views and the goods list. Tapping the address opens a travel-mode
 * choice only once a location fix exists, and the walk, bike and drive events handled in
 * onEventMainThread build navigation parameters from the stored position to the order address.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.GoodsItemLvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.OrderDetailBean2;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.RegexUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShopOrderDetailActivity extends BaseActivity {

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
    TextView order_remark_tv;
    @BindView(R.id.order_point_tv1)
    TextView order_point_tv1;
    @BindView(R.id.order_point_tv2)
    TextView order_point_tv2;
    @BindView(R.id.order_point_tv3)
    TextView order_point_tv3;
    @BindView(R.id.order_point_tv4)
    TextView order_point_tv4;
    @BindView(R.id.order_status_tv1)
    TextView order_status_tv1;
    @BindView(R.id.order_status_tv2)
    TextView order_status_tv2;
    @BindView(R.id.order_status_tv3)
    TextView order_status_tv3;
    @BindView(R.id.order_status_tv4)
    TextView order_status_tv4;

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

    @BindView(R.id.detail_phone_linear)
    LinearLayout detail_phone_linear;

    @BindView(R.id.detail_phone_tv)
    TextView detail_phone_tv;
    @BindView(R.id.goods_lv)
    ListView goods_lv;

    @BindView(R.id.base_linear)
    LinearLayout base_linear;
    @BindView(R.id.order_service_tv)
    TextView order_service_tv;

    /**
     * Copied into statusList by initView; its four entries match the size of posTvArray and
     * statusTvArray.
     */
    private String[] statusArray = { "已接单", " 正在配货", "配送中", "已完成" };

    private List<String> statusList = new ArrayList<String>();
    /**
     * Arrays of four nulls until initView refills them with the bound point and status views,
     * which exist only after ButterKnife.bind.
     */
    private TextView[] posTvArray = new TextView[4];
    private TextView[] statusTvArray = new TextView[4];

    /**
     * Backing list handed to the adapter in initAdapter; goods reach the screen through
     * adapter.addAll in updataView.
     */
    private List<OrderDetailBean2.DataBean.GoodsInfoBean> datasEntityList = new ArrayList<>();
    private GoodsItemLvAdapter adapter = null;
    private User mUser = null;
    /**
     * Set to "PAYMENT" by loadIntent before initAdapter reads it. updataView shows the price
     * breakdown unless the value equals "UNPAYMENT".
     */
    private String m_type = "";
    /**
     * Customer phone from the address info, dialled by jumpToCall; it stays empty until the first
     * detail reply is shown.
     */
    private String m_mobile = "";
    private Boolean isOnlyRereshGoods = false;
    private Boolean m_isScroll = false;
    private String m_goodId = "";

    private String m_getIntentId = "";

    private LocationClient mLocationClient = null;//定位相关
    /**
     * The same instance is registered in initLocation and unregistered in onDestroy, so
     * unregistering actually detaches it.
     */
    private BDLocationListener myListener = new MyLocationListener();

    /**
     * Navigation destination taken from the order address in updataView; 0 stands for a missing
     * coordinate.
     */
    private double m_tag_lat = 0;
    private double m_tag_lng = 0;
    private String m_tag_addr = "";

    /**
     * Last parsed order data, posted with the print event; it is null until a detail reply has
     * been parsed.
     */
    private OrderDetailBean2.DataBean m_detailBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initBaseView();
        //设置标题

        setBaseTitle(getResources().getString(R.string.order_uncompleted_detail), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.main_bg);
        // initView must run after bind, because it collects bound views, and before loadIntent,
        // which reads the mUser it loads.
        initView();
        initLocation();
        loadIntent();
        // Runs after loadIntent because it reads the m_type set there. updataView calls
        // adapter.addAll, so the detail reply must not be handled before this runs.
        initAdapter();
    }

    private void initView() {
        posTvArray = new TextView[] { order_point_tv1, order_point_tv2, order_point_tv3, order_point_tv4 };
        statusTvArray = new TextView[] { order_status_tv1, order_status_tv2, order_status_tv3, order_status_tv4 };
        Collections.addAll(statusList, statusArray);

        // The stored user supplies the id and token for every detail request, and loadIntent and
        // loadData call its getters, so a user must be saved before this screen opens.
        mUser = SharePreferenceUtils.getInstance(ShopOrderDetailActivity.this).getUser();

    }

    /**
     * Fills the detail views from one reply. It is called only inside getResult's try block, so a
     * NumberFormatException from a malformed coordinate or amount ends up in that catch as a debug
     * toast, leaving the views after the failing step unfilled.
     */
    private void updataView(OrderDetailBean2.DataBean dataBean) {
        LogsUtil.normal("updataView...2");
        m_mobile = dataBean.getAddress_info().getMobile();
        adapter.addAll(dataBean.getGoods_info());
        address_name_tv.setText(dataBean.getAddress_info().getName());
        address_phone_tv.setText(dataBean.getAddress_info().getMobile());
        String m_detail = "地址:" + dataBean.getAddress_info().getAddress() + "(点击查看导航)";

        LogsUtil.normal("m_detail=" + m_detail + ",m_detail.length=" + m_detail.length());
        SpannableStringBuilder builder = new SpannableStringBuilder(m_detail);
        ForegroundColorSpan foreColor = new ForegroundColorSpan(
                getResources().getColor(R.color.text_font_black)); //设置字体颜色
        ForegroundColorSpan foreColor2 = new ForegroundColorSpan(
                getResources().getColor(R.color.text_font_blue)); //设置字体颜色
        // Black runs from the start up to length-8, and blue covers the last 8 characters, the
        // hint. For a 4-character address the text is 15 long: black is 0..7 and blue is 7..15.
        builder.setSpan(foreColor, 0, m_detail.length() - 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foreColor2, m_detail.length() - 8, m_detail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        address_detail_tv.setText(builder);
        // 导航终点: 收货地址及其坐标, 没有坐标的地址按0处理
        m_tag_addr = dataBean.getAddress_info().getAddress();
        String m_lat = dataBean.getAddress_info().getLat();
        String m_lng = dataBean.getAddress_info().getLng();
        m_tag_lat = TextUtils.isEmpty(m_lat) ? 0 : Double.parseDouble(m_lat);
        m_tag_lng = TextUtils.isEmpty(m_lng) ? 0 : Double.parseDouble(m_lng);

        order_number_tv.setText(dataBean.getOrder_info().getCode());
        order_time_tv.setText(dataBean.getOrder_info().getCreate_time());
        order_remark_tv.setText(dataBean.getOrder_info().getRemark());
        if (m_type.equals("UNPAYMENT")) {
            pay_type_tv.setText("尚未支付");
        } else {
            String m_total = dataBean.getOrder_info().getTotal_money() + "";
            String m_freight = dataBean.getOrder_info().getFreight() + "";
            String m_voucher = dataBean.getOrder_info().getVoucher_money() + "";
            String m_red = dataBean.getOrder_info().getRed_packet_money() + "";

            if (TextUtils.isEmpty(m_total)) {
                m_total = "0.0";
            }
            if (TextUtils.isEmpty(m_freight)) {
                m_freight = "0.0";
            }
            if (TextUtils.isEmpty(m_voucher)) {
                m_voucher = "0.0";
            }
            if (TextUtils.isEmpty(m_red)) {
                m_red = "0.0";
            }
            Double d1 = Double.parseDouble(m_total);
            Double d2 = Double.parseDouble(m_freight);
            Double d3 = Double.parseDouble(m_voucher);
            Double d4 = Double.parseDouble(m_red);

            // Recovers the order amount before fees and discounts from the paid total. For
            // example, total 30, freight 5, voucher 3 and red packet 2 give 30 - 5 + 3 + 2 =
            // 30.00, so the line below (order plus freight minus both discounts) adds back up to
            // the paid total.
            Double m_total_price = d1 - d2 + d3 + d4;

            // Only the recovered order amount goes through the "0.00" format; freight, voucher and
            // red packet appear as their original strings.
            pay_info_tv1.setText("订单:¥" + RegexUtil.numberFormat("0.00", m_total_price) + "+运费¥" + m_freight + "-优惠券¥"
                    + m_voucher + "-优惠活动¥" + m_red);
            pay_info_tv2.setText("实付款:¥" + m_total);

        }

    }

    private void initAdapter() {

        if (m_type.equals("PAYMENT")) {
            adapter = new GoodsItemLvAdapter(ShopOrderDetailActivity.this, datasEntityList);
        } else {
            adapter = new GoodsItemLvAdapter(ShopOrderDetailActivity.this, datasEntityList);
        }
        // The list is attached before any data arrives; rows appear when updataView adds goods to
        // the adapter.
        goods_lv.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemSubViewClick(int position, int tag) {

            }

        });

    }

    /**
     * Requests the order whose id came in the Intent under CONFIG_INTENT_ORDER_ID and shows the
     * progress dialog that getResult closes.
     */
    private void loadIntent() {
        m_type = "PAYMENT";
        m_getIntentId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);
        showProcessDialog();
        getOrderDetailInfoApi(mUser.getmId(), mUser.getmToken(), m_getIntentId);
    }

    /**
     * Repeats the request for the id kept from the Intent; onActivityResult calls it to reload
     * after another screen returns.
     */
    private void loadData() {
        showProcessDialog();
        getOrderDetailInfoApi(mUser.getmId(), mUser.getmToken(), m_getIntentId);
    }

    /**
     * 发起步行导航
     */
    public void startWalkingNavi() {
        // The start point is the last fix MyLocationListener stored in Constant, and the end point
        // and name are the order address set in updataView; the bike and drive methods build the
        // same parameters.
        LatLng sLatLng = new LatLng(Constant.CURRENT_CURREENT_LAT, Constant.CURRENT_CURREENT_LNG);
        LatLng eLatLng = new LatLng(m_tag_lat, m_tag_lng);
        NaviParaOption walkParam = new NaviParaOption().startPoint(sLatLng).endPoint(eLatLng).startName(Constant.CURRENT_CURREENT_ADDR).endName(m_tag_addr);

    }

    /**
     * 发起骑行导航
     */
    public void startBikingNavi() {
        LatLng sLatLng = new LatLng(Constant.CURRENT_CURREENT_LAT, Constant.CURRENT_CURREENT_LNG);
        LatLng eLatLng = new LatLng(m_tag_lat, m_tag_lng);
        NaviParaOption bikeParam = new NaviParaOption().startPoint(sLatLng).endPoint(eLatLng).startName(Constant.CURRENT_CURREENT_ADDR).endName(m_tag_addr);

    }

    /**
     * 发起驾车导航
     */
    public void startDriveNavi() {
        LatLng sLatLng = new LatLng(Constant.CURRENT_CURREENT_LAT, Constant.CURRENT_CURREENT_LNG);
        LatLng eLatLng = new LatLng(m_tag_lat, m_tag_lng);
        NaviParaOption naviParaOption = new NaviParaOption().startPoint(sLatLng).endPoint(eLatLng).startName(Constant.CURRENT_CURREENT_ADDR).endName(m_tag_addr);

        // 调起百度地图客户端
        try {
            // A false result means the navigation could not be opened and is reported by a toast.
            // A missing or outdated map app throws instead and leads to the install prompt.
            boolean result = BaiduMapNavigation.openBaiduMapNavi(naviParaOption, ShopOrderDetailActivity.this);
            if(!result){
                ToastUtil.DisplayToast(ShopOrderDetailActivity.this,"开启导航失败");
            }
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            showDialog();
        }


    }
    /**
     * Offers the latest Baidu Map app: confirming dismisses the dialog and hands off to
     * OpenClientUtil, while cancelling only dismisses it.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ShopOrderDetailActivity.this);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OpenClientUtil.getLatestBaiduMapApp(ShopOrderDetailActivity.this);

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /********************
     * 定位相关方法
     ********************/

    private void initLocation() {
        //定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        //通过LocationClientOption设置LocationClient相关参数
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        // Options are applied before start, so the first fix already uses them.
        initLocationOption();

        //开始定位
        mLocationClient.start();

    }

    /**
     * setIsNeedAddress(true) is what gives getAddrStr in the listener an address to use as the
     * navigation start name.
     */
    private void initLocationOption() {
        //定位初始化
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setAddrType("all");//返回的定位结果包含地址信息
        option.setNeedDeviceDirect(true);//可选，设置是否需要设备方向结果
        mLocationClient.setLocOption(option);
    }

    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each non-null fix overwrites the shared position in Constant, which showGuideSelect
            // checks and the navigation methods use as their start. A null fix keeps the previous
            // value.
            if (location != null) {

                Constant.CURRENT_CURREENT_LAT = location.getLatitude();
                Constant.CURRENT_CURREENT_LNG = location.getLongitude();
                Constant.CURRENT_CURREENT_ADDR = location.getAddrStr();
                LogsUtil.normal("lat=" + Constant.CURRENT_CURREENT_LAT + ",lng=" + Constant.CURRENT_CURREENT_LNG + ",addr=" + Constant.CURRENT_CURREENT_ADDR);
            }

        }

    }

    @OnClick(R.id.detail_print_btn)
    public void jumpToPrint() {
        // Posts the loaded order to whichever subscriber handles EVENT_BLUE_TOOTH_PRINT; this
        // activity's own onEventMainThread does not match that action. If pressed before the reply
        // arrives, the posted data is null.
        EventBus.getDefault().post(new EventBean("EVENT_BLUE_TOOTH_PRINT", m_detailBean));
    }

    /**
     * 打电话
     */
    @OnClick(R.id.detail_phone_linear)
    public void jumpToCall() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. Before the reply arrives, m_mobile is empty and the URI carries no number.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + m_mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @OnClick(R.id.address_detail_tv)
    public void showGuideSelect() {
        // Treats 0 or Double.MIN_VALUE in either coordinate as no fix, so the travel-mode dialog
        // opens only after MyLocationListener has stored a real position.
        if (Constant.CURRENT_CURREENT_LAT != 0 && Constant.CURRENT_CURREENT_LNG != 0 && Constant.CURRENT_CURREENT_LAT != Double.MIN_VALUE && Constant.CURRENT_CURREENT_LNG != Double.MIN_VALUE)
            DialogUtil.showGuideDialog(ShopOrderDetailActivity.this);
        else
            ToastUtil.DisplayToast(ShopOrderDetailActivity.this, "定位失败,无法启动导航功能");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Only an OK result with request code 133 reloads the order, and isOnlyRereshGoods is
        // flagged first.
        if (resultCode == RESULT_OK && requestCode == 133) {
            isOnlyRereshGoods = true;
            loadData();
        }
    }

    /**
     * Closes the progress dialog for any reply and passes the text through CommonUtils.removeBrace
     * before Gson parses it. Only type 201 is handled. A Gson error leaves m_detailBean unchanged,
     * but an exception from updataView comes after m_detailBean has already been replaced.
     */
    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        String str = CommonUtils.removeBrace(result);
        Gson gson = new Gson();

        switch (type) {
            case 201:
                LogsUtil.normal("result=" + str);
                try {
                    OrderDetailBean2 bean = gson.fromJson(str, OrderDetailBean2.class);
                    if (bean != null) {
                        m_detailBean = bean.getData();
                        updataView(bean.getData());
                    }

                } catch (Exception e) {
                    ToastUtil.DisplayToastDebug(ShopOrderDetailActivity.this, "返回内容异常!\n" + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                break;
        }
    }

    /**
     * EventBus delivers every posted EventBean here on the main thread between register in
     * onCreate and unregister in onDestroy. getAction must be non-null. The three checks are
     * independent ifs, and any other action, including the print event, falls through.
     */
    public void onEventMainThread(EventBean eventBean) {

        //地图导航：选择了步行
        if (eventBean.getAction().equals(EventBean.EVENT_SELECT_BAIDU_WALK)) {
            ToastUtil.DisplayToast(ShopOrderDetailActivity.this, "跳转到百度地图,请稍后...");
            startWalkingNavi();
        }

        //地图导航：选择了骑行
        if (eventBean.getAction().equals(EventBean.EVENT_SELECT_BAIDU_BIKE)) {

            ToastUtil.DisplayToast(ShopOrderDetailActivity.this, "跳转到百度地图,请稍后...");
            startBikingNavi();

        }

        //地图导航：选择了驾车
        if (eventBean.getAction().equals(EventBean.EVENT_SELECT_BAIDU_DRIVE)) {
            ToastUtil.DisplayToast(ShopOrderDetailActivity.this, "跳转到百度地图,请稍后...");
            startDriveNavi();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared IS_FIXED_ADDRESS flag in Constant each time this screen is destroyed.
        Constant.IS_FIXED_ADDRESS = false;
        EventBus.getDefault().unregister(this);//解注册事件
        // Unregistering the same myListener instance and stopping the client ends location updates
        // for this screen.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
    }
}
