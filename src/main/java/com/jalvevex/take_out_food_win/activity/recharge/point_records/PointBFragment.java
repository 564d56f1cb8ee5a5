/*
 * Empty fragment that only inherits BaseFragment's behaviour.
 */
package com.jalvevex.take_out_food_win.activity.recharge.point_records;

import com.jalvevex.take_out_food_win.fragment.BaseFragment;

public class PointBFragment extends BaseFragment {
}
