/*
 * Binds a driver's list of orders to rows. Each row shows an order's creation time, its raw status
 * text and its start and end addresses, plus up to four action buttons whose text, colour and
 * visibility depend on the order's status. getView maps the status string to an index in
 * statusList through getStatus, picks a button layout by that index, and then lets a non-empty
 * refund status override the layout. Button taps go to the listener set with setItemClickListener
 * as the status index, the button number 1–4 and the row position. A tap on the status area opens
 * the order detail screen, and addAll and clearAll change the rows and refresh the list.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.take_out_food_win.activity.my_order.DriverOrderDetailActivity;
import com.jalvevex.take_out_food_win.bean.OrderDriverAllSingleBean;

import java.util.ArrayList;
import java.util.List;

public class OrderDriverLvAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	
	private Context mContext;
	
	/**
	 * The caller's list is stored by reference, so addAll and clearAll also change the list the
	 * caller passed in.
	 */
	private List<OrderDriverAllSingleBean.DataBean.DatasBean> listData;
	private List<Integer> selectList=new ArrayList<>();
	/**
	 * Status names in the same order as the switch cases in getView, from index 0 (待付款, awaiting
	 * payment) to index 7 (待接单, awaiting acceptance). getStatus turns a status string into its
	 * index here.
	 */
	private List<String> statusList=new ArrayList<>();
	
	public OrderDriverLvAdapter(Context mContext, List<OrderDriverAllSingleBean.DataBean.DatasBean> list) {
		layoutInflater=LayoutInflater.from(mContext);
		this.mContext=mContext;
		
		this.listData=list;
	}
	// 添加数据
	public void addAll(List<OrderDriverAllSingleBean.DataBean.DatasBean> list) {
		this.listData.addAll(list);
		// notifyDataSetChanged makes the ListView call getCount and getView again, so the added
		// orders are drawn.
		notifyDataSetChanged();
		}
	
	private ItemMoreClickListener mItemClickListener;
	
	public void setItemClickListener(ItemMoreClickListener listener) {
		mItemClickListener=listener;
	}
	
	public void clearAll() {
		this.listData.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the same element as getItem, but typed, so callers that read the order at a tapped
	 * position need no cast. An out-of-range position throws, as List.get does.
	 */
	public OrderDriverAllSingleBean.DataBean.DatasBean getOrerBeans(int position) {
		return listData.get(position);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty instead of failing.
		return listData != null ? listData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder opvh=null;
		listData.get(position).getStatus();
		
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_driver_order_lv, null);
			opvh = new ViewHolder();
			
			// The eight names are appended each time a new row view is inflated, so the list can
			// hold them more than once. getStatus uses indexOf, which returns the first match, so
			// a name's index stays between 0 and 7.
			statusList.add("待付款");
			statusList.add("待发货");
			statusList.add("行程中");
			statusList.add("待评价");
			statusList.add("已评价");
			statusList.add("已完成");
			statusList.add("已取消");
			statusList.add("待接单");
			
			// Child views are looked up once per inflated row and kept in the row's tag, so later
			// binds of a recycled row skip findViewById.
			opvh.item_btn1_tv = (TextView) convertView.findViewById(R.id.item_btn1_tv);
			opvh.item_btn2_tv = (TextView) convertView.findViewById(R.id.item_btn2_tv);
			opvh.item_btn3_tv = (TextView) convertView.findViewById(R.id.item_btn3_tv);
			opvh.item_btn4_tv = (TextView) convertView.findViewById(R.id.item_btn4_tv);
			
			opvh.item_shop_name_tv = (TextView) convertView.findViewById(R.id.item_shop_name_tv);
			opvh.item_start_address_tv = (TextView) convertView.findViewById(R.id.item_start_address_tv);
			opvh.item_end_address_tv = (TextView) convertView.findViewById(R.id.item_end_address_tv);
			opvh.item_type_tv = (TextView) convertView.findViewById(R.id.item_type_tv);
			
			opvh.order_status_tv = (TextView) convertView.findViewById(R.id.order_status_tv);
			opvh.item_order_goods_number_tv = (TextView) convertView.findViewById(R.id.item_order_goods_number_tv);
			opvh.item_order_goods_price_tv = (TextView) convertView.findViewById(R.id.item_order_goods_price_tv);
			
			opvh.item_order_forbidlv = (ListView) convertView.findViewById(R.id.item_order_forbidlv);
			opvh.item_order_forbid_linear = (LinearLayout) convertView.findViewById(R.id.item_order_forbid_linear);
			
			opvh.order_status_rl = (RelativeLayout) convertView.findViewById(R.id.order_status_rl);
			
			convertView.setTag(opvh);
		} else {
			opvh = (ViewHolder) convertView.getTag();
		}
		
		// For example, 行程中 (in transit) gives index 2, which shows only button 4 as 确认到达 (confirm
		// arrival). An unknown status gives 0 and is drawn like 待付款 (awaiting payment).
		final int status=getStatus(listData.get(position).getStatus());
		// The shop-name view receives the order's creation time. The status view receives the raw
		// status string, not the index.
		opvh.item_shop_name_tv.setText(listData.get(position).getCreate_time());
		opvh.order_status_tv.setText(listData.get(position).getStatus());
		opvh.item_start_address_tv.setText(listData.get(position).getBegin_address());
		opvh.item_end_address_tv.setText(listData.get(position).getEnd_address());
		
		
		boolean isReview=false;
		final String refund_status = listData.get(position).getRefund_status();
		// Every case sets all four visibilities, so a recycled row does not keep the buttons of
		// the order it showed before.
		switch (status) {
		
		case 0:
			opvh.item_btn1_tv.setVisibility(View.INVISIBLE);
			opvh.item_btn2_tv.setVisibility(View.INVISIBLE);
			opvh.item_btn3_tv.setVisibility(View.VISIBLE);
			opvh.item_btn4_tv.setVisibility(View.VISIBLE);
			
			opvh.item_btn3_tv.setBackgroundResource(R.color.main_bg);
			opvh.item_btn4_tv.setBackgroundResource(R.color.main_bg);
			
			opvh.item_btn3_tv.setText("去支付");
			opvh.item_btn4_tv.setText("取消订单");
			break;
		case 1:
			opvh.item_btn1_tv.setVisibility(View.VISIBLE);
			opvh.item_btn2_tv.setVisibility(View.INVISIBLE);
			opvh.item_btn3_tv.setVisibility(View.INVISIBLE);
			opvh.item_btn4_tv.setVisibility(View.VISIBLE);
			
			opvh.item_btn1_tv.setBackgroundResource(R.color.main_bg);
			opvh.item_btn1_tv.setText(R.string.mine_orders_refund);
			opvh.item_btn4_tv.setText("提醒发货");
			opvh.item_btn4_tv.setBackgroundResource(R.color.main_bg);
			break;
		
		case 2:
			opvh.item_btn1_tv.setVisibility(View.INVISIBLE);
			opvh.item_btn2_tv.setVisibility(View.INVISIBLE);
			opvh.item_btn3_tv.setVisibility(View.INVISIBLE);
			opvh.item_btn4_tv.setVisibility(View.VISIBLE);
			
			opvh.item_btn4_tv.setBackgroundResource(R.color.main_bg);
			opvh.item_btn4_tv.setText("确认到达");
			break;
			
		case 3:
			opvh.item_btn1_tv.setVisibility(View.VISIBLE);
			opvh.item_btn2_tv.setVisibility(View.INVISIBLE);
			opvh.item_btn3_tv.setVisibility(View.VISIBLE);
			opvh.item_btn4_tv.setVisibility(View.VISIBLE);
			
			opvh.item_btn1_tv.setBackgroundResource(R.color.main_bg);
			opvh.item_btn1_tv.setText("申请售后");
			opvh.item_btn3_tv.setBackgroundResource(R.color.main_bg);
			opvh.item_btn3_tv.setText("去评价");
			opvh.item_btn4_tv.setBackgroundResource(R.color.main_bg);
			opvh.item_btn4_tv.setText("删除");
			break;
			
		case 4:
			opvh.item_btn1_tv.setVisibility(View.VISIBLE);
			opvh.item_btn2_tv.setVisibility(View.INVISIBLE);
			opvh.item_btn3_tv.setVisibility(View.VISIBLE);
			opvh.item_btn4_tv.setVisibility(View.VISIBLE);
			
			opvh.item_btn1_tv.setText("申请售后");
			opvh.item_btn2_tv.setText("退货/退款");
			
			opvh.item_btn3_tv.setBackgroundResource(R.color.text_font_gray);
			opvh.item_btn3_tv.setText("已评价");
			opvh.item_btn4_tv.setText("删除");
			break;
		// For a completed order the buttons depend on review_status. 待评价 (awaiting review) shows
		// only button 4 as 去评价. Any other value, null included, shows after-sales on button 1,
		// delete on button 3 and a grey 已评价 on button 4.
		case 5:
			isReview = "待评价".equals(listData.get(position).getReview_status());
			if(isReview){
				opvh.item_btn1_tv.setVisibility(View.INVISIBLE);
				opvh.item_btn2_tv.setVisibility(View.INVISIBLE);
				opvh.item_btn3_tv.setVisibility(View.INVISIBLE);
				opvh.item_btn4_tv.setVisibility(View.VISIBLE);
				
				opvh.item_btn4_tv.setBackgroundResource(R.color.main_bg);
				opvh.item_btn4_tv.setText("去评价");
			}else{
				opvh.item_btn1_tv.setVisibility(View.VISIBLE);
				opvh.item_btn2_tv.setVisibility(View.INVISIBLE);
				opvh.item_btn3_tv.setVisibility(View.VISIBLE);
				opvh.item_btn4_tv.setVisibility(View.VISIBLE);
				
				opvh.item_btn1_tv.setBackgroundResource(R.color.main_bg);
				opvh.item_btn1_tv.setText("申请售后");
				
				opvh.item_btn3_tv.setBackgroundResource(R.color.main_bg);
				opvh.item_btn3_tv.setText("删除");
				opvh.item_btn4_tv.setBackgroundResource(R.color.text_font_gray);
				opvh.item_btn4_tv.setText("已评价");
			}
			
			break;
		case 6:
			opvh.item_btn1_tv.setVisibility(View.INVISIBLE);
			opvh.item_btn2_tv.setVisibility(View.INVISIBLE);
			opvh.item_btn3_tv.setVisibility(View.INVISIBLE);
			opvh.item_btn4_tv.setVisibility(View.VISIBLE);
			opvh.item_btn4_tv.setBackgroundResource(R.color.main_bg);
			opvh.item_btn4_tv.setText("删除");
			break;
			
		case 7:
			opvh.item_btn1_tv.setVisibility(View.INVISIBLE);
			opvh.item_btn2_tv.setVisibility(View.INVISIBLE);
			opvh.item_btn3_tv.setVisibility(View.INVISIBLE);
			opvh.item_btn4_tv.setVisibility(View.VISIBLE);
			opvh.item_btn4_tv.setBackgroundResource(R.color.main_bg);
			opvh.item_btn4_tv.setText("取消订单");
			break;
		
		default:
			break;
		}
		
				//退款
			if(!refund_status.isEmpty()){
				// This check runs after the switch, so a refund status overrides the buttons the
				// switch chose. 申请退款 (refund requested) hides buttons 1, 3 and 4 and shows the
				// refund text in grey on button 2; GONE also frees button 1's space. 拒绝退款 (refund
				// refused) only hides button 1, and any other non-empty value leaves the switch's
				// layout unchanged.
				if("申请退款".equals(refund_status)){
					opvh.item_btn1_tv.setVisibility(View.GONE);
					opvh.item_btn2_tv.setVisibility(View.VISIBLE);
					opvh.item_btn4_tv.setVisibility(View.INVISIBLE);
					opvh.item_btn3_tv.setVisibility(View.INVISIBLE);
					opvh.item_btn2_tv.setText(listData.get(position).getRefund_status());
					opvh.item_btn2_tv.setBackgroundResource(R.color.text_font_gray);
				}else if("拒绝退款".equals(refund_status)){
					opvh.item_btn1_tv.setVisibility(View.INVISIBLE);
				}
			}
			
		
		// Listeners are replaced on every bind, so a recycled row reports the status and position
		// of the order it now shows. Each button passes its own number from 1 to 4, so one
		// listener can tell which was tapped. Taps are ignored while no listener is set.
		opvh.item_btn1_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mItemClickListener !=null) {
					mItemClickListener.onItemMulViewClick(status, 1,position);
				}
			}
		});
		
		opvh.item_btn2_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mItemClickListener !=null) {
					mItemClickListener.onItemMulViewClick(status, 2,position);
				}
			}
		});
		opvh.item_btn3_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mItemClickListener !=null) {
					mItemClickListener.onItemMulViewClick(status, 3,position);
				}
			}
		});
		opvh.item_btn4_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mItemClickListener !=null) {
					mItemClickListener.onItemMulViewClick(status, 4,position);
				}
			}
		});
		
		opvh.order_status_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the detail screen for this row's order and passes the order id as a string
				// under CONFIG_INTENT_ORDER_CODE.
				Intent intent = new Intent(mContext,DriverOrderDetailActivity.class);
				intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE,listData.get(position).getId()+"");
				mContext.startActivity(intent);
				
			}
		});
		
		
		
		return convertView;
	}
	/**
	 * Holds one row's child views after the first lookup and is stored as that row's tag.
	 */
	public static class ViewHolder {
		public TextView item_btn1_tv, item_btn2_tv, item_btn3_tv, item_btn4_tv;
		public TextView item_shop_name_tv, item_start_address_tv,item_end_address_tv, item_type_tv;
		public TextView order_status_tv,item_order_goods_number_tv,item_order_goods_price_tv;
		public ListView item_order_forbidlv;
		public LinearLayout item_order_forbid_linear;
		public RelativeLayout order_status_rl;
	}
	
	private int getStatus(String status) {
		//状态在statusList中的下标，找不到时为0
		int tempstatus=0;
		
		// The status list holds no null entries, so a null status is never found and also yields
		// 0.
		if (statusList.contains(status)) {
			tempstatus= statusList.indexOf(status);
		}else {
			tempstatus=0;
		}
		
		
		return tempstatus;
		
	}
	
}
