/*
 * Shows the signed-in user's delivery addresses in a pull-to-refresh list and lets them add, edit,
 * delete or pick a default address. List, default and delete requests go out through inherited API
 * helpers, and getResult tells their answers apart by index: list answers fill the adapter, while
 * default and delete answers end by reloading it. Deletion runs in two steps: choosing delete
 * stores the address id and whether it is the default, then a confirm event from the delete dialog
 * arrives over EventBus and sends the request. When the caller passes "select", tapping a row
 * returns that address as the result instead of opening the action popup.
 */
package com.jalvevex.take_out_food_win.activity.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.AddManageAdapter;
import com.jalvevex.take_out_food_win.bean.AddressListBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的地址管理
 */
public class MyAddressActivity extends BaseActivity {

    /**
     * 添加地址
     */
    private static final int REQUESTCODE_ADD = 1;

    /**
     * 修改地址
     */
    private static final int REQUESTCODE_CHANGE = 2;

    /**
     * 地址列表
     */
    @BindView(R.id.base_lv)
    PullToRefreshListView base_lv;

    /**
     * 地址列表数据
     */
    private List<AddressListBean.DataEntity> datasEntityList = new ArrayList<>();

    /**
     * 适配器
     */
    private AddManageAdapter addManageAdapter = null;

    /**
     * 用户信息
     */
    private User mUser = null;

    /**
     * 页数
     */
    private int mPage = 1;

    /**
     * 每页显示条数
     */
    private int mSize = 10;

    /**
     * 数据总数
     */
    private int mTotalRecord = 0;

    /**
     * 选中条目
     */
    private String m_cur_aid = "";

    /**
     * 是否为默认地址
     */
    private int m_default = 0;

    /**
     * 是否为从选择收货地址中跳转过来
     */
    private String mIsFromSelect;

    /**
     * 是否是首次加载
     */
    private Boolean isFirst = true;


    /**
     * Order matters here: views are bound before listeners touch base_lv, and mUser and the
     * adapter must exist before refresh() reads them. EventBus is registered here and released in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.mine_address_list),0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        // Loads mUser from preferences; refresh and every API call below read its id and token.
        initView();
        // mIsFromSelect later decides, in the row click listener, whether tapping a row returns it
        // to the caller.
        loadIntent();
        initLisener();
        initAdapter();
        // First load. If it comes back empty, getResult opens the add screen because isFirst is
        // still true.
        refresh();
    }

    /**
     * 加载上一页传递过来的intent
     */
    private void loadIntent(){
        Intent intent = getIntent();
        // Null when the extra is absent, which the "select".equals check treats as normal
        // management mode.
        mIsFromSelect = intent.getStringExtra(Constant.CONFIG_INTENT_IS_SELECT_ADDRESS);
    }


    /**
     * 加载用户信息
     */
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    /**
     * 下拉刷新监听
     */
    private void initLisener() {
        // BOTH enables pull-down to reload from the start and pull-up to fetch more.
        base_lv.setMode(PullToRefreshBase.Mode.BOTH);
        base_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }


