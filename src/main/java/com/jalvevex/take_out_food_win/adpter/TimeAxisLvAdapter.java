/*
 * Feeds a ListView with logistics log entries drawn as a vertical timeline. Each row maps the
 * entry's status code to a description template, fills it with the entry's name and mobile, and
 * shows its time. The dot and connector lines are styled by row position. The caller supplies the
 * list, which the adapter keeps by reference and changes through addAll and clearAll. The last
 * row, or the only row, is highlighted in orange with main_bg text while earlier rows are grey, so
 * list order decides which entry looks current.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.OrderDetailBean;
import com.jalvevex.take_out_food_win.util.LogsUtil;

import java.util.List;

public class TimeAxisLvAdapter extends BaseAdapter {

    /**
     * Caches the row's text views and the timeline pieces: the dot, the connector above and below
     * it, and a view along the row's bottom edge.
     */
    public class ViewHolder {

        public TextView descrip_tv;
        public TextView time_tv;

        public TextView point_tv;
        public View point_top_view;
        public View point_bottom_view;

        public View bottom_view;
    }

    private LayoutInflater layoutInflater;
    /**
     * Held by reference, not copied, so changes the caller makes to the list show after the next
     * notifyDataSetChanged.
     */
    private List<OrderDetailBean.DataEntity.LogisticsEntity> listData;

    /**
     * Parallel to descripArray: the template at index i describes the status code at index i, and
     * both arrays hold nine entries.
     */
    private String[] statusArray = {"RESERVED", "DISTRIBUTING", "ACCEPTED", "PICKUP",
            "ARRIVE_FC", "ARRIVE_GC", "RETURN_FC", "RETURN_POSTMAN", "FINISHED"};

    /**
     * Templates for String.format, where %1$s takes the entry's name and %2$s its mobile; a
     * template without placeholders simply ignores the extra arguments.
     */
    private String[] descripArray = {"小区管家%1$s(%2$s)已接单", "系统正在分配物流",
            "小区管家%1$s(%2$s)已接单", "小区管家%1$s已取件", "衣物已送达分仓人员%1$s(%2$s)",
            "物流人员已将衣物送达%1$s(%2$s)", "衣物已洗好送回分仓人员%1$s(%2$s)",
            "衣物已洗好送回小区管家%1$s(%2$s)", "小区管家%1$s(%2$s)已送回衣物"};

    private Context mContext;
    private ItemMultClickListener mItemClickListener;

    public TimeAxisLvAdapter(Context context, List<OrderDetailBean.DataEntity.LogisticsEntity> list) {

        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    public void addAll(List<OrderDetailBean.DataEntity.LogisticsEntity> list) {

        // Appends to the shared list and then redraws.
        this.listData.addAll(list);

        TimeAxisLvAdapter.this.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener listener) {

        this.mItemClickListener = listener;

    }

    public void clearAll() {

        // Empties the list without notifying, so rows only redraw once the caller adds data or
        // notifies.
        this.listData.clear();

    }

    @Override
    public int getCount() {
        return this.listData.size();
    }

    @Override
    public Object getItem(int position) {
        return this.listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {

            holder = new ViewHolder();
            // Inflating with a null parent means the root layout params from item_time_axis are
            // not applied.
            convertView = layoutInflater.inflate(R.layout.item_time_axis, null);

            holder.descrip_tv = (TextView) convertView.findViewById(R.id.axis_descrip_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.axis_time_tv);

            holder.point_tv = (TextView) convertView.findViewById(R.id.axis_left_point_tv);
            holder.point_top_view = convertView.findViewById(R.id.axis_left_top_view);
            holder.point_bottom_view = convertView.findViewById(R.id.axis_left_bottom_view);

            holder.bottom_view = convertView.findViewById(R.id.axis_bottom_view);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        LogsUtil.error("position=" + position + ",status=" + listData.get(position).getStatus());

        // The status is compared with each code in turn; getStatus must return non-null because
        // equals is called on it.
        String status = listData.get(position).getStatus();
        if (status.equals(statusArray[0])) { //RESERVED

            holder.descrip_tv.setText(String.format(descripArray[0],
                    listData.get(position).getName(), listData.get(position).getMobile()));

        } else if (status.equals(statusArray[1])) { //DISTRIBUTING

            holder.descrip_tv.setText(String.format(descripArray[1],
                    listData.get(position).getName(), listData.get(position).getMobile()));

        } else if (status.equals(statusArray[2])) { //ACCEPTED

            holder.descrip_tv.setText(String.format(descripArray[2],
                    listData.get(position).getName(), listData.get(position).getMobile()));

        } else if (status.equals(statusArray[3])) { //PICKUP

            holder.descrip_tv.setText(String.format(descripArray[3],
                    listData.get(position).getName(), listData.get(position).getMobile()));

        } else if (status.equals(statusArray[4])) { //ARRIVE_FC

            holder.descrip_tv.setText(String.format(descripArray[4],
                    listData.get(position).getName(), listData.get(position).getMobile()));

        } else if (status.equals(statusArray[5])) { //ARRIVE_GC

            holder.descrip_tv.setText(String.format(descripArray[5],
                    listData.get(position).getName(), listData.get(position).getMobile()));

        } else if (status.equals(statusArray[6])) { //RETURN_FC

            holder.descrip_tv.setText(String.format(descripArray[6],
                    listData.get(position).getName(), listData.get(position).getMobile()));

        } else if (status.equals(statusArray[7])) { //RETURN_POSTMAN

            holder.descrip_tv.setText(String.format(descripArray[7],
                    listData.get(position).getName(), listData.get(position).getMobile()));

        } else if (status.equals(statusArray[8])) { //FINISHED

            // For FINISHED the name and mobile come from the first entry in the list, not from
            // this row's entry.
            holder.descrip_tv.setText(String.format(descripArray[8],
                    listData.get(0).getName(), listData.get(0).getMobile()));
        }

        holder.time_tv.setText(listData.get(position).getTime());

        // A single entry is both first and last, so it gets the highlight and hides the connector
        // above it and the bottom view.
        if (listData.size() == 1) {

            holder.descrip_tv.setTextColor(mContext.getResources().getColor(R.color.main_bg));
            holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.main_bg));

            holder.point_tv.setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);

            holder.point_top_view.setVisibility(View.INVISIBLE);
            holder.bottom_view.setVisibility(View.INVISIBLE);

        } else {

            // With several entries, row 0 hides its upper connector because nothing comes before
            // it, and every other row shows both connectors.
            if (position == 0) {

                LogsUtil.normal("position...3=" + position);

                holder.descrip_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray_light));
                holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray_light));

                holder.point_tv.setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
                holder.point_top_view.setVisibility(View.INVISIBLE);
                holder.point_bottom_view.setVisibility(View.VISIBLE);

                holder.bottom_view.setVisibility(View.VISIBLE);

            } else {

                LogsUtil.normal("position...4=" + position);

                holder.descrip_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray_light));
                holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray_light));

                holder.point_tv.setBackgroundResource(R.drawable.shape_stroke_circle_gray_point);
                holder.point_top_view.setVisibility(View.VISIBLE);
                holder.point_bottom_view.setVisibility(View.VISIBLE);
                holder.bottom_view.setVisibility(View.VISIBLE);
            }

            // Runs after the first/other branch and overrides it for the final row. For example,
            // with three entries rows 0 and 1 stay grey, while row 2 turns orange with main_bg
            // text and loses its lower connector and bottom view.
            if (position == listData.size() - 1) {

                LogsUtil.normal("position...5=" + position);

                holder.point_bottom_view.setVisibility(View.INVISIBLE);

                holder.bottom_view.setVisibility(View.INVISIBLE);

                holder.point_tv.setBackgroundResource(R.drawable.shape_stroke_circle_orange_point);

                holder.descrip_tv.setTextColor(mContext.getResources().getColor(R.color.main_bg));
                holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.main_bg));

            }

        }

        return convertView;
    }
}
