/*
 * Shows the shop home's hot-selling goods as RecyclerView rows with an image, title and price, and
 * passes taps on each row's index_lable1 layout to an optional listener. The constructor keeps the
 * caller's list by reference. addAll and clearAll change that list and then refresh the whole
 * view. onCreateViewHolder inflates item_shop_home_purchasing, MViewHolder finds the views once,
 * and onBindViewHolder fills them per position.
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

/**
 * 首页热销商品适配器
 */
public class ShopHomePurchasingGvAdapter extends RecyclerView.Adapter<ShopHomePurchasingGvAdapter.MViewHolder> {

    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * The caller's own list, read directly by every method, so it must not be null.
     */
    private List<ShopInfoDetailBean.DataBean.HomeGoodsBean.DatasBean> listData;

    /**
     * May be null; clicks are dropped until a listener is set.
     */
    private ItemMultClickListener mItemClickListener;
    private int mEvaluate_flag = 0;

    public ShopHomePurchasingGvAdapter(Context context, List<ShopInfoDetailBean.DataBean.HomeGoodsBean.DatasBean> list, int evaluate_flag) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        listData = list;
        mEvaluate_flag = evaluate_flag;
    }

    /**
     * Appends to the shared list and refreshes every row rather than announcing only the inserted
     * range.
     */
    public void addAll(List<ShopInfoDetailBean.DataBean.HomeGoodsBean.DatasBean> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    // 设置点击监听器
    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Empties the shared list, so the caller's list becomes empty too, then refreshes the whole
     * view.
     */
    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw.
        return listData.size();
    }

    public Object getItem(int position) {
        return listData.get(position);
    }

    public int getCount() {
        // Returns the same value as getItemCount.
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
        // Inflated against the parent but not attached, so RecyclerView adds the row itself while
        // the row's layout params come from the parent.
        return new ShopHomePurchasingGvAdapter.MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_home_purchasing, parent, false));
    }

    @Override
    public void onBindViewHolder(final MViewHolder mViewHolder, final int position) {
        // A null or empty URL becomes "", so the empty-URI drawable is shown.
        String headUrl = listData.get(position).getImg();
        if (TextUtils.isEmpty(headUrl)) {
            headUrl = "";
        }
        // One placeholder for loading, an empty URI and failure. Clearing the recycled image
        // before loading stops the previous product's picture from showing.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0))
                .build();
        ImageLoader.getInstance().displayImage(headUrl, mViewHolder.product_img, options);
        mViewHolder.product_info_tv.setText(listData.get(position).getTitle());
        // Price text is the yuan sign followed by the value, for example "¥8".
        mViewHolder.product_price_tv.setText("¥" + listData.get(position).getPrice());
        // The listener is replaced on each bind and reports the position captured at that bind,
        // along with the title TextView.
        mViewHolder.index_lable1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(mViewHolder.product_info_tv, position);
            }
        });
    }
}
