/*
 * Searches places by keyword with the Baidu map POI search and returns the chosen place's address,
 * city and coordinates to the caller. The search button searches from page 0 in the city stored in
 * preferences, and the load-more label asks for the next page with the same city and keyword.
 * Results arrive in poiListener, which replaces the list for page 0 and appends later pages. When
 * the service answers with suggested cities instead, it repeats the search across the whole
 * country. mPageNum and searchCity are shared by these paths, so load-more continues whichever
 * search ran last.
 */
package com.jalvevex.take_out_food_win.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.interfaces.ItemClickListener;
import com.jalvevex.take_out_food_win.adpter.SearchLocAdapter;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;

import java.util.ArrayList;

public class SearchLocActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener{
	ImageView mIVBack;
	EditText mETSearch;
	TextView mTVSearch;
	ListView mListView;
	SearchLocAdapter mAdapter;
	PoiSearch mPoiSearch;
	TextView mTVLoadMore;
	int mPageNum = 0;
	int mPageCount = 10;
    String searchCity;
    private ArrayList<PoiInfo> searchGeoCoderResultBeans = new ArrayList<>();
	/**
	 * processLogic creates mPoiSearch before setListener enables the buttons that use it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchloc);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.main_bg);
		this.initView();
		this.processLogic();
		this.setListener();
	}
	
	protected void initView() {
		mIVBack = (ImageView) findViewById(R.id.searchloc_back);
		mETSearch = (EditText) findViewById(R.id.searchloc_et_search);
		mTVSearch = (TextView) findViewById(R.id.searchloc_tv_search);
		
		mListView = (ListView) findViewById(R.id.searchloc_lv);
		mTVLoadMore = (TextView) findViewById(R.id.searchloc_loadmore);
		
		mAdapter = new SearchLocAdapter(this,searchGeoCoderResultBeans);
		mListView.setAdapter(mAdapter);
		mAdapter.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemSubViewClick(View view, int position) {
			}
			
			@Override
			public void onItemLongClick(View view, int position) {
			}
			
			@Override
			public void onItemClick(View view, int position) {
				// Returns the address text, the city and latitude and longitude as doubles, then
				// closes the screen.
				PoiInfo info = (PoiInfo) mAdapter.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("address_extra",info.address);
				intent.putExtra("city",info.city);
				intent.putExtra("lat_lng_extra_lat",info.location.latitude);
				intent.putExtra("lat_lng_extra_lng",info.location.longitude);
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}

	protected void setListener() {
		mIVBack.setOnClickListener(this);
		mTVSearch.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
		mTVLoadMore.setOnClickListener(this);
	}

	protected void processLogic() {
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
	}

	OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {

		@Override
		public void onGetPoiResult(PoiResult result) {
			// Results are shown only when no suggested-city list comes back; otherwise the else
			// branch searches again nationwide.
			if(result.getSuggestCityList()==null){
				// Pages after 0 are appended, while page 0 replaces the list, so a new search
				// clears old results.
				if(result.getCurrentPageNum()>0){
					mAdapter.addAll(result.getAllPoi());
					LogsUtil.normal("获取数据");
				}else{
					mAdapter.clearAll();
					mAdapter.addAll(result.getAllPoi());
				}
				// The stored page is taken from the response, so it matches the page actually
				// shown.
				mPageNum = result.getCurrentPageNum();
				// Pages are zero-based: with 3 pages in total, page 1 keeps load-more visible and
				// page 2 hides it.
				if(result.getCurrentPageNum() < result.getTotalPageNum()-1){
					mTVLoadMore.setVisibility(View.VISIBLE);
				}else{
					mTVLoadMore.setVisibility(View.GONE);
				}
				// Resets the label that load-more changed while waiting.
				mTVLoadMore.setText("加载更多..");
			}else{
				//在全国范围内重新搜索
				mPageNum = 0;
				// searchCity stays set to the country, so later load-more pages also search
				// nationwide until the search button is pressed again.
				searchCity = "中国";
				mPoiSearch.searchInCity((new PoiCitySearchOption())
						.city(searchCity)
						.keyword(mETSearch.getText().toString().trim())
						.pageCapacity(mPageCount)  // 设置每页容量
						.pageNum(mPageNum));
			}
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult result) {
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.searchloc_back:
			finish();
			break;
		case R.id.searchloc_loadmore:
			// ++mPageNum moves the shared counter forward before the request; the listener then
			// sets it to the page that was returned.
			mTVLoadMore.setText("正在加载..");
			mPoiSearch.searchInCity((new PoiCitySearchOption())
							.city(searchCity)
							.keyword(mETSearch.getText().toString().trim())
							.pageCapacity(mPageCount)  // 设置每页容量
							.pageNum(++mPageNum));
			break;
		case R.id.searchloc_tv_search:
			// Takes the city name from the stored area, and mPageNum goes back to 0 so the
			// response replaces the list.
			searchCity = SharePreferenceUtils.getInstance(SearchLocActivity.this).getArea().getmName();
			mPageNum = 0;
			mPoiSearch.searchInCity((new PoiCitySearchOption())
					.city(searchCity)
					.keyword(mETSearch.getText().toString().trim())
					.pageCapacity(mPageCount)  // 设置每页容量
					.pageNum(mPageNum));
			break;
		default:
			break;
		}
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the POI search created in processLogic.
        mPoiSearch.destroy();
    }
}
