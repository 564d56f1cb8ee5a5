// Stand-in for SmartRefreshLayout 1.0's view: pulling its content down at the top refreshes,
// pulling it up at the bottom loads more; the content stays shifted until finishRefresh/finishLoadmore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int triggerDistance = DensityUtil.dp2px(60);
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean headerTranslationContent = true;
    private boolean busy;
    private float downY;
    private float offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(reset, delayed);
    }

    @Override
    public void finishLoadmore(int delayed) {
        postDelayed(reset, delayed);
    }

    @Override
    public void setEnableHeaderTranslationContent(boolean enable) {
        headerTranslationContent = enable;
    }

    /**
     * The content snaps straight back with no animation, and no header or footer view is drawn at
     * any point; SmartRefreshLayout shows a header and footer and animates the content back.
     */
    private final Runnable reset = new Runnable() {
        @Override
        public void run() {
            busy = false;
            offset = 0;
            moveContent();
        }
    };

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (busy || content == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !content.canScrollVertically(-1) && refreshListener != null) {
                return true;
            }
            if (dy < -touchSlop && !content.canScrollVertically(1) && loadmoreListener != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = (ev.getY() - downY) / 2;
                if ((offset > 0 && refreshListener == null) || (offset < 0 && loadmoreListener == null)) {
                    offset = 0;
                }
                moveContent();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset >= triggerDistance && refreshListener != null) {
                    busy = true;
                    offset = triggerDistance;
                    moveContent();
                    refreshListener.onRefresh(this);
                } else if (offset <= -triggerDistance && loadmoreListener != null) {
                    busy = true;
                    offset = -triggerDistance;
                    moveContent();
                    loadmoreListener.onLoadmore(this);
                } else {
                    reset.run();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void moveContent() {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset > 0 && !headerTranslationContent ? 0 : offset);
        }
    }
}
