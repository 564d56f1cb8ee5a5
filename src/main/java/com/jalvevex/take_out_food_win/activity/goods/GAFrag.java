package com.jalvevex.take_out_food_win.activity.goods;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.GoodsDetailBean;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.selfview.HeadNestedScrollView;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Shows the goods description HTML in a WebView inside a HeadNestedScrollView, and posts EventBus
 * actions as that scroll view moves.
 */
public class GAFrag extends BaseFragment {

    private Context mContext;
    private String cur_cid = "0";
    private int cur_position = 0;
    private Boolean isFirst = true;
    @BindView(R.id.goods_detail_wv)
    WebView goods_detail_wv;

    @BindView(R.id.goods_detail_nsv)
    HeadNestedScrollView goods_detail_nsv;
    private View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment1_goods_detail, container, false);
        mContext = getActivity();
        // Binding must come before loadData and initWebView, because both use the bound views.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so a recreated view registers again without
        // a double registration.
        EventBus.getDefault().register(this);
        loadData();
        initWebView();
        return view;
    }

    private void loadData() {
        String GoodsDetailDes = PreferenceUtil.getGoodsDetailDesPreference(mContext, Constant.CONFIG_PREFERENCE_GOODS_DES);
        goods_detail_wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // replaceAll treats \" in the replacement as a plain quote, so "<img src=a.png>" becomes
        // "<img style="width:100% !important;" src=a.png>". Every image is stretched to the
        // WebView's width.
        String data = GoodsDetailDes.replaceAll("<img", "<img style=\\\"width:100% !important;\\\"");
        goods_detail_wv.getSettings().setDefaultTextEncodingName("UTF-8");
        goods_detail_wv.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }


    private void initWebView() {
        goods_detail_nsv.setOnCustomScroolChangeListener(new HeadNestedScrollView.ScrollInterface() {
            @Override
            public void onSChanged(int currentX, int currentY, int oldx, int oldy) {
                LogsUtil.normal("l=" + currentX + ",t=" + currentY + ",oldl=" + oldx + ",oldt=" + oldy);
                Boolean mArrivedTop = true;
                // EVENT_ENABLE_DISTANCE goes out on every scroll change, and EVENT_ENABLE_ROLL
                // only when the view is back at currentY 0.
                EventBus.getDefault().post(new EventBean("EVENT_ENABLE_DISTANCE"));
                if (currentY == 0 && mArrivedTop) {
                    mArrivedTop = false;
                    EventBus.getDefault().post(new EventBean("EVENT_ENABLE_ROLL"));
                    LogsUtil.normal("一次按下，只发一次:" + mArrivedTop);
                }
            }
        });
    }


    @Override
    public void getResult(String result, int whichTask) {
        super.getResult(result, whichTask);
        Log.i("TTLS", "商品详情----" + result);
        if (whichTask == 257) {//商品详情
            try {
                Gson gson = new Gson();
                GoodsDetailBean bean = gson.fromJson(result, GoodsDetailBean.class);
                // Gson returns null for empty input. A missing data object throws instead, and the
                // catch below handles it.
                if (bean != null) {
                    String description = bean.getData().getDescription();
                    goods_detail_wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    String data = description.replaceAll("<img", "<img style=\\\"width:100% !important;\\\"");
                    goods_detail_wv.getSettings().setDefaultTextEncodingName("UTF-8");
                    goods_detail_wv.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(mContext, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }


    /**
     * EventBus register() rejects a subscriber with no onEvent method, so this empty handler is
     * what lets onCreateView register.
     */
    public void onEventMainThread(EventBean eventBean) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
