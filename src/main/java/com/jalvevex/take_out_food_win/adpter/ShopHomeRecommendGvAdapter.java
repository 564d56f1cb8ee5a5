/*
 * Shows the shop's recommended goods as RecyclerView rows with an image, title and price, and
 * passes taps on a row's index_lable1 layout to an optional listener. The constructor keeps the
 * caller's list by reference. addAll and clearAll mutate that list and refresh everything.
 * onCreateViewHolder inflates item_shop_home_purchasing, the same row layout the hot-selling
 * adapter uses, so MViewHolder's view ids must exist in that layout.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.ShopInfoDetailBean;

import java.util.List;

public class ShopHomeRecommendGvAdapter extends RecyclerView.Adapter<ShopHomeRecommendGvAdapter.MViewHolder> {
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * The caller's own list, used without null checks by every method.
     */
    private List<ShopInfoDetailBean.DataBean.RecommendGoodsBean> listData;

    /**
     * May be null; the bound click handler checks before calling it.
     */
    private ItemMultClickListener mItemClickListener;
    private int mEvaluate_flag = 0;

    /**
     * Appends to the shared list, then redraws all rows.
     */
    public void addAll(List<ShopInfoDetailBean.DataBean.RecommendGoodsBean> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    // 设置点击监听器
    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Clears the caller's list as well, since both refer to the same object.
     */
    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }


    public ShopHomeRecommendGvAdapter(Context context, List<ShopInfoDetailBean.DataBean.RecommendGoodsBean> list, int evaluate_flag) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        listData = list;
        mEvaluate_flag = evaluate_flag;
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor makes this throw.
        return listData.size();
    }

    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0. setHasStableIds is not called here, so RecyclerView does not
        // rely on these ids.
        return 0;
    }


    public int getCount() {
        return listData.size();
    }

    /**
     * 具体赋值
     */
    public class MViewHolder extends RecyclerView.ViewHolder {

        public ImageView product_img;//商品图片
        public TextView product_info_tv;//商品描述
        public TextView product_price_tv;//商品金额，
        public LinearLayout index_lable1;


        public MViewHolder(View itemView) {
            super(itemView);
            product_img = (ImageView) itemView.findViewById(R.id.product_img);
            product_info_tv = (TextView) itemView.findViewById(R.id.product_info_tv);
            product_price_tv = (TextView) itemView.findViewById(R.id.product_price_tv);
            index_lable1 = (LinearLayout) itemView.findViewById(R.id.index_lable1);
        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the hot-selling adapter, inflated with attachToRoot false so
        // RecyclerView attaches it.
        return new ShopHomeRecommendGvAdapter.MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_home_purchasing, parent, false));
    }

    @Override
    public void onBindViewHolder(final ShopHomeRecommendGvAdapter.MViewHolder mViewHolder, final int position) {
        // A null or empty URL becomes "", which makes the image loader show the empty-URI
        // drawable.
        String headUrl = listData.get(position).getImg();
        if (TextUtils.isEmpty(headUrl)) {
            headUrl = "";
        }
        // The same placeholder covers loading, empty and failed images. resetViewBeforeLoading
        // wipes a reused row's previous picture before the new load starts.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0))
                .build();
        ImageLoader.getInstance().displayImage(headUrl, mViewHolder.product_img, options);
        mViewHolder.product_info_tv.setText(listData.get(position).getTitle());
        // The yuan sign is prefixed to the price, so 15 shows as "¥15".
        mViewHolder.product_price_tv.setText("¥" + listData.get(position).getPrice());
        // Set on every bind, replacing any earlier listener. The click reports the position
        // captured when the row was bound, with the title TextView as the view.
        mViewHolder.index_lable1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(mViewHolder.product_info_tv, position);
            }
        });
    }
}
