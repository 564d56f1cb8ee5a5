/*
 * Collects a shop address: province and city from a two-level picker built out of a province-city
 * response, and a detailed address with coordinates from a map screen. onCreate binds views, loads
 * the user and intent extras and requests the province data. getResult handles code 205 by filling
 * three parallel lists and building the picker, 201 by showing a success dialog and 405 by
 * toasting the server's data text. The commit button requires both a picked city id and a map
 * address, then forwards all values to AuthenticationApplyIdentityActivity; an
 * EVENT_UPLOAD_CERTIFICATION_SUCCESS event broadcasts a UI refresh and closes the screen.
 */
package com.jalvevex.take_out_food_win.activity.shop.open_shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.mine.CertificationRulesActivity;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.bean.ProvinceCityBean;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.PermissionUtils;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyAddressActivity extends BaseActivity{

    @BindView(R.id.mine_address_province)
    TextView mine_address_province;
    @BindView(R.id.mine_address_detail)
    TextView mine_address_detail;

    private ArrayList<String> curPhoto = null;
    private User mUser = null;
    /**
     * Start empty and are overwritten from the map result; a missing extra there makes them null.
     */
    String mDistrict = "", mProvince = "", mCity = "";
    /**
     * Coordinates stay 0 until the map screen returns them.
     */
    private double lat = 0;
    private double lng = 0;

    private String mDetail;
    /**
     * Request code for the map screen, matched again in onActivityResult.
     */
    private static final int ADDR = 17;
    private String card_name;

    /**
     * Set only by the picker; an empty value blocks jumpToNext.
     */
    private String selectCityId;

    /**
     * Parallel lists: options2Items[i] is a province, options3Items[i] its city names and
     * options3IdsItems[i] the city ids at the same positions, so picker indexes map straight to
     * ids.
     */
    private ArrayList<String> options2Items=new ArrayList<>();
    private ArrayList<List<String>> options3Items=new ArrayList<>();
    private ArrayList<List<String>> options3IdsItems=new ArrayList<>();
    /**
     * Rebuilt for each province while parsing; it ends up referring to the last province's id
     * list.
     */
    private ArrayList<String> city_areaIdList;

    /**
     * Null until the province-city response is parsed, so selectProvince does nothing before then.
     */
    private OptionsPickerView<String> pickerOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_address);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.mine_more_certification), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        initView();
        loadIntent();
        // The reply is handled in getResult, where it builds the picker.
        getProvinceCityInfoApi("");

    }



    private void initView() {
        mUser = SharePreferenceUtils.getInstance(ApplyAddressActivity.this).getUser();
    }

    private void loadIntent() {
        String id_code = getIntent().getStringExtra(Constant.CONFIG_INTENT_CARD_ID);
        card_name = getIntent().getStringExtra(Constant.CONFIG_INTENT_CARD_NAME);
        // The card id extra only prefills the detail label; mDetail stays unset, so a map pick is
        // still needed before commit.
        mine_address_detail.setText(id_code);
    }

    /**
     *  跳到下一步
     */
    @OnClick({R.id.commit_Btn})
    public void jumpToNext() {
        // The city check comes first, so with neither chosen only the province toast appears.
        if (TextUtils.isEmpty(selectCityId)) {
            ToastUtil.DisplayToast(ApplyAddressActivity.this, "请选择具体省市");
            return;
        }
        if (TextUtils.isEmpty(mDetail)) {
            ToastUtil.DisplayToast(ApplyAddressActivity.this, "请选择具体地址");
             return;
        }
        Intent intent = new Intent(ApplyAddressActivity.this, AuthenticationApplyIdentityActivity.class);
        intent.putExtra("address_extra", mDetail);

        intent.putExtra("province", mProvince);
        intent.putExtra("district", mDistrict);
        intent.putExtra("city", mCity);
        intent.putExtra("city_id", selectCityId);

        // Forwarded as doubles; they are 0 if the map result carried no coordinates.
        intent.putExtra("lat_lng_extra_lat", lat);
        intent.putExtra("lat_lng_extra_lng", lng);

        startActivity(intent);
    }


    /**
     * 弹出地址
     */
    @OnClick({R.id.rl_mine1_province})
    public void selectProvince() {
        if (pickerOptions != null) {
            pickerOptions.show();
        }

    }

    /**
     *  服务规则页面
     */
    @OnClick({R.id.top_right_tv})
    public void jumpToShoes2() {
        Intent intent = new Intent(this, CertificationRulesActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.rl_mine1_detail})
    public void jumpToShonAddress() {
        Intent intent = new Intent(this, OpenApplyAddressSelectMapActivity.class);
        startActivityForResult(intent, ADDR);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogsUtil.normal("requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
        // Only a confirmed map result is applied; a cancelled one keeps the earlier values.
        if (requestCode == ADDR && resultCode == RESULT_OK) {
            if (data != null) {
                // A missing coordinate extra falls back to 0.
                lat = data.getDoubleExtra("lat_lng_extra_lat", 0);
                lng = data.getDoubleExtra("lat_lng_extra_lng", 0);
                mProvince = data.getStringExtra("province");
                mCity = data.getStringExtra("city");
                mDistrict = data.getStringExtra("district");

                Log.e("Fly", "定位的城市的名字===" + mCity);

                mDetail = data.getStringExtra("address_extra");
                mine_address_detail.setText(mDetail);

            }
        }
    }

    @Override
    public void getResult(String result, int code) {
        super.getResult(result, code);

        // The outer catch swallows any exception from parsing or building the picker, so a bad
        // response leaves the screen unchanged.
        try {
            closeProcessDialog();
            Gson gson = new Gson();
            if(code == 201){
                    ReasultBean bean = gson.fromJson(result,ReasultBean.class);
                    // Only code "000" counts as success; the dialog receives the same action
                    // string that onEventMainThread reacts to.
                    if(bean != null && bean.getCode().equals("000")){
                        DialogUtil.showSuccessDialog(ApplyAddressActivity.this,bean.getData(), "EVENT_UPLOAD_CERTIFICATION_SUCCESS");
                    }
            }

            if(code == 405){
                // A null result gets a generic toast; JSON without a "data" field raises
                // JSONException, which is printed and shows no toast.
                if(result!=null){
                    try {
                        JSONObject job = new JSONObject(result);
                        String data = job.getString("data");
                        ToastUtil.DisplayToast(ApplyAddressActivity.this,""+data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.DisplayToast(ApplyAddressActivity.this,"数据解析异常!");
                }
            }

            if(code == 205){
                ProvinceCityBean bean = gson.fromJson(result, ProvinceCityBean.class);
                if(bean != null && bean.getCode().equals("000")){
                    // Example: a province with cities A (id 5) and an unnamed one (id 7) yields
                    // names ["A", ""] and ids ["5", ""], so picking the unnamed city sets an empty
                    // id that jumpToNext rejects.
                    for(int i = 0; i < bean.getData().size();i++){
                        String provinceName = bean.getData().get(i).getName();
                        ArrayList<String> cityList = new ArrayList<>();
                        city_areaIdList = new ArrayList<>();
                            for(int c = 0; c < bean.getData().get(i).getCities().size();c++){
                                if(bean.getData().get(i).getCities().get(c).getName() == null){
                                    cityList.add("");
                                    // keep ids aligned with the city names
                                    city_areaIdList.add("");
                                }else{
                                    cityList.add(bean.getData().get(i).getCities().get(c).getName());
                                    city_areaIdList.add(""+bean.getData().get(i).getCities().get(c).getId());
                                }
                            }

                        options2Items.add(provinceName);
                        options3Items.add(cityList);
                        options3IdsItems.add(city_areaIdList);
                    }


                    //选项选择器
                     pickerOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

                          @Override
                          public void onOptionsSelect(int options1, int options2, int options3,View v) {
                              String province = options2Items.get(options1);
                              String city = options3Items.get(options1).get(options2);
                              selectCityId = options3IdsItems.get(options1).get(options2);
                              mine_address_province.setText(province+"-"+city);
                          }

                      }).setTitleText("请选择").setCyclic(false, false, false).build();

                    // Passing two lists makes the picker two-level: provinces, then the cities of
                    // the chosen province.
                    pickerOptions.setPicker(options2Items, options3Items);//二级选择器
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A certification success posts EVENT_REFRESH_UI before closing; the permission action opens
     * this app's system settings.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getAction().equals("EVENT_UPLOAD_CERTIFICATION_SUCCESS")) {
            EventBus.getDefault().post(new EventBean("EVENT_REFRESH_UI"));
            finish();
        }

        if (event.getAction().equals("EVENT_CONFIRM_GO_SET_PERMISSION")) {
            PermissionUtils.getAppDetailSettingIntent(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
