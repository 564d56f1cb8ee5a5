/*
 * Feeds a list of home-page product groups, one row per IndexGroupBean showing the group's picture
 * and title. Rows are recycled through a ViewHolder stored in the row's tag. Pictures are loaded
 * by the shared ImageLoader singleton. A tap on a row goes to the listener given to
 * setItemClickListener, along with the row's position.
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
import com.jalvevex.take_out_food_win.bean.IndexGoodsBean;
import com.jalvevex.take_out_food_win.bean.IndexGroupBean;
import com.jalvevex.take_out_food_win.util.ImageLoaderUtil;

import java.util.List;

/**
 * 首页商品分组列表: 每行一个分组(图片 + 标题), 点击打开该分组的商品
 */
public class IndexGoodsGroupingLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Holds the caller's list by reference, so the caller's own later changes appear once the
     * adapter is refreshed.
     */
    private List<IndexGroupBean> listData;
    /**
     * Stays null until setItemClickListener is called; taps before then are ignored.
     */
    private ItemMultClickListener mItemClickListener;

    public IndexGoodsGroupingLvAdapter(Context context, List<IndexGroupBean> listData, List<List<IndexGoodsBean>> goodsList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view shows nothing instead of failing on
        // size().
        return null != listData ? listData.size() : 0;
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
        final ViewHolder holder;
        // A new row inflates the layout once and caches its two child views in a holder. A
        // recycled row takes that holder back from its tag, so findViewById does not run on every
        // bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_index_goods_grouping, null);
            holder.item_group_iv = (ImageView) convertView.findViewById(R.id.item_group_iv);
            holder.item_group_title_tv = (TextView) convertView.findViewById(R.id.item_group_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The picture URL comes from the row's bean, and the shared empty-icon options from
        // ImageLoaderUtil control how the image view looks.
        ImageLoader.getInstance().displayImage(listData.get(position).getImg(), holder.item_group_iv, ImageLoaderUtil.mEmptyIconLoaderOptions);
        holder.item_group_title_tv.setText(listData.get(position).getGroup_title());
        // A fresh listener is attached on every bind so that the captured position matches the
        // data now in this possibly recycled row. The title view, not the row, is passed as the
        // clicked view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.item_group_title_tv, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the two child views of one row between binds.
     */
    public class ViewHolder {
        public ImageView item_group_iv;
        public TextView item_group_title_tv;
    }
}
