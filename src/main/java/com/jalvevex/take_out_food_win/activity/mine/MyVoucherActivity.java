/*
 * Lists the user's vouchers in a pull-to-refresh list. When opened with a nonzero voucher id
 * extra, it lets the user pick a voucher whose threshold the order amount meets and returns it as
 * the activity result. onCreate reads the user, sets up the listeners and the adapter, reads the
 * intent, then shows a progress dialog and requests the first page. getResult closes that dialog
 * and adds the response's items to the list. Requests go out only when checkLogin passes;
 * otherwise the pull animation is just ended.
 */
package com.jalvevex.take_out_food_win.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.IntentBundleKey;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;
import com.jalvevex.take_out_food_win.adpter.VoucherLvAdapter;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.bean.VoucherBean;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的代金券
 */
public class MyVoucherActivity extends BaseActivity {

    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;

    private List<VoucherBean.DataEntity> datasEntityList = new ArrayList<>();
    private VoucherLvAdapter voucherLvAdapter = null;
    private User mUser = null;
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    private String m_cur_aid = "";
    private int m_default = 0;
    /**
     * A nonzero value turns on pick mode for item taps. When the extra is missing it is 0, and
     * taps do nothing.
     */
    private int m_Extra;
    /**
     * The amount each voucher's need is compared against; it defaults to 0 when the extra is
     * absent.
     */
    private Double m_Money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_pulllistview);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy. The empty onEventMainThread is this class's only
        // subscriber method, so posted EventBeans arrive but change nothing.
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.mine_voucher_list), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        initView();
        initLisener();
        initAdapter();
        loadIntent();
        // Shown before the first request; getResult closes it when any response arrives.
        showProcessDialog();
        refresh();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(MyVoucherActivity.this).getUser();
    }


    private void loadIntent() {
        m_Extra = getIntent().getIntExtra(IntentBundleKey.VOUCHER_ID, 0);
        /**
         * 代金券使用 金额 达到界限的判断
         */
        m_Money = getIntent().getDoubleExtra(IntentBundleKey.VOUCHER_VALUE, 0d);
        LogsUtil.normal(m_Extra + "=}=" + m_Money);

    }

    /**
     * 监听
     */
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
     * 加载更多
     */
    private void loadMore() {
        if (checkLogin(MyVoucherActivity.this)) {
            if (voucherLvAdapter.getCount() < mTotalRecord) {
                mPage += mSize;
                getVoucherListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize);
            } else {
                ToastUtil.DisplayToast(MyVoucherActivity.this, "无更多数据!");
                base_lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        base_lv.onRefreshComplete();
                    }
                }, 200);
            }
        } else {
            // Not logged in: no request is sent, and the pull animation ends after 200 ms so the
            // header does not stay spinning.
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }
    }

    /**
     * 下拉刷新
     */
    private void refresh() {

        if (checkLogin(MyVoucherActivity.this)) {
            mPage = 1;
            mSize = 10;
            // The list is cleared before page 1 is requested, so the response's items replace the
            // old rows.
            voucherLvAdapter.clearAll();
            getVoucherListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize);
        } else {
            base_lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    base_lv.onRefreshComplete();
                }
            }, 200);
        }

    }


    private void initAdapter() {
        voucherLvAdapter = new VoucherLvAdapter(this, datasEntityList);
        base_lv.setAdapter(voucherLvAdapter);
        voucherLvAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
                // Pick mode only. A voucher needing 20 against m_Money 35.5 passes and is
                // returned; one needing 50 fails and a toast asks for another voucher. Equal
                // values pass because the test is <=.
                if (m_Extra != 0) {
                    VoucherBean.DataEntity bean = (VoucherBean.DataEntity) voucherLvAdapter.getItem(postion);
                    LogsUtil.normal("bean.getNeed()=" + bean.getNeed() + ",m_Money=" + m_Money);
                    if (Float.parseFloat(bean.getNeed() + "") <= m_Money) {
                        Intent intent = new Intent();
                        intent.putExtra(IntentBundleKey.VOUCHER_ID, bean.getId());
                        intent.putExtra(IntentBundleKey.VOUCHER_VALUE, Double.parseDouble(bean.getValue() + ""));
                        intent.putExtra(IntentBundleKey.VOUCHER_NEEDED, Double.parseDouble(bean.getNeed() + ""));
                        LogsUtil.normal("AAA=" + bean.getValue() + ",BBB=" + bean.getNeed());
                        // Result code 137 carries the id, value and need under IntentBundleKey
                        // keys, and the activity closes right after.
                        setResult(137, intent);
                        finish();
                    } else {
                        ToastUtil.DisplayToast(MyVoucherActivity.this, "未达到代金券使用条件,请选择其他代金券!", 1);
                    }
                }
            }

            @Override
            public void onItemLongClick(View v, int postion) {
            }


            @Override
            public void onItemSubViewClick(View v, int postion) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getResult(String jsonStr, int action) {
        super.getResult(jsonStr, action);
        // Every response ends the pull animation and closes the progress dialog, whatever its
        // action.
        base_lv.onRefreshComplete();
        closeProcessDialog();
        //获取代金券
        if (action == 201) {
            try {
                Gson gson = new Gson();
                VoucherBean bean = gson.fromJson(jsonStr, VoucherBean.class);
                if (bean != null) {
                    // Items are added before the empty check, so an empty page still shows its
                    // toast.
                    voucherLvAdapter.addAll(bean.getData());
                    if (bean.getData().size() == 0) {
                        ToastUtil.DisplayToast(MyVoucherActivity.this, "您当前没有优惠券哦~~");
                    }
                } else {
                    ToastUtil.DisplayToast(MyVoucherActivity.this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(MyVoucherActivity.this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 事件
     */
    public void onEventMainThread(EventBean ev) {
    }
}
