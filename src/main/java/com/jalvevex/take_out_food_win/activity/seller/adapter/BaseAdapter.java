/*
 * Generic RecyclerView adapter in which every row inflates the same layout into a BaseViewHolder.
 * A caller-supplied convert fills each row from the item at that position. The adapter keeps no
 * row state of its own.
 */
package com.jalvevex.take_out_food_win.activity.seller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用 RecyclerView 适配器: 每行用同一个布局, 数据由 listener 的 convert 填充
 */
public class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private List<T> mData;
    private int mLayoutId;
    private BaseAdapterListener<T> mListener;

    /**
     * 列表按引用保存, 调用方改动后调用 notifyDataSetChanged 等刷新
     */
    public BaseAdapter(List<T> data, int layoutId, BaseAdapterListener<T> listener) {
        mData = data;
        mLayoutId = layoutId;
        mListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With a null listener, rows are inflated but left unfilled.
        if (mListener != null) {
            mListener.convert(holder, mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return mData != null ? mData.size() : 0;
    }

    public interface BaseAdapterListener<T> {
        void convert(BaseViewHolder holder, T item);
    }
}
