/*
 * Binds a merchant's order list to a ListView, drawing one inflated row per order and sending taps
 * to an ItemMoreClickListener that the page supplies. A single statusCode, set in the constructor
 * and replaced on each addAll, decides for every row whether the two action buttons show, and it
 * is passed back with every button callback. The list passed in is stored as is, not copied, so
 * addAll and clearAll also change the caller's list. Both call notifyDataSetChanged so the
 * ListView redraws.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.take_out_food_win.activity.shop.order_manage.ShopOrderDetailActivity;
import com.jalvevex.take_out_food_win.bean.ShopOrderListBean;

import java.util.List;

/**
 * 商家订单列表: 单号、状态、时间、收货人、金额。statusCode 1 或 2 (待发货类标签页) 时显示两个按钮,
 * 以 onItemMulViewClick(statusCode, 选项, 位置) 交给页面: 物流键 "待发货" 时为 0 (暂无物流) 否则为 1 (填写物流),
 * 发货键 "待发货" 时为 2 (去发货) 否则为 3 (已发货)。其它 statusCode 不显示按钮,点行为 onItemClick。
 */
public class ShopOrderLvAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<ShopOrderListBean.DataEntity.DatasEntity> listData;
    /**
     * Shared by all rows rather than stored per order, so a new value also changes how rows that
     * are already loaded draw on the next redraw.
     */
    private int statusCode;
    /**
     * May stay null. Each click handler checks it first, so without a listener a button tap does
     * nothing, and a row tap only opens the detail screen (tabs 1 and 2).
     */
    private ItemMoreClickListener mItemClickListener;

    public ShopOrderLvAdapter(Context context, List<ShopOrderListBean.DataEntity.DatasEntity> list, int statusCode) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = list;
        this.statusCode = statusCode;
    }

    public void setItemClickListener(ItemMoreClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Overwrites statusCode before appending and notifying, so the new code applies to old and new
     * rows alike. For example, rows loaded with code 1 and then addAll(page, 3) leave every row's
     * buttons hidden.
     */
    public void addAll(List<ShopOrderListBean.DataEntity.DatasEntity> list, int statusCode) {
        this.statusCode = statusCode;
        listData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place. statusCode keeps its value until the next addAll.
     */
    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows list order rather than identifying an order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when the ListView offers no recycled row. A reused row still holds the
        // previous row's texts, visibility and listeners, which is why each of them is set again
        // below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_ams_shop_order, parent, false);
        }
        ShopOrderListBean.DataEntity.DatasEntity item = listData.get(position);
        // Exact match on the status text. Any other value, including null, counts as not waiting
        // and selects the second label and option of each button.
        final boolean waiting = "待发货".equals(item.getStatus());
        ((TextView) convertView.findViewById(R.id.item_order_no_tv)).setText("订单号:" + item.getCode());
        ((TextView) convertView.findViewById(R.id.item_order_status_tv)).setText(item.getStatus() + "");
        ((TextView) convertView.findViewById(R.id.item_order_info_tv)).setText(item.getCreate_time() + "\n"
                + item.getContact() + " " + item.getMobile() + "\n" + item.getAddress());
        ((TextView) convertView.findViewById(R.id.item_order_money_tv)).setText("¥" + item.getTotal_money());
        TextView btn1 = (TextView) convertView.findViewById(R.id.item_btn1_tv);
        TextView btn2 = (TextView) convertView.findViewById(R.id.item_btn2_tv);
        // Visibility is reset on every bind so a recycled row does not keep stale buttons. The
        // labels below are set even when the buttons are hidden.
        int visible = (statusCode == 1 || statusCode == 2) ? View.VISIBLE : View.GONE;
        btn1.setVisibility(visible);
        btn2.setVisibility(visible);
        btn1.setText(waiting ? "暂无物流" : "填写物流");
        btn2.setText(waiting ? "立即发货" : "已发货");
        // A fresh listener on each bind captures this row's position and waiting flag. For
        // example, statusCode 1 with status 待发货 at position 4 sends (1, 0, 4) when btn1 is tapped.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemMulViewClick(statusCode, waiting ? 0 : 1, position);
                }
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemMulViewClick(statusCode, waiting ? 2 : 3, position);
                }
            }
        });
        // Concatenating with an empty string turns the id into text for the intent extra.
        final String orderId = "" + item.getId();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 待发货类标签页的行打开商家订单详情
                if (statusCode == 1 || statusCode == 2) {
                    // Starts the detail screen before the listener runs, so in tabs 1 and 2 a row
                    // tap both opens the detail and fires onItemClick.
                    Intent intent = new Intent(mContext, ShopOrderDetailActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, orderId);
                    mContext.startActivity(intent);
                }
                // Runs for every statusCode, including the tabs that show buttons.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }
}
