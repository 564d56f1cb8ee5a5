/*
 * Holds constants and process-wide mutable state shared across screens: callback type numbers,
 * upload directory names, string keys for intent extras and preferences, and static fields that
 * screens read and write while the app runs. Each key's value equals its own name, so keys stay
 * distinct as long as names do. The fields at the end are not final; they keep their values
 * between screens until changed, and return to these defaults when the process restarts.
 */
package com.jalvevex.take_out_food_win.activity.base;

import java.util.ArrayList;

/**
 * Description : 常量(接口返回类型、Intent/偏好设置的键、上传目录、运行中的当前值)
 */
public class Constant {

    // 接口返回类型(AppClient回调的type)
    public static final int API_GET_PHONE_CODE_SUCCESS = 202;
    /**
     * These numbers are compared with the type passed to getResult, so two constants sharing a
     * value would make their responses indistinguishable.
     */
    public static final int API_GET_PAY_PWD_PHONE_CODE_SUCCESS = 204;
    public static final int API_POST_DEL_SHOP_CART_SUCCESS = 241;
    public static final int REQUEST_TYPE_UPLOAD_PICS = 253;

    // 图片上传目录
    public static final String UPLOAD_TYPE_AFTER_SALE = "after_sale";
    /**
     * Sent as plain text, so changing one of these values changes the text the server receives.
     */
    public static final String UPLOAD_TYPE_GOOD_DESIGN = "good_design";
    public static final String UPLOAD_TYPE_ORDER_REVIEW = "order_review";
    public static final String UPLOAD_TYPE_SHOP_APPLY = "shop_apply";

