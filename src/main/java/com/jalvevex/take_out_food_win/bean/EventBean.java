/*
 * An event message: each instance carries an action string, usually one of the constants declared
 * here, plus at most one payload chosen by the constructor that built it. The payload can be a
 * message, a CountBean, order figures, an order detail, a cart item, an awards record or a point
 * record. The class keeps no record of which constructor was used, so a receiver can tell events
 * apart only by action and must read the getter or public field that fits it. Payloads the chosen
 * constructor did not set stay null or zero. Nothing is checked or copied, so the objects passed
 * in are shared with whoever built the event.
 */
package com.jalvevex.take_out_food_win.bean;

public class EventBean {
    /**
     * Each constant's value is the same text as its name, so an action compared by string equality
     * matches whether the sender used the constant or the literal.
     */
    public static final String EVENT_CONFIRM_GO_UPGRADE = "EVENT_CONFIRM_GO_UPGRADE";
    public static final String EVENT_EMPTY = "EVENT_EMPTY";
    public static final String EVENT_SUCCESS = "EVENT_SUCCESS";
    public static final String EVENT_JUMP_TO_SHOPCART = "EVENT_JUMP_TO_SHOPCART";
    public static final String EVENT_JUMP_TO_SHOPCART_SEARCH = "EVENT_JUMP_TO_SHOPCART_SEARCH";
    public static final String EVENT_REFRESH_UI = "EVENT_REFRESH_UI";
    public static final String EVENT_REFRESH_COMPLETED_LIST = "EVENT_REFRESH_COMPLETED_LIST";
    public static final String EVENT_UPLOAD_CERTIFICATION_SUCCESS = "EVENT_UPLOAD_CERTIFICATION_SUCCESS";
    //微信分享成功
    public static final String EVENT_WX_SHARE_SUCCESS = "EVENT_WX_SHARE_SUCCESS";
    public static final String EVENT_SHOP_ID = "EVENT_SHOP_ID";
    public static final String EVENT_UPLOAD_FINISH = "EVENT_UPLOAD_FINISH";
    public static final String GET_BAIKE_INFO_END = "GET_BAIKE_INFO_END";
    public static final String REPORT_WRITE_END = "REPORT_WRITE_END"; // Report信息填写结束
    public static final String WXENTRY_END = "WXENTRY_END";
    public static final String EVENT_END = "EVENT_END";
    public static final String WXENTRY_REFUSE = "WXENTRY_REFUSE";
    public static final String WXENTRY_CANCEL = "WXENTRY_CANCEL";
    public static final String EVENT_REFRESH_ORDER_LIST = "EVENT_REFRESH_ORDER_LIST";
    //注册成功信息提示
    public static final String EVENT_CONFIRM_REGISTER_SUCCESS_INFO = "EVENT_CONFIRM_REGISTER_SUCCESS_INFO";
    public static final String EVENT_CLOSE_WAIT_DIALOG = "EVENT_CLOSE_WAIT_DIALOG";
    //支付成功回调
    public static final String EVENT_PAY_SUCCESS = "EVENT_PAY_SUCCESS";
    //支付失败回调
    public static final String EVENT_PAY_ERROR = "EVENT_PAY_ERROR";
    //修改用户数据通知刷新
    public static final String EVENT_MODIFY_USER_INFO = "EVENT_MODIFY_USER_INFO";
    public static final String EVENT_EXIT_ACCOUNT = "EVENT_EXIT_ACCOUNT";
    public static final String EVENT_ORDER_EVALUATION_SUCCESS = "EVENT_ORDER_EVALUATION_SUCCESS";
    public static final String EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO = "EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO";
    public static final String EVENT_CONFIRM_WITHDRAW_INFO = "EVENT_CONFIRM_WITHDRAW_INFO";
    public static final String EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO = "EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO";
    public static final String EVENT_SET_PAY_PWD_SUCCESS = "EVENT_SET_PAY_PWD_SUCCESS";
    public static final String EVENT_RECHARGE_CARD_INFO = "EVENT_RECHARGE_CARD_INFO";

    public static final String EVENT_WAIT_FINISH = "EVENT_WAIT_FINISH";
    public static final String EVENT_SUB_ORDER = "EVENT_SUB_ORDER";
    public static final String EVENT_CONFIM_SUBMIT = "EVENT_CONFIM_SUBMIT";
    public static final String EVENT_GOODS_ADD = "EVENT_GOODS_ADD";
    public static final String EVENT_GOODS_SUB = "EVENT_GOODS_SUB";
    public static final String EVENT_ADD_GOODS_AMOUNT = "EVENT_ADD_GOODS_AMOUNT";
    public static final String EVENT_ADD_GOODS_REDUCE = "EVENT_ADD_GOODS_REDUCE";
    public static final String EVENT_ENABLE_ROLL = "EVENT_ENABLE_ROLL";
    public static final String EVENT_CONFIRM_DELETE = "EVENT_CONFIRM_DELETE";
    public static final String EVENT_GET_DATA = "EVENT_GET_DATA";
    public static final String EVENT_GET_CACHE_CONTENT = "EVENT_GET_CACHE_CONTENT";
    public static final String EVENT_BLUE_TOOTH_PRINT = "EVENT_BLUE_TOOTH_PRINT";
    public static final String EVENT_CONFIRM_DELETE_GOOD = "EVENT_CONFIRM_DELETE_GOOD";
    public static final String EVENT_GOODS_BEAN_ADD = "EVENT_GOODS_BEAN_ADD";

