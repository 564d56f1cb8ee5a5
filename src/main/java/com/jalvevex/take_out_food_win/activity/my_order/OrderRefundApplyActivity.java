/*
 * Collects a return/refund or order-cancel request: a typed reason, up to four local photos, and
 * an order id and amount from the intent. refreshView rebuilds the thumbnail strip from albumlist,
 * selectedPhotos and a trailing add tile. The picker and delete dialog change selectedPhotos and
 * then rebuild the strip. confirm validates the input and starts a worker thread. That thread
 * calls uploadImages, which uploads any photos and passes the returned URLs to submit, which posts
 * the request. getResult handles the server reply, and a success dialog later posts a close event
 * that onEventMainThread answers by finishing.
 */
package com.jalvevex.take_out_food_win.activity.my_order;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.GetBeanCallBack;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ImageBeanForOrder;
import com.jalvevex.take_out_food_win.bean.ImgBean;
import com.jalvevex.take_out_food_win.bean.OrderDetailBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.selfview.photepicker.PhotoPagerActivity;
import com.jalvevex.take_out_food_win.selfview.photepicker.utils.PhotoPickerIntent;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderRefundApplyActivity extends BaseActivity {

    // 获得图片地址
    private ArrayList<String> albumlist = new ArrayList<>();
    // 选择图片地址
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Holds the most recent list returned by the photo picker. It stays set after later results.
     */
    private ArrayList<String> photos = null;
    // 用户信息
    private User mUser = null;
    @BindView(R.id.container)
    LinearLayout container;
    // 订单id
    private String m_oId = "";
    // 订单金额
    private String m_order_money = "";
    private Double m_price = 0.0;
    // 原因列表
    private List<String> reasonList = new ArrayList<String>();
    @BindView(R.id.suggest_contentEt)
    EditText suggest_contentEt;
    @BindView(R.id.after_select1_iv)
    ImageView after_select1_iv;
    @BindView(R.id.after_select1_tv)
    TextView after_select1_tv;
    @BindView(R.id.after_select2_iv)
    ImageView after_select2_iv;
    @BindView(R.id.after_select2_tv)
    TextView after_select2_tv;
    // 商品内容
    private OrderDetailBean.DataEntity.GoodsEntity m_goodInfo = null;

    /**
     * Request code for the photo picker. Results with this code add to selectedPhotos.
     */
    public static final int REQUEST_CODE = 2;
    /**
     * Request code for the read-only photo browser. Results with this code are ignored.
     */
    public static final int REQUEST_BROWSER_CODE = 3;

    // 退款原因
    private String m_reason = "";
    private int type = -1;
    // 是否取消订单
    private boolean isRefund = false;
    // 退款类型
    private String m_type = "";
    @BindView(R.id.confirm_Btn)
    Button submitBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_reason);
        ButterKnife.bind(this);
        // 注册EventBus
        EventBus.getDefault().register(this);
        // 状态标题栏初始化
        initBaseView();
        setBaseTitle("退货/退款", 0);
        // 设置返回键ID
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);

        initView();
        // 获取传值
        loadIntent();
        // 显示图片列表
        refreshView();
    }
    /**
     * 初始化
     */
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }
    /**
     * 获取传值
     */
    private void loadIntent() {
        // 订单id
        m_oId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ID);
        m_order_money = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_MONEY);
        isRefund = getIntent().getBooleanExtra(Constant.CONFIG_INTENT_IS_REFUND, false);
        // The intent flag picks which option shows as selected and sets m_type. True highlights
        // the second option and sends a cancel-order type. False highlights the first option and
        // sends a return-and-refund type.
        if (isRefund) {
            after_select2_iv.setImageResource(R.drawable.icon_selected_red);
            after_select2_tv.setTextColor(getResources().getColor(R.color.text_font_red));
            after_select1_iv.setImageResource(R.drawable.icon_select_normal);
            after_select1_tv.setTextColor(getResources().getColor(R.color.text_font_black));
            m_type = "取消订单";
            // This prompt is placed as a hint, not real text, so confirm() still sees an
            // empty reason until the user types one.
            suggest_contentEt.setHint("请您输入取消订单的原因");
        }else {
            after_select1_iv.setImageResource(R.drawable.icon_selected_red);
            after_select1_tv.setTextColor(getResources().getColor(R.color.text_font_red));
            after_select2_iv.setImageResource(R.drawable.icon_select_normal);
            after_select2_tv.setTextColor(getResources().getColor(R.color.text_font_black));
            m_type = "退货退款";
        }
        // Serializable goods details passed by the caller. This cast needs the extra to be a
        // GoodsEntity, or it throws.
        m_goodInfo = (OrderDetailBean.DataEntity.GoodsEntity) getIntent().getSerializableExtra(Constant.CONFIG_INTENT_GOODS_INFO_SERIAL);
    }
    /**
     * 页面布局
     */
    private void refreshView() {
        // The strip is rebuilt from scratch on every call, so it always mirrors the current lists.
        // The add tile is always last.
        container.removeAllViews();
        // 两个列表共用同一个序号
        int i = 0;
        if (albumlist != null && albumlist.size() > 0) {
            for (final String str : albumlist) {
                View imageView = View.inflate(this, R.layout.layout_imageview, null);
                final ImageView photoIv = (ImageView) imageView.findViewById(R.id.phote_Iv);
                // Glide shows a thumbnail at 30% size first and falls back to the default image on
                // error.
                Glide.with(this).load(str).thumbnail(0.3f)
                        .placeholder(R.drawable.def_photo).error(R.drawable.def_photo)
                        .into(photoIv);
                // Album images get indices 0 to n-1. Selected photos continue from n, so with two
                // album images the first selected photo opens the browser with current_item 2.
                final int finalI = i;
                photoIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(OrderRefundApplyActivity.this, PhotoPagerActivity.class);
                        intent.putExtra("current_item", finalI);
                        intent.putExtra("photos", albumlist);
                        intent.putExtra("editable", false);
                        startActivityForResult(intent, REQUEST_BROWSER_CODE);
                    }
                });
                setPicParams(imageView, true);
                container.addView(imageView);
                i++;
            }
        }
        for (final String str : selectedPhotos) {
            View imageView = View.inflate(this, R.layout.layout_imageview, null);
            final ImageView photoIv = (ImageView) imageView.findViewById(R.id.phote_Iv);
            final ImageView deltete_Iv = (ImageView) imageView.findViewById(R.id.delete_Iv);
            // Selected entries are local file paths, so they are loaded as file URIs rather than
            // as remote URLs.
            Uri uri = Uri.fromFile(new File(str));
            Glide.with(this).load(uri).thumbnail(0.3f)
                    .placeholder(R.drawable.def_photo).error(R.drawable.def_photo)
                    .into(photoIv);
            // A long press reveals this tile's delete icon and attaches the delete handler.
            // Returning true consumes the press, so the click listener does not also open the
            // browser.
            photoIv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    deltete_Iv.setVisibility(View.VISIBLE);
                    deltete_Iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doDeletePhote(str);
                        }
                    });
                    return true;
                }
            });
            final int finalI = i;
            photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderRefundApplyActivity.this, PhotoPagerActivity.class);
                    intent.putExtra("current_item", finalI);
                    intent.putExtra("photos", selectedPhotos);
                    intent.putExtra("editable", false);
                    startActivityForResult(intent, REQUEST_BROWSER_CODE);
                }
            });
            setPicParams(imageView, true);
            container.addView(imageView);
            i++;
        }
        // This tile gets no layout params from setPicParams, so it keeps the inflated defaults.
        View imageView = View.inflate(this, R.layout.layout_default_imageview, null);
        ImageView photoIv = (ImageView) imageView.findViewById(R.id.phote_Iv);
        photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The limit is four photos, and the picker is asked only for the remainder.
                // Example: with one photo selected, setPhotoCount(3).
                if (selectedPhotos.size() >= 4) {
                    ToastUtil.DisplayToast(OrderRefundApplyActivity.this, "图片数量已达上限");
                    return;
                }
                PhotoPickerIntent intent = new PhotoPickerIntent(OrderRefundApplyActivity.this);
                intent.setPhotoCount(4 - selectedPhotos.size());
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        container.addView(imageView);
    }
    /**
     * 删除照片
     *
     * @param str
     */
    private void doDeletePhote(final String str) {
        // Asks for confirmation in a custom layout. The dialog is shown first, and then its window
        // content is replaced with that layout.
        final AlertDialog dialog = new AlertDialog.Builder(OrderRefundApplyActivity.this, R.style.MyDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        // 设置居中显示
        window.setGravity(Gravity.CENTER);
        // 设置显示内容
        View contentView = View.inflate(this, R.layout.dialog_middle_login, null);
        window.setContentView(contentView);
        TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView middle_tv = (TextView) contentView.findViewById(R.id.middle_tv);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        TextView ok = (TextView) contentView.findViewById(R.id.ok);
        title_tv.setText("提 示");
        middle_tv.setText("你确定要删除这个选择吗?");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // 删除
                selectedPhotos.remove(str);
                refreshView();
            }
        });
    }
    /**
     * 设置图片布局
     *
     * @param imageView
     * @param isLast
     */
    private void setPicParams(View imageView, boolean isLast) {
        // Each tile wraps its content. When isLast is true it gets a right margin of
        // horizontal_spacing, and every caller here passes true.
        LinearLayout.LayoutParams code_rlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isLast) {
            code_rlp.rightMargin = (int) getResources().getDimension(R.dimen.horizontal_spacing);
        }
        imageView.setLayoutParams(code_rlp);
    }
    /**
     * 上传图片
     */
    private void uploadImages() {
        // When there are no photos, this submits an empty URL list right away, on the calling
        // thread. From confirm, that is the worker thread.
        final List<String> picUrlList = new ArrayList<>();
        if (selectedPhotos == null || selectedPhotos.isEmpty()) {
            submit(picUrlList);
        } else {
            AppClient.getInstance().uploadImgs(mUser.getmId(), mUser.getmToken(), selectedPhotos, Constant.UPLOAD_TYPE_AFTER_SALE, OrderRefundApplyActivity.this, new GetBeanCallBack<ImgBean>() {
                @Override
                public void getResult(ImgBean imgBean, int requestType) {
                    // Only a reply for the upload request type is handled. URLs are collected in
                    // the order returned and then submitted. If imgBean or its data is null,
                    // nothing is submitted and no message is shown.
                    if (requestType == Constant.REQUEST_TYPE_UPLOAD_PICS) {
                        if (imgBean != null) {
                            LogsUtil.normal("图片_上传成功");
                            if (imgBean.getData() != null) {
                                for (int i = 0; i < imgBean.getData().size(); i++) {
                                    LogsUtil.normal(i + "=>" + imgBean.getData().get(i).getData());
                                    picUrlList.add(imgBean.getData().get(i).getData());
                                }
                                submit(picUrlList);
                            }
                        }
                    } else {
                        ToastUtil.DisplayToast(OrderRefundApplyActivity.this, "上传图片失败，请重试!");
                    }
                }
            });
        }
    }
    /**
     *  照片处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result changes nothing. A picker result appends the chosen paths to any
        // already selected and rebuilds the strip. Browser results are skipped by the request-code
        // check.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
            }
            if (photos != null & requestCode != REQUEST_BROWSER_CODE) {
                selectedPhotos.addAll(photos);
                refreshView();
            }
        }
    }
    @OnClick(R.id.score_rule_tv)
    public void showRuleDialog(){
    }
    /**
     * 提交
     */
    @OnClick(R.id.confirm_Btn)
    public void confirm() {
        // The reason comes only from the typed text, so the hint set in loadIntent does not count
        // as a reason.
        m_reason = suggest_contentEt.getText().toString();
        if (TextUtils.isEmpty(m_reason)) {
            ToastUtil.DisplayToast(this, "请输入退货/退款原因!");
            return;
        }
        // The picker caps new selections, but the count is checked again here before anything is
        // uploaded.
        if (selectedPhotos.size()>4){
            ToastUtil.DisplayToast(this, "图片最多4张,可长按删除多余图片!");
            return;
        }
        //显示上传框
        showUploadDialog();
        // The upload starts on a new thread after a 100 ms pause. The upload dialog is already
        // showing, and getResult closes it.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(100);
                    // 照片提交
                    uploadImages();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Joins the URLs with single spaces and no trailing space. Example: ["a","b","c"] becomes "a b
     * c", and an empty list gives "". The request uses the user id and token, order id, reason,
     * image string, type and order amount.
     */
    private void submit(List<String> picUrlList) {
        String imagesUrl = "";
        for (int i = 0; i < picUrlList.size(); i++) {
            if (i == picUrlList.size() - 1) {
                imagesUrl += picUrlList.get(i);
            } else {
                imagesUrl += picUrlList.get(i) + " ";
            }
        }
        // 售后原因上传
        postRefundApplyInfoApi(mUser.getmId(), mUser.getmToken(), m_oId, m_reason, imagesUrl, m_type,m_order_money);
    }

    /**
     * 接收传递数据
     * 
     * @param event 事件
     */
    public void onEventMainThread(EventBean event) {
        String msg = "onEventMainThread,Main,action=" + event.getAction();
        Log.i("TTSS", msg);
        // The success dialog shown in getResult is given this action. When the event arrives, the
        // activity reports RESULT_OK to its caller and closes.
        String action = event.getAction();
        if (action.equals("EVENT_CLOSE_CURRENT_ACTIVITY")) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getResult(String result, int requestType) {
        super.getResult(result, requestType);
        // The upload dialog closes on every reply, whether it succeeded or failed.
        closeUploadDialog();
        Gson gson = new Gson();
        try {
            // 提交退款申请
            if (requestType == 261) {
                ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
                if (reasultBean != null && reasultBean.getCode().equals("000")) {
                    DialogUtil.showSuccessDialog(OrderRefundApplyActivity.this, reasultBean.getData(), "EVENT_CLOSE_CURRENT_ACTIVITY");
                }
            }
            // 其他错误
            if (requestType == 405) {
                ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
                if (reasultBean != null && reasultBean.getCode().equals("999")) {
                    ToastUtil.DisplayToast(OrderRefundApplyActivity.this, reasultBean.getData());
                }
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop after the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
