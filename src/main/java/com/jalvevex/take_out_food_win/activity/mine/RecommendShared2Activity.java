/*
 * Shows the invite details passed in the intent, then loads the share URL and a tip text from the
 * server one after the other. The 201 reply sets the URL and sends the second request, whose 203
 * reply fills the tip. The share button sends the invite code and current URL as plain text
 * through the system chooser.
 */
package com.jalvevex.take_out_food_win.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.bean.User;
import com.jalvevex.take_out_food_win.util.ImageLoaderUtil;
import com.jalvevex.take_out_food_win.util.SharePreferenceUtils;

import org.json.JSONObject;

/**
 * 推荐分享: 用户的头像、昵称和邀请码,分享页地址 (user/share_url) 与分享说明 (activity/sharePageTip);
 * "分享" 把地址和邀请码交给系统分享。
 */
public class RecommendShared2Activity extends BaseActivity {

    private TextView share_url_tv;
    private TextView share_tip_tv;
    private String mInviteCode;
    /**
     * Starts empty so a share before the 201 reply still works, sending just the code followed by
     * a space.
     */
    private String mShareUrl = "";
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_shared2);
        initBaseView();
        setBaseTitle(getString(R.string.mine_recommend_shared), 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        mInviteCode = getIntent().getStringExtra(Constant.CONFIG_INTENT_INVITE_CODE);
        ((TextView) findViewById(R.id.share_nick_tv)).setText(getIntent().getStringExtra(Constant.CONFIG_INTENT_NICK_NAME));
        ((TextView) findViewById(R.id.share_code_tv)).setText("邀请码:" + mInviteCode);
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra(Constant.CONFIG_INTENT_USER_AVATAR),
                (ImageView) findViewById(R.id.share_avatar_iv), ImageLoaderUtil.mAvatorIconLoaderOptions);
        share_url_tv = (TextView) findViewById(R.id.share_url_tv);
        share_tip_tv = (TextView) findViewById(R.id.share_tip_tv);
        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // For code AB12 and URL u the text is "邀请码:AB12 u".
                intent.putExtra(Intent.EXTRA_TEXT, "邀请码:" + mInviteCode + " " + mShareUrl);
                startActivity(Intent.createChooser(intent, "分享"));
            }
        });
        // Only the first request is sent here; the second waits for this reply.
        getRecommendInviterAPI(mUser.getmId(), mUser.getmToken());
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        try {
            if (type == 201) {
                mShareUrl = new JSONObject(result).getString("data");
                share_url_tv.setText(mShareUrl);
                // 两个请求共用 AppClient 的回调,所以依次发出
                getRuleInstructionAPI();
            } else if (type == 203) {
                // The tip is whatever string sits under data in the reply.
                share_tip_tv.setText(new JSONObject(result).getString("data"));
            }
        } catch (Exception e) {
            // If the 201 reply cannot be parsed, the tip request is never sent and the tip stays
            // blank.
            e.printStackTrace();
        }
    }
}
