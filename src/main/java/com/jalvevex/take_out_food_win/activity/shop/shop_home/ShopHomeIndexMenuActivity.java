/*
 * Shows one shop's detail page with a follow button and four tabbed fragments. onCreate reads the
 * logged-in user, then loadIntent requests the shop detail for the id passed in the Intent. The
 * reply arrives in getResult under tag 340 and goes to updateView, which fills in the name and
 * follow state, saves the raw reply to preferences and builds the ViewPager on its first call. The
 * follow button sends an add or a cancel request chosen by isCollect, and replies 237 and 256 flip
 * isCollect and change the button's look. EventBus events recheck the follow state and change the
 * app bar's scroll flags.
 */
package com.jalvevex.take_out_food_win.activity.shop.shop_home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseFragmentActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.goods.GoodsListActivity;
import com.jalvevex.take_out_food_win.activity.search.SearchGoodsActivity;
import com.jalvevex.take_out_food_win.adpter.FragmentAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.ShopInfoDetailBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.DensityUtil;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 餐饮店详情
 */

public class ShopHomeIndexMenuActivity extends BaseFragmentActivity {
    /**
     * ViewPager Fragment
     */
    public List<Fragment> mFragments= new ArrayList<Fragment>();
    public FragmentPagerAdapter mAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentAdapter adapter;
    private String[] title;

    private AppBarLayout app_barLayout;
    private CoordinatorLayout app_coordlinear;
    private AppBarLayout.LayoutParams mParams;

    private ArrayList<String> bannerList = new ArrayList<String>();

    @BindView(R.id.top_follow_tip_iv)
    ImageView top_follow_tip_iv;
    @BindView(R.id.shop_home_store_name)
    TextView shop_home_store_name;
    @BindView(R.id.shop_home_synthesized_points)
    TextView shop_home_synthesized_points;
    @BindView(R.id.top_follow_number_tv)
    TextView top_follow_number_tv;
    @BindView(R.id.bottom_shop_category_linear)
    LinearLayout bottom_shop_category_linear;
    @BindView(R.id.shop_home_follow_rl)
    RelativeLayout shop_home_follow_rl;
    @BindView(R.id.item_collect_tip)
    TextView item_collect_tip;
    private User mUser;
    private String shopId;
    private String mShopDetailResult;//获取餐饮数据
    /**
     * Decides what jumpToFollow sends: true sends a cancel request, false sends an add request. It
     * is set by updateView and by the 236, 237 and 256 replies.
     */
    private boolean isCollect = false;//是否已关注
    /**
     * Read by jumpToBack and onKeyDown. When it is true, going back opens GoodsListActivity
     * instead of just finishing.
     */
    private boolean isBackToList = false;//是否返回商户列表
    private Boolean isFromSearch = false;//是否从搜索页面跳转
    private int curNum = 0;//当前ViewPager页
    /**
     * Last parsed shop detail. The 236 reply renders the page again from it, so that reply relies
     * on a 340 reply having arrived first.
     */
    private ShopInfoDetailBean getData =null;

