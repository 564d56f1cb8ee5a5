/*
 * Generic holder for adapters that inflates a row layout once and tags the row with itself. Its
 * chainable setters look up a child view by id and fill it with text, a rating, a drawable or an
 * image loaded from a URL.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.take_out_food_win.util.ImageLoaderUtil;

public class ViewHolder {

	private SparseArray<View> mViews;
	private View mConvertView;
	private int mPosition;

	public ViewHolder(Context context, ViewGroup parent, int resId,
					   int position) {
		this.mPosition = position;
		this.mViews = new SparseArray<View>();
		// Inflates against parent with attachToRoot false, so the layout params apply but the
		// adapter stays in charge of adding the row.
		mConvertView = LayoutInflater.from(context).inflate(resId, parent,
				false);
		mConvertView.setTag(this);
	}

	/**
	 * For a reused row the tagged holder is returned unchanged, so its stored position is the one
	 * from when the row was inflated.
	 */
	public static ViewHolder getHolder(View convertView, Context context,
									   ViewGroup parent, int resId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, resId, position);
		} else {
			return (ViewHolder) convertView.getTag();
		}
	}

	/**
	 * 通过id获得对应的view
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		// Looks up the view on every call; the cast to T fails with ClassCastException at the
		// caller if the id names a different view type.
		View view = mConvertView.findViewById(viewId);
		if (view == null)
			mViews.put(viewId, view);
		return (T) view;
	}
	
	/**
	 * 通过id获得对应的viewGroup
	 */
	@SuppressWarnings("unchecked")
	public <T extends ViewGroup> T getGroup(int viewId) {
		ViewGroup group = (ViewGroup) mConvertView.findViewById(viewId);
		if(group == null)
			mViews.put(viewId, group);
		return (T) group;	
	}

	public ViewHolder setText(int viewId, String text) {
		TextView tv = this.getView(viewId);
		tv.setText(text);
		return this;
	}
	
	public ViewHolder setRating(int viewId, float rating) {
		RatingBar ratingBar = this.getView(viewId);
		ratingBar.setRating(rating);
		return this;
	}

	public ViewHolder setImageResource(int viewId, int resId) {
		ImageView img = this.getView(viewId);
		img.setImageResource(resId);
		return this;
	}

	public ViewHolder setImageResource(String url, int viewId) {
		ImageView img = this.getView(viewId);
		// Loading goes through Universal Image Loader using the shared mHallIconLoaderOptions.
		ImageLoader.getInstance().displayImage(url, img,
				ImageLoaderUtil.mHallIconLoaderOptions);
		return this;
	}

	public int getPosition() {
		return mPosition;
	}

	public View getConvertView() {
		return mConvertView;
	}

}
