/*
 * Turns a list of seller goods into RecyclerView rows that show an image, title, price and rating,
 * and passes row taps to an optional listener. The constructor keeps the caller's list by
 * reference. Every mutator (insert, remove, addAll, clearAll, updata, updataPic) changes that same
 * list and then sends the matching RecyclerView notification. onCreateViewHolder inflates a row
 * and MViewHolder finds its child views once. onBindViewHolder then fills those views for each
 * position.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.SellerGoodsListBean;

import java.util.List;

/**
 * 商品品类列表适配器
 */
public class ShopGoodsCategoryListAdapter extends RecyclerView.Adapter<ShopGoodsCategoryListAdapter.MViewHolder> {

    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * This is the same list object the caller passed in, so edits made here are visible to the
     * caller. It must not be null, because getItemCount and every mutator use it directly.
     */
    private List<SellerGoodsListBean.DataBean.DatasBean> listData;

    private ItemMultClickListener mItemClickListener;

    // 设置点击监听器
    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        // May stay null; the row click handler checks for null before calling it.
        this.mItemClickListener = mItemClickListener;
    }

    public ShopGoodsCategoryListAdapter(Context context, List<SellerGoodsListBean.DataBean.DatasBean> list) {
        this.mContext = context;
        this.listData = list;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void insert(final SellerGoodsListBean.DataBean.DatasBean bean, int position) {
        // Position must be between 0 and the current size; passing the size appends at the end.
        // Only the new row is announced, so rows already bound after it are not rebound.
        listData.add(position, bean);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        // Removes by index, so an index outside the list throws.
        listData.remove(position);
        // After the last item goes, clearAll finds size 0 and announces an empty range. The full
        // refresh below is what updates the view in every case.
        if (listData.size() == 0) {
            this.clearAll();
        }
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return listData.get(position);
    }

    public void addAll(List<SellerGoodsListBean.DataBean.DatasBean> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public int getCount() {
        return listData.size();
    }

    public void clearAll() {
        // The size is read before clearing so the removal covers every old row; for example, 5
        // rows gives notifyItemRangeRemoved(0, 5).
        final int oldSize = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, oldSize);
    }

    public void updata(SellerGoodsListBean.DataBean.DatasBean newData, int postion) {
        // Replaces in place, so the size does not change and only this one row is rebound.
        listData.set(postion, newData);
        notifyItemChanged(postion);
    }

    public void updataPic(SellerGoodsListBean.DataBean.DatasBean newData, int postion, Boolean isFileNew) {
        // Does the same as updata: replaces the item at the position and rebinds that row only.
        listData.set(postion, newData);
        notifyItemChanged(postion);
    }

    /**
     * Returns the live list itself. Changes made through it show on screen only after the caller
     * sends a notify call.
     */
    public List<SellerGoodsListBean.DataBean.DatasBean> getStepBean() {
        return listData;
    }

    public SellerGoodsListBean.DataBean.DatasBean getCurBean(int postion) {
        return listData.get(postion);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so its layout params
        // come from the RecyclerView while RecyclerView does the attaching itself.
        return new ShopGoodsCategoryListAdapter.MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_new_product, parent, false));
    }

    /**
     * 具体赋值
     */
    public class MViewHolder extends RecyclerView.ViewHolder {

        public ImageView product_img;//商品图片
        public TextView product_info_tv;//商品描述
        public TextView product_price_tv;//商品金额
        public RatingBar item_ratingbar;//评分
        public TextView item_ratingbar_tv;
        public LinearLayout item_bill_rl;

        public MViewHolder(View itemView) {
            super(itemView);
            // Child views are looked up once per holder, so binding a recycled row does not search
            // the view tree again.
            product_img = (ImageView) itemView.findViewById(R.id.product_img);
            product_info_tv = (TextView) itemView.findViewById(R.id.product_info_tv);
            product_price_tv = (TextView) itemView.findViewById(R.id.product_price_tv);
            item_ratingbar = (RatingBar) itemView.findViewById(R.id.item_ratingbar);
            item_ratingbar_tv = (TextView) itemView.findViewById(R.id.item_ratingbar_tv);
            item_bill_rl = (LinearLayout) itemView.findViewById(R.id.item_bill_rl);
        }
    }

    @Override
    public void onBindViewHolder(final MViewHolder mViewHolder, final int position) {
        // A null or empty image URL becomes "", which the image loader treats as an empty URI and
        // answers with the default drawable.
        String headUrl = listData.get(position).getImg();
        if (TextUtils.isEmpty(headUrl)) {
            headUrl = "";
        }
        // The same placeholder serves loading, an empty URI and failure. resetViewBeforeLoading
        // clears a recycled row's old picture while the new one loads. RoundedBitmapDisplayer(0)
        // uses a corner radius of 0.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0))
                .build();
        ImageLoader.getInstance().displayImage(headUrl, mViewHolder.product_img, options);
        mViewHolder.product_info_tv.setText(listData.get(position).getTitle());
        // The price is joined after the yuan sign, so a price of 12.5 shows as "¥12.5".
        mViewHolder.product_price_tv.setText("¥" + listData.get(position).getPrice());
        // The mark is turned into text and parsed as a float, so a mark of 4 becomes "4" and then
        // 4.0f. A mark that is not numeric makes parseFloat throw NumberFormatException.
        mViewHolder.item_ratingbar.setRating(Float.parseFloat("" + listData.get(position).getMark()));
        mViewHolder.item_ratingbar_tv.setText(listData.get(position).getMark() + "");
        // A new listener replaces the previous one on every bind. The position it reports is the
        // one captured at bind time.
        mViewHolder.item_bill_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the title TextView as the clicked view, not the layout that received the
                // tap.
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(mViewHolder.product_info_tv, position);
            }
        });
    }
    /**
     * 暂时用的不到
     * */
    private void setPicParams(View view, boolean isLast) {
        // Both sizes wrap content; only the last item gets a right margin, the horizontal_spacing
        // dimension cut down to whole pixels.
        LinearLayout.LayoutParams shopPicLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        if (isLast) {
            shopPicLP.rightMargin = (int) mContext.getResources().getDimension(R.dimen.horizontal_spacing);
        }
        view.setLayoutParams(shopPicLP);
    }

}
