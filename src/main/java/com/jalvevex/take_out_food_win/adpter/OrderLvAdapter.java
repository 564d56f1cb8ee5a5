/*
 * Turns a list of order entries into ListView rows. Each row shows the shop image, name, status
 * text, item total and price, nests an OrderGoodsSingleLvAdapter for the order's goods, and sets
 * up four action buttons. The status string is turned into an index through statusList, and that
 * index together with the refund status decides which buttons show and what they say. Button
 * clicks go to the ItemMoreClickListener as status index, button number and position, and a tap on
 * the status area opens OrderDetailActivity for that order. addAll and clearAll change the list
 * passed to the constructor and then refresh the view.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.take_out_food_win.activity.my_order.OrderDetailActivity;
import com.jalvevex.take_out_food_win.bean.OrderAllSingleBean;

import java.util.ArrayList;
import java.util.List;

public class OrderLvAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<OrderAllSingleBean.DataEntity.DatasEntity> listData;
    private ItemMoreClickListener mItemClickListener;
    private List<Integer> selectList = new ArrayList<>();
    /**
     * Status names in index order, appended in getView each time a new row view is inflated;
     * getStatus reads positions from it, and because indexOf returns the first match, later
     * appends never shift an index.
     */
    private List<String> statusList = new ArrayList<>();

    /**
     * Keeps the caller's list reference rather than a copy, so the caller and this adapter see the
     * same changes; a null list makes getCount return 0, but addAll, clearAll and getView need it
     * non-null.
     */
    public OrderLvAdapter(Context mContext, List<OrderAllSingleBean.DataEntity.DatasEntity> listData) {
        layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.listData = listData;
    }

    /**
     * Appends to the shared list, then notifyDataSetChanged makes the ListView call getView again
     * for the visible rows.
     */
    public void addAll(List<OrderAllSingleBean.DataEntity.DatasEntity> listData) {
        this.listData.addAll(listData);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMoreClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    public void clearAll() {
        this.listData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the order entry at a position; here and in getListData the position must lie in 0 to
     * getCount() - 1, or List.get throws.
     */
    public OrderAllSingleBean.DataEntity.DatasEntity getOrerBeans(int position){
        return listData.get(position);
    }
    public List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> getListData(int position) {
        return listData.get(position).getGoods_info();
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
        // Every row reports the same id 0; the click callbacks carry the position instead.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        OrderGoodsSingleLvAdapter orderLvAdapterSw = null;
        // A completed order ("已完成", index 5 in getStatus) gets a goods adapter built with true,
        // every other status with false; the order id and creation time are passed either way, and
        // a new goods adapter is made on every call, even for a recycled row.
        if ("已完成".equals(listData.get(position).getStatus())){
            orderLvAdapterSw = new OrderGoodsSingleLvAdapter(mContext, listData.get(position).getGoods_info(),
                    listData.get(position).getId(), true,
                    listData.get(position).getCreate_time());
        }else {
            orderLvAdapterSw = new OrderGoodsSingleLvAdapter(mContext, listData.get(position).getGoods_info(),
                    listData.get(position).getId(), false,
                    listData.get(position).getCreate_time());
        }
        final OrderGoodsSingleLvAdapter orderLvAdapter = orderLvAdapterSw;
        // A row view is inflated only when the ListView offers none to recycle; the holder stored
        // with setTag spares the findViewById lookups on later reuse.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_order_lv, null);
            viewHolder = new ViewHolder();
            // The nine names are appended in the order getStatus maps to 0 through 8, so their
            // order here must match the index list there and the switch cases below.
            statusList.add("待付款");
            statusList.add("待发货");
            statusList.add("待收货");
            statusList.add("待评价");
            statusList.add("已评价");
            statusList.add("已完成");
            statusList.add("已取消");
            statusList.add("待接单");
            statusList.add("配送中");
            viewHolder.item_btn1_tv = (TextView) convertView.findViewById(R.id.item_btn1_tv);
            viewHolder.item_btn2_tv = (TextView) convertView.findViewById(R.id.item_btn2_tv);
            viewHolder.item_btn3_tv = (TextView) convertView.findViewById(R.id.item_btn3_tv);
            viewHolder.item_btn4_tv = (TextView) convertView.findViewById(R.id.item_btn4_tv);
            viewHolder.item_shop_pic_iv = (ImageView) convertView.findViewById(R.id.item_shop_pic_iv);
            viewHolder.item_shop_name_tv = (TextView) convertView.findViewById(R.id.item_shop_name_tv);
            viewHolder.item_type_tv = (TextView) convertView.findViewById(R.id.item_type_tv);
            viewHolder.order_status_tv = (TextView) convertView.findViewById(R.id.order_status_tv);
            viewHolder.item_order_goods_number_tv = (TextView) convertView.findViewById(R.id.item_order_goods_number_tv);
            viewHolder.item_order_goods_price_tv = (TextView) convertView.findViewById(R.id.item_order_goods_price_tv);
            viewHolder.item_order_forbidlv = (ListView) convertView.findViewById(R.id.item_order_forbidlv);
            viewHolder.item_order_forbid_linear = (LinearLayout) convertView.findViewById(R.id.item_order_forbid_linear);
            viewHolder.order_status_rl = (RelativeLayout) convertView.findViewById(R.id.order_status_rl);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getStatus relies on statusList having been filled by an inflation above; a status not in
        // the list gives 0. Example: "待收货" is the third name added, so it maps to 2 and only the
        // confirm-receipt button shows.
        final int status = getStatus(listData.get(position).getStatus());
        // Checked after the switch, where isEmpty is called on it directly, so it must be
        // non-null.
        String refund_status = listData.get(position).getRefund_status();
        // Sum of the counts of all goods in the order; goods with counts 2 and 3 give 5, shown as
        // "共5件商品".
        int number = 0;
        for (int i = 0; i < listData.get(position).getGoods_info().size(); i++) {
            number += listData.get(position).getGoods_info().get(i).getCount();
        }

        //图片加载处理
        String img_url="";
        // Prefixing "" turns a null into the text "null", which isn't empty, so only a real empty
        // string takes this branch; a null goes to the else branch and reaches Glide unchanged.
        if ((""+listData.get(position).getShop_face_img()).isEmpty()){
            img_url="";
        }else {
            img_url=listData.get(position).getShop_face_img();
        }
        // If the load fails, Glide shows the default avatar drawable in the shop image view.
        Glide.with(mContext).load(img_url).error(R.drawable.icon_default_avatar).into(viewHolder.item_shop_pic_iv);

        viewHolder.item_shop_name_tv.setText(listData.get(position).getShopname());
        viewHolder.order_status_tv.setText(listData.get(position).getStatus());
        viewHolder.item_order_goods_number_tv.setText("共" + number + "件商品");
        viewHolder.item_order_goods_price_tv.setText(listData.get(position).getTotal_money());

        // The nested list's adapter is replaced on every bind, so a recycled row never keeps
        // another order's goods.
        viewHolder.item_order_forbidlv.setAdapter(orderLvAdapter);
        // Each case sets the visibility, text and background of the buttons for that status index.
        switch (status) {
            // Every case sets the visibility of all four buttons, which undoes any GONE or
            // INVISIBLE the refund override left on a recycled row; index 0, also reached by an
            // unknown status, offers pay and cancel on buttons 3 and 4.
            case 0:
                viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn3_tv.setText("去支付");
                viewHolder.item_btn4_tv.setText("取消订单");
                break;
            case 1:
                viewHolder.item_btn1_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn1_tv.setText(R.string.mine_orders_refund);
                viewHolder.item_btn4_tv.setText("提醒发货");
                viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                break;
            case 2:
                viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn4_tv.setText("确认收货");
                break;
            case 3:
                viewHolder.item_btn1_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn1_tv.setText("申请售后");
                viewHolder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn3_tv.setText("去评价");
                viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn4_tv.setText("删除");
                break;
            case 4:
                viewHolder.item_btn1_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn1_tv.setText("申请售后");
                viewHolder.item_btn2_tv.setText("退货/退款");
                viewHolder.item_btn3_tv.setBackgroundResource(R.color.text_font_gray);
                viewHolder.item_btn3_tv.setText("已评价");
                viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn4_tv.setText("删除");
                break;
            // A completed order splits on review status: if not yet reviewed, only the review
            // button shows; otherwise button 4 becomes a gray "已评价" label and delete moves to
            // button 3, so a delete tap reports button 3 here but button 4 under indices 3, 4 and
            // 6.
            case 5:
                if ("待评价".equals(listData.get(position).getReview_status())) {
                    viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                    viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                    viewHolder.item_btn4_tv.setText("去评价");
                } else {
                    viewHolder.item_btn1_tv.setVisibility(View.VISIBLE);
                    viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn3_tv.setVisibility(View.VISIBLE);
                    viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                    viewHolder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                    viewHolder.item_btn1_tv.setText("申请售后");
                    viewHolder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                    viewHolder.item_btn3_tv.setText("删除");
                    viewHolder.item_btn4_tv.setBackgroundResource(R.color.text_font_gray);
                    viewHolder.item_btn4_tv.setText("已评价");
                }
                break;
            case 6:
                viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn4_tv.setText("删除");
                break;
            case 7:
                viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn4_tv.setText("取消订单");
                break;
            // Button 4 acts as a gray label for the delivering state, yet a tap on it still
            // reaches the listener with button number 4.
            case 8:
                viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn4_tv.setText("配送中");
                viewHolder.item_btn4_tv.setBackgroundResource(R.color.text_font_gray);
                break;
        }
        // Runs after the switch so it can override the buttons chosen there. A refund request
        // hides buttons 1, 3 and 4 and shows the refund status as a gray label on button 2; a
        // refused refund only hides button 1; any other non-empty value keeps the switch's choice.
        if (!refund_status.isEmpty()) {
            if ("申请退款".equals(refund_status)) {
                    viewHolder.item_btn1_tv.setVisibility(View.GONE);
                    viewHolder.item_btn2_tv.setVisibility(View.VISIBLE);
                    viewHolder.item_btn4_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn2_tv.setText(listData.get(position).getRefund_status());
                    viewHolder.item_btn2_tv.setBackgroundResource(R.color.text_font_gray);
            }else if ("拒绝退款".equals(refund_status)){
                viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
            }
        }

         // Handlers are set again on every bind so a recycled row reports its current position and
         // status; status is the index from getStatus, not the text, and taps do nothing until
         // setItemClickListener supplies a listener.
         viewHolder.item_btn1_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemMulViewClick(status, 1, position);
                    }
                }
            });
          viewHolder.item_btn2_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemMulViewClick(status, 2, position);
                    }
                }
            });
         viewHolder.item_btn3_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemMulViewClick(status, 3, position);
                    }
                }
            });
            viewHolder.item_btn4_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemMulViewClick(status, 4, position);
                    }
                }
            });
        // Opens the order detail screen, passing the order id as a string under
        // Constant.CONFIG_INTENT_ORDER_CODE.
        viewHolder.order_status_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "" + listData.get(position).getId());
                mContext.startActivity(intent);
            }
        });


        return convertView;
    }


    /**
     * Holds the row's child views, found once at inflation and reused through the view tag.
     */
    public static class ViewHolder {
        public ImageView item_shop_pic_iv;
        public TextView item_shop_name_tv;
        public TextView order_status_tv;
        public TextView item_type_tv;

        public TextView item_btn1_tv;
        public TextView item_btn2_tv;
        public TextView item_btn3_tv;
        public TextView item_btn4_tv;

        public TextView item_order_goods_number_tv;
        public TextView item_order_goods_price_tv;
        public ListView item_order_forbidlv;

        public RelativeLayout order_status_rl;
        public LinearLayout item_order_forbid_linear;
    }

    /**
     * Maps a status name to its position in statusList; a name not found, null included, gives 0,
     * the same result as "待付款".
     */
    private int getStatus(String status) {
//        0待付款,1待发货,2待收货,3待评价,4已评价,5已完成,6已取消,7待接单,8配送中
        if (statusList.contains(status)) {
            return statusList.indexOf(status);
        }
        return 0;
    }
}
