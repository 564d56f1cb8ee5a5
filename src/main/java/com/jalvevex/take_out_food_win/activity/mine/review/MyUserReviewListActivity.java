/*
 * Lists the current user's reviews in a pull-to-refresh list with pulling turned off, so the data
 * is loaded once in onCreate. The 344 reply is parsed into ReveiwListBean and its entries are
 * handed to the adapter, with a toast when there are none.
 */
package com.jalvevex.take_out_food_win.activity.mine.review;

import android.os.Bundle;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.adpter.OrderReviewsLvAdapter;
import com.jalvevex.take_out_food_win.bean.ReveiwListBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价: 当前用户发表过的评价(user/userReviewList), 与商家的评论查看同一数据格式。
 */
public class MyUserReviewListActivity extends BaseActivity {

    private PullToRefreshListView base_plv;
    private User mUser = null;
    private List<ReveiwListBean.DataEntity> datasEntityList = new ArrayList<>();
    private OrderReviewsLvAdapter adpter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_reviews);
        initBaseView();
        setBaseTitle("我的评价", 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        base_plv = (PullToRefreshListView) findViewById(R.id.base_plv);
        // With pulling disabled there is no refresh or next-page load; the single request below is
        // all the list gets.
        base_plv.setMode(PullToRefreshBase.Mode.DISABLED);
        adpter = new OrderReviewsLvAdapter(this, datasEntityList);
        base_plv.setAdapter(adpter);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        showProcessDialog();
        // Sent once, with "", 1 and 1000, and never repeated from this screen.
        getOrderReviewInfoApi(mUser.getmId(), mUser.getmToken(), "", 1, 1000);
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        closeProcessDialog();
        if (requestCode == 344) {
            try {
                ReveiwListBean listBean = new Gson().fromJson(CommonUtils.removeBrace(result), ReveiwListBean.class);
                if (listBean != null) {
                    adpter.addAll(listBean.getData());
                    // A reply without a data list throws here and lands in the catch below.
                    if (listBean.getData().size() == 0) {
                        ToastUtil.DisplayToast(this, "暂无评价");
                    }
                }
            } catch (Exception e) {
                // The debug toast carries the exception message for diagnosis.
                ToastUtil.DisplayToastDebug(this, "返回内容异常!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
