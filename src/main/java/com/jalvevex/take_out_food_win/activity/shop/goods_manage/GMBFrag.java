/*
 * Shows the off-shelf goods of one category as a paged pull-to-refresh list and lets the merchant
 * comment on an item or put it on sale, take it off sale or delete it. The category id comes in
 * through the fragment arguments, and the logged-in user is read from shared preferences. Each
 * list request sends the user id, token, category, page, size and the status "下架". Each response
 * arrives in getResult: a goods page is appended to the adapter and its total is reported to the
 * host activity, while a status-change result shows a dialog and reloads. Item buttons open a
 * confirmation dialog, and the status request is sent when a matching EventBus event arrives while
 * the page is visible.
 */
package com.jalvevex.take_out_food_win.activity.shop.goods_manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.FragmentChangeListener;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.GoodsManageAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.ShopGoodsBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家=>商品管理=>二级目录 中 商品管理目录下 已下架Frag
 */

public class GMBFrag extends BaseFragment  {
    @BindView(R.id.base_plv)
    PullToRefreshListView base_plv;


    private View view;
    private Context mContext;
    private Boolean isFirst = true;
    private Boolean isVisible = false;
    private Boolean isInit = false;
    private String m_orderId = "";
    private Double m_price = 0.0;
    private int selectType = 1;
    /**
     * Backing list shared with the adapter; adapter.addAll and clearAll change what the ListView
     * shows.
     */
    private List<ShopGoodsBean.DataBean.DatasBean> datasEntityList = new ArrayList<>();
    private GoodsManageAdapter adapter  = null;

    private User mUser = null;
    private int mPage = 1;
    private int mSize = 10;

    // 品类id
    private String mGoodsCategoryId;

    // 状态
    private String mStatus = "下架";

    /**
     * Server-side total for the current filter; loadMore compares the adapter's item count against
     * it to decide whether another page exists.
     */
    private int mTotalRecord = 0;

    private String m_cur_aid = "";

    private int m_default = 0;

