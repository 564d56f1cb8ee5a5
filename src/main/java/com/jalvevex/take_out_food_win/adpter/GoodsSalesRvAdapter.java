/*
 * Feeds the goods sales records to a RecyclerView, with one row per record. The caller's list is
 * held as it is, and every mutator edits it in place and then sends the matching RecyclerView
 * notification. onBindViewHolder masks the buyer's mobile number and then hides that view, and it
 * shows the title and the first ten characters of the creation time. getStepBean returns the live
 * list itself, so outside changes to it bypass these notifications.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.GoodsSalesBean;

import java.util.List;

public class GoodsSalesRvAdapter extends RecyclerView.Adapter<GoodsSalesRvAdapter.MViewHolder> {

    private Context mContext;
    private List<GoodsSalesBean.DataEntity.DatasEntity> listData;
    private ItemMultClickListener mItemClickListener;
private boolean isAdd=false;
    public GoodsSalesRvAdapter(Context context, List<GoodsSalesBean.DataEntity.DatasEntity> list) {
        this.mContext = context;
        this.listData = list;
    }

    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * The record is always appended at the end of the list, whatever position is given; position
     * only tells the RecyclerView which slot to animate.
     */
    public void insert(GoodsSalesBean.DataEntity.DatasEntity shopMoneyBean,int position) {
        isAdd=true;
        listData.add(shopMoneyBean);
        notifyItemInserted(position);

    }

    /**
     * After the removal a full refresh is sent, so every row rebinds with its shifted position.
     */
    public void remove(int position) {
        listData.remove(position);


        if (listData.size()==0){
            clearAll();
        }
        notifyDataSetChanged();
    }

    public void addAll(List<GoodsSalesBean.DataEntity.DatasEntity> appDataList) {
        listData.addAll(appDataList);
        notifyDataSetChanged();
    }

    /**
     * The size is read before clearing, because the range notification needs the old row count.
     */
    public void clearAll() {

        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Replaces the record in place and rebinds only that row.
     */
    public void updata(GoodsSalesBean.DataEntity.DatasEntity shopMoneyBean, int position) {
        listData.set(position, shopMoneyBean);
        notifyItemChanged(position);
    }

    /**
     * Does the same as updata; isChecked does not change the result.
     */
    public void updataPic(GoodsSalesBean.DataEntity.DatasEntity shopMoneyBean, int position, Boolean isChecked) {
        listData.set(position, shopMoneyBean);
        notifyItemChanged(position);
    }
    public List<GoodsSalesBean.DataEntity.DatasEntity> getStepBean() {
        return listData;
    }
    public GoodsSalesBean.DataEntity.DatasEntity getCurBean(int position) {
        return listData.get(position);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and false lets the row take its layout params from the
        // RecyclerView without being attached twice.
        MViewHolder holder = new MViewHolder(LayoutInflater.from(
                mContext).inflate(R.layout.item_goods_sales_list, parent,
                false));

        return holder;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        String mobile = listData.get(position).getMobile();
        // An 11-character number keeps its first three and last four characters, so "13812345678"
        // becomes "138**5678"; numbers of any other length are shown unchanged.
        if (mobile.length() == 11) {
            mobile = mobile.substring(0, 3) + "**" + mobile.substring(7, 11);
        }
        holder.tv1.setText(mobile);
        holder.tv1.setVisibility(View.GONE);
        holder.tv2.setText(listData.get(position).getTitle());

        String creatTime= listData.get(position).getCreate_time();
        // Assumes the time string has at least 10 characters, which keeps the date part of a
        // "yyyy-MM-dd HH:mm:ss" value; a shorter string throws StringIndexOutOfBoundsException.
        creatTime=creatTime.substring(0,10);
        holder.tv3.setText(creatTime);

    }

    /**
     * Looks up the three text views once per created holder, so binds can reuse them.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public MViewHolder(View itemView) {
            super(itemView);
            tv1=(TextView) itemView.findViewById(R.id.item_tv1);
            tv2=(TextView) itemView.findViewById(R.id.item_tv2);
            tv3=(TextView) itemView.findViewById(R.id.item_tv3);
        }
    }


    private void setPicParams(View view, boolean b) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        if (b) {
            layoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.horizontal_spacing);
        }

        view.setLayoutParams(layoutParams);
    }
}
