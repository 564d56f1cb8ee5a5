/*
 * Backs a shopping-cart list in which each row shows one goods entry with image, name, rating,
 * price and quantity, or in delete mode the quantity and a delete control. Two int lists run
 * parallel to the data, one holding each row's count and one a 0/1 selection flag, and adding,
 * removing or clearing rows updates all three lists by index. Selection changes reach the rest of
 * the app as EventBus posts made from getView during redraws, so the flags set by selectAll,
 * cancelSelectAll and the select tap decide which rows post. Quantity taps write the new count to
 * the list, the label and the bean, and post it at once.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.CountBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ShopCartBean;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/******************************************************************************
 * Description: 购物车商品列表显示。可删除，可增减数量
 ******************************************************************************/
public class ShopCarWithGoodsInfoLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * The list passed to the constructor is held by reference and mutated directly by addAll,
     * clearAll and removeItem.
     */
    private List<ShopCartBean.DataEntity.DatasEntity> listData;// 列表文件数据集
    private ItemMultClickListener mItemClickListener;
    private Boolean isShowDelete = false;
    /**
     * Quantity per row, at the same index as listData; read when drawing the count label and
     * overwritten by the plus and minus taps.
     */
    private List<Integer> countList = new ArrayList<Integer>();
    /**
     * Selection flag per row, 1 selected and 0 not; its length must match listData because getView
     * indexes it by position.
     */
    private List<Integer> selectList = new ArrayList<>();
    /**
     * Never assigned inside this class after its default of false; while it stays false, selectAll
     * and cancelSelectAll change the icons but no row posts an event.
     */
    public Boolean isBeforeSelect = false;//是否之前全选过
    /**
     * Arms posting for the next redraw; set by selectAll, cancelSelectAll and the select tap, and
     * cleared once the tapped row posts or the last row is drawn.
     */
    private Boolean isPostMsg = false;//是否postMsg
    /**
     * Index of the tapped row that is waiting to post, or -1 for none; while it is not -1 it
     * blocks the bulk posting path in getView.
     */
    private int selectPosition = -1;//选中的item
    /**
     * Rows that have already posted their event since the last selectAll or cancelSelectAll.
     */
    private List<Integer> postedList = new ArrayList<>();

    public ShopCarWithGoodsInfoLvAdapter(Context mContext, List<ShopCartBean.DataEntity.DatasEntity> listData) {
        layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.listData = listData;
        // Both helpers clear their list first, so the counts and flags start at exactly listData's
        // size.
        initCountList(listData);
        initSelect(listData);
    }

    private void initCountList(List<ShopCartBean.DataEntity.DatasEntity> list) {
        countList.clear();
        for (int i = 0; i < list.size(); i++) {
            countList.add(list.get(i).getCount());
        }
    }


    /**
     * New rows keep their own counts and start unselected; the parallel lists are extended before
     * listData so the indices line up when the redraw runs.
     */
    public void addAll(List<ShopCartBean.DataEntity.DatasEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            countList.add(list.get(i).getCount());
            selectList.add(0);
        }
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    private void initSelect(List<ShopCartBean.DataEntity.DatasEntity> list) {
        selectList.clear();
        for (int i = 0; i < list.size(); i++) {
            selectList.add(0);
        }
    }

    //全选
    public void selectAll() {
        // Example: with three rows and isBeforeSelect true, the redraw posts ADD for rows 0, 1 and
        // 2, and drawing row 2 clears the flags.
        isPostMsg = true;
        postedList.clear();
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, 1);
        }
        notifyDataSetChanged();
    }

    //取消全选
    public void cancelSelectAll() {
        isPostMsg = true;
        postedList.clear();
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, 0);
        }
        notifyDataSetChanged();
    }

    /**
     * 初始化子项的选择状态
     *
     * @param num 全选或者全不选：0全不选，1,全选
     */
    public void initSelect(int num) {
        // Unlike selectAll, this sets the flags without a redraw and without arming any event, so
        // the icons change only when the list is next notified.
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, num);
        }
    }

    public void clearAll() {
        listData.clear();
        countList.clear();
        selectList.clear();
        notifyDataSetChanged();
    }


    /**
     * Removes the same index from all three lists so that later rows keep their matching counts
     * and flags.
     */
    public void removeItem(int position) {
        listData.remove(position);
        countList.remove(position);
        selectList.remove(position);
        notifyDataSetChanged();
    }

    public void isShowDelete(Boolean show) {
        isShowDelete = show;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are inflated once and then reused through the holder stored as the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_shopcar_goods, null);
            holder.item_goods_select_linear = (LinearLayout) convertView.findViewById(R.id.item_goods_select_linear);
            holder.item_goods_select_tv = (TextView) convertView.findViewById(R.id.item_goods_select_tv);
            holder.item_goods_pic_iv = (ImageView) convertView.findViewById(R.id.item_goods_pic_iv);
            holder.item_delete_linear = (LinearLayout) convertView.findViewById(R.id.item_delete_linear);
            holder.item_showinfo_linear = (LinearLayout) convertView.findViewById(R.id.item_showinfo_linear);
            holder.item_goods_name_tv = (TextView) convertView.findViewById(R.id.item_goods_name_tv);
            holder.item_goods_descrip_tv = (TextView) convertView.findViewById(R.id.item_goods_descrip_tv);
            holder.item_goods_ratingbar = (RatingBar) convertView.findViewById(R.id.item_goods_ratingbar);
            holder.item_goods_ratingbar_tv = (TextView) convertView.findViewById(R.id.item_goods_ratingbar_tv);
            holder.item_goods_lable_tv = (TextView) convertView.findViewById(R.id.item_goods_lable_tv);
            holder.item_goods_price_tv = (TextView) convertView.findViewById(R.id.item_goods_price_tv);
            holder.item_goods_sub_rl = (RelativeLayout) convertView.findViewById(R.id.item_goods_sub_rl);
            holder.item_goods_sum_tv = (TextView) convertView.findViewById(R.id.item_goods_sum_tv);
            holder.item_goods_add_rl = (RelativeLayout) convertView.findViewById(R.id.item_goods_add_rl);
            holder.item_delete_confirm_linear = (LinearLayout) convertView.findViewById(R.id.item_delete_confirm_linear);


            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String url = listData.get(position).getImg();//图片
        // A null or empty image address becomes an empty string, which the options below show as
        // the default icon, the same icon used while loading and on failure.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        Log.i("url", "url=" + url);
        // The options are rebuilt on each call; a corner radius of 0 gives square corners, and
        // memory and disk caching avoid refetching images while scrolling.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null) // resource
                // or
                // drawable
                .showImageForEmptyUri(R.drawable.icon_defualt_null) // resource
                // or
                // drawable
                .showImageOnFail(R.drawable.icon_defualt_null) // resource
                // or drawable
                .cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
        ImageLoader.getInstance().displayImage(url, holder.item_goods_pic_iv, options);

        // Delete mode hides the info block, so only the count is refreshed and no selection event
        // is posted for any row drawn in this mode.
        if (isShowDelete) {
            holder.item_delete_linear.setVisibility(View.VISIBLE);//删除布局
            holder.item_showinfo_linear.setVisibility(View.GONE);//详情布局

            holder.item_goods_sum_tv.setText("" + countList.get(position));

        } else {
            holder.item_delete_linear.setVisibility(View.GONE);
            holder.item_showinfo_linear.setVisibility(View.VISIBLE);

            holder.item_goods_name_tv.setText(listData.get(position).getTitle());//名称
            // The mark is turned into text and then parsed, so a non-numeric mark throws
            // NumberFormatException here.
            holder.item_goods_ratingbar.setRating(Float.parseFloat("" + listData.get(position).getMark()));//评分星级
            holder.item_goods_ratingbar_tv.setText(listData.get(position).getMark() + "分");//评分

            holder.item_goods_sum_tv.setText("" + countList.get(position));
            holder.item_goods_price_tv.setText("" + listData.get(position).getPrice());//购买商品价格

            // True only for a bulk change (isBeforeSelect and isPostMsg set, no tap pending) on a
            // row that has not yet posted; the row is recorded at once, so drawing it a second
            // time before the reset posts nothing.
            boolean postAll = isBeforeSelect && isPostMsg && selectPosition == -1 && !postedList.contains(position);
            if (postAll) {
                postedList.add(position);
            }
            if (selectList.get(position) == 1) {//选中
                // After selectAll or cancelSelectAll, with isBeforeSelect set and no single row
                // tapped, every drawn row posts one event that matches its state. After a tap, only
                // the tapped row posts one.
                if (postAll) {//之前全选过
                    LogsUtil.error("EVENT_GOODS_BEAN_ADD..1="+listData.get(position).getId());
                    EventBus.getDefault().post(new EventBean("EVENT_GOODS_BEAN_ADD", listData.get(position)));
                } else if (position == selectPosition) {
                    LogsUtil.error("EVENT_GOODS_BEAN_ADD..2="+listData.get(position).getId());
                    EventBus.getDefault().post(new EventBean("EVENT_GOODS_BEAN_ADD", listData.get(position)));
                    selectPosition = -1;
                    isPostMsg = false;
                }

                holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_selected_orange);
            } else {//未选中
                if (postAll) {//之前全选过
                    LogsUtil.error("EVENT_GOODS_BEAN_SUB..1="+listData.get(position).getId());
                    EventBus.getDefault().post(new EventBean("EVENT_GOODS_BEAN_SUB", listData.get(position)));
                } else if (position == selectPosition) {
                    LogsUtil.error("EVENT_GOODS_BEAN_SUB..2="+listData.get(position).getId());
                    EventBus.getDefault().post(new EventBean("EVENT_GOODS_BEAN_SUB", listData.get(position)));
                    selectPosition = -1;
                    isPostMsg = false;
                }

                holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_select_normal);
            }
        }

        // The flags are cleared when the last row is drawn or every row has posted. Until then,
        // each row not yet posted can still post its event once.
        if (position == getCount() - 1 || postedList.size() >= getCount()) {
            isPostMsg = false;
            selectPosition = -1;
            postedList.clear();
        }

        // The listeners are replaced on every call, so a recycled row always acts on the position
        // it was last drawn for.
        final ViewHolder finalHolder = holder;
        holder.item_goods_select_linear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap updates the icon and redraws the list; the redraw posts the ADD or SUB
                // event for this row.
                isPostMsg = true;
                // Setting selectPosition also makes postAll false for every row in the coming
                // redraw, so only this row posts.
                selectPosition = position;
                if (selectList.get(position) == 1) {
                    selectList.set(position, 0);
                    finalHolder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_select_normal);
                } else {
                    selectList.set(position, 1);
                    finalHolder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_selected_orange);
                }
                notifyDataSetChanged();
            }
        });

        holder.item_goods_sub_rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The current count is read back from the label, which getView and these taps keep
                // equal to countList.
                int sum = Integer.parseInt(finalHolder.item_goods_sum_tv.getText().toString().trim());
                // Example: 3 becomes 2 and 2 becomes 1; at 1 a toast is shown and the count stays
                // 1, and the NUM_SUB event is still posted carrying 1.
                if (sum > 2) {
                    sum--;
                } else if (sum == 2) {
                    sum = 1;
                } else if (sum == 1) {
                    ToastUtil.DisplayToast(mContext, "数量不能再少了哦~~");
                }
                countList.set(position, sum);
                finalHolder.item_goods_sum_tv.setText("" + sum);
                listData.get(position).setCount(sum);

                EventBus.getDefault().post(new EventBean("EVENT_GOODS_NUM_SUB", new CountBean(listData.get(position).getId(), sum)));
            }
        });

        holder.item_goods_add_rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // There is no upper bound: each tap adds one and posts EVENT_GOODS_NUM_ADD with
                // the goods id and the new count.
                int sum = Integer.parseInt(finalHolder.item_goods_sum_tv.getText().toString().trim());

                sum++;
                countList.set(position, sum);
                finalHolder.item_goods_sum_tv.setText("" + sum);
                listData.get(position).setCount(sum);

                EventBus.getDefault().post(new EventBean("EVENT_GOODS_NUM_ADD", new CountBean(listData.get(position).getId(), sum)));
            }
        });

        holder.item_delete_confirm_linear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only opens the dialog, passing it the event name and the goods id as text; this
                // listener does not remove the row itself.
                DialogUtil.showDeleteDialog(mContext, "温馨提示", "确认删除该商品?", "EVENT_CONFIRM_DELETE_ORDER", listData.get(position).getId() + "");
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views so that reuse skips findViewById; the fields are filled only in
     * getView's inflate branch.
     */
    public class ViewHolder {
        public LinearLayout item_goods_select_linear;
        public TextView item_goods_select_tv;
        public ImageView item_goods_pic_iv;

        public LinearLayout item_delete_linear;
        public LinearLayout item_showinfo_linear;

        public TextView item_goods_name_tv;
        public TextView item_goods_descrip_tv;
        public RatingBar item_goods_ratingbar;
        public TextView item_goods_ratingbar_tv;
        public TextView item_goods_lable_tv;
        public TextView item_goods_overdue_tv;
        public TextView item_goods_price_tv;

        public RelativeLayout item_goods_sub_rl;
        public TextView item_goods_sum_tv;
        public RelativeLayout item_goods_add_rl;

        public LinearLayout item_delete_confirm_linear;

    }
}
