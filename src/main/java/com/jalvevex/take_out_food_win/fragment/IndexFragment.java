/*
 * Home screen fragment that loads and shows a product category grid, an image banner, a scrolling
 * notice line, discount picks and a sortable, paged shop list for the user's city. Requests start
 * from onCreateView, the location callback, pull gestures, tab clicks and the city picker, and
 * their responses come back through getResult, which switches on an integer request type, parses
 * the JSON with Gson and fills the adapters bound in initAdapter. Some responses start the next
 * request: the 233 category result asks for the grouping data, and the 234 grouping result asks
 * for the shop list. Location and city are shared fields: the location listener writes coordinates
 * and city name, the 205 and 208 responses set mCityId, and a city chosen by hand sets a global
 * flag so later location fixes no longer change it. A privacy popup and an app version check are
 * also started from onCreateView.
 */
package com.jalvevex.take_out_food_win.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.base.IntentBundleKey;
import com.jalvevex.take_out_food_win.activity.drive.DriveAddressSelectActivity;
import com.jalvevex.take_out_food_win.activity.goods.GoodsDetailActivity;
import com.jalvevex.take_out_food_win.activity.goods.GuessLikeActivity;
import com.jalvevex.take_out_food_win.activity.goods.WashCarActivity;
import com.jalvevex.take_out_food_win.activity.interfaces.FragmentChangeListener;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.activity.location.CitySelectActivity;
import com.jalvevex.take_out_food_win.activity.more.UpdateManager;
import com.jalvevex.take_out_food_win.activity.news.CompanyInfoActivity;
import com.jalvevex.take_out_food_win.activity.search.SearchGoodsActivity;
import com.jalvevex.take_out_food_win.activity.seller.SellerDetailMenuActivity;
import com.jalvevex.take_out_food_win.activity.tools.HtmlAnZhuangActivity;
import com.jalvevex.take_out_food_win.activity.tools.HtmlMallActivity;
import com.jalvevex.take_out_food_win.activity.tools.HtmlYuYueActivity;
import com.jalvevex.take_out_food_win.activity.tools.HtmlZhuangXiuActivity;
import com.jalvevex.take_out_food_win.activity.user.UserAgreementActivity;
import com.jalvevex.take_out_food_win.adpter.IndexActivityNewsLvAdapter;
import com.jalvevex.take_out_food_win.adpter.IndexFavoriteProductGvAdapter2;
import com.jalvevex.take_out_food_win.adpter.IndexGoodsCategoryGvAdapter;
import com.jalvevex.take_out_food_win.adpter.IndexGoodsGroupingLvAdapter;
import com.jalvevex.take_out_food_win.bean.Area;
import com.jalvevex.take_out_food_win.bean.AreaLimited;
import com.jalvevex.take_out_food_win.bean.CityBean;
import com.jalvevex.take_out_food_win.bean.CompanyNewsBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.IndexGoodsBean;
import com.jalvevex.take_out_food_win.bean.IndexGoodsCategoryBean;
import com.jalvevex.take_out_food_win.bean.IndexGoodsGroupingBean;
import com.jalvevex.take_out_food_win.bean.IndexGroupBean;
import com.jalvevex.take_out_food_win.bean.IndexShopListBean;
import com.jalvevex.take_out_food_win.bean.KefuBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.UpdataVersionBean;
import com.jalvevex.take_out_food_win.selfview.CustomTab;
import com.jalvevex.take_out_food_win.selfview.NetworkImageHolderView;
import com.jalvevex.take_out_food_win.util.DensityUtil;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fragment 首页Fragment
 */

