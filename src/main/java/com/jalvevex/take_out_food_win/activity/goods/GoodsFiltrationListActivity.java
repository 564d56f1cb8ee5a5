/*
 * Shows a goods filter screen with a list of labels beside a pull-to-refresh grid of categories
 * for the selected label. On create it sets the title and sends a category request with an empty
 * id, and getResult then handles each response string by its request type. A label response fills
 * the list, selects the first label and requests that label's categories. A category response
 * replaces or extends the grid, depending on isLoadMore. Pulling the grid down restarts at page 1,
 * pulling up asks for the next page, and tapping a cell opens GoodsListActivity for that category.
 */
package com.jalvevex.take_out_food_win.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.GoodsCategoryListGvAdapter;
import com.jalvevex.take_out_food_win.adpter.LableAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.GoodsCategoryListBean;
import com.jalvevex.take_out_food_win.bean.LableBean;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**商品筛选界面
 */
public class GoodsFiltrationListActivity extends BaseActivity {

    /**
     * Passed to LableAdapter when it is built; after that the activity changes labels only through
     * the adapter.
     */
    private List<LableBean.DataEntity> lableBeans = new ArrayList();
    /**
     * Passed to GoodsCategoryListGvAdapter when it is built; grid contents then change only
     * through the adapter's clearAll and addAll.
     */
    private List<GoodsCategoryListBean.DataEntity> goodsCategoryBeans = new ArrayList();
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.base_pgv)
    PullToRefreshGridView base_pgv;
    @BindView(R.id.base_plv)
    ListView base_plv;
    @BindView(R.id.top_default_rl)
    RelativeLayout top_default_rl;


    /**
     * mPage starts at 1 and goes back to 1 on refresh and after a label response; loadMore
     * increments it.
     */
    private int mPage = 1;
    /**
     * Set to 10 by refresh and to 1000 after a non-empty label response.
     */
    private int mSize = 10;
    /**
     * loadMore compares the grid's item count with this to decide whether another page exists.
     */
    private int mTotalRecord = 0;
    private LableAdapter lableAdapter;
    private GoodsCategoryListGvAdapter mGoodsCategoryListGvAdapter;
    /**
     * When false, a category response clears the grid before adding its items, so the new list
     * replaces the old one.
     */
    private boolean isLoadMore = false;
    /**
     * Id of the label whose categories are requested; it is taken from the first label of a label
     * response or from a tapped label.
     */
    private String goodsCategoryId;
    int category_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_filtration_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        loadIntent();
        initAdapter();
        initLisener();

    }

    /**
     * A buy-type extra of 0, which is also the default when the extra is missing, gives a plain
     * title; any other value also passes R.string.goods_cashback to setBaseTitle.
     */
    private void loadIntent() {
        initBaseView();
        initBackButton(R.id.top_back_iv);
        int type = getIntent().getIntExtra(Constant.CONFIG_INTENT_BUY_TYPE, 0);
        if (type == 0) {
            setBaseTitle(getResources().getString(R.string.goods_list_tip), 0);
        } else {
            setBaseTitle(getResources().getString(R.string.goods_list_tip), R.string.goods_cashback);
        }
        getIndexGoodsCategoryListApi("", "level");
    }


    private void initLisener() {

        // BOTH enables pull-down, which calls refresh, and pull-up, which calls loadMore, through
        // the listener below.
        base_pgv.setMode(PullToRefreshBase.Mode.BOTH);

        base_pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>(){

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                refresh();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadMore();

            }
        });


    }


    /**
     * Empties the grid and sets isLoadMore to false before the request, so the response for the
     * current label starts a new list; goodsCategoryId is still null if no label has been chosen
     * yet.
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        mGoodsCategoryListGvAdapter.clearAll();
        isLoadMore = false;
        showProcessDialog();
        getIndexGoodsCategoryListApi(goodsCategoryId, "level");
    }

    /**
     * If the grid shows 10 items and mTotalRecord is 25, mPage becomes 2 and the request is sent.
     * Once the count reaches the total, a toast appears instead.
     */
    private void loadMore() {
        if (mGoodsCategoryListGvAdapter.getCount() < mTotalRecord) {
            mPage++;
            showProcessDialog();
            isLoadMore = false;
            getIndexGoodsCategoryListApi(goodsCategoryId, "level");
        } else {
            ToastUtil.DisplayToast(GoodsFiltrationListActivity.this, "无更多数据!");
            // Releases the pull-up indicator 200 ms later through a post, rather than inside the
            // refresh callback itself.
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
        // A tap marks the label as selected, redraws the list and requests categories for that
        // label's id.
        lableAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                lableAdapter.setSelection(pos);
                lableAdapter.notifyDataSetChanged();
                isLoadMore = false;
                LableBean.DataEntity label = (LableBean.DataEntity) lableAdapter.getItem(pos);
                goodsCategoryId = label.getId();
                getIndexGoodsCategoryListApi(goodsCategoryId, "level");
            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }

            @Override
            public void onItemSubViewClick(View v, int pos) {

            }
        });

        mGoodsCategoryListGvAdapter = new GoodsCategoryListGvAdapter(this, goodsCategoryBeans);
        base_pgv.setAdapter(mGoodsCategoryListGvAdapter);
        // A tapped grid cell's id and name are handed to GoodsListActivity.
        mGoodsCategoryListGvAdapter.setItemClickListener(new ItemMultClickListener() {

            @Override
            public void onItemClick(View v, int pos) {
                GoodsCategoryListBean.DataEntity dataEntity = (GoodsCategoryListBean.DataEntity) mGoodsCategoryListGvAdapter.getItem(pos);
                Intent intent = new Intent(GoodsFiltrationListActivity.this, GoodsListActivity.class);
                // Prefixing with "" turns the id into a String, which GoodsListActivity reads back
                // with getStringExtra.
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, "" + dataEntity.getId());
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, dataEntity.getName());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int subViewId, int pos) {

            }
        });
    }

    /**
     * EventBus calls this on the main thread for each posted EventBean; a shopcart jump closes
     * this screen.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {
            finish();
        }
    }

    /**
     * Releases the pull indicator and closes the dialog before parsing, so both are cleared even
     * if the response fails to parse.
     */
    @Override
    public void getResult(final String result, final int requestType) {
        super.getResult(result, requestType);
        base_pgv.onRefreshComplete();
        closeProcessDialog();
        // Each empty object becomes an empty string, so {"img":{}} turns into {"img":""} before
        // Gson reads it.
        String ret = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        try {


            // Request type 233 is parsed as a label list, which is appended to the list adapter
            // with its first entry selected.
            if (requestType == 233) {
                LableBean lableBean = gson.fromJson(ret, LableBean.class);
                if (lableBean != null) {
                    lableAdapter.addAll(lableBean.getData());
                    lableAdapter.setSelection(0);
                    lableAdapter.notifyDataSetChanged();
                    // An empty label list only shows a toast. Otherwise the first label's id
                    // becomes current, and its categories are requested at page 1 with size 1000
                    // and an empty second argument.
                    if (lableBean.getData().size() == 0) {
                        closeProcessDialog();
                        ToastUtil.DisplayToast(this, "当前分类为空!");
                    } else {//请求数据
                        goodsCategoryId = lableBean.getData().get(0).getId();
                        mPage = 1;
                        mSize = 1000;
                        getIndexGoodsCategoryListApi(goodsCategoryId, "");
                    }
                }

            }

            // Request type 232 is parsed as a category list and added to the grid. If the list is
            // empty, a toast says the category has no items.
            if (requestType == 232) {
                final GoodsCategoryListBean goodsCategoryList = gson.fromJson(ret, GoodsCategoryListBean.class);
                if (goodsCategoryList != null) {
                    if (!isLoadMore) {
                        mGoodsCategoryListGvAdapter.clearAll();
                    }
                    mGoodsCategoryListGvAdapter.addAll(goodsCategoryList.getData());
                    if (goodsCategoryList.getData().size() == 0) {
                        ToastUtil.DisplayToast(this, "当前分类为空!");
                    }
                }

            }

        } catch (JsonSyntaxException e) {
            // A malformed response is only logged, so the grid and list keep what they already
            // show.
            e.printStackTrace();
        }

    }


}
