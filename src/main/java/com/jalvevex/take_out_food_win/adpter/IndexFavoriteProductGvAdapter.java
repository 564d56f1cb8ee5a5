/*
 * Binds goods records (GoodsCategoryBean.DataEntity.DatasEntity) to item_index_favorite_product
 * cells and reuses each cell's child views through a ViewHolder stored in its tag. addAll and
 * clearAll change the list passed to the constructor and then call notifyDataSetChanged so the
 * grid rebinds. getView loads the goods image and fills title, feature labels, price, monthly
 * sales and mark. A tap on a cell goes to the listener from setItemClickListener, together with
 * the title view and the position.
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
import com.jalvevex.take_out_food_win.bean.GoodsCategoryBean;

import java.util.List;

public class IndexFavoriteProductGvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Kept by reference, not copied. getCount treats null as empty, but addAll, clearAll and
     * getView need a non-null list.
     */
    private List<GoodsCategoryBean.DataEntity.DatasEntity> listData;
    private Boolean isShowEvaluate = false;
    private ItemMultClickListener mItemClickListener;
    private int mEvaluate_flag = 0;

    public IndexFavoriteProductGvAdapter(Context context, List<GoodsCategoryBean.DataEntity.DatasEntity> listData, int evaluate_flag) {
        super();
        this.layoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.listData = listData;
        this.mEvaluate_flag = evaluate_flag;
    }

    /**
     * 给数组对象添加数据
     */
    public void addAll(List<GoodsCategoryBean.DataEntity.DatasEntity> list) {
        // New goods go after the existing ones, so 6 items plus 6 more gives 12 cells after
        // notifyDataSetChanged.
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
        // Only a null convertView inflates a new cell. Reused cells get their holder back from the
        // tag, so each cell looks up its view ids once.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_index_favorite_product, null);
            holder.item_favorite_iv = (ImageView) convertView.findViewById(R.id.item_favorite_iv);
            holder.item_favorite_title_iv = (TextView) convertView.findViewById(R.id.item_favorite_title_iv);
            holder.item_favorite_description_iv = (TextView) convertView.findViewById(R.id.item_favorite_description_iv);
            holder.item_favorite_integral_iv = (TextView) convertView.findViewById(R.id.item_favorite_integral_iv);
            // item_sale_tv is bound to the view whose id is item_review_tv, and getView writes the
            // monthly sales there.
            holder.item_sale_tv = (TextView) convertView.findViewById(R.id.item_review_tv);
            holder.item_favorite_distance_iv = (TextView) convertView.findViewById(R.id.item_favorite_distance_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DisplayImageOptions options = null;
        String url = listData.get(position).getImg();
        // A null or empty image URL becomes "", and the loader answers it with the empty-URI
        // drawable.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // resetViewBeforeLoading blanks the previous image of a reused cell while the new image
        // loads. The zero radius keeps square corners.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(url, holder.item_favorite_iv, options);
        holder.item_favorite_title_iv.setText(listData.get(position).getTitle());
        holder.item_favorite_description_iv.setText(listData.get(position).getFeature_labels());
        holder.item_favorite_integral_iv.setText("¥" + listData.get(position).getPrice());
        holder.item_sale_tv.setText("月售" + listData.get(position).getMonthly_sales());
        // The view held as item_favorite_distance_iv shows the mark followed by 分, so a mark of
        // 4.8 gives "4.8分".
        holder.item_favorite_distance_iv.setText(listData.get(position).getMark() + "分");

        final ViewHolder finalHolder = holder;
        // Set again on every bind so a recycled cell reports its current position. Nothing happens
        // until a listener has been set.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(finalHolder.item_favorite_title_iv, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds one cell's cached child views. It is created together with the cell and read back
     * through getTag.
     */
    public class ViewHolder {
        public ImageView item_favorite_iv;
        public TextView item_favorite_title_iv;
        public TextView item_favorite_description_iv;
        public TextView item_favorite_integral_iv;
        public TextView item_favorite_distance_iv;
        public TextView item_sale_tv;

    }

}
