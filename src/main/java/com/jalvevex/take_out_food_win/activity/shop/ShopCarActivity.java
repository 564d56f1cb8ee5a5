/*
 * Hosts ShopCarFragment for one shop and passes the shop id extra through as a fragment argument.
 */
package com.jalvevex.take_out_food_win.activity.shop;

import android.os.Bundle;

import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseFragmentActivity;
import com.jalvevex.take_out_food_win.activity.base.Constant;
import com.jalvevex.take_out_food_win.fragment.ShopCarFragment;

/**
 * 某店铺的购物车(店铺页底部进入): 承载 ShopCarFragment; 返回时店铺页重新加载购物车
 */
public class ShopCarActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        setTranslucentStatus(R.color.top_bar_bg);
        // 购物车在本页可能被修改, 店铺页收到 RESULT_OK 后重新获取
        setResult(RESULT_OK);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            ShopCarFragment fragment = new ShopCarFragment();
            Bundle args = new Bundle();
            args.putString(Constant.CONFIG_INTENT_SHOP_ID, getIntent().getStringExtra(Constant.CONFIG_INTENT_SHOP_ID));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.shop_car_container, fragment).commit();
        }
    }
}
