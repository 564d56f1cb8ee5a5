/*
 * Shows goods reviews as list rows, each with a masked reviewer name, the review text and a strip
 * of photos. The review list is shared with the caller and changed in place by addAll and
 * clearAll. For every bind, the images field is split into URLs and each one gets its own inflated
 * image view, loaded through Glide. Tapping a photo opens PhotoPagerActivity on the full photo
 * list, starting at the tapped index. setPicParams gives each photo view wrap-content size and a
 * right margin.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;
import com.jalvevex.take_out_food_win.bean.GoodsReviewBean;
import com.jalvevex.take_out_food_win.selfview.photepicker.PhotoPagerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsReviewAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsReviewBean.DataEntity.DatasEntity> listData;
    private ItemClickListener mItemClickListener;
    LayoutInflater layoutInflater;

    public GoodsReviewAdapter(Context context, List<GoodsReviewBean.DataEntity.DatasEntity> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    public void addAll(List<GoodsReviewBean.DataEntity.DatasEntity> appDataList) {
        listData.addAll(appDataList);
        notifyDataSetChanged();
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Assumes the list is not null, since it is used without a check.
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.item_goods_review_lv, null);
            viewHolder = new ViewHolder();
            viewHolder.item_name_tv = (TextView) convertView.findViewById(R.id.item_name_tv);
            viewHolder.item_content_tv = (TextView) convertView.findViewById(R.id.item_content_tv);
            viewHolder.item_container_rl = (RelativeLayout) convertView.findViewById(R.id.item_container_rl);
            viewHolder.item_container_linear = (LinearLayout) convertView.findViewById(R.id.item_container_linear);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        //名字
        String name = listData.get(position).getNickname();
        // Keeps only the first and last characters around "**", so "Alice" becomes "A**e"; names
        // of one or two characters show "匿名" instead.
        if (name.length() >= 3) {
            viewHolder.item_name_tv.setText(name.charAt(0) + "**" + name.charAt(name.length() - 1));
        } else {
            viewHolder.item_name_tv.setText("匿名");
        }
        //内容
        viewHolder.item_content_tv.setText(listData.get(position).getContent());

        //图片
        if(TextUtils.isEmpty(listData.get(position).getImages().replace("[]",""))){
            viewHolder.item_container_rl.setVisibility(View.GONE);
        }else{
            viewHolder.item_container_rl.setVisibility(View.VISIBLE);
            // A recycled row still holds the previous review's photos, so they are removed before
            // new ones are added.
            viewHolder.item_container_linear.removeAllViews();
            // URLs are expected to be separated by single spaces; "a.jpg b.jpg" gives two photos
            // with indexes 0 and 1.
            String[] aimageInfo_ = listData.get(position).getImages().split(" ");
            final ArrayList<String> picList = new ArrayList<>();
            Collections.addAll(picList, aimageInfo_);
            int count = 0;
          for (final String imageStr: picList) {
              View view = View.inflate(mContext, R.layout.layout_imageview_review, null);


                ImageView iv_photo = (ImageView) view.findViewById(R.id.phote_Iv);
              // Glide first loads a thumbnail at 30% of full size, and shows def_photo while
              // loading and on failure.
              Glide.with(mContext)
                      .load(imageStr)
                      .thumbnail(0.3f)
                      .placeholder(R.drawable.def_photo)
                      .error(R.drawable.def_photo)
                      .into(iv_photo);

              // The anonymous listener needs a final value, so the loop counter is copied here;
              // each photo keeps its own index.
              final int currentIndex=count;
              iv_photo.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // 显示大图片
                      Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                      // The viewer gets the whole list plus the start index, and editable is
                      // false, so it only displays the photos.
                      intent.putExtra("current_item", currentIndex);
                      intent.putExtra("photos", picList);
                      intent.putExtra("editable", false);

                      mContext.startActivity(intent);
                  }
              });


              // Every photo gets the right margin, including the last one.
              setPicParams(view, true);
              viewHolder.item_container_linear.addView(view);
              count++;
          }
        }



        return convertView;
    }

    /*
    * 设置图片的参数
    * */
    private void setPicParams(View view, boolean b) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        if (b) {
            layoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.horizontal_spacing);
        }

        view.setLayoutParams(layoutParams);
    }

    public class ViewHolder {
        public TextView item_name_tv;
        public TextView item_content_tv;
        public RelativeLayout item_container_rl;
        public LinearLayout item_container_linear;
    }
}
