/*
 * Shows every item of a ListAdapter in one horizontal row and scrolls it through the view's own
 * scrollX. After a data change, onMeasure rebuilds all child views from the adapter, measures each
 * at its natural width and sums them into mContentWidth. onLayout places the children edge to
 * edge, applies any pending setSelection and clamps the scroll. A GestureDetector turns drags into
 * scrollTo and taps into performItemClick on the item under the finger.
 */
package com.sydara.autopaint.phone.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of the adapter's items, side by side, that scrolls sideways; a tap on an item goes to
 * the OnItemClickListener. Every item has a view of its own, so it suits short lists.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * True until the children are rebuilt from the adapter. The observer and setAdapter set it,
     * and onMeasure clears it when the rebuild starts.
     */
    private boolean mDataChanged = true;
    /**
     * Sum of all children's measured widths plus the horizontal padding, which bounds scrolling.
     */
    private int mContentWidth;
    /**
     * Position to bring into view at the next layout, or -1 for none; onLayout uses it up.
     */
    private int mNextSelection = -1;
    private final GestureDetector mGesture;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            // The rebuild waits for the next measure pass rather than running here.
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming every down is what lets the detector receive the moves and the up that
                // follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Keeps a scrolling parent from taking over the gesture once the row starts to
                // drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is the old position minus the new one, so a drag to the left is
                // positive and moves the content left, within the clamped range.
                scrollTo(clampScroll(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children are laid out in content coordinates, so the scroll is added: a tap at x
                // 50 with scrollX 200 hits the child spanning 250.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index equals the adapter position because onMeasure adds one
                        // child per item, in order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // A new adapter starts at the left edge and is built at the next layout.
        scrollTo(0, 0);
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // There is no selected view; setSelection only scrolls.
        return null;
    }

    /**
     * Scrolls so that the item at position is in sight.
     */
    @Override
    public void setSelection(int position) {
        mNextSelection = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            mDataChanged = false;
            // Every old child is dropped and each item's view is requested again with no
            // convertView, so views are not recycled.
            removeAllViewsInLayout();
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                View child = mAdapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    // Items without layout params take their natural width and the row's height.
                    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, lp, true);
            }
        }
        int padV = getPaddingTop() + getPaddingBottom();
        int tallest = 0;
        mContentWidth = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A fixed width is kept; WRAP_CONTENT or MATCH_PARENT is measured unbounded, so the
            // row can grow wider than the view.
            int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, getChildMeasureSpec(heightMeasureSpec, padV, lp.height));
            tallest = Math.max(tallest, child.getMeasuredHeight());
            mContentWidth += child.getMeasuredWidth();
        }
        // Asks for the full content width; when the parent bounds it, the extra becomes scroll
        // range.
        setMeasuredDimension(resolveSize(mContentWidth, widthMeasureSpec), resolveSize(tallest + padV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        int scroll = getScrollX();
        if (mNextSelection >= 0 && mNextSelection < getChildCount()) {
            View child = getChildAt(mNextSelection);
            if (child.getLeft() < scroll) {
                // An item starting left of the visible area scrolls until its left edge sits just
                // inside the left padding.
                scroll = child.getLeft() - getPaddingLeft();
            } else if (child.getRight() > scroll + getWidth()) {
                // An item ending past the right edge scrolls until that edge meets the right
                // padding: right 900, padding 10 and width 400 give 510.
                scroll = child.getRight() + getPaddingRight() - getWidth();
            }
        }
        // Cleared even when the position is out of range, so a request applies to one layout only.
        mNextSelection = -1;
        scrollTo(clampScroll(scroll), 0);
    }

    private int clampScroll(int x) {
        // Keeps the scroll between 0 and the overflow; content narrower than the view gives a
        // negative bound, and max holds the scroll at 0.
        return Math.max(0, Math.min(x, mContentWidth - getWidth()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures are tried first, and the AdapterView's own handling sees the event only when
        // the detector leaves it.
        return mGesture.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
