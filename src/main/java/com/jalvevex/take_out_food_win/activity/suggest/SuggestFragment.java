/*
 * Suggestion form with a single text box. onCreateView inflates and binds the layout and reads the
 * stored user. submit rejects empty text, then sends the text with the user's id and token through
 * the base class's request method and shows a progress dialog. getResult closes that dialog and
 * shows the server's message for code 201.
 */
package com.jalvevex.take_out_food_win.activity.suggest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestFragment extends BaseFragment {

    @BindView(R.id.suggest_contentEt)
    EditText suggest_contentEt;

    private User mUser;

    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_suggest01, container,
                false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Read once per view creation; submit takes its id and token from it.
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    @OnClick(R.id.suggest_submitBtn)
    public void submit() {
        String content = suggest_contentEt.getText().toString();

        // Text is checked as typed, so spaces alone count as content.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.DisplayToast(mContext, "填写信息不能为空!");
            return;
        }

        postSuggestInfoApi(mUser.getmId(), mUser.getmToken(), content);
        showProcessDialog();

    }

    @Override
    public void getResult(String result, int code) {
        Log.i("TTSS", "BaseActivity,suggest -result=" + result + ",type=" + code);
        closeProcessDialog();
        // Only code 201 opens the success dialog; other codes only close the progress dialog, and
        // a body without a "data" string is logged.
        if (code == 201) {
            try {
                JSONObject rObject = new JSONObject(result);
                String data = rObject.getString("data");
                DialogUtil.showSuccessDialog(mContext, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
