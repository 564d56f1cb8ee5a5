/*
 * Binds the shop's goods list to list rows, with one inflated layout per row and a ViewHolder
 * cached in the row's tag so that recycled rows skip the findViewById calls. The data list is
 * shared with the caller: addAll and clearAll change it in place and then ask the list to redraw.
 * Each row shows the item's image, title and a spec label. Its modify, shelf and delete buttons
 * all report back through one listener as onItemSubViewClick(code, position). The shelf button
 * sends the adapter's type as its code, so the caller must tell shelving from unshelving by that
 * value.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.bean.ShopGoodsBean;
import com.jalvevex.take_out_food_win.util.ImageLoaderUtil;

import java.util.List;

public class GoodsManageAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShopGoodsBean.DataBean.DatasBean> listData;
    private ItemMultClickListener mItemClickListener;
    private LayoutInflater layoutInflater;
    /**
     * 1 显示"下架"  2 显示"上架"
     */
    private int type=-1;
    public GoodsManageAdapter(Context context, List<ShopGoodsBean.DataBean.DatasBean> listData, int type) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
        this.type=type;
    }

    /**
     * Appends to the list the adapter was given, so the caller's list grows too.
     */
    public void addAll(List<ShopGoodsBean.DataBean.DatasBean> appDataList) {
        listData.addAll(appDataList);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Empties the shared list in place rather than replacing it, so the caller's reference stays
     * in step.
     */
    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates and caches views only for a new row; a recycled row takes its holder from the
        // tag set below.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.item_goods_manage_lv, null);
            viewHolder = new ViewHolder();

            viewHolder.item_pic_iv = (ImageView) convertView.findViewById(R.id.item_date_ll);
            viewHolder.item_title_tv = (TextView) convertView.findViewById(R.id.item_title_tv);
            viewHolder.item_descrip_tv = (TextView) convertView.findViewById(R.id.item_descrip_tv);
            viewHolder.item_ratingbar = (RatingBar) convertView.findViewById(R.id.item_ratingbar);
            viewHolder.item_ratingbar_tv = (TextView) convertView.findViewById(R.id.item_ratingbar_tv);
            viewHolder.item_lable_tv = (TextView) convertView.findViewById(R.id.item_lable_tv);
            viewHolder.item_price_tv = (TextView) convertView.findViewById(R.id.item_price_tv);
            viewHolder.item_overdue_tv = (TextView) convertView.findViewById(R.id.item_overdue_tv);
            viewHolder.item_modify_tv = (TextView) convertView.findViewById(R.id.item_modify_tv);
            viewHolder.item_off_shelf_tv = (TextView) convertView.findViewById(R.id.item_off_shelf_tv);
            viewHolder.item_delete_tv = (TextView) convertView.findViewById(R.id.item_delete_tv);
            viewHolder.item_category_tv = (TextView) convertView.findViewById(R.id.item_category_tv);
            viewHolder.item_style_tv = (TextView) convertView.findViewById(R.id.item_style_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        /**添加图片**/
        String desUrl = "";
        // A null or empty image field becomes an empty string, so what is shown then depends on
        // mEmptyIconLoaderOptions.
        if (TextUtils.isEmpty(listData.get(position).getImg())) {
            desUrl = "";
        } else {
            desUrl = listData.get(position).getImg();
        }

        ImageLoader.getInstance().displayImage(desUrl, viewHolder.item_pic_iv, ImageLoaderUtil
                .mEmptyIconLoaderOptions);


        // Appending "" turns a null title into the text "null" instead of passing null to setText.
        viewHolder.item_title_tv.setText(listData.get(position).getTitle() + "");

        // Several spec entries show the "多规格" label; exactly one shows that entry's own title.
        if(listData.get(position).getGoodsInfo().size()>1){
            viewHolder.item_style_tv.setText("多规格");
        }else if(listData.get(position).getGoodsInfo().size()==1){
            viewHolder.item_style_tv.setText(listData.get(position).getGoodsInfo().get(0).getTitle());
        }


      // With type 1 the button reads "下架", with type 2 it reads "上架", and either way a click sends
      // that same type back as the code.
      if(type==1){
          viewHolder.item_off_shelf_tv.setText("下架");
      }else if(type==2){
          viewHolder.item_off_shelf_tv.setText("上架");
      }

        // Listeners are set again on every bind, so a recycled row reports its current position
        // rather than the one it was first built for; modify reports code 0.
        viewHolder.item_modify_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(0, position);
                }
            }
        });
        viewHolder.item_off_shelf_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(type, position);
                }
            }
        });
        // Delete reports code 3, which never clashes with the shelf codes 1 and 2 or with modify's
        // 0.
        viewHolder.item_delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(3, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views after the first lookup, so each one is found once per inflated row.
     */
    public static class ViewHolder {
        //销售信息
        public TextView item_title_tv;
        public TextView item_descrip_tv;
        public RatingBar item_ratingbar;
        public TextView item_ratingbar_tv;
        public TextView item_lable_tv;
        public TextView item_price_tv;
        public TextView item_overdue_tv;
        public TextView item_category_tv;

        //图片
        public ImageView item_pic_iv;
        //交互
        public TextView item_modify_tv;
        public TextView item_off_shelf_tv;
        public TextView item_delete_tv;

        //规格
        public TextView item_style_tv;


    }

}
