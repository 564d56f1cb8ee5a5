/*
 * First page of the shop application. It reads the shop name, contact and mobile from three text
 * fields, checks each in that order, and posts them with the stored user's id and token. getResult
 * closes the progress dialog and, for api code 293, shows the response's data string in a success
 * dialog.
 */
package com.jalvevex.take_out_food_win.activity.shop.open_shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import org.json.JSONObject;

/**
 * 申请开店第一页 (开网店): 店铺名称、联系人、手机号,提交 onlineShop/applyOnlineShop。
 */
public class OSApplyAFrag extends BaseFragment {

	private EditText os_shop_name_et;
	private EditText os_contact_et;
	private EditText os_mobile_et;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// view is inherited from BaseFragment and is the same object returned at the end.
		view = inflater.inflate(R.layout.fragment_os_apply_a, container, false);
		os_shop_name_et = (EditText) view.findViewById(R.id.os_shop_name_et);
		os_contact_et = (EditText) view.findViewById(R.id.os_contact_et);
		os_mobile_et = (EditText) view.findViewById(R.id.os_mobile_et);
		view.findViewById(R.id.os_apply_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				apply();
			}
		});
		return view;
	}

	/**
	 * Each field is trimmed first, so input of only spaces counts as empty. The first empty field
	 * stops the submit with its own toast, and no request is sent.
	 */
	private void apply() {
		String shopName = os_shop_name_et.getText().toString().trim();
		String contact = os_contact_et.getText().toString().trim();
		String mobile = os_mobile_et.getText().toString().trim();
		if (TextUtils.isEmpty(shopName)) {
			ToastUtil.DisplayToast(getActivity(), "请填写店铺名称!");
			return;
		}
		if (TextUtils.isEmpty(contact)) {
			ToastUtil.DisplayToast(getActivity(), "请填写联系人姓名!");
			return;
		}
		if (TextUtils.isEmpty(mobile)) {
			ToastUtil.DisplayToast(getActivity(), "请填写联系人号码!");
			return;
		}
		// The progress dialog opened here is closed in getResult.
		User user = SharePreferenceUtils.getInstance(getActivity()).getUser();
		showProcessDialog();
		postApplyOnlineShopCodeApi(user.getmId(), user.getmToken(), shopName, contact, mobile);
	}

	@Override
	public void getResult(String result, int apiname) {
		// closeProcessDialog runs for every api code, not only for 293.
		super.getResult(result, apiname);
		closeProcessDialog();
		if (apiname == 293) {
			try {
				// A JSON parse error or a missing "data" key is caught and only printed, so no
				// dialog appears in that case.
				DialogUtil.showSuccessDialog(getActivity(), new JSONObject(result).getString("data"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
