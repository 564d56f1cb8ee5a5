/*
 * Lists vouchers, each showing its spending requirement through a string resource and its value.
 * Row taps are reported to a registered ItemClickListener along with the price view and position.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;
import com.jalvevex.take_out_food_win.bean.VoucherBean;

import java.util.List;

public class VoucherLvAdapter extends BaseAdapter {
	private List<VoucherBean.DataEntity> mList;
	private Context mContext;
	private ItemClickListener mItemClickListener;
	public VoucherLvAdapter(Context context, List<VoucherBean.DataEntity> list) {
		this.mList=list;
		this.mContext=context;
	}
	/**
	 * 向Adapter的集合中添加对象
	 */
	public void addAll(List<VoucherBean.DataEntity> list){
		mList.addAll(list);
		this.notifyDataSetChanged();
	}
	public void clearAll() {
		this.mList.clear();
		this.notifyDataSetChanged();
	}
	public void setItemClickListener(ItemClickListener listener){
		this.mItemClickListener = listener;
	}
	@Override
	public int getCount() {
		return (mList == null)?0:mList.size();
	}
	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			// Gets an inflater from mContext each time a row is created, with no parent.
			convertView= LayoutInflater.from(mContext).inflate(R.layout.item_voucher, null);
			holder.mNeed = (TextView) convertView.findViewById(R.id.ivoucher_text);
			holder.mPrice = (TextView) convertView.findViewById(R.id.ivoucher_price);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// voucher_text5 is a format string that receives getNeed() as its argument.
		holder.mNeed.setText(mContext.getString(R.string.voucher_text5,mList.get(position).getNeed()));
		holder.mPrice.setText(mList.get(position).getValue()+"");

		// A new listener is set on every bind and replaces the old one, so a recycled row reports
		// its current position. Taps before setItemClickListener do nothing.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(holder.mPrice,position);
				}
			}
		});

		return convertView;
	}
	/**
	 * Inner holder caching the two text views; it is separate from the package-level ViewHolder
	 * class.
	 */
	class ViewHolder{
		private TextView mNeed;
		private TextView mPrice;

	}
}
