/*
 * Lists team members of level 1 or 2 in a plain ListView. Both the radio group and onCreate call
 * load, which empties the shared list, shows progress and requests the chosen level. A 290 reply
 * appends one text row per entry to the same list that the adapter holds.
 */
package com.jalvevex.take_out_food_win.activity.recharge.rewards_member;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;
import com.jalvevex.take_out_food_win.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队: 按层级 (一级/二级) 列出推荐的成员 (spreadAwards/list)。
 */
public class TeamPersonsActivity extends BaseActivity {

    private ArrayAdapter<String> mAdapter;
    /**
     * The adapter is built on this list, so rows change only through edits to it followed by
     * notifyDataSetChanged.
     */
    private List<String> mList = new ArrayList<>();
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_persons);
        initBaseView();
        setBaseTitle(getString(R.string.mine_team_persons), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mList);
        ((ListView) findViewById(R.id.team_persons_lv)).setAdapter(mAdapter);
        RadioGroup levelRg = (RadioGroup) findViewById(R.id.team_level_rg);
        levelRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the level-2 button loads level 1.
                load(checkedId == R.id.team_level2_rb ? "2" : "1");
            }
        });
        load("1");
    }

    private void load(String level) {
        // Clearing and notifying before the request makes the old level's rows disappear at once,
        // so they never mix with the new ones.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        showProcessDialog();
        getTeamPersonsListAPI(mUser.getmId(), mUser.getmToken(), level);
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        if (type == 290) {
            try {
                JSONArray datas = new JSONObject(result).getJSONObject("data").getJSONArray("datas");
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject person = datas.getJSONObject(i);
                    // Each row shows nickname and mobile on the first line and create_time on the
                    // second; a missing field shows as an empty string.
                    mList.add(person.optString("nickname") + "  " + person.optString("mobile") + "\n" + person.optString("create_time"));
                }
                mAdapter.notifyDataSetChanged();
                // An empty datas array still leaves the list cleared, and then shows a no-data
                // toast.
                if (datas.length() == 0) {
                    ToastUtil.DisplayToast(this, "还没有数据哦~~!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