    /**
     * Screen Y of the app bar when initFragment ran. The EVENT_ENABLE_DISTANCE handler measures
     * how far the bar has moved from this baseline.
     */
    private int m_firstYHeight=0;//界面打开时，控件Y坐标
    private int m_screenWight=0;//屏幕的宽度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_shop_home_menu);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.main_bg);
        EventBus.getDefault().register(this);
        initView();
        // Runs after initView because the detail request uses mUser's id and token. A null user
        // sends them empty.
        loadIntent();
    }

    private void initView(){
        // Also read again on EVENT_REFRESH_UI, so a user stored later is picked up. It is null
        // when no user is stored.
        mUser = SharePreferenceUtils.getInstance(ShopHomeIndexMenuActivity.this).getUser();
        LogsUtil.normal("mUser="+mUser);
    }
    private void initFragment(){
        app_coordlinear =(CoordinatorLayout) findViewById(R.id.app_coordlinear);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        title = getResources().getStringArray(R.array.shop_home_index_menu);

        //viewPager 加载fragment
        adapter = new FragmentAdapter(getSupportFragmentManager(), this, getFragments(), title);
        // With four pages and the offscreen limit of 3 set next, each tab's fragment stays alive
        // once created, so switching tabs does not rebuild it.
        viewPager.setAdapter(adapter);
        //设置缓存数量 性能优化
        viewPager.setOffscreenPageLimit(3);
        //tab 加载 viewpager 伴随着viewpager移动
        tabLayout.setupWithViewPager(viewPager);
        //设置标签模式
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//固定标签

        app_barLayout = (AppBarLayout) findViewById(R.id.app_barLayout);
        // The scroll flags belong to the app bar's first child. The EventBus handlers change them
        // through this reference.
        mParams = (AppBarLayout.LayoutParams) app_barLayout.getChildAt(0).getLayoutParams();

        //获取屏幕宽度
        m_screenWight = DensityUtil.getScreenWidth(ShopHomeIndexMenuActivity.this);
        //获取初始控件Y坐标
        int[] location = new int[2];
        // Measured when the first shop detail reply arrives, this Y is the baseline for the
        // distance check.
        app_barLayout.getLocationOnScreen(location);
        m_firstYHeight = location[1];

    }
    //切换Fragment
    private ArrayList<Fragment> getFragments() {
       // The list order gives the page order. The titles from shop_home_index_menu are passed to
       // FragmentAdapter alongside it.
       ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new SHOP_HOMEAFrag());
        fragments.add(new SHOP_HOMEBFrag());
        fragments.add(new SHOP_HOMECFrag());
        fragments.add(new SHOP_HOMEDFrag());
        return fragments;
    }
    /**
     * 加载Intent传过来的值，并访问后台，渲染界面
     */
    private void loadIntent(){
        //获取餐饮ID
        shopId = getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_ID);
        //是否从搜索页面跳转
        isFromSearch = getIntent().getBooleanExtra(Constant.CONFIG_INTENT_IS_FROM_SEARCH,false);
        // shopId is null when the Intent carries no shop id extra, because getStringExtra returns
        // null for a missing key.
        getShopDetailInfoApi(mUser!=null?mUser.getmId():"",mUser!=null?mUser.getmToken():"",shopId);
    }
    private void updateView(ShopInfoDetailBean.DataBean mDataBean){
        // A reply with no data entry leaves the page unchanged and builds no tabs.
        if(null==mDataBean){
            return;
        }
        //餐饮名称shop_home_store_name
        shop_home_store_name.setText(mDataBean.getShop_info().getShopname());
        //关注更改状态，当前状态
        if("n".equals(mDataBean.getIs_favourite())){
            // Only the exact string "n" counts as not followed. Any other value, null included,
            // shows the followed style.
            shop_home_follow_rl.setBackground(getResources().getDrawable(R.drawable.shape_stroke_mainbg_solid_mainbg));
            item_collect_tip.setText("关注");
            isCollect = false;
        }else{
            //已关注
            isCollect =true;
            shop_home_follow_rl.setBackground(getResources().getDrawable(R.drawable.shape_stroke_empty_solid_gray));
            item_collect_tip.setText("已关注");
        }
        // Saves the whole 340 reply text, not just its data entry. When the 236 case calls
        // updateView, the last 340 reply is saved again.
        PreferenceUtil.putShopDetailDesPreference(this, Constant.CONFIG_PREFERENCE_GOODS_DES,mShopDetailResult); //存储返回的结果
        // Builds the pager adapter only on the first updateView call.
        if(adapter==null){
            initFragment();
        }
    }
    /**
     * 加关注
     */
    @OnClick(R.id.shop_home_follow_rl)
    public void jumpToFollow(){
        // The branches below read mUser's id and token, so they rely on mUser being set whenever
        // checkLogin passes.
        if(checkLogin(this)){
            if(isCollect){
                postCancelMyFavouritesApi(mUser.getmId(),mUser.getmToken(),shopId,"店铺","");
            }else{
                postAddMyFavouritesApi(mUser.getmId(),mUser.getmToken(),shopId,"店铺");
            }
        }
    }
    /**
     * 设置窗口透明度
     */
    public void setBackgroundAlpha(float alpha){
        // Alpha applies to the whole window: 1 is opaque and smaller values fade it.
        WindowManager.LayoutParams lp =getWindow().getAttributes();
        lp.alpha =alpha;
        getWindow().setAttributes(lp);
    }
    @Override
    public void getResult(String response,int tag) {
        super.getResult(response,tag);
        //防止出现 后台传回的数据可能出现"{}"，导致Gson解析不出来
        String getResult = response.replace("{}","\"\"");
        Gson reasultGson = new Gson();
        switch (tag){
            case  340://获取餐饮店信息
                // Holds the latest shop detail response, which updateView stores.
                mShopDetailResult = getResult;
                try {
                     // Parsing the {}-replaced text lets an empty object field arrive as an empty
                     // string instead of failing to parse.
                     getData = reasultGson.fromJson(getResult, ShopInfoDetailBean.class);
                    if(getData!=null){
                        updateView(getData.getData());
                    }else{
                         ToastUtil.DisplayToast(ShopHomeIndexMenuActivity.this,"数据解析异常!");
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(ShopHomeIndexMenuActivity.this,"错误的返回内容!\n"+e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 236://判断是否收藏
                // Renders from the stored detail first, so the detail's follow state is shown and
                // then overridden by this reply.
                updateView(getData.getData());
                try {
                    // Unlike tag 340, this reply and the ones below are parsed from the raw
                    // response, without the {} replacement.
                    ReasultBean isFollowResult = reasultGson.fromJson(response,ReasultBean.class);
                    if(isFollowResult!=null){
                        Log.i("TTLS","是否收藏"+isFollowResult.getData());
                        // "0" means not followed and "1" means followed. Any other value leaves
                        // isCollect and the button as they are.
                        if(isFollowResult.getData().equals("0")){
                            //没有关注
                            isCollect = false;
                            shop_home_follow_rl.setBackground(getResources().getDrawable(R.drawable.shape_stroke_mainbg_solid_mainbg));
                            item_collect_tip.setText("关注");
                        }else if(isFollowResult.getData().equals("1")){
                            //已经关注
                            isCollect =true;
                            shop_home_follow_rl.setBackground(getResources().getDrawable(R.drawable.shape_stroke_empty_solid_gray));
                            item_collect_tip.setText("已关注");
                        }
                    }else{
                        //数据解析异常
                        ToastUtil.DisplayToast(ShopHomeIndexMenuActivity.this,"数据解析异常!");
                    }
                } catch (Exception e) {
                    //错误的返回内容
                    ToastUtil.DisplayToast(ShopHomeIndexMenuActivity.this,"返回内容异常!");
                    e.printStackTrace();
                }
               break;
            case 237://post添加收藏
                try {
                    ReasultBean isPostCollect = reasultGson.fromJson(response,ReasultBean.class);
                    if(isPostCollect!=null){
                        ToastUtil.DisplayToast(ShopHomeIndexMenuActivity.this,isPostCollect.getData());
                        // Any non-null reply is treated as success, whatever its code, and the
                        // toast shows the reply's data text.
                        isCollect =true;
                        shop_home_follow_rl.setBackground(getResources().getDrawable(R.drawable.shape_stroke_empty_solid_gray));
                        item_collect_tip.setText("已关注");
                    }else{
                        //数据解析异常
                        ToastUtil.DisplayToast(ShopHomeIndexMenuActivity.this,"数据解析异常!");
                    }
                } catch (Exception e) {
                    //错误的返回内容
                    ToastUtil.DisplayToast(ShopHomeIndexMenuActivity.this,"返回内容异常!");
                    e.printStackTrace();
                }
                break;
            case 256://post取消收藏
                try {
                    // Mirrors the add case. A parse failure here is only logged and shows no
                    // toast.
                    ReasultBean isCancelCollect = reasultGson.fromJson(response,ReasultBean.class);
                    if(isCancelCollect!=null){
                        ToastUtil.DisplayToast(ShopHomeIndexMenuActivity.this,isCancelCollect.getData());
                        isCollect = false;
                        shop_home_follow_rl.setBackground(getResources().getDrawable(R.drawable.shape_stroke_mainbg_solid_mainbg));
                        item_collect_tip.setText("关注");
                    }else{
                        //数据解析异常
                        ToastUtil.DisplayToast(ShopHomeIndexMenuActivity.this,"数据解析异常!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 405:
                try {
                    ReasultBean AddMobileResult = reasultGson.fromJson(response,ReasultBean.class);
                    if(AddMobileResult!=null){
                        // Code "999" shows nothing. Every other code opens a failure dialog with
                        // the reply's data text.
                        if(!AddMobileResult.getCode().equals("999")) {
                            DialogUtil.showFailureDialog(this,AddMobileResult.getData(),"EVENT_EMPTY");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 259:
                try {
                    ReasultBean AddCartResult = reasultGson.fromJson(response,ReasultBean.class);
                    // On code "000", the goods attribute info is requested for the current user
                    // and shop. Otherwise the reply's data text is shown in a toast.
                    if(AddCartResult!=null&&AddCartResult.getCode().equals("000")){
                        getGoodAttrInfoApi(mUser.getmId(),mUser.getmToken(),shopId);
                    }else{
                        ToastUtil.DisplayToast(ShopHomeIndexMenuActivity.this,AddCartResult.getData());
                    }
                } catch (Exception e) {
                    //错误的返回内容
                    ToastUtil.DisplayToast(ShopHomeIndexMenuActivity.this,"返回内容异常!");
                    e.printStackTrace();
                }
                break;
        }

    }
    /**
     * 返回商户列表
     */
    @OnClick(R.id.top_back_iv)
    public void jumpToBack(){
        // isBackToList is checked before isFromSearch, so when both hold the goods list is opened.
        if(isBackToList){
            //返回商户列表
            Intent i = new Intent(ShopHomeIndexMenuActivity.this, GoodsListActivity.class);
            startActivity(i);
            finish();
        }else if(isFromSearch){
            //返回搜索
            Intent s = new Intent(ShopHomeIndexMenuActivity.this, SearchGoodsActivity.class);
            startActivity(s);
            finish();
        }else{
            finish();
        }
    }
    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a key's down event takes the redirect. Every other case falls through to the
        // default handling below.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isBackToList) {
                // 返回键退出
                Intent i = new Intent(ShopHomeIndexMenuActivity.this, GoodsListActivity.class);
                startActivity(i);
                finish();
                return true;
            }else if(isFromSearch){
                 Intent s = new Intent(ShopHomeIndexMenuActivity.this, SearchGoodsActivity.class);
                 startActivity(s);
                 finish();
                 return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    //EventBus注册的消息处理
    public void onEventMainThread(EventBean eventBean){
        // mUser is read again so the follow check below uses whichever user is now stored. When no
        // user is stored, no request is sent.
        if (eventBean.getAction().equals("EVENT_REFRESH_UI")){
            //重新获取界面
            initView();
            if(mUser!=null){
                //获取是否已添加收藏
                postIsMyFavouritesApi(mUser.getmId(),mUser.getmToken(),shopId,"");
            }
        }
        // mParams and app_barLayout are set only in initFragment, so this event and the next one
        // must come after the first shop detail reply.
        if(eventBean.getAction().equals("EVENT_ENABLE_ROLL")) {
            //开启滑动
            if (mParams.getScrollFlags()!=5){
                mParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            }
        }
        //开启距离
        if(eventBean.getAction().equals("EVENT_ENABLE_DISTANCE")){
            //获取控件Y坐标
            int[] location = new int[2];
            app_barLayout.getLocationOnScreen(location);
            int y = location[1];
            // The bar's upward travel as a fraction of screen width. For example, moving from Y
            // 300 to 0 on a 360-pixel-wide screen gives 300/360 ≈ 0.83, which is above the 0.804
            // threshold.
            Double offset = (m_firstYHeight - y)*1.0/(m_screenWight*1.0);
            // 9 equals SCROLL_FLAG_SCROLL (1) | SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED (8), the flags
            // set below, so once they are applied they are not set again.
            if(mParams.getScrollFlags()!=9) {//防止多次调用
                if(offset>0.804){//控制点
                    mParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
