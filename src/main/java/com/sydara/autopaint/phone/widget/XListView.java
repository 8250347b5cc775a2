/*
 * Puts an inflated header and footer inside LinearLayout wrappers and adds those as non-selectable
 * list header and footer. onTouchEvent turns vertical finger movement, scaled by PULL_RATIO, into
 * header height when the list is at the top, or into a counted upward pull when it is at the
 * bottom. Releasing past mHeaderHeight starts a refresh or load-more, which sets a flag and calls
 * the listener. Those flags block new pulls until the caller clears them with stopRefresh or
 * stopLoadMore. Load-more stays off until setPullLoadEnable(true); the footer can also be tapped
 * to load.
 */
package com.sydara.autopaint.phone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydara.autopaint.phone.reduced.ui.R;

/**
 * ListView with pull-down-to-refresh and pull-up-to-load-more. The refresh header is the list's
 * only header view, so a row's position in click callbacks is its adapter index + 1.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    // A pull moves the header by a part of the finger's way.
    private static final float PULL_RATIO = 1.8f;

    /**
     * Can be null; the start methods then only change the UI.
     */
    private IXListViewListener mListener;
    /**
     * -1 means no last Y is tracked; it is reset on up and cancel.
     */
    private float mLastY = -1;

    private View mHeaderContent;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private ProgressBar mHeaderProgress;
    // Header height from which a release refreshes.
    private int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private View mFooterContent;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    /**
     * Scaled upward pull at the bottom, in pixels. The footer does not resize; only its hint
     * changes.
     */
    private float mPulledUp = 0;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout header = new LinearLayout(context);
        mHeaderContent = inflater.inflate(R.layout.xlistview_header, header, false);
        mHeaderHint = (TextView) mHeaderContent.findViewById(R.id.xlistview_header_hint);
        mHeaderTime = (TextView) mHeaderContent.findViewById(R.id.xlistview_header_time);
        mHeaderProgress = (ProgressBar) mHeaderContent.findViewById(R.id.xlistview_header_progress);
        // The release threshold is the inner view's layout height as declared in the layout file.
        mHeaderHeight = mHeaderContent.findViewById(R.id.xlistview_header_inner).getLayoutParams().height;
        // The content starts at height 0, so the header stays hidden until it is pulled.
        header.addView(mHeaderContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // false makes the header not selectable, but it still takes position 0.
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterContent = inflater.inflate(R.layout.xlistview_footer, footer, false);
        mFooterHint = (TextView) mFooterContent.findViewById(R.id.xlistview_footer_hint);
        mFooterProgress = (ProgressBar) mFooterContent.findViewById(R.id.xlistview_footer_progress);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Hidden until setPullLoadEnable(true).
        mFooterContent.setVisibility(View.GONE);
        footer.addView(mFooterContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Collapses the header unless a refresh is running; that header stays until stopRefresh.
        if (!enable && !mPullRefreshing) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            // Disabling also clears a running load, so re-enabling accepts a new load.
            mPullLoading = false;
        }
        showFooter(false);
        mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            showFooter(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPulledUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded down starts tracking here, with a delta of 0.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                // Positive when the finger moves down.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header grows only at the first row, and only if it is already open or the
                // finger moves down, so moving up can shrink an open header. A delta of 36 adds 20
                // pixels.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / PULL_RATIO));
                    mHeaderHint.setText(getHeaderHeight() > mHeaderHeight
                            ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
                        && (mPulledUp > 0 || deltaY < 0)) {
                    // An upward move has a negative delta, so subtracting adds to the pull. A
                    // delta of -18 adds 10, and the total never drops below 0.
                    mPulledUp = Math.max(0, mPulledUp - deltaY / PULL_RATIO);
                    // The footer reuses the header's height as its threshold.
                    mFooterHint.setText(mPulledUp > mHeaderHeight
                            ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // On release, an open header refreshes if it is past the threshold and collapses
                // otherwise.
                if (!mPullRefreshing && getHeaderHeight() > 0) {
                    if (mEnablePullRefresh && getHeaderHeight() > mHeaderHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // startLoadMore itself returns early when load-more is off or already running.
                if (mPulledUp > mHeaderHeight) {
                    startLoadMore();
                } else if (!mPullLoading) {
                    mFooterHint.setText(R.string.xlistview_footer_hint_normal);
                }
                mPulledUp = 0;
                break;
        }
        // Always handed on, so the list still scrolls during pulls.
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        // The flag is set first, so setHeaderHeight shows the progress bar and loading hint, and
        // the header holds at the threshold height.
        setHeaderHeight(mHeaderHeight);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Guards against a second load while one runs, and against footer taps while load-more is
        // off.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        showFooter(true);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private int getHeaderHeight() {
        return mHeaderContent.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        // Negative heights from upward moves clamp to 0.
        lp.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(lp);
        mHeaderProgress.setVisibility(mPullRefreshing ? View.VISIBLE : View.INVISIBLE);
        if (mPullRefreshing) {
            mHeaderHint.setText(R.string.xlistview_header_hint_loading);
        } else if (lp.height == 0) {
            mHeaderHint.setText(R.string.xlistview_header_hint_normal);
        }
    }

    private void showFooter(boolean loading) {
        mFooterProgress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        // The progress bar and the hint swap visibility.
        mFooterHint.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        mFooterHint.setText(R.string.xlistview_footer_hint_normal);
    }
}
