package com.jalvevex.take_out_food_win.user;

import android.view.View;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.AppTest;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.MainActivity;
import com.jalvevex.take_out_food_win.fragment.MineFragment;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the sign-in and mine-tab tests. */
abstract class UserTest extends AppTest {

    /** MainActivity on its mine tab (rl_my); returns the tab's view. */
    static View mineTab(MainActivity main) {
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.rl_my).performClick();
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
