package com.jalvevex.take_out_food_win.activity.my_order;

import com.jalvevex.take_out_food_win.fragment.IndexOrderFragment;

/**
 * 全部订单页(订单标签的第一页, 其日志即以 "OAFrag" 命名): 列表、支付、取消、删除、确认收货、退款、售后与评价均由
 * IndexOrderFragment 完成。
 */
public class OAFrag extends IndexOrderFragment {
}
