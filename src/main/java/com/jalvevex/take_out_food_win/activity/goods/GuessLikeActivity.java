/*
 * Shows a pull-to-refresh list of "guess like" products, loaded page by page through
 * AppClient.getGuessLikeList. Request types 285 and 287 are handled the same way: each one sets
 * mTotalRecord from the response and appends the items. Pull-down reloads from page 1, and pull-up
 * asks for the next page while fewer items are shown than the total. Tapping an item opens
 * GoodsDetailActivity. A successful result from either request code, or an EVENT_REFRESH_UI event,
 * triggers a refresh.
 */
package com.jalvevex.take_out_food_win.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.IndexFavoriteProductGvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.GoodsCategoryBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GuessLikeActivity extends BaseActivity {
    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;
    /**
     * Passed to IndexFavoriteProductGvAdapter when it is built; after that the list is changed
     * only through the adapter.
     */
    List<GoodsCategoryBean.DataEntity.DatasEntity> mGoodsCategoryBean = new ArrayList<>();
    IndexFavoriteProductGvAdapter mIndexFavoriteProductGvAdapter;
    /**
     * User read from SharePreferenceUtils in initView, and read again when an EVENT_REFRESH_UI
     * event arrives.
     */
    private User mUser = null;
    /**
     * Request codes that onActivityResult checks against; each shows its own success dialog and
     * then refreshes.
     */
    private static final int REQUESTCODE_ADD = 1;
    private static final int REQUESTCODE_CHANGE = 2;
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total item count from the last parsed response; loadMore compares the list size with it.
     */
    private int mTotalRecord = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_rush);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.index_guess_like), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);

        initView();
        initLisener();
        // initAdapter must come before refresh, because refresh calls clearAll on the adapter.
        initAdapter();
        refresh();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initLisener() {
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);

        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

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
     * If 10 items are shown and mTotalRecord is 23, mPage becomes 2 and the next 10 items are
     * requested with the "loadMore" tag.
     */
    private void loadMore() {
        if (mIndexFavoriteProductGvAdapter.getCount() < mTotalRecord) {
            mPage++;
            AppClient.getGuessLikeList(mPage, mSize, "loadMore", this);
        } else {
            ToastUtil.DisplayToast(this, "无更多数据!");
            // Releases the pull-up indicator 200 ms later through a post, rather than inside the
            // listener callback.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }


    /**
     * Empties the list before asking for page 1 with size 10, so the response replaces what was
     * shown.
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        mIndexFavoriteProductGvAdapter.clearAll();
        AppClient.getGuessLikeList(mPage, mSize, "refresh", this);
    }

    private void initAdapter() {
        mIndexFavoriteProductGvAdapter = new IndexFavoriteProductGvAdapter(this, mGoodsCategoryBean,1);
        base_lv.setAdapter(mIndexFavoriteProductGvAdapter);
        mIndexFavoriteProductGvAdapter.setItemClickListener(new ItemMultClickListener() {

            @Override
            public void onItemClick(View v, int pos) {
                GoodsCategoryBean.DataEntity.DatasEntity dataEntity = (GoodsCategoryBean.DataEntity.DatasEntity) mIndexFavoriteProductGvAdapter.getItem(pos);
                Intent intent = new Intent(GuessLikeActivity.this, GoodsDetailActivity.class);
                // The goods id is sent as a String and the image goes along with it.
                intent.putExtra(Constant.CONFIG_INTENT_ID, "" + dataEntity.getGoods_id());
                intent.putExtra(Constant.CONFIG_INTENT_IMG, dataEntity.getImg());
                Log.i("TTLS","商品ID--goodsLIst"+dataEntity.getGoods_id());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int subViewId, int pos) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and unknown request codes, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_ADD:
                    DialogUtil.showSuccessDialog(this, "添加成功!");
                    refresh();
                    break;

                case REQUESTCODE_CHANGE:
                    DialogUtil.showSuccessDialog(this, "修改成功!");
                    refresh();
                    break;
            }
        }
    }

    /**
     * Releases the pull indicator first, so it is cleared whatever the request type or parse
     * outcome.
     */
    @Override
    public void getResult(final String result, final int requestType) {

        super.getResult(result, requestType);
        base_lv.onRefreshComplete();
        // Each empty object becomes an empty string, so {"img":{}} turns into {"img":""} before
        // Gson reads it.
        String ret = result.replace("{}", "\"\"");
        Gson gson = new Gson();

        // Catching Exception also covers a response with no data object, and either failure shows
        // the parse-error toast.
        if (requestType == 285) {
            try {
                GoodsCategoryBean goodsCategoryList = gson.fromJson(ret, GoodsCategoryBean.class);
                if (goodsCategoryList != null) {
                    mTotalRecord = goodsCategoryList.getData().getTotalRecord();
                    mIndexFavoriteProductGvAdapter.addAll(goodsCategoryList.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }

        }

        // Handled exactly like type 285: the total is updated and the items are appended to the
        // list.
        if (requestType == 287) {
            try {
                GoodsCategoryBean goodsCategoryList = gson.fromJson(ret, GoodsCategoryBean.class);
                if (goodsCategoryList != null) {
                    mTotalRecord = goodsCategoryList.getData().getTotalRecord();
                    mIndexFavoriteProductGvAdapter.addAll(goodsCategoryList.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }

        }

    }

    /**
     * On EVENT_REFRESH_UI, the stored user is read again and the list reloads from page 1.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_REFRESH_UI")) {
            initView();
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering from EventBus stops it from delivering events to this finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
