/*
 * A full-screen pager over a list of image URLs or local paths, opened at a given page, with an
 * optional delete button. The list passed in the intent is copied into photos, which the page
 * adapter, the "n/total" title and deleteCurrent all read. Any finish hands the remaining list
 * back as the result, so the caller sees the deletions.
 */
package com.jalvevex.take_out_food_win.selfview.photepicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalvevex.take_out_food_win.R;
import com.jalvevex.take_out_food_win.activity.base.BaseActivity;

import java.util.ArrayList;

/**
 * 图片浏览: "photos" 为图片地址或本地路径, 从 "current_item" 开始翻页; "editable" 为 true 时可删除当前图片。
 * 关闭时以 "SELECTED_PHOTOS" 返回剩下的图片。
 */
public class PhotoPagerActivity extends BaseActivity {

    private ViewPager photo_pager_vp;
    /**
     * The one list the adapter, title and delete read; deletions change it, and finish returns it.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private PagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        ArrayList<String> list = getIntent().getStringArrayListExtra("photos");
        // A missing "photos" extra leaves the list empty, so no pages and a blank title are shown.
        if (list != null) {
            photos.addAll(list);
        }
        photo_pager_vp = (ViewPager) findViewById(R.id.photo_pager_vp);
        mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoPagerActivity.this);
                // Glide loads either a URL or a local path; def_photo shows while loading and when
                // loading fails.
                Glide.with(PhotoPagerActivity.this).load(photos.get(position))
                        .placeholder(R.drawable.def_photo).error(R.drawable.def_photo).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so
                // a deleted image's page does not stay on screen.
                return POSITION_NONE;
            }
        };
        photo_pager_vp.setAdapter(mAdapter);
        photo_pager_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        // ViewPager clamps the start index to the page range; false jumps there without animation.
        photo_pager_vp.setCurrentItem(getIntent().getIntExtra("current_item", 0), false);
        if (getIntent().getBooleanExtra("editable", false)) {
            // The delete button is set up only when "editable" is true.
            setBaseTitle("", R.string.photo_pager_delete);
            right_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
        }
        updateTitle();
    }

    private void updateTitle() {
        // Shows the page as one-based over the total, e.g. "2/5" on the second of five images.
        title_tv.setText(photos.isEmpty() ? "" : (photo_pager_vp.getCurrentItem() + 1) + "/" + photos.size());
    }

    /**
     * 删除当前图片, 删完后关闭
     */
    private void deleteCurrent() {
        if (photos.isEmpty()) {
            return;
        }
        // Removes the image on screen; after the pager rebuilds, the current index points at the
        // next image, or at the new last one when the last was removed.
        photos.remove(photo_pager_vp.getCurrentItem());
        mAdapter.notifyDataSetChanged();
        if (photos.isEmpty()) {
            // Deleting the last image closes the screen, which returns the now empty list.
            finish();
        } else {
            updateTitle();
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("SELECTED_PHOTOS", photos);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
