/*
 * Shows the signed-in user's favourite goods in a pull-to-refresh list, pages through a favourites
 * request, and deletes entries after a confirmation dialog. onCreate sets up location, the list
 * listeners and the adapter before the first refresh, because refresh and loadMore use both the
 * adapter and the stored user. Server responses come back through getResult, keyed by action
 * number. Delete confirmations return through onEventMainThread under the action string
 * CONFIRM_DELETE_COLLECT, which sends the delete request, and a successful delete reloads the list
 * from page one. A Baidu LocationClient fills the coordinate fields that the list request and
 * drive navigation read.
 */
package com.jalvevex.take_out_food_win.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.MyCollectLvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.MyCollectListBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏页面
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;

    private MyCollectListBean mCollectListBean;
    private MyCollectLvAdapter myCollectLvAdapter;
    private User mUser = null;
    private String m_id = "";
    /**
     * Page index starting at 1; refresh resets it to 1, and loadMore adds one before each further
     * request.
     */
    private int mPageNO = 1;
    private int mSize = 10;
    /**
     * Total count reported by the last list response; loadMore asks for another page only while
     * the adapter holds fewer items than this.
     */
    private int mTotalRecord = 0;
    private int mClearStatus = 0;
    private Boolean isVisible = false;
    private Boolean isSelectAll = false;


    /**
     * Handed to the adapter when it is built; in this class the list contents change only through
     * the adapter's addAll and clearAll.
     */
    private List<MyCollectListBean.DataBean.DatasBean> beanList = new ArrayList<>();

    /**
     * 定位相关 定义 地址坐标
     **/
    private String mLatitude;//纬度
    private String mLongitude;//经度
    private String mLocCity;//当前城市
    private String mProvince;//省份
    /**
     * Created and started in initLocation and stopped in onDestroy.
     */
    public LocationClient mLocationClient = null;
    /**
     * This single listener instance is registered before the client starts, so every fix reaches
     * onReceiveLocation.
     */
    public BDLocationListener myListener = new MyLocationListener();//接口回调

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        // Lets onEventMainThread receive the dialog confirmations; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.my_collect), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);

        initLocation();
        initView();
        initLisener();
        // Must run before refresh, which calls clearAll on the adapter.
        initAdapter();
        refresh();
    }

    private void initView() {
        // The stored user supplies the id and token for every request; it is read only once, here.
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        // 声明LocationClient类
        mLocationClient.registerLocationListener(myListener);
        // 注册监听函数
        initLocationOption();
        // Starts only after the listener and the options are set, so the first fix already uses
        // these settings.
        mLocationClient.start();
    }

    private void initLocationOption() {
        // 定位初始化
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 可选，设置定位模式，默认高精度。
        // LocationMode.Hight_Accuracy：高精度； LocationMode. Battery_Saving：低功耗；
        // LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");
        // 可选，设置返回经纬度坐标类型，默认gcj02。gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * 接收定位结果，定位完成后会回调到这里
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // When Constant.IS_FIXED_ADDRESS is set, fixes are ignored and the coordinate fields
            // keep whatever they held.
            if (!Constant.IS_FIXED_ADDRESS) {
                if (location != null) {
                    mLatitude = String.valueOf(location.getLatitude());
                    mLongitude = String.valueOf(location.getLongitude());
                    mLocCity = String.valueOf(location.getCity());
                    mProvince = String.valueOf(location.getProvince());
                } else {
                    // Without a fix the coordinates keep their previous values, and only the city
                    // falls back to a fixed default name.
                    mLocCity = "合肥市";
                }
            }
        }
    }

    /**
     * 导航
     */
    public void startDriveNavi(double iv_latitude, double iv_longitude, String iv_addr) {
        // The start point is the last fix, parsed from the stored strings; the end point and its
        // label come from the caller, and the start label comes from
        // Constant.CURRENT_CURREENT_ADDR.
        LatLng startpt = new LatLng(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude));
        LatLng endpt = new LatLng(iv_latitude, iv_longitude);
        // 构建 导航参数
        NaviParaOption para = new NaviParaOption().startPoint(startpt).endPoint(endpt).startName(Constant.CURRENT_CURREENT_ADDR).endName(iv_addr);
        try {
            // A false return only shows a toast. The exception path instead offers to install or
            // update the map app.
            boolean rst = BaiduMapNavigation.openBaiduMapNavi(para, MyCollectActivity.this);
            if (!rst) {
                ToastUtil.DisplayToast(this, "开启导航失败");
            }
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            showDialog();
        }
    }

    /**
     * 提示未安装百度地图app或app版本过低
     */
    public void showDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Opens the download or update of the Baidu map app after the dialog closes.
                OpenClientUtil.getLatestBaiduMapApp(MyCollectActivity.this);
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

    /**
     * 监听
     */
    private void initLisener() {
        // BOTH enables pull-down, which calls refresh, and pull-up, which calls loadMore.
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
     * 初始化
     */
    private void initAdapter() {
        myCollectLvAdapter = new MyCollectLvAdapter(this, beanList);
        base_lv.setAdapter(myCollectLvAdapter);


        myCollectLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemSubViewClick(int position, int mactionId) {
                // The switch uses the first argument, which picks the sub-view action (0 deletes);
                // the second argument is the adapter index of the tapped row.
                switch (position) {
                    case 0:
                        final MyCollectListBean.DataBean.DatasBean bean = (MyCollectListBean.DataBean.DatasBean) myCollectLvAdapter.getItem(mactionId);
                        // Uses the same CONFIRM_DELETE_COLLECT action string that
                        // onEventMainThread matches, with this single goods id as the message.
                        DialogUtil.showDeleteDialog(MyCollectActivity.this, getString(R.string.dialog_kindly_reminder), getString(R.string.dialog_collect_cancle), "CONFIRM_DELETE_COLLECT", bean.getGoods_id() + "");
                        break;
                }
            }

            @Override
            public void onItemClick(View v, int postion) {
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {

        // Example: with 25 total records and 20 loaded over pages 1 and 2, mPageNO becomes 3 and
        // one more page is requested.
        if (myCollectLvAdapter.getCount() < mTotalRecord) {
            mPageNO++;
            postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize, "商品", mLongitude, mLatitude);
        } else {
            ToastUtil.DisplayToast(MyCollectActivity.this, "无更多数据!");
            // Ending the pull animation is deferred by 200 ms so it runs after the pull callback
            // returns.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        // Resets paging and empties the list before requesting page 1, so the response replaces
        // the old rows instead of adding to them.
        mPageNO = 1;
        mSize = 10;
        myCollectLvAdapter.clearAll();
        postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize, "商品", mLongitude, mLatitude);
    }

    @OnClick(R.id.top_right_tv)
    public void deleteGoods() {
        /**
         * 首先判断是否有选中的 商品
         */
        Boolean isChecked = false;
        String ids = "";
        // Walks the adapter's data and its selection list by the same index, where 1 marks a
        // checked row. Ids are joined with a trailing comma; for example, checked goods 5 and 9
        // give "5,9,".
        for (int i = 0; i < myCollectLvAdapter.getListData().size(); i++) {
            int checkVal = myCollectLvAdapter.getSelectList().get(i);
            /**
             * 如果有 那么点击删除 提示确认框 清空 回调 请求接口，如果没有 提示未选中 请先选中
             */
            if (checkVal == 1) {
                isChecked = true;
                ids += myCollectLvAdapter.getListData().get(i).getGoods_id() + ",";
            }
        }

        // With nothing checked, a tip dialog is shown instead and no request is made.
        if (isChecked) {
            DialogUtil.showDeleteDialog(MyCollectActivity.this, "温馨提示", "确定删除该收藏的商品吗?", "CONFIRM_DELETE_COLLECT", ids);
        } else {
            DialogUtil.showTipDialog(MyCollectActivity.this);
        }


    }

    @Override
    public void getResult(String jsonStr, int action) {
        super.getResult(jsonStr, action);
        // Ends the pull animation for every response, whatever its action.
        base_lv.onRefreshComplete();
        //空对象 {} 替换为空字符串
        jsonStr = jsonStr.replace("{}", "\"\"");
        Gson gson = new Gson();
        //  我的收藏
        if (action == 238) {
            // List response: items are appended and mTotalRecord is updated for loadMore. Any
            // parse or access failure lands in the catch and shows a toast.
            try {
                mCollectListBean = gson.fromJson(jsonStr, MyCollectListBean.class);
                if (mCollectListBean.getData().getDatas().size() == 0) {
                    ToastUtil.DisplayToast(MyCollectActivity.this, "您还有收藏任何商品哦~~");
                }
                if (mCollectListBean != null) {
                    mTotalRecord = mCollectListBean.getData().getTotalRecord();
                    myCollectLvAdapter.addAll(mCollectListBean.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(MyCollectActivity.this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(MyCollectActivity.this, "返回内容异常!");
                e.printStackTrace();
            }
        }

        //取消收藏
        if (action == 256) {
            // Code "000" means success: the list reloads from page 1 and the success text is
            // chosen by mClearStatus. Any other code shows the server's data as the failure
            // message.
            try {
                ReasultBean bean = gson.fromJson(jsonStr, ReasultBean.class);
                if (bean != null && bean.getCode().equals("000")) {
                    refresh();
                    if (mClearStatus == 0) {
                        DialogUtil.showSuccessDialog(MyCollectActivity.this, bean.getData(), "EVENT_EMPTY");
                    } else if (mClearStatus == 1) {
                        DialogUtil.showSuccessDialog(MyCollectActivity.this, "清除成功!", "EVENT_EMPTY");
                    }
                } else {
                    DialogUtil.showFailureDialog(MyCollectActivity.this, bean.getData(), "EVENT_EMPTY");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Shows the server's data field as a toast.
        if (action == 405) {
            try {
                if (jsonStr != null) {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String data = jsonObject.getString("data");
                    ToastUtil.DisplayToast(MyCollectActivity.this, data);
                } else {
                    ToastUtil.DisplayToast(MyCollectActivity.this, "数据解析异常!");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * EventBus 事件
     */
    public void onEventMainThread(EventBean ev) {
        // The two action checks run independently. Ids from the delete dialog go to the delete
        // request for goods.
        if (ev.getAction().equals("CONFIRM_DELETE_COLLECT")) {
            String ids = ev.getMsg();
            postDelFromCollectApi(mUser.getmId(), mUser.getmToken(), ids, "商品", "");
        }
        if (ev.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and stopping the client end the event and location callbacks into this
        // finished activity.
        EventBus.getDefault().unregister(this);
        //停止定位
        mLocationClient.stop();
    }

}
