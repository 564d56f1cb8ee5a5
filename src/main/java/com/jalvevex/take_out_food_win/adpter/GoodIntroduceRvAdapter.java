/*
 * Keeps an ordered list of StepBean rows, each shown as one picture with a delete icon. Callers
 * change the rows through insert, remove, addAll, clearAll, updata and updataPic. Each of these
 * edits the list and then notifies the RecyclerView so the rows redraw. The list passed to the
 * constructor is the same object the adapter edits and getStepBean returns, so the caller sees
 * every change. Taps on a picture or its delete icon reach the listener as sub-view 0 or 1,
 * together with the row position.
 */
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

/*
 * 发布功能
 */
public class GoodIntroduceRvAdapter extends RecyclerView.Adapter<GoodIntroduceRvAdapter.MViewHolder> {
    private List<StepBean> listData;
    /**
     * Optional; while it is null, taps on pictures and delete icons do nothing.
     */
    private ItemMultClickListener mItemClickListener;
    private Context mContext;
    /**
     * True after addAll (remote URLs), false after insert or updata (local file paths). Binding
     * does not read it: each row loads its own url if it has one, else its local path.
     */
    private Boolean isModify = false;

    public GoodIntroduceRvAdapter(Context mContext, List<StepBean> list) {
        this.mContext = mContext;
        this.listData = list;
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * The item is always appended to the end of the list; postion is used only to tell
     * RecyclerView where to animate the new row.
     */
    public void insert(StepBean item, int postion) {
        isModify = false;
        listData.add(item);
        // 有动画效果
        notifyItemInserted(postion);
    }

    /**
     * postion must be 0 to size-1 or List.remove throws. Removing the last row also runs clearAll
     * on the now empty list before the full refresh.
     */
    public void remove(int postion) {
        listData.remove(postion);
        if (listData.size() == 0) {
            clearAll();
        }

        notifyDataSetChanged();
    }

    /**
     * Appends rows that carry remote URLs; rows added through insert or updata keep loading their
     * local paths.
     */
    public void addAll(List<StepBean> list) {
        isModify = true;
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        // The size is taken before clear so the removal notice covers every row that existed, e.g.
        // 3 rows give range (0, 3).
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * 更新图片和描述
     * 方法
     */
    public void updata(StepBean item, int postion) {
        isModify = false;
        // Replaces in place; postion must be an existing index or set throws, so this cannot add a
        // row.
        listData.set(postion, item);
        notifyItemChanged(postion);
    }

    /**
     * 只更新图片
     */
    public void updataPic(StepBean item, int postion, Boolean isRed) {
        // Same replace and notify as updata, but isRed is not read and isModify keeps its value.
        listData.set(postion, item);
        notifyItemChanged(postion);
    }

    public List<StepBean> getStepBean() {
        return listData;
    }

    public StepBean getCurBean(int postion) {
        return listData.get(postion);
    }

    @Override
    public GoodIntroduceRvAdapter.MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_release_banner_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodIntroduceRvAdapter.MViewHolder holder, final int position) {
        // A row with a url (from addAll) loads it stretched to the view; any other row loads
        // getPic as a file path with CENTER_CROP.
        if (!TextUtils.isEmpty(listData.get(position).getUrl())) {
            holder.m_picIv.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().displayImage(listData.get(position).getUrl(), holder.m_picIv, ImageLoaderUtil.mEmptyIconLoaderOptions);
        } else {
            holder.m_picIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // An empty local path loads nothing and shows the layout's placeholder again.
            if (!TextUtils.isEmpty(listData.get(position).getPic())) {
                ImageLoader.getInstance().displayImage("file://" + listData.get(position).getPic(), holder.m_picIv);
            } else {
                // Cancelling first keeps an earlier load started for this recycled view from
                // replacing the placeholder later.
                ImageLoader.getInstance().cancelDisplayTask(holder.m_picIv);
                holder.m_picIv.setImageResource(R.drawable.icon_defualt_null);
            }
        }

        // Both listeners capture the position at bind time.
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
