/*
 * Runs the shop-opening form, used both for a new application and for editing an existing shop,
 * depending on the "shop_status" extra. It collects the shop name, ID number, phone, contact,
 * opening hours, service categories and photos. Photos come back from the picker through
 * onActivityResult and are uploaded. Server replies arrive in getResult, routed by request code.
 * The fields m_select, selectType and curBannerPosition link each upload to its reply. The submit
 * reply opens a dialog whose EventBus event is handled in onEventMainThread, which closes the
 * screen. onCreate must call loadIntent before initView, because the shop status read there sets
 * the banner adapter's mode.
 */
package com.jalvevex.take_out_food_win.activity.shop.open_shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.activity.user.LoginActivity;
import com.jalvevex.take_out_food_win.adpter.GoodBannerRvAdapter;
import com.jalvevex.take_out_food_win.adpter.SelectorLvAdapter;
import com.jalvevex.take_out_food_win.adpter.ShopCategorySelectAdapter;
import com.jalvevex.take_out_food_win.bean.AppShopInfoBean;
import com.jalvevex.take_out_food_win.bean.CityShopApplyBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ProvinceBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.ShopInfoBean;
import com.jalvevex.take_out_food_win.bean.SmallCategoryBean;
import com.jalvevex.take_out_food_win.bean.StepBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.selfview.ForbidScrollRecycleView;
import com.jalvevex.take_out_food_win.selfview.FullyLinearLayoutManager;
import com.jalvevex.take_out_food_win.selfview.TextImgItem;
import com.jalvevex.take_out_food_win.selfview.photepicker.utils.PhotoPickerIntent;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PermissionUtils;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see 身份验证界面
 */
public class AuthenticationApplyIdentityActivity<T> extends BaseActivity {
    /**
     * Its text is submitted as the citizen ID in jumpToNext.
     */
    @BindView(R.id.person_cardnumber_et)
    EditText person_cardnumber_et;
    /**
     * Its text is read as the shop name in jumpToNext, and an empty value blocks submission.
     */
    @BindView(R.id.person_name_et)
    EditText person_name_et;
    @BindView(R.id.person_mobile_et)
    EditText person_mobile_et;

    @BindView(R.id.person_contact_et)
    EditText person_contact_et;

    @BindView(R.id.work_time_start_Tv)
    TextView workTimeStartTv;
    @BindView(R.id.work_time_end_Tv)
    TextView workTimeEndTv;

    @BindView(R.id.upload_top_btn)
    ImageView upload_top_iv;
    @BindView(R.id.upload_back_btn)
    ImageView upload_back_iv;
    @BindView(R.id.upload_hand_hold_iv)
    ImageView upload_hand_hold_iv;
    /**
     * The picker's latest selection, shared by every picker result: onActivityResult overwrites it
     * and showAndUpdata later reads its first path.
     */
    private ArrayList<String> curPhoto = null;
    /**
     * Set to 0, 1 or 2 by the upload the user chose last. getResult keeps an uploaded URL as
     * mLicense_img only while this is 0.
     */
    private int m_select = 0;
    String cid;

    @BindView(R.id.release_province_ti)
    TextImgItem release_province_ti;          //选择省份
    @BindView(R.id.release_city_ti)
    TextImgItem release_city_ti;              //所在城市
    @BindView(R.id.release_status_ti)
    TextImgItem release_status_ti;
    @BindView(R.id.release_big_category_ti)
    TextImgItem release_big_category_ti;
    @BindView(R.id.release_small_category_ti)
    TextImgItem release_small_category_ti;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;

    private ShopCategorySelectAdapter adapter1;
    @BindView(R.id.base_gv)
    GridView base_gv;

