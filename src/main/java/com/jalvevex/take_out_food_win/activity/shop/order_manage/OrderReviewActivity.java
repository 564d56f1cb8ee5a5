/*
 * Shows the reviews for one order. onCreate reads the logged-in user from preferences and the
 * order id from the intent, builds the adapter, and then requests page 1 with size 1000, which
 * fetches the reviews in one request. The response arrives in getResult, where it is parsed and
 * appended to the adapter, and the progress dialog opened in loadIntent is closed. EventBus
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.adpter.OrderReviewsLvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ReveiwListBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderReviewActivity extends BaseActivity {
    @BindView(R.id.base_plv)
    PullToRefreshListView base_plv;

    private User mUser = null;
    private String m_getIntentId = "";
    /**
     * Shared with the adapter, which is built on this list and fills it through addAll.
     */
    private List<ReveiwListBean.DataEntity> datasEntityList = new ArrayList<>();
    private OrderReviewsLvAdapter adpter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_reviews);
        ButterKnife.bind(this);
        // Must be matched by the unregister in onDestroy, or the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle("评论查看", 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.main_bg);
        // Order matters here: refresh needs mUser from initView, the order id from loadIntent, and
        // the adapter from initAdapter, because getResult writes to it.
        initView();
        loadIntent();
        initLisener();
        initAdapter();
        refresh();
    }


    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void loadIntent() {
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        m_getIntentId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);
        // The dialog stays up until getResult closes it, for whatever request code comes back.
        showProcessDialog();
    }


    private void initLisener() {
        // In the disabled mode the list takes no pull gestures, so the load from onCreate is the
        // only request made.
        base_plv.setMode(PullToRefreshBase.Mode.DISABLED); //禁止刷新和加载更多的操作
        base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    private void initAdapter() {
        adpter = new OrderReviewsLvAdapter(this, datasEntityList);
        base_plv.setAdapter(adpter);
    }

    private void refresh() {
        // Page 1 with size 1000 asks for the whole review list at once. mUser must be non-null, so
        // initView has to run first.
        getOrderReviewInfoApi(mUser.getmId(), mUser.getmToken(), m_getIntentId, 1, 1000);
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        closeProcessDialog();
        Gson gson = new Gson();
        String noBraceJson = CommonUtils.removeBrace(result);
        // Only responses tagged 344 are parsed, and any other code is ignored once the dialog is
        // closed.
        if (requestCode == 344) {
            try {
                ReveiwListBean listBean = gson.fromJson(noBraceJson, ReveiwListBean.class);
                if (listBean != null) {
                   // addAll appends the parsed entries to the current list. A null bean, which
                   // Gson gives for empty input, adds nothing.
                   adpter.addAll(listBean.getData());
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON shows a debug toast and leaves the list unchanged.
                ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
    }


    //此线程应该为UI线程，以使得在子线程里面能够使用Toast以及其它的UI操作
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_REFRESH_UI")) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
