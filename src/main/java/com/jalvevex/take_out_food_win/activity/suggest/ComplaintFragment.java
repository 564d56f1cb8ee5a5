/*
 * Complaint form with a text box and a grid of nine fixed categories. onCreateView inflates and
 * binds the layout, reads the stored user and fills the category list before handing it to a
 * ComplaintsAdapter. submit sends the text and the checked category names, joined into one string,
 * through the base class's request method. getResult shows the server's message in a dialog on
 * code 201.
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
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.adpter.ComplaintsAdapter;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.fragment.BaseFragment;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintFragment extends BaseFragment {


    @BindView(R.id.suggest_contentEt)
    EditText suggest_contentEt;

    @BindView(R.id.complaint_select_gv)
    GridView complaint_select_gv;


    private User mUser;
    /**
     * Category labels in grid order; position i here matches position i in the adapter and in its
     * selection map.
     */
    List<String> selectDataList = new ArrayList<>();
    String selectDataList1 = "";

    ComplaintsAdapter mcComplaintsAdapter;

    private Context mContext;

    /**
     * Position-to-checked map, read at submit time from ComplaintsAdapter's static accessor rather
     * than from mcComplaintsAdapter.
     */
    HashMap<Integer, Boolean> isSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_complaint, container,
                false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        initView();
        loadData();
        initAdapter();
        return view;
    }

    private void loadData() {
        selectDataList.add("商品问题");
        selectDataList.add("快递问题");
        selectDataList.add("客服人员");
        selectDataList.add("价格问题");
        selectDataList.add("提现方面");
        selectDataList.add("售后方面");
        selectDataList.add("众筹问题");
        selectDataList.add("采购人员");
        selectDataList.add("其他");
    }

    private void initAdapter() {
        mcComplaintsAdapter = new ComplaintsAdapter(getActivity(),selectDataList);
        complaint_select_gv.setAdapter(mcComplaintsAdapter);
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    @OnClick(R.id.suggest_submitBtn)
    public void submit() {
        String content = suggest_contentEt.getText().toString();

        // Only the text is required; a complaint with no category checked is still sent, with an
        // empty category string.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.DisplayToast(mContext, "填写信息不能为空!");
            return;
        }

        isSelected = ComplaintsAdapter.getIsSelected();

        List<String> selectDatas = new ArrayList<String>();
        for (int i = 0; i < selectDataList.size(); i++) {
            if (isSelected.get(i)) {
                String custom = (String) mcComplaintsAdapter.getItem(i);
                // If two checked positions carry the same label, submit returns here with no
                // request, no dialog and no message.
                if (selectDatas.contains(custom)) {
                    return;
                }
                selectDatas.add(custom);
            }
        }

        // List.toString gives "[a, b]" and removing the brackets leaves "a, b". For example,
        // checking positions 0 and 8 gives "商品问题, 其他", and checking none gives "".
        String selectData = selectDatas.
                toString().
                replace("[", "").
                replace("]", "");
        Log.i("TTLS", "selectDataList1" + selectData);

        showProcessDialog();
        postCompliantInfoApi(mUser.getmId(), mUser.getmToken(),content,selectData);
    }

    @Override
    public void getResult(String result, int code) {
        Log.i("TTSS", "ComplaintFragment -result=" + result + ",type=" + code);
        closeProcessDialog();
        // Only code 201 is handled; any other code just closes the dialog, and a body without a
        // "data" string is only logged.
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