    /**
     * 加载更多数据
     */
    private void loadMore() {
        if (checkLogin(this)) {
            // More is requested only while the adapter holds fewer rows than mTotalRecord.
            // Otherwise a toast is shown and the indicator is ended here, since no request will
            // reach getResult to end it.
            if (addManageAdapter.getCount() < mTotalRecord) {
                mPage += mSize;
                //调用加载数据
                getAddressListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize);
            } else {
                ToastUtil.DisplayToast(this,"无更多数据!");
                base_lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        base_lv.onRefreshComplete();
                    }
                }, 200);
            }
        }
    }

    /**
     * 刷新数据,重新加载数据
     */
    private void refresh() {
        if (checkLogin(this)) {
            // Paging is reset and the adapter emptied before the request, so getResult's addAll
            // rebuilds the list rather than appending the same addresses again.
            mPage = 1;
            mSize = 10;
            addManageAdapter.clearAll();
            //调用加载地址数据
            getAddressListApi(mUser.getmId(), mUser.getmToken(), mPage, mSize);
        }
    }

    /**
     * 加载适配器
     */
    private void initAdapter() {
        addManageAdapter = new AddManageAdapter(this, datasEntityList);
        base_lv.setAdapter(addManageAdapter);
        // Row taps come in two kinds: onItemClick for the whole row and onItemSubViewClick for its
        // buttons, where subViewId 1, 2 and 3 mean set default, edit and delete.
        addManageAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AddressListBean.DataEntity data_entity = (AddressListBean.DataEntity) addManageAdapter.getItem(position);
                // In select mode the tapped address, including lat and lng, goes back to the
                // caller through setResult and this screen closes.
                if ("select".equals(mIsFromSelect)) {  //如果从选择地址过来
                    Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_ID, "" + data_entity.getId());
                    intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_NAME, data_entity.getName());
                    intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_PHONE, data_entity.getMobile());
                    intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_DETAIL, data_entity.getAddress());
                    intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_LAT,data_entity.getLat());
                    intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_LNG,data_entity.getLng());
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    showPhotoSelectDialog(MyAddressActivity.this, data_entity);
                }
            }

            @Override
            public void onItemSubViewClick(int subViewId, int position) {
                AddressListBean.DataEntity data_entity = (AddressListBean.DataEntity) addManageAdapter.getItem(position);
                //            设为默认
                if (subViewId == 1) {
                    //更新默认配送地址的本地缓存
                    SharePreferenceUtils.getInstance(MyAddressActivity.this).saveAddress(data_entity);
                    //调用设置默认地址api
                    setDefaultAddressApi(mUser.getmId(), mUser.getmToken(), "" + data_entity.getId());
                }
                //            编辑
                else if (subViewId == 2) {
                    // Edit passes id, name, phone and detail but no coordinates; the answer comes
                    // back in onActivityResult under REQUESTCODE_CHANGE.
                    Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_ID, "" + data_entity.getId());
                    intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_NAME, data_entity.getName());
                    intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_PHONE, data_entity.getMobile());
                    intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_DETAIL, data_entity.getAddress());
                    startActivityForResult(intent, REQUESTCODE_CHANGE);
                //删除
                } else if (subViewId == 3) {
                    // The id and default flag are kept for the later confirm event and the 211
                    // response, so they must be set before the dialog appears.
                    m_cur_aid = "" + data_entity.getId();
                    m_default = 0;
                    if (data_entity.getStatus().equals("默认")) {
                        m_default = 1;
                    }
                    DialogUtil.showDeleteDialog(MyAddressActivity.this);
                }
            }
        });
    }



    /**
     * 创建PopUpwindow弹窗UI
     *
     * @param mContext 上下文
     */
    private void showPhotoSelectDialog(Context mContext,  final AddressListBean.DataEntity data_entity) {
        // Dims the activity while the popup is open. Outside touches do not dismiss it, so every
        // button restores alpha 1.0 itself before dismissing.
        setBackgroundAlpha(0.7f);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.layout_select_address_operation, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.update();
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(false);
        //设置动画
        popupWindow.setAnimationStyle(R.style.toastdig);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置窗口显示出来的位置
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView select_address_tv = (TextView) view.findViewById(R.id.select_address_tv);
        TextView change_address_tv = (TextView) view.findViewById(R.id.change_address_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.photo_cancel_tv);
        TextView delete_address_tv = (TextView)view.findViewById(R.id.delete_address_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1.0f);
                popupWindow.dismiss();
            }
        });
        // Same default-setting path as sub-view 1: the local cache is written first, then the API
        // is called, and its 210 response triggers a refresh.
        select_address_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1.0f);
                //更新默认配送地址的本地缓存
                SharePreferenceUtils.getInstance(MyAddressActivity.this).saveAddress(data_entity);
                //调用设置默认地址api
                setDefaultAddressApi(mUser.getmId(), mUser.getmToken(), "" + data_entity.getId());
                popupWindow.dismiss();
            }
        });
        // Same edit path as sub-view 2, reported back under REQUESTCODE_CHANGE.
        change_address_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1.0f);
                Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_ID, "" + data_entity.getId());
                intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_NAME, data_entity.getName());
                intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_PHONE, data_entity.getMobile());
                intent.putExtra(Constant.CONFIG_INTENT_ADDRESS_DETAIL, data_entity.getAddress());
                startActivityForResult(intent, REQUESTCODE_CHANGE);
                popupWindow.dismiss();
            }
        });
        // Same two-step delete as sub-view 3; the popup closes while the confirm dialog stays.
        delete_address_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1.0f);
                m_cur_aid = "" + data_entity.getId();
                m_default = 0;
                if (data_entity.getStatus().equals("默认")) {
                    m_default = 1;
                }
                DialogUtil.showDeleteDialog(MyAddressActivity.this);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Changes the alpha of the whole activity window: 0.7 dims it behind the popup and 1.0
     * restores it.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }


    /**
     * 跳转到添加地址界面,REQUESTCODE_ADD
     */
    @OnClick(R.id.address_add_linear)
    public void jumpToAddAdrs() {
        // The outcome arrives in onActivityResult as REQUESTCODE_ADD.
        startActivityForResult(new Intent(this, AddAddressActivity.class), REQUESTCODE_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled returns are ignored, so the list is only reloaded after a successful add or
        // edit.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_ADD:
                    DialogUtil.showSuccessDialog(MyAddressActivity.this, "添加成功!");
                    refresh();
                    break;
                case REQUESTCODE_CHANGE:
                    DialogUtil.showSuccessDialog(MyAddressActivity.this, "修改成功!");
                    refresh();
                    break;
            }
        }
    }

    /**
     * 处理网络返回
     *
     * @param info
     * @param index
     */
    @Override
    public void getResult(String info, int index) {
        super.getResult(info, index);

        // Ends the pull indicator and the progress dialog for every response, whatever its index.
        base_lv.onRefreshComplete();
        closeProcessDialog();
        // Every empty object becomes an empty string before parsing, so {"data":{}} turns into
        // {"data":""} and string-typed fields still parse.
        String json = info.replace("{}", "\"\"");
        Gson gson = new Gson();
        //地址列表
        if (index == 201) {
            try {
                AddressListBean addressListBean = gson.fromJson(json, AddressListBean.class);
                if (addressListBean != null) {
                    // Appends to whatever refresh cleared or earlier pages loaded.
                    addManageAdapter.addAll(addressListBean.getData());
                    // Only the first load opens the add screen when empty. isFirst is cleared
                    // after any parsed list, so later empty refreshes just show an empty list.
                    if (addressListBean.getData().size() == 0 && isFirst) { //加载的列表为空,添加地址
                        startActivityForResult(new Intent(this, AddAddressActivity.class), REQUESTCODE_ADD);
                    }
                    isFirst = false;
                } else {
                    ToastUtil.DisplayToast(this,"数据解析异常!");
                }
            } catch (Exception e) {
                // A parse failure ends in a toast instead of a crash.
                ToastUtil.DisplayToast(this,"返回内容异常!");
                e.printStackTrace();
            }
        }

        //设定默认地址
        if (index == 210) {
            try {
                ReasultBean reasultBean = gson.fromJson(json, ReasultBean.class);
                if (reasultBean != null) {
                    // Only a data value of OK shows the success dialog; other values pass
                    // silently.
                    if (reasultBean.getData().equals("OK")) {
                        DialogUtil.showSuccessDialog(MyAddressActivity.this, "默认地址设置成功!");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Refresh runs after every 210 response, even when parsing failed, so the list reloads
            // and shows the server's current default.
            refresh();
        }
        //删除地址
        if (index == 211) {
            //更新默认地址本地缓存
            try {
                ReasultBean reasultBean = gson.fromJson(json, ReasultBean.class);
                if (reasultBean != null) {
                    Log.i("TTLS", "删除地址" + reasultBean.getData());
                    // m_default was set when delete was chosen. If the removed address was the
                    // default, its cached copy is cleared too.
                    if (m_default == 1) {
                        //清除地址的本地缓存
                        SharePreferenceUtils.getInstance(this).clearAddress();
                    }
                    //刷新界面
                    refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * EventBus事件,在主线程中响应
     *
     * @param eventBean
     */
    public void onEventMainThread(EventBean eventBean) {

        if (eventBean.getAction().equals("EVENT_CANCEL_DELETE")) {
        }
        // Sent by the delete dialog; uses the id stored when delete was chosen.
        if (eventBean.getAction().equals("EVENT_CONFIRM_DELETE")) {
            //删除事件
            postDelAddressInfoApi(mUser.getmId(), mUser.getmToken(), m_cur_aid);
        }
        // mUser is reloaded first so that refresh uses the id and token of any changed login.
        if (eventBean.getAction().equals("EVENT_REFRESH_UI")){
            initView();
            refresh();
        }
    }

    /**
     * 注销EventBus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so events stop reaching a finished activity.
        EventBus.getDefault().unregister(this);
    }
}
