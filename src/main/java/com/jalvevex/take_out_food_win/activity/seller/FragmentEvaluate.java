/*
 * Fragment that adds nothing to what BaseFragment supplies.
 */
package com.jalvevex.take_out_food_win.activity.seller;

import com.jalvevex.take_out_food_win.fragment.BaseFragment;

public class FragmentEvaluate extends BaseFragment {

    public FragmentEvaluate() {
        // Required empty public constructor
    }
}