    public static final String EVENT_GOODS_BEAN_SUB = "EVENT_GOODS_BEAN_SUB";
    public static final String EVENT_REFRESH_SHOP_CAR = "EVENT_REFRESH_SHOP_CAR";
    public static final String EVENT_CONFIRM_DELETE_SHOP = "EVENT_CONFIRM_DELETE_SHOP";
    public static final String EVENT_CONFIRM_DELETE_ORDER = "EVENT_CONFIRM_DELETE_ORDER";
    public static final String EVENT_CONFIRM_DELETE_ORDER_ACTIVITY = "EVENT_CONFIRM_DELETE_ORDER_ACTIVITY";
    public static final String EVENT_REFRESH_PERSON_INFO = "EVENT_REFRESH_PERSON_INFO";
    public static final String EVENT_GOODS_STATUS_OFF_SHELF = "EVENT_GOODS_STATUS_OFF_SHELF";
    public static final String EVENT_GOODS_STATUS_NORMAL = "EVENT_GOODS_STATUS_NORMAL";
    public static final String EVENT_GOODS_STATUS_DELETE = "EVENT_GOODS_STATUS_DELETE";
    public static final String EVENT_CANCEL_DELETE = "EVENT_CANCEL_DELETE";
    public static final String EVENT_GOODS_NUM_ADD = "EVENT_GOODS_NUM_ADD";
    public static final String EVENT_GOODS_NUM_SUB = "EVENT_GOODS_NUM_SUB";
    public static final String EVENT_CONFIRM_GO_SET_PERMISSION = "EVENT_CONFIRM_GO_SET_PERMISSION";
    public static final String EVENT_OPEN_CAMERE = "EVENT_OPEN_CAMERE";
    public static final String EVENT_ADD_ORDER = "EVENT_ADD_ORDER";
    public static final String EVENT_CONNECT_SUCCESS_REFRESH = "EVENT_CONNECT_SUCCESS_REFRESH";
    public static final String EVENT_ENABLE_DISTANCE = "EVENT_ENABLE_DISTANCE";
    public static final String EVENT_GET_SHOP_ID_DETAIL = "EVENT_GET_SHOP_ID_DETAIL";
    public static final String EVENT_REFRESH_EDIT_SHOP = "EVENT_REFRESH_EDIT_SHOP";
    public static final String EVENT_CONFIRM_RETURN_OF_GOODS_PASSING = "EVENT_CONFIRM_RETURN_OF_GOODS_PASSING";
    public static final String EVENT_CLOSE_WASH_CLOTH = "EVENT_CLOSE_WASH_CLOTH";
    public static final String CONFIRM_DELETE = "CONFIRM_DELETE";
    public static final String CONFIRM_ORDER_DELETE = "CONFIRM_ORDER_DELETE";
    public static final String CONFIRM_ORDER_RECEPT = "CONFIRM_ORDER_RECEPT";
    public static final String CONFIRM_TRANSFRER_ACCOUNT = "CONFIRM_TRANSFRER_ACCOUNT";
    public static final String CONFIRM_DELETE_COLLECT = "CONFIRM_DELETE_COLLECT";
    public static final String EVENT_CONFIRM_APPLY_REPEAL = "EVENT_CONFIRM_APPLY_REPEAL";
    public static final String EVENT_CONFIRM_APPLY_AGAIN = "EVENT_CONFIRM_APPLY_AGAIN";
    public static final String EVENT_REFRESH_CART_SHOP = "EVENT_REFRESH_CART_SHOP";
    public static final String EVENT_WXPAY_SUCCESS = "EVENT_WXPAY_SUCCESS";

    public static final String EVENT_GET_GOODS_DETAIL = "EVENT_GET_GOODS_DETAIL";
    public static final String CONFIRM_ORDER_CANCEL = "CONFIRM_ORDER_CANCEL";
    public static final String EVENT_REFRESH_ORDER_INFO = "EVENT_REFRESH_ORDER_INFO";
    public static final String EVENT_REFRESH_AWARDS_DETAIL_INFO = "EVENT_REFRESH_AWARDS_DETAIL_INFO";
    public static final String EVENT_GET_AWARDS_DETAIL_INFO = "EVENT_GET_AWARDS_DETAIL_INFO";
    public static final String EVENT_GET_POINT_DETAIL_INFO = "EVENT_GET_POINT_DETAIL_INFO";

