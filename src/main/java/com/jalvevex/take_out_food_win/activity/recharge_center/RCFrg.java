/*
 * Empty BaseFragment subclass shown as the recharge center's third tab.
 */
package com.jalvevex.take_out_food_win.activity.recharge_center;

import com.jalvevex.take_out_food_win.fragment.BaseFragment;

public class RCFrg extends BaseFragment {
}
