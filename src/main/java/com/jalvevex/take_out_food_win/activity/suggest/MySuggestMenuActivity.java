/*
 * Feedback screen whose two swipeable tabs, a suggestion form and a complaint form, sit in a
 * ViewPager with a tab strip. onCreate binds the views, registers with EventBus and builds both
 * fragments and the pager adapter; onDestroy unregisters. Incoming events and onCurrentposition
 * calls are only logged or stored.
 */
package com.jalvevex.take_out_food_win.activity.suggest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseFragmentActivity;
import com.jalvevex.take_out_food_win.activity.interfaces.FragmentChangeListener;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.selfview.PagerSlidingTabStrip;
import com.jalvevex.take_out_food_win.util.LogsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MySuggestMenuActivity extends BaseFragmentActivity implements FragmentChangeListener {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    private List<Fragment> mChild;
    /**
     * Its length sets the page count, so it must stay in step with mChild: index 0 is the
     * suggestion fragment and index 1 the complaint fragment.
     */
    private String[] TOP_TAB = {"意见", "投诉"};

    private SuggestFragment afrag;
    private ComplaintFragment bfrag;

    private int cid = 0;
    private String category = "";

    FragmentPagerAdapter fragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_voucher_list);
        ButterKnife.bind(this);
        // EventBus finds onEventMainThread by its name and calls it on the main thread for each
        // posted EventBean; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.main_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle(getResources().getString(R.string.mine_feedback), 0);
        initView();

    }

    private void initView() {
        afrag = new SuggestFragment();
        bfrag = new ComplaintFragment();

        mChild = new ArrayList<Fragment>();
        if (mChild != null) {
            mChild.clear();
        }
        mChild.add(afrag);
        mChild.add(bfrag);

        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when its fragment manager holds no
                // fragment for that position. After the activity is recreated, the restored
                // fragments are used instead of these new instances.
                return mChild.get(position);
            }

            @Override
            public int getCount() {
                return TOP_TAB.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TOP_TAB[position];
            }
        };

        pager.setAdapter(fragmentPagerAdapter);
        // With two pages, a limit of 2 keeps both fragments and their typed text alive while the
        // user switches tabs.
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(0);
        tabs.setViewPager(pager);
    }

    @Override
    public void onCurrentposition(int cid, int flag) {
        // Stored only; nothing in this class reads cid beyond the log line.
        this.cid = cid;
        LogsUtil.normal("cur_cid=" + this.cid);
    }

    public void onEventMainThread(EventBean eventBean) {
        Log.i("TTSS", "onEventMainThread,Main,action=" + eventBean.getAction());
    }

    @Override
    public void getResult(String result, int code) {
        super.getResult(result, code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
