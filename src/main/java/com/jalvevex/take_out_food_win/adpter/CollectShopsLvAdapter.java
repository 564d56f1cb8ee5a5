/*
 * Lists the shops the user has saved: each row loads the shop picture from its URL through
 * ImageLoader and shows name and address. A tap on the cancel label sends onItemSubViewClick with
 * code 0 and the position; a tap elsewhere on the row sends onItemClick with the row view.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.CollectShopsBean;

import java.util.List;

/**
 * 收藏的店铺: 店铺图、名称、地址、取消收藏(子控件 0)
 */
public class CollectShopsLvAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shared with the caller, not copied; addAll and clearAll change it in place and need it to be
     * non-null.
     */
    private List<CollectShopsBean.DataEntity.DatasEntity> listData;
    private ItemMultClickListener mItemClickListener;

    public CollectShopsLvAdapter(Context context, List<CollectShopsBean.DataEntity.DatasEntity> list) {
        mContext = context;
        listData = list;
    }

    public void addAll(List<CollectShopsBean.DataEntity.DatasEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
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
        // Rows are not given a holder, so every bind looks up the image and text views again with
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collect_shop_lv, null);
        }
        CollectShopsBean.DataEntity.DatasEntity item = listData.get(position);
        // The image is requested on every bind with the current item's URL, so a recycled row is
        // pointed at the right shop.
        ImageLoader.getInstance().displayImage(item.getShop_face_img(), (ImageView) convertView.findViewById(R.id.item_shop_pic_iv));
        ((TextView) convertView.findViewById(R.id.item_shop_name_tv)).setText(item.getShopname());
        ((TextView) convertView.findViewById(R.id.item_shop_address_tv)).setText(item.getAddress());
        // Both handlers are rebuilt on every bind so that a recycled row reports its current
        // position; taps on the cancel label go to its own listener, not the row's.
        convertView.findViewById(R.id.item_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(0, position);
                }
            }
        });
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
