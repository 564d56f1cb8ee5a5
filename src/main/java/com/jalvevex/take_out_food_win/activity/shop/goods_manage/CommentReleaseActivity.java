/*
 * Form for creating or editing a shop's goods, with each image uploaded as soon as it is picked.
 * onActivityResult previews the picked image, records the slot it fills in mUploadType and
 * mUploadPos, and uploads it; the 273 reply writes the returned address into mMainImg or the
 * matching URL list. Category pickers request lists, and their replies (335 for big, 233 for
 * small) open a choice dialog. submit gathers the text fields, image addresses and complete style
 * rows into a create or an edit call. In edit mode a 257 reply first prefills the text fields,
 * main image and small category.
 */
package com.jalvevex.take_out_food_win.activity.shop.goods_manage;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemMultClickListener;
import com.jalvevex.take_out_food_win.adpter.GoodBannerRvAdapter;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.StepBean;
import com.jalvevex.take_out_food_win.bean.StyleBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.selfview.ForbidScrollRecycleView;
import com.jalvevex.take_out_food_win.selfview.FullyLinearLayoutManager;
import com.jalvevex.take_out_food_win.selfview.TextImgItem;
import com.jalvevex.take_out_food_win.selfview.photepicker.utils.PhotoPickerIntent;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 发布商品 (onlineShop/addGoods),带 CONFIG_INTENT_GOODS_ID 时为修改该商品 (onlineShop/editGoods)。
 * 主图、轮播图、介绍图选好后即上传 (aliYunOss/upload 273),提交时发送返回的地址。
 * 规格列表每行: 名称、价格、库存;第一个规格的价格是商品价格。
 */
public class CommentReleaseActivity extends BaseActivity {

    /**
     * Each picker request code doubles as the upload type, so the upload reply knows which field
     * to update.
     */
    private static final int PICK_MAIN = 11;
    private static final int PICK_BANNER = 12;
    private static final int PICK_INTRO = 13;

    ImageView release_list_pic_iv;
    ForbidScrollRecycleView release_banner_rv;
    ForbidScrollRecycleView release_introduce_rv;
    ForbidScrollRecycleView release_style_rv;
    EditText release_goods_title_et;
    EditText goods_price_Et;
    EditText goods_market_Et;
    EditText release_price_lable_et;
    EditText release_feature_lable_et;
    EditText release_goods_des_et;
    EditText release_seckill_price_et;
    EditText release_seckill_count_et;
    TextImgItem release_begin_time_tv;
    TextImgItem release_end_time_tv;
    TextImgItem release_status_ti;
    TextImgItem release_big_category_ti;
    TextImgItem release_small_category_ti;
    TextImgItem release_province_ti;
    TextImgItem release_city_ti;
    Button release_confirm_btn;
    TextView selected_jion;
    LinearLayout release_seckill_ll;

