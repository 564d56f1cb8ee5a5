/*
 * Lists the goods of one order, each row showing picture, title, count and a review button. The
 * constructor takes the goods list, the order id, a review flag and the creation time; getView
 * binds each row and picks the button's text and style from the goods' status. Tapping the button
 * for goods not yet reviewed opens OrderEvaActivity with the goods id and order id, otherwise a
 * toast reports the order as reviewed. Rows are recycled through a ViewHolder kept in the view's
 * tag.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.content.Intent;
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
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.activity.my_order.OrderEvaActivity;
import com.jalvevex.take_out_food_win.bean.OrderAllSingleBean;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.List;

public class OrderGoodsSingleLvAdapter extends BaseAdapter {
    /**
     * Stored by reference, so addAll and clearAll modify the caller's list before notifying the
     * ListView.
     */
    private List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> listData;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private int curposition = 0;
    /**
     * Sent as a string extra with the goods id when the review screen is opened.
     */
    private int orderId = 0;
    /**
     * Overwritten on every bind, so it holds the status of whichever row was bound last; the click
     * handler reads status from the list instead.
     */
    private String mStatus;
    private String createTime;
    boolean isReview;

    private ItemMultClickListener mItemClickListener;


    /**
     * The order id arrives as isOrderId and is kept in orderId; isReview and createTime are stored
     * as given.
     */
    public OrderGoodsSingleLvAdapter(Context context, List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> listData, int isOrderId, boolean isReview, String createTime) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.orderId = isOrderId;
        this.listData = listData;
        this.isReview = isReview;
        this.createTime = createTime;
    }

    public void addAll(List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> dataList) {
        listData.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        mItemClickListener = listener;
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflation and view lookups happen only when there is no view to recycle.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.activity_order_product, null);
            holder.item_goods_pic_iv = (ImageView) convertView.findViewById(R.id.item_goods_pic_iv);
            holder.item_goods_name_tv = (TextView) convertView.findViewById(R.id.item_goods_name_tv);
            holder.item_goods_lable_tv = (TextView) convertView.findViewById(R.id.item_goods_lable_tv);
            holder.item_goods_price_tv = (TextView) convertView.findViewById(R.id.item_goods_price_tv);
            holder.item_review_tv = (TextView) convertView.findViewById(R.id.item_review_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null URL is turned into an empty one so the loader shows its empty-URI
        // placeholder. The image is set on every bind, so a recycled row shows its own item.
        String url = listData.get(position).getImg();
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // RoundedBitmapDisplayer(10) rounds the picture's corners with radius 10, and
        // resetViewBeforeLoading clears a recycled row's old image first.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(10))
                .build();
        ImageLoader.getInstance().displayImage(url, holder.item_goods_pic_iv, defaultOptions);

        holder.item_goods_name_tv.setText(listData.get(position).getTitle());
        // The label view shows the quantity with an "x" prefix, e.g. 2 becomes "x2".
        holder.item_goods_lable_tv.setText("x" + listData.get(position).getCount());

        mStatus = listData.get(position).getStatus();
        // Only the exact status "未评价" (not reviewed) gets the active "去评价" (go review) style; any
        // other value, null included, is shown as "已评价" (reviewed).
        if ("未评价".equals(mStatus)) {
            holder.item_review_tv.setText("去评价");
            holder.item_review_tv.setTextColor(mContext.getResources().getColor(R.color.top_bar_bg));
            holder.item_review_tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_blue_solid_empty));
        } else {
            holder.item_review_tv.setText("已评价");
            holder.item_review_tv.setTextColor(mContext.getResources().getColor(R.color.divider_line_color));
            holder.item_review_tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_empty_solid_gray_angle));
        }
        // Set on each bind with the final position captured, so the click refers to this view's
        // current item.
        holder.item_review_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status is checked again at click time, so the decision follows the list's
                // data when tapped, not when bound.
                if ("未评价".equals(listData.get(position).getStatus())) {
                    Intent intent = new Intent(mContext, OrderEvaActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_GOODS_ID, listData.get(position).getGoods_id() + "");
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, orderId + "");
                    mContext.startActivity(intent);
                } else {
                    // The toast tells the user the order has already been reviewed.
                    ToastUtil.DisplayToast(mContext, "亲,订单已评价");
                }

            }
        });


        return convertView;
    }

    public class ViewHolder {
        public ImageView item_goods_pic_iv;
        public TextView item_goods_name_tv;
        public TextView item_goods_lable_tv;
        public TextView item_goods_price_tv;
        public TextView item_review_tv;
    }
}
