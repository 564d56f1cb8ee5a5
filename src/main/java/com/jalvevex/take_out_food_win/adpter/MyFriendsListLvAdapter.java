/*
 * Binds a list of CompanyNewsBean entries into ListView rows that each show a rounded image and a
 * title. The constructor keeps the caller's list itself, so addAll and clearAll change that list
 * and then ask the ListView to redraw. getView reuses recycled rows through a ViewHolder stored in
 * the row's tag. It loads each image with Universal Image Loader and forwards row clicks, with
 * their position, to an optional ItemMultClickListener.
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
import com.jalvevex.take_out_food_win.bean.CompanyNewsBean;

import java.util.List;

public class MyFriendsListLvAdapter extends BaseAdapter {

	private Context					 mContext;
	private LayoutInflater			 layoutInflater;

	/**
	 * Held by reference, not copied; getItem and getView index into it by position.
	 */
	private List<CompanyNewsBean.DataEntity.DatasEntity> listData;
	private ItemMultClickListener	 mItemClickListener;


	public MyFriendsListLvAdapter(Context mContext, List<CompanyNewsBean.DataEntity.DatasEntity> listData) {
		layoutInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.listData = listData;
	}

	public void addAll(List<CompanyNewsBean.DataEntity.DatasEntity> list) {
		listData.addAll(list);
		notifyDataSetChanged();
	}
	public void setItemClickListener(ItemMultClickListener listener) {
		mItemClickListener =  listener;
	}
	public void clearAll() {
		listData.clear();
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

	/**
	 * Caches the row's child views so a recycled row skips findViewById; it travels with the row
	 * through setTag and getTag.
	 */
	public class ViewHolder {
		public ImageView news_img;
		public TextView	 news_title;
		public TextView	 content;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			view = layoutInflater.inflate(R.layout.item_my_friends_lv, null);
			holder.news_img = (ImageView) view.findViewById(R.id.news_img);
			holder.news_title = (TextView) view.findViewById(R.id.news_title);
			holder.content = (TextView) view.findViewById(R.id.content);
			view.setTag(holder);
		} else {
			// A recycled row already carries the holder attached in the inflate branch.
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		String  path = "";
		// A null or empty image leaves path empty, so the empty-URI placeholder set below is shown
		// instead of a loaded picture.
		if(!TextUtils.isEmpty(listData.get(position).getImg())){
			path = listData.get(position).getImg();
		}

		// resetViewBeforeLoading clears a recycled row's old picture before the new load, and
		// RoundedBitmapDisplayer(10) rounds the corners with a 10-pixel radius.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_defualt_null)
				.showImageForEmptyUri(R.drawable.icon_defualt_null)
				.showImageOnFail(R.drawable.icon_defualt_null)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(true)
				.displayer(new RoundedBitmapDisplayer(10)).build();

		ImageLoader.getInstance().displayImage(path, holder.news_img,options);

		holder.news_title.setText(listData.get(position).getTitle());


		// Set again on every bind because a recycled row must report its current position, not the
		// one it was first built for.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(holder.news_title, position);
				}
			}
		});


		return view;
	}
}
