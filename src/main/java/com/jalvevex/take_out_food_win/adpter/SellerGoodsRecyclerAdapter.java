/*
 * Binds a seller's goods into RecyclerView rows built from item_seller_goods. Row and button
 * clicks are forwarded to an ItemGoodsMultClickListener as a type code plus the row position.
 * Goods with no attributes whose first spec has an empty title get inline plus and minus buttons;
 * all others get a spec picker area instead. The count buttons step the number shown in
 * item_count_tv and animate the minus control in or out as the count moves between 0 and 1. They
 * report the new count with type 2 for minus and 3 for plus, and plus first checks a stored login
 * flag. The adapter works on the caller's list object, and each mutator pairs its change with a
 * RecyclerView notification.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemGoodsMultClickListener;
import com.jalvevex.take_out_food_win.bean.AttrMultBean;
import com.jalvevex.take_out_food_win.bean.SellerGoodsListBean;
import com.jalvevex.take_out_food_win.util.BadgeButton;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SellerGoodsRecyclerAdapter extends RecyclerView.Adapter<SellerGoodsRecyclerAdapter.MViewHolder> {

    private boolean isAdd = false;

    private List<SellerGoodsListBean.DataBean.DatasBean> listData;
    private Context mContext;
    private ItemGoodsMultClickListener mItemClickListener;

    public void setItemClickListener(ItemGoodsMultClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    /**
     * Stores the caller's list without copying. It must be non-null, since getItemCount calls size
     * on it directly.
     */
    public SellerGoodsRecyclerAdapter(Context context, List<SellerGoodsListBean.DataBean.DatasBean> list) {
        mContext = context;
        listData = list;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void insert(SellerGoodsListBean.DataBean.DatasBean data, int position) {
        isAdd = true;
        listData.add(data);
        notifyItemInserted(position);
    }

    /**
     * Removing the last item also runs clearAll. Its range removal then spans zero rows because
     * the list is already empty, and notifyDataSetChanged afterwards redraws whatever remains
     * either way.
     */
    public void remove(int position) {
        listData.remove(position);
        if (listData.size() == 0) {
            clearAll();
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

    /**
     * posCount is read before clear, so a list of 5 goods notifies removal of rows 0 through 4.
     * Read after clear, it would be 0.
     */
    public void clearAll() {
        int posCount = getItemCount();
        listData.clear();
        notifyItemRangeRemoved(0, posCount);
    }

    /**
     * Replaces the goods at position in place and rebinds only that row. A new count on dataBean
     * therefore shows in both item_count_tv and the badge.
     */
    public void updata(SellerGoodsListBean.DataBean.DatasBean dataBean, int position) {
        listData.set(position, dataBean);
        notifyItemChanged(position);
    }

    /**
     * Performs the same replacement and single-row rebind as updata.
     */
    public void updataPic(SellerGoodsListBean.DataBean.DatasBean dataBean, int position, Boolean isAdd) {
        listData.set(position, dataBean);
        notifyItemChanged(position);
    }

    /**
     * Hands out the live list. Changes made through it are not announced to the RecyclerView until
     * one of the notifying methods here runs.
     */
    public List<SellerGoodsListBean.DataBean.DatasBean> getStepBean() {
        return listData;
    }

    public SellerGoodsListBean.DataBean.DatasBean getCurBean(int position) {
        return listData.get(position);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take its layout params from the
        // RecyclerView, which attaches the view itself.
        return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_seller_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final MViewHolder viewHolder, final int pos) {
        // Inline count buttons appear only when the goods has no attributes and its first spec's
        // title is empty; otherwise the spec picker shows. With no attributes, the spec list must
        // hold at least one entry or get(0) throws IndexOutOfBoundsException. With attributes
        // present, get(0) is never evaluated.
        List<SellerGoodsListBean.DataBean.DatasBean.GoodsAttrsInfoBean> goodsAttrsInfo = listData.get(pos).getGoodsAttrsInfo();
        List<SellerGoodsListBean.DataBean.DatasBean.GoodsSpecesInfoBean> goodsSpecesInfo = listData.get(pos).getGoodsSpecesInfo();
        if (goodsAttrsInfo.size() == 0 && TextUtils.isEmpty(goodsSpecesInfo.get(0).getTitle())) {
            viewHolder.goods_number_update_ll.setVisibility(View.VISIBLE);
            viewHolder.goods_seltct_speces_rl.setVisibility(View.GONE);
        } else {
            viewHolder.goods_number_update_ll.setVisibility(View.GONE);
            viewHolder.goods_seltct_speces_rl.setVisibility(View.VISIBLE);
        }
        String url = listData.get(pos).getImg();
        if (TextUtils.isEmpty(url)) url = "";
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null) // resource or drawable
                .showImageForEmptyUri(R.drawable.icon_defualt_null) // resource or drawable
                .showImageOnFail(R.drawable.icon_defualt_null) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
        ImageLoader.getInstance().displayImage(url, viewHolder.item_pic_iv, options);
        viewHolder.item_name_tv.setText(listData.get(pos).getTitle());
        viewHolder.item_descrip_tv.setText(listData.get(pos).getText());
        viewHolder.item_ratingbar.setRating(Float.parseFloat(listData.get(pos).getMark() + ""));
        viewHolder.item_ratingbar_tv.setText(listData.get(pos).getMark() + "分");
        viewHolder.item_lable_tv.setText(listData.get(pos).getFeature_labels());
        viewHolder.item_price_tv.setText(listData.get(pos).getPrice() + "");
        viewHolder.item_sale_tv.setText("月售" + listData.get(pos).getMonthly_sales() + "单");
        // Hands item_sale_tv as the clicked view along with the bound position. The listener is
        // called without a null check, so setItemClickListener must run before a row is tapped.
        viewHolder.seller_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(viewHolder.item_sale_tv, pos);
            }
        });

        // A count of 0 hides the minus button and the number, leaving only plus. The count text
        // and badge text are set in either case.
        if (listData.get(pos).getCount() == 0) {
            viewHolder.item_sub_linear.setVisibility(View.GONE);
            viewHolder.item_count_tv.setVisibility(View.GONE);
        } else {
            viewHolder.item_sub_linear.setVisibility(View.VISIBLE);
            viewHolder.item_count_tv.setVisibility(View.VISIBLE);
        }
        viewHolder.item_count_tv.setText("" + listData.get(pos).getCount());
        viewHolder.goods_speces_number_tv.setBadgeText("" + (listData.get(pos).getCount()));

        // This list is only ever cleared in this method, never filled, so every callback from
        // these rows receives an empty list. The count travels as a separate argument instead.
        final List<AttrMultBean.DataEntity> attrList = new ArrayList<>();
        viewHolder.item_sub_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps down from the displayed number. Going from 1 to 0 plays the hide animation
                // and hides the minus button and the number, matching what binding shows for a
                // count of 0. Only the text changes here; the goods' count and the badge keep
                // their bound values until the row is rebound.
                int count = Integer.parseInt(viewHolder.item_count_tv.getText().toString());
                if (count > 0) {
                    count--;
                    if (count < 1) {
                        viewHolder.item_sub_linear.setAnimation(getHiddenAnimation());
                        viewHolder.item_sub_linear.setVisibility(View.GONE);
                        viewHolder.item_count_tv.setVisibility(View.GONE);
                    }
                    attrList.clear();
                    new AttrMultBean.DataEntity();
                    viewHolder.item_count_tv.setText(count + "");
                    // Sends type 2 with the count after the step, for example 3 becomes 2, or 0
                    // when the controls were just hidden.
                    mItemClickListener.onItemSubViewClick(2, pos, attrList, count);
                } else {
                    ToastUtil.DisplayToast(mContext, "数量不能再减了哦~~");
                }
                // Runs on both branches. After the toast, it rewrites the unchanged 0.
                viewHolder.item_count_tv.setText("" + (count));
            }
        });

        viewHolder.item_add_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    attrList.clear();
                    new AttrMultBean.DataEntity();
                    int count = Integer.parseInt(viewHolder.item_count_tv.getText().toString());
                    LogsUtil.normal("item_add_linear----count" + count);
                    // The login flag comes from shared preferences and defaults to false. With no
                    // stored value, the login dialog opens and the count stays as shown.
                    if (PreferenceUtil.getBooleanSharePreference(mContext, Constant.CONFIG_IS_LOGIN, false)) {
                        count++;
                        // A count of 1 or less after the increment means it was 0, so the minus
                        // button is just appearing and gets the show animation. Later clicks skip
                        // the animation.
                        if (count <= 1) {
                            viewHolder.item_sub_linear.setAnimation(getShowAnimation());
                        }
                        viewHolder.item_sub_linear.setVisibility(View.VISIBLE);
                        viewHolder.item_count_tv.setVisibility(View.VISIBLE);
                        viewHolder.item_count_tv.setText(count + "");
                        // Sends type 3 with the raised count, for example 0 becomes 1.
                        mItemClickListener.onItemSubViewClick(3, pos, attrList, count);
                    } else {
                        DialogUtil.showLoginDialog(mContext);
                    }
                }
            }
        });
        // Sends type 1 without a count, passing the same empty attrList.
        viewHolder.goods_seltct_speces_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(1, pos, attrList);

                }
            }
        });
    }

    /**
     * Rotates twice around the view's centre while sliding in from two of its own widths to the
     * right and fading from transparent to opaque, all over 500 ms. AnimationSet(true) makes the
     * three parts share one interpolator.
     */
    private Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);
        TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        set.addAnimation(translate);
        AlphaAnimation alpha_show = new AlphaAnimation(0, 1);
        set.addAnimation(alpha_show);
        set.setDuration(500);
        return set;
    }

    /**
     * Mirrors the show animation: it slides from its place out to two widths to the right and
     * fades to transparent while rotating, over 500 ms.
     */
    private Animation getHiddenAnimation() {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);
        TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        set.addAnimation(translate);

        AlphaAnimation alpha_hidden = new AlphaAnimation(1, 0);
        set.addAnimation(alpha_hidden);
        set.setDuration(500);
        return set;
    }

    /**
     * Gives the view wrap_content size in a LinearLayout and, when withMargin is true, a right
     * margin from R.dimen.horizontal_spacing. getDimension returns pixels as a float and the cast
     * drops the fraction, so 12.75 becomes 12.
     */
    private void setPicParams(View view, boolean withMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (withMargin) {
            params.rightMargin = (int) mContext.getResources().getDimension(R.dimen.horizontal_spacing);
        }
        view.setLayoutParams(params);
    }

    /**
     * Looks up every child view once, when the row is created, so onBindViewHolder only has to set
     * values and listeners.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        public MViewHolder(View itemView) {
            super(itemView);
            item_pic_iv = (ImageView) itemView.findViewById(R.id.item_pic_iv);
            item_name_tv = (TextView) itemView.findViewById(R.id.item_name_tv);
            item_descrip_tv = (TextView) itemView.findViewById(R.id.item_descrip_tv);
            item_ratingbar = (RatingBar) itemView.findViewById(R.id.item_ratingbar);
            item_ratingbar_tv = (TextView) itemView.findViewById(R.id.item_ratingbar_tv);
            item_lable_tv = (TextView) itemView.findViewById(R.id.item_lable_tv);
            item_price_tv = (TextView) itemView.findViewById(R.id.item_price_tv);
            item_sale_tv = (TextView) itemView.findViewById(R.id.item_sale_tv);
            item_count_tv = (TextView) itemView.findViewById(R.id.item_count_tv);
            goods_speces_number_tv = (BadgeButton) itemView.findViewById(R.id.goods_speces_number_tv);
            item_sub_linear = (LinearLayout) itemView.findViewById(R.id.item_sub_linear);
            item_add_linear = (LinearLayout) itemView.findViewById(R.id.item_add_linear);
            seller_ll = (LinearLayout) itemView.findViewById(R.id.seller_ll);
            goods_number_update_ll = (LinearLayout) itemView.findViewById(R.id.goods_number_update_ll);
            goods_seltct_speces_rl = (RelativeLayout) itemView.findViewById(R.id.goods_seltct_speces_rl);
        }

        public ImageView item_pic_iv;
        public TextView item_name_tv;
        public TextView item_descrip_tv;
        public RatingBar item_ratingbar;
        public TextView item_ratingbar_tv;
        public TextView item_lable_tv;
        public TextView item_price_tv;
        public TextView item_sale_tv;
        public TextView item_count_tv;
        public BadgeButton goods_speces_number_tv;
        public LinearLayout item_sub_linear;
        public LinearLayout item_add_linear;
        public LinearLayout seller_ll;

        /**
         * These two are package-private, unlike the other views, and onBindViewHolder toggles them
         * against each other so only one is visible.
         */
        LinearLayout goods_number_update_ll;
        RelativeLayout goods_seltct_speces_rl;
    }
}
