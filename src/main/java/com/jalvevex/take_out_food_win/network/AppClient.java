/*
 * Static HTTP client for the app's server: it holds a table of endpoint URLs built on BASE_URL and
 * one request method per server action. Most request methods store the caller's GetResultCallBack
 * in the static mCallback, then either fill a URL template with String.format or build a
 * form-parameter map, and hand the result to get, getWithCheck, post or postWithOutCheck. Those
 * four send the call through OkHttpUtils and report back through getResult(body, code). The code
 * is the method's own result type when the body's "code" field reads "000", 405 when it does not,
 * and 404 on a transport error; getWithCheck reports the result type whatever the body holds.
 * Image upload takes a separate path: uploadImgs resizes and saves each picture, and fileUpload
 * posts it and uses the instance counter pos to deliver the collected ImgBean once the responses
 * are in.
 */
package com.jalvevex.take_out_food_win.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.activity.interfaces.GetBeanCallBack;
import com.jalvevex.take_out_food_win.activity.interfaces.GetResultCallBack;
import com.jalvevex.take_out_food_win.activity.interfaces.GetStringCallBack;
import com.jalvevex.take_out_food_win.bean.CartCalcBean;
import com.jalvevex.take_out_food_win.bean.CountBean;
import com.jalvevex.take_out_food_win.bean.ImageBeanForOrder;
import com.jalvevex.take_out_food_win.bean.ImgBean;
import com.jalvevex.take_out_food_win.bean.StyleBean;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.FileUtils;
import com.jalvevex.take_out_food_win.util.ImageUtils;
import com.jalvevex.take_out_food_win.util.LogsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Endpoint constants come in two forms: templates whose %s slots String.format fills by position,
 * and bare paths ending in "?" that post sends with form parameters while the "?" stays in the
 * URL. For example, String.format(API_GET_USER_BASE_INFO, "7", "t") gives BASE_URL +
 * "user/personInfo?lt-id=7&lt-token=t". BASE_URL is a static final, so the property is read once
 * when the class initializes and later changes to it are not seen. Several constants share one
 * path, such as API_POST_QR_PAY and API_POST_PAY_AFTER_INFO.
 */
public class AppClient {
	/**
	 * Shared slot for the listener of the request being built. Each request method must assign it
	 * before calling get, post or the upload code, because those read it when they construct their
	 * response callback; a request started without this assignment reports to whichever listener
	 * was stored last.
	 */
	public static GetResultCallBack mCallback;
	public static final String TAG = "AppClient";
	// 服务器地址：系统属性 app.base_url，默认为原地址（HTTPS）
	public static final String BASE_URL = System.getProperty("app.base_url", "https://203.0.113.10/SellWineApp/");
	// 获取支付宝充值参数
	public static final String API_GET_ALIPAY_RECHARGE_PARMS = BASE_URL
			+ "aliPayParams/getRechargeByAliPayParams?lt-id=%s&lt-token=%s&order_id=%s";
	// 获取支付宝付款参数
	public static final String API_GET_ALIPAY_PAY_PARMS = BASE_URL
			+ "aliPayParams/getOrderByAliPayParams?lt-id=%s&lt-token=%s&order_id=%s";
	// 获取微信付款参数
	public static final String API_GET_WX_PAY_PARMS = BASE_URL
			+ "wXPayParams/getCodeForOrderPay?lt-id=%s&lt-token=%s&pay_code=%s&total_money=%s";
	// 获取微信充值参数
	public static final String API_GET_WX_RECHARGE_PARMS = BASE_URL
			+ "wXPayParams/getRechargeCode?lt-id=%s&lt-token=%s&order_id=%s";
	// 获取充值金额类型
	public static final String API_POST_PAY_RECHARGE_MONEY_INFO = BASE_URL
			+ "user/getRechargeMoney?";
	// 获取充值流水号
	public static final String API_POST_PAY_BEFORE_RECHARGE_INFO = BASE_URL
			+ "user/getRechargeCode?";
	// 充值前端支付宝回调
	public static final String API_GET_ALIPAY_RECHARGE_AFTER_SUCESS = BASE_URL
			+ "pay/alipaycallForRecharge?";
	// 充值前端微信回调
	public static final String API_GET_WX_RECHARGE_AFTER_SUCESS = BASE_URL
			+ "pay/wxpaycallForRecharge?";
	// 获取推广收益
	public static final String API_POST_SUMREWARD_INFO = BASE_URL
			+ "spread/getSumRewards?";
	// 推广收益奖励
	public static final String API_POST_MYREWARDDETAIL_INFO = BASE_URL
			+ "spread/getRewards?";
	// 推荐奖励帐单
	public static final String API_POST_MYRECOMMENDDETAIL_INFO = BASE_URL
			+ "spreadAwards/memberList?";
	// 获取实名认证结果
	public static final String API_POST_CERTIFICATION_STATUS = BASE_URL
			+ "realnameAuth/result?";
	// 校验支付密码
	public static final String API_POST_PAY_PWD = BASE_URL
			+ "user/checkPayPassword?";
	// 获取提现结果
	public static final String API_POST_WITHDRAW_STATUS = BASE_URL
			+ "payAccount/result?";
	// 获取用户基本信息
	public static final String API_GET_USER_BASE_INFO = BASE_URL
			+ "user/personInfo?lt-id=%s&lt-token=%s";
	/**
	 * Template filled with uid and token by getVouchercardsBefore, whose results carry type 244.
	 */
	public static final String API_GET_VOUCHERCARDS_BEFORE = BASE_URL
			+ "user/nextChargeCode?lt-id=%s&lt-token=%s";
	// 获取绑定支付宝信息
	public static final String API_POST_GET_ALIPY = BASE_URL
			+ "user/getAccount?";
	// 余额转账
	public static final String API_POST_TRANSFERACCOUNTS = BASE_URL
			+ "pay/transferForRestMoney?";
	// 绑定支付宝
	public static final String API_POST_BINDING_ALIPY = BASE_URL
			+ "user/editAccount?";
	// i 积分记录
	public static final String API_POST_POINTS_RECORD_INFO = BASE_URL
			+ "user/iPointsRecordList?";
	// i 积分抵扣
	public static final String API_POST_INTEGRAL_PAY_AFTER_INFO = BASE_URL
			+ "order/pointsPay?";
	// 拉取版本
	public static final String UPDATA_VERSION_INFO = BASE_URL
			+ "system/upgrade?";
	// 获取I积分结算记录
	public static final String API_GET_I_INTEGRAL_LIST = BASE_URL
			+ "bill/pointsBillList?";
	// 申请帐单
	public static final String API_GET_BILL_LIST = BASE_URL
			+ "spreadAwards/applyList?";
	// 充值记录
	public static final String API_GET_RECHARGE_BILL_LIST = BASE_URL
			+ "spreadAwards/list?";
	// 话费充值账单
	public static final String API_GET_RECHARGE_MOBILE_BILL_LIST = BASE_URL
			+ "autoRechargeMobileMoney/orderList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
	// 流量充值账单
	public static final String API_GET_RECHARGE_FLOW_BILL_LIST = BASE_URL
			+ "autoRechargeFlow/orderList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
	// 加油卡充值账单
	public static final String API_GET_RECHARGE_OIL_BILL_LIST = BASE_URL
			+ "autoRechargeOil/orderList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
	// 转账记录
	public static final String API_GE_TRANSFER_BILL_LIST = BASE_URL
			+ "user/transferedUserList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s&recordType=%s";
	// 卡券记录
	public static final String API_POST_VOUCHERCARDS_AFTER = BASE_URL
			+ "payAccount/charge?";
	// 获取城市列表
	public static final String API_GET_CITYS_LIST = BASE_URL
			+ "shop/getCityList?";
	// 选择城市
	public static final String API_GET_CITYS_ID = BASE_URL
			+ "shop/getCityId?";
	// 获取首页广告
	public static final String API_GET_BANNER_LIST = BASE_URL
			+ "user/imgs?";
	// 获取首页二级分类列表
	public static final String API_GET_INDEX_GOODS_CATEGORY_LIST = BASE_URL
			+ "category/querySecondClass?";
	// 首页分组展示
	public static final String API_GET_GOODS_GROUPING_LIST = BASE_URL
			+ "shop/homeShow";
	// 获取分享规则说明
	public static final String API_GET_RELUS = BASE_URL
			+ "activity/sharePageTip?";
	// 获取会员列表
	public static final String API_GET_TEAM_PERSONS_LIST = BASE_URL
			+ "spreadAwards/list?";
	// 获取返利明细
	public static final String API_GET_BONUS_DETAIL_LIST = BASE_URL
			+ "user/backDetail?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
	// 获取验证码
	public static final String API_GET_PHONE_CODE = BASE_URL
			+ "vercode/getCode?mobile=%s&vercode_type=%s";
	// 用户注册
	public static final String API_POST_USER_REGISTER_INFO = BASE_URL
			+ "user/signUp?";
	// 验证码登录
	public static final String API_POST_LOGIN_BY_CODE_INFO = BASE_URL
			+ "user/loginByPsd?";

	// 密码登录
	public static final String API_POST_LOGIN_BY_PASSWORD_INFO = BASE_URL
			+ "user/loginByPsd?";
	// 第三方登录信息
	public static final String API_GET_LOGIN_INFO = BASE_URL
			+ "/user/sns?snsid=%s";
	// 忘记用户密码
	public static final String API_POST_FIND_PWD_INFO = BASE_URL
			+ "user/forgetPwd?";
	// 忘记支付密码
	public static final String API_POST_FIND_PAY_PWD_INFO = BASE_URL
			+ "user/forgetPayPwd?";
	// 修改用户密码
	public static final String API_POST_MODIFY_PWD_INFO = BASE_URL
			+ "user/updatePassword?";
	// 退出帐号
	public static final String API_POST_LOGOUT_INFO = BASE_URL
			+ "user/logout?";
	// 用户反馈
	public static final String API_POST_SUGGEST_INFO = BASE_URL
			+ "user/feedback?";
	// 修改密码
	public static final String API_POST_USER_MODIFY_LOGIN_PWD = BASE_URL
			+ "user/editPwd?";
	// 修改支付密码
	public static final String API_POST_USER_MODIFY_PAY_PWD = BASE_URL
			+ "user/editPayPwd?";
	// 意见投诉
	public static final String API_POST_COMPLAINT_INFO = BASE_URL
			+ "user/complaint?";
	// 通知提醒
	public static final String API_GET_NOTICE_LIST = BASE_URL
			+ "user/noticeList?";
	// 推广二维码
	public static final String API_GET_H5_URL = BASE_URL
			+ "user/share_url?";
	// 图片上传
	public static final String API_POST_PICTURE_INFO = BASE_URL
			+ "upload/shop_upload?";
	// 提交真实信息
	public static final String API_POST_SUGGSEST = BASE_URL
			+ "user/addRealInfo?";
	// 个人昵称修改
	public static final String API_POST_NICK_NAME_INFO = BASE_URL
			+ "user/updateNickname?";
	// 性别修改
	public static final String API_POST_GENDER_INFO = BASE_URL
			+ "user/editPersonInfo?";
	// 出生修改
	public static final String API_POST_BIRTH_INFO = BASE_URL
			+ "user/modBirthTime?";
	// 头像修改
	public static final String API_POST_AVATAR_INFO = BASE_URL
			+ "user/updateIcon?";
	// 获取个人信息
	public static final String API_GET_USER_INFO = BASE_URL + "user/info?lt-id=%s&lt-token=%s";
	// 校验修改绑定手机号的验证码
	public static final String API_POST_CHANGE_PHONE_VALIDATE_CODE = BASE_URL
			+ "user/checkMobile?";
	// 修改绑定手机号
	public static final String API_POST_CHANGE_PHONE_BY_CODE = BASE_URL
			+ "user/editMobile?";
	// 获取余额操作日志
	public static final String API_GET_BALANCE_HISTORY_URL = BASE_URL
			+ "user/moneyrecords?lt-id=%s&lt-token=%s&no=%s&size=%s";

