/*
 * Shows announcements in a pull-to-refresh list and appends them to the adapter page by page, 10
 * items a page. Pulling down resets to page 1 and clears the list. Pulling up asks for the next
 * page only while the adapter holds fewer items than the server's total. Tapping a row opens the
 * detail screen with that announcement's id. Every response goes through getResult, which ends the
 * pull state and the dialog before parsing.
 */
package com.jalvevex.take_out_food_win.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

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
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表(首页公告栏进入): 分页加载, 点击查看公告详情; 不需登录
 */
public class CompanyInfoActivity extends BaseActivity {

    private PullToRefreshListView base_plv;
    private OrderNewsLvAdapter adapter;
    private Context mContext;
    /**
     * Page number of the last request, starting at 1. Pull-up increases it, and a parse failure
     * steps it back.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Server-reported total, replaced by each response and compared with the adapter count on
     * pull-up.
     */
    private int mTotalRecord = 0;
    /**
     * Handed to the adapter, which fills and clears it through addAll and clearAll.
     */
    private List<CompanyNewsBean.DataEntity.DatasEntity> dataEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_pulllistview);
        mContext = this;
        initBaseView();
        setBaseTitle("公告", 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        base_plv = (PullToRefreshListView) findViewById(R.id.base_lv);
        adapter = new OrderNewsLvAdapter(mContext, dataEntities);
        base_plv.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CompanyNewsBean.DataEntity.DatasEntity entity = (CompanyNewsBean.DataEntity.DatasEntity) adapter.getItem(position);
                Intent in = new Intent(mContext, CompanyInfoDetailActivity.class);
                // The id is passed as a string.
                in.putExtra(Constant.CONFIG_INTENT_ID, "" + entity.getId());
                startActivity(in);
            }

            @Override
            public void onItemSubViewClick(int a, int b) {
            }
        });
        // BOTH turns on pull-down and pull-up.
        base_plv.setMode(PullToRefreshBase.Mode.BOTH);
        base_plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With a total of 25 and 20 loaded, page 3 is requested. Once 25 are loaded, the
                // else branch runs.
                if (adapter.getCount() < mTotalRecord) {
                    mPage++;
                    getCompanyInfoApi(mPage, mSize);
                } else {
                    ToastUtil.DisplayToast(mContext, "无更多数据!");
                    // No request is sent here, so getResult will not end the pull. The refresh
                    // state is closed after 200 ms instead.
                    base_plv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            base_plv.onRefreshComplete();
                        }
                    }, 200);
                }
            }
        });
        refresh();
    }

    private void refresh() {
        mPage = 1;
        // Cleared before the request, so page 1 replaces the list instead of being appended.
        adapter.clearAll();
        showProcessDialog();
        getCompanyInfoApi(mPage, mSize);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        base_plv.onRefreshComplete();
        closeProcessDialog();
        if (type == 220) {
            try {
                // The response passes through CommonUtils.removeBrace before Gson parses it.
                CompanyNewsBean bean = new Gson().fromJson(CommonUtils.removeBrace(result), CompanyNewsBean.class);
                if (null != bean) {
                    adapter.addAll(bean.getData().getDatas());
                    mTotalRecord = bean.getData().getTotalRecord();
                    // A total of zero triggers a single "no announcements" toast.
                    if (mTotalRecord == 0) {
                        ToastUtil.DisplayToast(mContext, "暂无公告");
                    }
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Steps back so the next pull-up asks for the same page again. Page 1 is never
                // taken below 1.
                if (mPage > 1) {
                    mPage--;
                }
                ToastUtil.DisplayToast(mContext, "数据解析异常!");
            }
        }
    }
}
