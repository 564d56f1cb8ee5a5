/*
 * Shows goods categories (IndexGoodsCategoryBean.DataEntity) as item_index_goods_category cells,
 * each with an image and a name. It reuses each cell's two child views through a ViewHolder kept
 * in the cell's tag. addAll and clearAll edit the constructor's list in place and call
 * notifyDataSetChanged so the grid rebinds. A tap on a cell passes the name TextView and the
 * position to the listener set by setItemClickListener, if one is set.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.IndexGoodsCategoryBean;

import java.util.List;

public class IndexGoodsCategoryGvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Held by reference, not copied. getCount is the only method here that accepts null.
     */
    private List<IndexGoodsCategoryBean.DataEntity> listData;
    private Boolean isShowEvaluate = false;
    /**
     * Row taps are ignored while this is null.
     */
    private ItemMultClickListener mItemClickListener;

    public IndexGoodsCategoryGvAdapter(Context context, List<IndexGoodsCategoryBean.DataEntity> listData) {
        super();
        this.layoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.listData = listData;
    }

    /**
     * 给数组对象添加数据
     */
    public void addAll(List<IndexGoodsCategoryBean.DataEntity> list) {
        // Appends to the end, so 4 categories plus 4 more gives 8 cells after the rebind.
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * 清空数据
     */
    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null != listData ? listData.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A cell is inflated only when no recycled view is offered. Otherwise the cached holder
        // comes back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_index_goods_category, null);
            holder.index_goods_category_Iv = (ImageView) convertView.findViewById(R.id.index_goods_category_Iv);
            holder.index_goods_category_Tv = (TextView) convertView.findViewById(R.id.index_goods_category_Tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DisplayImageOptions options = null;
        String url = listData.get(position).getImg();
        // A null or empty image URL becomes "", which makes the loader show the empty-URI
        // drawable.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // resetViewBeforeLoading clears a reused cell's old icon before the new one loads, and the
        // zero radius keeps square corners.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(url, holder.index_goods_category_Iv, options);
        holder.index_goods_category_Tv.setText(listData.get(position).getName());

        final ViewHolder finalHolder = holder;
        // Set again on every bind so a recycled cell reports the position it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(finalHolder.index_goods_category_Tv, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the image and name views of one cell.
     */
    public class ViewHolder {
        public ImageView index_goods_category_Iv;
        public TextView index_goods_category_Tv;
    }

}
