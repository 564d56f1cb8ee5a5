/*
 * Hosts the home screen's top tab strip and a pager of order list fragments, and reacts to server
 * responses that choose the user's service area and rename the tabs. onCreateView binds the views,
 * registers with EventBus and builds the pager. The adapter reads tab titles from TOP_TAB, so
 * changing that list and then calling notifyDataSetChanged retitles the tabs. getResult handles
 * request code 205, which saves an area to preferences, and request code 232, which caches a
 * category list and uses its names as tab titles. onDestroyView undoes the EventBus registration
 * made in onCreateView.
 */
package com.jalvevex.take_out_food_win.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.bean.Area;
import com.jalvevex.take_out_food_win.bean.CityBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.IndexGoodsCategoryBean;
import com.jalvevex.take_out_food_win.fragment.order_mune.Fragment_order_a;
import com.jalvevex.take_out_food_win.fragment.order_mune.Fragment_order_b;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页外卖
 */
public class IndexTabFragment extends BaseFragment {
    public LocationClient mLocationClient = null;
    public View view;
    @BindView(R.id.main_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mPager;
    private Context mContext;
    private boolean mIsFirst = true;
    private int mPage = 1; // 当前页
    private int mSize = 18; // 每次拉去条数
    private int mTotalRecord = 0; // 数据总条数
    private String mLocCity; // 城市
    private String mProvince;
    private String mLongitude; // 经度
    private String mLatitude; // 纬度
    /**
     * Set once onCreateView has built the views; setUserVisibleHint posts its refresh event only
     * after that.
     */
    private Boolean isInit = false;
    private String[] title;
    /**
     * Tab titles for the adapter, read through this field on every adapter call; it starts from
     * the string array resource and is refilled in place by request code 232 results.
     */
    private List<String> TOP_TAB = new ArrayList<>();

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index_tab, null);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so a recreated view can register again without
        // being registered twice.
        EventBus.getDefault().register(this);
        initFragment();
        mContext = getActivity();
        isInit = true;
        return view;
    }

    private void initFragment() {
        // These resource titles are the tab text until a category response replaces them.
        title = getResources().getStringArray(R.array.index_detail_menu);
        TOP_TAB = new ArrayList<>(Arrays.asList(title));
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                // The page count is capped by both lists. With five titles and the two fragments
                // from getFragments it is 2, and with one title it is 1, so getPageTitle and
                // getItem never index past either list.
                return Math.min(TOP_TAB.size(), getFragments().size());
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TOP_TAB.get(position);
            }

            @Override
            public Fragment getItem(int position) {
                // A fresh list is built on each call and only the entry at position is used;
                // getCount shows no more pages than getFragments supplies.
                return getFragments().get(position);
            }
        };
        mPager.setAdapter(adapter);
        // Keeps one page on each side alive, so with two pages both stay created while either is
        // shown.
        mPager.setOffscreenPageLimit(1);
        // Tabs are built from the adapter's page titles, so TOP_TAB decides the tab text.
        mTabLayout.setupWithViewPager(mPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fList = new ArrayList<>();
        Fragment_order_a _order_a = new Fragment_order_a();
        Fragment_order_b _order_b = new Fragment_order_b();
        fList.add(_order_a);
        fList.add(_order_b);
        return fList;
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // Empty JSON objects are turned into empty strings before parsing, so {"data":{}} becomes
        // {"data":""}. Only the request code 232 branch uses this form; 205 parses the raw body.
        String isVlidete = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        switch (requestCode) {
            case 205:
                try {
                    CityBean bean = gson.fromJson(result, CityBean.class);
                    // Matching runs only when a located city is known and is not the literal text
                    // null.
                    if (bean != null && !TextUtils.isEmpty(mLocCity) && !mLocCity.equals("null")) {
                        Boolean isExist = false;
                        for (int i = 0; i < bean.getData().size(); i++) {
                            // Substring match: a located name such as Springfield City contains
                            // the area name Springfield. The first matching area in list order is
                            // saved.
                            if (mLocCity.contains(bean.getData().get(i).getName())) {
                                isExist = true;
                                Area area = new Area(bean.getData().get(i).getId() + "",
                                        bean.getData().get(i).getName() + "");
                                SharePreferenceUtils.getInstance(getActivity()).saveArea(area);
                                break;
                            }
                        }
                        // With no match, a toast is shown and the first area in the list is saved
                        // as the fallback.
                        if (!isExist) {
                            ToastUtil.DisplayToast(mContext, "当前城市尚未开通服务!", 1);
                            Area area = new Area(bean.getData().get(0).getId() + "",
                                    bean.getData().get(0).getName() + "");
                            SharePreferenceUtils.getInstance(getActivity()).saveArea(area);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 232:
                try {
                    IndexGoodsCategoryBean bean = gson.fromJson(isVlidete, IndexGoodsCategoryBean.class);
                    // The normalized body is cached in preferences before the null check, so even
                    // a body that parses to null is stored.
                    PreferenceUtil.putGoodsCategoryPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_CATEGORY, isVlidete);
                    if (bean != null) {
                        // Cleared and refilled in place so the adapter sees the new titles. The
                        // page count still stays at most 2 however many categories arrive.
                        TOP_TAB.clear();
                        for (int i = 0; i < bean.getData().size(); i++) {
                            TOP_TAB.add(bean.getData().get(i).getName());
                        }
                        if (mPager != null && mPager.getAdapter() != null) {
                            // Makes the pager, and the TabLayout tied to it in initFragment, take
                            // their titles from TOP_TAB again.
                            mPager.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // mIsFirst is cleared on the first visible hint even if the view is not built yet. The
            // refresh event is therefore posted at most once, and only if isInit is already true
            // at that moment.
            if (mIsFirst) {
                mIsFirst = false;
                if (isInit) {
                    EventBus.getDefault().post(new EventBean("EVENT_REFRESH_ORDER_LIST"));
                }
            } else {
                SharePreferenceUtils.getInstance(getActivity()).getArea();
            }
        }
    }

    /**
     * EventBus 2 requires a registered subscriber to have a public onEvent method, so this handler
     * lets the register call in onCreateView succeed; it takes no action on events.
     */
    public void onEventMainThread(EventBean event) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
