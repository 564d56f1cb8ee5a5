/*
 * Base fragment that inflates a shared list layout with a title bar and gives subclasses helpers
 * for the title, a loading dialog and a login check, plus a long set of server request wrappers.
 * Every wrapper first runs a connectivity check, which only shows a toast and, for some api codes,
 * posts a cache event. It then calls AppClient with this fragment as the GetResultCallBack.
 * Responses arrive in getResult with an api code. Here only 405 is handled: the stored session is
 * cleared and a login prompt is shown when the server reports that login is needed. Subclasses can
 * override getResult to handle other codes.
 */
package com.jalvevex.take_out_food_win.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.GetResultCallBack;
import com.jalvevex.take_out_food_win.bean.CountBean;
import com.jalvevex.take_out_food_win.bean.ErrorBean;
import com.jalvevex.take_out_food_win.bean.EventBean;
import com.jalvevex.take_out_food_win.network.AppClient;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.jalvevex.take_out_food_win.util.NetWorkUtil;
import com.jalvevex.take_out_food_win.util.PreferenceUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BaseFragment extends Fragment implements GetResultCallBack {

	/**
	 * Prefix for the log line written in getResult.
	 */
	private String TAG = "BaseFragment";
	private Context mContext;
	public TextView title_tv;
	public TextView right_tv;
	public RelativeLayout top_right_rl;
	/**
	 * Root view set in onCreateView; initBaseView and the title helpers read widgets from it, so
	 * it must be inflated before they run.
	 */
	public View view;

	@Override
	public View getView() {
		return super.getView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the container's layout parameters are not applied; the
		// result is stored in the field before initBaseView, which reads it.
		view = inflater.inflate(R.layout.fragment_base_listview, null);;
		mContext=getActivity();
		initBaseView();
		return view;
	}
	
	/**
	 * @Title: initBaseView 
	 * @Description: 初始化控件
	 * @return void 
	 */
	public void initBaseView(){
		// Calling this before onCreateView has set view throws a NullPointerException.
		title_tv = (TextView) view.findViewById(R.id.top_title_tv);
		right_tv = (TextView) view.findViewById(R.id.top_right_tv);
		top_right_rl=(RelativeLayout) view.findViewById(R.id.top_right_rl);
	}
	
	/**
	 * @Title: setMidTitle 
	 * @Description: 设置标题和右侧名称
	 * @param str
	 * @param strId
	 * @return void 
	 */
	public void setMidTitle(String str,int strId){
		// Needs initBaseView to have run, as title_tv and right_tv are null until then.
		title_tv.setText(str);
		// A strId of 0 means no right-side label; INVISIBLE hides the text but keeps its space in
		// the layout.
		if(strId==0){
			right_tv.setVisibility(View.INVISIBLE);
		}else{
			right_tv.setVisibility(View.VISIBLE);
			// Any nonzero strId must be a real string resource, or getString throws
			// Resources.NotFoundException.
			right_tv.setText(getResources().getString(strId));
		}
	}
	
	/**
	 * progressdialog
	 * 加载进度框
	 */
	public Dialog loadDialog;
	public void showProcessDialog() {
		// Creates and shows a dialog only when none is held, so repeated calls do not stack
		// dialogs; a dialog dismissed without closeProcessDialog keeps the field set and is not
		// shown again.
		if (loadDialog == null) {
			loadDialog = DialogUtil.loadingDialog(getActivity());// 显示加载动画
			loadDialog.show();
		}
	}
	
	/**
	 * 验证是否登录
	 * @return
	 */
	public boolean checkLogin(Context context){
		// A missing preference reads as false, so a user with no stored flag gets the login prompt
		// and a false result.
		boolean islogin=PreferenceUtil.getBooleanSharePreference(context, Constant.CONFIG_IS_LOGIN, false);
		if(!islogin){
			DialogUtil.showLoginDialog(context);  //弹出"去登录"对话框
			return false;
		}else{
			return true;
		}
	}
	
	
	public void closeProcessDialog() {
		// Nulling the field after dismissal lets the next showProcessDialog build a new dialog; a
		// held dialog that is not showing is left untouched.
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
			loadDialog = null;
		}
	}

	@Override
	public void getResult(String result, int apiname) {
		// apiname identifies the request whose response is in result; 405, logged as
		// API_ERROR_REBACK, is the only code handled here and all others are ignored.
		switch (apiname) {
		case 405:
			LogsUtil.normal(TAG + "-----API_ERROR_REBACK=" + result);
			// Gson returns null for an empty body, which the check below skips; a body that is not
			// valid JSON for ErrorBean makes fromJson throw.
			ErrorBean bean = new Gson().fromJson(result, ErrorBean.class);
			if (bean != null) { // 返回异常
				// The data text must equal the expected message exactly; any other error text
				// leaves the stored session as is.
				if ("需要登录！".equals(bean.getData())) { // 需要重新登录,清除账户信息
					// Removes the stored user, then the address, then the login flag, before any
					// prompt is shown.
					SharePreferenceUtils.getInstance(getActivity()).clearUser();
					Log.i("TTLL", "退出账户");
					SharePreferenceUtils.getInstance(getActivity()).clearAddress();
					PreferenceUtil.clearBooleanSharePreference(getActivity(), Constant.CONFIG_IS_LOGIN);
					// The flag is read back with a false default, and the second login dialog
					// appears only when that read gives false.
					boolean islogin=PreferenceUtil.getBooleanSharePreference(getActivity(), Constant.CONFIG_IS_LOGIN, false);
					if(!islogin){
						DialogUtil.showLoginDialog2(getActivity());  //弹出"去登录"对话框
					}
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 网络是否连接
	 */
	private void isNetConnect(){
		// Only warns: the calling wrapper still sends its request afterwards, whether or not the
		// network is up.
		if(!NetWorkUtil.isNetWorkConnected(getActivity())&& getActivity()!=null){
			ToastUtil.DisplayToast(getActivity(), "当前网络未连接!");
		}
	} 
	
	/**
	 * 网络是否连接
	 */
	private void isNetConnect(int api){
		// Gives the same warning, and for codes 205 and 206 it also posts EVENT_GET_CACHE_CONTENT
		// on the default EventBus so subscribers can load cached content; other codes get only the
		// toast.
		if(!NetWorkUtil.isNetWorkConnected(getActivity())&& getActivity()!=null){
			ToastUtil.DisplayToast(getActivity(), "当前网络未连接!");
			//网络错误,获取本地缓存数据
			switch (api) {
			case 205:  //热门城市列表页
				EventBus.getDefault().post(new EventBean("EVENT_GET_CACHE_CONTENT"));
				break;
			case 206:
				EventBus.getDefault().post(new EventBean("EVENT_GET_CACHE_CONTENT"));
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * 热门城市列表页
	 */
	public void getCitysListApi(){
		// Passes 205 so that, when offline, the cache event is posted along with the toast.
		isNetConnect(205);
		// Like every wrapper below, this passes the fragment as callback, so the response reaches
		// getResult.
		AppClient.getCitysList(this);
	}
	
	/**
	 * 城市id信息
	 */
	public void getCityIdApi(String cityName){
		// The no-argument check never posts the cache event, so this request has no offline
		// fallback here.
		isNetConnect();
		AppClient.getCityID(cityName, this);
	}
	
	/**
	 * 广告列表
	 */
	public void getBannerListApi(){
		isNetConnect();
		AppClient.getBannerList(this);
	}
	
	/**
	 * 首页所有商品列表
	 */
	public void getIndexGoodsCategoryListApi(String cityId,String goodsName){
		isNetConnect();
		// The city id goes before the goods name; both are forwarded unchanged.
		AppClient.getIndexGoodsCategoryList(cityId,goodsName, this);
	}

	/**
	 * 分组列表
	 */
	public void getGoodsGroupingAPI() {
		isNetConnect();
		AppClient.getGoodsGroupingAPI( this);
	}
	
	/**
	 * 通知列表
	 */
	public void getNoticeListAPI(){
		isNetConnect();
		AppClient.getNoticeList(this);
	}
	
	/**
	 * 新品推荐商品列表
	 */
	public void getNewsGoodsListAPI(int page,int pagesize){
		isNetConnect();
		// Page and page size are passed through without range checks.
		AppClient.getNewsGoodsList(page, pagesize, this);
	}
	
	/**
	 * 我的积分列表
	 */
	public void postMyRewardDetailAPI(String userId,String token,String openId,String index){
		isNetConnect();
		AppClient.postMyRewardDetail(userId, token, openId,index, this);
	}
	
	/**
	 * 推荐积分列表
	 */
	public void postRecommendAwardsDetailAPI(String userId,String token,String u_id,String page,String pagesize){
		isNetConnect();
		// Forwards to AppClient.postMyRecommendNumberDetail, keeping the same argument order as
		// this method's parameters.
		AppClient.postMyRecommendNumberDetail(userId, token, u_id,page,pagesize, this);
	}

	/**
	 *  推荐人列表
	 */
	public void postMyRecommendAwardsDetailAPI(String userId,String token,String u_id,String page,String pagesize){
		isNetConnect();
		// Forwards to AppClient.MyRecommendAwardsDetail with the same argument order.
		AppClient.MyRecommendAwardsDetail(userId, token, u_id,page,pagesize, this);
	}
	
	/**
	 *  积分记录列表
	 */
	public void postMyPointRecordDetailAPI(String userId,String token,String u_id,String page,String pagesize){
		isNetConnect();
		AppClient.postMyPointRecordDetail(userId, token, u_id, page, pagesize, this);
	}
	
	/**
	 *  奖励卡列表
	 */
	public void postMyRechargeCardAPI(String userId,String token,String key){
		isNetConnect();
		AppClient.postMyRechargeCard(userId, token, key, this);
	}
	
	/**
	 *  我的订单列表
	 */
	public void getUncompletedOrderListApi(String userId,String token,int page,int pagesize){
		isNetConnect();
		AppClient.getUncompletedOrderList(userId, token, page, pagesize, this);
	}
	
	/**
	 * 获取版本信息
	 */
	public void postUpdateVersionInfoAPI(String version){
		isNetConnect();
		AppClient.postUpdateVersionInfo( version, this);
	}
	/**
	 * 取消订单
	 */
	public void postCancelOrderApi(String userId, String token, String orderId){
		isNetConnect();
		// Cancels through AppClient.postCancelOrder; getOrderCacelApi below cancels through a
		// different call, getOrderOrderCancel.
		AppClient.postCancelOrder(userId, token, orderId, this);
	}
	/**
	 * 公司信息
	 */
	public void getCompanyInfoApi(int page,int pagesize){
		// Code 220 has no case in the switch, so when offline this only shows the toast and posts
		// no cache event.
		isNetConnect(220);
		AppClient.getCompanyInfo(page, pagesize, this);
	}
	
	/**
	 * 用户基本信息
	 */
	public void getUserBaseInfoApi(String userId, String token){
		isNetConnect();
		AppClient.getUserBaseInfo(userId, token, this);
	}
	
	/**
	 * 代金券数量
	 */
	public void getVoucherCountInfoApi(String userId, String token){
		isNetConnect();
		AppClient.getVoucherCountInfo(userId, token, this);
	}
	
	/**
	 * 代金券列表
	 */
	public void getVoucherCardInfoApi(String userId, String token){
		isNetConnect();
		AppClient.getVoucherCardInfo(userId, token, this);
	}
	
	/**
	 * 获取商品详情信息
	 */
	public void postShopIndexGoodsInfoApi(String userId, String token,String shopId,String goodsId){
		isNetConnect();
		AppClient.postShopIndexGoodsInfo(userId, token,shopId,goodsId, this);
	}
	
	/**
	 * 意见反馈
	 */
	public void postSuggestInfoApi(String userId, String token,String suggest){
		isNetConnect();
		AppClient.postSuggestInfo(userId, token,suggest, this);
	}
	
	/**
	 * 意见投诉
	 */
	public void postCompliantInfoApi(String userId, String token,String orderId,String suggest){
		isNetConnect();
		AppClient.postCompliantInfo(userId, token,orderId,suggest, this);
	}
	
	/**
	 * 销量统计
	 */
	public void getGoodsSalesApi(String userId, String token,String shopId){
		isNetConnect();
		AppClient.getGoodsSales(userId, token,shopId, this);
	}
	
	/**
	 * 销售评论
	 */
	public void getGoodsREviewApi(String userId, String token,String shopId){
		isNetConnect();
		AppClient.getGoodsReview(userId, token,shopId, this);
	}

	/**
	 * 获取购物车列表
	 */
	public void getShopCarListApi(String userId, String token,int page,int pagesize,String shopId){
		// Paging comes before the shop id, both in this method and in the AppClient call.
		isNetConnect();
		AppClient.getShopCarList(userId, token,page,pagesize,shopId, this);
	}
	
	/**
	 * 删除购物车的商品
	 */
	public void postDelFromShopCartApi(String userId, String token,String goodsId){
		isNetConnect();
		AppClient.postDelFromShopCart(userId, token,goodsId, this);
	}
	
	/**
	 * 更新购物车
	 */
	public void postUpdateGoodsNumApi(String userId, String token, List<CountBean> goods){
		isNetConnect();
		// The list of CountBean entries is forwarded as given.
		AppClient.postUpdateGoodsNum(userId, token,goods, this);
	}
	
	/**
	 * 订单列表
	 */
	public void getOrderListApi(String userId, String token, String status, int page,int pagesize){
		isNetConnect();
		AppClient.getOrderList(userId, token,status,page,pagesize, this);
	}
	/**
	 * 外卖小哥订单列表
	 */
	public void getOrderDriverListApi(String userId,String type, String type2, int page,int pagesize){
			// Unlike most order wrappers, no token is sent: only the user id, the two type strings
			// and paging.
			isNetConnect();
		AppClient.getDriverOrderList(userId, type,type2,page,pagesize, this);
	}
	
	/**
	 * 取消订单
	 */
	public void getOrderCacelApi(String userId,String token, String orderId){
		isNetConnect();
		AppClient.getOrderOrderCancel(userId, token,orderId, this);
	}
	
	/**
	 * 确认送达
	 */
	public void getOrderConfirmApi(String userId,String token, String orderId){
		isNetConnect();
		// Each of the order actions here sends the user id, token and order id in that order.
		AppClient.getOrderConfirm(userId, token,orderId, this);
	}
	
	/**
	 * 删除订单
	 */
	public void getOrderDeleteApi(String userId,String token, String orderId){
		isNetConnect();
		AppClient.getOrderDelete(userId, token,orderId, this);
	}
	
	/**
	 * 退款列表
	 */
	public void getRefundListApi(String userId,String token, int page,int pagesize){
		isNetConnect();
		AppClient.getRefundList(userId, token,page,pagesize, this);
	}
	
	/**
	 * 申请退款
	 */
	public void postIsRefundApplyOkApi(String userId,String token, String order_id){
		isNetConnect();
		AppClient.postIsRefundApplyOk(userId, token,order_id, this);
	}
	/**
	 * 申请退货
	 */
	public void postIsReturnOfGoodsApplyOkApi(String userId,String token, String order_id){
		isNetConnect();
		AppClient.postIsReturnOfGoodsApplyOk(userId, token,order_id, this);
	}
	
	/**
	 * 退款状态
	 */
	public void getRefundStatusApi(String userId,String token, String order_id){
		isNetConnect();
		AppClient.getRefundStatus(userId, token,order_id, this);
	}
	/**
	 * 退货状态
	 */
	public void getRefunOfGoodsdStatusApi(String userId,String token, String order_id){
		isNetConnect();
		AppClient.getRefunOfGoodsdStatus(userId, token,order_id, this);
	}
	
	/**
	 * 售后列表
	 */
	public void getAfterSaleListApi(String userId,String token, int page,int pagesize){
		isNetConnect();
		AppClient.getAfterSaleList(userId, token,page,pagesize, this);
	}
	
	/**
	 * 确认已退款
	 */
	public void getRefundSureApi(String userId,String token, String orderId){
		isNetConnect();
		AppClient.getRefundSureApi(userId, token,orderId, this);
	}
	
	/**
	 * 撤销申请
	 */
	public void getRefundRepealApi(String userId,String token, String orderId){
		isNetConnect();
		AppClient.getRefundRepeal(userId, token,orderId, this);
	}
	
	/**
	 *   商家一级商品一级分类
	 */
	public void getGoodsCategoryListApi(int page,int pagesize,String shopId,String parentId){
		isNetConnect();
		AppClient.getGoodsCategoryList(page, pagesize, shopId,parentId, this);
	}
	/**   
	 *   商家账单列表
	 */
	public void getBillListApi(String shopId,String token, int page,int pagesize,String start_time,String end_time){
		isNetConnect();
		// The start and end times are forwarded as strings in whatever format the caller gives.
		AppClient.getBillList(shopId, token,page,pagesize,start_time,end_time, this);
	}
	
	/**   
	 *   百度地图
	 */
	public void getBaiduCityApi(String latitude ,String lontitude ){
		isNetConnect();
		// Latitude comes before longitude, both as strings.
		AppClient.getBaiduCity(latitude ,lontitude , this);
	}
	
	/**   
	 *   商家商品列表
	 */
	public void getShopGoodsListApi(String uid,String token,String categoryId, int page,int pagesize,String status){
		isNetConnect();
		AppClient.getShopGoodsList(uid, token,categoryId,page,pagesize,status, this);
	}
	
	/**   
	 *   商家商品上架下架
	 */
	public void postShopGoodStatusApi(String uid,String token,String goodId,String status){
		isNetConnect();
		AppClient.postShopGoodStatus(uid, token,goodId,status, this);
	}
	/**   
	 *   我的收藏列表
	 */
	public void postMyFavouritesApi(String userId,String token,int page,int pagesize,String  type){
		isNetConnect();
		// The two trailing string arguments of AppClient.postMyFavourites are always empty here,
		// so callers cannot set them through this wrapper.
		AppClient.postMyFavourites(userId, token,page,pagesize,type,"","", this);
	}
	
	/**   
	 *  取消收藏
	 */	
	public void postDelFromCollectApi(String userId,String token,String shopId,String goodsId,String type){
		isNetConnect();
		AppClient.postDelFromCollect(userId, token,shopId,goodsId,type, this);
	}
	
	/**   
	 *  邀请码申请开通
	 */
	public void postApplyOnlineShopCodeApi(String userId,String token,String shopId,String remark,String code){
		isNetConnect();
		// The shop id, remark and code are forwarded together with the user id and token.
		AppClient.postApplyOnlineShopCode(userId, token,shopId,remark,code, this);
	}
	
	/**   
	 *  商家二级分类和商品分页信息
	 */
	public void getShopGoodsCategoryListApi(String shopId,String token,String parentId,String isAll){
		isNetConnect();
		// Calls AppClient.getMyShopGoodsCategoryList, while getBusinessShopGoodsCategoryListApi
		// below calls getShopGoodsCategoryList with an extra goodId.
		AppClient.getMyShopGoodsCategoryList(shopId, token,parentId,isAll, this);
	}
	
	/**
	 * 商品分类页面，客户端
	 */
	public void getBusinessShopGoodsCategoryListApi(String shopId,String token,String parentId,String isAll,String goodId){
		isNetConnect();
		AppClient.getShopGoodsCategoryList(shopId, token,parentId,isAll,goodId, this);
	}
	
	/**
	 *商家退款订单列表
	 */
	public void getShopRefundOrderListApi(String shopId,String token,int page,int pagesize,String orderId,String status){
		isNetConnect();
		AppClient.getShopRefundOrderList(shopId, token,page,pagesize,orderId,status, this);
	}
	
	/**
	 *退款操作
	 */
	public void postRefundStatusApi(String shopId,String token,String refund_id,String status){
		isNetConnect();
		// refund_id and status are forwarded as given; this wrapper does not check the status
		// value.
		AppClient.postRefundStatus(shopId, token,refund_id,status, this);
	}
	
	/**
	 *退货操作
	 */
	public void postReturnRefundStatusApi(String shopId,String token,String refund_id,String status,String reason){
		isNetConnect();
		AppClient.postReturnRefundStatus(shopId, token,refund_id,status,reason, this);
	}

	
	/**   
	 *  获取待接单的订单列表
	 */
	public void getShopOrderListApi(String shopId,String token,int page,int pagesize,String status){
		isNetConnect();
		AppClient.getShopOrderList(shopId, token,page,pagesize,status, this);
	}

	/**
	 * 会员配送 商家列表
	 */
	public void getLineGoodsListAPI(String userId,String token,String cat_id,int page,int pagesize,
			String status,String order_union){
		isNetConnect();
		// All seven arguments, including order_union, are forwarded in the order received.
		AppClient.getLineGoodsList(userId, token,cat_id,page,pagesize,status,order_union, this);
	}

	/**
	 *   获取评论列表
	 */
	public void getShopReviewsDetailApi(int page,int pagesize,String shopId) {
		isNetConnect();
		AppClient.getShopReviewsDetail( page, pagesize, shopId, this);
	}

	/**
	 *   自动设置营业接口
	 */
	public void getShopRunningTimeApi(String shopId, String token, String status) {
		isNetConnect();
		AppClient.getShopRunningTime(shopId, token, status, this);
	}

	/**
	 * 获取猜你喜欢列表
	 */
	public void getGuessLikeListAPI(int page, int pagesize, String order_union) {
		isNetConnect();
		// order_union is forwarded after paging, as in getLineGoodsListAPI.
		AppClient.getGuessLikeList(page, pagesize, order_union, this);
	}

	/**
	 *  获取客服电话
	 */
	public void getKefuPhoneApi(String module) {
		isNetConnect();
		AppClient.getKefuPhone(module, this);
	}

	/**
	 *   充值前支付
	 */
	public void postPayBeforeRechargeApi(String shopId, String token,String order_id,String type) {
		isNetConnect();
		AppClient.postPayBeforeRecharge(shopId, token,order_id,type, this);
	}

	/**
	 *  获取支付宝充值参数
	 */
	public void getAlipayRechargeParmsApi(String shopId, String token,String  amount) {
		isNetConnect();
		// The amount is a string and is forwarded unchanged; the WeChat variant below takes the
		// same three values.
		AppClient.getAlipayRechargeParms(shopId, token,amount, this);
	}
	
	/**
	 *  获取微信充值参数
	 */
	public void getWxRechargeParmsApi(String shopId, String token,String  amount) {
		isNetConnect();
		AppClient.getWxRechargeParms(shopId, token,amount, this);
	}
	
	/**
	 * 充值成功
	 * @param shopId
	 * @param token
	 * @param orderId
	 * @param amount
	 */
	public void postAfterRechargeSucessApi (String shopId,String token,String  orderId,String  amount){
		isNetConnect();
		// Reports a finished recharge with the order id and amount.
		AppClient.postAfterRechargeSucess(shopId, token,orderId,amount, this);

	}
	/**
	 * 系统消息列表
	 */
	public void getSystemNewsApi (String shopId,String token,String  status,String  orderId,int page,int pagesize){
		isNetConnect();
		// status and orderId come before paging here, unlike most list wrappers, where paging
		// follows the token.
		AppClient.getSystemNews(shopId, token,status,orderId,page,pagesize, this);

	}
	/**
	 * 加入购物车（商铺接口）
	 */
	public void postAddToCarShopApi (String shopId,String token,String  goodsId,String  status,String  skuId,String  num, String  spec){
		isNetConnect();
		// All seven values, quantity and spec included, are passed as strings in parameter order.
		AppClient.postAddToCarShop(shopId, token,goodsId,status,skuId,num,spec, this);

	}

}
