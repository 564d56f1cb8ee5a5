/*
 * Shows a two-pane category browser: a label list and a pull-to-refresh grid of goods categories
 * for the selected label. Responses reach getResult keyed by request code. A label response fills
 * the list, highlights its first entry and requests that label's categories. A category response
 * replaces or extends the grid depending on isLoadMore. Label taps, pull gestures and the fragment
 * becoming visible all go through getIndexGoodsCategoryListApi with the shared goodsCategoryId,
 * and tapping a grid cell opens GoodsListActivity for that category.
 */
package com.jalvevex.take_out_food_win.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.goods.GoodsListActivity;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.GoodsCategoryListGvAdapter;
import com.jalvevex.take_out_food_win.adpter.LableAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.GoodsCategoryListBean;
import com.jalvevex.take_out_food_win.bean.LableBean;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends BaseFragment {

    /**
     * Label list; unlike base_pgv it is a plain ListView, so it has no pull gestures of its own.
     */
    @BindView(R.id.base_plv)
    ListView base_plv;
    @BindView(R.id.base_pgv)
    PullToRefreshGridView base_pgv;
    @BindView(R.id.top_default_rl)
    RelativeLayout top_default_rl;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;

    /**
     * Records the last visibility hint; it is only written in setUserVisibleHint.
     */
    private boolean isVisible;
    private LableAdapter lableAdapter;

    /**
     * Backing lists handed to the two adapters when initAdapter builds them.
     */
    private List<LableBean.DataEntity> lableBeans=new ArrayList<>();
    private List<GoodsCategoryListBean.DataEntity> goodsCategoryBeans=new ArrayList<>();

    private Context mContext;
    /**
     * Paging state: refresh resets mPage and mSize to 1 and 10, a label response resets them to 1
     * and 1000, and mTotalRecord is compared with the grid's item count to decide whether a
     * pull-up asks for another page.
     */
    private int mPage =1;
    private int mSize=1000;
    private int mTotalRecord =0;
    /**
     * When false, the next category response clears the grid before adding rows; when true, rows
     * are appended.
     */
    private boolean isLoadMore=false;
    /**
     * Id of the current label, reused by every category request; it stays empty until a label is
     * tapped or a label response picks its first entry.
     */
    private String goodsCategoryId = "";
    private GoodsCategoryListGvAdapter mGoodsCategoryListGvAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, because a Fragment must return a view
        // that is not yet in the hierarchy.
        view = inflater.inflate(R.layout.fragment_business_category, container, false);
        mContext=getActivity();
        // Binding has to happen before any @BindView field is used, such as setting the title on
        // the next line.
        ButterKnife.bind(this,view);
        top_title_tv.setText(getResources().getString(R.string.home_second));
        initAdapter();
        initLisener();
        return view;
    }




    private void initAdapter() {
        lableAdapter = new LableAdapter(mContext, lableBeans);
        base_plv.setAdapter(lableAdapter);

        // A label tap moves the highlight, switches to replace mode and requests the categories of
        // the tapped label.
        lableAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                lableAdapter.setSelection(position);
                lableAdapter.notifyDataSetChanged();
                isLoadMore = false;
                LableBean.DataEntity item = (LableBean.DataEntity) lableAdapter.getItem(position);
                goodsCategoryId = item.getId();
                getIndexGoodsCategoryListApi(goodsCategoryId,"");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(View view, int position) {

            }
        });

        mGoodsCategoryListGvAdapter = new GoodsCategoryListGvAdapter(mContext,goodsCategoryBeans);
        base_pgv.setAdapter(mGoodsCategoryListGvAdapter);
        mGoodsCategoryListGvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sends the tapped category's id, made into a string by concatenation, and its
                // name as intent extras.
                GoodsCategoryListBean.DataEntity item = (GoodsCategoryListBean.DataEntity) mGoodsCategoryListGvAdapter.getItem(position);
                Intent intent = new Intent(mContext,GoodsListActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, ""+item.getId());
                intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, item.getName());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int position, int subId) {

            }
        });
    }

    private void initLisener(){
        // BOTH turns on pull-down, which calls refresh, and pull-up, which calls loadMore, on the
        // grid.
        base_pgv.setMode(PullToRefreshBase.Mode.BOTH);
        base_pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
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

    private void refresh() {
        // Restarts from page 1 with a page size of 10 and empties the grid at once, so old cells
        // do not stay on screen while the request runs.
        mPage = 1;
        mSize = 10;
        mGoodsCategoryListGvAdapter.clearAll();
        isLoadMore=false;
        getIndexGoodsCategoryListApi(goodsCategoryId,"");
    }

    private void loadMore() {
        // Another page is requested only while the grid holds fewer items than mTotalRecord;
        // otherwise a toast is shown and the pull indicator is stopped.
        if (mGoodsCategoryListGvAdapter.getCount() < mTotalRecord) {
            mPage++;
            isLoadMore = false;
            getIndexGoodsCategoryListApi(goodsCategoryId,"");
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // Stopping the indicator is deferred by 200 ms through a post on the label list,
            // rather than done inside the pull callback.
            base_plv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_pgv.onRefreshComplete();
                }
            }, 200);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogsUtil.normal(isVisibleToUser+"");
        // Every time the fragment becomes visible, the categories for the current goodsCategoryId
        // are fetched again.
        if (isVisibleToUser){
            isVisible=true;
            getIndexGoodsCategoryListApi(goodsCategoryId,"");
        }else{
            isVisible=false;
        }

    }


    /**
     * EventBus测试 UI线程
     *
     * @param eventBean
     */
    public void onEventMainThread(EventBean eventBean) {
        // Only logs the event's action; the UI is not changed.
        Log.i("TTSS", "onEventMainThread,Main,action=" + eventBean.getAction());
    }


    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // Ends any running pull gesture before parsing, so the indicator stops even if parsing
        // then fails.
        base_pgv.onRefreshComplete();
        // Rewrites each empty JSON object {} as an empty string, so such a value can parse into a
        // String field instead of raising JsonSyntaxException.
        String replace = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        try {
            // Request code 233 carries the label list.
            if (requestCode==233){
                LableBean lableBean = gson.fromJson(replace, LableBean.class);
                if (lableBean!=null){
                    // Labels are appended rather than replaced, and the first one is highlighted.
                    lableAdapter.addAll(lableBean.getData());
                    lableAdapter.setSelection(0);
                    lableAdapter.notifyDataSetChanged();

                    // With no labels, the progress dialog is closed and a toast is shown.
                    // Otherwise the first label becomes current and its categories are fetched
                    // with page 1 and size 1000.
                    if (lableBean.getData().size() == 0) {
                        closeProcessDialog();
                        ToastUtil.DisplayToast(mContext, "当前分类为空!");
                    }else {
                        goodsCategoryId = lableBean.getData().get(0).getId();
                        mPage=1;
                        mSize=1000;
                        getIndexGoodsCategoryListApi(goodsCategoryId,"");
                    }
                }
            }
            // Request code 232 carries the categories. With isLoadMore false the grid is cleared
            // first, so after a label switch only the new label's categories appear.
            if (requestCode==232){
                GoodsCategoryListBean goodsCategoryListBean = gson.fromJson(replace, GoodsCategoryListBean.class);
                if (goodsCategoryListBean!=null){
                    if (!isLoadMore){
                        mGoodsCategoryListGvAdapter.clearAll();
                    }
                    mGoodsCategoryListGvAdapter.addAll(goodsCategoryListBean.getData());
                    if (goodsCategoryListBean.getData().size() == 0) {
                        ToastUtil.DisplayToast(mContext, "当前分类为空!");
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