	// 获取客服电话号码
	public static final String API_GET_KEFU_PHONE_NUMBER = BASE_URL
			+ "user/getMobileNumber?shop_id=%s";
	// 获取商品分类列表
	public static final String API_GET_GOODS_CATEGORY_ALL_LIST = BASE_URL
			+ "category/list?";
	// 获取商品状态列表
	public static final String API_GET_GOODS_LIST_STATUS = BASE_URL
			+ "goods/list_status?";
	// 获取商品列表
	public static final String API_GET_GOODS_CATEGORY_LIST = BASE_URL
			+ "goods/list?category_id=%s";
	// 获取最新列表
	public static final String API_GET_NEW_GOODS_LIST = BASE_URL
			+ "goods/newGoods?pageNo=%s&pageSize=%s";
	// 获取猜你喜欢列表
	public static final String API_GET_GUESS_LIKE_LIST = BASE_URL
			+ "goods/guessYouLike?pageNo=%s&size=%s";
	// 分页获取分类商品列表
	public static final String API_GET_GOODS_CATEGORY_FANXIAN_LIST = BASE_URL
			+ "goods/list?pageNo=%s&pageSize=%s&category_id=%s";
	// 获取商品列表
	public static final String API_GET_GOODS_LIST = BASE_URL
			+ "goods/list?category_id=%s&pageNo=%s&pageSize=%s";
	// 获取商品详情
	public static final String API_GET_GOODS_LIST_DETAIL = BASE_URL
			+ "goods/detail?goods_id=%s";
	// 获取商品库存
	public static final String API_GET_GOODS_REST_NUMBER = BASE_URL
			+ "goods/getRestNum?lt-id=%s&lt-token=%s&goods_ids=%s";
	// 获取商品规格
	public static final String API_GET_GOOD_ATTR_INFO = BASE_URL
			+ "goods/speces?lt-id=%s&lt-token=%s&goods_id=%s";
	// 判断商品是否已收藏
	public static final String API_POST_IS_MY_FAVOURITES = BASE_URL
			+ "favourites/isfavourite?";
	// 判断店铺是否已收藏
	public static final String API_POST_IS_MY_SHOP_FAVOURITES = BASE_URL
			+ "favourites/isfavouriteShop?";
	// 获取地址列表
	public static final String API_GET_ADDRESS_URL = BASE_URL
			+ "address/list?lt-id=%s&lt-token=%s&no=%s&size=%s";
	// 设置默认地址
	public static final String API_GET_ADDRESS_DEFAULT_URL = BASE_URL
			+ "address/setDefault?";
	// 添加地址
	public static final String API_POST_ADD_ADDRESS = BASE_URL
			+ "address/add?";
	// 修改地址
	public static final String API_POST_MODIFY_ADDRESS = BASE_URL
			+ "address/edit?";
	// 删除地址
	public static final String API_POST_DEL_ADDRESS = BASE_URL
			+ "address/delete?";
	// 加入收藏
	public static final String API_POST_ADD_FAVOURITES = BASE_URL
			+ "favourites/favouriteGoods?";
	// 加入店铺收藏
	public static final String API_POST_ADD_SHOP_FAVOURITES = BASE_URL
			+ "favourites/favouriteShop?";
	// 获取我的收藏列表
	public static final String API_GET_MINE_COLLECTION_INFO = BASE_URL
			+ "favourites/favouriteList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
	// 获取我的店铺收藏列表
	public static final String API_GET_MINE_SHOP_COLLECTION_INFO = BASE_URL
			+ "favourites/favouriteShopList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s&lng=%s&lat=%s";
	// 删除收藏
	public static final String API_POST_DEL_COLLECT = BASE_URL
			+ "favourites/notFavouriteGoods?";
	// 删除店铺收藏
	public static final String API_POST_DEL_SHOP_COLLECT = BASE_URL
			+ "favourites/notFavouriteShop?";
	// 加入购物车
	public static final String API_POST_ADD_TO_CARSHOP = BASE_URL
			+ "cart/add?";
	// 购物车商品列表
	public static final String API_GET_SHOPCAR_LIST = BASE_URL
			+ "cart/list?lt-id=%s&lt-token=%s&pageNo=%s&size=%s&shop_id=%s";
	// 从购物车删除
	public static final String API_POST_DEL_SHOP_CART = BASE_URL
			+ "cart/delete?";
	// 获取运费
	public static final String API_GET_FREIGHT_PRICE_INFO = BASE_URL
			+ "freight/search?lt-id=%s&lt-token=%s&shop_ids=%s";
	// 创建订单
	public static final String API_POST_CREATE_ORDER = BASE_URL
			+ "cart/createOrder?";
	// 检查购物车金额
	public static final String API_POST_SHOP_CART_CALC = BASE_URL
			+ "cart/checkMoney?";
	// 购物车商品数量修改
	public static final String API_POST_UPDATE_GOODS_NUM = BASE_URL
			+ "cart/updateGoodsNum?";
	// 订单列表
	public static final String API_POST_ORDER = BASE_URL + "order/list?";
	// 确认收货
	public static final String API_POST_ORDER_ONFIRM = BASE_URL
			+ "order/finish?lt-id=%s&lt-token=%s&order_id=%s";
	// 取消订单
	public static final String API_POST_ORDER_CANCEL = BASE_URL
			+ "order/cancel?lt-id=%s&lt-token=%s&order_id=%s";
	// 删除订单
	public static final String API_POST_ORDER_DELETE = BASE_URL
			+ "order/delete?lt-id=%s&lt-token=%s&order_id=%s";
	// 订单评价
	public static final String API_POST_ORDER_EVALUATION = BASE_URL
			+ "order/addReview?";
	// 众筹支持
	public static final String API_POST_ORDER_CROWDFUNDING = BASE_URL
			+ "crowdFunding/support?";
	// 开通商户申请
	public static final String API_POST_OPEN_SHOP_APPLY_INFO = BASE_URL
			+ "lineShop/applyLineShop?";
	// 商户申请修改信息
	public static final String API_POST_MOD_SHOP_INFO = BASE_URL
			+ "lineShop/editInfo?";
	// 获取公司信息
	public static final String API_GET_COMPANY_INFO = BASE_URL
			+ "shop/msgList?pageNo=%s&size=%s";
	// 公司消息详情
	public static final String API_GET_COMPANY_INFO_DETAIL = BASE_URL
			+ "shopNotice/detail?id=%s";
	// 系统消息列表
	public static final String API_GET_SYSTEM_NEWS_INFO = BASE_URL
			+ "shop/platformNoticeList?";
	// 获取订单信息
	public static final String API_GET_ORDER_DETAIL_INFO = BASE_URL
			+ "order/detail?lt-id=%s&lt-token=%s&order_id=%s";
	// 获取退款订单详情
	public static final String API_GET_ORDER_DETAIL_INFO_REFUND = BASE_URL
			+ "manageOrder/refundDetail?lt-id=%s&lt-token=%s&order_id=%s";
	// 获取物流跟踪信息
	public static final String API_GET_ORDER_LOGIS_PROGRESS = BASE_URL
			+ "logisticsInfo/info?lt-id=%s&lt-token=%s&express_company=%s&express_code=%s";
	// 获取微店物流信息
	public static final String API_GET_LOGISTICS_INFORMATION_INFO = BASE_URL
			+ "logisticsInfo/weishopInfo?";
	// 获取订单的物流信息
	public static final String API_GET_ORDER_LOGIS_INFO = BASE_URL
			+ "manageOrder/logistics?lt-id=%s&lt-token=%s&order_id=%s";
	// 修改订单的物流信息
	public static final String API_POST_MODIFY_ORDER_LOGIS = BASE_URL
			+ "manageOrder/editLogistics?";
	// 用户评价详情
	public static final String API_GET_ORDER_REVIEW_INFO = BASE_URL
			+ "user/userReviewList?";
	// 商户图片上传
	public static final String API_POST_SHOP_PICTURE_INFO = BASE_URL
			+ "aliYunOss/upload?";
	// 发货传入发货单
	public static final String API_POST_ORDER_DELIVER_INFO = BASE_URL
			+ "onlineShop/deliver?";
	// 获取品牌分类信息
	public static final String API_GET_LINE_CATEGORY_ALL_LIST = BASE_URL
			+ "lineShop/shopList?";
	// 获取首页推荐列表
	public static final String API_GET_LINE_GUESS_LIKE_LIST = BASE_URL
			+ "shop/homeShopList?";
	// 获取商户列表
	public static final String API_GET_LINE_SHOP_LIST = BASE_URL
			+ "shop/shopList?";
	// 按距离计算配送费
	public static final String API_GET_LINE_DETAIL_INFO = BASE_URL
			+ "driver/calculationMoney?lt-id=%s&lt-token=%s&distance=%s";
	// 获取轮播图详情
	public static final String API_GET_BANNER_DETAIL = BASE_URL
			+ "user/getImgDetail?id=%s";
	// 提现申请
	public static final String API_POST_WITHDRAW = BASE_URL
			+ "spreadAwards/apply?";
	// 余额提现
	public static final String API_POST_WITHDRAW_YUE = BASE_URL
			+ "spreadAwards/withdraw?";
	// 立即下单
	public static final String API_POST_ORDER_IMMEDIATE_ADD = BASE_URL
			+ "driver/callDriver?";
	// 再来一单
	public static final String API_POST_ORDER_ANOTHER_ONE = BASE_URL
			+ "order/anotherOne?";
	// 支付宝支付后端回调
	public static final String API_POST_TRANSFER_BACK_SUCESS = BASE_URL
			+ "pay/transferForAliPayBack?";
	// 获取商品销量
	public static final String API_GET_GOODS_SALES = BASE_URL
			+ "goods/sales?goods_id=%s&pageNo=%s&size=%s";
	// 获取商品详情
	public static final String API_GET_GOODS_DETAIL = BASE_URL+"goods/detail?goods_id=%s";
	// 获取商品评价信息
	public static final String API_GET_GOODS_REVIEW = BASE_URL
			+ "orderReview/list?goods_id=%s&pageNo=%s&size=%s";
	// 获取商品是否在买范围
	public static final String API_GETI_IS_CAN_BUY = BASE_URL
			+ "cart/canBuy?lt-id=%s&lt-token=%s&goods_id=%s&provice=%s&city=%s";
	// 提交退款申请
	public static final String API_POST_REFUND_APPLY = BASE_URL
			+ "order/refund?";
	// 查询是否可提交退款申请
	public static final String API_POST_IS_REFUND_APPLY = BASE_URL
			+ "refund/applyIsOk?";

	// 查询退款记录
	public static final String API_GET_REFUND_LIST = BASE_URL
			+ "order/refundList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
	// 订单后台加锁
	public static final String API_GET_ORDER_LOCK = BASE_URL
			+ "order/lock?order_id=%s";
	// 订单后台解锁
	public static final String API_GET_ORDER_UNLOCKING = BASE_URL
			+ "order/unlock?order_id=%s";
	// 获取退款申请的结果
	public static final String API_POST_REFUND_APPLY_STATUS = BASE_URL
			+ "refund/result?lt-id=%s&lt-token=%s&order_id=%s";
	// 用户确认收款
	public static final String API_POST_REFUND_APPLY_SURE = BASE_URL
			+ "refund/sure?lt-id=%s&lt-token=%s&order_id=%s";
	// 用户取消退款
	public static final String API_POST_REFUND_APPLY_REPEAL = BASE_URL
			+ "refund/cancel?lt-id=%s&lt-token=%s&order_id=%s";
	// 用户点击确认退货申请
	public static final String API_POST_REFUND_APPLY_PASS = BASE_URL
			+ "refund/applyPass?";
	// 查询退货、退款状态
	public static final String API_POST_REFUND_OF_GOODS_APPLY_STATUS = BASE_URL
			+ "refund/result?lt-id=%s&lt-token=%s&order_id=%s";
	// 查询退货、退款收货地址
	public static final String API_GET_CONSIGNEE_INFO_SUCESS = BASE_URL
			+ "refund/getAddress?lt-id=%s&lt-token=%s&order_id=%s";
	// 提交退货售后信息
	public static final String API_POST_AFTER_SALES_APPLY = BASE_URL
			+ "afterSales/apply?";
	// 售后服务列表
	public static final String API_GET_AFTER_SALES_LIST = BASE_URL
			+ "afterSales/list?lt-id=%s&lt-token=%s&pageNo=%s&size=%s";
	// 按规格获取库存
	public static final String API_POST_ATTR_GET_RESTNUM = BASE_URL
			+ "goods/num?";
	// 立即购买的订单号
	public static final String API_POST_IMMEDIATE_BUT_GET_ORDERID = BASE_URL
			+ "cart/buyNow?";
	// 按省份获取城市列表
	public static final String API_GET_CITYS_LIST_FROM_PROVINCE = BASE_URL
			+ "shop/getCityList?id=%s";
	// 设置配送金额
	public static final String API_POST_SERVICE_FREIGHT_INFO = BASE_URL
			+ "onlineShop/setFreight?";
	// 设置客服电话
	public static final String API_POST_SERVICE_MOBILE_INFO = BASE_URL
			+ "onlineShop/setMobile?";
	// 省市联动数据
	public static final String API_GET_SHOP_APP_PROVINCE_CITY = BASE_URL
			+ "shop/getProvinceCity?";
	// 获取品牌申请类型
	public static final String API_GET_SHOP_CATEGORY = BASE_URL
			+ "shop/getCategory?";
	// 商家注册
	public static final String API_GET_APPLY_SHOP = BASE_URL
			+ "shop/apply?";
	// 商家修改资料
	public static final String API_GET_EDIT_SHOP_INFO = BASE_URL
			+ "user/editImages?";
	// 获取卡券数量
	public static final String API_GET_USER_VOUCHER_COUNT_INFO = BASE_URL
			+ "voucher/count?lt-id=%s&lt-token=%s";
	// 我的卡券列表
	public static final String API_GET_MY_VOUCHER_INFO = BASE_URL
			+ "voucher/list?lt-id=%s&lt-token=%s&no=%s&size=%s";
	// 提现
	public static final String API_POST_WITHDRAW_INFO = BASE_URL
			+ "cleanReserve/withdraw?";
	// 百度逆地理编码
	public static final String API_GET_CITY_BY_BMAPI = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&location=%s&output=json&pois=1&mcode=YOUR_MCODE";
	// 银联测试受理号
	public static final String API_GET_UNION_PAY_URL = "http://101.231.204.84:8091/sim/getacptn";
	// 微信获取openID
	public static final String API_GET_WEIXIN_OPENID = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
	// 发送转账信息
	public static final String API_POST_TRANSFER_CODE = BASE_URL
			+ "pay/getTransferCode?";
	// 扫码余额支付
	public static final String API_POST_QR_PAY = BASE_URL
			+ "pay/restmoney?";
	// 余额支付
	public static final String API_POST_PAY_AFTER_INFO = BASE_URL
			+ "pay/restmoney?";
	// 货到付款
	public static final String API_POST_PAY_AFTER_DELIVERY = BASE_URL
			+ "pay/cashOnDelivery?";
	// 申请开通网店
	public static final String API_POST_APPLY_ONLINE_SHOP_CODE = BASE_URL
			+ "onlineShop/applyOnlineShop?";
	/**
	 * Posted by postSettlement with lt-id, lt-token, money and mobile; a "000" reply is reported
	 * as type 201.
	 */
	public static final String API_POST_SETTLEMENT = BASE_URL
			+ "user/giveWash?";
	// 获取会员升级流水号
	public static final String API_POST_UPGRADE_MEMBER_CODE = BASE_URL
			+ "userLevel/getLevelCode?";
	// 修改商户轮播图
	public static final String API_POST_EDIT_BANNER = BASE_URL
			+ "onlineShop/editBanner?";
	// 获取首页标签分组
	public static final String API_GET_SHOP_CATEGORIES = BASE_URL
			+ "category/list?";
	// 获取商户详情
	public static final String API_GET_SHOP_DETAIL_INFO = BASE_URL
			+ "onlineShop/shopHome?";
	// 获取商户商品分类列表
	public static final String API_GET_SHOP_GOODS_CATEGORY_ALL_LIST = BASE_URL
			+ "onlineShop/categoryList?";
	// 获取店铺商品分类列表
	public static final String API_GET_BUSINESS_SHOP_GOODS_CATEGORY_ALL_LIST = BASE_URL
			+ "category/shopCategoryList?";
	// 获取卖家分类列表
	public static final String API_GET_CATEGORY_LIST = BASE_URL
			+ "category/sellerList?lt-id=%s&lt-token=%s";
	/**
	 * Same path and placeholders as API_GET_CATEGORY_LIST, so either constant formats to an
	 * identical URL.
	 */
	public static final String API_GET_SHOP_CATEGORY_LIST = BASE_URL
			+ "category/sellerList?lt-id=%s&lt-token=%s";
	// 获取商户商品列表
	public static final String API_GET_SHOP_GOODS_ALL_LIST = BASE_URL
			+ "goods/list?";
	/**
	 * Same goods/list path as API_GET_SHOP_GOODS_ALL_LIST; getMyShopGoodsCategoryList posts to it
	 * whenever level is not "2".
	 */
	public static final String API_GET_SHOP_GOODS_LIST = BASE_URL
			+ "goods/list?";
	// 获取商户商品种类数
	public static final String API_GET_GOODS_KIND_NUM = BASE_URL
			+ "goods/count?lt-id=%s&lt-token=%s&shop_id=%s";
	// 获取商品详情
	public static final String API_GET_SHOP_GOODS_DETAIL = BASE_URL
			+ "onlineShop/goodsDetail?id=%s";
	// 商品删除和上下架
	public static final String API_POST_GOODS_EDIT_STATUS = BASE_URL
			+ "onlineShop/editGoods?";
	// 商品修改
	public static final String API_POST_GOODS_MODIFY = BASE_URL
			+ "onlineShop/editGoods?";
	// 发布商品接口
	public static final String API_POST_GOODS_RELEASE = BASE_URL
			+ "onlineShop/addGoods?";
	/**
	 * Also the goods/list path; postSearchContent sends title, pageNo and pageSize to it as form
	 * parameters.
	 */
	public static final String API_POST_GOODS_SEARCH_INFO = BASE_URL
			+ "goods/list?";
	// 获取分类列表
	public static final String API_GET_FRUIT_CATEGORIES = BASE_URL
			+ "category/list?";
	// 获取商品列表
	public static final String API_GET_FRUITS_LIST = BASE_URL
			+ "goods/fruits?category_id=%s";
	// 查询预约时间
	public static final String API_GET_BOOKING_TIME = BASE_URL
			+ "cleanReserve/rsvTime?";
	// 充值前获取流水号
	public static final String API_POST_VOUCHERCARDS_BEFORE = BASE_URL
			+ "user/charge?";
	// 充值
	public static final String API_POST_RECHARGE_INFO = BASE_URL
			+ "user/charge?";
	// 充值卡充值
	public static final String API_POST_RECHARGE_CARD = BASE_URL
			+ "user/chargeByCard?";
	// 获取衣物价格列表
	public static final String API_GET_CLOTHES_LIST_INFO = BASE_URL
			+ "cleanPrice/list?categoryId=%s&city=%s";
	// 获取洗衣标题
	public static final String API_GET_WASH_CLOTHES_TITLE = BASE_URL
			+ "cleanPrice/getTitle?type=%s";
	// 提交预约
	public static final String API_POST_RESERVER_INFO = BASE_URL
			+ "cleanReserve/reserve?";
	// 获取预约金额
	public static final String API_POST_PAY_BEFORE_INFO = BASE_URL
			+ "cleanReserve/cleanRsvPay?";
	// 支付宝支付失败回调
	public static final String API_POST_REVERT_VOUCHER = BASE_URL
			+ "cleanReserve/alipayFailed?";
	// 获取进行中订单
	public static final String API_GET_UNCOMPLETED_ORDER = BASE_URL
			+ "cleanReserve/ordersForUser?lt-id=%s&lt-token=%s&pageNo=%s&pageSize=%s";
	// 获取历史订单
	public static final String API_GET_COMPLETED_ORDER = BASE_URL
			+ "cleanReserve/ordersForUser?lt-id=%s&lt-token=%s&pageNo=%s&pageSize=%s&status=FINISHED";
	// 取消订单
	public static final String API_POST_CANCEL_ORDER = BASE_URL
			+ "cleanReserve/cancel?";
	// 设置配送费
	public static final String API_POST_SHOP_DELIVERY_MONEY = BASE_URL
			+ "onlineShop/setFreight?";
	// 实名认证
	public static final String API_POST_CERTIFICATION = BASE_URL
			+ "idCard/check?";
	// 获取实名认证声明
	public static final String API_GET_CERTIFICATION_INTRODUCTION = BASE_URL
			+ "realnameAuth/declare?";
	// 推广奖励记录
	public static final String API_POST_RECOMMEND_AWARDS_INFO = BASE_URL
			+ "user/spreadAwardsRecordList?";
	// 商户退款订单列表
	public static final String API_GET_SHOP_REFUND_LIST = BASE_URL
			+ "onlineShop/refundList?lt-id=%s&lt-token=%s&pageNo=%s&size=%s&status=%s";
	// 商户拒绝退款
	public static final String API_POST_SHOP_DENY_REFUND_STATUS = BASE_URL
			+ "onlineShop/refuseRefund?";
	// 商户同意退款
	public static final String API_POST_SHOP_REFUND_STATUS = BASE_URL
			+ "onlineShop/agreeRefund?";
	// 商户同意退货退款
	public static final String API_POST_SHOP_RETURN_REFUND = BASE_URL
			+ "onlineShop/agreeRefund?";
	// 商户订单接口
	public static final String API_GET_SHOP_ORDER_LIST = BASE_URL
			+ "onlineShop/orderList?";
	// 配送订单列表
	public static final String API_POST_DRIVER_ORDER = BASE_URL
			+ "order/driveList?";
	// 配送订单支付
	public static final String API_POST_DRIVER_ORDER_DETAIL = BASE_URL
			+ "driver/driveOrderPay?";
	// 配送商确认配送
	public static final String API_POST_SHOP_DELIVERY_CONFIRM = BASE_URL
			+ "shop/deliveryConfirm?";
	// 获取商户运行时间
	public static final String API_GET_SHOP_RUNNING_TIME = BASE_URL
			+ "cart/checkRunningTime?";
	// 店铺评价
	public static final String API_GET_SHOP_REVIEW = BASE_URL
			+ "shop/reviewList?id=%s&pageNo=%s&size=%s";
	// 店铺评价列表
	public static final String API_GET_SHOP_REVIEW_LIST = BASE_URL
			+ "shop/getShopReview?";
	// 常见问题
	public static final String COMMOM_PROBLEM_INFO = BASE_URL
			+ "user/commonProblem?";
	// 功能介绍
	public static final String INTRODUCE_FUNCTION_INFO = BASE_URL
			+ "user/activityIntro?";
	// 获取卡券信息
	public static final String API_GET_VOUCHERCARDS_INFO = BASE_URL
			+ "user/vouchercards?lt-id=%s&lt-token=%s";
	// 商户验货
	public static final String API_POST_ORDER_CHECK_GOODS_INFO = BASE_URL
			+ "onlineShop/checkGoods?";

