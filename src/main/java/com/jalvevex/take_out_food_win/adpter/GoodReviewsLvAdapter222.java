/*
 * Shows the same review rows as the RecyclerView review adapter, but for a ListView through
 * BaseAdapter.getView. A row's views are looked up once when it is inflated and kept in a
 * ViewHolder set as the view's tag, so a recycled convertView reuses them. The caller's list is
 * the backing store, and addAll and clearAll change it and call notifyDataSetChanged. Each getView
 * rebuilds the photo strip from the space-separated images string. A tapped photo opens
 * PhotoPagerActivity at its index with all of the review's photos.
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

import com.bumptech.glide.Glide;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.SchoolGoodReviewBean;
import com.jalvevex.take_out_food_win.selfview.photepicker.PhotoPagerActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 评论
 */
public class GoodReviewsLvAdapter222 extends BaseAdapter {

    private List<SchoolGoodReviewBean.DataEntity.DatasEntity> listData;
    private LayoutInflater layoutInflater;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;

    public GoodReviewsLvAdapter222(Context context, List<SchoolGoodReviewBean.DataEntity.DatasEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    public void addAll(List<SchoolGoodReviewBean.DataEntity.DatasEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row, so it is inflated and its views cached; otherwise
        // the holder stored in the tag is reused.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.item_shop_review_lv, null);
            holder = new ViewHolder();
            holder.item_avator_iv = (CircleImageView) convertView.findViewById(R.id.item_avator_iv);
            holder.item_name_tv = (TextView) convertView.findViewById(R.id.item_name_tv);
            holder.item_ratingbar = (RatingBar) convertView.findViewById(R.id.item_ratingbar);
            holder.item_content_tv = (TextView) convertView.findViewById(R.id.item_content_tv);
            holder.item_container_rl = (RelativeLayout) convertView.findViewById(R.id.item_container_rl);
            holder.item_container_linear = (LinearLayout) convertView.findViewById(R.id.item_container_linear);
            holder.item_reply_rl = (RelativeLayout) convertView.findViewById(R.id.item_reply_rl);
            holder.item_reply_tv = (TextView) convertView.findViewById(R.id.item_reply_tv);
            holder.item_date_tv = (TextView) convertView.findViewById(R.id.item_date_tv);

            // The else branch reads this tag back; without it a recycled row would have no holder.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String avatar = listData.get(position).getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            avatar = "";
        }
        // thumbnail(0.3f) shows a 30% size version first, and def_photo covers both the wait and a
        // failed load.
        Glide.with(mContext).load(avatar).thumbnail(0.3f).placeholder(R.drawable.def_photo)
                .error(R.drawable.def_photo).into(holder.item_avator_iv);

        String nickname = listData.get(position).getNickname();
        // Three or more characters keep only the first and last, e.g. abcde shows a**e; null or
        // shorter names show 匿名.
        if (nickname != null && nickname.length() >= 3) {
            holder.item_name_tv.setText(nickname.charAt(0) + "**" + nickname.charAt(nickname.length() - 1));
        } else {
            holder.item_name_tv.setText("匿名");
        }

        // Parsed from the mark's text form, so 3 gives 3.0f; a null or non-numeric mark throws
        // NumberFormatException.
        holder.item_ratingbar.setRating(Float.parseFloat("" + listData.get(position).getMark()));//强转成float类型的获取评分;
        holder.item_content_tv.setText(listData.get(position).getContent());
        // Only the part before the first space is shown; without a space the whole value is
        // shown.
        String[] dateList = listData.get(position).getCreate_time().split(" ");
        // A value made only of spaces splits into an empty array, so the date view then keeps its
        // previous text.
        if (dateList.length > 0) {
            holder.item_date_tv.setText(dateList[0]);
        }

        // A null or empty images value or "[]" hides the picture strip.
        if (listData.get(position).getImages() == null
                || TextUtils.isEmpty(listData.get(position).getImages().replace("[]", ""))) {
            holder.item_container_rl.setVisibility(View.GONE);
        } else {
            holder.item_container_rl.setVisibility(View.VISIBLE);
            // The recycled row still holds the previous review's photos, so they are removed
            // before new ones are added.
            holder.item_container_linear.removeAllViews();
            // "u1 u2" gives two photos; doubled spaces give an empty entry that still gets its own
            // photo view.
            String[] picStrings = listData.get(position).getImages().split(" ");
            final ArrayList<String> picList = new ArrayList<>();
            Collections.addAll(picList, picStrings);
            int index = 0;
            for (String s : picList) {
                View child = View.inflate(mContext, R.layout.layout_imageview_review, null);
                final ImageView mIv = (ImageView) child.findViewById(R.id.phote_Iv);
                Glide.with(mContext).load(s).thumbnail(0.3f).placeholder(R.drawable.def_photo).error(R.drawable.def_photo).into(mIv);

                // Each listener needs its own final copy of the index, e.g. 0 for the first photo
                // and 2 for the third.
                final int finalIndex = index;
                mIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                        intent.putExtra("current_item", finalIndex);
                        // Passing the full list lets the pager move through every photo of this
                        // review, starting at current_item, with editable set to false.
                        intent.putExtra("photos", picList);
                        intent.putExtra("editable", false);
                        mContext.startActivity(intent);
                    }
                });


                // Every photo, the last one included, gets the right margin.
                setPicParams(child, true);
                holder.item_container_linear.addView(child);
                index++;
            }
        }
        // The returned view may be the recycled convertView, with its holder and tag kept.
        return convertView;
    }

    /**
     * The right margin comes from the horizontal_spacing dimension in pixels, truncated to int,
     * e.g. 12.5 becomes 12.
     */
    private void setPicParams(View view, boolean hasRightSpace) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (hasRightSpace) {
            layoutParams.rightMargin = (int) mContext.getResources()
                    .getDimension(R.dimen.horizontal_spacing);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Static, so a holder keeps no reference to the adapter; the reply views are cached but not
     * filled here.
     */
    public static class ViewHolder {
        public CircleImageView item_avator_iv;
        public TextView item_name_tv;
        public RatingBar item_ratingbar;
        public TextView item_content_tv;
        public RelativeLayout item_container_rl;
        public LinearLayout item_container_linear;
        public RelativeLayout item_reply_rl;
        public TextView item_reply_tv;
        public TextView item_date_tv;
    }

}
