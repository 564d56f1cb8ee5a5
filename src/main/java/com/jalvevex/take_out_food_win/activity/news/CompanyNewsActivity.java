/*
 * Shows the logged-in user's news as a paged pull-to-refresh list, and opens a detail screen for a
 * tapped entry. refresh() starts again at page 1 and empties the adapter, and loadMore() asks for
 * the next page only while the adapter holds fewer rows than mTotalRecord. Responses come back
 * through getResult(), which parses the JSON and appends rows to the adapter that shares the
 * dataEntities list. onCreate must run initAdapter() before initView(), because initView() can
 * call refresh(), which needs the adapter.
 */
package com.jalvevex.take_out_food_win.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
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
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.OrderNewsLvAdapter;
import com.jalvevex.take_out_food_win.bean.CompanyNewsBean;
import com.jalvevex.take_out_food_win.bean.CompanyNoticeBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CompanyNewsActivity extends BaseActivity {

    @BindView(R.id.base_lv)
    PullToRefreshListView base_plv;// 列表
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;// 标题
    /**
     * Page state for the request: mPage counts from 1, mSize is the page length, and mTotalRecord
     * is the server total that limits loadMore().
     */
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    private OrderNewsLvAdapter adapter;// 适配器
    private Context mContext;
    private CompanyNoticeBean noticeBean;
    private View view;// UI视图
    private User mUser = null;//用户登录信息
    private List<CompanyNewsBean.DataEntity.DatasEntity> dataEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_pulllistview);//记得为每个布局赋一个视图
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);

        mContext = this;
        initAdapter();
        initView();
        initLisener();
    }

    /**
     * 配置一些数据
     */
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(CompanyNewsActivity.this).getUser();
        // The list is shown and loaded only when the stored login flag is set; otherwise it stays
        // invisible and no request is sent.
        if (PreferenceUtil.getBooleanSharePreference(CompanyNewsActivity.this, Constant.CONFIG_IS_LOGIN)) {
            base_plv.setVisibility(View.VISIBLE);
            showProcessDialog();
            refresh();
        } else {
            base_plv.setVisibility(View.INVISIBLE);
        }
        top_title_tv.setText(getResources().getString(R.string.mine_message));
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new OrderNewsLvAdapter(mContext, dataEntities);
        base_plv.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemSubViewClick(int position, int svPosition) {
            }

            @Override
            public void onItemClick(View view, int Position) {
                // The adapter is backed by dataEntities, so the position maps to an entry from the
                // parsed response. Its content is passed to the detail screen as a string.
                CompanyNewsBean.DataEntity.DatasEntity entity = (CompanyNewsBean.DataEntity.DatasEntity) adapter.getItem(Position);
                Intent in = new Intent(mContext, CompanyInfoDetailActivity.class);
                in.putExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL, entity.getContent() + "");
                startActivity(in);
            }
        });
    }

    /**
     * 初始化监听器
     */
    private void initLisener() {
        // 上下拉刷新数据
        base_plv.setMode(PullToRefreshBase.Mode.BOTH);
        base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {// 下拉刷新
              refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉加载更多
                loadMore();
            }
        });
    }


    /**
     * 加载接口
     */
    private void loadMore() {
        // 列表加载中
        if (adapter.getCount() < mTotalRecord) {
            mPage++;
            getSystemNewsApi(mUser.getmId(), mUser.getmToken(), "系统消息", "", mPage, mSize);
        } else {
            ToastUtil.DisplayToast(CompanyNewsActivity.this, "无更多数据!");
            // No request is sent on this path, so getResult() never ends the pull-up indicator. It
            // is ended here after a 200 ms delay instead.
            base_plv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_plv.onRefreshComplete();
                }
            }, 200);
        }
    }

    /**
     * 刷新接口
     */
    private void refresh() {
        // mSize is reset as well as mPage, and the adapter is cleared before the request, so the
        // first page replaces the old rows rather than being added to them.
        mPage = 1;
        mSize = 10;
        adapter.clearAll();
        showProcessDialog();
        getSystemNewsApi(mUser.getmId(), mUser.getmToken(), "系统消息", "", mPage, mSize);
    }

    /**
     * 页面返回后重新初始化
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 147 returns with result 136, initView() reads the login state again and
        // reloads or hides the list.
        if (resultCode == 136 && requestCode == 147) {
            initView();
        }
    }


    /**
     * 最新消息来提醒
     */
    public void onEventMainThread(EventBean bean) {
        Log.i("TTLS", "最新消息");
        if (bean.getAction().equals("EVENT_REFRESH_UI")) {
        }
    }


    /**
     * 接口数据返回
     */
    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        String strr = CommonUtils.removeBrace(result);
        // The refresh indicator and the progress dialog are closed for every response before its
        // request code is checked.
        base_plv.onRefreshComplete();
        closeProcessDialog();
        // For code 350, notice titles are collected into a local list that is not kept after the
        // method returns.
        if (requestCode == 350) {
            try {
                Gson gson = new Gson();
                noticeBean = gson.fromJson(strr, CompanyNoticeBean.class);
                if (null != noticeBean) {
                    List<String> titleList = new ArrayList<>();
                    for (int i = 0; i < noticeBean.getData().size(); i++) {
                        titleList.add(noticeBean.getData().get(i).getTitle());
                    }
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 220) {  // 消息
            try {
                Gson gson = new Gson();
                // The raw result is stored, not the brace-stripped string that is parsed below.
                PreferenceUtil.putSharePreference(mContext, Constant.CONFIG_PREFERENCE_COMPANY_INFO_CONTENT, result);
                CompanyNewsBean bean = gson.fromJson(strr, CompanyNewsBean.class);
                LogsUtil.normal("消息返回" + strr);
                if (null != bean) {
                    // Rows are appended, never replaced. A refresh gives a fresh list only because
                    // refresh() cleared the adapter first.
                    adapter.addAll(bean.getData().getDatas());
                    // Each response overwrites the total, and loadMore() compares the adapter
                    // count against it.
                    mTotalRecord = bean.getData().getTotalRecord();
                    if(mTotalRecord==0){
                        ToastUtil.DisplayToast(mContext, "还没有活动哦~~");
                    }
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // A failed parse steps the page back so the next pull-up asks for the same page
                // again. For example, if page 3 fails, mPage returns to 2. The page never goes
                // below 1.
                if (mPage > 1) {
                    mPage--;
                }
                ToastUtil.DisplayToast(mContext, "数据解析异常!");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate, so the bus no longer delivers events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
