/*
 * Shows goods reviews in a RecyclerView, with a circular avatar, a shortened nickname, text and,
 * when images exist, a horizontal strip of photos. The list given to the constructor is the
 * backing store. insert, remove, addAll, clearAll, updata and updataPic edit it and notify the
 * view, and getStepBean returns that same list. Each bind rebuilds the photo strip from the
 * space-separated images string. Tapping a photo opens PhotoPagerActivity at that photo, with the
 * review's full photo list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.GoodsReviewBean;
import com.jalvevex.take_out_food_win.selfview.GlideCircleTransform;
import com.jalvevex.take_out_food_win.selfview.photepicker.PhotoPagerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodReviewsRvAdapter extends RecyclerView.Adapter<GoodReviewsRvAdapter.MViewHolder> {
    private ItemMultClickListener mItemClickListener;
    private Context mContext;
    private boolean isAdd = false;
    private List<GoodsReviewBean.DataEntity.DatasEntity> listData;

    public GoodReviewsRvAdapter(Context mContext, List<GoodsReviewBean.DataEntity.DatasEntity> list) {
        this.mContext = mContext;
        this.listData = list;
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * The item is always appended at the end; postion is only the row RecyclerView is told to
     * animate.
     */
    public void insert(GoodsReviewBean.DataEntity.DatasEntity item, int postion) {
        isAdd = true;
        listData.add(item);

        // 有动画效果
        notifyItemInserted(postion);
    }

    public void remove(int postion) {
        // postion must be 0 to size-1 or List.remove throws; removing the last row also runs
        // clearAll before the full refresh.
        listData.remove(postion);
        if (listData.size() == 0) {
            clearAll();
        }
        notifyDataSetChanged();
    }

    public void addAll(List<GoodsReviewBean.DataEntity.DatasEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        // The size is read before clear so the removal notice covers every old row, e.g. 5 rows
        // give range (0, 5).
        int size = listData.size();
        listData.clear();

        notifyItemRangeRemoved(0, size);
    }

    /**
     * 更新图片和描述
     * 方法
     */
    public void updata(GoodsReviewBean.DataEntity.DatasEntity item, int postion) {
        // Replaces in place; postion must be an existing index or set throws, so this cannot add a
        // row.
        listData.set(postion, item);
        notifyItemChanged(postion);
    }

    /**
     * 只更新图片
     */
    public void updataPic(GoodsReviewBean.DataEntity.DatasEntity item, int postion, Boolean isRed) {

        // Same replace and notify as updata; isRed is not read.
        listData.set(postion, item);
        notifyItemChanged(postion);
    }

    public List<GoodsReviewBean.DataEntity.DatasEntity> getStepBean() {
        return listData;
    }

    public GoodsReviewBean.DataEntity.DatasEntity getCurBean(int postion) {
        return listData.get(postion);
    }

    @Override
    public GoodReviewsRvAdapter.MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_review_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodReviewsRvAdapter.MViewHolder holder, final int position) {
        String nickname = listData.get(position).getNickname();
        // A null nickname clears the name view.
        if (nickname != null) {
            // Names of 11 or more characters keep the first 3 and last 4 with *** between, e.g.
            // abcdefghijk shows abc***hijk; shorter names show in full.
            if (nickname.length() >= 11) {
                holder.item_name_tv.setText(nickname.substring(0, 3) + "***" + nickname.substring(nickname.length() - 4, nickname.length()));
            } else {
                holder.item_name_tv.setText(nickname);
            }
        } else {
            holder.item_name_tv.setText("");
        }
        // Appending "" turns a null content into the text "null" rather than passing null to
        // setText.
        holder.item_content_tv.setText(listData.get(position).getContent() + "");
        String avatar = listData.get(position).getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            avatar = "";
        }
        // The avatar goes through GlideCircleTransform; def_photo is both placeholder and error
        // image, and thumbnail(0.3f) shows a 30% size version first.
        Glide.with(mContext).load(avatar).thumbnail(0.3f).transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.def_photo)
                .error(R.drawable.def_photo).into(holder.item_favorite_iv);
        String images = listData.get(position).getImages();
        // A null images value hides the picture strip and returns.
        if (images == null) {
            holder.item_container_rl.setVisibility(View.GONE);
            // Nothing is bound after the strip, so returning early skips only the strip code.
            return;
        }
        // An empty images value or "[]" also hides the strip, since "[]" becomes "" after replace.
        if (TextUtils.isEmpty(images.replace("[]", ""))) {
            holder.item_container_rl.setVisibility(View.GONE);
        } else {
            holder.item_container_rl.setVisibility(View.VISIBLE);
            // A recycled holder still holds the previous review's photos, so they are removed
            // first; otherwise they would pile up across binds.
            holder.item_container_linear.removeAllViews();
            // "u1 u2" gives two photos; doubled spaces give an empty entry that still gets its own
            // photo view.
            String[] picStrings = listData.get(position).getImages().split(" ");
            final ArrayList<String> picList = new ArrayList<>();
            Collections.addAll(picList, picStrings);
            int index = 0;
            for (String s : picList) {
                final View child = View.inflate(mContext, R.layout.layout_imageview_review, null);
                final ImageView mIv = (ImageView) child.findViewById(R.id.phote_Iv);
                Glide.with(mContext).load(s).thumbnail(0.3f).placeholder(R.drawable.def_photo).error(R.drawable.def_photo).into(mIv);

                // A final copy per iteration, so each listener opens its own photo, e.g. 0 for the
                // first and 1 for the second.
                final int finalIndex = index;
                mIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                        intent.putExtra("current_item", finalIndex);
                        // The pager receives every photo of this review and starts at
                        // current_item, with editable set to false.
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
    }

    /**
     * The right margin is the horizontal_spacing dimension in pixels, truncated to int, e.g. 12.5
     * becomes 12.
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
     * Caches the five views of item_goods_review_rv that binding fills.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        public ImageView item_favorite_iv;
        public TextView item_name_tv;
        public TextView item_content_tv;
        public RelativeLayout item_container_rl;
        public LinearLayout item_container_linear;

        public MViewHolder(View itemView) {
            super(itemView);
            item_name_tv = (TextView) itemView.findViewById(R.id.item_name_tv);
            item_content_tv = (TextView) itemView.findViewById(R.id.item_content_tv);
            item_container_rl = (RelativeLayout) itemView.findViewById(R.id.item_container_rl);
            item_container_linear = (LinearLayout) itemView.findViewById(R.id.item_container_linear);
            item_favorite_iv = (ImageView) itemView.findViewById(R.id.item_favorite_iv);
        }
    }
}
