/*
 * Lists the goods of one order as rows, each with a picture, a title, a quantity and a review
 * button. getView loads the picture through the image loader with a placeholder and writes the
 * count as "x" plus the number. It styles the button from the item's status: 未评价 (not reviewed)
 * gives an active 去评价 button, and anything else gives a grey 已评价. Tapping the button of an
 * unreviewed item opens the review screen with that item's goods id and the order id passed to the
 * constructor, while a reviewed item only shows a toast. addAll and clearAll change the held list
 * and refresh the rows.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.activity.my_order.OrderEvaActivity;
import com.jalvevex.take_out_food_win.bean.OrderAllSingleBean;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.List;

public class OrderDriverSingleLvAdapter extends BaseAdapter {

	private int curposition=0;
	/**
	 * The order id given to the constructor, sent as a string in every review intent built by this
	 * adapter.
	 */
	private int orderId=0;
	private LayoutInflater layoutInflater;
	private Context mContext;
	private List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> listData;
	private ItemMultClickListener mItemClickListener;
	/**
	 * A single field shared by all rows and overwritten on each bind, so it holds only the status
	 * of the row bound last.
	 */
	private String mStatus;
	private String createTime;
	boolean isReview;
	
	public OrderDriverSingleLvAdapter(Context mContext, List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> list, int order_id, boolean isReview, String createTime) {
		layoutInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.orderId=order_id;
		
		// The caller's list is stored by reference, so addAll and clearAll change it as well.
		this.listData=list;
		this.isReview=isReview;
		this.createTime=createTime;
	}

	// 添加数据
	public void addAll(List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> list) {
		this.listData.addAll(list);
		notifyDataSetChanged();
		}
	
	public void setItemClickListener(ItemMultClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}
	
	public void clearAll() {
		this.listData.clear();
		notifyDataSetChanged();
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
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
	
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Child views are looked up only when a row is first inflated. A recycled row takes
			// them from its tag.
			convertView = layoutInflater.inflate(R.layout.activity_order_driver_item, null);
			viewHolder.item_goods_pic_iv = (ImageView) convertView.findViewById(R.id.item_goods_pic_iv);
			viewHolder.item_goods_name_tv = (TextView) convertView.findViewById(R.id.item_goods_name_tv);
			viewHolder.item_goods_lable_tv = (TextView) convertView.findViewById(R.id.item_goods_lable_tv);
			viewHolder.item_goods_price_tv = (TextView) convertView.findViewById(R.id.item_goods_price_tv);
			viewHolder.item_review_tv = (TextView) convertView.findViewById(R.id.item_review_tv);
			convertView.setTag(viewHolder);
			
		} else{
			viewHolder =(ViewHolder) convertView.getTag();
		}
		//图片加载
		String imageUri=listData.get(position).getImg();
		// A null or empty image address becomes "". The options below show the icon_defualt_null
		// placeholder for an empty address, and the same placeholder while loading and when
		// loading fails.
		String imgUri = TextUtils.isEmpty(imageUri) ? "" : imageUri;
		// resetViewBeforeLoading clears the previous picture before the new one loads. The image
		// is cached in memory and on disc, and its corners are rounded with a radius of 10.
		DisplayImageOptions conf = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null)
				.showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null)
				.cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
				.displayer(new RoundedBitmapDisplayer(10)).build();
		// The picture is bound on every bind, so a recycled row shows its own item.
		ImageLoader.getInstance().displayImage(imgUri, viewHolder.item_goods_pic_iv, conf);
		viewHolder.item_goods_name_tv.setText(listData.get(position).getTitle());
		// A count of 3 shows as x3.
		viewHolder.item_goods_lable_tv.setText("x" + listData.get(position).getCount());
		
		
		mStatus = listData.get(position).getStatus();
		// equals is called on the literal, so a null status takes the 已评价 branch instead of
		// failing.
		if("未评价".equals(mStatus)){
			viewHolder.item_review_tv.setText("去评价");
			viewHolder.item_review_tv.setTextColor(mContext.getResources().getColor(R.color.top_bar_bg));
			viewHolder.item_review_tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_blue_solid_empty));
			
		}else{
			viewHolder.item_review_tv.setText("已评价");
			viewHolder.item_review_tv.setTextColor(mContext.getResources().getColor(R.color.divider_line_color));
			viewHolder.item_review_tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_empty_solid_gray_angle));
			
		}
		viewHolder.item_review_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The tap re-reads this row's status instead of mStatus, which may hold another
				// row's value by the time of the tap. Both ids are sent as strings.
				if ("未评价".equals(listData.get(position).getStatus())) {
					Intent intent=new Intent(mContext, OrderEvaActivity.class);
					intent.putExtra(Constant.CONFIG_INTENT_GOODS_ID,listData.get(position).getGoods_id()+"");
					intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID,orderId+"");
					mContext.startActivity(intent);
				}else {
					ToastUtil.DisplayToast(mContext, "亲,订单已评价");
				}
				
			}
		});
		
		
		
		return convertView;
	}

	public class ViewHolder {
		 public ImageView item_goods_pic_iv;
		 public TextView item_goods_name_tv,item_goods_lable_tv;
		 public TextView item_goods_price_tv;
		 public TextView item_review_tv;
	}
	
}
