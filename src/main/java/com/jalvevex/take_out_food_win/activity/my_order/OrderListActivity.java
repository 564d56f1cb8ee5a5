/*
 * Shows the goods of one order in a pull-to-refresh list, using the user from shared preferences
 * and an order id from the launching intent. onCreate binds views, registers with EventBus, sets
 * up the title bar, and then initialises in order: user, intent values, listeners, adapter. The
 * adapter is built over datasEntityList. refresh and loadMore page through getOrderListApi, but
 * the list's pull mode is disabled, so gestures do not trigger them. The EventBus registration is
 * paired with the unregister in onDestroy.
 */
package com.jalvevex.take_out_food_win.activity.my_order;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.adpter.OrderProductLvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.OrderAllNowBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity{
    @BindView(R.id.base_plv)
    PullToRefreshListView base_plv;

    private User mUser = null;
    // 传入的订单id
    private String m_getIntentId = "";
    // 商品列表
    private List<OrderAllNowBean.DataBean.DatasBean.GoodsInfoBean> datasEntityList = new ArrayList<OrderAllNowBean.DataBean.DatasBean.GoodsInfoBean>();
    private OrderProductLvAdapter adpter = null;
    /**
     * Paging state: pages start at 1 and request 1000 rows each.
     */
    private int mPage = 1;
    private int mSize = 1000;
    /**
     * loadMore asks for another page only while the adapter holds fewer items than this total.
     */
    private int mTotalRecord = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_reviews);
        // Binding must happen before initLisener and initAdapter touch base_plv.
        ButterKnife.bind(this);
        // 初始化eventbus
        EventBus.getDefault().register(this);
        // 状态标题栏初始化
        initBaseView();
        // 设置标题
        setBaseTitle("评论查看", 0);
        // 设置返回键ID
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.main_bg);

        // 初始化变量
        initView();
        // 获取传值
        loadIntent();
        // 初始化监听器
        initLisener();
        // 初始化适配器
        initAdapter();
    }
    /**
     * 初始化变量
     */
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }
    /**
     * 获取传值
     */
    private void loadIntent() {
        m_getIntentId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);

        showProcessDialog();
    }

    /**
     * 初始化监听器
     */
    private void initLisener() {
        // 设置下拉刷新模式
        base_plv.setMode(PullToRefreshBase.Mode.DISABLED);
        base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
     * 初始化列表适配器,并加入列表显示
     */
    private void initAdapter() {
        // The adapter is built over datasEntityList. The third argument is passed through as 0.
        adpter = new OrderProductLvAdapter(this, datasEntityList,0);
        base_plv.setAdapter(adpter);
    }

    /**
     * Runs only once a user is loaded. It clears the adapter, resets to page 1 with size 1000, and
     * requests the first page with an empty status string.
     */
    private void refresh() {
        if (mUser != null) {
            adpter.clearAll();
            mPage = 1;
            mSize = 1000;
            getOrderListApi(mUser.getmId(), mUser.getmToken(), "", mPage, mSize);
        }
    }
    private void loadMore() {
        // Example: with 1000 items shown and a total of 2500, mPage goes to 2 and the next page is
        // fetched. Otherwise a toast appears, and the refresh indicator is closed 200 ms later.
        if (adpter.getCount() < mTotalRecord) {
            mPage++;
            getOrderListApi(mUser.getmId(), mUser.getmToken(), "", mPage, mSize);
        } else {
            ToastUtil.DisplayToast(this, "无更多数据!");
            base_plv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_plv.onRefreshComplete();
                }
            }, 200);
        }
    }
    /**
     * EventBus calls this on the main thread for each posted EventBean. getAction must not be null
     * here, or equals throws.
     */
    public void onEventMainThread(EventBean event) {
        event.getAction().equals("EVENT_REFRESH_UI");
    }
    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Unregistering in onDestroy keeps EventBus from delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
