/*
 * Shows the goods of an order as ListView rows, loading each item's image with Universal Image
 * Loader and a placeholder drawable for loading, an empty URI and failure. Only the review button
 * gets a click handler, which passes the title view and position to the ItemMultClickListener.
 * addAll and clearAll change the list given to the constructor and refresh the list.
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
import com.jalvevex.take_out_food_win.bean.OrderAllNowBean;

import java.util.List;

public class OrderProductLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private ItemMultClickListener mItemClickListener;
    private Context mContext;
    private List<OrderAllNowBean.DataBean.DatasBean.GoodsInfoBean> listData;
    private Boolean isShowEvaluate = false;
    private int mEvaluate_flag=0;
    /**
     * Stores the caller's list by reference, so addAll and clearAll change it for the caller too,
     * and keeps isEvaluate in mEvaluate_flag.
     */
    public OrderProductLvAdapter(Context mContext, List<OrderAllNowBean.DataBean.DatasBean.GoodsInfoBean> listData,int isEvaluate) {

        layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.listData = listData;
        this.mEvaluate_flag = isEvaluate;
    }

    public void addAll(List<OrderAllNowBean.DataBean.DatasBean.GoodsInfoBean> listData) {
        this.listData.addAll(listData);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    public void clearAll() {
        this.listData.clear();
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
        // All rows share id 0; the review callback identifies rows by position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.activity_order_product, null);
            viewHolder = new ViewHolder();
            viewHolder.item_favorite_iv = (ImageView) convertView.findViewById(R.id.item_favorite_iv);
            viewHolder.item_favorite_title_iv = (TextView) convertView.findViewById(R.id.item_favorite_title_iv);
            viewHolder.item_favorite_description_iv = (TextView) convertView.findViewById(R.id.item_favorite_description_iv);
            viewHolder.item_favorite_integral_iv = (TextView) convertView.findViewById(R.id.item_favorite_integral_iv);
            viewHolder.item_review_tv = (TextView) convertView.findViewById(R.id.item_review_tv);
            viewHolder.item_favorite_distance_tv = (TextView) convertView.findViewById(R.id.item_favorite_distance_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String img_url=listData.get(position).getImg();
        String img_uri="";
        // TextUtils.isEmpty is true for both null and "", so in either case the loader gets an
        // empty URI and shows the empty-URI placeholder.
        if (TextUtils.isEmpty(img_url)){
            img_uri="";
        }else{
            img_uri=img_url;
        }

        DisplayImageOptions imageOptions = null;//定义一个显示图像的选项
        // The options are built anew on each bind; resetViewBeforeLoading clears a recycled row's
        // old picture so it doesn't show while the new one loads, and a radius of 0 leaves the
        // corners square.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)//设置图像Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_defualt_null)//设置图像加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)//设置下载的图像是否缓存在内存中
                .cacheOnDisc(true)//设置下载的图像是否缓存在SD卡中
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0)) //显示的圆角
                .build();
        // ImageLoader.getInstance() must have been initialized before this runs, as the library
        // requires.
        ImageLoader.getInstance().displayImage(img_uri, viewHolder.item_favorite_iv, imageOptions);

        // Final copy for the click handler; the handler is replaced on each bind so a recycled row
        // reports its current position, and it does nothing until a listener is set.
        final ViewHolder holder = viewHolder;
        viewHolder.item_review_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.item_favorite_title_iv, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Child views found once per inflated row and reused through the view tag.
     */
    public class ViewHolder {
        public ImageView item_favorite_iv;
        public TextView item_favorite_title_iv;
        public TextView item_favorite_description_iv;
        public TextView item_favorite_integral_iv;//积分
        public TextView item_favorite_distance_tv;//距离
        public TextView item_review_tv;
    }
}