    /**
     * Request code for a location result; onActivityResult copies coordinates and address parts
     * from its data.
     */
    private static final int ADDR = 0x11;    //定位
    /**
     * 开业图片
     */
    private static final int REQUESTCODE_TYPE_CARD_TOP = 1;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int REQUESTCODE_TYPE_CARD_BACK = 2;
    private static final int REQUESTCODE_TYPE_HAND_HOLD = 3;
    private static final int REQUESTCODE_TYPE_PICTURE_CUTBACK = 3;
    private static final int REQUESTCODE_TYPE_BANNER_PICTURE = 2;

    /**
     * Read by the time picker callback: "start_date" writes the start TextView, and any other
     * value writes the end TextView.
     */
    String mTimeType;
    private int getIntentType = 0;
    private String mUid;
    private String mToken;
    private User mUser = null;
    private double lat = 0;
    private double lng = 0;

    /**
     * Local paths kept parallel to the banner adapter rows, one entry per row, with "" for a row
     * that has no picture yet. addNewItem caps its size at 5.
     */
    private ArrayList<String> bannerPathList = new ArrayList<>();
    @BindView(R.id.release_banner_rv)
    ForbidScrollRecycleView release_banner_rv;

    private FullyLinearLayoutManager linerLayoutManager;
    private GoodBannerRvAdapter rvAdapter; //商家信息－广告栏的适配器

    private List<StepBean> beanList = new ArrayList<>(); //广告栏图片
    /**
     * Row whose picture is being replaced. It is set before the picker opens and used again when
     * the picker and the upload return.
     */
    private int curBannerPosition = 0;
    /**
     * Set to the banner request code when a banner picture comes back, so getResult files the
     * uploaded URL as a banner.
     */
    private int selectType = 0;

    String mProvince = "";
    String mCity = "";
    String mDistrict = "";
    private String mDetail;

    private String mStreet;
    private String mAreaDetail;
    private String mShop_status;
    private List<AppShopInfoBean.DataBean.FirstCategorysBean> mFirstCategorysBeanList;

    private File cutFile = null;
    private Uri cutUri = null;
    /**
     * Indexed by the showSelectDialog type: 0 writes the status item, 1 the province item, 2 the
     * city item.
     */
    private TextImgItem[] tiArray = null;
    //时间选择派的对象
    private TimePickerView m_timePicker;
    private String mProvinceId = "";
    private String mCityId = "";

    private List<CityShopApplyBean.DataBean> mCityListBean = new ArrayList<>();
    /**
     * True means the next city list reply opens a selection dialog. False, set after a province is
     * picked, makes the reply pick the first city automatically.
     */
    private Boolean isShowDialog = true;
    private String mLicense_img;
    private String mShop_face_img;
    private List<ProvinceBean.DataBean> provinceList = new ArrayList<>();
    private List<SmallCategoryBean.DataEntity> shopCategoryBean = new ArrayList<>();

