/*
 * Shows a paged, pull-to-refresh list of news items for the logged-in user, along with a scrolling
 * marquee of notice titles. Loading starts in initView, which runs whenever the fragment becomes
 * visible or a matching activity result returns. Without the login flag, initView shows an empty
 * view; otherwise it fetches page 1. Responses reach getResult keyed by request code: 350 fills
 * the marquee, and 220 fills the list and updates mTotalRecord, which loadMore checks before
 * asking for the next page. Tapping a row or a marquee entry opens CompanyInfoDetailActivity with
 * that item's content.
 */
package com.jalvevex.take_out_food_win.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.activity.news.CompanyInfoDetailActivity;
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

public class CompanyInfoFragment extends BaseFragment {

    @BindView(R.id.base_plv)
    PullToRefreshListView base_plv;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.base_empty_linear)
    LinearLayout base_empty_linear;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    private Context mContext;
    private View view;
    private OrderNewsLvAdapter adapter;
    private int mPage = 1;
    private int mSize =10;
    private int mTotalRecord=0;
    /**
     * Loaded from shared preferences in initView; refresh and loadMore read its id and token, so
     * they depend on initView having run first.
     */
    private User mUser=null;
    private List<CompanyNewsBean.DataEntity.DatasEntity> dataEntities=new ArrayList<>();
    /**
     * Last parsed notice response, kept so the marquee click handler can look up content by
     * position.
     */
    private CompanyNoticeBean noticeBean;

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout parameters for the root of
        // fragment_index_b.
        view = inflater.inflate(R.layout.fragment_index_b, null);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initAdapter();
        initLisener();

        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Intent intent = new Intent(mContext, CompanyInfoDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL, noticeBean.getData().get(position).getContent());
                startActivity(intent);
            }
        });
        return view;
    }

    private void initView(){
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
        // The login flag decides whether the list or the empty view is visible, and only the
        // logged-in branch triggers a load.
        boolean isLogin = PreferenceUtil.getBooleanSharePreference(getActivity(), Constant.CONFIG_IS_LOGIN);
        if (isLogin) {
            base_empty_linear.setVisibility(View.INVISIBLE);
            base_plv.setVisibility(View.VISIBLE);
            showProcessDialog();
            refresh();
        }else {
            base_empty_linear.setVisibility(View.VISIBLE);
            base_plv.setVisibility(View.INVISIBLE);
        }
        top_title_tv.setText(getResources().getString(R.string.home_third));
    }

    private void initAdapter() {
        adapter = new OrderNewsLvAdapter(mContext,dataEntities);
        base_plv.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The content is concatenated onto an empty string, so a null content is sent as
                // the text null.
                CompanyNewsBean.DataEntity.DatasEntity item = (CompanyNewsBean.DataEntity.DatasEntity) adapter.getItem(position);
                Intent intent = new Intent(mContext, CompanyInfoDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL, "" + item.getContent());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int position, int subId) {

            }
        });
    }




    private void initLisener(){
        // BOTH lets pull-down call refresh and pull-up call loadMore.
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
    private void loadMore() {
        // Pages are fetched only while the adapter holds fewer rows than the total from the last
        // response. For example, 10 rows of 25 requests page 2, while 25 of 25 shows a toast
        // instead.
        if (adapter.getCount() < mTotalRecord) {
            mPage++;
            getSystemNewsApi(mUser.getmId(), mUser.getmToken(),"系统消息","",mPage,mSize);
        } else {
            ToastUtil.DisplayToast(CompanyInfoFragment.this.getActivity(), "无更多数据!");
            // The indicator is stopped through a post delayed by 200 ms instead of inside the pull
            // callback.
            base_plv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_plv.onRefreshComplete();
                }
            }, 200);
        }
    }

    private void refresh(){
        // Resets to page 1 with size 10 and clears the rows now, so the page 1 response is
        // appended to an empty list.
        mPage=1;
        mSize=10;
        adapter.clearAll();
        showProcessDialog();
        getSystemNewsApi(mUser.getmId(), mUser.getmToken(),"系统消息","",mPage,mSize);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment is shown, the login state is read again and the list reloads from
        // page 1.
        if (isVisibleToUser) {
            initView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a result carrying both of these codes re-runs initView, which reads the login flag
        // again and reloads.
        if (resultCode==136&&requestCode==147) {
            initView();
        }
    }

    /**
     * EventBus测试 UI线程
     * @param eventBean
     */
    public void onEventMainThread(EventBean eventBean) {
        Log.i("TTLS", "最新消息");
        eventBean.getAction().equals("EVENT_REFRESH_UI");
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        // The cleaned text is what gets parsed, while request 220 stores the unmodified result in
        // preferences.
        String replace = CommonUtils.removeBrace(result);
        // The pull indicator and the progress dialog are stopped for every response, before any
        // parsing.
        base_plv.onRefreshComplete();
        closeProcessDialog();
        if (requestCode==350){
            try {
                Gson gson = new Gson();
                noticeBean = gson.fromJson(replace, CompanyNoticeBean.class);
                if (noticeBean!=null){
                    // Titles are collected in response order, so each marquee position matches the
                    // same index in noticeBean's list.
                    List<String> noticeList=new ArrayList<>();
                    for (int i = 0; i <noticeBean.getData().size(); i++) {
                        noticeList.add(noticeBean.getData().get(i).getTitle());
                    }
                    marqueeView.startWithList(noticeList);
                }else {
                    ToastUtil.DisplayToast(mContext,"数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        if (requestCode==220){
            try {
                Gson gson = new Gson();
                // The raw response is saved under the company-info key before parsing, even if
                // parsing then fails.
                PreferenceUtil.putSharePreference(mContext, Constant.CONFIG_PREFERENCE_COMPANY_INFO_CONTENT, result);
                CompanyNewsBean companyNewsBean = gson.fromJson(replace, CompanyNewsBean.class);
                LogsUtil.normal("消息返回"+replace);
                if (companyNewsBean!=null){
                    // Rows are appended; refresh empties the list beforehand, so page 1 starts
                    // clean and later pages add on.
                    adapter.addAll(companyNewsBean.getData().getDatas());
                    // Taken from every list response, this total bounds loadMore.
                    mTotalRecord = companyNewsBean.getData().getTotalRecord();
                    if (mTotalRecord==0){
                        ToastUtil.DisplayToast(mContext,"还没有活动哦~~");
                    }
                }else {
                    ToastUtil.DisplayToast(mContext,"数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // On a parse failure the page counter steps back, but never below 1, so the next
                // pull-up asks for the same page again. For example, a failed page 3 leaves mPage
                // at 2, and loadMore raises it back to 3.
                if (mPage>1){
                    mPage--;
                }
                ToastUtil.DisplayToast(mContext,"数据解析异常!");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
