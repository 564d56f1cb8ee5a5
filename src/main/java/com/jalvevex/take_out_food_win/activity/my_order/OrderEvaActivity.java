/*
 * Collects a goods rating, a rider rating, review text and up to four local photos for one order,
 * then posts them as a review. refreshView rebuilds the thumbnail row from selectedPhotos whenever
 * the selection changes. The photo picker and the photo pager both report back through
 * onActivityResult. confirm uploads any photos first on a new thread and passes the returned URLs
 * to submit. getResult closes the screen with RESULT_OK when the server returns success.
 */
package com.jalvevex.take_out_food_win.activity.my_order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.GetBeanCallBack;
import com.jalvevex.take_out_food_win.bean.ImgBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.selfview.photepicker.PhotoPagerActivity;
import com.jalvevex.take_out_food_win.selfview.photepicker.utils.PhotoPickerIntent;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 订单评价: 商品评分、骑手评分、评价内容和最多4张图片, 提交到 order/addReview。成功后返回 RESULT_OK。
 */
public class OrderEvaActivity extends BaseActivity {

    /**
     * Photo-picker request. Its result is added to the current selection.
     */
    private static final int REQUEST_CODE = 2;
    /**
     * Photo-pager request. Its result replaces the selection.
     */
    private static final int REQUEST_BROWSER_CODE = 3;

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    Button submitBtn;
    EditText contentEt;
    RatingBar scoreRatinBar;
    RatingBar rider_rationBar;
    LinearLayout container;

    private User mUser = null;
    // 订单id
    private String m_orderId = "";
    // 评价内容
    private String m_content = "";
    // 选择图片地址
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_eva);
        // Must run before refreshView, which reads container.
        ButterKnife.bind(this);
        initBaseView();
        setBaseTitle("评价", 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_ID);
        refreshView();
    }

    /**
     * 图片列表: 已选图片(点击可浏览和删除)和添加按钮
     */
    private void refreshView() {
        // Rebuilt from scratch each time, so the row always matches selectedPhotos and the add
        // tile always comes last.
        container.removeAllViews();
        for (int i = 0; i < selectedPhotos.size(); i++) {
            View imageView = View.inflate(this, R.layout.layout_imageview, null);
            ImageView photoIv = (ImageView) imageView.findViewById(R.id.phote_Iv);
            // The per-photo delete icon is hidden. Photos are removed from inside the pager
            // instead.
            imageView.findViewById(R.id.delete_Iv).setVisibility(View.GONE);
            // thumbnail(0.3f) loads a copy at 30% size first. def_photo shows while loading and on
            // error.
            Glide.with(this).load(Uri.fromFile(new File(selectedPhotos.get(i)))).thumbnail(0.3f)
                    .placeholder(R.drawable.def_photo).error(R.drawable.def_photo)
                    .into(photoIv);
            // Copied into a final local so each click listener opens the pager at its own photo.
            final int finalI = i;
            photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderEvaActivity.this, PhotoPagerActivity.class);
                    intent.putExtra("current_item", finalI);
                    // Passes the whole list, and editable lets the pager return a shorter list.
                    intent.putExtra("photos", selectedPhotos);
                    intent.putExtra("editable", true);
                    startActivityForResult(intent, REQUEST_BROWSER_CODE);
                }
            });
            container.addView(imageView);
        }
        View imageView = View.inflate(this, R.layout.layout_default_imageview, null);
        imageView.findViewById(R.id.phote_Iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPhotos.size() >= 4) {
                    ToastUtil.DisplayToast(OrderEvaActivity.this, "图片数量已达上限");
                    return;
                }
                PhotoPickerIntent intent = new PhotoPickerIntent(OrderEvaActivity.this);
                // Asks the picker for only the remaining slots. With 1 photo chosen, it asks for
                // 3.
                intent.setPhotoCount(4 - selectedPhotos.size());
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        container.addView(imageView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or an empty result leaves the selection as it is.
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos == null) {
                return;
            }
            // 浏览返回的是删除后剩下的图片
            if (requestCode == REQUEST_BROWSER_CODE) {
                selectedPhotos.clear();
            }
            // Picker results are appended. With 2 chosen and 2 picked, the list holds 4.
            selectedPhotos.addAll(photos);
            refreshView();
        }
    }

    /**
     * 提交评价
     */
    public void confirm() {
        // Not trimmed, so text made only of spaces passes the empty check.
        m_content = contentEt.getText().toString();
        if (TextUtils.isEmpty(m_content)) {
            ToastUtil.DisplayToast(this, "请输入评价内容!");
            return;
        }
        // Shown before both paths. getResult closes it, or the upload-failure branch does.
        showUploadDialog();
        if (selectedPhotos.isEmpty()) {
            submit("");
            return;
        }
        // 上传图片会等待, 放到子线程
        new Thread(new Runnable() {
            public void run() {
                AppClient.getInstance().uploadImgs(mUser.getmId(), mUser.getmToken(), selectedPhotos, Constant.UPLOAD_TYPE_ORDER_REVIEW, OrderEvaActivity.this, new GetBeanCallBack<ImgBean>() {
                    @Override
                    public void getResult(ImgBean imgBean, int requestType) {
                        // The request type must match and the data must be non-null. Anything else
                        // is treated as a failed upload.
                        if (requestType == Constant.REQUEST_TYPE_UPLOAD_PICS && imgBean != null && imgBean.getData() != null) {
                            String imagesUrl = "";
                            for (int i = 0; i < imgBean.getData().size(); i++) {
                                // URLs are joined with single spaces. For "a" and "b" the result
                                // is "a b".
                                imagesUrl += (i == 0 ? "" : " ") + imgBean.getData().get(i).getData();
                            }
                            submit(imagesUrl);
                        } else {
                            // On this branch no review request is sent and getResult never runs,
                            // so the dialog has to be closed here.
                            closeUploadDialog();
                            ToastUtil.DisplayToast(OrderEvaActivity.this, "上传图片失败，请重试!");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 商品评分为 shop_mark, 骑手评分放在配送速度一栏
     */
    private void submit(String imagesUrl) {
        // Ratings are cut to whole numbers, so 3.5 stars is sent as "3". Photos are sent as the
        // space-joined URL string, or "" when there are none.
        postOrderEvaInfoApiWithPicture(mUser.getmId(), mUser.getmToken(), "" + (int) scoreRatinBar.getRating(), "",
                m_orderId, "" + (int) rider_rationBar.getRating(), m_content, imagesUrl, "");
    }

    @Override
    public void getResult(String result, int requestType) {
        super.getResult(result, requestType);
        closeUploadDialog();
        // Only request type 201 is parsed, but the dialog is closed for every response.
        if (requestType == 201) {
            try {
                ReasultBean reasultBean = new Gson().fromJson(result, ReasultBean.class);
                if (reasultBean != null && "000".equals(reasultBean.getCode())) {
                    ToastUtil.DisplayToast(this, reasultBean.getData());
                    // RESULT_OK tells the caller that the review was saved.
                    setResult(RESULT_OK);
                    finish();
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }
}
