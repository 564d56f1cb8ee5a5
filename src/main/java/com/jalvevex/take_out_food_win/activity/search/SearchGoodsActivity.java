/*
 * Searches goods by keyword and lists the results with the shared product adapter. search stores
 * the keyword in a static field before sending the request, and a 255 reply replaces the adapter's
 * contents. Tapping a row opens goods detail, marked as coming from search, and closes this
 * screen. Because the keyword is static it outlives this instance, so a later launch with the
 * direct-search flag refills the box and runs the last search again.
 */
package com.jalvevex.take_out_food_win.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.goods.GoodsDetailActivity;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.IndexFavoriteProductGvAdapter;
import com.jalvevex.take_out_food_win.bean.GoodsCategoryBean;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索: 按关键字搜索商品, 点击进入商品详情(详情返回时带 CONFIG_PREFERENCE_IS_SEARCH_DIRECT 回到上次的结果)
 */
public class SearchGoodsActivity extends BaseActivity {

    /**
     * 上次搜索的关键字, 从商品详情返回时重新搜索
     */
    private static String sLastKeyword = "";
    private EditText search_et;
    private IndexFavoriteProductGvAdapter mAdapter;
    private List<GoodsCategoryBean.DataEntity.DatasEntity> mGoods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        initBaseView();
        setBaseTitle("搜索", 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        search_et = (EditText) findViewById(R.id.search_et);
        ListView search_lv = (ListView) findViewById(R.id.search_lv);
        // The adapter wraps mGoods with a third argument of 1; results are later changed through
        // the adapter's clearAll and addAll.
        mAdapter = new IndexFavoriteProductGvAdapter(this, mGoods, 1);
        search_lv.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Rows are read back through getItem by position and cast to the search result
                // entity.
                GoodsCategoryBean.DataEntity.DatasEntity item = (GoodsCategoryBean.DataEntity.DatasEntity) mAdapter.getItem(position);
                Intent intent = new Intent(SearchGoodsActivity.this, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, "" + item.getGoods_id());
                intent.putExtra(Constant.CONFIG_INTENT_IMG, item.getImg());
                intent.putExtra(Constant.CONFIG_INTENT_IS_FROM_SEARCH, true);
                startActivity(intent);
                // This screen finishes after opening the detail, so returning to the results
                // relies on the direct-search flag and the static keyword, not on the back stack.
                finish();
            }

            @Override
            public void onItemSubViewClick(int a, int b) {
            }
        });
        findViewById(R.id.search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(search_et.getText().toString().trim());
            }
        });
        // Both the flag and a non-empty stored keyword are required; a first launch with the flag
        // set shows an empty page.
        if (getIntent().getBooleanExtra(Constant.CONFIG_PREFERENCE_IS_SEARCH_DIRECT, false) && !TextUtils.isEmpty(sLastKeyword)) {
            search_et.setText(sLastKeyword);
            search(sLastKeyword);
        }
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.DisplayToast(this, "请输入搜索内容!");
            return;
        }
        // The keyword is stored before the request, so a failed search is still repeated on
        // return.
        sLastKeyword = keyword;
        showProcessDialog();
        postSearchContentApi(keyword);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        if (type == 255) {
            try {
                // If data or datas is null, the calls below throw and the catch shows the
                // content-error toast.
                GoodsCategoryBean bean = new Gson().fromJson(CommonUtils.removeBrace(result), GoodsCategoryBean.class);
                if (bean != null) {
                    // Results replace the list instead of extending it, so each search starts
                    // fresh.
                    mAdapter.clearAll();
                    mAdapter.addAll(bean.getData().getDatas());
                    if (bean.getData().getDatas().size() == 0) {
                        ToastUtil.DisplayToast(this, "没有找到相关商品");
                    }
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
            }
        }
    }
}
