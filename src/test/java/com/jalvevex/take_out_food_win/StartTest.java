package com.jalvevex.take_out_food_win;

import com.jalvevex.take_out_food_win.activity.base.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTest {

    @Test
    public void startShowsHome() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(c.get());
    }
}