	/**
	 * Count of upload responses received for the current batch on this instance; fileUpload raises
	 * it on each onResponse and sets it back to 0 once it reaches the batch size.
	 */
	int pos = 0;

	/**
	 * Returns a new AppClient on every call, so each instance starts with pos at 0. The static
	 * request methods need no instance; uploadImgs and fileUpload do, and one batch has to run on
	 * a single instance for its counter to add up.
	 */
	public static AppClient getInstance() {
		return new AppClient();
	}

	// 获取客服电话号码
	public static void getKefuPhone(String type, GetResultCallBack callback) {
		// The type argument fills the shop_id placeholder of the customer-service phone URL; a
		// "000" reply arrives as type 288.
		mCallback = callback;
		get(String.format(API_GET_KEFU_PHONE_NUMBER, type),
				288);
	}

	// 支付宝转账后端回调
	public static void postAliPayBack(String uid, String token,
									  String code, String type, GetResultCallBack callback) {
		// Sends the credentials plus code to the transfer back-callback path; a "000" reply
		// arrives as type 294.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("code", code);
		post(API_POST_TRANSFER_BACK_SUCESS, params,
				294);
	}

	/**
	 * pay_money is sent under the key "money" together with mobile; a "000" reply arrives as type
	 * 292.
	 */
	public static void postTransferAccount(String uid, String token,
										   String pay_pwd, String pay_money, String mobile, String remark,
										   GetResultCallBack callback) {
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("money", pay_money);
		params.put("mobile", mobile);
		post(API_POST_TRANSFERACCOUNTS, params,
				292);
	}

	/**
	 * Unlike postTransferAccount, the amount keeps the key "pay_money" here; the path is
	 * pay/restmoney, shared with API_POST_PAY_AFTER_INFO, and results carry type 296.
	 */
	public static void postQrPay(String uid, String token,
								 String pay_pwd, String pay_money, String mobile, String remark,
								 GetResultCallBack callback) {
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("pay_money", pay_money);
		params.put("mobile", mobile);
		post(API_POST_QR_PAY, params,
				296);
	}

	/**
	 * Picks one of three bill-list templates by the exact type label; all three take uid, token,
	 * pageNo and size in that order, and every result carries type 297.
	 */
	public static void getRechargeMobileBillList(String uid, String token,
												 int pageNo, int pageSize, String type, GetResultCallBack callBack)

	{
		mCallback = callBack;
		String api  = "";
		// The labels are compared with equals on the literal first, so a null type matches none of
		// the branches instead of throwing, and api keeps its initial value.
		if ("话费充值账单".equals(type)) {
			api = String.format(API_GET_RECHARGE_MOBILE_BILL_LIST,
					uid, token, pageNo, pageSize);
		} else if ("流量充值账单".equals(type)) {
			api = String.format(API_GET_RECHARGE_FLOW_BILL_LIST,
					uid, token, pageNo, pageSize);
		} else if ("加油卡充值账单".equals(type)) {
			api = String.format(API_GET_RECHARGE_OIL_BILL_LIST,
					uid, token, pageNo, pageSize);
		}
		get(api, 297);
	}

	/**
	 * The type string fills the recordType slot at the end of the transfer-record URL; results
	 * carry type 295.
	 */
	public static void getTransferBillListApi(String uid, String token,
											  int pageNo, int pageSize, String type, GetResultCallBack callback) {
		mCallback = callback;
		get(String.format(API_GE_TRANSFER_BILL_LIST, uid, token,
				pageNo, pageSize, type), 295);
	}

	/**
	 * Only lt-id and lt-token are posted to the recharge-amount path; a "000" reply arrives as
	 * type 211, the same code postDelAddressInfo uses.
	 */
	public static void postRechargeMoney(String uid, String token, String type,
										 GetResultCallBack callback) {

		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		post(API_POST_PAY_RECHARGE_MONEY_INFO, params,
				211);
	}

	/**
	 * Builds the shared credential map and adds type before choosing whether money is sent.
	 */
	public static void postPayBeforeRecharge(String uid, String token,
											 String money, String type, GetResultCallBack callback) {

		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("type", type);
		// For "会员升级" the money value is left out of the map; every other type adds it. Both
		// branches post to the same path with type 216.
		if ("会员升级".equals(type)) {
			post(API_POST_PAY_BEFORE_RECHARGE_INFO, params,
					216);
		} else {
			params.put("money", money);
			post(API_POST_PAY_BEFORE_RECHARGE_INFO, params,
					216);
		}
	}

	/**
	 * order_id fills the third slot of the Alipay recharge-parameter template; results carry type
	 * 351.
	 */
	public static void getAlipayRechargeParms(String uid, String token,
											  String order_id, GetResultCallBack callback) {

		mCallback = callback;
		get(String.format(API_GET_ALIPAY_RECHARGE_PARMS, uid, token, order_id),
				351);
	}

	/**
	 * Same shape as getAlipayRechargeParms against the order-payment template, reported as type
	 * 352.
	 */
	public static void getAlipayPayParms(String uid, String token,
										 String order_id, GetResultCallBack callback) {

		mCallback = callback;
		get(String.format(API_GET_ALIPAY_PAY_PARMS, uid, token, order_id),
				352);
	}

	/**
	 * order_id fills the pay_code slot and total_money the last one; results carry type 353.
	 */
	public static void getWxPayParms(String uid, String token, String order_id,
									 String total_money, GetResultCallBack callback) {

		mCallback = callback;
		get(String.format(API_GET_WX_PAY_PARMS, uid, token, order_id,
				total_money), 353);
	}

	/**
	 * order_id fills the third slot of the WeChat recharge template; results carry type 354.
	 */
	public static void getWxRechargeParms(String uid, String token,
										  String order_id, GetResultCallBack callback) {

		mCallback = callback;
		get(String.format(API_GET_WX_RECHARGE_PARMS, uid, token, order_id),
				354);
	}

	/**
	 * Requires a non-null type, since type.equals is called on it directly.
	 */
	public static void postAfterRechargeSucess(String uid, String token,
											   String order_id, String type, GetResultCallBack callback) {

		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("order_id", order_id);
		// "支付宝" selects the Alipay recharge callback path; any other value goes to the WeChat one.
		// Both report type 227.
		if (type.equals("支付宝")) {
			post(API_GET_ALIPAY_RECHARGE_AFTER_SUCESS, params,
					227);
		} else {
			post(API_GET_WX_RECHARGE_AFTER_SUCESS, params,
					227);
		}
	}

	/**
	 * Posts level to spreadAwards/list, the same path as API_GET_RECHARGE_BILL_LIST; a "000" reply
	 * arrives as type 290.
	 */
	public static void getTeamPersonsList(String uid, String token, String level,
										  GetResultCallBack callback) {

		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("level", level);
		post(API_GET_TEAM_PERSONS_LIST, params,
				290);
	}

	/**
	 * Sends one profile field per call, chosen by type; a type that matches none of the four
	 * labels sends nothing, though mCallback has already been replaced.
	 */
	public static void postModifyUserBaseInfo(String uid, String token,
											  String value, String type, GetResultCallBack callback) {

		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		// Key and path per label: "nickName" sends nickname to the nickname path; "gender" sends
		// sex and "修改所在地区" sends address, both to API_POST_GENDER_INFO; "修改手机号" sends mobile to
		// the shop-mobile path. Each reports type 222.
		if ("nickName".equals(type)) {
			params.put("nickname", value);
			post(API_POST_NICK_NAME_INFO, params,
					222);
		} else if ("gender".equals(type)) {
			params.put("sex", value);
			post(API_POST_GENDER_INFO, params,
					222);
		} else if ("修改所在地区".equals(type)) {
			params.put("address", value);
			post(API_POST_GENDER_INFO, params,
					222);
		} else if ("修改手机号".equals(type)) {
			params.put("mobile", value);
			post(API_POST_SERVICE_MOBILE_INFO, params,
					222);
		}
	}

	/**
	 * vercode is always in the map; the type argument decides whether mobile is added.
	 */
	public static void postChangePhoneValidateCode(String uid, String token,
												   String phone, String code, String type,
												   GetResultCallBack callback) {

		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("vercode", code);
		// "validateCode" only checks the code with the check-mobile path; any other type adds
		// mobile and posts to the edit-mobile path. Both report type 201.
		if ("validateCode".equals(type)) {
			post(API_POST_CHANGE_PHONE_VALIDATE_CODE, params,
					201);
		} else {
			params.put("mobile", phone);
			post(API_POST_CHANGE_PHONE_BY_CODE, params,
					201);
		}
	}

	// 获取返利明细
	public static void getBonusDetailList(String uid, String token, int pageNo,
										  int pageSize, GetResultCallBack callback) {
		// Goes through getWithCheck, so the callback gets type 289 even when the body's code is
		// not "000" and has to inspect the body itself.
		mCallback = callback;
		getWithCheck(String.format(API_GET_BONUS_DETAIL_LIST, uid, token,
				pageNo, pageSize), 289);
	}

	// 绑定支付宝
	public static void postBindingAlipay(String uid, String token,
										 String account_name, String account,
										 GetResultCallBack callback) {

		// Posts account_name and account to user/editAccount, the same path postConfirmWithdrawal
		// uses; result type 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("account_name", account_name);
		params.put("account", account);
		post(API_POST_BINDING_ALIPY, params,
				201);
	}

	/**
	 * Fills the nextChargeCode template with uid and token; result type 244.
	 */
	public static void getVouchercardsBefore(String uid, String token,
											 GetResultCallBack callback) {

		mCallback = callback;
		get(String.format(API_GET_VOUCHERCARDS_BEFORE, uid, token),
				244);
	}

	// 获取绑定支付宝信息
	public static void postGetAlipay(String uid, String token,
									 GetResultCallBack callback) {

		// Posts only the credentials to user/getAccount; a "000" reply arrives as type 209.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		post(API_POST_GET_ALIPY, params, 209);
	}

	public static void getUserBaseInfo(String uid, String token,
									   GetResultCallBack callback) {
		// Formats uid and token into the personInfo template; result type 224. getUserInfo hits
		// the same URL with type 219.
		mCallback = callback;
		get(String.format(API_GET_USER_BASE_INFO, uid, token),
				224);
	}

	// 商户图片上传
	public static void postUploadShopPicture(String uid, String token,
											 String path, String dir, Context context,
											 GetResultCallBack callback) {
		// Multipart upload of one local file to the shop-image path. The file is sent as part
		// "img", lt-id and lt-token go as form fields, and the response is delivered as type 273
		// without the "000" check.
		mCallback = callback;
		final File file = new File(path);
		Log.i(TAG, "uploadPic.uid=" + uid + ",path=" + path + ",file=" + file);
		// A path that does not exist ends the call here with no request and no callback, even
		// though mCallback has already been replaced.
		if (!file.exists()) {
			return;
		}
		final Map<String, String> param = new HashMap<>();
		param.put("lt-id", uid);
		param.put("lt-token", token);
		// API_POST_AVATAR_INFO ends with "?", not "%s", so the condition is false and the
		// shop-picture path is used unformatted.
		String actionUrl = API_POST_AVATAR_INFO.endsWith("%s") ? String
				.format(API_POST_SHOP_PICTURE_INFO, uid, token) :
				API_POST_SHOP_PICTURE_INFO;
		// Built directly on OkHttpUtils instead of post, because the body has to be multipart with
		// a file part.
		OkHttpUtils.post()
				.addFile("img", file.getName(), file)
				.url(actionUrl).params(param).build()
				.execute(new StringCallback() {
					// The caller of this request, kept: the static one is replaced by each later request.
					final GetResultCallBack mCallback = AppClient.mCallback;
					@Override
					public void onError(Call call, Exception e, int id) {
						mCallback.getResult(e.getMessage(), 404);
						LogsUtil.api("onError--response=" + e);
					}

					@Override
					public void onResponse(String response, int id) {
						LogsUtil.api("response=" + response);
						mCallback.getResult(response.toString(),
								273);
					}
				});
	}

