/*
 * Shows a list of small categories, each row with a name and a selection icon, so that several can
 * be picked at once. A parallel list of 0/1 flags, one per category, records the picks. Tapping a
 * row toggles its flag and swaps its icon in place, while selectAll and cancelSelectAll set every
 * flag and redraw. getSelectList turns the flags back into the ids of the picked categories.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.SmallCategoryBean;
import com.jalvevex.take_out_food_win.util.LogsUtil;

import java.util.ArrayList;
import java.util.List;

/******************************************************************************
 * Description: 店铺分类选择列表
 ******************************************************************************/
public class ShopCategorySelectAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<SmallCategoryBean.DataEntity> message;// 列表文件数据集
    private ItemMultClickListener mItemClickListener;

    private Boolean isShowDelete = false;
    /**
     * Selection flag per entry of message, 1 picked and 0 not, indexed by the same position.
     */
    private List<Integer> selectList = new ArrayList<Integer>();


    public ShopCategorySelectAdapter(Context mContext, List<SmallCategoryBean.DataEntity> message) {
        layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        // The given list is held by reference and later mutated by addAll, clearAll and
        // removeItem.
        this.message = message;
        initSelect(message);
    }

    public void addAll(List<SmallCategoryBean.DataEntity> list) {
        // The flags are appended before the entries, one 0 per new category, so new rows start
        // unpicked.
        initSelect(list);
        message.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    private void initSelect(List<SmallCategoryBean.DataEntity> list) {
        // Appends without clearing, so each call lengthens selectList by the size of the list; the
        // constructor relies on selectList starting empty.
        for (int i = 0; i < list.size(); i++) {
            selectList.add(0);
        }
    }

    //获取选中的list
    public List<String> getSelectList() {
        // Example: flags 1, 0, 1 for ids 7, 8 and 9 give the strings "7" and "9"; with nothing
        // picked the result is an empty list.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i) == 1) {
                list.add(message.get(i).getId() + "");
            }
        }
        return list;
    }

    //获取所有的值
    public List<SmallCategoryBean.DataEntity> getListData() {
        return message;
    }

    //全选
    public void selectAll() {
        LogsUtil.normal("子项selectAll");
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, 1);
        }
        notifyDataSetChanged();
    }

    //取消全选
    public void cancelSelectAll() {
        LogsUtil.normal("cancelSelectAll");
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
        // Sets every flag without a redraw, so the visible icons update only when the adapter is
        // next notified.
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, num);
        }
    }

    public void clearAll() {
        message.clear();
        selectList.clear();
        notifyDataSetChanged();
    }


    public void removeItem(int position) {
        // Removing the same index from both lists keeps the later flags aligned with their
        // categories.
        message.remove(position);
        selectList.remove(position);
        notifyDataSetChanged();
    }

    public void isShowDelete(Boolean show) {
        isShowDelete = show;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return message != null ? message.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        return message.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.a_shop_category_item, null);

            holder.select = (ImageView) convertView.findViewById(R.id.select);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.shop_category_linear = (LinearLayout) convertView.findViewById(R.id.shop_category_linear);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The icon is set on every call because a recycled row may still show another category's
        // state.
        if (selectList.get(position) == 1) {
            holder.select.setImageResource(R.drawable.icon_selected_orange);
        } else {
            holder.select.setImageResource(R.drawable.icon_select_normal);
        }
        final ViewHolder finalHolder = holder;
        holder.shop_category_linear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tap changes only this row's flag and icon and does not call
                // notifyDataSetChanged; because the listener is replaced on each bind, it always
                // uses the row's current position.
                if (selectList.get(position) == 1) {
                    selectList.set(position, 0);
                    finalHolder.select.setImageResource(R.drawable.icon_select_normal);
                } else {
                    selectList.set(position, 1);
                    finalHolder.select.setImageResource(R.drawable.icon_selected_orange);
                }
            }
        });
        holder.name.setText(message.get(position).getName());


        return convertView;
    }

    public class ViewHolder {
        private TextView name;
        private TextView mobile;
        private ImageView avatar;
        private ImageView select;

        private LinearLayout shop_category_linear;

    }
}
