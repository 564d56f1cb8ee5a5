/*
 * Binds a list of shop records (IndexShopListBean.DataBean) to item_category_shop_list rows and
 * reuses inflated rows through a ViewHolder kept in each row's tag. The list passed to the
 * constructor is the data source. addAll and clearAll change that same list and then call
 * notifyDataSetChanged so the list view rebinds. For each row, getView loads the shop image and
 * fills name, monthly sales, minimum order, freight, distance and rating. It then compares the
 * current time of day with the shop's opening hours to pick black or gray text and to show or hide
 * the status label. A tap on a row goes to the listener set by setItemClickListener.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.IndexShopListBean;
import com.jalvevex.take_out_food_win.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class IndexCategoryShopLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * The constructor stores this list by reference and does not copy it. getCount accepts null,
     * but addAll, clearAll and getView need a non-null list.
     */
    private List<IndexShopListBean.DataBean> listData;
    /**
     * Stays null until setItemClickListener is called, and row taps are ignored while it is null.
     */
    private ItemMultClickListener mItemClickListener;
    private int mEvaluate_flag = 0;

    public IndexCategoryShopLvAdapter(Context context, List<IndexShopListBean.DataBean> listData, int evaluate_flag) {
        super();
        this.layoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.listData = listData;
        this.mEvaluate_flag = evaluate_flag;
    }

    /**
     * 给数组对象添加数据
     */
    public void addAll(List<IndexShopListBean.DataBean> list) {
        // Appends after the current rows, so 10 shops plus a page of 10 gives getCount 20 on the
        // next rebind.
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
        // A null list reports zero rows instead of throwing.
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
        // A null convertView means no row is offered for reuse, so a new row is inflated and its
        // child views are looked up once into the holder. Recycled rows get the holder back from
        // the tag and skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_category_shop_list, null);
            holder.item_favorite_iv = (ImageView) convertView.findViewById(R.id.item_favorite_iv);
            holder.item_favorite_title_iv = (TextView) convertView.findViewById(R.id.item_favorite_title_iv);
            holder.item_favorite_description_iv = (TextView) convertView.findViewById(R.id.item_favorite_description_iv);
            holder.item_favorite_integral_iv = (TextView) convertView.findViewById(R.id.item_favorite_integral_iv);
            holder.item_favorite_freight_iv = (TextView) convertView.findViewById(R.id.item_favorite_freight_iv);
            holder.shop_is_running_status = (TextView) convertView.findViewById(R.id.shop_is_running_status);
            holder.item_ratingbar = (RatingBar) convertView.findViewById(R.id.item_ratingbar);

            holder.item_ratingbar_tv = (TextView) convertView.findViewById(R.id.item_ratingbar_tv);

            // The holder field item_favorite_status_iv is bound to the view whose id is
            // item_review_tv.
            holder.item_favorite_status_iv = (TextView) convertView.findViewById(R.id.item_review_tv);
            holder.item_favorite_distance_tv = (TextView) convertView.findViewById(R.id.item_favorite_distance_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DisplayImageOptions options = null;
        String url = listData.get(position).getShop_face_img();
        // TextUtils.isEmpty is true for both null and "", so a missing image URL becomes "" and
        // the loader shows the empty-URI drawable.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // Built again on every bind. resetViewBeforeLoading clears the picture a recycled row
        // still shows from its previous shop, and RoundedBitmapDisplayer(0) uses a corner radius
        // of zero.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(url, holder.item_favorite_iv, options);
        holder.item_favorite_title_iv.setText(listData.get(position).getShopname());
        holder.item_favorite_description_iv.setText("月售" + listData.get(position).getMonthly_sales());
        holder.item_favorite_integral_iv.setText("起送:¥" + listData.get(position).getMoney() + "  ");
        holder.item_favorite_freight_iv.setText(mContext.getString(R.string.order_fright_tip) + "¥" + listData.get(position).getFreight());
        holder.item_favorite_distance_tv.setText(listData.get(position).getDistance() + "km");
        // The mark is turned into text and parsed back: a mark of 4.5 becomes "4.5" and then 4.5f
        // for the RatingBar. Text that does not parse as a float throws NumberFormatException out
        // of getView.
        holder.item_ratingbar.setRating(Float.parseFloat(listData.get(position).getMark() + ""));
        holder.item_ratingbar_tv.setText(listData.get(position).getMark() + "分");

        SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
        Date now = null; //当前时间
        Date beginTime = null; //开始时间
        Date endTime = null; //结束时间

        // Formatting now with the same HH:mm pattern and parsing it again drops the date, so now
        // lands on the same base day as the parsed opening times. Only hours and minutes are then
        // compared, for example 14:30 against 09:00 and 21:00. If a parse throws, the exception is
        // only logged, and that Date and every one parsed after it stay null when passed to
        // DateUtil.isEffectiveDate.
        try {
            //获取当前时分
            now = df.parse(df.format(new Date()));
            beginTime = df.parse(listData.get(position).getRunning_time_begin());
            endTime = df.parse(listData.get(position).getRunning_time_end());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //判断当前时间是否在营业时间内
        if (DateUtil.isEffectiveDate(now, beginTime, endTime)) {
            // This branch and the else branch each set the label visibility and all four text
            // colors, because a recycled row otherwise keeps the state left by the shop it showed
            // before.
            holder.shop_is_running_status.setVisibility(View.GONE);
            //营业中，则显示正常黑色字体信息
            holder.item_favorite_integral_iv.setTextColor(mContext.getResources().getColor(R.color.text_font_black));
            holder.item_favorite_freight_iv.setTextColor(mContext.getResources().getColor(R.color.text_font_black));
            holder.item_ratingbar_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_black));
            holder.item_favorite_description_iv.setTextColor(mContext.getResources().getColor(R.color.text_font_black));
        } else {
            //休息中，则显示灰色字体信息
            holder.shop_is_running_status.setVisibility(View.VISIBLE);
            holder.item_favorite_integral_iv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray));
            holder.item_favorite_freight_iv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray));
            holder.item_ratingbar_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray));
            holder.item_favorite_description_iv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray));
        }

        // Copies holder into a final local so the anonymous listener can capture it.
        final ViewHolder finalHolder = holder;
        // Replaced on every bind so the captured position matches the shop a recycled row now
        // shows. The listener receives the distance TextView and that position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(finalHolder.item_favorite_distance_tv, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches one row's child views. A new instance is stored as the tag of each freshly inflated
     * row and read back when the row is reused.
     */
    public class ViewHolder {
        public ImageView item_favorite_iv;
        public TextView item_favorite_title_iv;
        public TextView item_favorite_description_iv;
        public TextView item_favorite_integral_iv;
        public TextView item_favorite_freight_iv;
        public TextView item_favorite_distance_tv;
        public TextView item_favorite_status_iv;
        public RatingBar item_ratingbar;
        public TextView item_ratingbar_tv;
        public TextView shop_is_running_status;
    }

}
