/*
 * Shows a two-pane screen: a plain ListView of labels and a pull-to-refresh list of goods
 * categories for the selected label. On create it reads the stored user, titles the page from the
 * intent and fires a first request. Responses arrive in getResult: code 232 fills the label
 * adapter, selects the first label and requests its categories, and code 233 replaces or appends
 * category rows depending on isLoadMore. Pull down resets paging and reloads, pull up advances
 * mPage while the adapter holds fewer rows than mTotalRecord, and tapping a category opens
 * GoodManagerMenuActivity.
 */
package com.jalvevex.take_out_food_win.activity.shop.goods_manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.LableAdapter;
import com.jalvevex.take_out_food_win.adpter.ShopGoodsCategoryListGvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.GoodsCategoryListBean;
import com.jalvevex.take_out_food_win.bean.LableBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsCategoryListActivity extends BaseActivity {

    /**
     * Category list; both pull gestures on it are routed to refresh and loadMore.
     */
    @BindView(R.id.base_pgv)
    PullToRefreshListView base_pgv;
    /**
     * Label list whose tapped row decides which category id the requests use.
     */
    @BindView(R.id.base_plv)
    ListView base_plv;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_default_rl)
    RelativeLayout top_default_rl;


    private LableAdapter lableAdapter;
    private ShopGoodsCategoryListGvAdapter mShopGoodsCategoryListGvAdapter;
    private List<LableBean.DataEntity> lableBeans = new ArrayList<>();
    private List<GoodsCategoryListBean.DataEntity> goodsCategoryBeans = new ArrayList<>();
    private User mUser;
    /**
     * Read from the intent with a default of 0 when the extra is absent.
     */
    int category_id;
    /**
     * Paging state: mPage is 1-based and reset to 1 by refresh and after the label response; mSize
     * is 10 after refresh but 1000 after the label response; mTotalRecord is the bound loadMore
     * compares the adapter count against.
     */
    private int mPage = 1, mSize = 10, mTotalRecord = 0;
    /**
     * Id of the selected label; stays null until the label response or a label tap, so a pull-down
     * before then sends null as the id.
     */
    private String goodsCategoryId;
    /**
     * Tells getResult whether a 233 response appends to the category rows (true) or replaces them
     * (false).
     */
    private boolean isLoadMore = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_goods_filtration_list);
        ButterKnife.bind(this);
        // Registration makes onEventMainThread receive posted EventBean events.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        loadIntent();
        initAdapter();
        initLisener();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        LogsUtil.normal("mUser=" + mUser);

    }


    private void loadIntent() {
        initBaseView();
        initBackButton(R.id.top_back_iv);
        String categoryName = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME);
        // Concatenation turns a missing name into the text "null" rather than passing null, e.g.
        // no extra gives the title "null".
        setBaseTitle(categoryName + "", 0);
        category_id = getIntent().getIntExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, 0);



        // The first request sends an empty category id and "1" as last argument, while every later
        // request sends "2".
        getShopGoodsCategoryListApi(mUser.getmId(), mUser.getmToken(), "", "1");
    }

    private void initLisener() {

        base_pgv.setMode(PullToRefreshBase.Mode.BOTH);
        base_pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }



    /**
     * Resets to page 1, empties the rows and clears isLoadMore so the 233 response replaces rather
     * than appends.
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        mShopGoodsCategoryListGvAdapter.clearAll();
        showProcessDialog();
        isLoadMore = false;
        getShopGoodsCategoryListApi(mUser.getmId(), mUser.getmToken(), goodsCategoryId, "2");
    }

    /**
     * Example: with 10 rows shown and mTotalRecord 25, page 2 is requested and appended; otherwise
     * a toast is shown and the pull indicator is ended after a 200 ms delay, since no request will
     * end it in getResult.
     */
    private void loadMore() {
        if (mShopGoodsCategoryListGvAdapter.getCount() < mTotalRecord) {
            mPage++;
            isLoadMore = true;
            showProcessDialog();
            getShopGoodsCategoryListApi(mUser.getmId(), mUser.getmToken(), goodsCategoryId, "2");


        } else {
            ToastUtil.DisplayToast(this, "无更多数据!");
            base_plv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_pgv.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void initAdapter() {
        lableAdapter = new LableAdapter(this, lableBeans);
        base_plv.setAdapter(lableAdapter);
        // A label tap moves the highlight, remembers its id and requests that label's categories
        // with isLoadMore false, so the list is replaced.
        lableAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                lableAdapter.setSelection(position);
                lableAdapter.notifyDataSetChanged();
                LableBean.DataEntity bean = (LableBean.DataEntity) lableAdapter.getItem(position);
                goodsCategoryId = bean.getId();
                isLoadMore = false;
                getShopGoodsCategoryListApi(mUser.getmId(), mUser.getmToken(), goodsCategoryId, "2");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(View view, int position) {

            }
        });

        mShopGoodsCategoryListGvAdapter = new ShopGoodsCategoryListGvAdapter(this, goodsCategoryBeans);
        base_pgv.setAdapter(mShopGoodsCategoryListGvAdapter);
        mShopGoodsCategoryListGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GoodsCategoryListBean.DataEntity bean = (GoodsCategoryListBean.DataEntity) mShopGoodsCategoryListGvAdapter.getItem(position);

                Intent intent = new Intent(ShopGoodsCategoryListActivity.this,
                        GoodManagerMenuActivity.class);
                // The id is sent as a string, while the name is passed as is.
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, bean.getId() + "");
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, bean.getName());

                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int mparentPosition, int msubPosition) {

            }
        });

    }


    /**
     * EventBus delivers to this method on the main thread; only EVENT_JUMP_TO_SHOPCART closes the
     * screen, other actions are ignored.
     */
    public void onEventMainThread(EventBean event) {

        if (event.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {

            this.finish();
        }

    }


    @Override
    public void getResult(String results, int requestCode) {
        super.getResult(results, requestCode);
        // Every response ends the pull indicator and the progress dialog before parsing, whichever
        // request it answers.
        base_pgv.onRefreshComplete();
        closeProcessDialog();
        // Empty JSON objects become empty strings before parsing, e.g. {"data":{}} becomes
        // {"data":""}.
        String result = results.replace("{}", "\"\"");

        Gson gson = new Gson();
        try {
            if (requestCode == 232) {
                //商品分类所有
                LableBean Bean = gson.fromJson(result, LableBean.class);
                if (Bean != null) {
                    lableAdapter.addAll(Bean.getData());
                    // The first label is highlighted even when the list is empty.
                    lableAdapter.setSelection(0);
                    lableAdapter.notifyDataSetChanged();
                    if (Bean.getData().size() == 0) {
                        closeProcessDialog();
                        ToastUtil.DisplayToast(this, "当前分类为空!");
                    } else {
                        //默认取第一个
                        goodsCategoryId = Bean.getData().get(0).getId();
                        mPage = 1;
                        mSize = 1000;
                        getShopGoodsCategoryListApi(mUser.getmId(), mUser.getmToken(), goodsCategoryId, "2");
                    }
                }
            }
            if (requestCode == 233) {
                //商品分类列表
                GoodsCategoryListBean Bean = gson.fromJson(result, GoodsCategoryListBean.class);
                if (Bean != null) {

                    // A label switch or refresh replaces the rows; only loadMore appends.
                    if (!isLoadMore) {
                        mShopGoodsCategoryListGvAdapter.clearAll();
                    }
                    mShopGoodsCategoryListGvAdapter.addAll(Bean.getData());
                    if (Bean.getData().size() == 0) {
                        ToastUtil.DisplayToast(this, "当前分类为空!");
                    }
                }
            }


        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
