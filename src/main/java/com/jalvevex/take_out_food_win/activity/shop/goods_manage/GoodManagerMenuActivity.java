/*
 * Shows the goods of one category in a ViewPager with two pages, on-sale and off-shelf, linked to
 * a sliding tab strip. The category id from the launching intent is passed to both child
 * fragments. The fragments report their item counts through onCurrentposition, which rewrites the
 * matching tab title and refreshes the strip. getResult parses a goods-count response for request
 * code 201.
 */
package com.jalvevex.take_out_food_win.activity.shop.goods_manage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseFragmentActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.FragmentChangeListener;
import com.jalvevex.take_out_food_win.adpter.MyFragementPagerAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.GoodsKindNumBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.selfview.PagerSlidingTabStrip;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家 => 商品管理页面 => 包含二级目录栏 ->跳转
 * GMBFrag => 已下架商品页面
 */

public class GoodManagerMenuActivity extends BaseFragmentActivity implements FragmentChangeListener {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    /**
     * Supplies both the tab titles and the page count, so it must keep the same length as mChild
     * (two).
     */
    private String[] TOP_TAB = {"正常", "下架"};
    private List<Fragment> mChild;

    private MyFragementPagerAdapter adapter = null;
    private GMAFrag afrag;
    private GMBFrag bfrag;
    private User mUser = null;

    private int mTotal = 0;

    private String goodsCategoryId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager_menu);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.main_bg);
        initBaseView();
        setBaseTitle("商品管理", 0);
        initBackButton(R.id.top_back_iv);
        initView();
        // Must run before initFragment, which copies goodsCategoryId into the fragment arguments.
        loadIntent();  // 获取上一个页面传递的品类 id
        initFragment();

    }

    // 获取上一个页面传递的品类 id
    private void loadIntent() {
        goodsCategoryId = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID);

    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void loadData() {
        getShopGoodsKindsNumApi(mUser.getmId(), mUser.getmToken(), mUser.getiCode());
    }

    private void initFragment() {
        afrag = new GMAFrag();
        Bundle bundle = new Bundle();
        // Both fragments receive the same Bundle instance, which holds the same category id under
        // the same key.
        bundle.putString(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID,goodsCategoryId);
        afrag.setArguments(bundle);
        bfrag = new GMBFrag();
        bundle.putString(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID,goodsCategoryId);
        bfrag.setArguments(bundle);
        mChild = new ArrayList<Fragment>();
        if (mChild != null) mChild.clear();
        mChild.add(afrag);
        mChild.add(bfrag);
        adapter = new MyFragementPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int param) {
                LogsUtil.normal("getItem=" + param);
                return mChild.get(param);
            }

            @Override
            public int getCount() {
                // Returns 2. This matches the two fragments in mChild, because every reassignment
                // of TOP_TAB keeps two entries.
                return TOP_TAB.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TOP_TAB[position];
            }
        };
        pager.setAdapter(adapter);
        // Keeps both pages' fragments alive while swiping, so the one that is out of view keeps
        // its list and its listener.
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(0);                  //初始化Viewpager 选中第一 Item
        tabs.setViewPager(pager);

    }

    ///// 接口回调
    @Override
    public void onCurrentposition(int currentPosition,int quantity) {
        // 回调当前 fragment位置+商品种类数量 currentPosition 主根据fragment位置判断 (1/2)
        // quantity    商品种类数量
        if(currentPosition == 1){
            // Position 1 rewrites only the first title and position 2 only the second. For
            // example, a report of (2, 7) gives {old first title, "仓库中 7"}.
            TOP_TAB = new String[]{"出售中 " + quantity, TOP_TAB[1]};

        }else if(currentPosition == 2){
            TOP_TAB = new String[]{TOP_TAB[0], "仓库中 " + quantity};

        }

        // Makes the strip read the titles again through getPageTitle. Until either fragment
        // reports, the tabs show "正常" and "下架".
        tabs.notifyDataSetChanged();
    }


    //// == EventBus 事件接收处理 =====
    public void onEventMainThread(EventBean event) {
        // Only logs each EventBean action under the tag "TTSS"; the goods status events are
        // handled by the child fragment.
        Log.i("TTSS", "onEventMainThread,Main,action=" + event.getAction());

    }

    /////网络请求回调
    @Override
    public void getResult(String response, int requestCode) {
        super.getResult(response, requestCode);
        if (requestCode == 201) {
            try {
                GoodsKindNumBean bean = new Gson().fromJson(response, GoodsKindNumBean.class);
                if (bean != null) {
                    // mTotal is the sum of the off-shelf and normal counts. The titles are reset
                    // to labels without numbers, and they are shown at the strip's next
                    // notifyDataSetChanged.
                    mTotal = bean.getData().getOffshelf_count() + bean.getData().getNormal_count();
                    TOP_TAB = new String[]{"出售中 ", "仓库中 "};
                } else ToastUtil.DisplayToast(this, "数据解析异常!");
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
