/*
 * Shows the goods of an order with picture, name, spec, price and quantity, and in review mode
 * adds a label per item for leaving a review. The picture is loaded through Glide with a fallback
 * drawable on error. A tap on a label whose item status is "未评价" calls onItemSubViewClick(1,
 * position); for any other status it only shows a toast. The mode is fixed by the constructor's
 * isReview flag.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.OrderDetailBean2;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.List;

/**
 * 订单详情的商品列表。isReview 为 true 时每行显示评价按钮,点击未评价的商品回调 onItemSubViewClick(1, position)。
 */
public class GoodsItemLvAdapter2 extends BaseAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<OrderDetailBean2.DataBean.GoodsInfoBean> listData;
    /**
     * Set once in the constructor; decides on every bind whether the review label shows.
     */
    private boolean isReview;
    private ItemMultClickListener mItemClickListener;

    public GoodsItemLvAdapter2(Context context, List<OrderDetailBean2.DataBean.GoodsInfoBean> listData, int evaluateFlag, boolean isReview) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
        this.isReview = isReview;
    }

    public void addAll(List<OrderDetailBean2.DataBean.GoodsInfoBean> dataList) {
        listData.addAll(dataList);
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
        final ViewHolder holder;
        // New rows inflate the layout and cache the six views in the tag; recycled rows take them
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_order_detail_goods_lv, null);
            holder.item_goods_pic_iv = (ImageView) convertView.findViewById(R.id.item_goods_pic_iv);
            holder.item_goods_name_tv = (TextView) convertView.findViewById(R.id.item_goods_name_tv);
            holder.item_goods_attr_tv = (TextView) convertView.findViewById(R.id.item_goods_attr_tv);
            holder.item_goods_price_tv = (TextView) convertView.findViewById(R.id.item_goods_price_tv);
            holder.item_goods_number_tv = (TextView) convertView.findViewById(R.id.item_goods_number_tv);
            holder.item_review_tv = (TextView) convertView.findViewById(R.id.item_review_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // final so the review click handler reads this row's item at tap time.
        final OrderDetailBean2.DataBean.GoodsInfoBean bean = listData.get(position);
        // If loading fails, icon_defualt_null is shown instead.
        Glide.with(mContext).load(bean.getImg()).error(R.drawable.icon_defualt_null).into(holder.item_goods_pic_iv);
        holder.item_goods_name_tv.setText(bean.getTitle());
        holder.item_goods_attr_tv.setText(bean.getSpeces());
        holder.item_goods_price_tv.setText("¥" + bean.getPrice());
        holder.item_goods_number_tv.setText("x" + bean.getCount());
        // Visibility is set in both branches since a recycled row keeps its last visibility. In
        // review mode a status of exactly "未评价" reads "去评价"; any other status, including null,
        // reads "已评价".
        if (isReview) {
            holder.item_review_tv.setVisibility(View.VISIBLE);
            holder.item_review_tv.setText("未评价".equals(bean.getStatus()) ? "去评价" : "已评价");
        } else {
            holder.item_review_tv.setVisibility(View.GONE);
        }
        // Attached even when the label is hidden; a GONE view takes no taps, so it only matters in
        // review mode.
        holder.item_review_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any status other than "未评价" shows the already-reviewed toast and does not reach
                // the listener; only an unreviewed item with a listener set gets code 1.
                if (!"未评价".equals(bean.getStatus())) {
                    ToastUtil.DisplayToast(mContext, "亲,订单已评价");
                } else if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(1, position);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView item_goods_pic_iv;
        public TextView item_goods_name_tv;
        public TextView item_goods_attr_tv;
        public TextView item_goods_price_tv;
        public TextView item_goods_number_tv;
        public TextView item_review_tv;
    }
}