    // Intent及偏好设置的键
    public static final String CONFIG_INENT_IS_ANOTHER_ONE = "CONFIG_INENT_IS_ANOTHER_ONE";
    public static final String CONFIG_INENT_IS_BUY_NOW = "CONFIG_INENT_IS_BUY_NOW";
    public static final String CONFIG_INENT_IS_CASH_BACK = "CONFIG_INENT_IS_CASH_BACK";
    public static final String CONFIG_INENT_ORDER_ATTR = "CONFIG_INENT_ORDER_ATTR";
    public static final String CONFIG_INENT_ORDER_ATTRS = "CONFIG_INENT_ORDER_ATTRS";
    public static final String CONFIG_INENT_ORDER_BEAN_LIST = "CONFIG_INENT_ORDER_BEAN_LIST";
    public static final String CONFIG_INENT_ORDER_SPECES = "CONFIG_INENT_ORDER_SPECES";
    public static final String CONFIG_INENT_ORDER_SUM_PRICE = "CONFIG_INENT_ORDER_SUM_PRICE";
    /**
     * AddAddressActivity reads the ID, NAME, PHONE and DETAIL keys; the ID key's presence alone
     * switches it to edit mode.
     */
    public static final String CONFIG_INTENT_ADDRESS_DETAIL = "CONFIG_INTENT_ADDRESS_DETAIL";
    public static final String CONFIG_INTENT_ADDRESS_DISTRICTCODE = "CONFIG_INTENT_ADDRESS_DISTRICTCODE";
    public static final String CONFIG_INTENT_ADDRESS_ID = "CONFIG_INTENT_ADDRESS_ID";
    public static final String CONFIG_INTENT_ADDRESS_LAT = "CONFIG_INTENT_ADDRESS_LAT";
    public static final String CONFIG_INTENT_ADDRESS_LNG = "CONFIG_INTENT_ADDRESS_LNG";
    public static final String CONFIG_INTENT_ADDRESS_NAME = "CONFIG_INTENT_ADDRESS_NAME";
    public static final String CONFIG_INTENT_ADDRESS_PHONE = "CONFIG_INTENT_ADDRESS_PHONE";
    public static final String CONFIG_INTENT_APPLY_TYPE = "CONFIG_INTENT_APPLY_TYPE";
    public static final String CONFIG_INTENT_BEGIN_DIS = "CONFIG_INTENT_BEGIN_DIS";
    public static final String CONFIG_INTENT_BEGIN_PRICE = "CONFIG_INTENT_BEGIN_PRICE";
    /**
     * Carries a serializable bill item that BillDetailActivity casts back, so senders must put
     * that exact type.
     */
    public static final String CONFIG_INTENT_BILL_DETAIL_DATA = "CONFIG_INTENT_BILL_DETAIL_DATA";
    public static final String CONFIG_INTENT_BUY_TYPE = "CONFIG_INTENT_BUY_TYPE";
    public static final String CONFIG_INTENT_CARD_ID = "CONFIG_INTENT_CARD_ID";
    public static final String CONFIG_INTENT_CARD_NAME = "CONFIG_INTENT_CARD_NAME";
    public static final String CONFIG_INTENT_CARD_SUCESS = "CONFIG_INTENT_CARD_SUCESS";
    public static final String CONFIG_INTENT_COMPANY_NEWS_DETAIL = "CONFIG_INTENT_COMPANY_NEWS_DETAIL";
    public static final String CONFIG_INTENT_COUNTDOWN_TIME = "CONFIG_INTENT_COUNTDOWN_TIME";
    public static final String CONFIG_INTENT_EVALUATE_FLAG = "CONFIG_INTENT_EVALUATE_FLAG";
    public static final String CONFIG_INTENT_GOODS_ID = "CONFIG_INTENT_GOODS_ID";
    public static final String CONFIG_INTENT_GOODS_INFO_SERIAL = "CONFIG_INTENT_GOODS_INFO_SERIAL";
    public static final String CONFIG_INTENT_GOOGS_CATEGORY_ID = "CONFIG_INTENT_GOOGS_CATEGORY_ID";
    public static final String CONFIG_INTENT_GOOGS_CATEGORY_NAME = "CONFIG_INTENT_GOOGS_CATEGORY_NAME";
    public static final String CONFIG_INTENT_GOOGS_CATEGORY_TYPE = "CONFIG_INTENT_GOOGS_CATEGORY_TYPE";
    /**
     * The goods list puts the goods id as a string under this key and the image under the IMG key
     * when opening goods detail.
     */
    public static final String CONFIG_INTENT_ID = "CONFIG_INTENT_ID";
    public static final String CONFIG_INTENT_IMG = "CONFIG_INTENT_IMG";
    public static final String CONFIG_INTENT_INDEX_TITLE = "CONFIG_INTENT_INDEX_TITLE";
    public static final String CONFIG_INTENT_INVITE_CODE = "CONFIG_INTENT_INVITE_CODE";
    public static final String CONFIG_INTENT_IS_FROM_SEARCH = "CONFIG_INTENT_IS_FROM_SEARCH";
    public static final String CONFIG_INTENT_IS_MODIFY = "CONFIG_INTENT_IS_MODIFY";
    public static final String CONFIG_INTENT_IS_PRIVACY = "CONFIG_INTENT_IS_PRIVACY";
    public static final String CONFIG_INTENT_IS_REFUND = "CONFIG_INTENT_IS_REFUND";
    public static final String CONFIG_INTENT_IS_SELECT_ADDRESS = "CONFIG_INTENT_IS_SELECT_ADDRESS";
    public static final String CONFIG_INTENT_MOBILE_ID = "CONFIG_INTENT_MOBILE_ID";
    public static final String CONFIG_INTENT_NICK_NAME = "CONFIG_INTENT_NICK_NAME";
    public static final String CONFIG_INTENT_ORDER_CODE = "CONFIG_INTENT_ORDER_CODE";
    public static final String CONFIG_INTENT_ORDER_FROM_PAY = "CONFIG_INTENT_ORDER_FROM_PAY";
    public static final String CONFIG_INTENT_ORDER_GOODS_SPECES = "CONFIG_INTENT_ORDER_GOODS_SPECES";
    public static final String CONFIG_INTENT_ORDER_ID = "CONFIG_INTENT_ORDER_ID";
    public static final String CONFIG_INTENT_ORDER_IS_FANXIAN = "CONFIG_INTENT_ORDER_IS_FANXIAN";
    public static final String CONFIG_INTENT_ORDER_IS_FROM_ORDER = "CONFIG_INTENT_ORDER_IS_FROM_ORDER";
    public static final String CONFIG_INTENT_ORDER_MONEY = "CONFIG_INTENT_ORDER_MONEY";
    public static final String CONFIG_INTENT_OUT_PRICE = "CONFIG_INTENT_OUT_PRICE";
    public static final String CONFIG_INTENT_PAY_CODE = "CONFIG_INTENT_PAY_CODE";
    public static final String CONFIG_INTENT_PAY_MONEY = "CONFIG_INTENT_PAY_MONEY";
    public static final String CONFIG_INTENT_RECHARGE_ORDER_TYPE = "CONFIG_INTENT_RECHARGE_ORDER_TYPE";
    public static final String CONFIG_INTENT_RECHARG_MONEY_NUMBER = "CONFIG_INTENT_RECHARG_MONEY_NUMBER";
    public static final String CONFIG_INTENT_SHOP_ADDRESS = "CONFIG_INTENT_SHOP_ADDRESS";
    public static final String CONFIG_INTENT_SHOP_FREIGHT = "CONFIG_INTENT_SHOP_FREIGHT";
    public static final String CONFIG_INTENT_SHOP_ID = "CONFIG_INTENT_SHOP_ID";
    public static final String CONFIG_INTENT_SHOP_MOBILE = "CONFIG_INTENT_SHOP_MOBILE";
    public static final String CONFIG_INTENT_SHOP_NAME = "CONFIG_INTENT_SHOP_NAME";
    public static final String CONFIG_INTENT_SHOP_PIC = "CONFIG_INTENT_SHOP_PIC";
    public static final String CONFIG_INTENT_SHOP_VOUCHER_LIST = "CONFIG_INTENT_SHOP_VOUCHER_LIST";
    public static final String CONFIG_INTENT_STATUS = "CONFIG_INTENT_STATUS";
    public static final String CONFIG_INTENT_TRANSFER_ACCOUNT = "CONFIG_INTENT_TRANSFER_ACCOUNT";
    public static final String CONFIG_INTENT_TRANSFER_MONEY = "CONFIG_INTENT_TRANSFER_MONEY";
    public static final String CONFIG_INTENT_TYPE = "CONFIG_INTENT_TYPE";
    public static final String CONFIG_INTENT_USER_AVATAR = "CONFIG_INTENT_USER_AVATAR";
    public static final String CONFIG_IS_AGREE_PRIVACY = "CONFIG_IS_AGREE_PRIVACY";
    public static final String CONFIG_IS_BACKTO_LIST = "CONFIG_IS_BACKTO_LIST";
    /**
     * Boolean preference read by checkLogin with default false and cleared when a "需要登录！" error
     * message arrives.
     */
    public static final String CONFIG_IS_LOGIN = "CONFIG_IS_LOGIN";
    public static final String CONFIG_JUMP_FROM_REPORT = "CONFIG_JUMP_FROM_REPORT";
    public static final String CONFIG_PREFERENCE_BANNER = "CONFIG_PREFERENCE_BANNER";
    public static final String CONFIG_PREFERENCE_COMPANY_INFO_CONTENT = "CONFIG_PREFERENCE_COMPANY_INFO_CONTENT";
    public static final String CONFIG_PREFERENCE_FLAG_ID = "CONFIG_PREFERENCE_FLAG_ID";
    /**
     * Holds the category list as LableBean JSON; Fragment_a uses its pager position as the index
     * into this list.
     */
    public static final String CONFIG_PREFERENCE_GOODS_CATEGORY = "CONFIG_PREFERENCE_GOODS_CATEGORY";
    public static final String CONFIG_PREFERENCE_GOODS_DES = "CONFIG_PREFERENCE_GOODS_DES";
    public static final String CONFIG_PREFERENCE_GOODS_ID = "CONFIG_PREFERENCE_GOODS_ID";
    public static final String CONFIG_PREFERENCE_IS_SEARCH_DIRECT = "CONFIG_PREFERENCE_IS_SEARCH_DIRECT";
    public static final String CONFIG_PREFERENCE_SHOP_ID = "CONFIG_PREFERENCE_SHOP_ID";
    public static final String CONFIG_PREFERENCE_SHOP_INFO = "CONFIG_PREFERENCE_SHOP_INFO";
    public static final String CONFIG_PREFERENCE_USER_WITHDRAW_MONEY = "CONFIG_PREFERENCE_USER_WITHDRAW_MONEY";
    public static final String TAG_EXIT = "TAG_EXIT";

