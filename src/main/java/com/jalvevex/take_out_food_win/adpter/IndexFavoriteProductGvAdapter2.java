/*
 * Binds shop records (IndexShopListBean.DataBean) to item_index_favorite_product cells and keeps
 * each cell's child views in a ViewHolder stored as its tag. The list given to the constructor is
 * the data source, and addAll and clearAll edit it in place before calling notifyDataSetChanged.
 * getView loads the shop image and fills name, monthly sales, minimum order, freight, distance and
 * rating. It then checks the current time of day against the shop's opening and closing times to
 * choose black or gray text and to show or hide the status label. Taps go to the listener's
 * onItemSubViewClick with 0 and the position.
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

public class IndexFavoriteProductGvAdapter2 extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * This is the same list the caller passed in, held by reference. Of the methods here, only
     * getCount guards against null.
     */
    private List<IndexShopListBean.DataBean> listData;
    private Boolean isShowEvaluate = false;
    private ItemMultClickListener mItemClickListener;
    private int mEvaluate_flag = 0;

    public IndexFavoriteProductGvAdapter2(Context context, List<IndexShopListBean.DataBean> listData, int evaluate_flag) {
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
        // Appends at the end, so cells already shown keep their shops. For example, 8 shops plus 8
        // more gives 16 cells.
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
        // A null list counts as zero cells.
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
        // A new cell is inflated only when no recycled view is offered. Its child views are found
        // once and cached in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_index_favorite_product, null);
            holder.item_favorite_iv = (ImageView) convertView.findViewById(R.id.item_favorite_iv);
            holder.item_favorite_title_iv = (TextView) convertView.findViewById(R.id.item_favorite_title_iv);
            holder.item_favorite_description_iv = (TextView) convertView.findViewById(R.id.item_favorite_description_iv);
            holder.item_favorite_integral_iv = (TextView) convertView.findViewById(R.id.item_favorite_integral_iv);
            holder.item_favorite_freight_iv = (TextView) convertView.findViewById(R.id.item_favorite_freight_iv);
            // item_sale_tv here and item_review_tv below are both bound to the single view whose
            // id is item_review_tv.
            holder.item_sale_tv = (TextView) convertView.findViewById(R.id.item_review_tv);
            holder.shop_is_running_status = (TextView) convertView.findViewById(R.id.shop_is_running_status);

            holder.item_favorite_distance_tv = (TextView) convertView.findViewById(R.id.item_favorite_distance_tv);
            holder.item_ratingbar = (RatingBar) convertView.findViewById(R.id.item_ratingbar);

            holder.item_ratingbar_tv = (TextView) convertView.findViewById(R.id.item_ratingbar_tv);
            holder.item_review_tv = (TextView) convertView.findViewById(R.id.item_review_tv);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DisplayImageOptions options = null;
        String url = listData.get(position).getShop_face_img();
        // Both null and "" pass TextUtils.isEmpty, so either becomes "" and the loader shows the
        // empty-URI drawable.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // The options are rebuilt on every bind. resetViewBeforeLoading keeps a recycled cell from
        // showing the previous shop's picture while the new one loads.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(url, holder.item_favorite_iv, options);
        holder.item_favorite_title_iv.setText(listData.get(position).getShopname());
        holder.item_favorite_description_iv.setText("月售量" + listData.get(position).getMonthly_sales());
        holder.item_favorite_integral_iv.setText("起送:¥" + listData.get(position).getMoney() + "  ");
        holder.item_favorite_freight_iv.setText(mContext.getString(R.string.order_fright_tip) + "¥" + listData.get(position).getFreight());
        holder.item_favorite_distance_tv.setText(listData.get(position).getDistance() + "km");
        // The mark goes through text and then a float: 3.5 becomes "3.5" and then 3.5f for the
        // RatingBar. Text that does not parse throws NumberFormatException out of getView.
        holder.item_ratingbar.setRating(Float.parseFloat(listData.get(position).getMark() + ""));
        holder.item_ratingbar_tv.setText(listData.get(position).getMark() + "分");

        SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
        Date now = null; //当前时间
        Date beginTime = null; //开始时间
        Date endTime = null; //结束时间

        // Formatting the current time as HH:mm and parsing it back puts it on the same base day as
        // the parsed opening and closing times, so only the time of day is compared. A failed
        // parse is only logged, and that Date and every one after it reach
        // DateUtil.isEffectiveDate as null.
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
            // Each branch sets the status label's visibility and the four text colors, so a
            // recycled cell never keeps the open or closed look of the shop it showed before.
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

        // Replaced on every bind so the captured position stays current. It calls
        // onItemSubViewClick with a fixed first argument of 0 and passes no view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(0, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Cache of one cell's child views, created with the cell and fetched from its tag when the
     * cell is reused.
     */
    public class ViewHolder {
        public ImageView item_favorite_iv;
        public TextView item_favorite_title_iv;
        public TextView item_favorite_description_iv;
        public TextView item_favorite_integral_iv;
        public TextView item_favorite_freight_iv;
        public TextView item_sale_tv;
        public TextView shop_is_running_status;

        public TextView item_favorite_distance_tv;
        public RatingBar item_ratingbar;
        public TextView item_ratingbar_tv;
        public TextView item_review_tv;

    }

}
