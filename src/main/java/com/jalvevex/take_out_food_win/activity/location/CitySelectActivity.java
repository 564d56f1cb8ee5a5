/*
 * Shows a list of city names fetched from the server; tapping one stores its id and name as the
 * saved area and returns the name to the caller with RESULT_OK. The request goes out at the end of
 * onCreate. getResult fills two parallel lists from the 205 reply, one backing the adapter and one
 * read by the click handler.
 */
package com.jalvevex.take_out_food_win.activity.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.IntentBundleKey;
import com.jalvevex.take_out_food_win.bean.Area;
import com.jalvevex.take_out_food_win.bean.CityBean;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市: 列出已开通的城市, 选中后保存为当前区域并把城市名返回给首页
 */
public class CitySelectActivity extends BaseActivity {

    private ListView city_lv;
    /**
     * Holds the parsed city entries; index i here matches row i of the list, because mNames is
     * built from this list in the same order.
     */
    private List<CityBean.DataEntity> mCityList = new ArrayList<>();
    /**
     * Backing list of the ArrayAdapter, which reads it directly, so it must be changed in place
     * and followed by notifyDataSetChanged.
     */
    private List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        initBaseView();
        setBaseTitle("选择城市", 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        city_lv = (ListView) findViewById(R.id.city_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        city_lv.setAdapter(mAdapter);
        city_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityBean.DataEntity city = mCityList.get(position);
                // 首页从保存的区域取城市id, 所以先保存再返回
                SharePreferenceUtils.getInstance(CitySelectActivity.this).saveArea(new Area(city.getId() + "", city.getName()));
                Intent intent = new Intent();
                intent.putExtra(IntentBundleKey.LOCCITY, city.getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The dialog stays up until getResult runs, which closes it for every reply type.
        showProcessDialog();
        getCitysListApi();
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        if (type == 205) {
            try {
                CityBean cityBean = new Gson().fromJson(result, CityBean.class);
                if (cityBean != null && cityBean.getData() != null) {
                    // Both lists are cleared first so a second reply replaces the rows instead of
                    // appending duplicates.
                    mCityList.clear();
                    mNames.clear();
                    mCityList.addAll(cityBean.getData());
                    for (int i = 0; i < mCityList.size(); i++) {
                        mNames.add(mCityList.get(i).getName());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A null body or null data list leaves whatever rows were already shown.
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (JsonSyntaxException e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
            }
        }
    }
}
