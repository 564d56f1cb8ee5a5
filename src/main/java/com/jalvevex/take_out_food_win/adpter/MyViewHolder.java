/*
 * A RecyclerView holder that finds the id_num TextView once, when the item view is created, so
 * that binding code can set its text without searching the view again.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;

public class MyViewHolder extends RecyclerView.ViewHolder {
	TextView mTextView;

	public MyViewHolder(View view) {
		super(view);
		mTextView = (TextView) view.findViewById(R.id.id_num);
	}
}
