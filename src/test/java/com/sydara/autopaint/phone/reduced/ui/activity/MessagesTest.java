/*
 * Exercises the message list and detail screens against the stub server through the AppTestSupport
 * rule. Messages are opened from the home screen's icon. The helpers read the list through its
 * adapter, shifted by one because position 0 is a header and one footer row follows the messages.
 * The tests check read marking and the home badge count, paging, filtering by type and date range,
 * and the date checks that run before any search.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.model.MessageListBean;
import com.sydara.autopaint.phone.reduced.ui.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** Messages from the home screen's message icon: the list by type and dates, paged; the detail marks a message read. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    private MessageListActivity openFromHome(MainActivity main) {
        // Waits until the home menu grid exists before clicking the message icon.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.gv_home_menu) != null);
        main.findViewById(R.id.iv_right02).performClick();
        MessageListActivity messages = app.next(MessageListActivity.class);
        // Rows load asynchronously, so this returns only once at least one message is shown.
        AppTestSupport.waitUntil(() -> rows(messages) > 0);
        return messages;
    }

    private static ListView list(MessageListActivity messages) {
        return messages.findViewById(R.id.listview_message);
    }

    /** Messages shown (the list's header and footer left out). */
    private static int rows(MessageListActivity messages) {
        ListView list = list(messages);
        // Returns zero before an adapter is set; otherwise it drops the header and footer from the
        // count, so 4 adapter items mean 2 messages.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
    }

    private static MessageListBean.DataBean row(MessageListActivity messages, int i) {
        // Position i+1 skips the header, so row 0 is the first message.
        return (MessageListBean.DataBean) list(messages).getItemAtPosition(i + 1);
    }

    /** Taps the i-th message: the detail screen it starts. */
    private Intent tap(MessageListActivity messages, int i) {
        ListView list = list(messages);
        // Builds the row's view and passes i+1 as both position and id, reaching the list's item
        // click listener as a real tap would.
        list.performItemClick(list.getAdapter().getView(i + 1, null, list), i + 1, i + 1);
        return shadowOf(app.context).getNextStartedActivity();
    }

    private static void type(MessageListActivity messages, int id, String text) {
        ((TextView) messages.findViewById(id)).setText(text);
    }

    @Test
    public void readingAMessageMarksItAndTheCountDrops() throws Exception {
        MainActivity main = app.startLoggedIn();
        TextView badge = main.findViewById(R.id.tv_message_home_count);
        // The badge is polled until it shows 2; it is expected to drop to 1 once the first message
        // has been read.
        AppTestSupport.waitUntil(() -> "2".equals(badge.getText().toString()));
        MessageListActivity messages = openFromHome(main);
        assertEquals(2, rows(messages));
        assertEquals("New formulas", row(messages, 0).getTitle());
        // Row 0 starts with status 0 and turns to 1 after its detail opens; row 1 starts at 1.
        assertEquals(0, row(messages, 0).getStatus());
        assertEquals(1, row(messages, 1).getStatus());

        // The detail screen is built from the intent the tap started, so it receives the message
        // id extra.
        ActivityController<MessageDetialActivity> detail = Robolectric.buildActivity(MessageDetialActivity.class, tap(messages, 0)).setup();
        TextView content = detail.get().findViewById(R.id.tv_message_detial_content);
        AppTestSupport.waitUntil(() -> content.getText().length() > 0);
        assertEquals("The 2026 colours of several makers were added.", content.getText().toString());
        assertEquals("2026-02-10", ((TextView) detail.get().findViewById(R.id.tv_message_detial_date)).getText().toString());
        assertEquals(1, row(messages, 0).getStatus());
        // Opening the detail also adds the message to the user's ReadMessages on the server,
        // making 2 entries.
        assertEquals(2, app.server.find("Users", "UserId", 1).getAsJsonArray("ReadMessages").size());
        // Leaving and destroying the detail screen lets the home badge refresh to 1.
        detail.get().onBackPressed();
        detail.destroy();
        AppTestSupport.waitUntil(() -> "1".equals(badge.getText().toString()));
    }

    @Test
    public void listByTypeAndDatesInPages() throws Exception {
        // Adds 110 notices of type 0 with dates spread over months: i/28 picks the month and i%28
        // the day, so i=29 gives month 2, day 2. Together with the two seeded messages that makes
        // 112.
        for (int i = 0; i < 110; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("Id", 100 + i);
            m.addProperty("MessageType", 0);
            m.addProperty("Title", "Notice " + i);
            m.addProperty("Summary", "Notice");
            m.addProperty("Content", "Notice number " + i);
            m.addProperty("CreateDate", String.format(Locale.ROOT, "2025-%02d-%02d 10:00:00", 1 + i / 28, 1 + i % 28));
            app.server.table("Messages").add(m);
        }
        MessageListActivity messages = openFromHome(app.startLoggedIn());
        // Pages hold 50 rows, so the count goes 50, then 100, then 112 after the third load.
        assertEquals(50, rows(messages));
        messages.onLoadMore();
        AppTestSupport.waitUntil(() -> rows(messages) == 100);
        messages.onLoadMore();
        AppTestSupport.waitUntil(() -> rows(messages) == 112);
        // The last row, index 111, holds Notice 0, the earliest created of the added notices.
        assertEquals("Notice 0", row(messages, 111).getTitle());
        // The tapped row's id reaches the detail screen as the string extra detial_message_id.
        assertEquals("" + row(messages, 100).getId(), tap(messages, 100).getStringExtra("detial_message_id"));

        // The type is picked from a dialog list; item 1 narrows the list to the single message of
        // that type.
        messages.findViewById(R.id.tv_message_query_type).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_text_list)).performItemClick(null, 1, 1);
        AppTestSupport.waitUntil(() -> rows(messages) == 1);
        assertEquals("Spring offer", row(messages, 0).getTitle());

        // Dates are typed straight into the fields; a range that holds no message shows the empty
        // view.
        type(messages, R.id.tv_start_time, "2026-03-02");
        type(messages, R.id.tv_end_time, "2026-03-31");
        messages.findViewById(R.id.tv_query_search).performClick();
        AppTestSupport.waitUntil(() -> messages.findViewById(R.id.tv_empty).isShown());
        // After reset and refresh the list shows again, with the one row the type filter gave.
        messages.findViewById(R.id.tv_query_reset).performClick();
        messages.onRefresh();
        AppTestSupport.waitUntil(() -> list(messages).isShown() && rows(messages) == 1);
    }

    @Test
    public void datesAreCheckedBeforeSearching() throws Exception {
        MessageListActivity messages = openFromHome(app.startLoggedIn());
        // Each refusal is made on the screen itself. toast() reads it after idling the looper, and
        // since nothing is reloaded the two rows stay.
        messages.findViewById(R.id.tv_query_search).performClick();
        assertEquals("Please select a start date", ModifyPwdTest.toast());
        type(messages, R.id.tv_start_time, "2026-02-01");
        messages.findViewById(R.id.tv_query_search).performClick();
        assertEquals("Please select an end date", ModifyPwdTest.toast());
        // An end date earlier than the start date is refused.
        type(messages, R.id.tv_end_time, "2026-01-31");
        messages.findViewById(R.id.tv_query_search).performClick();
        assertEquals("Start date cannot be greater than the end date", ModifyPwdTest.toast());
        assertEquals(2, rows(messages));
    }
}
