/*
 * Lists the cart items being confirmed in an order, each row showing picture, title, quantity,
 * price and attributes. Alongside the items it keeps remarkList, which holds one remark string per
 * item at the same position. Callers read and fill the remarks through getRemarkList. The
 * constructor seeds an empty remark per item, and addAll keeps the two lists the same length.
 * getView reuses rows through a ViewHolder tag and loads pictures with Universal Image Loader.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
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
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.ShopCartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单确认 lv列表 adapter
 *
 */
public class OrderConfirmLvAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater layoutInflater;

	private boolean         mIsFromCashBackGoodsDetail;
	private List<ShopCartBean.DataEntity.DatasEntity> listData;
	/**
	 * Kept at one entry per item of listData by initRemark and addAll.
	 */
	private List<String>    remarkList = new ArrayList<>();
	private ItemMultClickListener mItemClickListener;


	public OrderConfirmLvAdapter(Context mContext, List<ShopCartBean.DataEntity.DatasEntity> listData) {
		layoutInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.listData = listData;
		initRemark(this.listData);
	}


	/**
	 * Appending keeps the remarks entered before and adds an empty one per new item.
	 */
	public void addAll(List<ShopCartBean.DataEntity.DatasEntity> list, boolean IsFromCashBackGoodsDetail) {
		// Trims leftover remarks first, e.g. after clearAll empties listData but not remarkList: 3
		// stale remarks with 0 items drop to 0, then 2 new items pad them to two empty strings.
		// With 2 items and remarks a and b, adding 1 item gives a, b and one empty string.
		while (remarkList.size() > listData.size()) {
			remarkList.remove(remarkList.size() - 1);
		}
		listData.addAll(list);
		while (remarkList.size() < listData.size()) {
			remarkList.add("");
		}
		this.mIsFromCashBackGoodsDetail = IsFromCashBackGoodsDetail;
		notifyDataSetChanged();
	}

	public void setItemClickListener(ItemMultClickListener listener) {
		mItemClickListener = listener;
	}

	/**
	 * Leaves remarkList as it is; the next addAll trims it to match.
	 */
	public void clearAll() {
		listData.clear();
		notifyDataSetChanged();
	}

	private void initRemark(List<ShopCartBean.DataEntity.DatasEntity> mList) {
		remarkList.clear();
		for (int i=0; i<mList.size();i++) {
			remarkList.add("");
		}
	}

	/**
	 * Returns the live list, so a remark written at position i belongs to item i.
	 */
	public List<String> getRemarkList() {
		return remarkList;
	}

	@Override
	public int getCount() {
		return listData != null ? listData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}
	public ShopCartBean.DataEntity.DatasEntity getCurBean(int pos) {
		return listData.get(pos);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	public class ViewHolder {
		public ImageView item_goods_iv;   //商品图标
		public TextView order_number_tv; //数量
		public TextView order_name_tv;  //商品名
		public TextView order_price_tv;
		public TextView item_speces_tv;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			view = layoutInflater.inflate(R.layout.item_order_confirm_goods_lv, null);
			holder.item_goods_iv = (ImageView) view.findViewById(R.id.item_goods_iv);
			holder.order_name_tv = (TextView) view.findViewById(R.id.item_name_tv);
			holder.order_number_tv = (TextView) view.findViewById(R.id.item_count_tv);
			holder.order_price_tv= (TextView) view.findViewById(R.id.item_price_tv);
			holder.item_speces_tv= (TextView) view.findViewById(R.id.item_speces_tv);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		String path = listData.get(position).getImg();
		// A null or empty picture path becomes empty, so the empty-URI placeholder is displayed.
		String goodsIconPath =TextUtils.isEmpty(path)?"":path;
		// RoundedBitmapDisplayer(0) keeps square corners, and resetViewBeforeLoading clears the
		// picture left by a recycled row.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_defualt_null)
				.showImageForEmptyUri(R.drawable.icon_defualt_null)
				.showImageOnFail(R.drawable.icon_defualt_null)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();
		ImageLoader.getInstance().displayImage(
				goodsIconPath,
				holder.item_goods_iv, options);

		holder.order_name_tv.setText(listData.get(position).getTitle());
		// Quantity and price get fixed prefixes, so a count of 3 shows "x3".
		holder.order_number_tv.setText("x"+listData.get(position).getCount());
		holder.order_price_tv.setText("¥"+listData.get(position).getPrice());
		holder.item_speces_tv.setText(listData.get(position).getAttrs());

		return view;
	}
}
