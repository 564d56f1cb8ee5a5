/*
 * Runs the five-tab home screen: a ViewPager of fragments switched by bottom bar buttons, swipes,
 * a start Intent extra and EventBus events, all funnelled into setTabSelection, which moves the
 * pager and recolours the bottom bar. The back key reopens GoodsDetailActivity after an
 * event-driven jump to the cart, and otherwise needs two presses within two seconds to exit. For a
 * stored user whose type is "2", onCreate starts LocationService and registers a LocationReceiver
 * for its broadcasts. Both are torn down in onDestroy, or earlier once the receiver finds no
 * stored user.
 */
package com.jalvevex.take_out_food_win.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.goods.GoodsDetailActivity;
import com.jalvevex.take_out_food_win.activity.interfaces.FragmentChangeListener;
import com.jalvevex.take_out_food_win.activity.location.LocationService;
import com.jalvevex.take_out_food_win.activity.more.SettingActivity;
import com.jalvevex.take_out_food_win.activity.my_order.OAFrag;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BusinessFragment;
import com.jalvevex.take_out_food_win.fragment.IndexFragment;
import com.jalvevex.take_out_food_win.fragment.IndexTabFragment;
import com.jalvevex.take_out_food_win.fragment.MineFragment;
import com.jalvevex.take_out_food_win.fragment.ShopCarFragment;
import com.jalvevex.take_out_food_win.selfview.CustomViewPager;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.NetWorkUtil;
import com.jalvevex.take_out_food_win.util.PermissionUtils;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 首页
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, FragmentChangeListener {
    /**
     * List order defines the pager positions, which equal the tab ids: 0 is IndexFragment, 1 is
     * IndexTabFragment, 2 is ShopCarFragment, 3 is BusinessFragment, 4 is MineFragment. initView
     * fills it before the adapter is set.
     */
    public List<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.container)
    CustomViewPager mViewPager;
    public FragmentPagerAdapter mAdapter;
    @BindView(R.id.rl_index)
    RelativeLayout rl_index;
    @BindView(R.id.rl_business)
    RelativeLayout rl_business;
    @BindView(R.id.rl_chat)
    RelativeLayout rl_chat;
    @BindView(R.id.rl_group)
    RelativeLayout rl_group;
    @BindView(R.id.rl_my)
    RelativeLayout rl_my;

    @BindView(R.id.main_indexIv)
    ImageView main_indexIv;
    @BindView(R.id.main_indexTv)
    TextView main_indexTv;
    @BindView(R.id.main_chatIv)
    ImageView main_chatIv;
    @BindView(R.id.main_chatTv)
    TextView main_chatTv;
    @BindView(R.id.main_businessIv)
    ImageView main_businessIv;
    @BindView(R.id.main_businessTv)
    TextView main_businessTv;
    @BindView(R.id.main_groupIv)
    ImageView main_groupIv;
    @BindView(R.id.main_groupTv)
    TextView main_groupTv;
    @BindView(R.id.main_myIv)
    ImageView main_myIv;
    @BindView(R.id.main_myTv)
    TextView main_myTv;

    private IndexFragment mTab01;
    private IndexTabFragment mTab02;
    private OAFrag mTab02_1;
    private ShopCarFragment mTab03;
    private MineFragment mTab04;
    /**
     * 双击退出的计时器
     */
    private long exitTime = 0;
    /**
     * When true, the back key returns the pager to page 0 instead of running the exit check.
     */
    private Boolean isJumpIndex = false;
    /**
     * Set by an EventBus cart jump and cleared by setTabSelection or the next back press; while
     * true, back reopens the goods detail page.
     */
    private boolean isBackToGoodDetail = false;
    /**
     * Same as isBackToGoodDetail, but for a jump that came from search; the detail page then gets
     * the from-search extra.
     */
    private boolean isBackToGoodSearch = false;
    /**
     * Goods id taken from the cart jump event's message and sent back to GoodsDetailActivity.
     */
    private String m_goodId = "";
    SettingActivity mMoreActivity;
    private User mUser;
    /**
     * Non-null only while registered; onDestroy and LocationReceiver use that to avoid
     * unregistering twice, which Android rejects with an exception.
     */
    private LocationReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and initBaseView, since both look views
        // up in it.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        // Registration lets onEventMainThread receive events on the main thread; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initBaseView();
        initView();
        // Runtime permissions exist only from API 23 (Android 6.0), so older systems skip the
        // request.
        if (Build.VERSION.SDK_INT >= 23) {
            LogsUtil.normal("6.0系统。。。");
            new PermissionUtils(this);
            PermissionUtils.needPermission(200);
        }
        // The adapter serves fragments straight from mFragments by position, so initView must have
        // filled the list before this point.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Also fires when setTabSelection itself changes the page, so such a call
                // re-enters setTabSelection once; the inner call finds the page already current
                // and does not loop. A swipe arrives here after the pager has moved, so a failed
                // login check for page 1 only leaves the highlights unchanged.
                setTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With five pages, a limit of 4 keeps every fragment alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(4);
        // Home is selected first; loadIntent can then switch to page 2.
        setTabSelection(0);
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            DialogUtil.showNetWorkDialog(this);
        }
        loadIntent();
        // Flag 0 is the only value initService acts on.
        initService(0);
    }

    private void initService(int flag) {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        if (mUser != null) {
            // Only users whose stored type is "2" get location tracking; with no stored user there
            // is no service and no receiver.
            if ("2".equals(mUser.getmType())) {
                if (flag == 0) {
                    Intent locationService = new Intent(this, LocationService.class);
                    startService(locationService);
                    mReceiver = new LocationReceiver();
                    IntentFilter mFilter = new IntentFilter();
                    // The receiver only gets broadcasts carrying this exact action string.
                    mFilter.addAction("com.jalvevex.liutaitai.LocationService");
                    registerReceiver(mReceiver, mFilter);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // An Intent with TAG_EXIT closes this instance; other new Intents are ignored, and
            // getIntent still returns the original one, so loadIntent is not run again.
            if (intent.getBooleanExtra(Constant.TAG_EXIT, false)) {
                finish();
            }
        }
    }

    private void loadIntent() {
        Intent intent = getIntent();
        // Defaults to 0; only 2 switches to page 2, and any other value leaves the home tab set by
        // onCreate.
        int position = intent.getIntExtra(Constant.CONFIG_PREFERENCE_FLAG_ID, 0);
        Log.i("TTLS", "跳转到购物车");
        if (position == 2) {
            setTabSelection(2);
        }
    }

    @Override
    public void onClick(View v) {
        // View names and tab ids differ: rl_chat opens tab 1 and rl_group opens tab 2, the
        // ShopCarFragment page.
        switch (v.getId()) {
            case R.id.rl_index:
                setTabSelection(0);
                break;
            case R.id.rl_chat:
                setTabSelection(1);
                break;
            case R.id.rl_group:
                setTabSelection(2);
                break;
            case R.id.rl_business:
                setTabSelection(3);
                break;
            case R.id.rl_my:
                setTabSelection(4);
                break;
            default:
                break;
        }

    }

    /**
     * index is a tab id, and also the pager position it shows. Tab 1 needs login, and if the
     * check fails, the page and highlights stay unchanged. Every call clears both back-to-goods
     * flags and the search-direct preference.
     */
    private void setTabSelection(int index) {
        // Clearing these means any tab change, whether from a button, a swipe or an event, drops a
        // pending return to goods detail.
        isBackToGoodDetail = false;
        isBackToGoodSearch = false;
        PreferenceUtil.putBooleanSharePreference(this, Constant.CONFIG_PREFERENCE_IS_SEARCH_DIRECT, false);
        switch (index) {
            case 0:
                mViewPager.setCurrentItem(0, false);
                initBottomBtn();
                main_indexIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_home_click));
                main_indexTv.setTextColor(getResources().getColor(R.color.main_bg));
                break;
            case 1:
                if (checkLogin(MainActivity.this)) {
                    mViewPager.setCurrentItem(1, false);
                    initBottomBtn();
                    main_chatIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_second_click));
                    main_chatTv.setTextColor(getResources().getColor(R.color.main_bg));
                }
                break;
            case 2:
                mViewPager.setCurrentItem(2, false);
                initBottomBtn();
                main_groupIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_third_click));
                main_groupTv.setTextColor(getResources().getColor(R.color.main_bg));
                break;
            case 3:
                mViewPager.setCurrentItem(3, false);
                initBottomBtn();
                main_businessIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_third_click));
                main_businessTv.setTextColor(getResources().getColor(R.color.main_bg));
                break;
            case 4:
                mViewPager.setCurrentItem(4, false);
                initBottomBtn();
                main_myIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_mine_click));
                main_myTv.setTextColor(getResources().getColor(R.color.main_bg));
                break;
        }

    }


    /**
     * Resets all five icons and labels to their unselected look; each case of setTabSelection then
     * highlights only its own tab.
     */
    private void initBottomBtn() {
        main_indexIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_home));
        main_indexTv.setTextColor(getResources().getColor(R.color.text_font_gray));
        main_chatIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_second));
        main_chatTv.setTextColor(getResources().getColor(R.color.text_font_gray));
        main_groupIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_third));
        main_groupTv.setTextColor(getResources().getColor(R.color.text_font_gray));
        main_businessIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_third));
        main_businessTv.setTextColor(getResources().getColor(R.color.text_font_gray));
        main_myIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_main_mine));
        main_myTv.setTextColor(getResources().getColor(R.color.text_font_gray));
    }

    private void initView() {
        rl_index.setOnClickListener(this);
        rl_business.setOnClickListener(this);
        rl_chat.setOnClickListener(this);
        rl_group.setOnClickListener(this);
        rl_my.setOnClickListener(this);
        mTab01 = new IndexFragment();
        mTab02 = new IndexTabFragment();
        mTab03 = new ShopCarFragment();
        mTab04 = new MineFragment();
        // Add order fixes each fragment's pager position; changing it also means changing the tab
        // ids in onClick and setTabSelection.
        mFragments.add(mTab01);
        mFragments.add(mTab02);
        mFragments.add(mTab03);
        mFragments.add(new BusinessFragment());
        mFragments.add(mTab04);

    }

    @Override
    public void onCurrentposition(int index, int tagTo) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            LogsUtil.normal("onKeyDown...1," + isBackToGoodDetail);
            // The flag is cleared before starting the detail screen, so the next back press takes
            // the normal path.
            if (isBackToGoodDetail) {
                isBackToGoodDetail = false;
                Intent intent = new Intent(this, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, m_goodId);
                intent.putExtra(Constant.CONFIG_IS_BACKTO_LIST, true);
                startActivity(intent);
                return true;
            } else if (isBackToGoodSearch) {
                isBackToGoodSearch = false;
                Intent intent = new Intent(this, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, m_goodId);
                intent.putExtra(Constant.CONFIG_INTENT_IS_FROM_SEARCH, true);
                startActivity(intent);
                return true;
            }
            LogsUtil.normal("onKeyDown...3," + isBackToGoodDetail);
            if (isJumpIndex) {
                mViewPager.setCurrentItem(0, false);
                return true;
            }
            // Example: exitTime starts at 0, so a press at 10000 ms shows the toast and stores
            // 10000; a press at 11500 ms is within 2000 ms and finishes, while one at 12500 ms
            // would toast again and restart the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.DisplayToast(this, "再按一次退出！");
                exitTime = System.currentTimeMillis();
            } else {
                finish();

            }
            // Every branch of the back-key case consumes the event, so the default back handling
            // never runs from here.
            return true;
        }
        // Keys other than a back-key press go to the default handling.
        return super.onKeyDown(keyCode, event);

    }

    /**
     * The three actions are tested independently; for either cart jump the event message is the
     * goods id.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_END")) {
            finish();
        }
        if (event.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            setTabSelection(2);
            // The flag is set after setTabSelection(2) because setTabSelection clears it; the
            // reverse order would lose it.
            isBackToGoodDetail = true;
            m_goodId = event.getMsg();
        }
        if (event.getAction().equals("EVENT_JUMP_TO_SHOPCART_SEARCH")) {
            setTabSelection(2);
            isBackToGoodSearch = true;
            m_goodId = event.getMsg();

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            stopService(new Intent(this, LocationService.class));
        }
        // Resets the shared static flag in Constant when the home screen goes away.
        Constant.IS_FIXED_ADDRESS = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads lon and lat from each broadcast and reloads the stored user. The only branch with an
     * effect is a missing user: it unregisters the receiver, clears mReceiver so onDestroy skips a
     * second unregister, and stops LocationService.
     */
    public class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String lon = bundle.getString("lon");
            String lat = bundle.getString("lat");
            mUser = SharePreferenceUtils.getInstance(MainActivity.this).getUser();
            if ("".equals(lat) || "".equals(lon) || mUser == null) {
                if (mUser == null) {
                    unregisterReceiver(mReceiver);
                    mReceiver = null;
                    stopService(new Intent(MainActivity.this, LocationService.class));
                }
            }
        }

    }

}