    private FragmentChangeListener fragmentChangeListener;
    /**
     * Passed to GoodsManageAdapter; the same value 2 is also reported as this page's position in
     * onCurrentposition.
     */
    private int type = 2;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_base_pulllistview, container, false);
        // Steps run in this order because refresh needs the user, the category id and the adapter.
        // isInit is set only at the end, so setUserVisibleHint cannot refresh before the adapter
        // exists.
        mContext = getActivity();
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        initView();  // 初始化类对象
        loadIntent();
        initAdapter();
        initLisener();

        // setUserVisibleHint can run before the view exists; in that case only isVisible is
        // recorded, and the first load happens here instead.
        if(isVisible){
            refresh();
        }

        isInit = true;
        return view;
    }

    private void loadIntent(){
        // Requires arguments that carry the category id; the host activity sets them when it
        // creates this fragment.
        mGoodsCategoryId = getArguments().getString(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID);
    }

    private void initView(){
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    private void initAdapter() {
        // The host activity must implement FragmentChangeListener or this cast throws; getResult
        // uses it to push the item count into the tab title.
        fragmentChangeListener= (FragmentChangeListener) getActivity();
        adapter = new GoodsManageAdapter(mContext,datasEntityList,type);
        base_plv.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemSubViewClick(int action, int position) {
                // Action 0 opens the comment screen with request code 133, which onActivityResult
                // answers with a refresh. Actions 1 to 3 show a confirmation dialog with an action
                // name and the item id as a string. onEventMainThread handles these same action
                // names and reads the id back with getMsg.
                ShopGoodsBean.DataBean.DatasBean item = (ShopGoodsBean.DataBean.DatasBean) adapter.getItem(position);
                if(action == 0){
                    // 发布评论
                    Intent intent = new Intent(mContext,CommentReleaseActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_GOODS_ID,item.getId()+"");
                    startActivityForResult(intent,133);
                }else if(action == 1){
                    // 下架
                    DialogUtil.showDeleteDialog(mContext,"温馨提示","您确定要下架此商品?","EVENT_GOODS_STATUS_OFF_SHELF",item.getId()+"");
                }else if(action == 2){
                    // 上架
                    DialogUtil.showDeleteDialog(mContext,"温馨提示","您确定要上架此商品?","EVENT_GOODS_STATUS_NORMAL",item.getId()+"");
                }else if(action == 3){
                    // 删除
                    DialogUtil.showDeleteDialog(mContext,"温馨提示","删除的商品将不可恢复\n您确定要删除此商品?","EVENT_GOODS_STATUS_DELETE",item.getId()+"");
                }

            }

            @Override
            public void onItemClick(View view, int position) {

            }
        });

    }

    // 初始化监听
    private void initLisener() {
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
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

    // 加载更多
    private void loadMore() {
        // Example with a total of 23 and page size 10: after page 1 there are 10 items, so page 2
        // is requested, then page 3 (23 items). After that the count equals the total, so a toast
        // is shown instead.
        if(adapter.getCount() < mTotalRecord){
            mPage ++;
            getShopGoodsListApi(mUser.getmId(), mUser.getmToken(),mGoodsCategoryId,mPage,mSize,mStatus);
        }else{
            ToastUtil.DisplayToast(mContext,"无更多数据!");
            // No request is sent in this branch, so nothing would reach getResult to close the
            // pull indicator. It is closed here after a 200 ms delay instead.
            base_plv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_plv.onRefreshComplete();
                }
            }, 200);

        }

    }

    // 刷新
    private void refresh() {
        mPage = 1;
        mSize = 10;
        // Clearing first keeps the reloaded page 1 from being appended after the old items. If the
        // user is missing, the list stays empty and only a toast is shown.
        adapter.clearAll();
        if(mUser != null){
            getShopGoodsListApi(mUser.getmId(), mUser.getmToken(),mGoodsCategoryId,mPage,mSize,mStatus);
        }else ToastUtil.DisplayToast(mContext," 请先登录! ");
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            isVisible = true;

            if(isInit){
               // Every time the page becomes visible after its view exists, the list is reloaded
               // from page 1, so status changes made on the other page show up here.
               refresh();
            }

        }
        else{
            isVisible = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 133:
                if(resultCode == Activity.RESULT_OK)  refresh();  // 刷新商品列表
                break;

        }
    }

    @Override
    public void getResult(String response, int requestCode) {
        super.getResult(response, requestCode);
        // Called before parsing so the pull indicator closes for every response code, including
        // ones that fail to parse.
        base_plv.onRefreshComplete();
        response = CommonUtils.removeBrace(response);

        Gson gson = new Gson();
        try {
            if(requestCode == 338){
                ShopGoodsBean bean = gson.fromJson(response, ShopGoodsBean.class);
                if(bean != null){
                    // The total is stored before the items are added, so the next loadMore
                    // compares against the latest count. It is reported as position 2, so it
                    // updates the second tab title.
                    mTotalRecord = bean.getData().getTotalRecord();
                    adapter.addAll(bean.getData().getDatas());
                    fragmentChangeListener.onCurrentposition(2,mTotalRecord); //当前fragment位置+商品种类数量
                   if(mTotalRecord == 0) ToastUtil.DisplayToast(mContext,"还没有数据哦~~!");
                }else ToastUtil.DisplayToast(mContext,"数据解析异常!");

            }


            if(requestCode == 339){
                ReasultBean bean = gson.fromJson(response, ReasultBean.class);
                if(bean != null){
                    // After a status change the list is reloaded from page 1 so the changed item
                    // drops out of this off-shelf list.
                    DialogUtil.showSuccessDialog(mContext,bean.getData(),"EVENT_CLOSE_CURRENT_ACTIVITY"); // 操作成功 关闭活动
                    refresh(); // 刷新数据
                }else ToastUtil.DisplayToast(mContext,"数据解析异常!");

            }

        } catch (JsonSyntaxException e) {
            // Only malformed JSON is caught here; the user sees a debug toast with the parser
            // message.
            ToastUtil.DisplayToastDebug(mContext,"返回内容异常!\n"+e.getMessage());
            e.printStackTrace();
        }

    }


    public void onEventMainThread(EventBean event) {

        // Each action maps to the status string sent to the server: "正常", "下架" or "DELETED".
        // Events that arrive while this page is hidden are ignored.
        if (event.getAction().equals("EVENT_GOODS_STATUS_NORMAL") && isVisible) {
            String id = event.getMsg();
            postShopGoodStatusApi(mUser.getmId(), mUser.getmToken(),id, "正常");
        }
        if (event.getAction().equals("EVENT_GOODS_STATUS_OFF_SHELF") && isVisible) {
            String id = event.getMsg();
            postShopGoodStatusApi(mUser.getmId(), mUser.getmToken(),id, "下架");
        }
        if (event.getAction().equals("EVENT_GOODS_STATUS_DELETE") && isVisible) {
            String id = event.getMsg();
            postShopGoodStatusApi(mUser.getmId(), mUser.getmToken(),id, "DELETED");
        }

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so the fragment is registered once for
        // each view it creates.
        EventBus.getDefault().unregister(this);
    }



}
