/*
 * Shows the user's collected goods as a paged pull-to-refresh list and lets the user remove an
 * item from it. onCreateView binds the view, registers with EventBus and loads the first page.
 * After that, pulling down reloads from page one and pulling up asks for the next page. getResult
 * sorts each response by its what tag into the list, a toast or a dialog. Removal takes two steps:
 * a sub-view click opens a confirmation dialog, the confirming event in onEventMainThread sends
 * the delete request, and a successful delete response reloads the list.
 */
package com.jalvevex.take_out_food_win.activity.mine.my_collection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.MyCollectLvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.MyCollectListBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CAFrag extends BaseFragment {

    @BindView(R.id.base_plv)
    PullToRefreshListView base_plv;

    private View view;
    private Context mContext;
    private User mUser;
    /**
     * Paging state: mPageNO is the page last requested, mSize the page size, and mTotalRecord the
     * server's total count, which loadMore uses to decide whether more pages exist.
     */
    private int mPageNO = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;

    // 定位相关参数
    private String lng = "10";
    private String lat = "10";

    private MyCollectLvAdapter myCollectLvAdapter;
    /**
     * The adapter is given this list in initAdapter, and rows from successive pages pile up in it
     * until refresh clears it.
     */
    private List<MyCollectListBean.DataBean.DatasBean> beanList = new ArrayList<>();

    private int mClearStatus = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_pulllistview, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        // Order matters here: initView loads mUser and initAdapter creates the adapter, and
        // refresh uses both, so it has to run last.
        initView();
        initLisener();
        initAdapter();
        refresh();

        return view;
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(mContext).getUser();
    }

    private void initLisener() {
        // Mode BOTH turns on both pull directions: pulling down maps to refresh and pulling up to
        // loadMore.
        base_plv.setMode(PullToRefreshBase.Mode.BOTH);
        base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

    private void initAdapter() {
        myCollectLvAdapter = new MyCollectLvAdapter(mContext, beanList);
        base_plv.setAdapter(myCollectLvAdapter);
        myCollectLvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyCollectListBean.DataBean.DatasBean data = (MyCollectListBean.DataBean.DatasBean) myCollectLvAdapter.getItem(position);
            }

            @Override
            public void onItemSubViewClick(int viewId, int position) {
                MyCollectListBean.DataBean.DatasBean data = (MyCollectListBean.DataBean.DatasBean) myCollectLvAdapter.getItem(position);
                // Sub-view id 0 asks for confirmation; the tag "CONFIRM_DELETE_COLLECT" and the
                // goods id given here are what onEventMainThread checks for and sends on.
                if (viewId == 0) {
                    DialogUtil.showDeleteDialog(mContext, "温馨提示", "确认取消收藏该商品?", "CONFIRM_DELETE_COLLECT", data.getGoods_id() + "");
                }
            }
        });
    }

    private void loadMore() {
        // More pages exist while fewer rows are shown than the server total. For example, a total
        // of 23 with 20 rows loaded moves mPageNO from 2 to 3 and requests page 3 of size 10.
        if (myCollectLvAdapter.getCount() < mTotalRecord) {
            mPageNO++;
            postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize, "");
        } else {
            ToastUtil.DisplayToast(mContext, "无更多数据!");
            // No request is sent in this branch, so getResult will not close the pull indicator;
            // it is closed here after 200 ms instead.
            base_plv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_plv.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void refresh() {
        mPageNO = 1;
        mSize = 10;
        // Clearing before the request makes the new first page replace the old rows instead of
        // being appended to them.
        myCollectLvAdapter.clearAll();
        postMyFavouritesApi(mUser.getmId(), mUser.getmToken(), mPageNO, mSize, "");
    }


    @Override
    public void getResult(String result, int what) {
        super.getResult(result, what);
        // The pull indicator is closed for every response, whatever its tag.
        base_plv.onRefreshComplete();
        // Every empty JSON object in the raw text becomes an empty string before parsing, e.g.
        // {"data":{}} becomes {"data":""}, and this applies to all the tags below.
        result = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        if (what == 238) {
            try {
                MyCollectListBean mBean = gson.fromJson(result, MyCollectListBean.class);
                // An empty datas list only adds a notice; the block below still records the total
                // and adds the empty page.
                if (mBean != null && mBean.getData() != null && mBean.getData().getDatas().size() == 0) {
                    ToastUtil.DisplayToast(mContext, "您还有收藏任何商品哦~~");
                }
                if (mBean != null && mBean.getData() != null) {

                    // The total is taken again from each page, so loadMore compares against the
                    // latest server count.
                    mTotalRecord = mBean.getData().getTotalRecord();
                    myCollectLvAdapter.addAll(mBean.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(mContext, "返回内容异常!");
                e.printStackTrace();
            }
        }
        if (what == 256) {
            try {
                ReasultBean mBean = gson.fromJson(result, ReasultBean.class);
                // Only code "000" counts as success. Success reloads from page one so the removed
                // item drops out of the list. mClearStatus then picks the message: 0 shows the
                // server's data text and 1 a fixed text.
                if (mBean != null && mBean.getCode().equals("000")) {
                    refresh();

                    if (mClearStatus == 0) {
                        DialogUtil.showSuccessDialog(mContext, mBean.getData(), "EVENT_EMPTY");
                    } else if (mClearStatus == 1) {
                        DialogUtil.showSuccessDialog(mContext, "清除成功!", "EVENT_EMPTY");
                    }

                } else {
                    DialogUtil.showFailureDialog(mContext, mBean.getData(), "EVENT_EMPTY");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For this tag only the "data" field of the response is shown; a JSON error is logged
        // without a toast.
        if (what == 405) {
            try {
                if (result != null) {
                    JSONObject jobj = null;
                    try {
                        jobj = new JSONObject(result);
                        String returnStr = jobj.getString("data");
                        ToastUtil.DisplayToast(mContext, returnStr + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }

            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(mContext, "返回内容异常!\n" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public void onEventMainThread(EventBean eventBean) {
        if (eventBean.getAction().equals("CONFIRM_DELETE_COLLECT")) {
            String msg = eventBean.getMsg();
            // The event's msg is sent as the id to remove, with "商品" as the type argument.
            postDelFromCollectApi(mUser.getmId(),mUser.getmToken(),msg,"商品","");
        }
        if (eventBean.getAction().equals("EVENT_JUMP_TO_SHOPCART")) {

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unregistering here stops further events from reaching this fragment once its view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
