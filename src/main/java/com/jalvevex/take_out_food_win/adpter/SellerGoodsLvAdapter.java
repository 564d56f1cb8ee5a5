/*
 * Binds a seller's goods list into ListView rows built from item_seller_goods. Each row's views
 * are reused through a ViewHolder kept in the view's tag. The adapter keeps the list object the
 * caller passes in, so clearAll and addAll change that same list before asking the ListView to
 * redraw. Each getView call fills the row from the goods at pos and installs fresh click listeners
 * that capture pos and the holder. A row tap opens GoodsDetailActivity, and the count buttons
 * parse the number shown in item_count_tv, step it and store it on the goods.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.goods.GoodsDetailActivity;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemGoodsMultClickListener;
import com.jalvevex.take_out_food_win.bean.AttrMultBean;
import com.jalvevex.take_out_food_win.bean.SellerGoodsListBean;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for a seller's goods rows. Each row shows its goods' count in item_count_tv, and
 * the plus and minus buttons write the new quantity back to that goods and report it to
 * mItemClickListener with one entry per spec.
 */
public class SellerGoodsLvAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied. getCount treats null as empty, but getItem, getView, clearAll
     * and addAll all assume the list is non-null.
     */
    private List<SellerGoodsListBean.DataBean.DatasBean> listData;
    private LayoutInflater layoutInflater;
    /**
     * Read by the click listeners at the moment they fire, not when the row is bound, so
     * setItemClickListener can be called after rows are already on screen.
     */
    private ItemGoodsMultClickListener mItemClickListener;

    public void setItemClickListener(ItemGoodsMultClickListener clickListener) {
        mItemClickListener = clickListener;
    }
    /**
     * Empties the caller's list in place, because listData is that same object, then redraws so
     * getCount reports 0.
     */
    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    public SellerGoodsLvAdapter(Context context, List<SellerGoodsListBean.DataBean.DatasBean> list) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        listData = list;
    }

    /**
     * Appends in place onto the caller's list. A null argument makes List.addAll throw
     * NullPointerException.
     */
    public void addAll(List<SellerGoodsListBean.DataBean.DatasBean> list) {
        listData.addAll(list);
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
        // Returns 0 for every position, so the position, not the id, is what identifies a row's
        // goods.
        return 0;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when the ListView has none to recycle. Its child views are
        // looked up once and kept in the tag, so later calls for a recycled row skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_seller_goods, null);
            holder.item_pic_iv = (ImageView) convertView.findViewById(R.id.item_pic_iv);
            holder.item_name_tv = (TextView) convertView.findViewById(R.id.item_name_tv);
            holder.item_descrip_tv = (TextView) convertView.findViewById(R.id.item_descrip_tv);
            holder.item_ratingbar = (RatingBar) convertView.findViewById(R.id.item_ratingbar);
            holder.item_ratingbar_tv = (TextView) convertView.findViewById(R.id.item_ratingbar_tv);
            holder.item_lable_tv = (TextView) convertView.findViewById(R.id.item_lable_tv);
            holder.item_price_tv = (TextView) convertView.findViewById(R.id.item_price_tv);
            holder.item_sale_tv = (TextView) convertView.findViewById(R.id.item_sale_tv);
            holder.item_count_tv = (TextView) convertView.findViewById(R.id.item_count_tv);
            holder.item_sub_linear = (LinearLayout) convertView.findViewById(R.id.item_sub_linear);
            holder.item_add_linear = (LinearLayout) convertView.findViewById(R.id.item_add_linear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getImg may be null or empty. TextUtils.isEmpty covers both cases, and the loader then
        // shows icon_defualt_null through showImageForEmptyUri.
        String url = listData.get(pos).getImg();
        if (TextUtils.isEmpty(url)) url = "";
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null) // resource or drawable
                .showImageForEmptyUri(R.drawable.icon_defualt_null) // resource or drawable
                .showImageOnFail(R.drawable.icon_defualt_null) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
        ImageLoader.getInstance().displayImage(url, holder.item_pic_iv, options);
        holder.item_name_tv.setText(listData.get(pos).getTitle());
        holder.item_descrip_tv.setText(listData.get(pos).getText());
        // The mark is turned into text and parsed back, so a mark of 4.5 becomes the string "4.5"
        // and a rating of 4.5f. Text that is not a number throws NumberFormatException here.
        holder.item_ratingbar.setRating(Float.parseFloat(listData.get(pos).getMark() + ""));
        holder.item_ratingbar_tv.setText(listData.get(pos).getMark() + "分");
        holder.item_lable_tv.setText(listData.get(pos).getFeature_labels());
        holder.item_price_tv.setText(listData.get(pos).getPrice() + "");
        holder.item_sale_tv.setText("月售" + listData.get(pos).getMonthly_sales() + "单");
        holder.item_count_tv.setText("" + listData.get(pos).getCount());
        // The click listeners below read and write the count through this captured holder and
        // the row's goods, so a recycled row shows the count of its own goods.

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, listData.get(pos).getId() + "");
                intent.putExtra(Constant.CONFIG_INTENT_IMG, listData.get(pos).getImg());
                mContext.startActivity(intent);
            }
        });

        holder.item_add_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = Integer.parseInt(holder.item_count_tv.getText().toString());
                count++;
                holder.item_count_tv.setText("" + (count));
            }
        });

        // One list per bound row, shared by the minus and plus listeners below. Each click clears
        // and refills it, and the listener is handed this same instance, so its contents change on
        // the next click of either button in this row.
        final List<AttrMultBean.DataEntity> attrList = new ArrayList<>();
        holder.item_sub_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is read back from the displayed text, not from the goods. The guard
                // keeps it at 1 or more, so at 1 the toast shows and the text is rewritten with
                // the unchanged 1.
                int count = Integer.parseInt(holder.item_count_tv.getText().toString());
                if (count > 1) {
                    count--;
                    listData.get(pos).setCount(count);
                    attrList.clear();
                    AttrMultBean.DataEntity dataEntity = new AttrMultBean.DataEntity();
                    // Builds one entry per spec: the title, the spec price passed through a string
                    // into a Double (9.5 becomes "9.5", then 9.5), the goods id, a single space,
                    // the spec's rest_num, and the new count shared by every entry. A goods with
                    // no specs sends an empty list.
                    for (int i = 0; i < listData.get(pos).getGoodsSpecesInfo().size(); i++) {
                        String price = listData.get(pos).getGoodsSpecesInfo().get(i).getGoodsPrice().getPrice() + "";
                        dataEntity = new AttrMultBean.DataEntity(listData.get(pos).getGoodsSpecesInfo().get(i).getTitle(), Double.valueOf(price), listData.get(pos).getId(), " ", listData.get(pos).getGoodsSpecesInfo().get(i).getGoodsNum().getRest_num(), count);
                        attrList.add(dataEntity);
                    }
                    // Uses type code 1, the same one the plus button sends. Only the count carried
                    // by the entries tells the two buttons apart.
                    mItemClickListener.onItemSubViewClick(1, pos, attrList);
                } else {
                    ToastUtil.DisplayToast(mContext, "数量不能再减了哦~~");
                }
                holder.item_count_tv.setText("" + (count));
            }
        });
        // Sends count + 1 with every spec entry and shows the new count.
        holder.item_add_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the click does nothing at all, and the displayed count is
                // not changed either.
                if (mItemClickListener != null) {
                    attrList.clear();
                    int count = Integer.parseInt(holder.item_count_tv.getText().toString());
                    count++;
                    holder.item_count_tv.setText("" + (count));
                    listData.get(pos).setCount(count);

                    AttrMultBean.DataEntity dataEntity = new AttrMultBean.DataEntity();
                    for (int i = 0; i < listData.get(pos).getGoodsSpecesInfo().size(); i++) {
                        String price = listData.get(pos).getGoodsSpecesInfo().get(i).getGoodsPrice().getPrice() + "";
                        dataEntity = new AttrMultBean.DataEntity(listData.get(pos).getGoodsSpecesInfo().get(i).getTitle(), Double.valueOf(price), listData.get(pos).getId(), " ", listData.get(pos).getGoodsSpecesInfo().get(i).getGoodsNum().getRest_num(), count);
                        attrList.add(dataEntity);
                    }
                    mItemClickListener.onItemSubViewClick(1, pos, attrList);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches one row's child views so getView can rebind a recycled row without searching the
     * layout again.
     */
    public class ViewHolder {
        public ImageView item_pic_iv;
        public TextView item_name_tv;
        public TextView item_descrip_tv;
        public RatingBar item_ratingbar;
        public TextView item_ratingbar_tv;
        public TextView item_lable_tv;
        public TextView item_price_tv;
        public TextView item_sale_tv;
        public TextView item_count_tv;
        public LinearLayout item_sub_linear;
        public LinearLayout item_add_linear;
    }
}
