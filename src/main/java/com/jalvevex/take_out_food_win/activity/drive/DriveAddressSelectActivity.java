/*
 * Lets a user set a start point and a destination on a Baidu map, plans a driving route between
 * them, fetches a fee for its distance and places an order. Location updates begin once the map
 * has loaded. The first fix becomes the start point, gets a marker and is reverse geocoded into
 * the start address, and then the location client is stopped. Map taps, suggestion picks and
 * SearchLocActivity can replace the start point later. The destination arrives from
 * AddressSelectMapActivity in onActivityResult and starts a driving search, whose answer draws the
 * route, stores the distance and asks for the fee that getResult saves. The start coordinates are
 * kept as strings in mLatitude and mLongitude and are shared by all of these paths.
 */
package com.jalvevex.take_out_food_win.activity.drive;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.address.AddressSelectMapActivity;
import com.jalvevex.take_out_food_win.activity.address.SearchLocActivity;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.adpter.CommonAdapter;
import com.jalvevex.take_out_food_win.adpter.ViewHolder;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class DriveAddressSelectActivity  extends BaseActivity implements
        BDLocationListener, InfoWindow.OnInfoWindowClickListener,
        OnGetGeoCoderResultListener {
    /**
     * Request codes for startActivityForResult: ADDR brings back a destination and ADDR_START
     * brings back a new start point, and onActivityResult branches on them.
     */
    private static final int ADDR = 17;
    private static final int ADDR_START = 18;
    private TextView mTvStartDaijiaOrder;//开始代驾下单
    /**
     * Rows come from mDatas, which the suggestion listener clears and refills before it notifies
     * this adapter.
     */
    private CommonAdapter<SuggestionResult.SuggestionInfo> mSugAdapter = null;
    private ArrayList<SuggestionResult.SuggestionInfo> mDatas = new ArrayList<>();
    private ImageView mIvBack;//返回按钮
    private TextView mSelectEndAddressText;//输入目的地
    private TextView mTvLocateDetailLocation;//我的位置
    private TextView mTvLocateDisMoney;//代驾费用
    private OnGetSuggestionResultListener mSuggestionListener;//poi检索监听
    private SuggestionSearch mSuggestionSearch = null;//poi检索
    private ListView mListView;//poi列表
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    public LocationClient mLocationClient = null;
    /**
     * Rebuilt from each location fix and passed to the map as the my-location point.
     */
    private MyLocationData mStartLocationData = null;// 定位点数据
    private BDLocation mBDLocation;//地图的定位
    public GeoCoder mSearch = null;//地图搜索
    private LinearLayout mLlInfoWindow;
    private View mView;
    private String mProvince;
    private String mDistrict;
    private String mCity;
    private String mAddress;
    /**
     * Start coordinates as text, set by a location fix, a map tap, a suggestion pick or an
     * ADDR_START result. They are checked for emptiness and parsed with Double.parseDouble before
     * a route is planned, then sent as they are with the order.
     */
    private String mLatitude;
    private String mLongitude;
    String cid;
    /**
     * Destination coordinates from the ADDR result; they are 0 when the extra is absent.
     */
    private double mEndLatitude;
    private double mEndLongitude;
    private String mEndAddress;
    /**
     * Fee text from the fee response. While it is empty, the order button only shows a toast, and
     * a failed parse sets it back to null.
     */
    private String driverMoney;
    private Marker mMarker;
    private InfoWindow mInfoWindow;
    private Projection mProjection;
    private String mCityName;
    /**
     * The activity itself, given as the click listener to every InfoWindow that showInfoWindow
     * builds.
     */
    private InfoWindow.OnInfoWindowClickListener mListener = this;
    private LatLng currentPt;
    //动态获取到的用户
    private User mUser = null;
    /**
     * The activity itself as location listener: registered in onCreate and unregistered in
     * onDestroy.
     */
    public BDLocationListener myListener = this;
    /**
     * Route length in whole kilometres, set when a driving route arrives and sent with the order.
     */
    private float driverDis;//距离
    BitmapDescriptor mStartCurrentMarker;
    BitmapDescriptor mEndCurrentMarker;
    RoutePlanSearch mRoutePlanSearch;
    private DrivingRouteOverlay mRouteOverlay;
    /**
     * Handler bound to the thread that creates the activity; here it only schedules and cancels
     * runnable.
     */
    public Handler mHandler = new Handler() {
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The location client is created and configured before initViews because the map-loaded
        // callback set up there calls mLocationClient.start(). The route search is set up before
        // any destination can come back.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_map);
        setTranslucentStatus(R.color.top_bar_bg);
        mLocationClient = new LocationClient(this);
        initLocationOption();
        mLocationClient.registerLocationListener(myListener);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        initRoutePlanSearch();
        initViews();
    }

    /**
     * Binds every view and its listener, and creates the geocoder that the location, tap and
     * suggestion paths all use to turn coordinates into the start address.
     */
    private void initViews() {

        mIvBack = (ImageView) findViewById(R.id.addr_select_map_header_left_icon);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvStartDaijiaOrder = (TextView) findViewById(R.id.start_order);
        mTvStartDaijiaOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An order needs a logged-in user, a destination and a fee. The distance and fee sent
                // here are filled in only after the route plan and the fee lookup have answered.
                if (checkLogin(DriveAddressSelectActivity.this)) {
                    if (TextUtils.isEmpty(mEndAddress)) {
                        ToastUtil.DisplayToast(DriveAddressSelectActivity.this,"请先设置代驾目的地");
                    } else if (TextUtils.isEmpty(driverMoney)) {
                        ToastUtil.DisplayToast(DriveAddressSelectActivity.this,"代驾费用获取失败，请重新选择目的地");
                    } else {
                        // Coordinates go as the stored strings, and driverDis is a float, so a 12
                        // km route is sent as "12.0".
                        postImmediateOrderAddApi(mUser.getmId(),mUser.getmToken(),mAddress,"" + mLongitude,"" + mLatitude
                        ,mEndAddress,""+mEndLongitude,""+mEndLatitude,driverMoney,""+driverDis);
                    }
                }
            }
        });

        mSuggestionSearch = SuggestionSearch.newInstance();
        // A null result or one with no suggestions empties the list and hides it. Otherwise the
        // contents are replaced, the list is shown and the adapter is refreshed.
        mSuggestionListener = new OnGetSuggestionResultListener() {

            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                if (res == null || res.getAllSuggestions() == null) {
                    mDatas.clear();
                    mListView.setVisibility(View.GONE);
                    return;
                }
                mDatas.clear();
                mDatas.addAll(res.getAllSuggestions());
                mListView.setVisibility(View.VISIBLE);
                mSugAdapter.notifyDataSetChanged();
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(mSuggestionListener);

        mSelectEndAddressText = (TextView)findViewById(R.id.drive_select_end_et);
        // Tapping the destination text opens the map picker, and its answer comes back under ADDR.
        mSelectEndAddressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DriveAddressSelectActivity.this, AddressSelectMapActivity.class);
                startActivityForResult(i, ADDR);
            }
        });

        mSugAdapter = new CommonAdapter<SuggestionResult.SuggestionInfo>(this,mDatas,R.layout.item_poi_search) {
            @Override
            public void convert(ViewHolder holder,
                                SuggestionResult.SuggestionInfo info,int position) {
                // Each row shows only the suggestion's key text.
                holder.setText(R.id.poi_search_item_tv_name, info.key);
            }
        };
        mListView = (ListView) findViewById(R.id.addr_select_map_list);
        mListView.setAdapter(mSugAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Hides the list and the info window and removes the previous pin, so that only
                // one start marker stays on the map.
                mListView.setVisibility(View.GONE);
                mBaiduMap.hideInfoWindow();
                if (mMarker != null) {
                    mMarker.remove();
                }
                LatLng pt = mDatas.get(position).pt;
                // A suggestion without coordinates is rejected here, before any start data or
                // marker is changed.
                if (pt == null) {
                    ToastUtil.DisplayToast(DriveAddressSelectActivity.this,"找不到该结果的位置，请选择其他结果!");
                    return;
                }
                // Only the latitude is taken from the pick. The reverse geocode answer then sets
                // mAddress and the start text.
                mLatitude = "" + pt.latitude;
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(pt));
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_location_big);
                MarkerOptions option = new MarkerOptions().position(pt).icon(
                        bitmap);
                // The new marker is kept so that showInfoWindow can anchor to it and the next pick
                // can remove it.
                mMarker = (Marker) (mBaiduMap.addOverlay(option));
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLngZoom(pt, 16);

                mBaiduMap.animateMapStatus(u);
                showInfoWindow();
            }
        });

        mTvLocateDetailLocation = (TextView) findViewById(R.id.addr_select_map_tv_locate_detail_addr);
        // Tapping the start text opens SearchLocActivity, whose answer replaces the start point
        // under ADDR_START.
        mTvLocateDetailLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DriveAddressSelectActivity.this, SearchLocActivity.class);
                startActivityForResult(i, ADDR_START);
            }
        });

        mTvLocateDisMoney = (TextView) findViewById(R.id.addr_select_locate_dis_money);
        // The info window content is inflated once with no parent. showInfoWindow turns it into a
        // bitmap each time a window is shown.
        mView = LayoutInflater.from(this).inflate(
                R.layout.layout_drive_addr_select_map_info_window, null);
        mLlInfoWindow = (LinearLayout) mView
                .findViewById(R.id.info_window_parent);

        // 获取地图控件引用
        mMapView = (MapView) findViewById(R.id.addr_select_map_mapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public boolean onMapPoiClick(MapPoi poi) {

                // Returning false leaves taps on map POIs unhandled by this screen.
                return false;
            }

            @Override
            public void onMapClick(LatLng point) {

                // A tap on empty map sets both start coordinates to the tapped point, then repeats
                // the pin, reverse geocode, zoom and info window steps of the suggestion path.
                mBaiduMap.hideInfoWindow();

                if (mMarker != null) {
                    mMarker.remove();
                }
                currentPt = point;
                mLatitude = "" + currentPt.latitude;
                mLongitude = "" + currentPt.longitude;
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(currentPt));
                LatLng pt = new LatLng(currentPt.latitude, currentPt.longitude);
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_location_big);
                MarkerOptions option = new MarkerOptions().position(pt).icon(
                        bitmap);
                mMarker = (Marker) (mBaiduMap.addOverlay(option));
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(pt,
                        16);
                mBaiduMap.animateMapStatus(u);
                showInfoWindow();
            }
        });
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Location updates begin only after the map is ready, so the first fix can draw
                // its marker and animation on a loaded map.
                mLocationClient.start();
            }
        });
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // The client starts only after the map loads, so on this call mBDLocation is normally
        // still null and the polling runnable takes over.
        if (mBDLocation == null) {
            mHandler.postDelayed(runnable, 1000);
        } else {
            LatLng lat = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(lat));
        }
    }

    // 等待定位结果，拿到后发起反地理编码，否则每秒重试
    Runnable runnable = new Runnable() {
        // Checks once a second for a fix whose latitude and longitude are both non-zero, then
        // issues a single reverse geocode and stops rescheduling itself. A fix lying exactly on
        // latitude 0 or longitude 0 counts as not ready.
        @Override
        public void run() {
            if (mBDLocation != null && mBDLocation.getLatitude() != 0 && mBDLocation.getLongitude() != 0) {
                LatLng lat = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(lat));
            } else {
                mHandler.postDelayed(runnable, 1000);
            }
        }
    };

    /**
     * Needs mMarker to be set; every caller here adds a marker just before calling it. The
     * vertical offset of -120 lifts the window above the pin, and tapping it goes to
     * onInfoWindowClick.
     */
    protected void showInfoWindow() {
        LatLng latLng1 = mMarker.getPosition();
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(mLlInfoWindow), latLng1, -120,
                mListener);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }





    /**
     * 初始化路线规划
     */
    private void initRoutePlanSearch() {
        // The result listener is attached before any drivingSearch can be issued from
        // onActivityResult.
        mRoutePlanSearch = RoutePlanSearch.newInstance();
        mRoutePlanSearch.setOnGetRoutePlanResultListener(routePlanResultListener);
        mStartCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_st);
        mEndCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_en);
    }

    private void initLocationOption() {
        // High-accuracy mode with GPS, bd09ll coordinates for the Baidu map, an address and a
        // direction with each fix, and a 5000 ms rescan. onReceiveLocation stops the client after
        // its first fix.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);

        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }


    OnGetRoutePlanResultListener routePlanResultListener=new OnGetRoutePlanResultListener() {
        // 路线规划
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {

            // A null or failed result ends here with a toast, so no route, distance or fee is
            // changed.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtil.DisplayToast(DriveAddressSelectActivity.this, "未找到合适路径");
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // An empty set of route lines leaves the previous route and fee in place.
                if (result.getRouteLines().size() <= 0) {
                    return;
                }

                // The old overlay is removed first, so only the latest route is drawn. The new
                // overlay also becomes the map's marker click listener.
                if (mRouteOverlay != null) {
                    mRouteOverlay.removeFromMap();
                }
                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                mRouteOverlay = overlay;
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                //路程
                int dis = result.getRouteLines().get(0).getDistance();
                // getDistance is in metres and the integer division drops the remainder before the
                // value becomes a float: 12,345 m gives 12, and a route under 1000 m gives 0.
                driverDis = dis/1000;
                //获取代驾费用
                getDriverMoneyFromDisApi("","","" + driverDis);
            }

        }

    };

    /**
     * Route overlay that uses the start and end icons from resources for the two ends of the
     * route.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
        }
    }


    @Override
    public void onReceiveLocation(BDLocation location) {
        // The fix is stored for the polling runnable, and a null fix ends the call before the
        // start point is touched.
        mBDLocation = location;
        if (mBDLocation == null) {
            return;
        }

        // The device position becomes the start point until the user picks another one.
        this.mLatitude = mBDLocation.getLatitude() + "";
        this.mLongitude = mBDLocation.getLongitude() + "";

        mStartLocationData = new MyLocationData.Builder()
                .accuracy(mBDLocation.getRadius())
                .direction(100).latitude(mBDLocation.getLatitude())
                .longitude(mBDLocation.getLongitude()).build();

        mBaiduMap.setMyLocationData(mStartLocationData);
        LatLng latLng = new LatLng(mBDLocation.getLatitude(),
                mBDLocation.getLongitude());
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(msu);

        // 发起反地理编码请求(经纬度->地址信息)
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));

        LatLng pt = new LatLng(mBDLocation.getLatitude(),
                mBDLocation.getLongitude());
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_location_big);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(pt).icon(
                bitmap);
        // 在地图上添加Marker，并显示
        mMarker = (Marker) (mBaiduMap.addOverlay(option));
        // A second animation, at zoom 16, follows the plain re-centring on the same point.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(pt, 16);
        mBaiduMap.animateMapStatus(u);
        showInfoWindow();
        if (mLocationClient != null) {
            // After this first fix the client is stopped, so later movement of the device does not
            // replace a start point the user has chosen.
            mLocationClient.stop();
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Shows a toast on failure and then sets the start text to the geocoded address.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.DisplayToast(DriveAddressSelectActivity.this, "抱歉,未能找到结果!");
        }

        mTvLocateDetailLocation.setText(result.getAddress());
    }


    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On failure only a toast is shown, and the start address and region fields keep their old
        // values.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.DisplayToast(DriveAddressSelectActivity.this, "抱歉,未能找到结果!");
            return;
        }

        List<PoiInfo> poiList = result.getPoiList();
        int size = 0;
        if (poiList != null) {
            size = poiList.size();
        }
        // 经纬度所对应的位置
        mProvince = result.getAddressDetail().province;
        mDistrict = result.getAddressDetail().district;
        mCity = result.getAddressDetail().city;
        double mLatitude = result.getLocation().latitude;
        double mLongtitude = result.getLocation().longitude;
        // mAddress is the start address sent with the order, and it is shown in the start text.
        mAddress = result.getAddress();
        mTvLocateDetailLocation.setText(mAddress);
    }


    @Override
    public void onInfoWindowClick() {
        // Tapping the info window opens the same destination picker as the destination text.
        Intent intent = new Intent(DriveAddressSelectActivity.this,
                AddressSelectMapActivity.class);
        startActivityForResult(intent, ADDR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads the destination and its region from the result. The label falls back to a string
        // resource when no province came back.
        if (requestCode == ADDR && resultCode == RESULT_OK && data != null) {
            cid = data.getStringExtra("city");
            Log.e("Fly", "定位的城市的名字===" + cid);
            mEndLatitude = data.getDoubleExtra("lat_lng_extra_lat", 0);
            mEndLongitude = data.getDoubleExtra("lat_lng_extra_lng", 0);
            mEndAddress = data.getStringExtra("address_extra");
            this.mProvince = data.getStringExtra("province");
            this.mCity = data.getStringExtra("city");
            this.mDistrict = data.getStringExtra("district");
            if(TextUtils.isEmpty(data.getStringExtra("province"))){
                mSelectEndAddressText.setText(getResources().getString(R.string.mine_address_select_text4));
            }else {
                mSelectEndAddressText.setText(mEndAddress);
            }

            //路线规划
            if (TextUtils.isEmpty(mLatitude) || TextUtils.isEmpty(mLongitude)) {
                ToastUtil.DisplayToast(DriveAddressSelectActivity.this, "请先设置代驾出发地");
                return;
            }
            // The start strings were built from doubles, so they parse back here; the answer goes
            // to onGetDrivingRouteResult.
            PlanNode startLatLng = PlanNode.withLocation(new LatLng(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude)));
            PlanNode endLatLng = PlanNode.withLocation(new LatLng(mEndLatitude, mEndLongitude));
            mRoutePlanSearch.drivingSearch((new DrivingRoutePlanOption()).from(startLatLng).to(endLatLng));
        }

        // A new start point from SearchLocActivity replaces the coordinates and the address, but
        // starts no route search. The route and fee are computed again only when a destination
        // comes back under ADDR.
        if (requestCode == ADDR_START && resultCode == RESULT_OK && data != null) {
            // If an extra is missing, the start coordinate becomes the text "0.0".
            mLatitude = "" + data.getDoubleExtra("lat_lng_extra_lat", 0);
            mLongitude = "" + data.getDoubleExtra("lat_lng_extra_lng", 0);
            mAddress = data.getStringExtra("address_extra");
            Log.e("Fly", "定位的城市的名字===" + cid);
            this.mCity = data.getStringExtra("city");
            mTvLocateDetailLocation.setText(mAddress);
        }
    }


    /**
     * Answers from the network calls arrive here with a flag. Flag 201 parses the fee into
     * driverMoney, and flag 246 shows the returned data as a toast.
     */
    @Override
    public void getResult(String result, int flag) {
        super.getResult(result, flag);
        // Turns every empty JSON object into an empty string before parsing, so {"data":{}}
        // becomes {"data":""} and data reads as an empty string.
        String json = result.replace("{}", "\"\"");
        Gson gson = new Gson();
        if (flag == 201) {
            try {
                ReasultBean reasultBean = gson.fromJson(json, ReasultBean.class);
                if (reasultBean != null) {
                    // The fee string is shown as "费用…元" and is later sent with the order.
                    driverMoney = reasultBean.getData();
                    mTvLocateDisMoney.setText("费用"+driverMoney+"元");
                } else {
                    ToastUtil.DisplayToast(DriveAddressSelectActivity.this, "数据解析异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure clears the fee, so the order button asks the user to pick the
                // destination again.
                driverMoney = null;
                ToastUtil.DisplayToast(DriveAddressSelectActivity.this, "数据解析异常!");
            }
        }
        if (flag == 246) {
            final ReasultBean baseApi;
            try {
                // Parses the raw result, without the "{}" replacement used for the fee, and
                // returns with a toast if it cannot be parsed.
                baseApi = gson.fromJson(result, ReasultBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.DisplayToast(DriveAddressSelectActivity.this, "数据解析异常!");
                return;
            }
            if (baseApi != null) {
                ToastUtil.DisplayToast(DriveAddressSelectActivity.this,baseApi.getData());
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Back first hides a visible suggestion list and closes the screen only when the list is
        // already hidden.
        if (mListView.getVisibility() == View.VISIBLE) {
            mListView.setVisibility(View.GONE);
        } else {
            finish();
        }
    }


    @Override
    public void onResume() {
        // The MapView must follow the activity's lifecycle, so resume and pause are passed on to
        // it.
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
        // Releases the geocoder, route search and suggestion search. It also cancels the polling
        // runnable so it does not call the destroyed geocoder, and detaches and stops location
        // updates before the MapView is destroyed.
        mSearch.destroy();
        mHandler.removeCallbacks(runnable);
        mRoutePlanSearch.destroy();
        mSuggestionSearch.destroy();
        if (mLocationClient != null) mLocationClient.unRegisterLocationListener(myListener);
        if (mLocationClient != null) mLocationClient.stop();

        mMapView.onDestroy();
        mMapView = null;
        if (mBaiduMap != null) {
            mBaiduMap = null;
        }
    }

}
