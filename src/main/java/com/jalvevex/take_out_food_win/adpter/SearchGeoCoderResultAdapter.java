package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;

import java.util.List;

/**
 * 地图选点附近的地点 (反地理编码结果): 每行显示地点名和地址,点一行交给页面返回该地点。
 */
public class SearchGeoCoderResultAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<PoiInfo> listData;
    private ItemClickListener mItemClickListener;

    public SearchGeoCoderResultAdapter(Context context, List<PoiInfo> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = list;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void addAll(List<PoiInfo> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_poi_search, parent, false);
        }
        PoiInfo info = listData.get(position);
        ((TextView) convertView.findViewById(R.id.poi_search_item_tv_name)).setText(info.name + "\n" + info.address);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }
}
