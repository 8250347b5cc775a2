/*
 * Drives an XListView with synthetic touch gestures under Robolectric to check pull-down refresh
 * and pull-up loading. setUp builds a two-row list whose listener counts onRefresh calls in
 * refreshes and onLoadMore calls in loads. drag sends a down, a move and an up at one x position,
 * so the counters show which gestures fired and how often.
 */
package com.sydara.autopaint.phone.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    private XListView list;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new XListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
    }

    private void drag(float fromY, float toY) {
        // Measuring and laying out before each gesture gives the list a 480x800 size and
        // positioned rows for its touch handling to work against.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // One move event carries the whole distance; drag(10, 300) moves the finger 290 px down.
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void rowsFollowTheOneHeaderAndAPullDownRefreshes() {
        // Screens read their rows at position - 1.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals("a", list.getItemAtPosition(1));

        // A 290 px pull-down fires one refresh, while after stopRefresh a 30 px pull fires none,
        // so the count stays 1.
        drag(10, 300);
        assertEquals(1, refreshes);
        list.stopRefresh();
        drag(10, 40);
        assertEquals(1, refreshes);
    }

    @Test
    public void aPullUpLoadsMoreOnlyWhileLoadingIsEnabled() {
        // Before setPullLoadEnable(true), a 290 px upward drag fires no load.
        drag(300, 10);
        assertEquals(0, loads);

        list.setPullLoadEnable(true);
        drag(300, 10);
        assertEquals(1, loads);
        // No second load before the first one stops.
        drag(300, 10);
        assertEquals(1, loads);
        // stopLoadMore lets loading start again, so the next pull-up becomes the second load.
        list.stopLoadMore();
        drag(300, 10);
        assertEquals(2, loads);
    }
}