    /**
     * Binds views, then registers with EventBus; onDestroy unregisters it. Then it reads intent
     * extras, builds the views and adapters and requests the category list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_application);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initBaseView();
        setTranslucentStatus(R.color.main_bg);
        initBackButton(R.id.top_back_iv);
        // Must run before initView, since it reads mShop_status and seeds beanList, and initView
        // builds the banner adapter from both.
        loadIntent();
        initView();
        initAdapter();
        getLineShopCategoriesInfoApi("");
        // Runtime location permission only exists from API 23, so older devices skip the request.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionUtils permissionUtils = new PermissionUtils(this);
            PermissionUtils.requestLocationPermissions(200);
        }
    }

    /**
     * Loads the stored user, fixes the order of tiArray that dialog types index into, builds the
     * banner list and the time picker.
     */
    private void initView() {
        mUser = SharePreferenceUtils.getInstance(this).getUser();

        /**
         * 开业资料相关界面初始化
         */
        tiArray = new TextImgItem[]{
                release_status_ti,
                release_province_ti,
                release_city_ti
        };
        setBannerLinearLayoutRecyclerView();
        // The flags, in year, month, day, hour, minute, second order, show only hours and minutes.
        // The chosen time goes to whichever TextView mTimeType selects.
        m_timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ("start_date".equals(mTimeType) ? workTimeStartTv : workTimeEndTv).setText(getTime(date));
            }
        }).setType(new boolean[]{false, false, false, true, true, false}).build();
    }

    /**
     * Pulls identity, status and location extras. A missing double extra defaults to 0, so lat and
     * lng stay 0 without a location.
     */
    private void loadIntent() {
        mUid = getIntent().getStringExtra("uid");
        mToken = getIntent().getStringExtra("token");
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mShop_status = getIntent().getStringExtra("shop_status");
        lat = getIntent().getDoubleExtra("lat_lng_extra_lat", 0);
        lng = getIntent().getDoubleExtra("lat_lng_extra_lng", 0);
        mProvince = getIntent().getStringExtra("province");
        mCity = getIntent().getStringExtra("city");
        mDistrict = getIntent().getStringExtra("district");
        mDetail = getIntent().getStringExtra("address_extra");
        mCityId = getIntent().getStringExtra("city_id");

        LogsUtil.normal("定位的城市的名字===" + mCity + "mProvince" + mProvince + "mDetail" + mDetail + "lat" + lat + "lng" + lng);
        // Falls back to the stored user's id and token only when both extras are empty.
        if (TextUtils.isEmpty(mUid) & TextUtils.isEmpty(mToken)) {
            mUid = mUser.getmId();
            mToken = mUser.getmToken();
        }
        // Approved or rejected status means editing an existing shop. Any other status, including
        // null, is a new application and gets one placeholder banner row from initData.
        if ("审核通过".equals(mShop_status) || "审核不通过".equals(mShop_status)) {
            top_title_tv.setText("修改店铺信息");
        } else {
            top_title_tv.setText("开店申请");
            initData();
        }
    }

    /**
     * The category grid starts empty; getResult fills it when the category reply arrives.
     */
    private void initAdapter() {
        adapter1 = new ShopCategorySelectAdapter(this, shopCategoryBean);
        base_gv.setAdapter(adapter1);
    }

    /**
     * The adapter's boolean flag is true only in edit mode, matching the title choice in
     * loadIntent.
     */
    private void setBannerLinearLayoutRecyclerView() {
        linerLayoutManager = new FullyLinearLayoutManager(this);
        linerLayoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
        release_banner_rv.setLayoutManager(linerLayoutManager);
        if ("审核通过".equals(mShop_status) || "审核不通过".equals(mShop_status)) {
            rvAdapter = new GoodBannerRvAdapter(this, beanList, true);
        } else {
            rvAdapter = new GoodBannerRvAdapter(this, beanList, false);
        }
        rvAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }

            @Override
            public void onItemSubViewClick(int subViewId, int position) {
                // Sub-view 0 opens a one-photo picker for that row; sub-view 1 deletes the row.
                if (subViewId == 0) {
                    curBannerPosition = position;
                    PhotoPickerIntent intent = new PhotoPickerIntent(AuthenticationApplyIdentityActivity.this);
                    intent.setPhotoCount(1);
                    startActivityForResult(intent, REQUESTCODE_TYPE_BANNER_PICTURE);
                } else if (subViewId == 1) {
                    removeItem(position);
                }
            }
        });
        release_banner_rv.setAdapter(rvAdapter);
    }

    /**
     * Appends a placeholder row at the end and an empty path, keeping bannerPathList the same
     * length as the adapter.
     */
    private void insertItem() {
        // 先默认添加一张图片
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_defualt_null);
        StepBean recommendGoodsBean = new StepBean("0", "0", "0",
                "0", bitmap);
        rvAdapter.insert(recommendGoodsBean, rvAdapter.getItemCount());
        bannerPathList.add("");
    }

    /**
     * Removes the same index from the adapter and the path list, so the two lists stay aligned.
     */
    private void removeItem(int position) {
        rvAdapter.remove(position);
        bannerPathList.remove(position);
    }

    /**
     * The loop runs once. It adds to beanList directly, before rvAdapter exists, so the adapter
     * built later in initView starts with this one placeholder row.
     */
    private void initData() {

        for (int i = 0; i < 1; i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_defualt_null);
            StepBean recommendGoodsBean = new StepBean(i + "", (i + 1) + "", "",
                    "", bitmap);
            beanList.add(recommendGoodsBean);
            bannerPathList.add("");
        }

    }

    /**
     * 保存申请商家 的资料
     */
    @OnClick(R.id.btn_next)
    public void jumpToNext() {
        //店铺名称
        String mShopName = person_name_et.getText().toString();
        //身份证号
        String mCitizen_id = person_cardnumber_et.getText().toString();
        String mMobile = person_mobile_et.getText().toString();
        String mContact = person_contact_et.getText().toString();
        String mStartTimeStr = workTimeStartTv.getText().toString();
        String mEndTimeStr = workTimeEndTv.getText().toString();

        // Selected category ids from the grid adapter, logged one per line before validation.
        List<String> categoryList = adapter1.getSelectList();
        for (int i = 0; i < categoryList.size(); i++) {
            LogsUtil.normal("categoryList" + categoryList.get(i));
        }

        // Checks run in a fixed order; the first one that fails shows a toast and stops without
        // sending anything.
        if (TextUtils.isEmpty(mShopName)) {
            ToastUtil.DisplayToast(this, "请填写店铺名称!");
            return;
        }
        // The selection joined with commas; an empty result means nothing was picked and blocks
        // submission.
        String shopCategary = CommonUtils.listToString(categoryList, ",");

        if (TextUtils.isEmpty(shopCategary)) {
            ToastUtil.DisplayToast(this, "请填写店铺服务列表!");
            return;
        }

        if (TextUtils.isEmpty(person_mobile_et.getEditableText().toString())) {
            ToastUtil.DisplayToast(this, "请填写联系人号码!");
            return;
        }

        if (TextUtils.isEmpty(mContact)) {
            ToastUtil.DisplayToast(this, "请填写联系人姓名!");
            return;
        }
        // mLicense_img is set only by a successful upload while m_select is 0, or by loaded shop
        // data, so a failed or missing upload blocks submission here.
        if (TextUtils.isEmpty(mLicense_img)) {
            ToastUtil.DisplayToast(this, "请重新上传门店照片!");
            return;
        }

        // Only an approved shop submits as "edit"; new and rejected applications both submit as
        // "commit". Coordinates are sent as text, so a missing location goes out as "0.0".
        if ("审核通过".equals(mShop_status)) {
            getApplyShopInfoApi(mUid, mToken, "" + mShopName, "", "" + mCitizen_id
                    , "" + mMobile, "" + mContact, "" + mLicense_img, "" + mLicense_img
                    , "" + lat, "" + lng, mDetail, mCityId, "", "edit", shopCategary);
        } else {
            getApplyShopInfoApi(mUid, mToken, "" + mShopName, "", "" + mCitizen_id
                    , "" + mMobile, "" + mContact, "" + mLicense_img, "" + mLicense_img
                    , "" + lat, "" + lng, mDetail, mCityId, "", "commit", shopCategary);
        }
    }

    @OnClick(R.id.release_province_ti)
    public void selectProvince() {

    }

    /**
     * A province must be chosen first: mProvinceId starts empty and is set only by the type 1
     * branch of showSelectDialog.
     */
    @OnClick(R.id.release_city_ti)
    public void selectCity() {
        if (mProvinceId.isEmpty()) {
            ToastUtil.DisplayToast(this, "请先选择省份!");
            return;
        }
        release_province_ti.getText();
        showSelectDialog((List<T>) mCityListBean, this, 2);
    }

    @OnClick(R.id.release_status_ti)
    public void selectStatus() {

    }

    /**
     * Shows a generic list dialog. type selects which tiArray item receives the picked text and
     * which id field the pick updates. The content view is set on the window after show(),
     * replacing the AlertDialog's default layout.
     */
    private void showSelectDialog(List<T> list, Context context, int type) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View selectDialog = View.inflate(context, R.layout.dialog_select_list, null);
        window.setContentView(selectDialog);

        TextView titleTv = (TextView) selectDialog.findViewById(R.id.dialog_title_tv);
        TextView cancelTv = (TextView) selectDialog.findViewById(R.id.dialog_cancel_tv);
        ListView listView = (ListView) selectDialog.findViewById(R.id.dialog_lv);
        final SelectorLvAdapter adapter = new SelectorLvAdapter(context, list);
        listView.setAdapter(adapter);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // 地址选择处理
                tiArray[type].setText(adapter.getItem(position).toString());
                if (type == 0) {
                    String categoryId = "" + mFirstCategorysBeanList.get(position).getId();
                } else if (type == 1) {
                    // Picking a province stores its id and fetches its cities. The flag makes the
                    // city reply pick the first city automatically instead of opening another
                    // dialog.
                    mProvinceId = "" + provinceList.get(position).getId();
                    getCitysListWithProvinceApi(mProvinceId);
                    isShowDialog = false;
                } else if (type == 2) {
                    // The chosen city's id, later sent as the city id on submission.
                    mCityId = "" + mCityListBean.get(position).getId();
                    LogsUtil.normal("mCityId" + mCityId);
                }
                dialog.dismiss();
            }

            @Override
            public void onItemSubViewClick(int subViewId, int position) {

            }
        });
    }

    /**
     * Each upload handler opens a picker limited to one photo. The request code decides how
     * onActivityResult previews and uploads the picture.
     */
    @OnClick(R.id.upload_top_btn)
    public void uploadTop() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_CARD_TOP);
    }

    @OnClick(R.id.upload_back_btn)
    public void uploadBack() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_CARD_BACK);
    }

    @OnClick(R.id.upload_hand_hold_iv)
    public void uploadHold() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_HAND_HOLD);
    }

    /**
     * A second view that starts the same flow as uploadTop.
     */
    @OnClick(R.id.upload_top_iv)
    public void uploadTop2() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_CARD_TOP);
    }

    /**
     * A second view that starts the same flow as uploadBack.
     */
    @OnClick(R.id.upload_back_iv)
    public void uploadBack2() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_CARD_BACK);
    }

    /**
     * A second view that starts the same flow as uploadHold.
     */
    @OnClick(R.id.upload_hand_hold_iv2)
    public void uploadBack3() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        startActivityForResult(intent, REQUESTCODE_TYPE_HAND_HOLD);
    }

    /**
     * mTimeType must be set before show(), because the picker's shared callback reads it to pick
     * the target TextView.
     */
    @OnClick(R.id.work_time_start_Tv)
    public void startWorkclick() {
        mTimeType = "start_date";
        hideKeyboard();
        m_timePicker.show();
    }

    /**
     * Same flow as startWorkclick, but aimed at the closing time.
     */
    @OnClick(R.id.work_time_end_Tv)
    public void birthdayclick() {
        mTimeType = "end_date";
        hideKeyboard();
        m_timePicker.show();
    }

    /**
     * Counts rows through bannerPathList. At 5 rows a toast is shown, so at most five banners can
     * exist from this button.
     */
    @OnClick(R.id.add_banner_tv)
    public void addNewItem() {
        if (bannerPathList.size() >= 5) {
            ToastUtil.DisplayToast(this, "最多上传5张图片");
        } else {
            insertItem();
        }
    }

    /**
     * Formats in 24-hour "HH:mm" with the default locale, so 9:05 PM becomes "21:05"; the date
     * part is dropped.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * peekDecorView can return null before the window is created, and the token is null when the
     * view isn't attached; either way there is no keyboard to hide.
     */
    private void hideKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Handles results in three passes: location data for ADDR, OK results from the photo pickers,
     * then banner pictures. The banner pass runs for any result code, and a null data returns
     * early.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
        // The "city" extra is stored twice, in cid for the log and in mCity.
        if (requestCode == ADDR && resultCode == RESULT_OK) {
            if (data != null) {
                cid = data.getStringExtra("city");
                Log.e("Fly", "定位的城市的名字===" + cid);
                lat = data.getDoubleExtra("lat_lng_extra_lat", 0);
                lng = data.getDoubleExtra("lat_lng_extra_lng", 0);
                mProvince = data.getStringExtra("province");
                mCity = data.getStringExtra("city");
                mDistrict = data.getStringExtra("district");
                mDetail = data.getStringExtra("address_extra");
                mStreet = data.getStringExtra("street");
                mAreaDetail = data.getStringExtra("area");
            }
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_TYPE_CARD_TOP: // 获取正面照片返回
                    if (data == null) {
                        return;
                    }
                    curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (curPhoto.size() > 0) {//商家信息传过来一张照片
                        upload_top_iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage("file://" + curPhoto.get(0), upload_top_iv);
                        // Tag 0 is the only one getResult treats as the license image.
                        m_select = 0;
                        showProcessDialog();
                        postUploadShopPictureApi(mUser.getmId(), "" + mUser.getmToken(), curPhoto.get(0), Constant.UPLOAD_TYPE_SHOP_APPLY, this);
                    }
                    break;
                case REQUESTCODE_TYPE_CARD_BACK:// 获取门店照片的返回的其他类型的图片
                    if (data == null) {
                        return;
                    }
                    curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (curPhoto.size() > 0) { //商家信息中传过来的数据
                        upload_back_iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage("file://" + curPhoto.get(0), upload_back_iv);
                        // Tag 1: getResult doesn't keep this URL as the license image.
                        m_select = 1;
                        showProcessDialog();
                        postUploadPictureApi(mUid, mToken, curPhoto.get(0), Constant.UPLOAD_TYPE_SHOP_APPLY, this);
                    }
                    break;
                case REQUESTCODE_TYPE_HAND_HOLD: //选择手持照片后 更新界面上传返回的照片
                    if (data == null) {
                        return;
                    }

                    curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");

                    if (curPhoto.size() > 0) {
                        upload_hand_hold_iv.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage("file://" + curPhoto.get(0), upload_hand_hold_iv);
                        // Tag 2, uploaded with the order-review upload type.
                        m_select = 2;
                        showProcessDialog();
                        postUploadPictureApi(mUser.getmId(), mUser.getmToken(), curPhoto.get(0), Constant.UPLOAD_TYPE_ORDER_REVIEW, this);
                    }
                    break;
            }
        }

        if (requestCode == REQUESTCODE_TYPE_BANNER_PICTURE) {
            if (data == null) {
                return;
            }
            // Builds cutUri from the first selected path; showAndUpdata decodes it to check that
            // the file can be read.
            curPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");
            cutFile = new File(curPhoto.get(0));
            cutUri = Uri.fromFile(cutFile);
        }
        // The banner case records selectType before checking data, so getResult can tell a banner
        // upload apart.
        switch (requestCode) {
            case REQUESTCODE_TYPE_BANNER_PICTURE://广告banner返回 更新广告图片并显示并 上传图片到服务器
                selectType = REQUESTCODE_TYPE_BANNER_PICTURE;
                if (data == null) {
                    return;
                }
                showAndUpdata();
                break;
            case REQUESTCODE_TYPE_PICTURE_CUTBACK://广告banner concer 上传到服务器
                if (data == null) {
                    return;
                }
                // A bitmap that can't be decoded aborts before the row is changed or anything is
                // uploaded.
                Bitmap bitmap = CommonUtils.getBitmapFromUri(cutUri, this);
                LogsUtil.normal("裁剪结束2:" + bitmap);
                if (bitmap == null) {
                    return;
                }
                if (selectType == REQUESTCODE_TYPE_BANNER_PICTURE) { //广切换类型，更改该界面上的数据
                    StepBean itemEntry = new StepBean(curPhoto.get(0));
                    rvAdapter.updata(itemEntry, curBannerPosition);
                    bannerPathList.set(curBannerPosition, curPhoto.get(0));
                }
                postUploadShopPictureApi(mUser.getmId(), mUser.getmToken(), curPhoto.get(0), Constant.UPLOAD_TYPE_GOOD_DESIGN, this);
                break;
        }
    }

    /**
     * Decodes cutUri only as a readability check. It then swaps the row at curBannerPosition for
     * the new local picture, records its path and uploads it. A null bitmap leaves the list
     * unchanged.
     */
    public void showAndUpdata() {
        Bitmap bitmap = CommonUtils.getBitmapFromUri(cutUri, this);
        LogsUtil.normal("裁剪结束2:" + bitmap);
        if (bitmap == null) {
            return;
        }
        if (selectType == REQUESTCODE_TYPE_BANNER_PICTURE) { //广切换类型 显示
            StepBean itemEntry = new StepBean(curPhoto.get(0));
            rvAdapter.updata(itemEntry, curBannerPosition);
            bannerPathList.set(curBannerPosition, curPhoto.get(0));
        }
        postUploadShopPictureApi(mUser.getmId(), mUser.getmToken(), curPhoto.get(0), Constant.UPLOAD_TYPE_GOOD_DESIGN, this);

    }

    /**
     * Server URLs of uploaded banners by row position: a URL overwrites an existing index,
     * otherwise it is appended at the end.
     */
    private List<String> bannerUrlList = new ArrayList<>();

    /**
     * Shared reply callback, routed by request code. Every "{}" becomes an empty string first, so
     * {"data":{}} turns into {"data":""} and Gson can read it into a String field. The progress
     * dialog closes before routing, whichever reply came in.
     */
    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        result = result.replace("{}", "\"\"");
        Log.i("TTSS", "result=" + result + ",m_select=" + m_select);

        closeProcessDialog();
        Gson gson = new Gson();
        // Upload replies: code "000" means success. The returned URL becomes mLicense_img while
        // m_select is 0, otherwise a banner URL when a banner was picked last.
        if (requestCode == 273) {
            try {
                ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
                if (reasultBean != null) {
                    if (reasultBean.getCode().equals("000")) {
                        LogsUtil.normal("图片上传成功:selectType=" + selectType + ",getData=" + reasultBean.getData());
                        if (m_select == 0) { //审核图片
                            mLicense_img = reasultBean.getData();
                        } else if (selectType == REQUESTCODE_TYPE_BANNER_PICTURE) { //选择广告图
                            if (curBannerPosition < bannerUrlList.size()) {
                                bannerUrlList.set(curBannerPosition, reasultBean.getData());
                            } else {
                                bannerUrlList.add(reasultBean.getData());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 201) {
            try {

                ShopInfoBean shopInfoBean = gson.fromJson(result, ShopInfoBean.class);
                if (shopInfoBean != null) {
                    shopInfoBean.getCode().equals("000");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A successful category reply replaces the grid's whole contents rather than appending.
        if (requestCode == 333) {
            try {
                SmallCategoryBean bean = gson.fromJson(result, SmallCategoryBean.class);
                if (bean != null) {
                    if (bean.getCode().equals("000")) {
                        adapter1.clearAll();
                        adapter1.addAll(bean.getData());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // City list reply: braces are stripped before parsing, and the list is kept in
        // mCityListBean for later picks by position.
        if (requestCode == 205) {
            try {
                result = CommonUtils.removeBrace(result);
                CityShopApplyBean cityApplyBean = gson.fromJson(result, CityShopApplyBean.class);
                if (cityApplyBean != null) {
                    mCityListBean = cityApplyBean.getData();
                    if (isShowDialog) {
                        showSelectDialog((List<T>) cityApplyBean.getData(), this, 4);
                    } else {
                        // The flag resets here, so only the reply right after a province pick
                        // auto-selects. The first city's id becomes mCityId and its name is shown;
                        // an empty list just clears the city text.
                        isShowDialog = true;
                        if (cityApplyBean.getData().size() > 0) {
                            mCityId = "" + mCityListBean.get(0).getId();
                            LogsUtil.normal("mCityId" + mCityId);
                            release_city_ti.setText(cityApplyBean.getData().get(0).getName());
                        } else {
                            release_city_ti.setText("");
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The submit reply's data text is shown in a success dialog. That dialog's event makes
        // onEventMainThread open the login screen and finish this one.
        if (requestCode == 334) {
            try {
                LogsUtil.normal("开店申请提交结果:" + result);
                ReasultBean reasultBean = gson.fromJson(result, ReasultBean.class);
                if (reasultBean != null) {

                    DialogUtil.showSuccessDialog(this, reasultBean.getData(), "EVENT_CONNECT_SUCCESS_REFRESH");

                }
            } catch (Exception e) {
                ToastUtil.DisplayToastDebug(this, "错误的返回内容!\n" + e.getMessage());
                e.printStackTrace();


            }
        }

        // Failure reply: the "data" string is shown as a toast and in a failure dialog, and that
        // dialog's event finishes the screen. A reply without "data" throws JSONException, which
        // is only printed.
        if (requestCode == 405) {
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("data");
                    ToastUtil.DisplayToast(this, msg);
                    DialogUtil.showFailureDialog(this, msg, "EVENT_REFRESH_EDIT_SHOP");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                ToastUtil.DisplayToast(this, "数据解析异常!");
            }
        }

    }

    /**
     * 根据数据填充界面内容 注意图片的显示
     */
    private void updteShopInfo(ShopInfoBean shopInfoBean) {
        person_name_et.setText(shopInfoBean.getData().getShopname());
        person_cardnumber_et.setText(shopInfoBean.getData().getCitizen_id());
        person_contact_et.setText(shopInfoBean.getData().getContact());
        person_mobile_et.setText(shopInfoBean.getData().getMobile());
        String time = shopInfoBean.getData().getOperation_hour();
        String[] timeStrings = time.split("-");
        if (timeStrings.length == 2) {
            workTimeStartTv.setText(timeStrings[0]);
            workTimeEndTv.setText(timeStrings[1]);
        }
        mLicense_img = shopInfoBean.getData().getLicense_img();
        mShop_face_img = shopInfoBean.getData().getShop_face_img();
        Glide.with(this).load(mLicense_img).into(upload_top_iv);

        String mShop_face_imgStr = shopInfoBean.getData().getShop_face_img();
        String[] strings = mShop_face_imgStr.split(" ");

        List<StepBean> beanList = new ArrayList<>();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_defualt_null);
        for (int i = 0; i < strings.length; i++) {
            bannerUrlList.add(strings[i]);

            StepBean recommendGoodsBean = new StepBean(String.valueOf(i), String.valueOf(i + 1), "",
                    "", bitmap, strings[i]);
            beanList.add(recommendGoodsBean);
            bannerPathList.add(strings[i]);
        }
        rvAdapter.addAll(beanList);
        lat = shopInfoBean.getData().getLat();
        lng = shopInfoBean.getData().getLng();
        mCityId = shopInfoBean.getData().getCity_id();

        release_province_ti.setText(shopInfoBean.getData().getProvince_name());
        release_city_ti.setText(shopInfoBean.getData().getCity_name());
    }

    /**
     * Called by the EventBus on the main thread. The success event replaces this screen with
     * LoginActivity; the edit-refresh event just closes it.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_CONNECT_SUCCESS_REFRESH")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

        if (event.getAction().equals("EVENT_REFRESH_EDIT_SHOP")) {
            finish();
        }
    }

    /**
     * Unregistering pairs with the register call in onCreate; without it the bus would keep a
     * reference to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
