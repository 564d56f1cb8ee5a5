/*
 * Shows product reviews in a RecyclerView, one row per review. Each row has an avatar, a masked
 * nickname, a star rating, text, a date and, when the review has images, a horizontal strip of
 * photos. The list given to the constructor is the backing store: addAll appends to it and
 * clearAll empties it, each followed by a full refresh. Every bind rebuilds the photo strip from
 * the review's space-separated images string. Tapping a photo opens PhotoPagerActivity at that
 * photo, with all of the review's photos passed along.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 评论 rv开始
 */
public class GoodReviewsLvAdapter extends RecyclerView.Adapter<GoodReviewsLvAdapter.MViewHolder> {

    private List<SchoolGoodReviewBean.DataEntity.DatasEntity> listData;
    private LayoutInflater layoutInflater;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;

    public GoodReviewsLvAdapter(Context context, List<SchoolGoodReviewBean.DataEntity.DatasEntity> list) {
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
    public int getItemCount() {
        return listData.size();
    }

    /**
     * ListView-style accessors over the same list; getCount always equals getItemCount.
     */
    public Object getItem(int position) {
        return listData.get(position);
    }

    public int getCount() {
        return listData.size();
    }

    @Override
    public GoodReviewsLvAdapter.MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_review_lv, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodReviewsLvAdapter.MViewHolder viewHolder, final int position) {
        String avatar = listData.get(position).getAvatar();
        // Null and empty avatars are both passed as an empty string. def_photo serves as
        // placeholder and error image, and thumbnail(0.3f) shows a 30% size version while the full
        // image loads.
        if (TextUtils.isEmpty(avatar)) {
            avatar = "";
        }
        Glide.with(mContext).load(avatar).thumbnail(0.3f).placeholder(R.drawable.def_photo)
                .error(R.drawable.def_photo).into(viewHolder.item_avator_iv);

        String nickname = listData.get(position).getNickname();
        // Names of three or more characters keep only the first and last, e.g. abcde becomes a**e;
        // null or shorter names show 匿名.
        if (nickname != null && nickname.length() >= 3) {
            viewHolder.item_name_tv.setText(nickname.charAt(0) + "**" + nickname.charAt(nickname.length() - 1));
        } else {
            viewHolder.item_name_tv.setText("匿名");
        }
        // The mark is turned into text and then parsed, so 4 becomes 4.0f and 4.5 becomes 4.5f; a
        // non-numeric or null mark throws NumberFormatException.
        viewHolder.item_ratingbar.setRating(Float.parseFloat("" + listData.get(position).getMark()));//强转成float类型的获取评分;
        viewHolder.item_content_tv.setText(listData.get(position).getContent());
        // Only the part before the first space is shown; a value without a space is shown whole.
        String[] dateList = listData.get(position).getCreate_time().split(" ");
        if (dateList.length > 1) {
            viewHolder.item_date_tv.setText(dateList[0]);
        } else {
            viewHolder.item_date_tv.setText(listData.get(position).getCreate_time());
        }

        // A null or empty images value or "[]" hides the picture strip.
        if (listData.get(position).getImages() == null
                || TextUtils.isEmpty(listData.get(position).getImages().replace("[]", ""))) {
            viewHolder.item_container_rl.setVisibility(View.GONE);
        } else {
            viewHolder.item_container_rl.setVisibility(View.VISIBLE);
            // A recycled holder still holds the photos of the row it showed before, so they are
            // removed first; otherwise photos would pile up across binds.
            viewHolder.item_container_linear.removeAllViews();
            // Splits on single spaces, so "u1 u2" gives two photos; two spaces in a row give an
            // empty entry that still inflates its own photo view.
            String[] picStrings = listData.get(position).getImages().split(" ");
            final ArrayList<String> picList = new ArrayList<>();
            Collections.addAll(picList, picStrings);
            int index = 0;
            for (String s : picList) {
                View child = View.inflate(mContext, R.layout.layout_imageview_review, null);
                final ImageView mIv = (ImageView) child.findViewById(R.id.phote_Iv);
                Glide.with(mContext).load(s).thumbnail(0.3f).placeholder(R.drawable.def_photo).error(R.drawable.def_photo).into(mIv);

                // A final copy per iteration, so each photo's listener keeps its own index, e.g. 0
                // for the first photo and 1 for the second.
                final int finalIndex = index;
                mIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                        intent.putExtra("current_item", finalIndex);
                        // The whole list lets the pager move through every photo of this review,
                        // starting at current_item, with editable set to false.
                        intent.putExtra("photos", picList);
                        intent.putExtra("editable", false);
                        mContext.startActivity(intent);
                    }
                });


                // Every photo, the last one included, gets the right margin.
                setPicParams(child, true);
                viewHolder.item_container_linear.addView(child);
                index++;
            }


        }
    }

    /**
     * Builds wrap_content params; the right margin is the horizontal_spacing dimension in pixels,
     * truncated to int, e.g. 12.5 becomes 12.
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

    @Override
    public long getItemId(int position) {
        // Every row reports the same id.
        return 0;
    }

    /**
     * Caches the views of item_shop_review_lv that binding fills; the reply views are looked up
     * but never set here.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView item_avator_iv;
        public TextView item_name_tv;
        public RatingBar item_ratingbar;
        public TextView item_content_tv;
        public RelativeLayout item_container_rl;
        public LinearLayout item_container_linear;
        public RelativeLayout item_reply_rl;
        public TextView item_reply_tv;
        public TextView item_date_tv;


        public MViewHolder(View itemView) {
            super(itemView);
            item_avator_iv = (CircleImageView) itemView.findViewById(R.id.item_avator_iv);
            item_name_tv = (TextView) itemView.findViewById(R.id.item_name_tv);
            item_ratingbar = (RatingBar) itemView.findViewById(R.id.item_ratingbar);
            item_content_tv = (TextView) itemView.findViewById(R.id.item_content_tv);
            item_container_rl = (RelativeLayout) itemView.findViewById(R.id.item_container_rl);
            item_container_linear = (LinearLayout) itemView.findViewById(R.id.item_container_linear);
            item_reply_rl = (RelativeLayout) itemView.findViewById(R.id.item_reply_rl);
            item_reply_tv = (TextView) itemView.findViewById(R.id.item_reply_tv);
            item_date_tv = (TextView) itemView.findViewById(R.id.item_date_tv);

        }
    }
}
