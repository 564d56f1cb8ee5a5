package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.StepBean;
import com.jalvevex.take_out_food_win.util.ImageLoaderUtil;

import java.util.List;

/**
 * 门店/商品轮播图列表: 每行一张图和删除键。点图为 onItemSubViewClick(0, 位置) 换图,点删除为 (1, 位置)。
 * isModify 为 true 时 (修改已有资料) 图片来自服务器 url,否则来自本地选择的路径。
 */
public class GoodBannerRvAdapter extends RecyclerView.Adapter<GoodBannerRvAdapter.MViewHolder> {
    private List<StepBean> listData;
    private ItemMultClickListener mItemClickListener;
    private Context mContext;
    private boolean isModify;

    public GoodBannerRvAdapter(Context mContext, List<StepBean> list, boolean isModify) {
        this.mContext = mContext;
        this.listData = list;
        this.isModify = isModify;
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void insert(StepBean item, int postion) {
        listData.add(item);
        notifyItemInserted(postion);
    }

    public void remove(int postion) {
        listData.remove(postion);
        notifyDataSetChanged();
    }

    public void addAll(List<StepBean> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void updata(StepBean item, int postion) {
        isModify = false;
        listData.set(postion, item);
        notifyItemChanged(postion);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_release_banner_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, final int position) {
        StepBean item = listData.get(position);
        if (isModify && !TextUtils.isEmpty(item.getUrl())) {
            ImageLoader.getInstance().displayImage(item.getUrl(), holder.m_picIv, ImageLoaderUtil.mEmptyIconLoaderOptions);
        } else if (!TextUtils.isEmpty(item.getPic())) {
            ImageLoader.getInstance().displayImage("file://" + item.getPic(), holder.m_picIv);
        } else {
            holder.m_picIv.setImageResource(R.drawable.icon_defualt_null);
        }
        holder.m_picIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(0, position);
                }
            }
        });
        holder.m_delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(1, position);
                }
            }
        });
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        public ImageView m_picIv;
        public ImageView m_delIv;

        public MViewHolder(View itemView) {
            super(itemView);
            m_picIv = (ImageView) itemView.findViewById(R.id.item_date_ll);
            m_delIv = (ImageView) itemView.findViewById(R.id.item_del_iv);
        }
    }
}
