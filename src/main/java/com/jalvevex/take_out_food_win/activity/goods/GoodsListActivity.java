/*
 * Shows the goods of one category as tabs in a ViewPager. It reads the category name and id from
 * the intent, puts the name in the title and requests the category list for that id. A response of
 * type 232 is saved to preferences, its entry names become TOP_TAB, and initFragment attaches a
 * pager with one page per name. A shopcart jump event closes the screen, and onDestroy undoes the
 * EventBus registration.
 */
package com.jalvevex.take_out_food_win.activity.goods;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseFragmentActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.goods.index_menu.Fragment_a;
import com.jalvevex.take_out_food_win.adpter.FragmentAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.LableBean;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 每一个菜品分类下的商品 列表
 */
public class GoodsListActivity extends BaseFragmentActivity {
    int category_id;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.recharge_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mPager;
    private String goodsCategoryId;
    public FragmentAdapter adapter;
    private String[] title;
    private int mMposition = 0;
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;

    /**
     * Tab titles; the pager's page count and titles are read from this list, so it must be filled
     * before initFragment runs.
     */
    private List<String> TOP_TAB = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        loadIntent();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadIntent() {
        initBaseView();
        initBackButton(R.id.top_back_iv);
        String name = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME);
        // The name comes from the CONFIG_INTENT_GOOGS_CATEGORY_NAME extra that the sending screen
        // puts in.
        top_title_tv.setText(name);
        // The senders put the id as a String; without it the top classes become the tabs.
        goodsCategoryId = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID);
        getIndexGoodsCategoryListApi(goodsCategoryId, "");

    }

    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            finish();
        }
    }


    /**
     * Each call installs a new adapter whose getItem returns a new Fragment_a with no arguments,
     * so pages differ only by their tab titles.
     */
    private void initFragment() {
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new Fragment_a();
            }

            @Override
            public int getCount() {
                return TOP_TAB.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TOP_TAB.get(position);
            }
        });
        // Keeps up to three pages on each side of the current one alive when the user swipes.
        mPager.setOffscreenPageLimit(3);
        // setupWithViewPager builds one tab per page from getPageTitle, and MODE_FIXED splits the
        // bar width evenly among the tabs.
        mTabLayout.setupWithViewPager(mPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    /**
     * Builds a list holding a single new Fragment_a.
     */
    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> arrayList = new ArrayList();
        arrayList.add(new Fragment_a());
        return arrayList;
    }


    /**
     * Only request type 232 is handled; any other response passes through after the base class's
     * getResult.
     */
    @Override
    public void getResult(final String result, final int requestType) {
        super.getResult(result, requestType);
        String ret = result.replace("{}", "\"\"");
        final Gson gson = new Gson();
        if (requestType == 232) {
            try {
                LableBean lableBean = gson.fromJson(ret, LableBean.class);
                if (lableBean != null) {
                    if (lableBean != null) {
                        // The adjusted JSON, with {} replaced, is stored under
                        // CONFIG_PREFERENCE_GOODS_CATEGORY before the tabs are built.
                        PreferenceUtil.putGoodsCategoryPreference(this, Constant.CONFIG_PREFERENCE_GOODS_CATEGORY, ret);
                        // Clearing first means a repeated response does not add duplicate tabs.
                        // For example, entries named A and B give exactly two tabs.
                        TOP_TAB.clear();
                        for (int i = 0; i < lableBean.getData().size(); i++) {
                            TOP_TAB.add(lableBean.getData().get(i).getName());
                        }
                        initFragment();
                    } else {
                        ToastUtil.DisplayToast(this, "数据解析异常!");
                    }
                } else {
                    // A null parse result shows only a debug toast, and no tabs are built.
                    ToastUtil.DisplayToastDebug(this, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                // The debug toast includes the Gson error message after a line break.
                ToastUtil.DisplayToastDebug(this, "错误的返回内容!" + "\n" + e.getMessage());
                e.printStackTrace();
            }
        }


    }


}
