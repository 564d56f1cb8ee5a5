/*
 * Hosts the collection screen: a titled top bar with a back button, and a ViewPager with two tabs,
 * goods (CAFrag) and shops (CBFrag). The pager adapter hands out the fragments created once in
 * initView, in list order. The tab titles come from TOP_TAB, and the tab strip follows the pager.
 */
package com.jalvevex.take_out_food_win.activity.mine.my_collection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseFragmentActivity;
import com.jalvevex.take_out_food_win.selfview.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionMenuActivity extends BaseFragmentActivity {

    private final int REQUEST_CODE = 2;
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private CAFrag afrag;
    private CBFrag bfrag;
    private List<Fragment> mChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_menu);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);

        initBaseView();
        setBaseTitle(getResources().getString(R.string.mine_collect), 0);
        initBackButton(R.id.top_back_iv);
        initView();
    }

    private void initView() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        afrag = new CAFrag();
        bfrag = new CBFrag();
        mChild = new ArrayList<>();
        if (mChild != null)
            mChild.clear();
        // The order of the adds sets the page order: index 0 is goods and index 1 is shops,
        // matching TOP_TAB.
        mChild.add(afrag);
        mChild.add(bfrag);

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The page count comes from TOP_TAB, so mChild must hold at least as many
                // fragments as there are titles.
                return TOP_TAB.length;
            }

            @Override
            public Fragment getItem(int position) {
                return mChild.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TOP_TAB[position];
            }
        });
        // With two pages, this limit keeps both fragments attached while the user switches tabs.
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(0);
        tabs.setViewPager(pager);
    }

    /**
     * Field initializers run when the object is constructed, so TOP_TAB is already set when
     * onCreate builds the adapter, even though it is declared below.
     */
    private String[] TOP_TAB = {"商品", "店铺"};
}
