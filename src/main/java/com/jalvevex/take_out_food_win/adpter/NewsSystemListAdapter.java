/*
 * Backs a RecyclerView of system messages; each row shows a title, the first ten characters of its
 * creation time and an abstract, plus a delete icon. The adapter keeps the caller's list itself,
 * and insert, remove, updata, addAll and clearAll each change that list and then send a
 * RecyclerView notification. Taps on the delete icon go to an optional ItemMultClickListener as
 * sub-view code 1 with the row position, and the caller decides whether to call remove.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.NewsSystemBean;

import java.util.List;

// 系统消息Adpter
public class NewsSystemListAdapter extends RecyclerView.Adapter<NewsSystemListAdapter.MViewHolder> {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private ItemMultClickListener mItemClickListener;
    private List<NewsSystemBean.DataBean> listData;

    public NewsSystemListAdapter(Context mContext,List<NewsSystemBean.DataBean> listData) {
        this.mContext = mContext;
        this.listData = listData;
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        mItemClickListener = listener;
    }
    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Notifies only the inserted slot, so pos must be between 0 and the current size inclusive.
     */
    public void insert(NewsSystemBean.DataBean b, int pos) {
        listData.add(pos, b);
        notifyItemInserted(pos);
    }


    /**
     * Ends with a full refresh so every row is rebound and the delete listeners, which capture
     * position at bind time, point at the shifted items.
     */
    public void remove(int pos) {
        listData.remove(pos);
        if (listData.size() == 0) {
            clearAll();
        }
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return listData.get(position);
    }
    public void addAll(List<NewsSystemBean.DataBean> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public int getCount() {
        return listData.size();
    }

    public void clearAll() {
        // The size is read before clearing because notifyItemRangeRemoved needs the count of rows
        // that were removed.
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }
    public void updata(NewsSystemBean.DataBean b, int pos) {
        listData.set(pos, b);
        notifyItemChanged(pos);
    }
    public void updataPic(NewsSystemBean.DataBean b, int pos, Boolean IsSmall) {
        listData.set(pos, b);
        notifyItemChanged(pos);
    }
    /**
     * Returns the backing list; changes made through it send no notification to the RecyclerView.
     */
    public List<NewsSystemBean.DataBean> getStepBean() {
        return listData;
    }
    public NewsSystemBean.DataBean getCurBean(int pos) {
        return listData.get(pos);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_system_news_lv, parent, false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, final int position) {

        holder.product_info_tv.setText(listData.get(position).getTitle());
        // Needs a create_time of at least ten characters, otherwise substring throws
        // StringIndexOutOfBoundsException.
        String  date = listData.get(position).getCreate_time().substring(0,10);
        holder.item_time_tv.setText(date);
        holder.item_descrip_tv.setText(listData.get(position).getAbstract_des());
        holder.item_hoot_goods_category_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // position is captured when the row is bound, and the listener reports it with code 1.
        holder.item_delete_news_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(1,position);
                }
            }
        });

    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView 				product_info_tv;    //标题
        public TextView 				item_time_tv;       //时间
        public ImageView                item_delete_news_iv;
        public TextView                item_ratingbar;
        public TextView                item_ratingbar_tv;
        public TextView                item_descrip_tv;

        public LinearLayout item_hoot_goods_category_rl;

        /**
         * Looks up each child view once per created row; product_info_tv is bound to the
         * item_title_tv id.
         */
        public MViewHolder(View   itemView) {
            super(itemView);
            product_info_tv = (TextView) itemView.findViewById(R.id.item_title_tv);
            item_time_tv = (TextView) itemView.findViewById(R.id.item_time_tv);
            item_delete_news_iv = (ImageView) itemView.findViewById(R.id.item_delete_news_iv);
            item_ratingbar = (TextView) itemView.findViewById(R.id.item_ratingbar);
            item_ratingbar_tv = (TextView) itemView.findViewById(R.id.item_ratingbar_tv);
            item_descrip_tv = (TextView) itemView.findViewById(R.id.item_descrip_tv);
            item_hoot_goods_category_rl = (LinearLayout) itemView.findViewById(R.id.item_hoot_goods_category_rl);
        }
    }

    /**
     * Gives v wrap_content width and height, adding the horizontal_spacing dimension as a right
     * margin only when last is true.
     */
    private void setPicParams(View v, boolean last) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (last) {
            lp.rightMargin = (int) mContext.getResources().getDimension(R.dimen.horizontal_spacing);
        }
        v.setLayoutParams(lp);
    }
}
