/*
 * Abstract base for fragment pagers that only passes the FragmentManager on to
 * FragmentPagerAdapter; subclasses supply the pages, the page count and the titles.
 */
package com.jalvevex.take_out_food_win.adpter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Fragment分页适配器, 由使用者实现getItem/getCount/getPageTitle
 */
public abstract class MyFragementPagerAdapter extends FragmentPagerAdapter {

    public MyFragementPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
