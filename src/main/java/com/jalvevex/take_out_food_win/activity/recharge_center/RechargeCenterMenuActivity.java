/*
 * Hosts the recharge center: three tab fragments in a ViewPager under a TabLayout, plus a
 * top-right button that opens RechargePaymentActivity. The page listener keeps mMposition in step
 * with the visible tab, and the button uses it to choose the bill title it passes on. On API 23
 * and above it requests the read-contacts permission before building the pages.
 */
package com.jalvevex.take_out_food_win.activity.recharge_center;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseFragmentActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.adpter.FragmentAdapter;
import com.jalvevex.take_out_food_win.pay.RechargePaymentActivity;
import com.jalvevex.take_out_food_win.util.PermissionUtils;

import java.util.ArrayList;

/**
 * 文件描述：充值中心
 */
public class RechargeCenterMenuActivity extends BaseFragmentActivity {

    @BindView(R.id.viewpager)
    ViewPager mPager;
    public FragmentAdapter adapter;
    private String[] title;
    @BindView(R.id.recharge_tablayout)
    TabLayout mTabLayout;
    /**
     * Index of the selected page; it starts at 0, matching the pager's first page.
     */
    private int mMposition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_menu);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle(getResources().getString(R.string.mine_recharge_center), 0);
        // Runtime permissions exist from API 23, and the first tab's contact lookup queries the
        // contacts provider, so the request is made up front with 200 as its request code.
        if(Build.VERSION.SDK_INT>=23){
            new PermissionUtils(this);
            PermissionUtils.requestReadContactsPermissions(200);  //申请读取联系人权限
        }
        initFragment();
    }

    private void initFragment() {
        title = getResources().getStringArray(R.array.recharge_center_menu);
        adapter = new FragmentAdapter(getSupportFragmentManager(), this, getFragments(), title);
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                mMposition = position;
            }
        });
        // With three pages, a limit of 2 keeps every page alive from any current page, so
        // switching tabs destroys no fragment's view.
        mPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @OnClick(R.id.top_right_tv)
    public void jumpToRechargeMobileOrder(){
        Intent intent = new Intent(this, RechargePaymentActivity.class);
        // Positions 0, 1 and 2 pick the phone, data and fuel-card bill titles; any other position
        // starts the activity without the extra.
        if (mMposition==0){
            intent.putExtra(Constant.CONFIG_INTENT_RECHARGE_ORDER_TYPE, "话费充值账单");
        } else if(mMposition==1){
            intent.putExtra(Constant.CONFIG_INTENT_RECHARGE_ORDER_TYPE, "流量充值账单");
        }else if(mMposition==2){
            intent.putExtra(Constant.CONFIG_INTENT_RECHARGE_ORDER_TYPE, "加油卡充值账单");
        }
        startActivity(intent);
    }

    private ArrayList<Fragment> getFragments() {
        // The order sets the page indexes that jumpToRechargeMobileOrder maps to bill titles, with
        // RAFrg at position 0.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new RAFrg());
        list.add(new RBFrg());
        list.add(new RCFrg());
        return list;
    }
}
