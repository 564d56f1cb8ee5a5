/*
 * Shows the stored user's cash balance bills as a paged, pull-to-refresh list that can be filtered
 * by bill type. onCreate sets up the views, fills the type labels, builds the list and popup
 * adapters and loads page 1. refresh and loadMore both call getBillListApi with the current page,
 * size and billType, and the reply comes back through getResult, which closes the pull indicator
 * and appends the parsed rows. mPage, mTotalRecord, billType and isRefresh are shared by these
 * paths: picking a type in the popup changes billType and restarts at page 1, and tapping a row
 * opens its detail screen.
 */
package com.jalvevex.take_out_food_win.activity.bill_center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.BillLableAdapter;
import com.jalvevex.take_out_food_win.adpter.BillListAdapter;
import com.jalvevex.take_out_food_win.bean.BillLableBean;
import com.jalvevex.take_out_food_win.bean.BillListBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CashBillListActivity  extends BaseActivity{

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    private User mUser;
    private int mPage = 1; // 当前页
    /**
     * refresh() overwrites this with 10 before any request is sent, because it runs from onCreate,
     * so requests always use 10 rows.
     */
    private int mSize = 1000; // 一页多少
    /**
     * Updated from each parsed reply; loadMore compares it with the adapter's row count to decide
     * whether another page exists.
     */
    private int mTotalRecord = 0; // 总记录数
    private String level="1";

    private BillListAdapter mAdapter = null;
    private List<BillListBean.DataBean.DatasBean> mList = new ArrayList<BillListBean.DataBean.DatasBean>();

    /**
     * Sent as the filter with every request; it starts as the first label's text and becomes the
     * name of whichever label is picked in the popup.
     */
    String billType="全部";
    /**
     * Decides in getResult whether the refresh header or the load-more footer is closed; it is
     * still false for the first load from onCreate, so that reply closes the footer.
     */
    boolean isRefresh = false;
    private PopupWindow pop;
    private BillLableAdapter lableAdapter;
    private List<BillLableBean.DataEntity> lableBeans = new ArrayList<>();

    private int goodsType = 0;
    GridView goods_classify_gv;

    /**
     * Parallel arrays: initBillTypeData indexes billTypeImg by billTypeText's length, so both must
     * keep the same count and order.
     */
    String[] billTypeText = {"全部", "提现", "结算", "收入", "支出"};
    int[] billTypeImg ={ R.drawable.icon_bill_all,   R.drawable.icon_bill_tixian, R.drawable.icon_bill_jiesuan,
            R.drawable.icon_bill_shouru, R.drawable.icon_bill_zhichu};


    /**
     * Order matters: initView reads mUser and initAdapter creates mAdapter, and refresh() uses
     * both, so both must run before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_balance_bill);
        ButterKnife.bind(this);
        String title = getResources().getText(R.string.cash_balance_bill).toString();

        initBaseView();
        setBaseTitle(title + "", R.string.bill_type_filter);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        initView();
        initBillTypeData();
        initLisener();
        initAdapter();
        refresh();
    }

    /**
     * Builds one label per type with its index as the id, e.g. index 1 gives id "1" with the
     * second text and the second icon.
     */
    private void initBillTypeData() {
       for (int i=0;i<billTypeText.length;i++){
           BillLableBean.DataEntity entity=new BillLableBean.DataEntity(""+i,billTypeText[i],billTypeImg[i]);
           lableBeans.add(entity);
       }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Read once here; refresh and loadMore pass its id and token with every request.
        mUser = SharePreferenceUtils.getInstance(this).getUser();

    }

    private void initLisener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
                isRefresh = true;
            }
        });

        //触发加载更多时回调
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Cleared before loadMore runs, so its reply closes the footer rather than the
                // header.
                isRefresh = false;
                loadMore();
            }
        });

    }


    /**
     * Builds the type-filter popup, a grid of labels dropped down under right_tv, and the bill
     * list adapter over mList.
     */
    private void initAdapter() {
        lableAdapter = new BillLableAdapter(this, lableBeans);
        View popView = View.inflate(this, R.layout.pop_bill_type, null);
        goods_classify_gv = (GridView) popView.findViewById(R.id.goods_classify_gv);
        goods_classify_gv.setAdapter(lableAdapter);
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.showAsDropDown(v);
            }
        });


        lableAdapter.setItemClickListener(new com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Marks the picked label and restarts from page 1 with its name as billType; the
                // popup is dismissed after the request is sent.
                lableAdapter.setSelection(pos);
                lableAdapter.notifyDataSetChanged();
                BillLableBean.DataEntity item = (BillLableBean.DataEntity) lableAdapter.getItem(pos);
                goodsType = 1;
                billType = item.getName();
                refresh();
                pop.dismiss();
            }

            @Override
            public void onItemLongClick(View v, int pos) {
            }

            @Override
            public void onItemSubViewClick(View v, int pos) {
            }
        });
        mAdapter = new BillListAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped row to BillDetailActivity under
                // Constant.CONFIG_INTENT_BILL_DETAIL_DATA, with 146 as the request code for its
                // result.
                BillListBean.DataBean.DatasBean item = (BillListBean.DataBean.DatasBean) mAdapter.getItem(position);
                Intent intent = new Intent(CashBillListActivity.this, BillDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_BILL_DETAIL_DATA,item);
                startActivityForResult(intent, 146);
            }

            @Override
            public void onItemSubViewClick(int id, int position) {

            }
        });
    }

    /**
     * Starts over from page 1 with 10 rows. The adapter is emptied first, so getResult's addAll
     * refills the list with only the new pages.
     */
    private void refresh() {
        mPage = 1;
        mSize = 10;
        mAdapter.clearAll();
        getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, "balanceBill");
    }


    /**
     * Runs only when checkLogin passes. For example, with mTotalRecord 25 and 10 rows per page, 20
     * shown rows request page 3; once all 25 are shown, the no-more toast appears and the footer
     * closes after 2000 ms.
     */
    private void loadMore() {
        if (checkLogin(this)) {
            if (mAdapter.getCount() < mTotalRecord) { // 没有全部载入
                mPage++;
                getBillListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize, billType, "balanceBill");
            } else {
                ToastUtil.DisplayToast(this, "无更多数据!");
                mRefreshLayout.finishLoadmore(2000);//延迟2000ms结束加载
            }
        }
    }

    /**
     * Handles every request reply passed on by the base class. The header or footer is closed for
     * any reply type before parsing.
     */
    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        LogsUtil.normal("LevelAFragment .Type=" + type + ",Result=" + result);
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);//延迟10ms结束刷新
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);
        }
        // Only type 201 responses are parsed as bill list pages. Parse errors show a toast, leave
        // the list as it was and take back a load-more's page number.
        if (type == 201) {
            try {
                BillListBean billListBean = new Gson().fromJson(result, BillListBean.class);
                if (billListBean != null) {
                    // The total is taken again from each page, and the new rows are appended after
                    // those already shown.
                    mTotalRecord = billListBean.getData().getTotalRecord();
                    mAdapter.addAll(billListBean.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.DisplayToast(this, "数据解析异常!");
                if (!isRefresh && mPage > 1) {
                    mPage--;
                }
            }
        }
    }


    public void onEventMainThread(EventBean event) {
    }

}
