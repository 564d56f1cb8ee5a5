/*
 * Shows discount-selection entries as list rows with an image that the Universal Image Loader
 * loads. The entry list is shared with the caller and is changed in place by addAll and clearAll.
 * Each bind builds its display options, loads the entry's image and sets a row click that passes
 * the title view and the position to the listener. Holders cached in row tags avoid repeated view
 * lookups on recycled rows.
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
import com.jalvevex.take_out_food_win.bean.IndexGoodsGroupingBean;

import java.util.List;

public class IndexActivityNewsLvAdapter extends BaseAdapter {

    private Context mContext;
    private List<IndexGoodsGroupingBean.DataBean.DiscountSelectBean> listData;
    private ItemMultClickListener mItemClickListener;
    private LayoutInflater layoutInflater;

    public IndexActivityNewsLvAdapter(Context context, List<IndexGoodsGroupingBean.DataBean.DiscountSelectBean> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    public void addAll(List<IndexGoodsGroupingBean.DataBean.DiscountSelectBean> appDataList) {
        listData.addAll(appDataList);
        notifyDataSetChanged();
    }


    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(
                    R.layout.item_index_activity_lv, null);

            viewHolder.news_img = (ImageView) convertView
                    .findViewById(R.id.news_img);

            viewHolder.news_title = (TextView) convertView
                    .findViewById(R.id.news_title);

            viewHolder.content = (TextView) convertView
                    .findViewById(R.id.content);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A final copy is needed so that the click listener below can refer to the holder.
        final ViewHolder holder = viewHolder;


        String desUrl = "";
        // A null or empty image field becomes an empty string, which the loader treats as an empty
        // URI and so shows showImageForEmptyUri.
        if (TextUtils.isEmpty(listData.get(position).getImg())) {
            desUrl = "";
        } else {
            desUrl = listData.get(position).getImg();
        }
        //显示带背景的图片
        int roundPixels=0;
        // The options are built again on every bind. resetViewBeforeLoading clears a recycled
        // row's old image before the new one arrives, and icon_defualt_null covers loading,
        // empty-URI and failure.
        DisplayImageOptions
                mRoundLoaderOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(roundPixels)).build();

        ImageLoader.getInstance().displayImage(desUrl, viewHolder.news_img, mRoundLoaderOptions);

        // The whole row is the click target and is rebound on each bind, so the position reported
        // stays current for recycled rows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.news_title, position);
                }
            }
        });

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public class ViewHolder {
        public TextView news_title;
        public TextView content;
        public ImageView news_img;
    }

}
