/*
 * Tests how TopazListAdapter holds its items. setList copies the caller's list and notifies
 * observers once, while clearList, addList, getItem and getItemId work on that copy. An adapter
 * built with a list in its constructor uses the caller's list itself, so later changes to it show
 * up.
 */
package com.sydara.autopaint.phone.adapter;

import static org.junit.Assert.assertEquals;

import android.database.DataSetObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterBaseTest {

    @Test
    public void setListCopiesAndRefreshesWhileTheConstructorKeepsTheCallersList() {
        // As TopazConnectActivity does: it clears and rebuilds its own list, then hands it in again.
        TopazListAdapter adapter = new TopazListAdapter(RuntimeEnvironment.getApplication());
        // One-element array so the observer can count onChanged calls.
        final int[] refreshes = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshes[0]++;
            }
        });
        List<String> ips = new ArrayList<>(Arrays.asList("10.0.0.1", "10.0.0.2"));
        adapter.setList(ips);
        // Clearing the caller's list after setList leaves the adapter at 2 items, which proves the
        // copy; one setList gives one refresh.
        ips.clear();
        assertEquals(2, adapter.getCount());
        assertEquals(1, refreshes[0]);

        adapter.clearList();
        ips.add("10.0.0.3");
        adapter.setList(ips);
        adapter.addList(Arrays.asList("10.0.0.4"));
        assertEquals(Arrays.asList("10.0.0.3", "10.0.0.4"), adapter.getList());
        assertEquals("10.0.0.4", adapter.getItem(1));
        // getItemId returns the position, 1 here.
        assertEquals(1, adapter.getItemId(1));

        List<String> shared = new ArrayList<>();
        TopazListAdapter sharing = new TopazListAdapter(RuntimeEnvironment.getApplication(), shared);
        // Adding to the list passed to the constructor changes the adapter's count, because that
        // list is not copied.
        shared.add("10.0.0.5");
        assertEquals(1, sharing.getCount());
    }
}