public class IndexFragment extends BaseFragment {

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.top_loc_tv)
    TextView top_loc_tv;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.index_goods_category_gv)
    GridView index_goods_category_gv;
    @BindView(R.id.index_goods_grouping_lv)
    ListView index_goods_grouping_lv;
    @BindView(R.id.index_activity_lv)
    GridView index_activity_lv;
    @BindView(R.id.index_favorite_product_lv)
    ListView index_favorite_product_lv;
    @BindView(R.id.index_pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;
    @BindView(R.id.fake_status_bar)
    View mFakeStatusBar;
    @BindView(R.id.ll_actionbar)
    CustomTab mTab;

    /**
     * Root view inflated in onCreateView; initLisener looks up the search box through it, so it
     * must be set before that call.
     */
    public View view;

    /**
     * Banner image addresses, refilled from the 234 response and handed to the banner in
     * initBanner.
     */
    List<String> bannerList = new ArrayList<>();
    /**
     * City id sent with every shop list request; set from the 205 or 208 response, or from the
     * stored Area after a manual city pick.
     */
    private String mCityId;
    private String[] images = {"http://www.demo-pics.example/images/pic_01.png",
            "http://www.demo-pics.example/images/pic_02.png",
            "http://www.demo-pics.example/images/pic_03.jpg"};
    /**
     * Lists handed to the adapters in initAdapter; the adapters are built on these same instances.
     */
    List<IndexGroupBean> mGroupList = new ArrayList<>();
    List<List<IndexGoodsBean>> mGoodsBeanList = new ArrayList<>();
    IndexGoodsCategoryGvAdapter mIndexGoodsCategoryGvAdapter;
    IndexGoodsGroupingLvAdapter mIndexGoodsGroupingLvAdapter;
    IndexActivityNewsLvAdapter mIndexActivityNewsLvAdapter;
    IndexFavoriteProductGvAdapter2 mIndexFavoriteProductGvAdapter;

    /**
     * Backing lists for the category grid and the discount grid; getResult refills them through
     * the adapters' clearAll and addAll.
     */
    List<IndexGoodsCategoryBean.DataEntity> mDataEntities = new ArrayList<>();
    List<IndexGoodsGroupingBean.DataBean.DiscountSelectBean> mActivityNewsBean = new ArrayList<>();
    private Context mContext;

    /**
     * Location client created in initLocation and stopped and cleared in onDestroyView.
     */
    public LocationClient mLocationClient = null;
    /**
     * Created with the fragment, so the same listener instance is registered in initLocation and
     * unregistered in onDestroyView.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Coordinates kept as strings; they stay "0" until a location fix arrives, and a null fix
     * leaves them unchanged.
     */
    private String mLatitude = "0";
    private String mLongitude = "0";
    private String mLocCity;
    private String mProvince;
    /**
     * Tells setUserVisibleHint whether the fragment has been shown before.
     */
    private boolean mIsFirst = true;
    /**
     * This is an instance field, so a view rebuilt in the same fragment instance does not repeat
     * the version check.
     */
    private boolean mVersionIsFirst = true;

    //分页相关
    private int mPage = 1;
    /**
     * Page size and total record count for the shop list; loadMore asks for another page only
     * while the adapter holds fewer items than mTotalRecord.
     */
    private int mSize = 10;
    private int mTotalRecord = 0;
    List<IndexShopListBean.DataBean> mGoodsCategoryBean = new ArrayList<>();
    /**
     * Sort type sent with the shop list request; the default matches tab 0, which onCreateView
     * selects.
     */
    private String mType = "推荐商家";
    private FragmentChangeListener fragmentChangeListener;

    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * Binding comes first because every later step uses the bound views. mContext must be set
     * before initAdapter, since each adapter is built with it. The location client and the notice
     * request start before the screen is shown. The privacy popup appears until the user taps the
     * agree button, which stores the flag checked here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index, null);

        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mContext = getActivity();
        initAdapter();
        initLisener();
        initLocation();
        getNoticeListAPI();
        if (mVersionIsFirst) {
            UpdateVersion();
            mVersionIsFirst = false;
        }
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Intent intent = new Intent(mContext, CompanyInfoActivity.class);
                startActivity(intent);
            }
        });
        boolean is_agree_privacy = PreferenceUtil.getBooleanPrivacyPreference(mContext, Constant.CONFIG_IS_AGREE_PRIVACY);
        if (!is_agree_privacy) {

            showPhotoSelectDialog(mContext);
        }
        mTab.setCurrentPosition(0);
        return view;
    }

    /**
     * Shows the privacy notice as a centered popup and dims the activity behind it to 70% opacity.
     * Both buttons restore full opacity and close the popup, but only the agree button stores the
     * flag, so cancelling means the popup comes back on the next onCreateView.
     */
    private void showPhotoSelectDialog(Context mContext) {
        setBackgroundAlpha(0.7f);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View confirmPay = inflater.inflate(R.layout.dialog_agreement_tip, null);
        final int mScreenHeight = DensityUtil.getScreenHeight(mContext);
        Double v = 0.6 * mScreenHeight;

        // Matches the screen width and wraps the content height; outside touches do not close it,
        // so one of the two buttons must be used.
        final PopupWindow pop = new PopupWindow(confirmPay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.update();
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED); //设置弹窗软键盘模式为：显示
        pop.setTouchable(true);
        pop.setOutsideTouchable(false);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setFocusable(false);
        pop.setAnimationStyle(R.style.toastdig);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(confirmPay, Gravity.CENTER, 0, 0);
        TextView cancel = (TextView) confirmPay.findViewById(R.id.cancel);
        TextView ok = (TextView) confirmPay.findViewById(R.id.ok);
        TextView attr_descrip_tv = (TextView) confirmPay.findViewById(R.id.attr_descrip_tv);

        SpannableStringBuilder sp = new SpannableStringBuilder();
        // The two clickable links are found inside this text by searching for their bracketed
        // titles, so both titles must stay in it exactly as written.
        String user = "    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n" +
                " 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n" +
                " 2. 约定我们的限制责任、免责条款;\n" +
                " 3.其他以颜色或加粗进行标识的重要条款。\n" +
                "您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!";
        sp.append(user);
        String user_1 = "《隐私政策》";
        // Each span covers 6 characters, which is the length of the bracketed title including both
        // brackets; if the title text changes, this length and the one used for the second span
        // must change with it.
        int start1 = user.indexOf(user_1);
        // The link opens the agreement screen with the extra "privacy"; the second link passes
        // "agree" to the same screen. Both draw in the app's dark blue and turn off the underline.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mContext, UserAgreementActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_IS_PRIVACY, "privacy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                int blue = getResources().getColor(R.color.index_darkblue);
                ds.setColor(blue);
                //清除超出链接下划线
                ds.setUnderlineText(false);
            }
        }, start1, start1 + 6, 0);
        String user_2 = "《用户协议》";
        // lastIndexOf picks the last occurrence of the agreement title, so the span lands on the
        // final mention of it.
        int start2 = user.lastIndexOf(user_2);

        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mContext, UserAgreementActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_IS_PRIVACY, "agree");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                int blue = getResources().getColor(R.color.index_darkblue);
                ds.setColor(blue);
                //清除超出链接下划线
                ds.setUnderlineText(false);
            }
        }, start2, start2 + 6, 0);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        attr_descrip_tv.setMovementMethod(LinkMovementMethod.getInstance());
        attr_descrip_tv.setText(sp, TextView.BufferType.SPANNABLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1.0f);
                pop.dismiss();

            }
        });
        // Agreeing stores the privacy flag, so onCreateView skips the popup from then on.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1.0f);
                PreferenceUtil.putBooleanPrivacyPreference(mContext, Constant.CONFIG_IS_AGREE_PRIVACY, true);
                pop.dismiss();
            }
        });
    }

    /**
     * Changes the opacity of the whole host activity window; 0.7 dims it and 1.0 restores it. It
     * needs an attached activity.
     */
    public void setBackgroundAlpha(float f) {

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * BOTH mode enables both gestures: pulling down reloads from the category request, which then
     * chains to grouping data and the shop list; pulling up asks for the next page.
     */
    private void initLisener() {
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getIndexGoodsCategoryListApi("", "1");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadMore();
            }


        });
        view.findViewById(R.id.top_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchGoodsActivity.class));
            }
        });
    }

    /**
     * If the adapter already holds mTotalRecord items, no request is sent; a toast says there is
     * no more data, and the refresh indicator is cleared 200 ms later. Otherwise the page number
     * goes up by one and the request is tagged "loadMore".
     */
    private void loadMore() {
        if (mIndexFavoriteProductGvAdapter.getCount() < mTotalRecord) {
            mPage++;
            getLineGoodsListAPI(mLatitude, mLongitude, mCityId, mPage, mSize, mType, "loadMore");
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            mPullRefreshScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPullRefreshScrollView.onRefreshComplete();
                }
            }, 200);
        }
    }

    /**
     * Each adapter is bound to its list once. Clicks read the item back by position and open a
     * screen. A category item opens the category screen with its id and name. A discount item
     * opens the same screen with a fixed name and type. A shop row opens the seller screen with
     * the shop id.
     */
    private void initAdapter() {

        mIndexGoodsCategoryGvAdapter = new IndexGoodsCategoryGvAdapter(mContext, mDataEntities);
        index_goods_category_gv.setAdapter(mIndexGoodsCategoryGvAdapter);
        mIndexGoodsCategoryGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cast relies on the category adapter returning its DataEntity items from
                // getItem.
                IndexGoodsCategoryBean.DataEntity itemContent = (IndexGoodsCategoryBean.DataEntity) mIndexGoodsCategoryGvAdapter.getItem(position);
                Intent intent = new Intent(mContext, WashCarActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, itemContent.getId());
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, itemContent.getName());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int index, int position) {

            }
        });

        mIndexGoodsGroupingLvAdapter = new IndexGoodsGroupingLvAdapter(mContext, mGroupList, mGoodsBeanList);
        index_goods_grouping_lv.setAdapter(mIndexGoodsGroupingLvAdapter);
        mIndexGoodsGroupingLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The goods id is turned into a string before it is put into the intent.
                IndexGroupBean itemContent = (IndexGroupBean) mIndexGoodsGroupingLvAdapter.getItem(position);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, itemContent.getGoods_id() + "");
                intent.putExtra(Constant.CONFIG_INTENT_IMG, itemContent.getImg());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int clickId, int position) {
            }
        });

        mIndexActivityNewsLvAdapter = new IndexActivityNewsLvAdapter(mContext, mActivityNewsBean);
        index_activity_lv.setAdapter(mIndexActivityNewsLvAdapter);
        mIndexActivityNewsLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A discount item reuses the category screen; the fixed name and type tell it that
                // the id belongs to a discount pick.
                IndexGoodsGroupingBean.DataBean.DiscountSelectBean itemContent = (IndexGoodsGroupingBean.DataBean.DiscountSelectBean) mIndexActivityNewsLvAdapter.getItem(position);
                Intent intent = new Intent(mContext, WashCarActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, itemContent.getId());
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, "优惠精选");
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_TYPE, "优惠精选");
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int clickId, int position) {
            }
        });

        mIndexFavoriteProductGvAdapter = new IndexFavoriteProductGvAdapter2(mContext, mGoodsCategoryBean, 1);
        index_favorite_product_lv.setAdapter(mIndexFavoriteProductGvAdapter);
        mIndexFavoriteProductGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IndexShopListBean.DataBean itemContent = (IndexShopListBean.DataBean) mIndexFavoriteProductGvAdapter.getItem(position);
                Intent intent = new Intent(mContext, SellerDetailMenuActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, itemContent.getShop_id() + "");
                startActivity(intent);
            }

            // Sub-view index 0 opens the seller screen with the full set of shop details. Other
            // indices do nothing.
            @Override
            public void onItemSubViewClick(int index, int position) {
                switch (index) {
                    case 0:
                        IndexShopListBean.DataBean itemContent = (IndexShopListBean.DataBean) mIndexFavoriteProductGvAdapter.getItem(position);
                        Intent intent = new Intent(mContext, SellerDetailMenuActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_SHOP_FREIGHT, itemContent.getFreight() + "");
                        intent.putExtra(Constant.CONFIG_INTENT_SHOP_NAME, itemContent.getShopname());
                        intent.putExtra(Constant.CONFIG_INTENT_SHOP_ADDRESS, itemContent.getAddress());
                        intent.putExtra(Constant.CONFIG_INTENT_SHOP_ID, itemContent.getShop_id() + "");
                        intent.putExtra(Constant.CONFIG_INTENT_SHOP_PIC, itemContent.getShop_face_img());
                        intent.putExtra(Constant.CONFIG_INTENT_SHOP_MOBILE, itemContent.getMobile());
                        // The voucher list is cast to Serializable so it can go into an Intent
                        // extra; this cast throws unless the list object really is Serializable.
                        intent.putExtra(Constant.CONFIG_INTENT_SHOP_VOUCHER_LIST, (Serializable) itemContent.getVoucher_list());
                        startActivity(intent);
                        break;
                }

            }
        });
    }

    /**
     * The order entry opens the address picker. Each of the four sort tabs highlights its own tab
     * position (0 to 3), sets mType to that tab's sort label, and reloads the shop list with the
     * current page and city as a "refresh".
     */
    @OnClick({R.id.tv_recommend, R.id.rl_distance, R.id.rl_review, R.id.rl_hot, R.id.yijian_rl})
    public void getType(View v) {
        switch (v.getId()) {
            case R.id.yijian_rl:
                startActivity(new Intent(mContext, DriveAddressSelectActivity.class));
                break;
            case R.id.tv_recommend:
                mTab.setCurrentPosition(0);
                mType = "推荐商家";
                getLineGoodsListAPI(mLatitude, mLongitude, mCityId, mPage, mSize, mType, "refresh");
                break;
            case R.id.rl_distance:
                mTab.setCurrentPosition(1);
                mType = "距离最近";
                getLineGoodsListAPI(mLatitude, mLongitude, mCityId, mPage, mSize, mType, "refresh");
                break;
            case R.id.rl_review:
                mTab.setCurrentPosition(2);
                mType = "评分最高";
                getLineGoodsListAPI(mLatitude, mLongitude, mCityId, mPage, mSize, mType, "refresh");
                break;
            case R.id.rl_hot:
                mTab.setCurrentPosition(3);
                mType = "月售最多";
                getLineGoodsListAPI(mLatitude, mLongitude, mCityId, mPage, mSize, mType, "refresh");
                break;
        }

    }

    @OnClick({R.id.comapny_info_bt})
    public void companyInfo() {
        startActivity(new Intent(mContext, CompanyInfoActivity.class));
    }

    @OnClick({R.id.more_iv})
    public void moreProduct() {
        startActivity(new Intent(mContext, GuessLikeActivity.class));
    }

    /**
     * Sends the installed versionCode as a string. Any exception, such as the package not being
     * found, is ignored, and then no check is made.
     */
    public void UpdateVersion() {
        String version = "";
        try {
            version = "" + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            postUpdateVersionInfoAPI(version);
        } catch (Exception ex) {
        }
    }

    /**
     * The options are applied before start(), so the first fix already uses them.
     */
    private void initLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //配置定位SDK参数
        initLocationOption();
        //启动定位SDK
        mLocationClient.start();
    }

    /**
     * High accuracy mode with bd09ll coordinates. Address output is turned on because the listener
     * reads the city and province from each fix.
     */
    private void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        //设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);//获取当前详细地址
        option.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(option);
    }

    //清除集合中的所有值
    private void clearAll() {
        bannerList.clear();

    }

    /**
     * Called after bannerList is refilled. It sets the banner pages again from that list, using
     * NetworkImageHolderView for each page and two drawables for the page dots.
     */
    private void initBanner() {
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, bannerList).setPageIndicator(new int[]{R.drawable.white_point_index, R.drawable.red_point_index});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
    }

    /**
     * The banner turns pages every 3000 ms while the fragment is resumed; onPause stops it.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    /**
     * Request code 133 is the one onActivityResult checks for.
     */
    @OnClick({R.id.top_loc_tv})
    public void jumpToLocation() {
        startActivityForResult(new Intent(mContext, CitySelectActivity.class), 133);
    }

    /**
     * The four label buttons each open a different HTML screen and pass it the title to show.
     */
    @OnClick({R.id.indexLable_5_tv})
    public void jumpTolable5() {
        Intent intent = new Intent(mContext, HtmlAnZhuangActivity.class);
        intent.putExtra(Constant.CONFIG_INTENT_INDEX_TITLE, "安装");
        startActivity(intent);
    }

    @OnClick({R.id.indexLable_6_tv})
    public void jumpTolable6() {
        Intent intent = new Intent(mContext, HtmlZhuangXiuActivity.class);
        intent.putExtra(Constant.CONFIG_INTENT_INDEX_TITLE, "装修");
        startActivity(intent);
    }

    @OnClick({R.id.indexLable_7_tv})
    public void jumpTolable7() {
        Intent intent = new Intent(mContext, HtmlYuYueActivity.class);
        intent.putExtra(Constant.CONFIG_INTENT_INDEX_TITLE, "预约");
        startActivity(intent);
    }

    @OnClick({R.id.indexLable_8_tv})
    public void jumpTolable8() {
        Intent intent = new Intent(mContext, HtmlMallActivity.class);
        intent.putExtra(Constant.CONFIG_INTENT_INDEX_TITLE, "积分商城");
        startActivity(intent);
    }

    /**
     * Gives the banner focus. A ScrollView scrolls a focused child into view, so this brings the
     * top of the page back into view after the lists are refilled.
     */
    private void scrollToTop() {

        Log.i("TTSS", "Banner焦点");
        convenientBanner.setFocusable(true);
        convenientBanner.setFocusableInTouchMode(true);
        convenientBanner.requestFocus();
    }

    /**
     * A manual pick sets the global fixed-address flag, so later location fixes no longer change
     * the city. The name shown comes from the intent, while the city id is read from the Area
     * stored in preferences.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, leaves the city unchanged.
        if (requestCode == 133 && resultCode == getActivity().RESULT_OK) {
            Constant.IS_FIXED_ADDRESS = true;
            String currentCity = data.getStringExtra(IntentBundleKey.LOCCITY);
            top_loc_tv.setText(currentCity);
            Area area = SharePreferenceUtils.getInstance(getActivity()).getArea();
            mCityId = area.getmId();
            getLineGoodsListAPI(mLatitude, mLongitude, mCityId, mPage, mSize, mType, "refresh");
        }
    }

    /**
     * Runs only while no city has been picked by hand.
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (!Constant.IS_FIXED_ADDRESS) {
                // On a null fix the label falls back to a default city, but the coordinates stay
                // "0" and the city list is not requested.
                if (null == location) {//定位失败
                    mLocCity = "合肥市";
                } else {
                    mLatitude = String.valueOf(location.getLatitude());
                    mLongitude = String.valueOf(location.getLongitude());
                    // String.valueOf turns a null city into the text "null", which is why the
                    // check below compares with that string.
                    mLocCity = String.valueOf(location.getCity());
                    mProvince = String.valueOf(location.getProvince());
                    getCitysListApi();
                    Log.i("TTLS", "定位到的市" + mLocCity + "定位到的省" + mProvince);
                    // With no city in the fix, the label shows the last saved city, if one was
                    // stored. Otherwise the new province and city are saved and shown.
                    if ("null".equals(mLocCity)) {
                        AreaLimited areaLimited = SharePreferenceUtils.getInstance(getActivity()).getAreaLimited();
                        if (areaLimited != null && !TextUtils.isEmpty(areaLimited.getmCity())) {
                            top_loc_tv.setText(areaLimited.getmCity());
                        }
                    } else {
                        AreaLimited areaLimited = new AreaLimited(mProvince, mLocCity);
                        SharePreferenceUtils.getInstance(getActivity()).saveAreaLimited(areaLimited);
                        top_loc_tv.setText(mLocCity);
                    }

                }
            }
        }
    }

    /**
     * Every response ends the pull-to-refresh indicator first. The switch on requestType decides
     * how the body is parsed and which view or follow-up request it feeds. Parse failures show a
     * toast and return early.
     */
    @Override
    public void getResult(String result, int requestType) {
        super.getResult(result, requestType);
        mPullRefreshScrollView.onRefreshComplete();
        // Empty JSON objects are replaced with empty strings, so a field like {"img":{}} becomes
        // {"img":""} and can be read into a String field. Only the 233, 234, 284, 348 and 349
        // cases use this rewritten text.
        String replaceResult = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        switch (requestType) {
            case 201:
                if (null == result) {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    return;
                } else {

                    try {
                        UpdataVersionBean updataVersionBean = gson.fromJson(result, UpdataVersionBean.class);
                        // The int addition runs before the string concatenation, so an installed
                        // versionCode of 7 gives "8". UpdateManager receives that value along with
                        // the download URL, stripped of line breaks, and the update note.
                        String versionCode = mContext.getPackageManager().getPackageInfo(
                                mContext.getPackageName(), 0).versionCode + 1 + "";
                        Log.i("TTLS", "getResult-->versionCode" + versionCode);
                        String apkUrl = updataVersionBean.getData().getUrl().replace("\r\n", "").trim();
                        UpdateManager updateManager = new UpdateManager(mContext, versionCode,
                                apkUrl, updataVersionBean.getData().getComment());
                        updateManager.checkUpdate();
                    } catch (Exception ex) {

                    }
                }
                break;
            case 405:
                if (null == result) {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    return;
                } else {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String data = jsonObject.getString("data");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            // The parsed data is passed to the dial dialog.
            case 288:
                KefuBean kefuBean = null;
                try {
                    kefuBean = gson.fromJson(result, KefuBean.class);
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                    return;
                }
                if (kefuBean != null) {
                    DialogUtil.showDialDialog(mContext, kefuBean.getData());
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    return;
                }
                break;
            // Grouping data: rebuilds the banner, refills the discount grid, then asks for the
            // shop list as a "refresh". Focus returns to the banner even when parsing returns
            // null.
            case 234:
                IndexGoodsGroupingBean indexGoodsGroupingBean = null;
                try {
                    indexGoodsGroupingBean = gson.fromJson(replaceResult, IndexGoodsGroupingBean.class);
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                    return;
                }
                if (indexGoodsGroupingBean != null) {
                    if (bannerList != null) {
                        bannerList.clear();
                    }
                    List<IndexGoodsGroupingBean.DataBean.HomeImgTopBean> homeImg_top = indexGoodsGroupingBean.getData().getHomeImg_top();
                    String mResultStr = "";
                    if (homeImg_top != null) {
                        for (int i = 0; i < homeImg_top.size(); i++) {
                            bannerList.add(homeImg_top.get(i).getImg());
                            // Descriptions are joined with a trailing '#', so two items "a" and
                            // "b" are stored as "a#b#".
                            mResultStr = mResultStr + homeImg_top.get(i).getDescription() + "#";
                        }
                        PreferenceUtil.putSharePreference(mContext, Constant.CONFIG_PREFERENCE_BANNER, mResultStr);
                        initBanner();
                    }
                    updateView(indexGoodsGroupingBean.getData());
                    getLineGoodsListAPI(mLatitude, mLongitude, mCityId, mPage, mSize, mType, "refresh");
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
                scrollToTop();
                break;
            // The grouping request is sent before this body is parsed, so it goes out even if the
            // category JSON turns out to be bad.
            case 233:
                getGoodsGroupingAPI();
                IndexGoodsCategoryBean indexGoodsCategoryBean = null;
                try {
                    indexGoodsCategoryBean = gson.fromJson(replaceResult, IndexGoodsCategoryBean.class);
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                    return;
                }
                if (indexGoodsCategoryBean != null) {
                    mIndexGoodsCategoryGvAdapter.clearAll();
                    mIndexGoodsCategoryGvAdapter.addAll(indexGoodsCategoryBean.getData());
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    return;
                }
                break;
            //根据经纬度拿到城市列表
            case 205:
                // City list: when the located city name contains a listed city name, that city's
                // id and name are stored as the Area and used as mCityId. If no name matches, a
                // toast says the city is not served yet, and the first entry is used instead.
                CityBean cityBean = null;
                try {
                    cityBean = gson.fromJson(result, CityBean.class);
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                    return;
                }
                if (cityBean != null) {
                    // This return comes before the category reload, so a failed fix also skips
                    // refreshing the home lists.
                    if (TextUtils.isEmpty(mLocCity) || mLocCity.equals("null")) {//若定位失败则不刷新地址
                        return;
                    }
                    getIndexGoodsCategoryListApi("", "1");
                    Boolean isExist = false;
                    for (int i = 0; i < cityBean.getData().size(); i++) {
                        // contains is used, so a located name that carries an extra suffix still
                        // matches the shorter listed name. The first match wins.
                        if (mLocCity.contains(cityBean.getData().get(i).getName())) {
                            isExist = true;
                            Area area = new Area(cityBean.getData().get(i).getId() + "", cityBean.getData().get(i).getName() + "");
                            SharePreferenceUtils.getInstance(getActivity()).saveArea(area);
                            mCityId = cityBean.getData().get(i).getId() + "";

                            break;
                        }
                    }
                    if (!isExist) {
                        ToastUtil.DisplayToast(mContext, "当前城市尚未开通服务!", Toast.LENGTH_LONG);
                        // The fallback reads index 0, so this branch needs the city list to have
                        // at least one entry.
                        Area area = new Area(cityBean.getData().get(0).getId() + "", cityBean.getData().get(0).getName() + "");
                        SharePreferenceUtils.getInstance(getActivity()).saveArea(area);
                        mCityId = cityBean.getData().get(0).getId() + "";

                    }
                }
                break;
            // The category reload is sent before parsing here, unlike 205. The returned data is
            // taken as the city id and stored together with the located city name.
            case 208:
                getIndexGoodsCategoryListApi("", "1");
                ReasultBean reasultBean = null;
                try {
                    reasultBean = gson.fromJson(result, ReasultBean.class);
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                    return;
                }
                if (reasultBean != null) {
                    if (TextUtils.isEmpty(mLocCity) || mLocCity.equals("null")) {//若定位失败则不刷新地址
                        return;
                    }
                    mCityId = reasultBean.getData();
                    Boolean isExist = false;

                    Area area = new Area(mCityId, mLocCity);
                    SharePreferenceUtils.getInstance(getActivity()).saveArea(area);
                }
                break;
            // First page of shops: the adapter's items are replaced, and a
            // "EVENT_REFRESH_ORDER_LIST" string is posted on EventBus.
            case 348:
                IndexShopListBean indexShopListBean = null;
                try {
                    indexShopListBean = gson.fromJson(replaceResult, IndexShopListBean.class);
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                    return;
                }
                if (indexShopListBean != null) {
                    LogsUtil.normal("API_GET_LINE_GUESS_LIKE_SUCCESS");
                    EventBus.getDefault().post("EVENT_REFRESH_ORDER_LIST");
                    mIndexFavoriteProductGvAdapter.clearAll();
                    mIndexFavoriteProductGvAdapter.addAll(indexShopListBean.getData());
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    return;
                }
                break;
            //获取公告资讯列表
            case 284:
                // Notice titles, in list order, are handed to the marquee; tapping any of them
                // opens the company info screen.
                CompanyNewsBean companyNewsBean = null;
                try {
                    companyNewsBean = gson.fromJson(replaceResult, CompanyNewsBean.class);
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                    return;
                }
                if (companyNewsBean != null) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < companyNewsBean.getData().getDatas().size(); i++) {
                        list.add(companyNewsBean.getData().getDatas().get(i).getTitle());
                    }
                    marqueeView.startWithList(list);
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    return;
                }

                break;
            // Later pages: the parsed shops are appended to the adapter without clearing it.
            case 349:
                LogsUtil.normal(" 加载更多 所有的数据");
                IndexShopListBean indexShopListBean2 = null;
                try {
                    indexShopListBean2 = gson.fromJson(replaceResult, IndexShopListBean.class);
                } catch (JsonSyntaxException e) {
                    ToastUtil.DisplayToast(mContext, "返回内容异常!");
                    e.printStackTrace();
                    return;
                }
                if (indexShopListBean2 != null) {
                    mIndexFavoriteProductGvAdapter.addAll(indexShopListBean2.getData());
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                    return;
                }
                break;
        }

    }

    /**
     * The first time the fragment becomes visible, only mIsFirst is cleared; on later visible
     * calls the stored Area is read.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (mIsFirst) {
                mIsFirst = false;
            } else {
                SharePreferenceUtils.getInstance(getActivity()).getArea();
            }

        }
    }

    /**
     * onCreateView registers with EventBus each time the view is built, so unregistering here
     * keeps those calls paired. The location listener is removed and the client is stopped and
     * cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    /**
     * EventBus 2 registration needs at least one onEvent method on the subscriber; this handler
     * provides it and does nothing with the event.
     */
    public void onEventMainThread(EventBean bean) {
    }

    /**
     * Of the grouping data, only the discount picks reach the screen: the discount grid's adapter
     * is cleared and refilled with them.
     */
    private void updateView(IndexGoodsGroupingBean.DataBean dataBean) {

        List<IndexGroupBean> indexGroupBeen = new ArrayList<>();
        List<List<IndexGoodsBean>> indexGoodsBeen2 = new ArrayList<>();
        List<IndexGoodsBean> indexGoodsBeen1 = new ArrayList<>();
        List<IndexGoodsGroupingBean.DataBean.DiscountSelectBean> discountSelectBeen = new ArrayList<>();
        indexGoodsBeen2.add(indexGoodsBeen1);
        mIndexActivityNewsLvAdapter.clearAll();
        mIndexActivityNewsLvAdapter.addAll(dataBean.getDiscount_select());
    }

}
