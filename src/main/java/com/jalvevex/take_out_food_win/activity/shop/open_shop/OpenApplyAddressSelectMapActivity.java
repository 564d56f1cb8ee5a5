/*
 * Lets the user pick a shop address on a Baidu map and hands it back to the calling screen through
 * setResult. A single location fix centres the map and drops the marker. After that, map taps,
 * chosen keyword suggestions and finished pans move the marker. Each of these sends a reverse
 * geocode request, and its asynchronous result fills the address labels, the nearby-POI list and
 * the province, city and district fields. Typed text asks the suggestion service for keywords
 * scoped to the current city. The screen finishes with RESULT_OK when the user taps the marker's
 * info window or a nearby POI row.
 */
package com.jalvevex.take_out_food_win.activity.shop.open_shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;
import com.jalvevex.take_out_food_win.adpter.CommonAdapter;
import com.jalvevex.take_out_food_win.adpter.SearchGeoCoderResultAdapter;
import com.jalvevex.take_out_food_win.adpter.ViewHolder;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OpenApplyAddressSelectMapActivity extends BaseActivity implements
		BDLocationListener,InfoWindow.OnInfoWindowClickListener,OnGetGeoCoderResultListener{

    private ImageView mIvBack;
    /*搜索部分*/
    private CommonAdapter<SuggestionResult.SuggestionInfo> mSugAdapter = null;
    /**
     * Backing list for mSugAdapter. The suggestion callback clears it and refills it from each
     * response, so it only ever holds the latest response.
     */
    private ArrayList<SuggestionResult.SuggestionInfo> mDatas = new ArrayList<SuggestionResult.SuggestionInfo>();
    private SuggestionSearch mSuggestionSearch = null;
    /**
     * Handed to SearchGeoCoderResultAdapter at construction. Later reverse geocode results reach
     * the list through adapter.clearAll and addAll, not through this field.
     */
    private ArrayList<PoiInfo> searchGeoCoderResultBeans = new ArrayList<PoiInfo>();

    /**
     * Keyword suggestion dropdown. It is shown when results arrive and hidden on empty input, on a
     * pick, or on the first back press.
     */
    private ListView mListView;
    /**
     * Nearby-POI list filled from reverse geocode results. Tapping a row ends the activity with
     * that POI.
     */
    private ListView addr_geo_map_list;
    /**
     * Root of the info-window layout. showInfoWindow turns it into a bitmap, so only the whole
     * window reacts to a tap, through onInfoWindowClick.
     */
    private LinearLayout mLlInfoWindow;
    private EditText mEditText;
    private MapView mMapView;
    private InfoWindow mInfoWindow;
    private Projection mProjection;
    private TextView mTvLocateLocation;
    private TextView mTvLocateDetailLocation;
    private InfoWindow.OnInfoWindowClickListener mListener;
    private OnGetSuggestionResultListener mSuggestionListener;
    private com.jalvevex.take_out_food_win.adpter.SearchGeoCoderResultAdapter adapter;
    private View mView;
    private  BaiduMap mBaiduMap;
    public LocationClient mLocationClient = null;
    public GeoCoder mGeoSearch = null;// 初始化搜索模块，注册事件监听
    private MyLocationData mStartLocationData = null;

    /**
     * String forms of the last point chosen by a map tap or a location fix.
     */
    private String mLatitude;
    private String mLongitude;

    /**
     * Province, city and district are overwritten by each location fix and each successful reverse
     * geocode. They go into both result intents, and mCity also scopes the suggestion searches.
     */
    private String mProvince;
    private String mCity;
    private String mCityName;
    private String mDistrict;
    /**
     * Last point the user tapped on the map.
     */
    private LatLng currentPt;
    List<PoiInfo> mCurrentPoiList;
    /**
     * The one placement marker on the map. Every code path that places a new one removes the
     * previous one first.
     */
    private Marker mMarker;

    /**
     * Latest fix from the location client, or null if the last callback carried none. The polling
     * runnable reads it.
     */
    private BDLocation mBDLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_shop_addr_select_map);
        ButterKnife.bind(this);
        initBaseView();
        setBaseTitle(getResources().getString(R.string.shop_apply), 0);
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);

        // 定位初始化
        mLocationClient = new LocationClient(this);
        initLocationOption();
        // myListener is a field initialised to this. Field initialisers run before onCreate, so a
        // non-null listener is registered here.
        mLocationClient.registerLocationListener(myListener);

        // showInfoWindow passes this to every InfoWindow it builds, so taps on the window reach
        // onInfoWindowClick.
        mListener = this;

        initViews();
        initAdapter();
    }


    /**
     * Wires keyword suggestions, the map's click, load and status callbacks, and the reverse
     * geocoder. It then arranges a reverse geocode for the device position, either right away or
     * by polling.
     */
    private void initViews() {

        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionListener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                //处理建议查询结果
                if (res != null && res.getAllSuggestions() != null) {
                    mDatas.clear();
                    mDatas.addAll(res.getAllSuggestions());
                    mListView.setVisibility(View.VISIBLE);
                    mSugAdapter.notifyDataSetChanged();
                } else {
                    mDatas.clear();
                    mListView.setVisibility(View.GONE);
                }
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(mSuggestionListener);
        mEditText = (EditText) findViewById(R.id.addr_select_map_et);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Clearing the field hides the dropdown without sending a request. Any other text,
                // even one character, sends a suggestion request scoped to mCity.
                if (charSequence.length() <= 0) {
                    mListView.setVisibility(View.GONE);
                    return;
                }
                mSuggestionSearch
                        .requestSuggestion((new SuggestionSearchOption())
                                .keyword(charSequence.toString()).city(mCity));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing the keyboard's search key hides the keyboard and repeats the request
                // for the full field text. Returning true stops further handling of that action.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){//等于3
                    InputMethodManager imm= (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()){
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    mSuggestionSearch
                            .requestSuggestion((new SuggestionSearchOption())
                                    .keyword(mEditText.getText().toString()).city(mCity));
                    return true;
                }
                return false;
            }
        });
        // Each row shows only the suggestion's keyword. The coordinate in item.pt is read later,
        // when a row is clicked.
        mSugAdapter = new CommonAdapter<SuggestionResult.SuggestionInfo>(this, mDatas, R.layout.item_poi_search) {
            @Override
            public void convert(ViewHolder helper, SuggestionResult.SuggestionInfo item, int listPosition) {
                helper.setText(R.id.poi_search_item_tv_name, item.key);
            }
        };
        mListView = (ListView) findViewById(R.id.addr_select_map_list);
        addr_geo_map_list = (ListView) findViewById(R.id.addr_geo_map_list);
        mTvLocateLocation = (TextView) findViewById(R.id.addr_select_map_tv_locate_addr);
        mTvLocateDetailLocation = (TextView) findViewById(R.id.addr_select_map_tv_locate_detail_addr);
        // Inflated without a parent because it is never attached to the layout. It is only drawn
        // into a bitmap for the map's info window.
        mView = LayoutInflater.from(this).inflate(R.layout.layout_addr_select_map_info_window, null);
        mLlInfoWindow = (LinearLayout) mView.findViewById(R.id.info_window_parent);

        mMapView = (MapView)findViewById(R.id.addr_select_map_mapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            @Override
            public void onMapClick(com.baidu.mapapi.model.LatLng point) {
                // A tap replaces the old marker with one at the tapped point, zooms to level 16
                // there and requests the address of that point. The info window opens at once,
                // while the address labels are filled in later by onGetReverseGeoCodeResult.
                mBaiduMap.hideInfoWindow();
                if (mMarker != null) {
                    mMarker.remove();
                }
                currentPt = point;
                mLatitude = currentPt.latitude + "";
                mLongitude = currentPt.longitude + "";
                // 反Geo搜索
                mGeoSearch.reverseGeoCode(new ReverseGeoCodeOption().location(currentPt));
                com.baidu.mapapi.model.LatLng cenpt = new com.baidu.mapapi.model.LatLng(currentPt.latitude, currentPt.longitude);
                //定义Maker坐标点
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_location_big);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions()
                        .position(cenpt)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                Overlay overlay = mBaiduMap.addOverlay(option);
                mMarker = (Marker) overlay;
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLngZoom(cenpt, 16);
                mBaiduMap.animateMapStatus(u);
                showInfoWindow();
            }
            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param poi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi poi) {

                // Returning false leaves POI taps unhandled here.
                return false;
            }
        });
        // 地图加载完成后开始定位
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Location starts only after the map has loaded, so onReceiveLocation can draw on
                // a ready map.
                mLocationClient.start();
            }
        });

        // 地址搜索初始化
        mGeoSearch = GeoCoder.newInstance();
        // The activity itself receives both geocode callbacks.
        mGeoSearch.setOnGetGeoCodeResultListener(this);

        // Normally no fix has arrived yet at this point, so the runnable polls every second until
        // it can reverse geocode the device position.
        if (mBDLocation == null){
            mHandler.postDelayed(runnable, 1000);
        }else{
            //反Geo搜索
            com.baidu.mapapi.model.LatLng latLng = new com.baidu.mapapi.model.LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
            mGeoSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }
    }

    /**
     * Binds the suggestion dropdown and the nearby-POI list and sets what a tap on each does.
     */
    private void initAdapter() {

        mListView.setAdapter(mSugAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // The old marker is removed and the window hidden before the coordinate check. So
                // a suggestion without a coordinate leaves the map with no visible marker, only a
                // toast.
                mListView.setVisibility(View.GONE);
                mBaiduMap.hideInfoWindow();
                if (mMarker != null) {
                    mMarker.remove();
                }
                com.baidu.mapapi.model.LatLng geo = mDatas.get(index).pt;
                if (geo == null) {
                    ToastUtil.DisplayToast(OpenApplyAddressSelectMapActivity.this, "找不到该结果的位置，请选择其他结果!");
                    return;
                }
                mLatitude = geo.latitude + "";
                //定义Maker坐标点
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_address);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions()
                        .position(geo)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                mGeoSearch.reverseGeoCode(new ReverseGeoCodeOption().location(geo));
                Overlay overlay = mBaiduMap.addOverlay(option);
                mMarker = (Marker) overlay;
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLngZoom(geo, 16);
                mBaiduMap.animateMapStatus(u);
                showInfoWindow();
            }
        });
        adapter = new SearchGeoCoderResultAdapter(this, searchGeoCoderResultBeans);
        addr_geo_map_list.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The result uses the POI's name as the address. Province, district and city come
                // from the last reverse geocode or fix, not from this POI, and the coordinate
                // extras are added only when the POI has a location.
                PoiInfo info =  (PoiInfo)adapter.getItem(position);
                LogsUtil.normal("地图移动返回的结果->getAddress" +info.address+(info.location != null ? "latitude"+info.location.latitude+"longitude"+info.location.longitude : ""));
               Intent i  = new Intent();
                i.putExtra("address_extra", info.name);
                i.putExtra("province", mProvince);
                i.putExtra("district", mDistrict);
                i.putExtra("city", mCity);
                if (info.location != null) {
                    i.putExtra("lat_lng_extra_lat", info.location.latitude);
                    i.putExtra("lat_lng_extra_lng", info.location.longitude);
                }

                setResult(Activity.RESULT_OK, i);
                OpenApplyAddressSelectMapActivity.this.finish();
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }

            @Override
            public void onItemSubViewClick(View v, int position) {

            }
        });
    }

    /**
     * Requires mMarker to be non-null, because it reads the marker's position. Every caller sets
     * or checks mMarker first. The window is a snapshot of mLlInfoWindow drawn with a -120
     * vertical offset from the marker.
     */
    protected void showInfoWindow() {
        com.baidu.mapapi.model.LatLng latLng = mMarker.getPosition();
        //初始化InfoWindow，传入(要展示的View, 经纬度, 偏移)
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(mLlInfoWindow), latLng, -120, mListener);
        //显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    public BDLocationListener myListener = this;
	/**
	 * Requests high-accuracy fixes in bd09ll with addresses, device direction and GPS. The 5000 ms
	 * scan span matters only while no fix has arrived, because onReceiveLocation stops the client
	 * after the first non-null location. For example, a null callback at 0 s is followed by
	 * another attempt about 5 s later.
	 */
	private void initLocationOption() {
		LocationClientOption locationOption = new LocationClientOption();

		locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
		locationOption.setCoorType("bd09ll");
		// 可选，默认gcj02，设置返回的定位结果坐标系
		int span = 5000;
		locationOption.setScanSpan(span);
		// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
		locationOption.setIsNeedAddress(true);
		// 可选，设置是否需要地址信息，默认不需要
		locationOption.setNeedDeviceDirect(true);
		// 可选，设置是否需要设备方向结果
		locationOption.setOpenGps(true);
		// 可选，默认false,设置是否使用gps

		mLocationClient.setLocOption(locationOption);
	}

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.DisplayToast(this, "抱歉,未能找到结果!");
            return;
        }
        mTvLocateLocation.setText(geoCodeResult.getAddress());
        mTvLocateDetailLocation.setText(geoCodeResult.getAddress());
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.DisplayToast(this, "抱歉,未能找到结果!");
            return;
        }
        List<PoiInfo> result= reverseGeoCodeResult.getPoiList();
        // When nearby POIs exist, the first POI's name becomes the headline and the list is
        // replaced with all of them. Otherwise the business circle text is shown and the list
        // keeps its previous rows.
        if (result!= null && result.size() > 0)  {
            mTvLocateLocation.setText(reverseGeoCodeResult.getPoiList().get(0).name);
            adapter.clearAll();
            adapter.addAll(result);
            for(int i = 0 ;i< result.size();i++){
                LogsUtil.normal("地图移动返回的结果->name" +result.get(i).name+"address"+result.get(i).address+"city"+result.get(i).city);
            }
        }else{
            mTvLocateLocation.setText(reverseGeoCodeResult.getBusinessCircle());
        }
        // These values overwrite the ones from the location fix, so the result intents and later
        // suggestion searches follow the last geocoded point.
        mProvince = reverseGeoCodeResult.getAddressDetail().province;
        mDistrict = reverseGeoCodeResult.getAddressDetail().district;
        mCity = reverseGeoCodeResult.getAddressDetail().city;
        LogsUtil.normal("地图移动返回的结果->getAddress" +reverseGeoCodeResult.getAddress()+"getBusinessCircle"+reverseGeoCodeResult.getBusinessCircle()+"getAddressDetail"+reverseGeoCodeResult.getAddressDetail());
        mTvLocateDetailLocation.setText(reverseGeoCodeResult.getAddress());

    }

    @Override
    public void onInfoWindowClick() {
        Intent i = new Intent();
        i.putExtra("address_extra", mTvLocateDetailLocation.getText().toString());
        i.putExtra("province", mProvince);
        i.putExtra("district", mDistrict);
        i.putExtra("city", mCity);
        if (mMarker != null) {
            i.putExtra("lat_lng_extra_lat", mMarker.getPosition().latitude);
            i.putExtra("lat_lng_extra_lng", mMarker.getPosition().longitude);
        }

        setResult(Activity.RESULT_OK, i);
        OpenApplyAddressSelectMapActivity.this.finish();
    }

    /**
     * A Handler with no overrides, bound to the thread that builds the activity. It serves only to
     * post the polling runnable.
     */
    public Handler mHandler = new Handler(){

    };

    // 等待定位结果，拿到有效坐标后再做反Geo搜索
    Runnable runnable = new Runnable(){
        @Override
        public void run() {
            // A zero latitude or longitude counts as no fix yet. For example, if the first fix
            // lands at 2.5 s, the checks at 1 s and 2 s reschedule, and the check at 3 s sends the
            // reverse geocode once and stops polling.
            if (mBDLocation == null || mBDLocation.getLatitude() == 0 || mBDLocation.getLongitude() == 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                //反Geo搜索
                com.baidu.mapapi.model.LatLng latLng = new com.baidu.mapapi.model.LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
                mGeoSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
        }
    };



    @Override
    public void onReceiveLocation(BDLocation location) {
        // The location is stored before the null check, so a null callback resets mBDLocation.
        // That keeps the runnable polling.
        mBDLocation = location;
        if (location == null )
            return;
        mLatitude = location.getLatitude() + "";
        mLongitude = location.getLongitude() + "";

        mProvince = location.getProvince();
        mCity = location.getCity();
        mDistrict = location.getDistrict();
        // Direction is fixed at 100 rather than taken from the location. The accuracy circle uses
        // the fix's radius.
        mStartLocationData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(mStartLocationData);
        com.baidu.mapapi.model.LatLng latLng = new com.baidu.mapapi.model.LatLng(location.getLatitude(),location.getLongitude());
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(u);
        // Asks for the address of the device position, which fills the labels, POI list and region
        // fields.
        mGeoSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        //定义Maker坐标点
        com.baidu.mapapi.model.LatLng point = new com.baidu.mapapi.model.LatLng(location.getLatitude(), location.getLongitude());
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_location_big);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        if (mMarker != null) {
            mMarker.remove();
        }
        Overlay overlay = mBaiduMap.addOverlay(option);
        mMarker = (Marker) overlay;
        MapStatusUpdate u1 = MapStatusUpdateFactory
                .newLatLngZoom(point, 16);
        // This zoom-to-16 animation is issued right after the plain move at 452 and targets the
        // same point, at a fixed zoom.
        mBaiduMap.animateMapStatus(u1);

        showInfoWindow();
        if (mLocationClient != null) {
            // Stopping here makes the screen use one fix only. Later marker moves come from user
            // actions, not from new fixes.
            mLocationClient.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open suggestion dropdown. Otherwise the activity
        // finishes without setting a result.
        if (mListView.getVisibility() == View.VISIBLE) {
            mListView.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    BaiduMap.OnMapStatusChangeListener onMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        /**
         * 地图状态改变开始时的回调函数
         *
         * @param mapStatus 地图状态改变开始后的地图状态
         */

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        /**
         * 地图状态改变开始时的回调函数
         *
         * @param arg0 地图状态
         * @param arg1 地图状态开始改变的原因
         */

        public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
        }

        /**
         * 地图状态变化中的回调函数
         *
         * @param mapStatus 地图当前的状态
         */

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        /**
         * 地图状态改变结束时的回调函数
         *
         * @param mapStatus 地图状态改变结束后地图的状态
         */


        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Every pan or zoom that ends triggers a reverse geocode at the map centre. Its result
            // refills the POI list, the shown address and the province, district and city fields,
            // so the marker and its info window move to the centre too: a tap on the info window
            // then returns the centre's coordinates with its address.
            mGeoSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
            if (mMarker != null) {
                // The existing marker is moved rather than replaced, and the info window is
                // rebuilt at its new position.
                mMarker.setPosition(mapStatus.target);
                showInfoWindow();
            }
        }
    };

    @Override
    public void onResume() {
        // MapView lifecycle calls are forwarded so the map pauses and resumes with the activity.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable stops the one-second polling, which would otherwise keep
        // rescheduling itself after the screen is gone.
        mHandler.removeCallbacks(runnable);
        mGeoSearch.destroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // The map view is destroyed after the geocoder and location client are released, and its
        // references are dropped.
        mMapView.onDestroy();
        mMapView = null;
        if (mBaiduMap != null) {
            mBaiduMap = null;
        }
    }
}
