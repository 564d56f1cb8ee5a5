/*
 * Shows a user's orders as list rows with code, date, goods name and action buttons chosen by each
 * order's status. Two parallel lists drive it: listData holds the orders and infoData the goods
 * names, both read at the same position. Both must therefore be filled in the same order, with at
 * least as many names as orders. addAll appends to both lists and clearAll empties both before
 * redrawing. getView reuses rows through a ViewHolder tag and forwards row clicks, plus the close,
 * pay and confirm buttons as codes 0, 1 and 2, to an optional ItemMultClickListener.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.MyOrderBean;
import com.jalvevex.take_out_food_win.bean.OrderPartNameBean;

import java.util.List;

public class MyOrderLvAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater layoutInflater;
	private int[] colorArray = new int[]{
			R.color.main_bg,
			R.color.black,
			R.color.text_font_green,
			R.color.main_gray
	};
	private String[] statusArray = new String[]{
			"未发布","询价中","已报价","已过期"
	};

	/**
	 * Indexed by the same position as listData in getView, so entry i holds the goods name of
	 * order i.
	 */
	private List<OrderPartNameBean.DataEntity> infoData;
	private List<MyOrderBean.DataEntity.DatasEntity> listData;
	private ItemMultClickListener mItemClickListener;


	public MyOrderLvAdapter(Context mContext, List<OrderPartNameBean.DataEntity> infoData, List<MyOrderBean.DataEntity.DatasEntity> listData) {
		layoutInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.infoData = infoData;
		this.listData = listData;
	}

	/**
	 * Takes the orders and their goods names as separate lists that must be in matching order,
	 * since getView pairs them by position.
	 */
	public void addAll(List<OrderPartNameBean.DataEntity> infoList, List<MyOrderBean.DataEntity.DatasEntity> listData) {
		this.infoData.addAll(infoList);
		this.listData.addAll(listData);
		notifyDataSetChanged();
	}

	public void setItemClickListener(ItemMultClickListener listener) {
		mItemClickListener = listener;
	}

	/**
	 * Returns the live list, so callers can look up the order behind a clicked position.
	 */
	public List<MyOrderBean.DataEntity.DatasEntity> getListData() { return listData; }

	public void clearAll() {
		listData.clear();
		// keep the goods names aligned with the orders for the next addAll
		infoData.clear();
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
	public long getItemId(int arg0) {
		return 0;
	}

	public class ViewHolder {
		public TextView item_number_tv;
		public TextView item_date_tv;
		public TextView item_name_tv;
		public TextView item_descrip_tv;
		public TextView item_close_tv;
		public TextView item_pay_tv;
		public TextView item_confirm_tv;
		public TextView item_state_tv;    //i已完成 已关闭
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			view = layoutInflater.inflate(R.layout.item_order_list_lv, null);
			holder.item_number_tv = (TextView) view.findViewById(R.id.item_number_tv);
			holder.item_date_tv = (TextView) view.findViewById(R.id.item_date_tv);
			holder.item_name_tv = (TextView) view.findViewById(R.id.item_name_tv);
			holder.item_descrip_tv = (TextView) view.findViewById(R.id.item_descrip_tv);
			holder.item_close_tv = (TextView) view.findViewById(R.id.item_close_tv);
			holder.item_pay_tv = (TextView) view.findViewById(R.id.item_pay_tv);
			holder.item_confirm_tv = (TextView) view.findViewById(R.id.item_confirm_tv);
			holder.item_state_tv = (TextView) view.findViewById(R.id.item_state_tv);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}

		holder.item_number_tv.setText(listData.get(position).getCode());
		// Keeps only the part before the first space, e.g. "day time" shows "day".
		String[] createTime = listData.get(position).getCreate_time().split(" ");
		if(createTime.length > 0){
			holder.item_date_tv.setText(createTime[0]);
		}
		// All words but the last go to the name, each followed by a space, and the last word goes
		// to the description. "Rice Noodle Large" gives name "Rice Noodle " and description
		// "Large", while the single word "Tea" gives an empty name and description "Tea".
		String[] str = infoData.get(position).getGoodsName().split(" ");
		// split drops trailing empty strings, so a goods name made only of spaces gives an empty
		// array and this branch is skipped.
		if(str.length > 0 ){
			String name = "";
			for(int i = 0;i<str.length -1;i++){
				name = name + str[i]+" ";
			}
			holder.item_name_tv.setText(name);
			holder.item_descrip_tv.setText(str[str.length - 1]);
		}

		// Each status branch sets all four action views, because a recycled row may still show the
		// buttons of the order it held before.
		if(listData.get(position).getStatus().equals("待付款")){
			holder.item_close_tv.setVisibility(View.VISIBLE);
			holder.item_pay_tv.setVisibility(View.VISIBLE);
			holder.item_confirm_tv.setVisibility(View.INVISIBLE);

			holder.item_state_tv.setVisibility(View.INVISIBLE);   //i已完成 已关闭
		}else if(listData.get(position).getStatus().equals("待收货")){
				holder.item_confirm_tv.setVisibility(View.VISIBLE);

				holder.item_close_tv.setVisibility(View.INVISIBLE);
				holder.item_pay_tv.setVisibility(View.INVISIBLE);
				holder.item_state_tv.setVisibility(View.INVISIBLE);   //i已完成 已关闭

		}else if(listData.get(position).getStatus().equals("已完成")){
			holder.item_state_tv.setVisibility(View.VISIBLE);
			holder.item_state_tv.setText("已完成");

			holder.item_close_tv.setVisibility(View.INVISIBLE);
			holder.item_pay_tv.setVisibility(View.INVISIBLE);
			holder.item_confirm_tv.setVisibility(View.INVISIBLE);

		}else if(listData.get(position).getStatus().equals("已关闭")){
			holder.item_state_tv.setVisibility(View.VISIBLE);
			holder.item_state_tv.setText("已关闭");
			holder.item_close_tv.setVisibility(View.INVISIBLE);
			holder.item_pay_tv.setVisibility(View.INVISIBLE);
			holder.item_confirm_tv.setVisibility(View.INVISIBLE);
		}

		// Row clicks pass the name view and position; listeners are reset on every bind so
		// recycled rows report their current position.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(holder.item_name_tv, position);
				}
			}
		});
		// The three buttons share one callback and are told apart by code: 0 for the close view, 1
		// for pay, 2 for confirm.
		holder.item_close_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemSubViewClick(0,position);
				}
			}
		});
		holder.item_pay_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemSubViewClick(1,position);
				}
			}
		});

		holder.item_confirm_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemSubViewClick(2,position);
				}
			}
		});
		return view;
	}
}