	// 批量上传图片，每张间隔 500ms
	public void uploadImgs(String uid, String token, List<String> pathList, String dir, Context context,
						   GetBeanCallBack<ImgBean> cb) {
		// Uploads every path in order on the calling thread and shares one ImgBean across the
		// uploads; cb receives it from fileUpload, not from here.
		LogsUtil.error("AppClient.uploadImgs");
		ArrayList<ImageBeanForOrder> datas = new ArrayList<ImageBeanForOrder>();

		final ImgBean imgBean = new ImgBean(datas);
		// Each pass waits, decodes, saves a resized copy and starts one asynchronous upload, so up
		// to pathList.size() requests can be in flight at once.
		for (int i = 0; i < pathList.size(); i++) {
			try {
				// Pauses 500 ms before each picture, blocking the calling thread; three paths add
				// at least 1.5 s before the loop ends.
				Thread.sleep(500);
			} catch (final Exception e) {
				e.printStackTrace();
			}
			// Decodes the image through ImageUtils with the bounds 360 and 600, so large photos
			// are shrunk before upload.
			Bitmap bmp = ImageUtils.decodeBitmapWithOrientationMax(pathList.get(i), 360, 600);
			try {

					// Writes the decoded bitmap to a file under the base path plus "/Download";
					// that copy, not the original path, is what gets uploaded.
					File file = ImageUtils.saveToFile2(FileUtils.getInst().getBasePath() + "/Download", true, bmp);
					// Passes the full list size as the batch total, which fileUpload compares pos
					// against to decide when to call cb.
					fileUpload(uid, token,file,  context, cb, imgBean, pathList.size(), dir);
					Log.i(TAG, "上传第:" + i + "张,一共多少张:" + pathList.size());

			} catch (IOException e) {
				e.printStackTrace();
				Log.i("TEST", "Error="+e.getMessage());
			}

		}

	}

	// 单张图片上传，全部上传完成后回调
	public void fileUpload(String uid, String token,File file,  Context context, final GetBeanCallBack<ImgBean> cb, final ImgBean imgBean, final int pathLength, final String dir) {
		// Posts one saved image; the shared imgBean collects the parsed replies and cb is called
		// once pos reaches pathLength.
		Log.i(TAG, "uploadPic.uid=" + uid + ",file=" + file);
		// A missing file returns without a request or a callback, so that picture produces no
		// response for pos.
		if (!file.exists()) {
			return;
		}
		final Map<String, String> param = new HashMap<>();
		param.put("lt-id", uid);
		param.put("lt-token", token);
		// The directory field tells the upload path where to store the file; lt-id and lt-token
		// travel beside it as form fields.
		param.put("directory", dir);
		// Same test as in postUploadShopPicture: the avatar constant ends with "?", so the general
		// picture path is used as is.
		String actionUrl = API_POST_AVATAR_INFO.endsWith("%s") ? String
				.format(API_POST_PICTURE_INFO, uid, token) :
				API_POST_PICTURE_INFO;
		OkHttpUtils.post()
				.addFile("img", file.getName(), file)
				.url(actionUrl).params(param).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// A transport error reports the bean with whatever it holds so far as type
						// 404, without advancing pos.
						cb.getResult(imgBean, 404);
						Log.e(TAG, "单张上传onError:" + e.getMessage() + "\nImgUrl=" + API_POST_PICTURE_INFO);

					}

