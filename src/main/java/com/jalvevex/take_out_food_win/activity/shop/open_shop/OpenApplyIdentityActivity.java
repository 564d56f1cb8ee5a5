/*
 * Second page of a shop application: the user picks ID card photos (front, back and, for type 2,
 * hand-held), and each photo is previewed and uploaded as soon as it is picked. The value returned
 * for each upload goes into a static array in Constant, which outlives this page, and jumpToNext
 * checks that array before moving on. The int extra read in loadIntent sets the title, chooses
 * which array is filled and decides which photos are required. onActivityResult records in
 * m_select which photo is being uploaded, and getResult reads it when the reply arrives to pick
 * the slot. An EventBus event with action EVENT_SUCCESS closes the page.
 */
package com.jalvevex.take_out_food_win.activity.shop.open_shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.selfview.photepicker.utils.PhotoPickerIntent;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 开店申请页面2
 */

public class OpenApplyIdentityActivity extends BaseActivity {
    @BindView(R.id.person_name_et)
    EditText person_name_et;
    @BindView(R.id.person_cardnumber_et)
    EditText person_cardnumber_et;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.upload_top_iv)
    ImageView upload_top_iv;
    @BindView(R.id.upload_back_iv)
    ImageView upload_back_iv;
    @BindView(R.id.upload_hand_hold_iv)
    ImageView upload_hand_hold_iv;
    /**
     * Paths from the latest photo pick; only index 0 is used because every picker is opened with a
     * limit of one photo.
     */
    private ArrayList<String> curPhoto = null;
    /**
     * Request codes for the three pickers; onActivityResult switches on them to choose the preview
     * view and the m_select value 0, 1 or 2.
     */
    private static final int REQUESTCODE_TYPE_CARD_TOP = 1; //身份证正面
    private static final int REQUESTCODE_TYPE_CARD_BACK = 2; //身份证反面
    private static final int REQUESTCODE_TYPE_HAND_HOLD = 3; //手持身份证
    /**
     * Written just before each upload and read by getResult when a reply arrives, so a reply is
     * filed under the upload that was started most recently.
     */
    private int m_select = 0;//上传图片类型
    /**
     * 1 fills Constant.shopApplyArray and 2 fills Constant.personalTailorArray; any other value,
     * including the default 0 when the extra is absent, keeps the layout's title, skips every
     * check in jumpToNext and stores no upload result.
     */
    private int getIntentType = 0;//页面类型，申请开店、商户入驻
    /**
     * Loaded once in initView; its id and token are sent with every upload request.
     */
    private User mUser = null;//当前用户

    /**
     * ButterKnife.bind must run before loadIntent, which writes to top_title_tv; the EventBus
     * registration made here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_application2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initBaseView();
        setTranslucentStatus(R.color.main_bg);
        initBackButton(R.id.top_back_iv);
        initView();
        loadIntent();
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void loadIntent() {
        getIntentType = getIntent().getIntExtra(Constant.CONFIG_INTENT_APPLY_TYPE,00);
        if(getIntentType==1){
            top_title_tv.setText("开店申请");
        }else if(getIntentType==2){
            top_title_tv.setText("商户开店");
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing. getResult fills slots 9 and 10 of
     * shopApplyArray (type 1), or 9 to 11 of personalTailorArray (type 2), as each upload succeeds.
     */
    @OnClick(R.id.next_btn)
    public void jumpToNext(){
        // Checks run in slot order and return at the first empty slot, so only one missing photo
        // is reported per tap and nothing is opened.
        if(getIntentType==1){
            if(TextUtils.isEmpty(Constant.shopApplyArray[9])){
                ToastUtil.DisplayToast(OpenApplyIdentityActivity.this,"请重新上传身份证正面照!");
                return;
            }else if(TextUtils.isEmpty(Constant.shopApplyArray[10])){
                ToastUtil.DisplayToast(OpenApplyIdentityActivity.this,"请重新上传身份证反面照!");
                return;
            }
        }else if(getIntentType==2){
            if(TextUtils.isEmpty(Constant.personalTailorArray[9])){
                ToastUtil.DisplayToast(OpenApplyIdentityActivity.this,"请重新上传身份证正面照!");
                return;
            }else if(TextUtils.isEmpty(Constant.personalTailorArray[10])){
                ToastUtil.DisplayToast(OpenApplyIdentityActivity.this,"请重新上传身份证反面照!");
                return;
            }else if(TextUtils.isEmpty(Constant.personalTailorArray[11])){
                ToastUtil.DisplayToast(OpenApplyIdentityActivity.this,"请重新上传手持身份证照!");
                return;
            }
        }
        // Only type 2 goes on to OpenShopQualificationActivity; for type 1, passing the checks
        // leaves the user on this page.
        if(getIntentType==2) {
            startActivity(new Intent(this, OpenShopQualificationActivity.class));
        }
    }

    /**
     * The three buttons and the three preview images are two sets of entry points for the same
     * three request codes; each opens the picker limited to one photo.
     */
    @OnClick(R.id.upload_top_btn)
    public void uploadTop(){
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_CARD_TOP);
    }
    @OnClick(R.id.upload_back_btn)
    public void uploadBack(){
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_CARD_BACK);
    }
    @OnClick(R.id.upload_hand_hold_btn)
    public void uploadHold(){
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_HAND_HOLD);
    }

    @OnClick(R.id.upload_top_iv)
    public void uploadTop2(){
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_CARD_TOP);
    }
    @OnClick(R.id.upload_back_iv)
    public void uploadBack2(){
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_CARD_BACK);
    }
    @OnClick(R.id.upload_hand_hold_iv)
    public void uploadBack3(){
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_HAND_HOLD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("requestCode=" + requestCode + "," + "resultCode=" + resultCode + ",data=" + data);
        // A cancelled pick, where resultCode is not RESULT_OK, and any unknown request code have
        // no effect.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_TYPE_CARD_TOP:
                    if(data==null) return;
                    // Paths come back in the SELECTED_PHOTOS extra; with an empty list nothing is
                    // previewed or uploaded.
                    curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (curPhoto.size() > 0) {
                        upload_top_iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage("file://" + curPhoto.get(0), upload_top_iv);
                        // Must be set before the request is sent, because getResult uses it to
                        // choose the array slot.
                        m_select = 0;
                        showProcessDialog();
                        // The progress dialog shown just above is closed in getResult when the
                        // reply arrives.
                        postUploadPictureApi(mUser.getmId(),mUser.getmToken(),curPhoto.get(0),Constant.UPLOAD_TYPE_SHOP_APPLY,this);
                    }
                    break;
                case REQUESTCODE_TYPE_CARD_BACK:
                    if(data==null) return;
                    curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (curPhoto.size() > 0) {
                        upload_back_iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage("file://" + curPhoto.get(0), upload_back_iv);
                        m_select = 1;
                        showProcessDialog();
                        postUploadPictureApi(mUser.getmId(),mUser.getmToken(),curPhoto.get(0),Constant.UPLOAD_TYPE_SHOP_APPLY,this);
                    }
                    break;
                case REQUESTCODE_TYPE_HAND_HOLD:
                    if(data==null) return;
                    curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (curPhoto.size() > 0) {
                        upload_hand_hold_iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage("file://" + curPhoto.get(0), upload_hand_hold_iv);
                        m_select = 2;
                        showProcessDialog();
                        postUploadPictureApi(mUser.getmId(),mUser.getmToken(),curPhoto.get(0),Constant.UPLOAD_TYPE_ORDER_REVIEW,this);
                    }
                    break;
            }
        }
    }

    /**
     * Closes the progress dialog for every reply but handles only request code 273. When the
     * parsed code is "000", it stores getData() in the slot chosen by m_select and the page type;
     * for example, type 2 with m_select 1 writes personalTailorArray[10]. Any other code leaves
     * the slot unchanged, so jumpToNext keeps asking for that photo. Parse errors are caught and
     * only printed.
     */
    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        Log.i("TTSS","result="+result+",m_select="+ m_select);
        closeProcessDialog();
        if (requestCode == 273) {
            try {
                Gson gson = new Gson();
                ReasultBean mReasultBean = gson.fromJson(result, ReasultBean.class);
                if (mReasultBean != null) {
                    if (mReasultBean.getCode().equals("000")) {
                        ToastUtil.DisplayToast(OpenApplyIdentityActivity.this, "图片上传成功!");
                        // 按页面类型记录上传结果
                        if(m_select==0){
                            if(getIntentType==1){
                                Constant.shopApplyArray[9] = mReasultBean.getData();
                            }else if(getIntentType==2){
                                Constant.personalTailorArray[9] = mReasultBean.getData();
                            }
                        }else if(m_select==1){
                            if(getIntentType==1){
                                Constant.shopApplyArray[10] = mReasultBean.getData();
                            }else if(getIntentType==2){
                                Constant.personalTailorArray[10] = mReasultBean.getData();
                            }
                        }else{
                            if(getIntentType==2){
                                Constant.personalTailorArray[11] = mReasultBean.getData();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EventBean; EVENT_SUCCESS closes this
     * page and other actions are ignored.
     */
    public void onEventMainThread(EventBean bean) {
        if(bean.getAction().equals("EVENT_SUCCESS")){
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
