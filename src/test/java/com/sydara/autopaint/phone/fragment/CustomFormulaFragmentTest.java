/*
 * Drives the custom and shared formula search tabs of the main screen, logged in as painter,
 * against the server started by AppTestSupport. Slots are filled through the search dialog each
 * one opens, and every pick or reset is checked against the "SearchState" entry "4" of user 1 on
 * the server. The search results are read as color codes from QueryResultListActivity, and the
 * detail screen is opened from them. The static helpers rebuild row views from the adapters, so
 * they always see the adapter's current data.
 */
package com.sydara.autopaint.phone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.model.FinalResultListBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.activity.ColorFormulaActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.MainActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.QueryResultListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** Custom formula search on the main screen's tab: slots, reset, search, result list, detail. */
@RunWith(RobolectricTestRunner.class)
public class CustomFormulaFragmentTest {
    /**
     * Gives each test a server on a free port and clears the app's singletons after it.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /** The grid slot's label (empty while it shows its hint). */
    static String slotText(GridView grid, int position) {
        // getView with a null convertView builds a new row from the adapter's current data, so the
        // label is correct even before any layout pass.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.gv_text)).getText().toString();
    }

    /** Taps a slot, types into the search dialog it opens and picks the row offered. */
    static void pickInSlot(GridView grid, int position, String typed, String row) {
        // The click listener is attached to the frame when getView builds the row, so clicking a
        // freshly built row reaches the same handler as a tap.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.fl_query_item_click).performClick();
        // Waits for a shown dialog that has a search field, so an older dialog without one is not
        // used.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_search) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_search)).setText(typed);
        ListView rows = dialog.findViewById(R.id.listview_query_result);
        // Typing filters the rows asynchronously; the helper waits until exactly one row is left
        // and checks its name before picking it.
        AppTestSupport.waitUntil(() -> rows.getAdapter().getCount() == 1);
        assertEquals(row, ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_query_result_name)).getText().toString());
        rows.performItemClick(null, 0, 0);
        // Waiting for the dialog to close lets the slot update before the caller checks it.
        AppTestSupport.waitUntil(() -> !dialog.isShowing());
    }

    static List<String> resultCodes(QueryResultListActivity result) {
        ListView list = result.findViewById(R.id.listview_result);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // Only DataBean rows carry a color code; other rows are skipped. The detail clicks
            // below use position 1 for the first code.
            if (row instanceof FinalResultListBean.DataBean) codes.add(((FinalResultListBean.DataBean) row).getInnerColorCode());
        }
        return codes;
    }

    JsonObject searchState() {
        // Reads the saved search conditions of user 1 from the server's Users records.
        return app.server.find("Users", "UserId", 1).getAsJsonObject("SearchState").getAsJsonObject("4");
    }

    @Test
    public void searchByConditionsThenResetOpensTheDetail() throws Exception {
        MainActivity main = app.startLoggedIn();
        main.findViewById(R.id.tv_formula_custom).performClick();
        AppTestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("CustomFormulaFragment") != null);
        CustomFormulaFragment fragment = (CustomFormulaFragment) main.getSupportFragmentManager().findFragmentByTag("CustomFormulaFragment");
        GridView grid = fragment.getView().findViewById(R.id.query_gridview);
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null);
        // Before any pick, the brand field already shows "AutoPro".
        assertEquals("AutoPro", ((TextView) fragment.getView().findViewById(R.id.tv_query_brand)).getText().toString());

        // "my-r" narrows the standard code slot to MY-RED-1, and the pick is stored on the server
        // as StandardCode.
        pickInSlot(grid, 0, "my-r", "MY-RED-1");
        AppTestSupport.waitUntil(() -> "MY-RED-1".equals(slotText(grid, 0)));
        assertEquals("MY-RED-1", StubServer.str(searchState(), "StandardCode"));

        // Reset empties the slot (its hint shows again) and leaves the saved search state with no
        // fields.
        fragment.getView().findViewById(R.id.tv_query_reset).performClick();
        AppTestSupport.waitUntil(() -> "".equals(slotText(grid, 0)));
        assertEquals(0, searchState().size());
        // With no conditions the search lists both of the user's formulas, GRN before RED.
        fragment.getView().findViewById(R.id.tv_query_search).performClick();
        QueryResultListActivity all = app.next(QueryResultListActivity.class);
        AppTestSupport.waitUntil(() -> resultCodes(all).size() > 0);
        assertEquals(List.of("MY-GRN-1", "MY-RED-1"), resultCodes(all));

        // The car model slot asks for a manufacturer first.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.fl_query_item_click).performClick();
        // Runs the main looper so the toast is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please select manufacturer", AppTestSupport.lastToast());
        // Manufacturer first, then car model; the model pick is saved as "Auto" and narrows the
        // result to MY-RED-1.
        pickInSlot(grid, 1, "toy", "Toyota");
        AppTestSupport.waitUntil(() -> "Toyota".equals(slotText(grid, 1)));
        pickInSlot(grid, 2, "cam", "Camry");
        AppTestSupport.waitUntil(() -> "Camry".equals(slotText(grid, 2)));
        assertEquals("Camry", StubServer.str(searchState(), "Auto"));
        fragment.getView().findViewById(R.id.tv_query_search).performClick();
        QueryResultListActivity result = app.next(QueryResultListActivity.class);
        AppTestSupport.waitUntil(() -> resultCodes(result).size() > 0);
        assertEquals(List.of("MY-RED-1"), resultCodes(result));

        ListView list = result.findViewById(R.id.listview_result);
        list.performItemClick(null, 1, 0);
        ColorFormulaActivity detail = app.next(ColorFormulaActivity.class);
        assertEquals("MY-RED-1", ((TextView) detail.findViewById(R.id.tv_innercolorcode_value)).getText().toString());
        assertEquals("Cherry red (shop mix)", ((TextView) detail.findViewById(R.id.tv_info_des_value)).getText().toString());
        // The user's own formula shows its custom action bar.
        assertTrue(detail.findViewById(R.id.ll_custom_action).isShown());
    }

    @Test
    public void sharedTabFindsAnotherUsersSharedFormula() throws Exception {
        MainActivity main = app.startLoggedIn();
        // The shared tab is visible for this user.
        assertTrue(main.findViewById(R.id.tv_formula_shared).isShown());
        main.findViewById(R.id.tv_formula_shared).performClick();
        AppTestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("SharedFormulaFragment") != null);
        SharedFormulaFragment fragment = (SharedFormulaFragment) main.getSupportFragmentManager().findFragmentByTag("SharedFormulaFragment");
        GridView grid = fragment.getView().findViewById(R.id.query_gridview);
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null);
        fragment.getView().findViewById(R.id.rl_query_result_brand).performClick();
        ListView brands = fragment.getView().findViewById(R.id.lv_brand_list);
        // Picking the brand at position 1 sets the product to "CL 2K Acrylic", the condition the
        // search then uses.
        brands.performItemClick(null, 1, 1);
        AppTestSupport.waitUntil(() -> "CL 2K Acrylic".equals(((TextView) fragment.getView().findViewById(R.id.tv_query_product)).getText().toString()));
        fragment.getView().findViewById(R.id.tv_query_search).performClick();
        QueryResultListActivity result = app.next(QueryResultListActivity.class);
        AppTestSupport.waitUntil(() -> resultCodes(result).size() > 0);
        // Only the formula shared by another user matches.
        assertEquals(List.of("SHOP-BEIGE"), resultCodes(result));

        ((ListView) result.findViewById(R.id.listview_result)).performItemClick(null, 1, 0);
        ColorFormulaActivity detail = app.next(ColorFormulaActivity.class);
        assertEquals("Sand beige", ((TextView) detail.findViewById(R.id.tv_info_des_value)).getText().toString());
        // A formula from another user hides both the custom actions and the share bar.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_custom_action).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_share).getVisibility());
        ListView comments = detail.findViewById(R.id.lv_formula_comment);
        // The detail screen loads the formula's one comment asynchronously.
        AppTestSupport.waitUntil(() -> comments.getAdapter().getCount() == 1);
    }
}
