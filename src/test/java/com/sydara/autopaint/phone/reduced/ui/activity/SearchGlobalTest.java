/*
 * Drives the global search screen through the UI under Robolectric. open() logs in, switches to
 * the formula-check tab and taps its search icon. The two tests then work on the hot-term chips,
 * the search box and the history. A search is checked in three places at once: the rows of the
 * result list, the last row of the server's SearchTerms table, and the history string kept in
 * preferences under SEARCH_HISTORY, which a freshly built activity reads back.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.model.FinalResultListBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.utils.PrefUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** Global search from the OEM tab: hot terms, the local history, the search and its result list. */
@RunWith(RobolectricTestRunner.class)
public class SearchGlobalTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Both waits must finish before the icon tap. Without them the tap on iv_right05 could land
     * before the icon is bound, and no SearchGlobalActivity would be started for app.next to
     * return.
     */
    private SearchGlobalActivity open() throws Exception {
        MainActivity main = app.startLoggedIn();
        main.findViewById(R.id.tv_formula_check).performClick();
        // The OEM tab binds the search icon once its query form is built.
        AppTestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("FormulaCheckFragment").isVisible());
        GridView form = main.findViewById(R.id.query_gridview);
        AppTestSupport.waitUntil(() -> form.getAdapter() != null);
        main.findViewById(R.id.iv_right05).performClick();
        return app.next(SearchGlobalActivity.class);
    }

    /**
     * Collects the label of every child of the container, in child order. Each child is cast to
     * TextView, so a child of any other type fails the test with a ClassCastException.
     */
    private static List<String> chips(SearchGlobalActivity search, int id) {
        ViewGroup group = search.findViewById(id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) texts.add(((TextView) group.getChildAt(i)).getText().toString());
        return texts;
    }

    @Test
    public void hotTermSearchedShowsResultsAndIsRemembered() throws Exception {
        SearchGlobalActivity search = open();
        ViewGroup hot = search.findViewById(R.id.list_hot);
        // Hot terms arrive asynchronously, so the chips are read only once at least one exists.
        // The assertion then fixes both the four terms and their order.
        AppTestSupport.waitUntil(() -> hot.getChildCount() > 0);
        assertEquals("[1F7, White, Black, Toyota]", chips(search, R.id.list_hot).toString());
        // With no history yet, the empty-history label must be shown.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_empty_history).getVisibility());

        // Tapping a chip only fills the search box; the search itself starts from tv_right_text.
        hot.getChildAt(0).performClick();
        assertEquals("1F7", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        search.findViewById(R.id.tv_right_text).performClick();
        QueryResultListActivity results = app.next(QueryResultListActivity.class);
        ListView list = results.findViewById(R.id.listview_result);
        List<String> codes = new ArrayList<>();
        // The adapter may hold rows of other types, so only DataBean rows contribute a code.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof FinalResultListBean.DataBean) codes.add(((FinalResultListBean.DataBean) row).getInnerColorCode());
        }
        // The list must be non-empty and every inner color code must contain 1F7 once upper-cased.
        // Passing codes as the message prints them if this fails.
        assertTrue(codes.toString(), !codes.isEmpty() && codes.stream().allMatch(c -> c.toUpperCase().contains("1F7")));

        // The newest SearchTerms row is the last one; it must hold the term 1F7 logged for user 1.
        JsonObject term = app.server.table("SearchTerms").get(app.server.table("SearchTerms").size() - 1).getAsJsonObject();
        assertEquals("1F7", StubServer.str(term, "Term"));
        assertEquals(1, term.get("UserId").getAsInt());
        assertEquals("[1F7]", chips(search, R.id.list_history).toString());
        // Each stored term is followed by a comma, so one search for 1F7 gives "1F7,".
        assertEquals("1F7,", PrefUtils.getString(search, "SEARCH_HISTORY", ""));

        // A new activity built directly by Robolectric rebuilds the history from preferences, not
        // from the first instance's views.
        SearchGlobalActivity again = Robolectric.buildActivity(SearchGlobalActivity.class).setup().get();
        assertEquals("[1F7]", chips(again, R.id.list_history).toString());
        // Clear-all must empty both the shown list and the stored string, leaving "".
        again.findViewById(R.id.rl_clear_all).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_empty_history).getVisibility());
        assertEquals("", PrefUtils.getString(again, "SEARCH_HISTORY", ""));
    }

    @Test
    public void emptySearchIsRefused() throws Exception {
        // The box holds only spaces, which the screen must treat as an empty query.
        SearchGlobalActivity search = open();
        ((EditText) search.findViewById(R.id.et_search)).setText("  ");
        search.findViewById(R.id.tv_right_text).performClick();
        assertEquals("Please enter characters to search", ModifyPwdTest.toast());
        // The SearchTerms table must still hold exactly 8 rows, so the refused search added no
        // row.
        assertEquals(8, app.server.table("SearchTerms").size());
    }
}
