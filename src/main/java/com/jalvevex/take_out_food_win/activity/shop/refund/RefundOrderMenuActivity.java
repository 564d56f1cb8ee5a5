/*
 * Shows the refund management screen as a tab strip above a ViewPager. onCreate binds the views,
 * registers with EventBus, sets up the title and back button, and then builds the pager in
 * initFragment. Three fragments are created, but only the first is put in the page list, and the
 * single title entry sets the adapter's page count to one. EventBus registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.jalvevex.take_out_food_win.activity.shop.refund;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseFragmentActivity;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.selfview.PagerSlidingTabStrip;
import com.jalvevex.take_out_food_win.util.LogsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RefundOrderMenuActivity extends BaseFragmentActivity {

    /**
     * The tab titles. The adapter's getCount returns this array's length, so it decides how many
     * pages exist.
     */
    private String[] TOP_TAB = null;
    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    /**
     * The pages the adapter serves by position. It must hold at least as many entries as TOP_TAB.
     */
    private List<Fragment> mChild;
    private OAFrag afrag;

    private OBFrag bfrag;

    private OCFrag cfrag;

    private Fragment[] fragmetArray = new Fragment[0];

    private int m_select = 0;
    private String m_title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuse_menu);
        // Binding must come before initFragment, which uses pager and tabs.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.main_bg);
        initBaseView();
        setBaseTitle("退款管理", 0);
        initBackButton(R.id.top_back_iv);

        initFragment();
    }

    private void initFragment() {
        tabs.setDividerColor(R.color.divider_line_color);
        tabs.setVisibility(View.VISIBLE);
        TOP_TAB = new String[]{"退款"};
        afrag = new OAFrag();
        bfrag = new OBFrag();
        cfrag = new OCFrag();

        // This array sets the offscreen page limit only. The pages themselves come from mChild.
        fragmetArray = new Fragment[]{afrag, bfrag, cfrag};
        mChild = new ArrayList<Fragment>();
        // mChild is created on the line above, so this clear finds an empty list.
        if (mChild != null) {
            mChild.clear();
        }
        mChild.add(afrag);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                LogsUtil.normal("getItem=" + position);
                // Valid only for positions below getCount. If a title is added to TOP_TAB without
                // a matching fragment in mChild, this lookup throws IndexOutOfBoundsException.
                return mChild.get(position);
            }

            @Override
            public int getCount() {
                return TOP_TAB.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                LogsUtil.normal("getPageTitle=" + position);
                return TOP_TAB[position];
            }
        });
        // Uses the three-element array, so the limit is 3 even though the adapter serves one page.
        pager.setOffscreenPageLimit(fragmetArray.length);
        pager.setCurrentItem(0);
        tabs.setViewPager(pager);
    }

    /**
     * Resets the selection to the first tab and sets the title from m_title, which starts out
     * empty.
     */
    private void loadIntent() {
        m_select = 0;
        setBaseTitle(m_title, 0);
    }

    @Override
    public void getResult(String result, int action) {

        super.getResult(result, action);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 2 calls onEventMainThread on the main thread for each posted EventBean. Here it
     * only logs the event's action.
     */
    public void onEventMainThread(EventBean event) {
        Log.i("TTSS", "onEventMainThread,Main,action=" + event.getAction());
    }

}
