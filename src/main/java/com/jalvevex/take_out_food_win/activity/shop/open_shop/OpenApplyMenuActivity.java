/*
 * Shows the shop application form as a single-tab strip over a ViewPager. The intent supplies a
 * user level, which is passed to the fragment as an argument, and an apply-type string, which
 * becomes the title. The apply type also selects the fragment: "商户申请" shows OSApplyBFrag, and any
 * other value, null included, shows OSApplyAFrag. The activity stays registered with EventBus
 * until onDestroy, and its event handler does nothing.
 */
package com.jalvevex.take_out_food_win.activity.shop.open_shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseFragmentActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.selfview.PagerSlidingTabStrip;
import com.jalvevex.take_out_food_win.util.LogsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 开店申请
 */
public class OpenApplyMenuActivity extends BaseFragmentActivity {
    private String mUser_level;
    private OSApplyAFrag afrag;
    private OSApplyBFrag bfrag;
    private String mApply_level;
    private final int REQUEST_CODE = 0x00000002;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_apply_menu);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        // loadIntent must run before initView, because initView reads mUser_level and
        // mApply_level.
        loadIntent();
        initView();
    }

    private void loadIntent() {
        mUser_level = getIntent().getStringExtra(Constant.CONFIG_INTENT_TYPE);
        mApply_level = getIntent().getStringExtra(Constant.CONFIG_INTENT_APPLY_TYPE);
        LogsUtil.normal("mApply_level"+mApply_level);
        top_title_tv.setText(mApply_level);
    }

    private void initView() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        afrag = new OSApplyAFrag();
        // Each fragment gets its own Bundle with the same user level, although only one of them is
        // added to the pager.
        Bundle bndl = new Bundle();
        bndl.putString(Constant.CONFIG_INTENT_TYPE,mUser_level);
        afrag.setArguments(bndl);
        bfrag = new OSApplyBFrag();
        Bundle bndl2 = new Bundle();
        bndl2.putString(Constant.CONFIG_INTENT_TYPE,mUser_level);
        bfrag.setArguments(bndl2);
        // Reusing and clearing mChild keeps it at a single fragment if initView runs more than
        // once.
        if (mChild == null) {
            mChild = new ArrayList<Fragment>();
        } else {
            mChild.clear();
        }
        // Calling equals on the constant avoids a NullPointerException when the extra is missing.
        if ("商户申请".equals(mApply_level)) {
            mChild.add(bfrag);
        } else {
            mChild.add(afrag);
        }
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            // TOP_TAB and mChild must stay the same length, because the page count comes from
            // TOP_TAB while getItem indexes mChild.
            @Override
            public int getCount() {
                return TOP_TAB.length;
            }

            @Override
            public Fragment getItem(int arg0) {
                return mChild.get(arg0);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TOP_TAB[position];
            }
        });
        pager.setOffscreenPageLimit(1);
        pager.setCurrentItem(0);
        tabs.setViewPager(pager);
    }

    private String[] TOP_TAB = new String[]{"申请开店"};
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private List<Fragment> mChild;

    /**
     * Receives EventBean posts on the main thread and ignores every one.
     */
    public void onEventMainThread(EventBean bean) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