    private User mUser;
    private String mGoodsId;
    private String mMainImg = "";
    private String mBigCategoryId = "";
    private String mCategoryId = "";
    /**
     * bannerList and bannerUrls are kept parallel, since every slot added or removed in one is
     * added or removed in the other, so a position indexes both; the same holds for introList and
     * introUrls.
     */
    private List<StepBean> bannerList = new ArrayList<>();
    private List<StepBean> introList = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();
    private List<String> introUrls = new ArrayList<>();
    /**
     * Each style row is {title, price, stock} as typed, and StyleAdapter writes edits straight
     * into these arrays.
     */
    private List<String[]> styleRows = new ArrayList<>();
    private GoodBannerRvAdapter bannerAdapter;
    private GoodBannerRvAdapter introAdapter;
    private StyleAdapter styleAdapter;
    /** 正在上传的图: PICK_MAIN / PICK_BANNER / PICK_INTRO 及其位置 */
    private int mUploadType;
    /**
     * mUploadPos keeps the slot fixed at pick time. mPickPos is the slot of the last sub-view tap,
     * and a main-image pick leaves it unchanged.
     */
    private int mUploadPos;
    private int mPickPos;
    /**
     * Holds the latest category reply; the choice dialog reads names and ids from it by the tapped
     * index.
     */
    private JSONArray mCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_release);
        ButterKnife.bind(this);
        initBaseView();
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mGoodsId = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOODS_ID);
        setBaseTitle(TextUtils.isEmpty(mGoodsId) ? "发布商品" : "修改商品", 0);
        bannerAdapter = initPicList(release_banner_rv, bannerList, bannerUrls, PICK_BANNER);
        introAdapter = initPicList(release_introduce_rv, introList, introUrls, PICK_INTRO);
        styleAdapter = new StyleAdapter();
        release_style_rv.setLayoutManager(new FullyLinearLayoutManager(this));
        release_style_rv.setAdapter(styleAdapter);
        release_status_ti.setText("出售中");
        release_seckill_ll.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mGoodsId)) {
            showProcessDialog();
            getShopGoodsDetailApi(mUser.getmId(), mUser.getmToken(), mGoodsId);
        }
    }

    /**
     * The listener closes over this adapter and its URL list, so taps in one image list only touch
     * that pair.
     */
    private GoodBannerRvAdapter initPicList(RecyclerView rv, final List<StepBean> beans, final List<String> urls, final int pickType) {
        final GoodBannerRvAdapter adapter = new GoodBannerRvAdapter(this, beans, false);
        rv.setLayoutManager(new FullyLinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemSubViewClick(int subViewId, int position) {
                // Sub-view 0 picks an image for that slot. Any other sub-view id removes the slot
                // from both the adapter and the URL list, which keeps them aligned.
                if (subViewId == 0) {
                    mPickPos = position;
                    pickPhoto(pickType);
                } else {
                    adapter.remove(position);
                    urls.remove(position);
                }
            }
        });
        return adapter;
    }

    private void pickPhoto(int requestCode) {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        // One photo per pick, matching onActivityResult, which uploads only the first selected
        // path.
        intent.setPhotoCount(1);
        startActivityForResult(intent, requestCode);
    }

    public void addListPicture() {
        pickPhoto(PICK_MAIN);
    }

    /**
     * Adds an empty banner slot at the end together with an empty URL, so a slot left unfilled
     * still contributes an empty entry at submit.
     */
    public void addNewItem() {
        bannerAdapter.insert(new StepBean(""), bannerAdapter.getItemCount());
        bannerUrls.add("");
    }

    public void addNewIntroductItem() {
        introAdapter.insert(new StepBean(""), introAdapter.getItemCount());
        introUrls.add("");
    }

    /**
     * A new style row starts with three empty cells and is skipped at submit until all three are
     * filled.
     */
    public void addStyleItem() {
        styleRows.add(new String[]{"", "", ""});
        styleAdapter.notifyItemInserted(styleRows.size() - 1);
    }

    public void selectBigCategory() {
        showProcessDialog();
        getFruitCategoriesInfoApi(mUser.getmId(), mUser.getmToken(), "1", "");
    }

    public void selectSmallCategory() {
        // The small list is requested for the chosen big category id, so a big category must be
        // picked first.
        if (TextUtils.isEmpty(mBigCategoryId)) {
            ToastUtil.DisplayToast(this, "请先选择大分类!");
            return;
        }
        showProcessDialog();
        getFruitCategoriesInfoApi(mUser.getmId(), mUser.getmToken(), "2", mBigCategoryId);
    }

    public void selectStatus() {
        final String[] items = {"出售中", "仓库中"};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                release_status_ti.setText(items[which]);
            }
        }).show();
    }

    public void showBeginDialog() {
        showDateDialog(release_begin_time_tv);
    }

    public void showEndDialog() {
        showDateDialog(release_end_time_tv);
    }

    private void showDateDialog(final TextImgItem target) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, hence month + 1; month 0 and day 5 give the
                // suffix -01-05.
                target.setText(String.format("%d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** 参加/取消秒杀 */
    public void jumpToSelectJion() {
        // The visibility of the seckill section is the join flag itself, and submit reads it later
        // to decide whether to send the seckill fields.
        boolean join = release_seckill_ll.getVisibility() != View.VISIBLE;
        release_seckill_ll.setVisibility(join ? View.VISIBLE : View.GONE);
        selected_jion.setSelected(join);
    }

    public void submit() {
        String title = release_goods_title_et.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.DisplayToast(this, "请填写商品标题!");
            return;
        }
        if (TextUtils.isEmpty(mCategoryId)) {
            ToastUtil.DisplayToast(this, "请选择商品分类!");
            return;
        }
        List<StyleBean> styles = new ArrayList<>();
        Gson gson = new Gson();
        for (String[] row : styleRows) {
            // Rows missing any cell are dropped silently, so {"Large", "12", ""} is skipped.
            if (!TextUtils.isEmpty(row[0]) && !TextUtils.isEmpty(row[1]) && !TextUtils.isEmpty(row[2])) {
                JsonObject style = new JsonObject();
                style.addProperty("title", row[0]);
                style.addProperty("price", row[1]);
                style.addProperty("rest", row[2]);
                // Each row is built as a Gson JsonObject with fullData set to true, then converted
                // into a StyleBean.
                style.addProperty("fullData", true);
                styles.add(gson.fromJson(style, StyleBean.class));
            }
        }
        // Creating requires at least one complete style, while editing may send an empty style
        // list.
        if (TextUtils.isEmpty(mGoodsId) && styles.isEmpty()) {
            ToastUtil.DisplayToast(this, "请添加商品规格!");
            return;
        }
        boolean seckill = release_seckill_ll.getVisibility() == View.VISIBLE;
        // When seckill is not joined, both seckill values are sent as empty strings.
        String seckillPrice = seckill ? release_seckill_price_et.getText().toString().trim() : "";
        String seckillCount = seckill ? release_seckill_count_et.getText().toString().trim() : "";
        // Begin and end are whatever text the items hold, which is empty if no date was picked.
        String begin = release_begin_time_tv.getText().toString();
        String end = release_end_time_tv.getText().toString();
        // Uploaded addresses, in slot order, are joined by CommonUtils.listToString with a space
        // separator.
        String banners = CommonUtils.listToString(bannerUrls, " ");
        String intros = CommonUtils.listToString(introUrls, " ");
        showProcessDialog();
        if (TextUtils.isEmpty(mGoodsId)) {
            // Create sends an empty string where edit sends mGoodsId. It also sends four empty
            // strings where edit sends the description, label, price and market price inputs.
            postReleaseGoodApi(mUser.getmId(), mUser.getmToken(), "", mMainImg, banners, intros, title, "", "", "", "",
                    seckillPrice, seckillCount, begin, end, mCategoryId, styles);
        } else {
            postGoodModifyInfoApi(mUser.getmId(), mUser.getmToken(), mGoodsId, mMainImg, banners, intros, title,
                    release_goods_des_et.getText().toString().trim(), release_feature_lable_et.getText().toString().trim(),
                    goods_price_Et.getText().toString().trim(), goods_market_Et.getText().toString().trim(),
                    seckillPrice, seckillCount, begin, end, mCategoryId, styles);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent stops here with no upload.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Picked paths arrive under the SELECTED_PHOTOS key, and only the first one is used.
        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
        if (photos == null || photos.isEmpty()) {
            return;
        }
        String path = photos.get(0);
        mUploadType = requestCode;
        // The slot is copied before the upload, so the reply updates the slot that was picked even
        // if mPickPos changes in the meantime.
        mUploadPos = mPickPos;
        if (requestCode == PICK_MAIN) {
            ImageLoader.getInstance().displayImage("file://" + path, release_list_pic_iv);
        } else if (requestCode == PICK_BANNER) {
            bannerAdapter.updata(new StepBean(path), mPickPos);
        } else if (requestCode == PICK_INTRO) {
            introAdapter.updata(new StepBean(path), mPickPos);
        } else {
            // Other request codes stop here without uploading.
            return;
        }
        showProcessDialog();
        postUploadShopPictureApi(mUser.getmId(), mUser.getmToken(), path, Constant.UPLOAD_TYPE_GOOD_DESIGN, this);
    }

    private void showCategoryDialog(final boolean big) {
        // Names are listed in the reply's order, so the dialog index equals the array index read
        // back in the click handler.
        String[] names = new String[mCategories.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mCategories.optJSONObject(i).optString("name");
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JSONObject item = mCategories.optJSONObject(which);
                // Picking a big category clears the small label and mCategoryId, so submit refuses
                // until a new small category is chosen.
                if (big) {
                    mBigCategoryId = item.optString("id");
                    release_big_category_ti.setText(item.optString("name"));
                    release_small_category_ti.setText("");
                    mCategoryId = "";
                } else {
                    mCategoryId = item.optString("id");
                    release_small_category_ti.setText(item.optString("name"));
                }
            }
        }).show();
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        try {
            switch (type) {
                case 273:
                    ReasultBean bean = new Gson().fromJson(result, ReasultBean.class);
                    if (bean != null && "000".equals(bean.getCode())) {
                        // A reply with code 000 routes its address by mUploadType: the main image,
                        // a banner slot, or an intro slot for any other value. A failed code
                        // leaves the old address in place.
                        if (mUploadType == PICK_MAIN) {
                            mMainImg = bean.getData();
                        } else if (mUploadType == PICK_BANNER) {
                            bannerUrls.set(mUploadPos, bean.getData());
                        } else {
                            introUrls.set(mUploadPos, bean.getData());
                        }
                    }
                    break;
                case 335:
                case 233:
                    mCategories = new JSONObject(result).getJSONArray("data");
                    // Both category replies share this path; only 335 marks the choices as big
                    // categories, and any other type as small.
                    showCategoryDialog(type == 335);
                    break;
                case 257:
                    JSONObject goods = new JSONObject(result).getJSONObject("data");
                    release_goods_title_et.setText(goods.optString("title"));
                    goods_price_Et.setText(goods.optString("price"));
                    goods_market_Et.setText(goods.optString("market_price"));
                    release_goods_des_et.setText(goods.optString("text"));
                    release_feature_lable_et.setText(goods.optString("feature_labels"));
                    mMainImg = goods.optString("img");
                    // Only the small category id and label are restored, and mBigCategoryId stays
                    // empty, so choosing a different small category first requires picking a big
                    // one.
                    mCategoryId = goods.optString("category_id");
                    release_small_category_ti.setText(goods.optString("category_name"));
                    ImageLoader.getInstance().displayImage(mMainImg, release_list_pic_iv);
                    break;
                case 336:
                case 337:
                    // Both the create and the edit success replies set RESULT_OK for the caller
                    // and show the server's message.
                    setResult(RESULT_OK);
                    DialogUtil.showSuccessDialog(this, new JSONObject(result).getString("data"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 规格行: 名称、价格、库存三个输入框,输入即写回 styleRows。 */
    private class StyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_ams_style, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The row array is the same object held in styleRows, so the watchers below write
            // edits back by reference without a separate save step.
            final String[] row = styleRows.get(position);
            int[] ids = {R.id.item_style_title_et, R.id.item_style_price_et, R.id.item_style_rest_et};
            for (int i = 0; i < ids.length; i++) {
                final int col = i;
                // Inputs map in order to title, price and stock, matching row indices 0 to 2.
                EditText et = (EditText) holder.itemView.findViewById(ids[i]);
                et.setText(row[i]);
                et.addTextChangedListener(new android.text.TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int a, int b, int c) {
                    }

                    public void onTextChanged(CharSequence s, int a, int b, int c) {
                    }

                    public void afterTextChanged(android.text.Editable s) {
                        // Stored text is trimmed, so a cell holding only spaces counts as empty at
                        // submit.
                        row[col] = s.toString().trim();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return styleRows.size();
        }
    }
}
