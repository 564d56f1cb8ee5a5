/*
 * Hosts five shop order-list fragments in a ViewPager, with a PagerSlidingTabStrip showing one tab
 * per page, titled from TOP_TAB. onCreate binds views, registers with EventBus, sets up the title
 * bar and then builds the pager; onDestroy undoes the EventBus registration. While isBackRefresh
 * is true, leaving through the top back button or the back key sets result code 145 before
 * finishing, so the calling screen can react to the return.
 */
package com.jalvevex.take_out_food_win.activity.shop.order_manage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseFragmentActivity;
import com.jalvevex.take_out_food_win.activity.interfaces.FragmentChangeListener;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.selfview.PagerSlidingTabStrip;
import com.jalvevex.take_out_food_win.util.LogsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/*
商家订单管理主页面，含【待发货】【待收货】【待付款】【已完成】【待退款】页面
 */
public class ShopOrderManageMenuActivity extends BaseFragmentActivity implements FragmentChangeListener{
	@BindView(R.id.pager)
	ViewPager pager;
	@BindView(R.id.tabs)
	PagerSlidingTabStrip tabs;
	/**
	 * Tab titles in page order. getCount returns this array's length, so it must have exactly as
	 * many entries as mChild, or getItem will index past the list.
	 */
	private String[] TOP_TAB = { "待发货", "待收货", "待付款","已完成", "待退款"};
	private List<Fragment> mChild;
	private SHOPOAFrag afrag;
	private SHOPOB1Frag b1frag;
	private SHOPOBFrag bfrag;
	private SHOPOCFrag cfrag;
	private SHOPODFrag dfrag;
	/**
	 * Written only by onCurrentposition, which logs it; nothing else shown reads it.
	 */
	private int cid = 0;//当前父级ID
	private String category = "";
	/**
	 * The page shown first. initView passes it to setCurrentItem, and it stays 0 because nothing
	 * else writes it.
	 */
	private int cur_select = 0;//当前页
	private Boolean isBackRefresh = true;//返回时是否设置刷新结果

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		setTranslucentStatus(R.color.top_bar_bg);
		initBaseView();
		setBaseTitle(getResources().getString(R.string.mine_my_orders), 0);
		loadIntent();
		initView();
	}

	private void loadIntent(){
	}

	private void initView() {
		afrag = new SHOPOAFrag();
		b1frag = new SHOPOB1Frag();
		bfrag = new SHOPOBFrag();
		cfrag = new SHOPOCFrag();
		dfrag = new SHOPODFrag();
		// The order of mChild must match TOP_TAB: SHOPOAFrag sits under the first title,
		// SHOPOB1Frag under the second, and so on through SHOPODFrag under the fifth.
		mChild = new ArrayList<Fragment>();
		if (mChild != null) {
			mChild.clear();
		}
		mChild.add(afrag);
		mChild.add(b1frag);
		mChild.add(bfrag);
		mChild.add(cfrag);
		mChild.add(dfrag);

		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return mChild.get(position);
			}

			@Override
			public int getCount() {
				return TOP_TAB.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TOP_TAB[position];
			}
		});
		// Keeps up to three pages on each side of the current one. With five pages, any page
		// except the first or last keeps all five alive; from page 0, page 4 can be dropped.
		pager.setOffscreenPageLimit(3);
		pager.setCurrentItem(cur_select);
		tabs.setViewPager(pager);
	}

	//更新数据
	@Override
	public void onCurrentposition(int cid, int position){
		// Only the cid is stored; the position argument is ignored.
		this.cid = cid;
		LogsUtil.normal("cur_cid="+this.cid);
	}

	/*接收事件*/
	public void onEventMainThread(EventBean event) {
		Log.i("TTSS", "onEventMainThread,Main,action=" + event.getAction());
	}

	@OnClick(R.id.top_back_iv)
	public void topBack(){
		// Result code 145 is set only while isBackRefresh is true; the caller decides what to do
		// with it.
		if(isBackRefresh) {
			setResult(145);
			finish();
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// When isBackRefresh is true, this sets the result, finishes and returns without
				// calling the super handler. Any other key, or a false flag, falls through to the
				// default handling.
				if(isBackRefresh) {
					LogsUtil.normal("onKeyDown.isBackRefresh");
					setResult(145);
					finish();
					return false;
				}
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void getResult(String response, int requestId) {
		super.getResult(response, requestId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate, so EventBus stops delivering events to this
		// finished activity.
		EventBus.getDefault().unregister(this);
	}
}
