/*
 * When a launched screen returns with request 134, or with 133 and RESULT_OK, the screen fetches
 * the user's base info. The type 224 reply stores the balances and broadcasts a refresh action.
 * PointAFragment reloads on that action, and its own reply posts the totals that onEventMainThread
 * writes into the two labels. isBackRefresh is set on the 133 path, and it makes both back exits,
 * topBack and the back key, report result 145 to the caller.
 */
package com.jalvevex.take_out_food_win.activity.recharge.point_records;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseFragmentActivity;
import com.jalvevex.take_out_food_win.activity.recommend.CommissionFragment;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.bean.UserInfo;
import com.jalvevex.take_out_food_win.selfview.PagerSlidingTabStrip;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts a pager of point records and commission records. Shows the cumulative and yesterday totals that
 * PointAFragment posts on EventBus.
 */
public class PointsRecordMenuActivity extends BaseFragmentActivity {

    private User mUser;
    private List<Fragment> mChild;
    private PagerSlidingTabStrip tabs;//ViewPager包装类
    private ViewPager pager;//分页控件
    private PointAFragment afrag;//子fragment
    private PointBFragment bfrag;//子fragment
    private PointCFragment cfrag;//子fragment
    private String[] TOP_TAB = {"返现明细", "佣金明细"};
    boolean isBackRefresh = false;
    double myRemainRecommend = 0.00;
    double myYueBalance = 0.00;
    private int mPage = 1;//页号
    private int mSize = 10000;//每页的数量

    @BindView(R.id.points_total_receipt_tv)
    TextView points_total_receipt_tv;//累计返现
    @BindView(R.id.points_yesterday_receipt_tv)
    TextView points_yesterday_receipt_tv;//昨日返现

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_points);
        ButterKnife.bind(this);
        // Undone in onDestroy; onEventMainThread needs this registration to receive the totals.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        setBaseTitle("i积分", 0);

        initView();
        initPagerSlide();
    }

    private void initView() {

        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void loadData() {
        // Without a stored user the request is skipped.
        if (mUser != null) {
            getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
        }
    }

    /**
     * 初始化表头
     */
    private void initPagerSlide() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.myrecommend_tabs);
        pager = (ViewPager) findViewById(R.id.myrecommend_pager);

        afrag = new PointAFragment();

        mChild = new ArrayList<Fragment>();
        if (mChild != null) {
            mChild.clear();
        }
        mChild.add(afrag);
        // Order must match TOP_TAB: position 0 is the points page, position 1 the commission page.
        mChild.add(new CommissionFragment());

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The page count comes from the titles, so mChild needs at least as many entries
                // or getItem fails on a higher position.
                return TOP_TAB.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances; the adapter only asks when the fragment manager
                // has no fragment for that position yet.
                return mChild.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TOP_TAB[position];
            }
        });

        // A limit of 2 covers both pages, so neither page's fragment view is torn down while
        // swiping.
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(0);
        tabs.setViewPager(pager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 134 reloads for any result code; 133 reloads only on RESULT_OK and also marks
        // the exit for result 145.
        if (requestCode == 134) {
            loadData();
        }
        if (resultCode == RESULT_OK && requestCode == 133) {
            isBackRefresh = true;
            loadData();
        }
    }

    @OnClick(R.id.top_back_iv)
    public void topBack() {
        if (isBackRefresh) {
            setResult(145);
            finish();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when isBackRefresh is set is result 145 attached; otherwise the default back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackRefresh) {
            setResult(145);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 显示累计返现与昨日返现
     *
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_GET_POINT_DETAIL_INFO")) {
            // getPointBean holds the data PointAFragment posted with this action; each label is
            // its prefix, the value and the currency suffix.
            points_total_receipt_tv.setText("累计返现"+event.getPointBean().getAll_money()+"元");
            points_yesterday_receipt_tv.setText("昨日返现"+event.getPointBean().getYesterday_money()+"元");
        }
    }


    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);

        if (type == 224) {
            try {
                UserInfo userInfo = new Gson().fromJson(result, UserInfo.class);
                if (userInfo != null) {
                    updateView(userInfo.getData());
                    //发广播
                    EventBus.getDefault().post(new EventBean("EVENT_REFRESH_AWARDS_DETAIL_INFO"));
                } else {
                    ToastUtil.DisplayToast(PointsRecordMenuActivity.this, "数据解析异常!");
                }

            } catch (Exception e) {
                ToastUtil.DisplayToast(PointsRecordMenuActivity.this, "返回内容异常!");
                e.printStackTrace();
            }
        }
        //实证认证是否通过
        if (type == 405) {

            if (result != null) {
                try {
                    // Passes the reply's data string to the certification dialog; a reply without
                    // that key only logs the JSONException.
                    DialogUtil.showCertificationDialog(PointsRecordMenuActivity.this, new JSONObject(result).getString("data"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                ToastUtil.DisplayToast(PointsRecordMenuActivity.this, "数据解析异常!");
            }
        }
    }

    private void updateView(UserInfo.DataEntity result) {
        result.getMoney();
        myRemainRecommend = result.getSpread_awards();
        // Example: money "12.50" gives 12.5; a null or non-numeric string makes parseDouble throw,
        // which getResult's catch turns into a toast, and the refresh broadcast is then skipped.
        myYueBalance = Double.parseDouble(result.getMoney());
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
