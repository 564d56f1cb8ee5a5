/*
 * Lists the shops of one category passed in the intent, sorted by whichever of four tabs is
 * selected, with pull-down reload and pull-up paging. Each list request is passed the current
 * coordinates, the saved city id, the page and size, the sort label and the category. Location
 * fixes set the coordinates and trigger a reload unless Constant.IS_FIXED_ADDRESS is set, in which
 * case onCreate loads once itself. Answers come back through getResult, where code 348 replaces
 * the rows and 349 appends them. Tapping a shop opens SellerDetailMenuActivity with its details.
 */
package com.jalvevex.take_out_food_win.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.activity.seller.SellerDetailMenuActivity;
import com.jalvevex.take_out_food_win.adpter.IndexCategoryShopLvAdapter;
import com.jalvevex.take_out_food_win.bean.AddressBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.IndexShopListBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.selfview.CustomTab;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 洗车
 */

public class WashCarActivity extends BaseActivity {

    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.ll_actionbar)
    CustomTab mTab;
    /**
     * Request codes checked in onActivityResult; a RESULT_OK answer to either one shows a success
     * dialog and reloads the list.
     */
    private static final int REQUESTCODE_ADD = 1;
    private static final int REQUESTCODE_CHANGE = 2;
    private List<AddressBean.DataEntity.DatasEntity> datasEntityList = new ArrayList<>();
    int category_id;
    List<IndexShopListBean.DataBean> newGoodsBeanList = new ArrayList<>();
    IndexCategoryShopLvAdapter mIndexNewProductRushLvAdapter;
    private User mUser = null;
    /**
     * Coordinates as text from the latest location fix; they are null until a fix arrives, so the
     * fixed-address load in onCreate passes null.
     */
    private String mLatitude;
    private String mLongitude;
    /**
     * Id of the area saved in preferences, read once in loadIntent.
     */
    private String mCurrentCityId;
    private String mLocCity;
    private String mProvince;
    /**
     * Paging start sent with each request: 1 after refresh, then advanced by mSize on each
     * load-more, so 1, 11, 21 with the default size of 10.
     */
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private String categoryType;
    /**
     * Sort label sent with each request; getType sets it, and it starts on the recommended tab,
     * which initView highlights.
     */
    private String mType = "推荐商家";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_rush);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initLisener();
        // The adapter must exist before anything calls refresh(), which clears it; loadIntent then
        // fills the category and city id that every request sends.
        initAdapter();
        loadIntent();
        initLocation();
        // With a chosen city the location fixes are ignored, so nothing else would load the list.
        if (Constant.IS_FIXED_ADDRESS) {
            refresh();
        }
    }

    private void loadIntent() {
        initBaseView();
        initBackButton(R.id.top_back_iv);
        String title = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME);
        top_title_tv.setText(title);
        category_id = getIntent().getIntExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, 0);
        categoryType = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_TYPE);
        mCurrentCityId = SharePreferenceUtils.getInstance(this).getArea().getmId();
    }

    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        initLocationOption();
        // Fixes arrive through MyLocationListener once start() runs; onDestroy stops the client.
        mLocationClient.start();
    }

    private void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Asks for bd09ll coordinates with the address included, so each fix carries city and
        // province names.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(option);
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mTab.setCurrentPosition(0);

    }

    private void initLisener() {
        //设置基本参数
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        //上拉加载、下拉刷新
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

    private void loadMore() {
        // Without a login no request is sent, and the footer is released after 200 ms.
        if (checkLogin(WashCarActivity.this)) {
            if (mIndexNewProductRushLvAdapter.getCount() < mTotalRecord) {
                // Moves forward by a full page size, for example from 1 to 11.
                mPage += mSize;
                getLineCategoryGoodsListAPI(mLatitude, mLongitude, mCurrentCityId, mPage, mSize, mType, "loadMore", category_id + "", categoryType);
            } else {
                ToastUtil.DisplayToast(WashCarActivity.this, "无更多数据!");
                // Ends the pull state after 200 ms so the loading footer goes away when nothing is
                // requested.
                base_lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        base_lv.onRefreshComplete();
                    }
                }, 200);
            }
        } else {
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }

    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        // The rows are cleared before the request is sent, so the list stays empty until an answer
        // adds rows.
        mIndexNewProductRushLvAdapter.clearAll();
        getLineCategoryGoodsListAPI(mLatitude, mLongitude, mCurrentCityId, mPage, mSize, mType, "refresh", category_id + "", categoryType);

    }

    /**
     * Each of the four sort tabs highlights its position, stores its label in mType and reloads
     * from the first item.
     */
    @OnClick({R.id.tv_recommend, R.id.rl_distance, R.id.rl_review, R.id.rl_hot})
    public void getType(View view) {
        switch (view.getId()) {
            case R.id.tv_recommend:
                mTab.setCurrentPosition(0);
                mType = "推荐商家";
                refresh();
                break;
            case R.id.rl_distance:
                mTab.setCurrentPosition(1);
                mType = "距离最近";
                refresh();
                break;
            case R.id.rl_review:
                mTab.setCurrentPosition(2);
                mType = "评分最高";
                refresh();
                break;
            case R.id.rl_hot:
                mTab.setCurrentPosition(3);
                mType = "月售最多";
                refresh();
                break;
        }

    }

    private void initAdapter() {
        mIndexNewProductRushLvAdapter = new IndexCategoryShopLvAdapter(this, newGoodsBeanList, 1);
        base_lv.setAdapter(mIndexNewProductRushLvAdapter);
        mIndexNewProductRushLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item's fields go to the detail screen as extras; freight and shop id are
                // turned into strings, and the voucher list is cast to Serializable so putExtra
                // accepts it.
                IndexShopListBean.DataBean datasEntity = (IndexShopListBean.DataBean) mIndexNewProductRushLvAdapter.getItem(position);
                Intent intent = new Intent(WashCarActivity.this, SellerDetailMenuActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_FREIGHT, "" + datasEntity.getFreight());
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_MOBILE, datasEntity.getMobile());
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_NAME, datasEntity.getShopname());
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_ADDRESS, datasEntity.getAddress());
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, "" + datasEntity.getShop_id());
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_PIC, datasEntity.getShop_face_img());
                intent.putExtra(Constant.CONFIG_INTENT_SHOP_VOUCHER_LIST, (Serializable) datasEntity.getVoucher_list());

                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int position, int viewId) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_ADD:
                    DialogUtil.showSuccessDialog(this, "添加成功!");
                    refresh();
                    break;
                case REQUESTCODE_CHANGE:
                    DialogUtil.showSuccessDialog(this, "修改成功!");
                    refresh();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void getResult(String response, int requestCode) {
        super.getResult(response, requestCode);
        // Ends the pull gesture first, for every request code and even when parsing then fails.
        base_lv.onRefreshComplete();
        // Every "{}" in the raw text, including any inside string values, becomes an empty string
        // literal, so {"a":{}} parses as {"a":""}.
        String request = response.replace("{}", "\"\"");
        Gson gson = new Gson();
        // Code 348 replaces the whole list and code 349 appends to it. A parse error on 348 also
        // shows a message; on 349 it is only printed, and the list stays as it was.
        if (requestCode == 348) {
            try {
                IndexShopListBean bean = gson.fromJson(request, IndexShopListBean.class);
                if (bean != null) {
                    // Clears before adding, so this answer replaces whatever rows are shown.
                    mIndexNewProductRushLvAdapter.clearAll();
                    mIndexNewProductRushLvAdapter.addAll(bean.getData());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }
        if (requestCode == 349) {
            try {
                IndexShopListBean bean = gson.fromJson(request, IndexShopListBean.class);
                if (bean != null) {
                    mIndexNewProductRushLvAdapter.addAll(bean.getData());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Called on the main thread for each posted EventBean; only EVENT_REFRESH_UI acts, re-reading
     * the user, moving the tab highlight to the first position and reloading with the current sort
     * label.
     */
    public void onEventMainThread(EventBean eventBean) {
        if (eventBean.getAction().equals("EVENT_REFRESH_UI")) {
            initView();
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        mLocationClient.stop();
    }

    /**
     * Acts only while no fixed address is set. A null fix stores a fallback city name and loads
     * nothing; a real fix stores the coordinates, city and province as text and reloads the list,
     * once for every fix received.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (!Constant.IS_FIXED_ADDRESS) {
                if (location == null) {
                    mLocCity = "合肥市";
                } else {
                    mLatitude = String.valueOf(location.getLatitude());
                    mLongitude = String.valueOf(location.getLongitude());
                    mLocCity = String.valueOf(location.getCity());
                    mProvince = String.valueOf(location.getProvince());
                    LogsUtil.normal("定位成功");
                    refresh();
                }
            }
        }

    }
}
