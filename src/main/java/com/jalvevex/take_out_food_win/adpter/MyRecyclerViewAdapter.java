/*
 * Feeds a RecyclerView with one row per element of datas, each row labelled with its position.
 * Each row also gets a height chosen at random once, in the constructor.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevex.take_out_food_win.R;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerViewAdapter
													extends
														RecyclerView.Adapter<MyViewHolder> {
	private List<Integer>	 datas;
	private Context			 context;
	private List<Integer>	lists;

	public MyRecyclerViewAdapter(Context context, List<Integer> datas) {
		this.datas = datas;
		this.context = context;

		/**
		 * 由于RecyclerView默认没有像ListView那样自带分割线，所以在这采用的是随机生成item高度来区分每个item。
		 */
		getRandomHeights(this.datas);
	}

	/**
	 * Heights exist only for the size datas had at construction, so every bound position must be
	 * below that count; the int cast truncates, giving 200 to 599, e.g. Math.random() of 0.5 gives
	 * 400.
	 */
	private void getRandomHeights(List<Integer> datas) {
		lists = new ArrayList<>();

		for (int i = 0; i < datas.size(); i++) {
			/**
			 * 随机生成200到600之间的高度
			 */
			lists.add((int) (200 + Math.random() * 400));
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(context).inflate(R.layout.layout_item, parent, false);
		MyViewHolder holder = new MyViewHolder(view);

		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {

		/** 手动设置item的高度 **/

		ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
		// The stored height is reused on every rebind, so a row keeps the same height when it
		// scrolls back into view.
		lp.height = lists.get(position);
		holder.itemView.setLayoutParams(lp);

		holder.mTextView.setText(position + "");
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}
}
