/*
 * Binds a list of OrderGoodsBean order items to ListView rows, inflating a row layout only when
 * there is no view to recycle and caching its child views in a ViewHolder kept as the view's tag.
 * Each bind loads the goods picture through the shared ImageLoader, fills the text and rating
 * fields from the bean, and sets a row click that opens OrderDetailActivity for that order's id.
 * The list is held by reference, so addAll and clearAll change the caller's list and then ask the
 * ListView to redraw. A countdown branch can start a timer whose end posts a refresh event on the
 * default EventBus.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.activity.my_order.OrderDetailActivity;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.OrderGoodsBean;
import com.jalvevex.take_out_food_win.util.LogsUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OrderGoodsLvAdapter extends BaseAdapter {
    /**
     * Stored as given, not copied; getCount reports zero rows when it is null, while the other
     * methods call it directly.
     */
    private List<OrderGoodsBean> listData;
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Compared with the bound position in getView, so only the row at this index (0 as set here)
     * can enter the countdown branch.
     */
    private int curposition = 0;
    private ItemMultClickListener mItemClickListener;


    public OrderGoodsLvAdapter(Context context, List<OrderGoodsBean> listData) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
    }

    /**
     * Appends to the shared list, then notifies so visible rows are rebound with the new data.
     */
    public void addAll(List<OrderGoodsBean> dataList) {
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
        // A null list gives an empty ListView instead of an exception.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; BaseAdapter's hasStableIds stays false, so the ListView does not
        // rely on these ids.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // findViewById runs only for a newly inflated row; later binds reuse the holder's
        // references.
        if (convertView == null) {
            holder = new ViewHolder();
            // The picture is loaded below on every bind, so a recycled view shows the image of its
            // current item.
            convertView = layoutInflater.inflate(R.layout.item_order_goods_lv, null);
            holder.item_goods_pic_iv = (ImageView) convertView.findViewById(R.id.item_goods_pic_iv);
            holder.item_delete_linear = (LinearLayout) convertView.findViewById(R.id.item_delete_linear);
            holder.item_showinfo_linear = (LinearLayout) convertView.findViewById(R.id.item_showinfo_linear);
            holder.item_goods_name_tv = (TextView) convertView.findViewById(R.id.item_goods_name_tv);
            holder.item_goods_descrip_tv = (TextView) convertView.findViewById(R.id.item_goods_descrip_tv);
            holder.item_goods_ratingbar = (RatingBar) convertView.findViewById(R.id.item_goods_ratingbar);
            holder.item_goods_ratingbar_tv = (TextView) convertView.findViewById(R.id.item_goods_ratingbar_tv);
            holder.item_goods_lable_tv = (TextView) convertView.findViewById(R.id.item_goods_lable_tv);
            holder.item_goods_price_tv = (TextView) convertView.findViewById(R.id.item_goods_price_tv);
            holder.item_goods_overdue_tv = (TextView) convertView.findViewById(R.id.item_goods_overdue_tv);
            holder.item_goods_number_tv = (TextView) convertView.findViewById(R.id.item_goods_number_tv);
            holder.item_goods_attr_tv = (TextView) convertView.findViewById(R.id.item_goods_attr_tv);
            holder.cv_countdownView = (CountdownView) convertView.findViewById(R.id.cv_countdownView);
            holder.item_goods_sub_rl = (RelativeLayout) convertView.findViewById(R.id.item_goods_sub_rl);
            holder.item_goods_sum_tv = (TextView) convertView.findViewById(R.id.item_goods_sum_tv);
            holder.item_goods_add_rl = (RelativeLayout) convertView.findViewById(R.id.item_goods_add_rl);
            holder.item_delete_confirm_linear = (LinearLayout) convertView.findViewById(R.id.item_delete_confirm_linear);
            holder.item_countdown_ll = (LinearLayout) convertView.findViewById(R.id.item_countdown_ll);
            // The tag is what lets the else branch recover this holder for a recycled view.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
            String url = listData.get(position).getImg();
            // Null and empty URLs both become "", which sends the loader to its empty-URI
            // placeholder.
            if (TextUtils.isEmpty(url)) {
                url = "";
            }
            // resetViewBeforeLoading clears a recycled row's old bitmap before the new load, and
            // RoundedBitmapDisplayer(0) gives a corner radius of 0, i.e. square corners.
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.icon_defualt_null)
                    .showImageForEmptyUri(R.drawable.icon_defualt_null)
                    .showImageOnFail(R.drawable.icon_defualt_null)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .resetViewBeforeLoading(true)
                    .displayer(new RoundedBitmapDisplayer(0))
                    .build();
            ImageLoader.getInstance().displayImage(url, holder.item_goods_pic_iv, defaultOptions);
        String orderStatus = listData.get(position).getStatus();

        listData.get(position).getOver_time();
        String over_time = "0.0";

        // Single & evaluates every operand; the branch needs the status "待付款" (awaiting payment)
        // and this row being curposition.
        if ("待付款".equals(orderStatus) & position == curposition & over_time != "0.0") {

            holder.item_countdown_ll.setVisibility(View.INVISIBLE);

            // The dot is escaped because split takes a regex; only the whole part before it is
            // parsed, so "90.5" gives 90.
            String[] split = over_time.split("\\.");
            if (split.length >= 1) {

                long over_time2 = Long.parseLong(split[0]);

                LogsUtil.normal("over_time2=" + split[0] + "," + split[1] + "," + over_time2);
                // Whole seconds are multiplied by 1000 for the millisecond count, e.g. 90 starts a
                // 90000 ms countdown.
                holder.cv_countdownView.start(over_time2 * 1000);
                // When the timer ends, an EventBean carrying "EVENT_REFRESH_ORDER_LIST" goes to
                // the default EventBus so a subscriber can reload the order list.
                holder.cv_countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        LogsUtil.normal("倒计时结束");
                        EventBus.getDefault().post(new EventBean("EVENT_REFRESH_ORDER_LIST"));
                    }
                });
            }

        } else {
            // INVISIBLE hides the countdown area but keeps its space in the row layout, unlike
            // GONE.
            holder.item_countdown_ll.setVisibility(View.INVISIBLE);
        }


        // Reset on every bind so a recycled row never keeps the delete panel of the row it showed
        // before.
        holder.item_delete_linear.setVisibility(View.GONE);
        holder.item_showinfo_linear.setVisibility(View.VISIBLE);
        holder.item_goods_name_tv.setText(listData.get(position).getTitle());
        holder.item_goods_descrip_tv.setText(listData.get(position).getFeature_labels());
        // The mark is turned into a string and parsed as a float, e.g. 4.5 becomes "4.5" then
        // 4.5f; text that does not parse throws NumberFormatException.
        holder.item_goods_ratingbar.setRating(Float.parseFloat(listData.get(position).getMark() + ""));
        holder.item_goods_ratingbar_tv.setText(listData.get(position).getMark() + "分");
        holder.item_goods_lable_tv.setText(listData.get(position).getPrice_label());
        holder.item_goods_price_tv.setText(listData.get(position).getPrice() + "");
        // Prefixed with "门市价¥" (store price); the count below gets an "x" prefix, e.g. 3 becomes
        // "x3".
        holder.item_goods_overdue_tv.setText("门市价¥" + listData.get(position).getMarket_price());
        holder.item_goods_number_tv.setText("x" + listData.get(position).getCount());
        holder.item_goods_attr_tv.setText(listData.get(position).getAttrs());

        // A new listener is set on each bind; it captures the final position, so a click acts on
        // the item this view was last bound to.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read again at click time, from the list rather than the value used for
                // the countdown.
                String orderStatus = listData.get(position).getStatus();
                // Single | evaluates both tests; "待评价" (to review) or "已评价" (reviewed) opens the
                // detail with evaluate flag 1, any other status with 0, and both pass the order id
                // as a string.
                if (orderStatus.equals("待评价") | orderStatus.equals("已评价")) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, listData.get(position).getId() + "");
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 0);
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, listData.get(position).getId() + "");
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the child views of one row so rebinding can set them without searching the layout
     * again.
     */
    public class ViewHolder {
        public ImageView item_goods_pic_iv;
        public LinearLayout item_delete_linear;
        public LinearLayout item_showinfo_linear;
        public TextView item_goods_name_tv;
        public TextView item_goods_descrip_tv;
        public RatingBar item_goods_ratingbar;
        public TextView item_goods_ratingbar_tv;
        public TextView item_goods_lable_tv;
        public TextView item_goods_price_tv;
        public TextView item_goods_overdue_tv;
        public TextView item_goods_number_tv;
        public TextView item_goods_attr_tv;
        public RelativeLayout item_goods_sub_rl;
        public TextView item_goods_sum_tv;
        public RelativeLayout item_goods_add_rl;
        public LinearLayout item_delete_confirm_linear;
        public LinearLayout item_countdown_ll;
        public CountdownView cv_countdownView;
    }
}