    // 运行中的当前值
    public static boolean IS_FIXED_ADDRESS = false; //首页已手动选择地址,不再用定位覆盖
    /**
     * Plain statics: any screen can overwrite them, and every reader sees the latest write.
     */
    public static int CURRENT_REST_NUM = 0; //当前规格库存
    public static String CURRENT_SHOP_ID = "";
    /**
     * The String coordinates start empty, unlike the double pair below.
     */
    public static String CURRENT_LAT = "";
    public static String CURRENT_LNG = "";
    /**
     * Default 0 cannot be told apart from a real zero coordinate.
     */
    public static double CURRENT_CURREENT_LAT = 0;
    public static double CURRENT_CURREENT_LNG = 0;
    public static String CURRENT_CURREENT_ADDR = "";
    public static String CURRENT_AVATAR = "";
    /**
     * One list instance for the whole process, so every screen that adds to it sees the others'
     * entries.
     */
    public static ArrayList<String> goodPhotos = new ArrayList<>(); //商品大图浏览
    /**
     * Fixed 12 slots, valid indexes 0 to 11, each null until set; this array and the one below are
     * separate, so the two kinds of application data never share slots.
     */
    public static String[] personalTailorArray = new String[12]; //个人开店申请资料
    public static String[] shopApplyArray = new String[12]; //企业开店申请资料
}
