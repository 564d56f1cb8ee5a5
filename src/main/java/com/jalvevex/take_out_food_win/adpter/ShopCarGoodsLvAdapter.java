package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.ShopCartBean;

import java.util.List;

/**
 * 购物车商品行: 名称、规格属性、单价、数量; 设置了监听时显示 减/加/删除 (子控件 0=减 1=加 2=删除)
 */
public class ShopCarGoodsLvAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShopCartBean.DataEntity.DatasEntity> listData;
    private ItemMultClickListener mItemClickListener;

    public ShopCarGoodsLvAdapter(Context context, List<ShopCartBean.DataEntity.DatasEntity> list) {
        mContext = context;
        listData = list;
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        mItemClickListener = listener;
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_car_goods_lv, null);
        }
        ShopCartBean.DataEntity.DatasEntity item = listData.get(position);
        ((TextView) convertView.findViewById(R.id.item_goods_name_tv)).setText(item.getTitle());
        String spec = (TextUtils.isEmpty(item.getSpeces()) ? "" : item.getSpeces()) + " " + (TextUtils.isEmpty(item.getAttrs()) ? "" : item.getAttrs());
        ((TextView) convertView.findViewById(R.id.item_goods_descrip_tv)).setText(spec.trim());
        ((TextView) convertView.findViewById(R.id.item_goods_price_tv)).setText("¥" + item.getPrice());
        ((TextView) convertView.findViewById(R.id.item_goods_count_tv)).setText("" + item.getCount());
        int[] ids = {R.id.item_goods_sub_tv, R.id.item_goods_add_tv, R.id.item_goods_delete_tv};
        for (int i = 0; i < ids.length; i++) {
            final int action = i;
            View v = convertView.findViewById(ids[i]);
            v.setVisibility(mItemClickListener != null ? View.VISIBLE : View.GONE);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemSubViewClick(action, position);
                }
            });
        }
        return convertView;
    }
}
