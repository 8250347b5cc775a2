/*
 * Records where each gesture starts in onInterceptTouchEvent. Once a move is more horizontal than
 * vertical and past the touch slop, it stops intercepting for the rest of that gesture, so
 * children receive the horizontal drag; otherwise SwipeRefreshLayout's own interception runs.
 * canChildScrollUp asks the view given to setScrollUpChild when one is set, so a nested scrolling
 * view decides whether a pull starts a refresh.
 */
package com.sydara.autopaint.phone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that leaves horizontal drags to its children and asks a given view, not
 * only its direct child, whether the content can still scroll up.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private View mScrollUpChild;
    private float mStartX;
    private float mStartY;
    private boolean mHorizontalDrag;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollUpChild(View view) {
        mScrollUpChild = view;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mScrollUpChild != null) {
            // -1 asks about scrolling toward the top; true means the pull scrolls the content
            // instead of refreshing.
            return mScrollUpChild.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                // Cleared on each down, so a horizontal decision lasts only for one gesture.
                mHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mStartX);
                // Once set, the flag keeps returning false until the next down. With a slop of 16,
                // a move of dx 20 and dy 5 counts as horizontal.
                if (mHorizontalDrag || (dx > mTouchSlop && dx > Math.abs(ev.getY() - mStartY))) {
                    mHorizontalDrag = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
