/*
 * A horizontal tab strip bound to a ViewPager. setViewPager stores the pager, listens for page
 * changes and builds one equal-width TextView per page title in an inner horizontal layout.
 * Tapping a title selects that page in the pager, and the page-change listener then updates
 * currentPosition, recolors the titles and redraws. onDraw paints a divider before every tab after
 * the first and an indicator bar under the current one, from the positions of the tab views.
 */
package com.jalvevex.take_out_food_win.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.take_out_food_win.R;

/**
 * ViewPager标签栏: 每页一个标题, 当前页标题高亮并在下方画指示线, 点击标题切换页面
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Index of the highlighted page; both updateTabStyles and onDraw read it, so it must be
     * updated before either runs.
     */
    private int currentPosition = 0;
    private Paint indicatorPaint = new Paint();
    private Paint dividerPaint = new Paint();
    private int indicatorHeight;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the inner layout to the strip's width, so the weighted tabs
        // share the full width instead of collapsing.
        setFillViewport(true);
        // Without this the strip's onDraw would be skipped, because ViewGroups skip drawing by
        // default, and neither divider nor indicator would appear.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        // 2dp converted to pixels, e.g. 6px on a screen with density 3.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        indicatorPaint.setColor(getResources().getColor(R.color.main_bg));
        // Transparent by default, so dividers are drawn but invisible until setDividerColor is
        // called.
        dividerPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * The pager needs its adapter before this call, because notifyDataSetChanged reads the page
     * count and titles from it; each call adds another page listener to the pager.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabStyles();
                invalidate();
            }
        });
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    //重新读取ViewPager的标题
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Must be called again whenever the adapter's pages change, since the tabs are built once
        // from this count.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of the index is needed so each click listener selects its own page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share, e.g. four tabs in a 1080px
            // strip get 270px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        }
        updateTabStyles();
    }

    //标题之间分隔线颜色(颜色资源)
    public void setDividerColor(int colorRes) {
        dividerPaint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The cast holds because notifyDataSetChanged puts only TextViews in the container.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(getResources().getColor(i == currentPosition ? R.color.main_bg : R.color.text_font_black));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            if (i > 0) {
                // Dividers sit on the left edge of each tab after the first and cover the middle
                // half of the height, e.g. from 12 to 36 on a 48px strip.
                canvas.drawLine(tab.getLeft(), height / 4f, tab.getLeft(), height * 3 / 4f, dividerPaint);
            }
            if (i == currentPosition) {
                // The indicator fills the current tab's width along the bottom indicatorHeight
                // pixels.
                canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, indicatorPaint);
            }
        }
    }
}
