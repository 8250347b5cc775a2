/*
 * Cycles a ViewPager through pages supplied by its own Adapter interface, turning one page every
 * switch time and wrapping from the last page to the first. A row of round dots at the bottom
 * centre shows the selected page in white. setAdapter snapshots the page count into a
 * PagerAdapter, rebuilds the dots and restarts the timer. The single mSwitch runnable reposts
 * itself, and attaching or detaching the view starts or stops it.
 */
package com.sydara.autopaint.phone.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages through the adapter's views, moving on by itself every switch time, with a row of dots
 * that marks the page shown (no dots when their width is 0).
 */
public class BannerView extends FrameLayout {

    public interface Adapter {
        boolean isEmpty();

        View getView(int position);

        int getCount();
    }

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private Adapter mAdapter;
    private int mDotWidth;
    /**
     * Delay in milliseconds between automatic page turns, and also before the first turn after any
     * restart.
     */
    private int mSwitchTime = 5000;

    /**
     * Reposts itself after every run, even with one page or none, so the timer keeps ticking; only
     * removeCallbacks stops it.
     */
    private final Runnable mSwitch = new Runnable() {
        @Override
        public void run() {
            int count = pageCount();
            if (count > 1) {
                // The modulo wraps the last page back to 0: with 3 pages, item 2 goes to (2+1)%3 =
                // 0, with a smooth scroll.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, mSwitchTime);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels, 18 on a density-3 screen; the dots' bottom margin takes this value and
        // keeps it if setIndicatorDotWidth later changes the dot size.
        mDotWidth = (int) (6 * getResources().getDisplayMetrics().density);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = mDotWidth;
        addView(mDots, dotsParams);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public void setAdapter(final Adapter adapter) {
        mAdapter = adapter;
        // The pages the adapter has now: a caller may fill its list off the main thread before it
        // sets the adapter again.
        final int count = pageCount();
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page view comes from the caller's adapter and is added to the pager, and
                // destroyItem removes it again; a view that already has a parent would make
                // addView throw.
                View view = adapter.getView(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The dots follow the new count, and the restart gives the new pages a full interval
        // before the first turn.
        buildDots();
        restartSwitching();
    }

    public void setIndicatorDotWidth(int width) {
        mDotWidth = width;
        buildDots();
    }

    public void setSwitchTime(int millis) {
        mSwitchTime = millis;
        restartSwitching();
    }

    /**
     * A missing adapter, or one that reports isEmpty, counts as zero pages whatever getCount says.
     */
    private int pageCount() {
        return mAdapter == null || mAdapter.isEmpty() ? 0 : mAdapter.getCount();
    }

    private void buildDots() {
        mDots.removeAllViews();
        int count = pageCount();
        // No dots for a single page, an empty or missing adapter, or a dot width of 0 or less.
        if (mDotWidth <= 0 || count < 2) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mDotWidth, mDotWidth);
            // Half a dot width on each side puts the dots one width apart: width 18 gives margins
            // of 9 and 9.
            lp.leftMargin = lp.rightMargin = mDotWidth / 2;
            mDots.addView(dot, lp);
        }
        // Highlights the current item directly, because rebuilding the dots fires no page-change
        // callback.
        markDot(mPager.getCurrentItem());
    }

    private void markDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // Each dot gets a new oval, white at the selected position and grey elsewhere.
            shape.setColor(i == position ? Color.WHITE : Color.GRAY);
            mDots.getChildAt(i).setBackground(shape);
        }
    }

    private void restartSwitching() {
        // Removing first leaves only one pending runnable, so repeated calls never make the pages
        // turn faster.
        removeCallbacks(mSwitch);
        postDelayed(mSwitch, mSwitchTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting runnable while the view is off the window; onAttachedToWindow
        // starts it again.
        removeCallbacks(mSwitch);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartSwitching();
    }
}
