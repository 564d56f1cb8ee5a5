/*
 * Lets the user pick a membership level, request an upgrade order and see its order number.
 * onCreate loads the user from preferences and fetches base info, and the 224 reply fills the
 * current-level label. upgrade turns the checked radio button into a level number and sends it. A
 * 293 reply with code 000 sets result 145, shows the order number and fetches base info again so
 * the label is refreshed.
 */
package com.jalvevex.take_out_food_win.activity.recharge.rewards_member;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.bean.ReasultBean;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.bean.UserInfo;
import com.jalvevex.take_out_food_win.util.CommonUtils;
import com.jalvevex.take_out_food_win.util.DialogUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

/**
 * 会员等级: 显示当前等级,选一个更高等级后取得升级订单号 (userLevel/getLevelCode),支付后生效。成功后返回 145 让我的页刷新。
 */
public class MembershipGradeActivity extends BaseActivity {

    private TextView membership_level_tv;
    private RadioGroup membership_level_rg;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_grade);
        initBaseView();
        setBaseTitle(getString(R.string.mine_membership_grade), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        membership_level_tv = (TextView) findViewById(R.id.membership_level_tv);
        membership_level_rg = (RadioGroup) findViewById(R.id.membership_level_rg);
        findViewById(R.id.membership_upgrade_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgrade();
            }
        });
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
    }

    private void upgrade() {
        // The checked id becomes the button's position among the group's children, so levels
        // follow layout order; the third button gives index 2 and level 3. With nothing checked
        // the id is -1, findViewById finds no view and indexOfChild returns -1.
        int index = membership_level_rg.indexOfChild(membership_level_rg.findViewById(membership_level_rg.getCheckedRadioButtonId()));
        if (index < 0) {
            ToastUtil.DisplayToast(this, "请选择会员等级!");
            return;
        }
        showProcessDialog();
        // 等级从 1 起
        postMembershipUpgradeCodeApi(mUser.getmId(), mUser.getmToken(), (index + 1) + "");
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        Gson gson = new Gson();
        try {
            switch (type) {
                case 224:
                    // The reply goes through CommonUtils.removeBrace before Gson parses it into
                    // UserInfo; a null result or null data leaves the label unchanged.
                    UserInfo userInfo = gson.fromJson(CommonUtils.removeBrace(result), UserInfo.class);
                    if (userInfo != null && userInfo.getData() != null) {
                        membership_level_tv.setText("当前等级:" + userInfo.getData().getLevel());
                    }
                    break;
                case 293:
                    ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                    if (bean != null && "000".equals(bean.getCode())) {
                        // Result 145 is set before the dialog, so the caller receives it however
                        // this screen is closed afterwards.
                        setResult(145);
                        DialogUtil.showSuccessDialog(this, "升级订单已生成,单号" + bean.getData() + ",支付后生效");
                        getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
                    }
                    break;
            }
        } catch (Exception e) {
            // Parse failures are only logged, and the screen stays as it was.
            e.printStackTrace();
        }
    }
}