					@Override
					public void onResponse(String response, int id) {
						LogsUtil.api("response=" + response);
						// Only replies whose code is "000" are parsed into an ImageBeanForOrder
						// and added; others still count toward pos.
						if (isParse(response)) {
							ImageBeanForOrder bean = new Gson().fromJson(response, ImageBeanForOrder.class);
							imgBean.getData().add(bean);
						}
						// Counts every received response, successful or not. With three paths
						// where the second reply lacks "000", pos reaches 3 on the third reply and
						// cb gets a bean with two entries.
						pos++;
						if (pos >= pathLength) {
							// Resetting lets the same instance run another batch starting from
							// zero.
							pos = 0;
							Log.i(TAG, "图片上传最终:" + imgBean.getData().size());
							cb.getResult(imgBean, Constant.REQUEST_TYPE_UPLOAD_PICS);
						}
					}
				});
	}


	// 头像修改
	public static void postUploadAvator(String uid, String token, String path,
										Context context, GetResultCallBack callback) {
		// Multipart upload of the avatar file as part "img" to user/updateIcon; the reply goes to
		// the listener as type 273 with no "000" check, and a missing file returns without a
		// request.
		mCallback = callback;
		final File file = new File(path);
		Log.i(TAG, "uploadPic.uid=" + uid + ",path=" + path + ",file=" + file);
		if (!file.exists()) {
			return;
		}
		final Map<String, String> param = new HashMap<>();
		param.put("lt-id", uid);
		param.put("lt-token", token);
		// The avatar URL ends with "?", so the format branch is not taken and the constant is used
		// unchanged.
		String actionUrl = API_POST_AVATAR_INFO.endsWith("%s") ? String
				.format(API_POST_AVATAR_INFO, uid, token) :
				API_POST_AVATAR_INFO;
		OkHttpUtils.post()
				.addFile("img", file.getName(), file)
				.url(actionUrl).params(param).build()
				.execute(new StringCallback() {
					// The caller of this request, kept: the static one is replaced by each later request.
					final GetResultCallBack mCallback = AppClient.mCallback;
					@Override
					public void onError(Call call, Exception e, int id) {
						mCallback.getResult(e.getMessage(), 404);
					}

					@Override
					public void onResponse(String response, int id) {
						LogsUtil.api("response=" + response);
						mCallback.getResult(response.toString(),
								273);
						CommonUtils.removeBrace(response);

					}
				});
	}

	public static void postSumReward(String uid, String token,
									 GetResultCallBack callback) {
		// Posts the credentials to the summed-rewards path; a "000" reply arrives as type 221.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		post(API_POST_SUMREWARD_INFO, params,
				221);
	}

	public static void postMyRecommendNumberDetail(String pageSize,
												   String pageNo, String uid, String token, String level,
												   GetResultCallBack callback) {
		// Sends paging as "size" and "no" plus level; level "1" is reported as type 223, any other
		// level as 225, both from the same path.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("size", pageSize);
		params.put("no", pageNo);
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("level", level);
		if ("1".equals(level)) {
			post(API_POST_MYRECOMMENDDETAIL_INFO, params,
					223);
		} else {
			post(API_POST_MYRECOMMENDDETAIL_INFO, params,
					225);
		}
	}

	public static void postMyRewardDetail(String pageSize, String pageNo,
										  String uid, String token, GetResultCallBack callback) {
		// Same paging keys as postMyRecommendNumberDetail, without level; result type 222, shared
		// with the profile updates.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("size", pageSize);
		params.put("no", pageNo);
		params.put("lt-id", uid);
		params.put("lt-token", token);
		post(API_POST_MYREWARDDETAIL_INFO, params,
				222);
	}

	public static void MyRecommendAwardsDetail(String pageSize,
											   String pageNo, String uid, String token, String level,
											   GetResultCallBack callback) {
		// Paging goes as "pageNo" and "size"; level is not added to the map. A "000" reply arrives
		// as type 251.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("pageNo", pageNo + "");
		params.put("size", pageSize + "");
		params.put("lt-id", uid);
		params.put("lt-token", token);
		post(API_POST_RECOMMEND_AWARDS_INFO, params,
				251);
	}

	public static void postCertificationInfo(String uid, String token,
											 String realname, String idcard, GetResultCallBack callback) {
		// Posts realname and idcard to idCard/check; result type 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("realname", realname);
		params.put("idcard", idcard);
		post(API_POST_CERTIFICATION, params,
				201);
	}

	public static void postSuggestInfo(String uid, String token,
									   String parent_uid, String company_name, GetResultCallBack callback) {
		// The parent_uid argument is sent under the key real_name with company_name to
		// user/addRealInfo; result type 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("real_name", parent_uid);
		params.put("company_name", company_name);
		post(API_POST_SUGGSEST, params, 201);
	}

	public static void postSuggestInfo(String uid, String token,
									   String feedback, GetResultCallBack callback) {
		// The feedback text is sent as "content" to user/feedback; result type 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("content", feedback);
		post(API_POST_SUGGEST_INFO, params, 201);
	}

	// 意见投诉
	public static void postCompliantInfo(String uid, String token,
										 String content, String category, GetResultCallBack callback) {
		// Sends content and category to the complaint path; result type 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("content", content);
		params.put("category", category);
		post(API_POST_COMPLAINT_INFO, params, 201);
	}

	public static void postMyPointRecordDetail(String pageSize, String pageNo,
											   String uid, String token, String level,
											   GetResultCallBack callback) {
		// Paging as "pageNo" and "size" to the points-record path; level is not sent. Result type
		// 251, the same code MyRecommendAwardsDetail uses.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("pageNo", pageNo + "");
		params.put("size", pageSize + "");
		params.put("lt-id", uid);
		params.put("lt-token", token);
		post(API_POST_POINTS_RECORD_INFO, params,
				251);
	}

	public static void getIntroduceFunctionInfo(GetResultCallBack callback) {
		// Plain GET of the function-introduction page data with type 203, the same code
		// getCommonProblemInfo and getRuleInstruction use.
		mCallback = callback;
		get(INTRODUCE_FUNCTION_INFO,
				203);
	}

	public static void getCommonProblemInfo(GetResultCallBack callback) {
		// Plain GET of the common-problem data, reported as type 203.
		mCallback = callback;
		get(COMMOM_PROBLEM_INFO, 203);
	}

	public static void postUpdateVersionInfo(String version_code,
											 GetResultCallBack callback) {
		// Sends the app's version_code with target fixed to "CUSTOMER" to the upgrade path; result
		// type 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("version_code", version_code);
		params.put("target", "CUSTOMER");
		post(UPDATA_VERSION_INFO, params,
				201);
	}

	// 获取卡券信息
	public static void getVoucherCardInfo(String uid, String token,
										  GetResultCallBack callback) {
		// Fills uid and token into the vouchercards template; result type 226.
		mCallback = callback;
		get(String.format(API_GET_VOUCHERCARDS_INFO, uid, token),
				226);
	}

	public static void getBillList(String uid, String token, int pageNo,
								   int pageSize, String level, String type, GetResultCallBack callback) {
		// All four branches post the same map of credentials, pageNo, size and level, and each
		// reports type 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("pageNo", "" + pageNo);
		params.put("size", "" + pageSize);
		params.put("level", level);
		// "balanceBill" and "applyBill" both go to spreadAwards/applyList, "pointBill" to
		// spreadAwards/list, and any other type, null included, to the points settlement list.
		if ("balanceBill".equals(type)) {
			post(API_GET_BILL_LIST, params,
					201);
		} else if ("pointBill".equals(type)) {
			post(API_GET_RECHARGE_BILL_LIST, params,
					201);
		} else if ("applyBill".equals(type)) {
			post(API_GET_BILL_LIST, params,
					201);
		} else {
			post(API_GET_I_INTEGRAL_LIST, params,
					201);
		}
	}

	public static void getBannerList(GetResultCallBack callback) {
		// The banner URL has no placeholders, so String.format returns it unchanged; result type
		// 206.
		mCallback = callback;
		get(String.format(API_GET_BANNER_LIST), 206);
	}

	public static void getIndexGoodsCategoryList(String parentId, String level,
												 GetResultCallBack callback) {
		// level is always sent; parentId decides the path and result type.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("level", level);
		// An empty parentId requests the full category list as type 233; otherwise category_id is
		// added and the second-level list returns as type 232. A null parentId takes the second
		// branch.
		if ("".equals(parentId)) {
			post(API_GET_GOODS_CATEGORY_ALL_LIST, params,
					233);
		} else {
			params.put("category_id", parentId);
			post(API_GET_INDEX_GOODS_CATEGORY_LIST, params,
					232);
		}
	}

	public static void getMyShopGoodsCategoryList(String uid, String token,String parentId, String level,
												  GetResultCallBack callback) {
		// super_id is added only for a non-empty parentId.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		if (!"".equals(parentId)) {
			params.put("super_id", parentId);
		}
		params.put("level", level);
		// Level "2" posts to the shop category list as type 233; any other level posts to the
		// goods/list path as type 232.
		if ("2".equals(level)) {
			post(API_GET_SHOP_GOODS_CATEGORY_ALL_LIST, params,
					233);
		}
		else {
			post(API_GET_SHOP_GOODS_LIST, params,
					232);

		}
	}

	public static void getShopGoodsCategoryList(String uid, String token,String parentId, String level,String shop_id,
												GetResultCallBack callback) {
		// This variant sends shop_id and no credentials; super_id is again added only for a
		// non-empty parentId.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		if (!"".equals(parentId)) {
			params.put("super_id", parentId);
		}
		params.put("shop_id", shop_id);
		params.put("level", level);
		// Both branches post to the same shop-category path; only the reported type differs, 233
		// for level "2" and 232 otherwise.
		if ("2".equals(level)) {
			post(API_GET_BUSINESS_SHOP_GOODS_CATEGORY_ALL_LIST, params,
					233);
		}
		else {
			post(API_GET_BUSINESS_SHOP_GOODS_CATEGORY_ALL_LIST, params,
					232);
			LogsUtil.normal("API_GET_BUSINESS_SHOP_GOODS_CATEGORY_ALL_LIST");
		}
	}

	public static void getShopRefundOrderList(String uid, String token,
											  int pageNo, int pageSize,String shop_id, String status, GetResultCallBack callback) {
		// Fills uid, token, pageNo, pageSize and status in the template's order; result type 346.
		mCallback = callback;
		get(String.format(API_GET_SHOP_REFUND_LIST,uid, token, pageNo,
				pageSize, status), 346);
	}

	public static void postRefundStatus(String uid, String token,String order_id,
										String type,GetResultCallBack callback) {
		// The order_id argument is sent under the key "id".
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("id", order_id);
		// "REFUNDED" posts to the agree-refund path and any other type to the refuse-refund path;
		// both report type 356.
		if ("REFUNDED".equals(type)) {
			post(API_POST_SHOP_REFUND_STATUS, params,
					356);
		} else {
			post(API_POST_SHOP_DENY_REFUND_STATUS, params,
					356);
		}
	}

	public static void postReturnRefundStatus(String uid, String token,String order_id,String type,String money,
											  GetResultCallBack callback) {
		// Posts to onlineShop/agreeRefund, the same path as API_POST_SHOP_REFUND_STATUS, but
		// reports type 347.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("id", order_id);
		// TextUtils.isEmpty is true for null and "", so money is sent only when it has text.
		if(!TextUtils.isEmpty(money)){
			params.put("money", money);
		}
		post(API_POST_SHOP_RETURN_REFUND, params,
				347);
	}

	public static void getGoodsGroupingAPI(GetResultCallBack callback) {

		mCallback = callback;
		get(String.format(API_GET_GOODS_GROUPING_LIST),
				234);
	}

	public static void getNoticeList(GetResultCallBack callback) {

		mCallback = callback;
		get(String.format(API_GET_NOTICE_LIST),
				284);
	}

	public static void getNewsGoodsList(int pageNo, int pageCount,
										GetResultCallBack callback) {
		// pageNo and pageCount fill the pageNo and pageSize slots; result type 283.
		mCallback = callback;
		get(String
						.format(API_GET_NEW_GOODS_LIST, pageNo, pageCount),
				283);
	}

	public static void getLineGoodsList(String lat, String lng, String cityId,
			int pageNo, int size, String type, String actionType,
			GetResultCallBack callback) {
		// Location, city, paging and type go as form fields; paging ints become strings through
		// concatenation.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("city_id", cityId);
		params.put("pageNo", pageNo + "");
		params.put("size", size + "");
		params.put("type", type);
		// Same request either way; "refresh" reports type 348 and any other action type 349, so
		// the listener can tell the two results apart.
		if ("refresh".equals(actionType)) {
			post(API_GET_LINE_GUESS_LIKE_LIST, params,
					348);
		} else {
			post(API_GET_LINE_GUESS_LIKE_LIST, params,
					349);
		}
	}

	public static void getLineCategoryGoodsList(String lat, String lng,
			String cityId, int pageNo, int size, String type,
			String actionType, String parentId,String categoryName, GetResultCallBack callback) {
		// Mirrors getLineGoodsList against the shop-list path, with the category key chosen by
		// categoryName.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("pageNo", pageNo + "");
		params.put("size", size + "");
		params.put("type", type);
		params.put("city_id", cityId);

		// For "优惠精选" the parentId is sent as d_id; for any other category name it goes as
		// category_id.
		if("优惠精选".equals(categoryName)){
			params.put("d_id", parentId);
		}else{
			params.put("category_id", parentId);
		}

		// Reports 348 for "refresh" and 349 otherwise, the same pair getLineGoodsList uses.
		if ("refresh".equals(actionType)) {
			post(API_GET_LINE_SHOP_LIST, params,
					348);
		} else {
			post(API_GET_LINE_SHOP_LIST, params,
					349);
		}
	}

	public static void getBannerDetail(String id, GetResultCallBack callback) {
		// id fills the banner-detail template; result type 201.
		mCallback = callback;
		get(String.format(API_GET_BANNER_DETAIL, id),
				201);
	}

	public static void getCompanyInfo(int pageNo, int pageCount,
									  GetResultCallBack callback) {
		// pageNo and pageCount fill pageNo and size of the company message list; result type 220.
		mCallback = callback;
		get(String.format(API_GET_COMPANY_INFO, pageNo,
				pageCount), 220);
	}

	public static void getCompanyInfoDetail(String id, GetResultCallBack callback) {
		// id fills the shop-notice detail template; result type 201.
		mCallback = callback;
		get(String.format(API_GET_COMPANY_INFO_DETAIL, id),
				201);
	}

	// 仅系统消息会发起请求
	public static void getSystemNews(String uid, String token,
									 String type, String state, int page, int size,
									 GetResultCallBack callback) {
		// Builds the credential and paging map first; when the type label does not match, the map
		// is discarded and mCallback still holds the new listener.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("pageNo", page + "");
		params.put("size", size + "");
		if ("系统消息".equals(type)) {
			post(API_GET_SYSTEM_NEWS_INFO, params,
					220);
		}
	}

	// 支付宝支付失败回调
	public static void postShopIndexGoodsInfo(String uid, String token,
											  String order_id, String type, GetResultCallBack callback) {
		// Posts order_id to cleanReserve/alipayFailed; the type argument is not added to the map.
		// Result type 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("order_id", order_id);
		post(API_POST_REVERT_VOUCHER, params,
				201);
	}

	public static void getUserInfo(String uid, String token,
								   GetResultCallBack callback) {
		// Same URL as getUserBaseInfo, reported as type 219 instead of 224.
		mCallback = callback;
		get(String.format(API_GET_USER_BASE_INFO, uid, token),
				219);
	}


	// 查询预约时间
	public static void getBookingTime(GetResultCallBack callback) {
		// Booking-time URL without placeholders; result type 212.
		mCallback = callback;
		get(String.format(API_GET_BOOKING_TIME), 212);
	}

	public static void getCurrentTime(GetResultCallBack callback) {
		// Same URL as getBookingTime, reported as type 213 so the listener can tell the two
		// requests apart.
		mCallback = callback;
		get(String.format(API_GET_BOOKING_TIME),
				213);
	}

	public static void postUserRegister(String phone, String pwd, String pay_pwd,
										String code, String parent_uid,
										GetResultCallBack callback) {
		// The parent_uid argument is sent as inviter_code; both passwords, mobile and vercode go
		// as form fields. Result type 207.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("password", pwd);
		params.put("pay_password", pay_pwd);
		params.put("mobile", phone);
		params.put("vercode", code);
		params.put("inviter_code", parent_uid);
		post(API_POST_USER_REGISTER_INFO, params,
				207);
	}

	public static void postUserLogOut(String uid, String token,
									  GetResultCallBack callback) {
		// Posts the credentials to user/logout; a "000" reply arrives as type 231.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		post(API_POST_LOGOUT_INFO, params, 231);
	}

	public static void postSettlement(String uid, String token,
									  String total_money, String mobile, GetResultCallBack callback) {
		// total_money is sent under "money" with mobile to user/giveWash; result type 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("money", total_money);
		params.put("mobile", mobile);
		post(API_POST_SETTLEMENT, params, 201);
	}

	// 充值卡充值
	public static void postMyRechargeCard(String password, String uid,
										  String token, GetResultCallBack callback) {
		// The card password goes as "password" to user/chargeByCard; result type 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("password", password);
		params.put("lt-id", uid);
		params.put("lt-token", token);
		post(API_POST_RECHARGE_CARD, params,
				201);
	}

	public static void postSettingLoginPwd(String uid, String token,
										   String old_pwd, String new_pwd, String station_id,
										   GetResultCallBack callback) {
		// old_password and new_password are always sent; station_id selects the path.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("old_password", old_pwd);
		params.put("new_password", new_pwd);
		// "修改登录密码" posts to the login-password path and any other value to the pay-password path;
		// both report 201.
		if ("修改登录密码".equals(station_id)) {
			post(API_POST_USER_MODIFY_LOGIN_PWD, params,
					201);
		} else {
			post(API_POST_USER_MODIFY_PAY_PWD, params,
					201);
		}
	}

	public static void postUserFindBackPwd(String mobile, String vercode,
										   String new_pwd, GetResultCallBack callback) {
		// Posts mobile, vercode and new_password to user/forgetPwd; result type 230, shared with
		// postForgetPwd.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("mobile", mobile);
		params.put("vercode", vercode);
		params.put("new_password", new_pwd);
		post(API_POST_FIND_PWD_INFO, params, 230);
	}

	public static void postUserModifyPwd(String uid, String token,
										 String old_pwd, String new_pwd, GetResultCallBack callback) {
		// Posts old and new password to user/updatePassword; a "000" reply arrives as type 200.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("old_password", old_pwd);
		params.put("new_password", new_pwd);
		post(API_POST_MODIFY_PWD_INFO, params,
				200);
	}

	public static void getCitysListFromProvince(String province_id,
			GetResultCallBack callback) {
		// province_id fills the id slot of the city-list template; result type 205, shared with
		// getCitysList and getProvinceCityInfo.
		mCallback = callback;
		get(String.format(API_GET_CITYS_LIST_FROM_PROVINCE, province_id),
				205);
	}

	public static void getLineShopCategoriesInfo(String category,
												 GetResultCallBack callback) {

		// Posts an empty form to the shop-category path; the category argument is not sent. Result
		// type 334.
		mCallback = callback;
		post(API_GET_SHOP_CATEGORY,
				new HashMap<String, String>(), 333);
	}

	// 商家注册或修改资料
	public static void getApplyShopInfo(String uid, String token, String name,
										  String permission, String citizenId, String phone_num, String contact,
										  String licence_url, String front_photo, String lat, String lng,
										  String address, String city_id, String provice_id, String type,String category_id,
										  GetResultCallBack callback) {
		// Builds one map for both registration and profile edit; the permission, provice_id and
		// type values are not placed in it.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("shopname", name);
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("citizen_id", citizenId);
		params.put("contact", contact);
		params.put("mobile", phone_num);
		params.put("license_img", licence_url);
		params.put("shop_face_img", front_photo);
		params.put("lng", lng);
		params.put("lat", lat);
		params.put("address", address);
		params.put("city_id", city_id);

		params.put("category_id", category_id);

		// "edit" posts to user/editImages and any other type to shop/apply; both report type 334.
		if ("edit".equals(type)) {
			post(API_GET_EDIT_SHOP_INFO, params,
					334);
		} else {
			post(API_GET_APPLY_SHOP, params,
					334);
		}
	}

	public static void getCitysList(GetResultCallBack callback) {
		// City-list URL without placeholders; result type 205.
		mCallback = callback;
		get(String.format(API_GET_CITYS_LIST), 205);
	}

	public static void getCityID(String keywords, GetResultCallBack callback) {
		// The keyword is posted as "city" to look up a city id; result type 208.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("city", keywords);
		post(API_GET_CITYS_ID, params, 208);
	}

	public static void postWithDraw(String uid, String token,
									String pay_money, String account_name, String account,
									String note, GetResultCallBack callback) {
		// Posts money, account_name, account and remark to spreadAwards/apply; result type 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("money", pay_money);
		params.put("account_name", account_name);
		params.put("account", account);
		params.put("remark", note);
		post(API_POST_WITHDRAW, params, 201);
	}

	public static void postWithDrawBank(String uid, String token,
										String pay_money, String account_name, String account,
										String account_bank,
										GetResultCallBack callback) {
		// Same path as postWithDraw but with different keys: cashMoney, username, account and
		// bank_name.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("cashMoney", pay_money);
		params.put("username", account_name);
		params.put("account", account);
		params.put("bank_name", account_bank);
		// branch_name is always sent as the literal "1".
		params.put("branch_name", "1");
		post(API_POST_WITHDRAW, params, 201);
	}

	public static void postWithDrawYue(String uid, String token,
									   String pay_money, String account_name, String account,
									   GetResultCallBack callback) {
		// Posts money, account_name and account to spreadAwards/withdraw; result type 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("money", pay_money);
		params.put("account_name", account_name);
		params.put("account", account);
		post(API_POST_WITHDRAW_YUE, params,
				201);
	}

	public static void postMembershipUpgradeCode(String uid, String token,
												 String type, GetResultCallBack callback) {
		// The type argument is sent as finish_level; result type 293, shared with postTransferCode
		// and postApplyOnlineShopCode.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("finish_level", type);
		post(API_POST_UPGRADE_MEMBER_CODE, params,
				293);
	}

	public static void postTransferCode(String uid, String token, String mobile,
										String type, GetResultCallBack callback) {
		// Posts mobile to pay/getTransferCode; the type argument is not sent. Result type 293.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("mobile", mobile);
		post(API_POST_TRANSFER_CODE, params,
				293);
	}

	public static void postApplyOnlineShopCode(String uid, String token,
											   String shopName, String username, String account, GetResultCallBack callback) {
		// username is sent as contact and account as mobile; result type 293.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("shopname", shopName);
		params.put("contact", username);
		params.put("mobile", account);
		post(API_POST_APPLY_ONLINE_SHOP_CODE, params,
				293);
	}

	public static void getBaiduCity(String lat, String lng,
			GetResultCallBack callback) {
		// Joins lat and lng with a comma for the location slot, e.g. "30.1" and "120.2" become
		// "30.1,120.2"; result type 332.
		mCallback = callback;
		get(String.format(API_GET_CITY_BY_BMAPI, lat + "," + lng),
				332);
	}

	public static void postOpenShopApply(String uid, String token,
			String shopName, String shopPhone, String userName,
			String address, String city, String lng, String lat,
			String shopImages, String delieryTime, String frontImages,
			String backImages, String hand_carry_front,
			String business_images, String business_letense,
			String business_number, String business_theme, String intro,
			String cityId, GetResultCallBack callback) {
		// Maps the arguments onto form keys as written: frontImages to card_face, backImages to
		// card_back, hand_carry_front to card_person, business_images to shopface,
		// business_letense to license, business_number to company_name, business_theme to
		// license_number and cityId to category_id. Result type 334.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("shopname", shopName);
		params.put("mobile", shopPhone);
		params.put("contact", userName);
		params.put("city", city);
		params.put("address", address);
		params.put("lng", lng);
		params.put("lat", lat);
		params.put("card_face", frontImages);
		params.put("card_back", backImages);
		params.put("card_person", hand_carry_front);
		params.put("shopface", business_images);
		params.put("license", business_letense);
		params.put("company_name", business_number);
		params.put("license_number", business_theme);
		params.put("category_id", cityId);
		post(API_POST_OPEN_SHOP_APPLY_INFO, params,
				334);
	}

	public static void postModShopApplyApi(String uid, String token,
										   String name, String shopPhone,String userName, String address,
										   String city, String lng, String lat, String business_images,
										   GetResultCallBack callback) {
		// Sends contact, address, location and shopface changes to lineShop/editInfo; the name
		// argument is not placed in the map. Result type 334.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("mobile", shopPhone);
		params.put("contact", userName);
		params.put("city", city);
		params.put("address", address);
		params.put("lng", lng);
		params.put("lat", lat);
		params.put("shopface", business_images);
		post(API_POST_MOD_SHOP_INFO, params,
				334);
	}

	public static void getFruitCategoriesInfo(String uid, String token,
											   String level, String superId, GetResultCallBack callback) {
		// level and super_id are always sent with the credentials.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("level", level);
		params.put("super_id", superId);
		// Same path either way; level "2" reports type 233 and any other level 335.
		if("2".equals(level)){
			post(API_GET_FRUIT_CATEGORIES, params,
					233);
		}else{
			post(API_GET_FRUIT_CATEGORIES, params,
					335);
		}
	}

	public static void postSearchContent(String keywords,
			GetResultCallBack callback) {
		// Asks for the first page with a page size of 1000, so one call returns up to 1000 matches
		// for the title; result type 255.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("title", keywords);
		params.put("pageNo", "1");
		params.put("pageSize", 1000 + "");
		post(API_POST_GOODS_SEARCH_INFO, params,
				255);
	}

	public static void getGoodsListStatus(GetResultCallBack callback) {

		// Status-list URL without placeholders; result type 234.
		mCallback = callback;
		get(String.format(API_GET_GOODS_LIST_STATUS),
				234);
	}

	public static void getShopGoodsList(String uid, String token, String category_id,int pageNo, int pageCount,
			String status, GetResultCallBack callback) {
		// Paging goes as pageNo and size with status and category_id to goods/list; result type
		// 338.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("status", status);
		params.put("pageNo", pageNo+"");
		params.put("size", pageCount + "");
		params.put("category_id", category_id);
		post(API_GET_SHOP_GOODS_ALL_LIST, params,
				338);
	}

	// 商户上下架请求
	public static void postShopGoodStatus(String uid,String token, String goodId, String status,
										  GetResultCallBack callback) {
		// Posts goods_id and status to onlineShop/editGoods, the same path postGoodModifyInfo
		// uses; result type 339.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("goods_id", goodId);
		params.put("status", status);
		post(API_POST_GOODS_EDIT_STATUS, params,
				339);
	}

	public static void getShopDetailInfo(String uid, String token,
			String goodsId, GetResultCallBack callback) {
		// The goodsId argument is sent as "id" to onlineShop/shopHome; result type 340.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("id", goodsId);
		post(API_GET_SHOP_DETAIL_INFO, params,
				340);
	}

	public static void getShopGoodsKindsNum(String uid, String token, String shopId,GetResultCallBack callback) {

		// Fills uid, token and shopId into the goods-count template; result type 201.
		mCallback = callback;
		get(String
						.format(API_GET_GOODS_KIND_NUM, uid, token,shopId),
				201);
	}

	public static void postSetDeliveryMoney(String uid, String token, String money, String limit,String overMoney,
			GetResultCallBack callback) {
		// Sends freight, limit and over_money with the credentials.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("freight", money);
		params.put("limit", limit);
		params.put("over_money", overMoney);

		// Uses postWithOutCheck, so the reply skips removeBrace but still gets the "000" check;
		// success arrives as type 200.
		postWithOutCheck(API_POST_SHOP_DELIVERY_MONEY, params,
				200);
	}
	public static void getOrderLogisInfo(String uid, String token, String order_id,GetResultCallBack callback) {

		// order_id fills the logistics template; result type 341.
		mCallback = callback;
		get(String.format(API_GET_ORDER_LOGIS_INFO, uid, token,order_id),
				341);
	}
	public static void getLogisProgressInfo(String uid, String token, String express_company,String express_code,GetResultCallBack callback) {

		// express_company and express_code fill the last two slots of the tracking template;
		// result type 342.
		mCallback = callback;
		get(String.format(API_GET_ORDER_LOGIS_PROGRESS, uid, token,express_company,express_code),
				342);
	}

	public static void getShopOrderList(String uid, String token, int pageNo,
			int pageSize, String status, GetResultCallBack callback) {
		// Paging as pageNo and size with status to onlineShop/orderList; result type 343.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("pageNo", pageNo + "");
		params.put("size", pageSize + "");
		params.put("status", status);
		post(API_GET_SHOP_ORDER_LIST, params,
				343);
	}
	public static void getOrderReviewInfo(String uid, String token, String order_id, GetResultCallBack callback) {
		// Appends a query to the review-list path after its trailing "?", producing
		// ...userReviewList?lt-id=..&lt-token=..&order_id=..; result type 344.
		mCallback = callback;
		get(String.format(API_GET_ORDER_REVIEW_INFO + "lt-id=%s&lt-token=%s&order_id=%s", uid, token,order_id), 344);

	}
	public static void postModifyLogisticInfo(String uid, String token, String order_id,
											  String logisticId_company,String logistic_num, GetResultCallBack callback) {
		// Sends the new logistics_company and logistics_no for order_id; result type 345.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("order_id", order_id);
		params.put("logistics_company", logisticId_company);
		params.put("logistics_no", logistic_num);
		post(API_POST_MODIFY_ORDER_LOGIS, params,
				345);
	}
	public static void postOrderDeliverInfo(String uid, String token,
											String order_id,String logistic_company, String logistic_id, String deliver_img, GetResultCallBack callback) {
		// Sends the courier data and deliver_img for order_id to onlineShop/deliver; a "000" reply
		// arrives as type 200.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("order_id", order_id);
		params.put("logistics_company", logistic_company);
		params.put("logistics_no", logistic_id);
		params.put("deliver_img", deliver_img);
		post(API_POST_ORDER_DELIVER_INFO, params, 200);
	}

	public static void getOrderRevCiewInfo(String uid, String token,String order_id, int pageNo, int size,
								   GetResultCallBack callback) {
		// Posts to the same review-list path as getOrderReviewInfo with paging, and reports the
		// same type 344.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("order_id", order_id);
		params.put("pageNo", pageNo+"");
		params.put("size", size + "");
		post(API_GET_ORDER_REVIEW_INFO, params,
				344);
	}
	public static void postOrderheckGoods(String uid, String token, String order_id, GetResultCallBack callback) {
		// Posts order_id to onlineShop/checkGoods; result type 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("order_id", order_id);
		post(API_POST_ORDER_CHECK_GOODS_INFO, params,
				201);
	}
	public static void getRefundOrderDetail(String uid, String token, String order_id, GetResultCallBack callback) {
		// Fills uid, token and order_id into the refund-detail template; result type 201.
		mCallback = callback;
		get(String.format(API_GET_ORDER_DETAIL_INFO_REFUND, uid, token, order_id), 201);
	}

    public static void getShopGoodsDetail(String uid, String token, String id,GetResultCallBack callback) {
		// Only id goes into the goods-detail template, whose one slot is id; result type 257,
		// shared with getGoodsDetail.
		mCallback = callback;
		get(String.format(API_GET_SHOP_GOODS_DETAIL, id),
				257);
	}

	public static void postShopImagesInfo(String uid, String token, String images,
										  GetResultCallBack callback) {
		// Posts the images string to onlineShop/editBanner; result type 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("images", images);
		post(API_POST_EDIT_BANNER, params,
				201);
	}

	public static void postReleaseGood(String uid, String token, String cat,
									   String mainImage, String goodImages, String intro, String title,
									   String kind, String label_id, String type, String type_id, String secKillPrice, String secKillCount,
									   String seckill_begin,String secikill_end,String category_id,List<StyleBean> styleList,
									   GetResultCallBack callback) {
		// Builds the new-goods form: image fields, title, optional seckill fields, category_id,
		// the JSON spec array "speces" and a price taken from the first spec.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("img", mainImage);
		params.put("images", goodImages);
		params.put("introduce_images", intro);
		params.put("title", title);
		// The four seckill fields are added together only when secKillPrice has text; the end time
		// goes under the key "secikill_end" as written.
		if (!TextUtils.isEmpty(secKillPrice)) {
			params.put("seckill_price", secKillPrice);
			params.put("seckill_count", secKillCount);
			params.put("seckill_begin", seckill_begin);
			params.put("secikill_end", secikill_end);
		}
		params.put("category_id", category_id);
		JSONArray jsonLikeGassArr = new JSONArray();
		// Entries whose toString is empty are skipped. With three styles where the second prints
		// empty, speces holds two objects.
		for (int i = 0; i < styleList.size(); i++) {
			if (!styleList.get(i).toString().isEmpty()) {
				JSONObject jsonLikeGassObj = new JSONObject();
				try {
					jsonLikeGassObj.put("title", styleList.get(i).getTitle());
					jsonLikeGassObj.put("price", styleList.get(i).getPrice());
					jsonLikeGassObj.put("rest_num", styleList.get(i).getRest());
					// Only index 0 sets the goods price, so if the first style is skipped the form
					// carries no "price".
					if (i == 0) {
						params.put("price",
								styleList.get(i).getPrice()); // 第一个规格的价格=商品的初始价格
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsonLikeGassArr.put(jsonLikeGassObj);
			}
		}
		// The spec array is serialized into one form field, e.g.
		// [{"title":"S","price":..,"rest_num":..}].
		params.put("speces", jsonLikeGassArr.toString());

		post(API_POST_GOODS_RELEASE, params,
				336);
	}

	public static void postGoodModifyInfo(String uid, String token,String goodsId, String mainImage, String goodImages,
											String intro, String title,String kind, String label_id, String type,
											String type_id, String secKillPrice, String secKillCount,String seckill_begin,String secikill_end,
											String category_id,List<StyleBean> styleList,
									   GetResultCallBack callback) {
		// Edits an existing goods item: the form holds the base fields plus two JSON arrays,
		// old_speces for specs that already exist and new_spec for added ones.
		mCallback = callback;

		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("goods_id", goodsId);
		params.put("img", mainImage);
		params.put("images", goodImages);
		params.put("introduce_images", intro);
		params.put("title", title);
		params.put("text", "" + kind);
		params.put("feature_labels", label_id);
		// The type argument is sent as price and type_id as market_price; price is overwritten
		// below if the first style is an existing spec.
		params.put("price",type);
		params.put("market_price",type_id);
		// Seckill fields are included only when secKillPrice has text, as in postReleaseGood.
		if (!TextUtils.isEmpty(secKillPrice)) {
			params.put("seckill_price", secKillPrice);
			params.put("seckill_count", secKillCount);
			params.put("seckill_begin", seckill_begin);
			params.put("secikill_end", secikill_end);
		}
		params.put("category_id", category_id);
		JSONArray jsonLikeGassArr = new JSONArray();
		JSONArray jsonLikeGassArr2 = new JSONArray();
		for (int i = 0; i < styleList.size(); i++) {
			if (!styleList.get(i).toString().isEmpty()) {
				// A style counts as existing only when speces_id, price_id and num_id are all
				// non-zero; it is then sent with those ids so the server can match it.
				if (styleList.get(i).getSpeces_id() != 0&&styleList.get(i).getPrice_id() != 0&& styleList.get(i).getNum_id() != 0) {
					JSONObject jsonLikeGassObj = new JSONObject();   // 已有规格，包含规格id和详情id
					try {
						jsonLikeGassObj.put("speces_id", styleList.get(i).getSpeces_id());
						jsonLikeGassObj.put("title", styleList.get(i).getTitle());
						jsonLikeGassObj.put("speces_price", styleList.get(i).getPrice());
						jsonLikeGassObj.put("rest_num", styleList.get(i).getRest());
						jsonLikeGassObj.put("num_id", styleList.get(i).getNum_id());
						jsonLikeGassObj.put("price_id", styleList.get(i).getPrice_id());
						if (i == 0) {
							params.put("price",styleList.get(i).getPrice()); // 第一个规格的价格=商品的初始价格
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					jsonLikeGassArr.put(jsonLikeGassObj);
				} else {
					// A style lacking any id goes to new_spec only if isFullData is true;
					// otherwise it is dropped from both arrays.
					if (styleList.get(i).isFullData()) {   // 新增规格，数据填写完整
						JSONObject jsonLikeGassObj = new JSONObject();
						try {
							jsonLikeGassObj.put("title", styleList.get(i).getTitle());
							jsonLikeGassObj.put("speces_price", styleList.get(i).getPrice());
							jsonLikeGassObj.put("rest_num", styleList.get(i).getRest());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						jsonLikeGassArr2.put(jsonLikeGassObj);
					}
				}
			}
		}
		// Both arrays are always sent, as "[]" when empty; result type 337.
		params.put("old_speces", jsonLikeGassArr.toString());
		params.put("new_spec", jsonLikeGassArr2.toString());

		post(API_POST_GOODS_MODIFY, params, 337);
	}

	public static void getCertificationInstruction( GetResultCallBack callback) {
		mCallback = callback;

		get(String.format(API_GET_CERTIFICATION_INTRODUCTION),
				252);
	}

	public static void postIsMyFavourites(String uid, String token,
			String id, String status, GetResultCallBack callback) {
		// Status "商品" checks a goods id and "店铺" a shop id, both reporting 236; any other status
		// sends nothing.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		if ("商品".equals(status)) {
			params.put("goods_id", id);

			post(API_POST_IS_MY_FAVOURITES, params,
					236);

		} else if ("店铺".equals(status)){
			params.put("shop_id", id);
			post(API_POST_IS_MY_SHOP_FAVOURITES, params,
					236);
		}
	}

	// 获取商品详情
	public static void getGoodsDetail(String id,String uid,String token,
									  GetResultCallBack callback) {
		// API_GET_GOODS_DETAIL has a single %s, so only id is placed; String.format ignores the
		// extra uid and token. Result type 257.
		mCallback = callback;
		get(String.format(API_GET_GOODS_DETAIL, id,uid,token),
				257);
	}

	public static void getGoodsListInfo(int pageNo, int pageCount, String categoryId,
										GetResultCallBack callback) {
		// Arguments are passed as categoryId, pageNo, pageCount to match the template's
		// category_id, pageNo, pageSize order; result type 234.
		mCallback = callback;
		get(String.format(API_GET_GOODS_LIST, categoryId, pageNo, pageCount),
				234);
	}

	public static void getGoodsListDetailInfo(String id, GetResultCallBack callback) {
		// id fills the goods_id slot; result type 235.
		mCallback = callback;
		get(String.format(API_GET_GOODS_LIST_DETAIL, id),
				235);
	}

	public static void getGoodsRestNumber(String uid, String token, String goodsIds,
										  GetResultCallBack callback) {
		// goodsIds fills goods_ids as one string; result type 268.
		mCallback = callback;
		get(String.format(API_GET_GOODS_REST_NUMBER, uid, token, goodsIds),
				268);
	}

	public static void postAddMyFavourites(String uid, String token,
			String id, String status, GetResultCallBack callback) {
		// "商品" adds a goods favourite and "店铺" a shop favourite, both reported as 237; other
		// status values send nothing.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		if ("商品".equals(status)) {
			params.put("goods_id", id);
			post(API_POST_ADD_FAVOURITES, params,
					237);
		} else if ("店铺".equals(status)){
			params.put("shop_id", id);
			post(API_POST_ADD_SHOP_FAVOURITES, params,
					237);
		}
	}

	public static void postMyFavourites(String uid, String token, int pageNo,
			int pageCount, String type, String lng, String lat, GetResultCallBack callback) {
		// "店铺" reads the shop favourites with lng and lat as type 239; any other type reads goods
		// favourites as type 238.
		mCallback = callback;
		if ("店铺".equals(type)) {
			get(String.format(API_GET_MINE_SHOP_COLLECTION_INFO, uid, token,
					pageNo, pageCount, lng, lat),
					239);
		} else {
			get(String.format(API_GET_MINE_COLLECTION_INFO, uid, token,
					pageNo, pageCount), 238);
		}

	}
	public static void postDelFromCollect(String uid, String token, String id,
										  String type, String categoryId, GetResultCallBack callback) {
		// "商品" and "店铺" choose the goods or shop removal path, both reported as 256; categoryId is
		// not sent.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		if ("商品".equals(type)) {
			params.put("goods_id", id);
			post(API_POST_DEL_COLLECT, params,
					256);
		} else if ("店铺".equals(type)){
			params.put("shop_id", id);
			post(API_POST_DEL_SHOP_COLLECT, params,
					256);
		}
	}

	public static void postAddToCarShop(String uid, String token,
										  String goodId, String price, String count, String speces, String attrs, GetResultCallBack callback) {
		// Posts goods_id, price, count, speces and attrs to cart/add; result type 240.
		mCallback = callback;

		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("goods_id", goodId);
		params.put("price", price);
		params.put("count", count);
		params.put("speces", speces);
		params.put("attrs", attrs);

		post(API_POST_ADD_TO_CARSHOP, params,
				240);
	}

	public static void getShopCarList(String uid, String token, int pageNo,
									  int size, String ShopId, GetResultCallBack callback) {
		// Fills uid, token, pageNo, size and ShopId in template order; result type 242.
		mCallback = callback;
		get(String.format(API_GET_SHOPCAR_LIST, uid, token,pageNo,size, ShopId), 242);
	}

	public static void postDelFromShopCart(String uid, String token,
			String id, GetResultCallBack callback) {
		// The id argument is posted as "ids"; the result type comes from Constant.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("ids", id);
		post(API_POST_DEL_SHOP_CART, params,
				Constant.API_POST_DEL_SHOP_CART_SUCCESS);
	}

	public static void postUpdateGoodsNum(String uid, String token,
										  List<CountBean> attrString, GetResultCallBack callback) {
		// Requires a non-empty list: only element 0 is read, and an empty list throws
		// IndexOutOfBoundsException before any request.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("cart_id", attrString.get(0).getCartId()+"");
		params.put("count", attrString.get(0).getNum() + "");
		post(API_POST_UPDATE_GOODS_NUM, params,
				245);
	}

	public static void getFreightPriceInfo(String uid,String token,String cartId, GetResultCallBack callback) {
		// cartId fills the shop_ids slot of the freight template; result type 247.
		mCallback = callback;
		get(String.format(API_GET_FREIGHT_PRICE_INFO, uid,token,cartId),247);
	}

	public static void postCreateOrder(String lt_id, String lt_token,
			String cart_id, String address_id,
			String shop_id, String ps_method,GetResultCallBack callback) {
		// cart_id is sent as "ids" with shop_id; result type 243.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", lt_id);
		params.put("lt-token", lt_token);
		params.put("ids", cart_id);
		params.put("shop_id", shop_id);
		// address_id is sent only for the delivery method "送货上门".
		if ("送货上门".equals(ps_method)) {
			params.put("address_id", address_id);
		}
		post(API_POST_CREATE_ORDER, params,
				243);
	}

	public static void postShopCartCalc(String uid, String token,
			String id, String message, List<CartCalcBean> list, String addressId, String psMethod, String cashNum, String remarks,
			String totalMoney, GetResultCallBack callback) {
		// Builds the cart checkout form: one JSON item per CartCalcBean plus order, shop, address,
		// remark and money fields.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		JSONArray jsonLikeGassArr = new JSONArray();
		try {
			// A failure inside the loop, such as a null voucher amount failing to unbox, stops it;
			// info then holds only the items built so far.
			for (int i = 0; i < list.size(); i++) {
				JSONObject jsonLikeGassObj = new JSONObject();
				jsonLikeGassObj.put("order_id", list.get(i).getOrderId());
				jsonLikeGassObj.put("remark", list.get(i).getRemark());
				// 如果vouchermoney为0则不添加该参数
				Double vouchermoney=list.get(i).getVoucherMoney();
				// A zero voucher amount adds nothing. A non-zero amount writes voucher_id and
				// voucher_money to the outer map, so with several vouchered items the last one's
				// values are the ones sent.
				if(vouchermoney==0.00){
					Log.i("TTLLA", "voucherMoney为空");
				}else{
					params.put("voucher_id", list.get(i).getVoucherId() + "");
					params.put("voucher_money", vouchermoney+ "");
				}
				jsonLikeGassArr.put(jsonLikeGassObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The item list is sent as one JSON string, e.g. [{"order_id":..,"remark":..}].
		params.put("info", jsonLikeGassArr.toString());
		// 送货上门时添加收货地址的id
		if ("送货上门".equals(psMethod)) {
			params.put("address_id", addressId);
		}
		// As written, id is sent as order_id, cashNum as type, message as shop_id, and remarks as
		// the top-level remark.
		params.put("order_id", id);
		params.put("type", cashNum);
		params.put("shop_id", message);
		params.put("remark", remarks);
		params.put("ps_method", psMethod);
		params.put("total_money", totalMoney);
		post(API_POST_SHOP_CART_CALC, params,
				246);
	}

	public static void postNowBuyOrderId(String uid, String token,
								String goodId, String num, String addressId, String style,
								String freight, String cashNum,
								GetResultCallBack callback) {
		// style is sent as speces and num as count; the cashNum argument is not sent. Result type
		// 291.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("goods_id", goodId);
		params.put("address_id", addressId);
		params.put("speces", style);
		params.put("freight", freight);
		params.put("count", num);
		post(API_POST_IMMEDIATE_BUT_GET_ORDERID, params,
				291);
	}

	// 立即下单
	public static void postImmediateOrderAdd(String uid, String token,String beginAddress,String beginLng,String beginLat,String endAddress,
							 String endLng,String endLat,String totalMoney,String distance,GetResultCallBack callback) {
		// Sends both endpoints with their coordinates, total_money and distance to
		// driver/callDriver; result type 246, shared with postShopCartCalc and
		// postAnotherOneOrder.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("begin_address", beginAddress);
		params.put("begin_lng", beginLng);
		params.put("begin_lat", beginLat);
		params.put("end_address", endAddress);
		params.put("end_lng", endLng);
		params.put("end_lat", endLat);
		params.put("total_money", totalMoney);
		params.put("distance",distance);
		post(API_POST_ORDER_IMMEDIATE_ADD, params,
				246);
	}

	public static void postAnotherOneOrder(String uid, String token, String orderId,String adressId,String message,String psMethod,
								   String feight,String voucher_id,String voucher_money,
								   GetResultCallBack callback) {
		// freight is always sent as "0" alongside the voucher fields; result type 246.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("order_id", orderId);
		params.put("address_id", adressId);
		params.put("remark", message);
		params.put("ps_method", psMethod);
		params.put("freight", 0 + "");
		params.put("voucher_id", voucher_id);
		params.put("voucher_money", voucher_money);
		post(API_POST_ORDER_ANOTHER_ONE, params,
				246);
	}

	public static void getOrderList(String uid, String token, String status,
									int pageNo, int pageCount, GetResultCallBack callback) {
		// An empty status sends no status field, so all orders are asked for.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("pageNo", pageNo+ "");
		params.put("pageSize", pageCount + "");
		params.put("lt-id", uid);
		params.put("lt-token", token);
		if (!"".equals(status)) {
			// "FINISHED" also adds review_status "REVIEW_WAITTING"; any other non-empty status is
			// sent alone. Result type 249.
			if("FINISHED".equals(status)){
				params.put("review_status", "REVIEW_WAITTING");
				params.put("status", status);
			}else{
				params.put("status", status);
			}

		}
		post(API_POST_ORDER, params, 249);
	}

	public static void getDriverOrderList(String uid, String token, String status,
									int pageNo, int pageCount, GetResultCallBack callback) {
		// Same status handling as getOrderList against order/driveList, also reported as type 249.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("pageNo", pageNo + "");
		params.put("pageSize", pageCount + "");
		params.put("lt-id", uid);
		params.put("lt-token", token);
		if (!"".equals(status)) {
			if("FINISHED".equals(status)){
				params.put("review_status", "REVIEW_WAITTING");
				params.put("status", status);
			}else{
				params.put("status", status);
			}

		}
		post(API_POST_DRIVER_ORDER, params, 249);
	}

	public static void getOrderOrderCancel(String uid, String token,
									String id, GetResultCallBack callback) {
		// GET with uid, token and id filled in; result type 247, the same code getFreightPriceInfo
		// uses.
		mCallback = callback;
		get(String.format(API_POST_ORDER_CANCEL, uid, token, id),
				247);
	}

	public static void getOrderConfirm(String uid, String token, String id,
			GetResultCallBack callback) {
		// Confirm-receipt GET; result type 248.
		mCallback = callback;
		get(String.format(API_POST_ORDER_ONFIRM, uid, token, id),
				248);
	}

	public static void getOrderDelete(String uid, String token, String id,
			GetResultCallBack callback) {
		// Delete-order GET; result type 250.
		mCallback = callback;
		get(String.format(API_POST_ORDER_DELETE, uid, token, id),
				250);
	}

	public static void getDriverOrderDetail(String uid, String token, String ship_id,
											String order_id,GetResultCallBack callback) {
		// order_id is posted as "id"; ship_id is not sent. Result type 258.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("id", order_id);
		post(API_POST_DRIVER_ORDER_DETAIL, params, 258);
	}

	public static void getShopRunningTime(String uid, String token,
										  String shop_id,GetResultCallBack callback) {
		// Only shop_id is posted; the credentials are not added here. Result type 358.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("shop_id", shop_id);
		post(API_GET_SHOP_RUNNING_TIME, params, 358);
	}

	public static void getOrderDetailInfo(String uid, String token, String id,
			GetResultCallBack callback) {
		// Order-detail GET with uid, token and id; result type 201.
		mCallback = callback;
		get(String.format(API_GET_ORDER_DETAIL_INFO, uid, token, id),
				201);
	}

	// 微店物流信息
	public static void getLogisticsInformationInfo(String uid, String token,
												   String express_company, String express_code, GetResultCallBack callback) {
		// Posts express_company and express_code with the credentials; result type 254.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("express_company", express_company);
		params.put("express_code", express_code);
		post(API_GET_LOGISTICS_INFORMATION_INFO, params, 254);
	}

	// 余额支付，支付金额为空时货到付款
	public static void postPayAfterInfo(String uid, String token,
										String order_id, String pay_money, GetResultCallBack callback) {
		// Requires a non-null pay_money, since isEmpty is called on it directly.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("order_id", order_id);
		// An empty amount posts to pay/cashOnDelivery without pay_money; otherwise pay_money is
		// added and pay/restmoney is used. Both report 217.
		if (pay_money.isEmpty()) {
			post(API_POST_PAY_AFTER_DELIVERY, params, 217);
		} else {
			params.put("pay_money", pay_money);
			post(API_POST_PAY_AFTER_INFO, params, 217);
		}
	}

	public static void postOrderEvaInfoWithPicture(String uid, String token,
												   String shop_mark, String shop_id, String order_id,
			String goods, String content, String imgs, String type, GetResultCallBack callback) {
		// Sends shop_mark, order_id, the content as shop_content and imgs as shop_images; shop_id,
		// goods and type are not added. Result type 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("shop_mark", shop_mark);
		params.put("order_id", order_id);
		params.put("shop_content", content);
		params.put("shop_images", imgs);

		post(API_POST_ORDER_EVALUATION, params,
				201);
	}

	public static void getUncompletedOrderList(String uid, String token,
			int pageNo, int pageSize, GetResultCallBack callback) {
		// Fills paging into the in-progress order template; result type 214.
		mCallback = callback;
		get(String
				.format(API_GET_UNCOMPLETED_ORDER, uid, token, pageNo, pageSize),
				214);
	}

	public static void getCompletedOrderList(String uid, String token,
			int pageNo, int pageSize, GetResultCallBack callback) {
		// The completed template adds status=FINISHED to the same path; result type 215.
		mCallback = callback;
		get(String.format(API_GET_COMPLETED_ORDER, uid, token, pageNo,
				pageSize), 215);
	}

	public static void getGoodsCategoryList(int pageNo,int pageCount, String categoryId,String cityName,
			GetResultCallBack callback) {
		// Arguments follow the template order pageNo, pageSize, category_id; cityName is not used
		// in the URL. Result type 233.
		mCallback = callback;
		get(String.format(API_GET_GOODS_CATEGORY_FANXIAN_LIST, pageNo, pageCount, categoryId),
				233);
	}

	public static void getGoodsSales(String page, String size, String id, GetResultCallBack callback) {
		// id goes first because the template starts with goods_id, then page and size; result type
		// 201.
		mCallback = callback;
		get(String.format(API_GET_GOODS_SALES, id, page, size),
				201);
	}

	public static void getGoodsReview(String page, String size, String id, GetResultCallBack callback) {
		// Same argument order as getGoodsSales for the review list; result type 201.
		mCallback = callback;
		get(String.format(API_GET_GOODS_REVIEW, id, page, size),
				201);
	}

	public static void getOrderLock(String order_id, GetResultCallBack callback) {
		// Lock GET for one order id; result type 276. The unlock below uses 277.
		mCallback = callback;
		get(String.format(API_GET_ORDER_LOCK, order_id),
				276);
	}

	public static void getOrderUnlocking(String order_id,GetResultCallBack callback) {
		// Unlock GET for one order id; result type 277.
		mCallback = callback;
		get(String.format(API_GET_ORDER_UNLOCKING, order_id),
				277);
	}

	public static void postIsRefundApplyOk(String uid, String token,String orderId,GetResultCallBack callback) {
		// Same path and form as postIsReturnOfGoodsApplyOk; only the reported type differs, 263
		// here.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("order_id", orderId);
		post(API_POST_IS_REFUND_APPLY, params, 263);
	}

	public static void postRefundApplyPass(String uid, String token,String orderId,String company,String parcelNo,String money,GetResultCallBack callback) {
		// parcelNo is sent as wuliu_no with company and money; result type 262.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("order_id", orderId);
		params.put("company", company);
		params.put("wuliu_no", parcelNo);
		params.put("money", money);
		post(API_POST_REFUND_APPLY_PASS, params, 262);
	}

	public static void getRefundStatus(String uid, String token,String order_id,
									   GetResultCallBack callback) {
		// Same URL as getRefunOfGoodsdStatus, reported as 278.
		mCallback = callback;
		get(String.format(API_POST_REFUND_APPLY_STATUS, uid, token, order_id),
				278);
	}

	public static void getRefundSureApi(String uid, String token,String order_id,
									   GetResultCallBack callback) {
		// Refund-confirm GET; result type 280.
		mCallback = callback;
		get(String.format(API_POST_REFUND_APPLY_SURE, uid, token, order_id),
				280);
	}

	public static void getRefundRepeal(String uid, String token,String order_id,
									   GetResultCallBack callback) {
		// Refund-cancel GET; result type 281.
		mCallback = callback;
		get(String.format(API_POST_REFUND_APPLY_REPEAL, uid, token, order_id),
				281);
	}

	public static void postIsReturnOfGoodsApplyOk(String uid, String token,String orderId,GetResultCallBack callback) {
		// Identical request to postIsRefundApplyOk, reported as type 264.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("order_id", orderId);
		post(API_POST_IS_REFUND_APPLY, params, 264);
	}


	public static void getRefunOfGoodsdStatus(String uid, String token,String order_id,
									   GetResultCallBack callback) {
		// API_POST_REFUND_OF_GOODS_APPLY_STATUS has the same path as API_POST_REFUND_APPLY_STATUS;
		// this call reports 279.
		mCallback = callback;
		get(String.format(API_POST_REFUND_OF_GOODS_APPLY_STATUS, uid, token, order_id),
				279);
	}

	public static void getConsigneeInfo(String uid, String token,String order_id,
									   GetResultCallBack callback) {
		// Return-address GET for one order; result type 282.
		mCallback = callback;
		get(String.format(API_GET_CONSIGNEE_INFO_SUCESS, uid, token, order_id),
				282);
	}


	public static void postAfterSaleApply(String uid, String token,String order_id, String content,
									   GetResultCallBack callback) {
		// Posts content for order_id to afterSales/apply; result type 266.
		mCallback = callback;
		Map<String,String> params =new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("order_id", order_id);
		params.put("content", content);
		post(API_POST_AFTER_SALES_APPLY, params,
				266);
	}

	public static void getAfterSaleList(String uid, String token,int pageNo, int pageCount,
										  GetResultCallBack callback) {
		// Paging into the after-sales template; result type 267.
		mCallback = callback;
		get(String.format(API_GET_AFTER_SALES_LIST, uid, token,pageNo,pageCount),
				267);
	}


	public static void postRefundApplyInfo(String uid, String token,
			String order_id, String reason, String images, String type,
			String money, GetResultCallBack callback) {
		// Requires non-null images; the type argument is not sent. Result type 261.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("order_id", order_id);
		params.put("reason", reason);

		// images is sent only when non-empty.
		if(!images.isEmpty()){
			params.put("images", images);
		}

		params.put("money", money);
		post(API_POST_REFUND_APPLY, params,
				261);
	}

	public static void getRefundList(String uid, String token,
			int pageNo, int pageCount, GetResultCallBack callback) {
		// Paging into the refund-list template; result type 260.
		mCallback = callback;
		get(String.format(API_GET_REFUND_LIST, uid, token, pageNo,
				pageCount), 260);
	}

	public static void getRuleInstruction(GetResultCallBack callback) {

		mCallback = callback;
		get(String.format(API_GET_RELUS),
				203);
	}

	public static void getRecommendInviter(String uid, String token,
			GetResultCallBack callback) {
		// Posts the credentials to user/share_url; result type 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		post(API_GET_H5_URL, params, 201);
	}

	public static void postConfirmWithdrawal(String name, String account,
			String accountType, String uid, String token,
			GetResultCallBack callback) {
		// Same user/editAccount path as postBindingAlipay, with account_type added; result type
		// 201.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("account_name", name);
		params.put("account", account);
		params.put("account_type", accountType);
		params.put("lt-id", uid);
		params.put("lt-token", token);
		post(API_POST_BINDING_ALIPY, params, 201);
	}

	public static void postCertificationStatus(String uid, String token,
											   GetResultCallBack callback) {
		// Uses postWithOutCheck, so the reply is checked for "000" without removeBrace; success
		// arrives as type 274.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		postWithOutCheck(API_POST_CERTIFICATION_STATUS, params,
				274);
	}

	/**
	 * Sends a GET with the result type as the request id, and reports through the listener
	 * captured when the callback object is built.
	 */
	public static void get(String url, final int type) {
		// Only the part before "?" is logged, e.g. ".../user/info?lt-id=7&lt-token=t" logs
		// ".../user/info", so credentials in the query stay out of the log.
		LogsUtil.api("get.url=" + url.split("\\?")[0]);
		OkHttpUtils.get()
				.url(url)
				.id(type)
				.build()
				.execute(new GetStringCallBack() {
					// The caller of this request, kept: the static one is replaced by each later request.
					final GetResultCallBack mCallback = AppClient.mCallback;
					@Override
					public void onBefore(Request request, int id) {
						super.onBefore(request, id);
					}

					@Override
					public void onAfter(int id) {
						super.onAfter(id);
					}

					@Override
					public void inProgress(float progress, long total, int id) {
						super.inProgress(progress, total, id);
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						// e.toString() includes the exception class name, unlike the uploads,
						// which pass e.getMessage().
						mCallback.getResult(e.toString(),
								404);
					}

					@Override
					public void onResponse(String response, int id) {
						super.onResponse(response, id);
						// The body passes through removeBrace before both the log and the "000"
						// check.
						response = CommonUtils.removeBrace(response);
						LogsUtil.api("get.response=" + response);
						try {
							// Exceptions thrown by the listener's getResult are caught and printed
							// here, so they do not leave the callback.
							if (isParse(response)) {
								mCallback.getResult(response.trim(), type);
							} else {
								mCallback.getResult(response.trim(),
										405);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Returns true only when the body is a JSON object whose "code" value reads "000".
	 * {"code":"000"} passes; {"code":"001"}, {"msg":"x"}, a JSON array or plain text all give
	 * false.
	 */
	public static boolean isParse(String response) {
		try {
			JSONObject jsonObj = new JSONObject(response);
			// getString compares the string form, so a numeric code such as 0 reads as "0" and
			// does not match.
			if (jsonObj.has("code")) {
				if (jsonObj.getString("code").equals("000"))
					return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogsUtil.error("isParse.Error=" + e.getMessage());
			return false;
		}
		return false;
	}

	// 不校验返回码的GET请求
	public static void getWithCheck(String url, final int type) {
		// Same request as get, but onResponse hands every body over with the requested type after
		// removeBrace, leaving the code check to the listener.
		LogsUtil.api("getWithOutCheck.url=" + url.split("\\?")[0]);
		OkHttpUtils.get()
				.url(url)
				.id(type)
				.build()
				.execute(new GetStringCallBack() {
					// The caller of this request, kept: the static one is replaced by each later request.
					final GetResultCallBack mCallback = AppClient.mCallback;
					@Override
					public void onBefore(Request request, int id) {
						super.onBefore(request, id);
					}

					@Override
					public void onAfter(int id) {
						super.onAfter(id);
					}

					@Override
					public void inProgress(float progress, long total, int id) {
						super.inProgress(progress, total, id);
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						LogsUtil.api("onError=" + e.getMessage());
						mCallback.getResult(e.toString(),
								404);
					}

					@Override
					public void onResponse(String response, int id) {
						super.onResponse(response, id);
                       response = CommonUtils.removeBrace(response);
						// No isParse call and no try, so an exception from getResult is not caught
						// here.
						mCallback.getResult(response.trim(),
								type);
						LogsUtil.api("onResponse2=" + response);
					}
				});
	}

	/**
	 * POSTs objects as form parameters to url; the listener gets the given type for a "000" body,
	 * 405 for any other body and 404 on a transport error.
	 */
	public static void post(final String url, final Map<String, String> objects,
							final int type) {

		// 日志只记录参数名，不记录参数值
		StringBuilder sb = new StringBuilder();
		// A null map is skipped for the log; the keys are joined with "&", each followed by "=".
		if (objects != null) {
			for (Map.Entry<String, String> entry : objects.entrySet()) {
				if (sb.length() > 0)
					sb.append("&");
				sb.append(entry.getKey());
				sb.append("=");
			}
		}
		// The key list is appended only for logging; with lt-id and lt-token the log shows url
		// plus "lt-id=&lt-token=" in HashMap iteration order.
		String newUrl = url + sb.toString();
		LogsUtil.api("postUrl.url=" + newUrl);

		// The request itself uses the bare url, and the parameters go in the form body.
		OkHttpUtils.post()
				.url(url)
				.params(objects)
				.build()
				.execute(new GetStringCallBack() {
					// The caller of this request, kept: the static one is replaced by each later request.
					final GetResultCallBack mCallback = AppClient.mCallback;
					@Override
					public void onBefore(Request request, int id) {
						super.onBefore(request, id);
					}

					@Override
					public void onAfter(int id) {
						super.onAfter(id);
					}

					@Override
					public void inProgress(float progress, long total, int id) {
						super.inProgress(progress, total, id);
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						mCallback.getResult(e.toString(),
								404);
					}

					@Override
					public void onResponse(String response, int id) {
						super.onResponse(response, id);
						// removeBrace runs before logging and before the "000" check.
						response = CommonUtils.removeBrace(response);
						LogsUtil.api("post.onResponse=" + response);
						try {
							if (isParse(response)) {
								mCallback.getResult(response.trim(), type);
							} else {
								mCallback.getResult(response.trim(),
										405);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});

	}

	// 不去除响应外层括号的POST请求
	public static void postWithOutCheck(String url, Map<String, String> objects, final int type) {
		// Same key-only logging as post.
		StringBuilder sb = new StringBuilder();
		if (objects != null) {
			for (Map.Entry<String, String> entry : objects.entrySet()) {
				if (sb.length() > 0)
					sb.append("&");
				sb.append(entry.getKey());
				sb.append("=");
			}
		}
		String newUrl = url + sb.toString();
		LogsUtil.api("postWithOutCheck.url=" + newUrl);
		OkHttpUtils.post()
				.url(url)
				.params(objects)
				.build()
				.execute(new GetStringCallBack() {
					// The caller of this request, kept: the static one is replaced by each later request.
					final GetResultCallBack mCallback = AppClient.mCallback;
					@Override
					public void onBefore(Request request, int id) {
						super.onBefore(request, id);
					}

					@Override
					public void onAfter(int id) {
						super.onAfter(id);
					}

					@Override
					public void inProgress(float progress, long total, int id) {
						super.inProgress(progress, total, id);
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						mCallback.getResult(e.toString(),
								404);
					}

					@Override
					public void onResponse(String response, int id) {
						super.onResponse(response, id);
						// The raw body goes to isParse without removeBrace, and the trimmed body
						// is what the listener receives.
						try {
							if (isParse(response)) {
								mCallback.getResult(response.trim(), type);
							} else {
								mCallback.getResult(response.trim(),
										405);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	public static void getLineCategoryGoodsListInfo(String lat, String lng,
			String cityId, String pageNo,String size, String categoryId, GetResultCallBack callback) {
		// Paging strings get "" appended, which leaves them unchanged; the categoryId goes as
		// category_id. A "000" reply arrives as type 200.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("pageNo", pageNo + "");
		params.put("size", size + "");
		params.put("category_id", categoryId);
		params.put("city_id", cityId);
		post(API_GET_LINE_CATEGORY_ALL_LIST, params,
				200);
	}


	public static void getDriverMoneyFromDis(String uid, String token,
											 String distance, GetResultCallBack callback) {
		// distance fills the last slot of the delivery-fee template; result type 201.
		mCallback = callback;
		get(String.format(API_GET_LINE_DETAIL_INFO, uid, token, distance),
				201);
	}

	public static void getIsCanBuy(String uid, String token, String good_id,
			String city_id, String city_name, GetResultCallBack callback) {
		mCallback = callback;
		// city_id fills the provice slot and city_name the city slot; getWithCheck reports 259
		// whatever the code.
		getWithCheck(String.format(API_GETI_IS_CAN_BUY, uid, token, good_id,
				city_id, city_name), 259);
	}

	public static void getGoodAttrInfo(String uid, String token,
			String goodId, GetResultCallBack callback) {
		mCallback = callback;
		// getWithCheck reports the spec list as type 269 without the "000" check.
		getWithCheck(String.format(API_GET_GOOD_ATTR_INFO, uid, token,goodId),
				269);
	}

	public static void postAttrGetRestNum(String uid, String token,
			String good_id, String style_id, GetResultCallBack callback) {

		// style_id is sent as speces with goods_id; result type 270.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("goods_id", good_id);
		params.put("speces", style_id);
		post(API_POST_ATTR_GET_RESTNUM, params,
				270);
	}

	public static void getAddressList(String uid, String token, int page,
			int pageCount, GetResultCallBack callback) {
		// Paging fills the no and size slots of the address template; result type 201.
		mCallback = callback;
		get(String.format(API_GET_ADDRESS_URL, uid, token, page, pageCount),
				201);
	}

	public static void getVoucherList(String uid, String token, int page,
			int pageCount, GetResultCallBack callback) {

		// Paging fills no and size of the voucher template; result type 201.
		mCallback = callback;
		get(String.format(API_GET_MY_VOUCHER_INFO, uid, token, page, pageCount),
				201);
	}

	public static void postModifyNick(String uid, String token,
			String nick_name, GetResultCallBack callback) {
		// Same path and type as the "nickName" branch of postModifyUserBaseInfo; result type 222.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("nickname", nick_name);
		post(API_POST_NICK_NAME_INFO, params,
				222);
	}

	public static void getVoucherCountInfo(String uid, String token,
			GetResultCallBack callback) {
		// Voucher-count GET; result type 355.
		mCallback = callback;
		get(String.format(API_GET_USER_VOUCHER_COUNT_INFO, uid, token),
				355);
	}

	public static void postWithDrawStatus(String uid, String token,
			GetResultCallBack callback) {
		// Posts the credentials to payAccount/result; result type 275.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		post(API_POST_WITHDRAW_STATUS, params,
				275);
	}

	public static void getProvinceCityInfo(String uid,
			GetResultCallBack callback) {
		// Posts an empty form to shop/getProvinceCity; the uid argument is not sent. Result type
		// 205.
		mCallback = callback;
		post(API_GET_SHOP_APP_PROVINCE_CITY, new HashMap<String, String>(),
				205);
	}

	public static void postModifyAddressInfo(String uid, String token,
											 String address_id,String city_id, String receiptor,
											 String receiptor_phone, String address,String mLocatedLat,String mLocatedLng,String provice,String city, String areas,
											 GetResultCallBack callback) {
		// Shared by add and edit; the presence of address_id decides which path is used.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("city_id", city_id);
		params.put("name", receiptor);
		params.put("mobile", receiptor_phone);
		params.put("address", address);
		params.put("lat", mLocatedLat);
		params.put("lng", mLocatedLng);
		params.put("province", provice);
		params.put("city", city);
		params.put("area", areas);

		// A non-empty address_id is sent twice, as aid and as address_id, the second added with
		// the edit branch.
		if (!TextUtils.isEmpty(address_id)) {
			params.put("aid", address_id);
		}
		// With an address_id the edit path is used; without one the add path. Both report 201.
		if (!TextUtils.isEmpty(address_id)) {
			params.put("address_id", address_id);
			post(API_POST_MODIFY_ADDRESS, params,
					201);
		} else {
			post(API_POST_ADD_ADDRESS, params,
					201);
		}
	}

	public static void postDelAddressInfo(String uid, String token, String id,
			GetResultCallBack callback) {
		// Posts address_id for deletion; result type 211, the same code postRechargeMoney uses.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("address_id", id);

		post(API_POST_DEL_ADDRESS, params,
				211);
	}

	// 设置默认地址
	public static void setDefaultAddress(String ltId, String ltToken, String addressId,GetResultCallBack callback) {
		// Posts address_id to address/setDefault; result type 210.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", ltId);
		params.put("lt-token", ltToken);
		params.put("address_id", addressId);
		post(API_GET_ADDRESS_DEFAULT_URL, params, 210);
	}

	public static void postCancelOrder(String uid, String token, String id,
			GetResultCallBack callback) {
		// Posts order_id to cleanReserve/cancel; result type 218.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("order_id", id);
		post(API_POST_CANCEL_ORDER, params,
				218);
	}

	public static void getShopReviewsDetail(int pageNo, int size, String shop_id, GetResultCallBack callback) {
		// No credentials; paging and shop_id go to shop/getShopReview. Result type 357.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("pageNo", pageNo + "");
		params.put("size", size + "");
		params.put("shop_id", shop_id);

		post(API_GET_SHOP_REVIEW_LIST, params,
				357);
	}

	public static void getGuessLikeList(int page, int pageCount,
			String actionType, GetResultCallBack callback) {
		// page and pageCount fill pageNo and size in the guess-you-like template.
		mCallback = callback;
		String url = String.format(API_GET_GUESS_LIKE_LIST, page, pageCount);
		// "refresh" reports 285 and any other action type 287, so the listener can tell a refresh
		// from other loads.
		if ("refresh".equals(actionType)) {
			get(url, 285);
		} else {
			get(url, 287);
		}
	}

	public static void getBalanceHistory(String uid, String token,
										 int page, int pageCount, GetResultCallBack callback) {
		// Paging into the balance-record template's no and size slots; result type 201.
		mCallback = callback;
		get(String.format(API_GET_BALANCE_HISTORY_URL, uid, token, page,
				pageCount), 201);
	}

	// 校验支付密码
	public static void postPayPwd(String uid, String token, String password,GetResultCallBack callback) {
		// Posts the pay password to user/checkPayPassword; result type 271.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("lt-id", uid);
		params.put("lt-token", token);
		params.put("password", password);
		post(API_POST_PAY_PWD, params, 271);
	}

	// 密码登录
	public static void postPasswordLogin(String mobile, String password,
			GetResultCallBack callback) {
		// Both login paths resolve to user/loginByPsd and report type 286; this one sends
		// password.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("mobile", mobile);
		params.put("password", password);
		post(API_POST_LOGIN_BY_PASSWORD_INFO, params,
				286);
	}

	// 验证码登录
	public static void postCodeLogin(String mobile, String vercode,
			GetResultCallBack callback) {
		// Same path and type as postPasswordLogin, but sends vercode instead of password.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("mobile", mobile);
		params.put("vercode", vercode);
		post(API_POST_LOGIN_BY_CODE_INFO, params,
				286);
	}

	// 忘记登录密码或支付密码
	public static void postForgetPwd(String mobile, String password,
			String vercode, String type, GetResultCallBack callback) {
		// mobile, password and vercode are always sent; type selects the path.
		mCallback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("vercode", vercode);
		// "PWD" resets the login password; any other type resets the pay password. Both report
		// 230.
		if ("PWD".equals(type)) {
			post(API_POST_FIND_PWD_INFO, params,
					230);
		} else {
			post(API_POST_FIND_PAY_PWD_INFO, params,
					230);
		}

	}

	// 获取短信验证码
	public static void getPhoneCode(String user_id, String code,
			GetResultCallBack callback) {
		// user_id fills the mobile slot and code the vercode_type slot; the result type comes from
		// Constant.
		mCallback = callback;
		get(String.format(API_GET_PHONE_CODE, user_id, code),
				Constant.API_GET_PHONE_CODE_SUCCESS);
	}

	// 获取忘记密码短信验证码
	public static void getPhoneCodeFindPwd(String user_id,
			GetResultCallBack callback) {
		// The vercode_type slot is fixed to the literal "GTE_BACK_PWD"; the result type comes from
		// Constant.
		mCallback = callback;
		get(String.format(API_GET_PHONE_CODE, user_id, "GTE_BACK_PWD"),
				Constant.API_GET_PAY_PWD_PHONE_CODE_SUCCESS);
	}

}
