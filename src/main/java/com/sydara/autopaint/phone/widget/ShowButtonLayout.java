/*
 * Flows its visible children left to right, wrapping to a new line when the next child would pass
 * the available width; each line is as tall as its tallest child. onMeasure finds the wrap points
 * and records the full content height, plus the height of the first two lines once a third line
 * begins. onLayout repeats the same wrap rule to place the children. When a third line exists and
 * either height has changed since the last report, both heights are posted to the listeners: the
 * first gets the two-line height, the second the full height.
 */
package com.sydara.autopaint.phone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right in lines that wrap. When they take more than two lines it
 * tells the listeners the height of the first two lines and the height of all lines.
 */
public class ShowButtonLayout extends ViewGroup {

    public interface OnAbove2LinesListener {
        void OnListener(int height);
    }

    public interface OnAbove2LinesListener2 {
        void OnListener2(int height);
    }

    private OnAbove2LinesListener mListener;
    private OnAbove2LinesListener2 mListener2;
    /**
     * Height of the first two lines plus vertical padding, or 0 when everything fits in two lines.
     */
    private int mTwoLinesHeight;
    private int mContentHeight;
    /**
     * The heights last sent to the listeners, so a layout with unchanged heights reports nothing.
     */
    private int mReportedTwoLines;
    private int mReportedContent;

    public ShowButtonLayout(Context context) {
        super(context);
    }

    public ShowButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowButtonLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(OnAbove2LinesListener listener) {
        mListener = listener;
    }

    public void setListener2(OnAbove2LinesListener2 listener) {
        mListener2 = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unbounded width means nothing wraps and all children stay on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, lines = 1, widest = 0;
        mTwoLinesHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // No space is counted as used, so each child may measure as wide as this whole view.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test puts a child wider than the line on a line of its own, instead of
            // wrapping before it onto an empty line.
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight;
                x = 0;
                lineHeight = 0;
                if (++lines == 3) {
                    mTwoLinesHeight = y + getPaddingTop() + getPaddingBottom();
                }
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
            widest = Math.max(widest, x);
        }
        // Adds the last line, which is still open when the loop ends; with no visible child this
        // is just the padding.
        mContentHeight = y + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mContentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Applies the same wrap rule as onMeasure to the width actually given.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            // Margins lie inside the slot counted in w, so the child is shifted in by its own left
            // and top margins.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // Reports only when a third line exists, so a layout that shrinks back to two lines sends
        // nothing.
        if (mTwoLinesHeight > 0 && (mTwoLinesHeight != mReportedTwoLines || mContentHeight != mReportedContent)) {
            mReportedTwoLines = mTwoLinesHeight;
            mReportedContent = mContentHeight;
            final int twoLines = mTwoLinesHeight;
            final int content = mContentHeight;
            // Posted, as the listeners may change this view's layout params.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.OnListener(twoLines);
                    }
                    if (mListener2 != null) {
                        mListener2.OnListener2(content);
                    }
                }
            });
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin params, so their layout_margin attributes are
        // read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Any other params are converted through generateLayoutParams, because onMeasure and
        // onLayout cast to MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }
}
