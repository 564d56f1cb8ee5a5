/*
 * Lists saved products with picture, title, price and a checkbox. The checked state lives in
 * selectList rather than in the views, so row recycling cannot lose it. selectList holds one 0/1
 * flag per entry of listData at the same index, and the constructor, addAll and clearAll keep both
 * lists the same length. The owner reads both through the getters, for example to collect the
 * checked products. It receives a tap on the cancel text as sub-view 0 and a tap on the whole row
 * as an item click.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.MyCollectListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的商品: 图片、名称、价格、勾选框、取消收藏(子控件 0)
 */
public class MyCollectLvAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyCollectListBean.DataBean.DatasBean> listData;
    /**
     * 与 listData 一一对应, 1 = 勾选, 0 = 未勾选
     */
    private List<Integer> selectList = new ArrayList<>();
    private ItemMultClickListener mItemClickListener;

    /**
     * The list must be non-null; every existing entry starts unchecked with a 0 flag.
     */
    public MyCollectLvAdapter(Context context, List<MyCollectListBean.DataBean.DatasBean> list) {
        mContext = context;
        listData = list;
        for (int i = 0; i < list.size(); i++) {
            selectList.add(0);
        }
    }

    /**
     * One 0 flag is appended per new entry, so index i in selectList still matches index i in
     * listData. For example, 3 items plus addAll of 2 gives 5 flags, the last two being 0.
     */
    public void addAll(List<MyCollectListBean.DataBean.DatasBean> list) {
        listData.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            selectList.add(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears both lists together so their lengths stay equal at zero.
     */
    public void clearAll() {
        listData.clear();
        selectList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; removing entries through it without adjusting selectList
     * would break the index pairing.
     */
    public List<MyCollectListBean.DataBean.DatasBean> getListData() {
        return listData;
    }

    /**
     * Also live; the owner can read or change flags directly, and the checkboxes pick up the
     * change on the next refresh.
     */
    public List<Integer> getSelectList() {
        return selectList;
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        mItemClickListener = listener;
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_collect_lv, null);
        }
        MyCollectListBean.DataBean.DatasBean item = listData.get(position);
        // No display options are passed, so the loader's default options apply to this picture.
        ImageLoader.getInstance().displayImage(item.getImg(), (ImageView) convertView.findViewById(R.id.item_goods_pic_iv));
        ((TextView) convertView.findViewById(R.id.item_goods_name_tv)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.item_goods_price_tv)).setText("¥" + item.getPrice());
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.item_select_cb);
        // The old listener is detached before setChecked. Otherwise a recycled row's listener,
        // still bound to its previous position, would fire and copy this row's state into the
        // other row's flag.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectList.get(position) == 1);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes only this row's flag, keeping the state outside the recyclable checkbox.
                selectList.set(position, isChecked ? 1 : 0);
            }
        });
        // Sub-view index 0 tells the owner's onItemSubViewClick that the cancel text was tapped.
        convertView.findViewById(R.id.item_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(0, position);
                }
            }
        });
        // The whole-row tap is a separate callback from the cancel tap, carrying the row view and
        // its position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }
}
