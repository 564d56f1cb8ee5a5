/*
 * Explanation page of the merchant application. Its next button opens OpenApplyIdentityActivity
 * with apply type 2 in the intent extras, and the fragment keeps no state of its own.
 */
package com.jalvevex.take_out_food_win.activity.shop.open_shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;

/**
 * 申请开店 "商户申请" 页: 说明所需资料,"下一步" 进入身份证照片上传 (商户开店, 类型 2)。
 */
public class OSApplyBFrag extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_os_apply_b, container, false);
		view.findViewById(R.id.os_apply_next_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), OpenApplyIdentityActivity.class);
				intent.putExtra(Constant.CONFIG_INTENT_APPLY_TYPE, 2);
				startActivity(intent);
			}
		});
		return view;
	}
}