    public static String EVENT_SELECT_BAIDU_WALK = "EVENT_SELECT_BAIDU_WALK";
    public static String EVENT_SELECT_BAIDU_BIKE = "EVENT_SELECT_BAIDU_BIKE";
    public static String EVENT_SELECT_BAIDU_DRIVE = "EVENT_SELECT_BAIDU_DRIVE";
    public static String CONFIRM_ORDER_REFUSE_REFUND = "CONFIRM_ORDER_REFUSE_REFUND";
    public static String CONFIRM_ORDER_CONFIRM_REFUND = "CONFIRM_ORDER_CONFIRM_REFUND";
    public static final String EVENT_CLOSE_CURRENT_ACTIVITY = "EVENT_CLOSE_CURRENT_ACTIVITY";
    /**
     * These public fields are the same storage the getters read, so a direct assignment such as
     * event.msg = "x" is what getMsg then returns.
     */
    public String action;
    public String msg;
    /**
     * orderId and orderPrice stay 0 and 0.0 unless the four-argument order constructor is used.
     */
    public int orderId;
    public double orderPrice;
    public CountBean count;
    /**
     * Set only by the constructor that takes an OrderDetailBean2.DataBean; there is no accessor
     * pair, so other code reads and writes the public field directly.
     */
    public OrderDetailBean2.DataBean orderDetail;


    public EventBean(String action, OrderDetailBean2.DataBean orderDetail) {
        this.action = action;
        this.orderDetail = orderDetail;
    }

    /**
     * Private and without a setter, so orderSum is written only by the four-argument constructor
     * and is 0 for every other event.
     */
    private int orderSum;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public double getOrderPrice() {
        return orderPrice;
    }

    public int getOrderSum() {
        return orderSum;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * Package-private, so classes in the same package can reach it directly besides through
     * getGoodBean and setGoodBean.
     */
    ShopCartBean.DataEntity.DatasEntity goodBean;

    public ShopCartBean.DataEntity.DatasEntity getGoodBean() {
        return goodBean;
    }

    public void setGoodBean(ShopCartBean.DataEntity.DatasEntity goodBean) {
        this.goodBean = goodBean;
    }

    public RecommendAwardsDetailBean.DataEntity getAwardsBean() {
        return awardsBean;
    }

    public PointRecordDetailBean.DataEntity getPointBean() {
        return pointBean;
    }

    /**
     * pointBean has a getter but is assigned only by the PointRecordDetailBean constructor or by
     * package code writing the field.
     */
    RecommendAwardsDetailBean.DataEntity awardsBean;
    PointRecordDetailBean.DataEntity pointBean;

    public void setAwardsBean(RecommendAwardsDetailBean.DataEntity awardsBean) {
        this.awardsBean = awardsBean;
    }

    /**
     * Leaves action null as well as every payload, so the event carries nothing until setAction
     * and the setters fill it in.
     */
    public EventBean() {
    }

    /**
     * Action-only event: object payloads stay null and numeric ones stay 0.
     */
    public EventBean(String action) {
        this.action = action;
    }

    /**
     * msg is stored exactly as given; a null msg is kept and returned by getMsg.
     */
    public EventBean(String action, String msg) {
        this.action = action;
        this.msg = msg;
    }

    public EventBean(String action, CountBean count) {
        this.action = action;
        this.count = count;
    }

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    /**
     * The only way to set all three order figures at once. For example, new EventBean(a, 12, 25.5,
     * 3) gives getOrderId() 12, getOrderPrice() 25.5 and getOrderSum() 3, while msg, count and
     * every bean payload stay null.
     */
    public EventBean(String action, int orderId, double orderPrice, int orderSum) {
        this.action = action;
        this.orderId = orderId;
        this.orderPrice = orderPrice;
        this.orderSum = orderSum;
    }

    /**
     * The two-argument constructors differ only in the type of the second parameter, and String is
     * unrelated to every bean type. So new EventBean(action, null) does not compile as ambiguous,
     * and a null payload needs a cast to the intended type to pick the right overload.
     */
    public EventBean(String action, ShopCartBean.DataEntity.DatasEntity goodBean) {
        this.action = action;
        this.goodBean = goodBean;
    }

    public EventBean(String action, RecommendAwardsDetailBean.DataEntity awardsBean) {
        this.action = action;
        this.awardsBean = awardsBean;
    }

    public EventBean(String action, PointRecordDetailBean.DataEntity pointBean) {
        this.action = action;
        this.pointBean = pointBean;
    }
}
