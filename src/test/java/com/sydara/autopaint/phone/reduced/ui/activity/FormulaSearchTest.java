/*
 * Drives the reduced phone UI under Robolectric through OEM formula search, personalised search
 * conditions, QR code scans, recommended colours and formula requests, checking both the screens
 * and what the test server stored. Each test starts logged in through the AppTestSupport rule,
 * taps views and dialog rows, then polls with waitUntil for asynchronous results before asserting.
 * The static helpers at the end find grid cells by hint, pick rows in the latest dialog, read
 * result rows without the XListView header and footer, and read user 1's stored SearchState;
 * FormulaDetailTest reuses several of them. The dialog helpers compare
 * ShadowDialog.getLatestDialog with the dialog seen before a tap to tell a newly opened one from
 * an older one.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.model.FinalResultListBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** OEM formula search (form, home tab, results, QR code), personalised conditions, recommended colours, formula requests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FormulaSearchTest {
    /**
     * Every test and helper here goes through this rule for the fake server, the context and the
     * next started activity; as a rule field it is built anew for each test.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void oemFormPicksResetsAndSearches() throws Exception {
        QueryOemActivity query = openOemQuery(app, app.startLoggedIn());
        GridView grid = query.findViewById(R.id.query_gridview);
        TextView product = query.findViewById(R.id.tv_query_product);
        assertEquals("AutoPro", ((TextView) query.findViewById(R.id.tv_query_brand)).getText().toString());
        query.findViewById(R.id.rl_query_result_brand).performClick();
        // Picking brand row 1 also swaps the product label to that brand's first product, which
        // arrives asynchronously, hence the wait.
        pick(query.findViewById(R.id.lv_brand_list), 1);
        AppTestSupport.waitUntil(() -> "CL 2K Acrylic".equals(product.getText().toString()));

        pickInCell(grid, "Manufacturer", 0);
        AppTestSupport.waitUntil(() -> "Toyota".equals(cellText(grid, "Manufacturer")));
        pickInCell(grid, "Auto", 1);
        AppTestSupport.waitUntil(() -> "Camry".equals(cellText(grid, "Auto")));
        cell(grid, "InnerColorCode").performClick();
        // The code picker is a full-screen dialog whose list is filtered by its et_search field;
        // typing "r" leaves exactly one code, 3R3, so index 0 is that code.
        ListView codes = dialogList(R.id.listview_query_result);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_search)).setText("r");
        AppTestSupport.waitUntil(() -> codes.getAdapter().getCount() == 1);
        pick(codes, 0);
        AppTestSupport.waitUntil(() -> "3R3".equals(cellText(grid, "InnerColorCode")));
        // ColorType and Source open the small lv_text_list dialog, so they are picked by label
        // instead of by index.
        pickInSmallDialog(grid, "ColorType", "Metallic");
        AppTestSupport.waitUntil(() -> "Metallic".equals(cellText(grid, "ColorType")));
        pickInSmallDialog(grid, "Source", "Field match");
        // Checks every dialog shown during the test, not just the last: any one whose
        // dialog_list_view is wider than MyApplication.sScreenWidth fails, and dialogs without
        // that view pass.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            View list = shown.findViewById(R.id.dialog_list_view);
            assertTrue("fits the screen", list == null || list.getLayoutParams().width <= MyApplication.sScreenWidth);
        }
        // The stored state holds the maker and colour type as ids (Toyota as 1, Metallic as 2) but
        // the model and colour code as text, so the expected string mixes both.
        JsonObject state = searchState(app);
        assertEquals("1 Camry 3R3 2", state.get("ManufacturerId").getAsString() + " " + state.get("Auto").getAsString() + " "
                + state.get("InnerColorCode").getAsString() + " " + state.get("ColorTypeId").getAsString());

        // Reset has to clear the grid cells and also the stored state, which must end as an empty
        // object rather than keep old keys.
        query.findViewById(R.id.tv_query_reset).performClick();
        AppTestSupport.waitUntil(() -> cellText(grid, "Manufacturer").isEmpty() && cellText(grid, "Source").isEmpty());
        assertEquals(0, searchState(app).size());

        // Only maker and source are set this time, which is enough for the search to run and
        // return the single row 3R3.
        pickInCell(grid, "Manufacturer", 0);
        AppTestSupport.waitUntil(() -> "Toyota".equals(cellText(grid, "Manufacturer")));
        pickInSmallDialog(grid, "Source", "Field match");
        query.findViewById(R.id.tv_query_search).performClick();
        QueryResultListActivity results = app.next(QueryResultListActivity.class);
        assertEquals("3R3", rowCodes(results.findViewById(R.id.listview_result)));
    }

    @Test
    public void emptySearchModelBeforeMakerAndNoConditionAreRefused() throws Exception {
        QueryOemActivity query = openOemQuery(app, app.startLoggedIn());
        GridView grid = query.findViewById(R.id.query_gridview);
        // Tapping Auto before any maker is picked is refused by toast, and searching an empty form
        // starts no activity.
        cell(grid, "Auto").performClick();
        assertEquals("Please select manufacturer", toast());
        query.findViewById(R.id.tv_query_search).performClick();
        assertEquals("Search criteria cannot be empty", toast());
        assertEquals(null, shadowOf(app.context).getNextStartedActivity());

        query.findViewById(R.id.ll_custom_click).performClick();
        CustomConditionActivity conditions = app.next(CustomConditionActivity.class);
        ListView shown = conditions.findViewById(R.id.lv_custom_change);
        // Each eye tap hides the first shown condition, so the loop runs until the shown list is
        // empty whatever its length; it only ends if every tap really removes a row.
        while (shown.getAdapter().getCount() > 0) {
            shown.getAdapter().getView(0, null, shown).findViewById(R.id.iv_eye).performClick();
        }
        // Saving with no condition shown must be refused: the screen stays open and user 1 gets no
        // SearchConfig.
        conditions.findViewById(R.id.title_rightTv).performClick();
        assertEquals("Please keep at least one search condition", toast());
        assertTrue(!conditions.isFinishing() && !app.server.find("Users", "UserId", 1).has("SearchConfig"));
    }

    @Test
    public void resultListPagesRefiltersReportsAndOpensAFormula() throws Exception {
        // Ten copies of 3R3 are added: for i from 1 to 10 the code is 3R3- plus the letter 'A' +
        // i, so B to K, the id runs 301 to 310, and Rgb is 10 * i in hex, so 0A0000 for i = 1 up
        // to 640000 for i = 10.
        JsonObject red = app.server.find("Formulas", "InnerColorCode", "3R3");
        for (int i = 1; i <= 10; i++) {
            JsonObject copy = red.deepCopy();
            copy.addProperty("InnerColorId", 300 + i);
            copy.addProperty("InnerColorCode", "3R3-" + (char) ('A' + i));
            copy.addProperty("Rgb", String.format("%02X0000", 10 * i));
            app.server.table("Formulas").add(copy);
        }
        QueryOemActivity query = openOemQuery(app, app.startLoggedIn());
        GridView grid = query.findViewById(R.id.query_gridview);
        pickInCell(grid, "Manufacturer", 0);
        AppTestSupport.waitUntil(() -> "Toyota".equals(cellText(grid, "Manufacturer")));
        query.findViewById(R.id.tv_query_search).performClick();
        QueryResultListActivity results = app.next(QueryResultListActivity.class);
        ListView list = results.findViewById(R.id.listview_result);
        // The first page holds ten colours, the three Toyota originals and 3R3-B to 3R3-H; the
        // adapter also has a header at index 0 and a footer at the end.
        assertEquals("040 1F7 3R3 3R3-B 3R3-C 3R3-D 3R3-E 3R3-F 3R3-G 3R3-H", rowCodes(list));
        View row4 = list.getAdapter().getView(4, null, list);
        View row5 = list.getAdapter().getView(5, null, list);
        // Adapter index 4 is 3R3-B, with Rgb 0A0000, so red 10; index 5 is 3R3-C with 140000, so
        // red 20.
        assertEquals(Color.rgb(10, 0, 0), swatch(row4));
        assertEquals(Color.rgb(20, 0, 0), swatch(row5));
        // A row that showed 3R3, which has a custom colour, keeps no custom marker for 1F7, which has derivatives only.
        View recycled = list.getAdapter().getView(3, null, list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.iv_has_customcolor).getVisibility());
        // Binding row 2 (1F7) into the view that showed 3R3 passes only if getView sets both
        // markers for every row it binds, not only when a flag is present.
        list.getAdapter().getView(2, recycled, list);
        assertEquals(View.GONE, recycled.findViewById(R.id.iv_has_customcolor).getVisibility());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.iv_has_deviratecolor).getVisibility());

        ((View) results.findViewById(R.id.xlistview_footer_hint).getParent()).performClick();
        // Tapping the footer loads the next page: 15 adapter entries are the 13 colours plus
        // header and footer, ending with 3R3-K.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 15);
        assertTrue(rowCodes(list).endsWith("3R3-H 3R3-I 3R3-J 3R3-K"));

        // A new brand refilters the list with that brand's first product; 12 entries means ten
        // colours plus header and footer again.
        results.findViewById(R.id.rl_query_result_brand).performClick();
        pick(results.findViewById(R.id.lv_brand_list), 1);
        TextView product = results.findViewById(R.id.tv_query_qrcode_result_product);
        AppTestSupport.waitUntil(() -> "CL 2K Acrylic".equals(product.getText().toString()) && list.getAdapter().getCount() == 12);
        // For this brand and product 3R3 has no formula, so the tap shows "No formula" and the
        // server logs one NoFormulaClicks record with code, brand, product and maker.
        tapRow(list, "3R3");
        AppTestSupport.waitUntil(() -> app.server.table("NoFormulaClicks").size() == 1);
        assertEquals("No formula", AppTestSupport.lastToast());
        JsonObject report = app.server.table("NoFormulaClicks").get(0).getAsJsonObject();
        assertEquals("3R3 ColorLine CL 2K Acrylic Toyota", report.get("InnerColorCode").getAsString() + " "
                + report.get("BrandName").getAsString() + " " + report.get("ProductName").getAsString() + " "
                + report.get("Manufacture").getAsString());

        // After switching to product row 1 the wait on item 3, the 3R3 row, tells that the
        // refreshed list has arrived before 3R3-B is tapped; the detail then shows that product as
        // CL Waterborne.
        results.findViewById(R.id.rl_query_qrcode_result_product).performClick();
        pick(results.findViewById(R.id.lv_product_list), 1);
        AppTestSupport.waitUntil(() -> ((FinalResultListBean.DataBean) list.getAdapter().getItem(3)).isIsExistFormula());
        tapRow(list, "3R3-B");
        ColorFormulaActivity detail = app.next(ColorFormulaActivity.class);
        assertEquals("3R3-B", text(detail, R.id.tv_innercolorcode_value));
        assertEquals("ColorLine CL Waterborne", text(detail, R.id.tv_brand_value) + " " + text(detail, R.id.tv_product_value));
    }

    @Test
    public void homeTabFormSearches() throws Exception {
        // SearchConfig for search type "1" hides Auto and orders Manufacturer (Sequence 1) before
        // Year (Sequence 2); the home tab shows those two plus Source, which the config leaves
        // out.
        app.server.find("Users", "UserId", 1).add("SearchConfig", JsonParser.parseString("{\"1\":[{\"Code\":\"Auto\",\"IsShow\":0,"
                + "\"Sequence\":3},{\"Code\":\"Year\",\"IsShow\":1,\"Sequence\":2},{\"Code\":\"Manufacturer\",\"IsShow\":1,\"Sequence\":1}]}"));
        MainActivity main = app.startLoggedIn();
        main.findViewById(R.id.tv_formula_check).performClick();
        // The form sits in a tab of the main activity, so the wait first needs the grid to exist
        // at all and then to have cells.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.query_gridview) != null
                && ((GridView) main.findViewById(R.id.query_gridview)).getChildCount() > 0);
        GridView grid = main.findViewById(R.id.query_gridview);
        assertEquals("Manufacturer Year Source", cellHints(grid));
        pickInCell(grid, "Manufacturer", 1);
        AppTestSupport.waitUntil(() -> "Honda".equals(cellText(grid, "Manufacturer")));
        main.findViewById(R.id.tv_query_search).performClick();
        QueryResultListActivity results = app.next(QueryResultListActivity.class);
        assertEquals("B593M NH731P", rowCodes(results.findViewById(R.id.listview_result)));
        // The stored state of this search names the maker as text under Manufacturer.
        assertEquals("Honda", searchState(app).get("Manufacturer").getAsString());
    }

    @Test
    public void qrCodeScanListsTheColour() throws Exception {
        QueryOemActivity query = openOemQuery(app, app.startLoggedIn());
        query.findViewById(R.id.iv_right01).performClick();
        ScanActivity scan = app.next(ScanActivity.class);
        // ScanActivity asks for a camera picture for a result; the test answers that request with
        // a bitmap drawn from a QR code encoding TY-1F7.
        Intent camera = shadowOf(scan).getNextStartedActivityForResult().intent;
        BitMatrix m = new QRCodeWriter().encode("TY-1F7", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Each set module of the 200 by 200 matrix becomes a black pixel and every other pixel
        // white, one setPixel call at a time.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) picture.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        QueryResultListActivity results = app.next(QueryResultListActivity.class);
        ListView list = results.findViewById(R.id.listview_result);
        TextView product = results.findViewById(R.id.tv_query_qrcode_result_product);
        // Three adapter entries are the header, the single 1F7 row and the footer.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("1F7", rowCodes(list));
        assertEquals("AutoPro AP 1K Basecoat", text(results, R.id.tv_query_result_brand) + " " + product.getText());
        results.findViewById(R.id.tv_query_result_brand).performClick();
        pick(results.findViewById(R.id.lv_brand_list), 1);
        AppTestSupport.waitUntil(() -> "CL 2K Acrylic".equals(product.getText().toString()));
        // The brand change is stored under search type "6" for the scan, with ColorIds as a JSON
        // array.
        assertEquals("[2]", searchState(app, "6").get("ColorIds").toString());
    }

    @Test
    public void personalisedConditionsShowInTheirOrder() throws Exception {
        QueryOemActivity query = openOemQuery(app, app.startLoggedIn());
        GridView grid = query.findViewById(R.id.query_gridview);
        query.findViewById(R.id.ll_custom_click).performClick();
        CustomConditionActivity conditions = app.next(CustomConditionActivity.class);
        ListView shown = conditions.findViewById(R.id.lv_custom_change);
        // The eye hides Auto and the up arrow moves ColorDesc one place higher; saving closes the
        // screen and the grid rebuilds with eight cells in the new order.
        rowView(shown, "Auto", R.id.iv_eye).performClick();
        rowView(shown, "ColorDesc", R.id.iv_item_up).performClick();
        conditions.findViewById(R.id.title_rightTv).performClick();
        AppTestSupport.waitUntil(() -> conditions.isFinishing());
        assertEquals("Submit finished", toast());
        AppTestSupport.waitUntil(() -> grid.getChildCount() == 8);
        assertEquals("StandardCode Manufacturer Year ColorDesc InnerColorCode ColorGroup ColorType Source", cellHints(grid));
        String stored = app.server.find("Users", "UserId", 1).getAsJsonObject("SearchConfig").getAsJsonArray("1").toString();
        assertTrue(stored, stored.contains("{\"Code\":\"Auto\",\"IsShow\":0,"));
        // Year is picked before Manufacturer to check that choosing a maker keeps a year already
        // chosen.
        cell(grid, "Year").performClick();
        ListView years = dialogList(R.id.listview_query_result);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_search)).setText("2011");
        AppTestSupport.waitUntil(() -> years.getAdapter().getCount() == 1);
        pick(years, 0);
        AppTestSupport.waitUntil(() -> "2011".equals(cellText(grid, "Year")));
        pickInCell(grid, "Manufacturer", 0);
        AppTestSupport.waitUntil(() -> "Volkswagen".equals(cellText(grid, "Manufacturer")));
        assertEquals("2011", cellText(grid, "Year"));

        // Reopening the screen lists the hidden Auto in the hide list, read back from the saved
        // config.
        query.findViewById(R.id.ll_custom_click).performClick();
        CustomConditionActivity again = app.next(CustomConditionActivity.class);
        assertEquals("Auto", ((ListView) again.findViewById(R.id.lv_custom_change_hide)).getAdapter().getItem(0));
    }

    /**
     * Finds the row whose adapter item equals item and returns the view with that id from a
     * freshly built row, so its click listener runs though the row is not on screen; fails the
     * test when no item matches.
     */
    static View rowView(ListView list, String item, int id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) return list.getAdapter().getView(i, null, list).findViewById(id);
        }
        throw new AssertionError("no row " + item);
    }

    /**
     * Joins the hints of the grid's attached children with spaces, so it only sees cells already
     * laid out; callers wait on the child count first.
     */
    static String cellHints(GridView grid) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            sb.append(i > 0 ? " " : "").append(((TextView) grid.getChildAt(i).findViewById(R.id.gv_text)).getHint());
        }
        return sb.toString();
    }

    @Test
    public void recommendedColoursByKeyword() throws Exception {
        MainActivity main = app.startLoggedIn();
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.slide_tuijian_color));
        CommendColorListActivity commend = app.next(CommendColorListActivity.class);
        ListView list = commend.findViewById(R.id.listview_result);
        // Seven adapter entries are five colours plus header and footer; the keyword "silver"
        // narrows them to two colours, four entries.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 7);
        assertEquals("040 1F7 475 LA7W NH731P", rowCodes(list));
        commend.findViewById(R.id.rl_search_commend_color).performClick();
        // A search with an empty keyword is refused by toast before the keyword is typed.
        assertEquals("Search criteria cannot be empty", toast());
        ((EditText) commend.findViewById(R.id.et_commendcolor)).setText("silver");
        commend.findViewById(R.id.rl_search_commend_color).performClick();
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals("1F7 LA7W", rowCodes(list));
        assertEquals("silver", searchState(app, "Recommend").get("Keyword").getAsString());
        tapRow(list, "LA7W");
        ColorFormulaActivity detail = app.next(ColorFormulaActivity.class);
        assertEquals("LA7W Reflex Silver Metallic", text(detail, R.id.tv_innercolorcode_value) + " " + text(detail, R.id.tv_info_des_value));
    }

    @Test
    public void missingFormulaIsRequested() throws Exception {
        MainActivity main = app.startLoggedIn();
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.slide_add_formula));
        ApplyFormulaActivity apply = app.next(ApplyFormulaActivity.class);
        // The form loads the default brand and its first product from the server before the brand
        // picker may be used.
        AppTestSupport.waitUntil(() -> "AP 1K Basecoat".equals(text(apply, R.id.tv_apply_product)));
        apply.findViewById(R.id.fl_apply_brand_click).performClick();
        // Picking brand row 1 reloads its products, and product row 1 is then picked; the stored
        // request shows it as CL Waterborne.
        pick(dialogList(R.id.lv_text_list), 1);
        AppTestSupport.waitUntil(() -> "CL 2K Acrylic".equals(text(apply, R.id.tv_apply_product)));
        apply.findViewById(R.id.fl_apply_product_click).performClick();
        pick(dialogList(R.id.lv_text_list), 1);
        ((EditText) apply.findViewById(R.id.et_innercolor)).setText("MZ-46V");
        ((EditText) apply.findViewById(R.id.et_apply_maker)).setText("Mazda");
        ((EditText) apply.findViewById(R.id.et_auto)).setText("CX-5");
        // The submit is refused with this toast while the colour description is still blank.
        apply.findViewById(R.id.iv_right01).performClick();
        assertEquals("颜色描述为空", toast());
        ((EditText) apply.findViewById(R.id.et_apply_color_des)).setText("Soul Red Crystal");
        // The RGB value comes from the colour picker dialog: hex text typed, then OK copies it to
        // tv_apply_rgb.
        apply.findViewById(R.id.fl_apply_rgb_click).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.color_picker_hex)).setText("9B111E");
        picker.findViewById(R.id.color_picker_ok).performClick();
        assertEquals("9B111E", text(apply, R.id.tv_apply_rgb));
        apply.findViewById(R.id.iv_right01).performClick();
        AppTestSupport.waitUntil(apply::isFinishing);
        // The stored request maps the form fields: et_innercolor becomes StandardColorCode, the
        // description ColorName, the maker Manufacturer and the model AutoName.
        JsonObject request = app.server.table("FormulaRequests").get(0).getAsJsonObject();
        assertEquals("ColorLine CL Waterborne Soul Red Crystal MZ-46V Mazda CX-5 9B111E", request.get("BrandName").getAsString() + " "
                + request.get("ProductName").getAsString() + " " + request.get("ColorName").getAsString() + " "
                + request.get("StandardColorCode").getAsString() + " " + request.get("Manufacturer").getAsString() + " "
                + request.get("AutoName").getAsString() + " " + request.get("RGB").getAsString());
    }

    @Test
    public void formulaRequestWithAnEmptyFirstReplyAndAFailedSubmitIsReported() throws Exception {
        // ApplyFormulaInit answers an empty body, so the form must come up with a blank brand;
        // ApplyFormula throws on the server side, which the app must report as a network failure
        // while staying open.
        app.server.route("FormulaSearch/ApplyFormulaInit", r -> "");
        app.server.route("FormulaSearch/ApplyFormula", r -> {
            throw new IllegalStateException("down");
        });
        MainActivity main = app.startLoggedIn();
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.slide_add_formula));
        ApplyFormulaActivity apply = app.next(ApplyFormulaActivity.class);
        // With an empty reply no label changes to wait for, so the blank brand is read after
        // CustomFormulaTest.settle.
        CustomFormulaTest.settle();
        assertEquals("", text(apply, R.id.tv_apply_brand));
        ((EditText) apply.findViewById(R.id.et_apply_color_des)).setText("Soul Red Crystal");
        ((EditText) apply.findViewById(R.id.et_innercolor)).setText("MZ-46V");
        ((EditText) apply.findViewById(R.id.et_apply_maker)).setText("Mazda");
        ((EditText) apply.findViewById(R.id.et_auto)).setText("CX-5");
        apply.findViewById(R.id.iv_right01).performClick();
        AppTestSupport.waitUntil(() -> "Network connection failed".equals(AppTestSupport.lastToast()));
        assertTrue(!apply.isFinishing());
    }

    // ---- the way a user goes ----

    /** Main screen, drawer item OEM query: the form with the default brand and its first product. */
    static QueryOemActivity openOemQuery(AppTestSupport app, MainActivity main) throws Exception {
        // The drawer item is driven by calling onNavigationItemSelected directly; the wait for
        // grid children means the conditions have loaded before any cell is looked up, since cell
        // only searches attached children.
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.slide_oem));
        QueryOemActivity query = app.next(QueryOemActivity.class);
        GridView grid = query.findViewById(R.id.query_gridview);
        AppTestSupport.waitUntil(() -> grid.getChildCount() > 0);
        return query;
    }

    /**
     * Reads user 1's stored SearchState for one search type, "1" when none is passed; other tests
     * pass "6" for the scan and "Recommend". With no SearchState stored yet Gson returns null and
     * the chained call throws a NullPointerException, so call it only after a search.
     */
    static JsonObject searchState(AppTestSupport app, String... type) {
        return app.server.find("Users", "UserId", 1).getAsJsonObject("SearchState").getAsJsonObject(type.length > 0 ? type[0] : "1");
    }

    /** The click area of the grid cell whose hint is the condition's name. */
    static View cell(GridView grid, String hint) {
        // Matches on the hint because the text holds the picked value; String.valueOf turns a
        // missing hint into "null", which matches no condition name.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = grid.getChildAt(i).findViewById(R.id.gv_text);
            if (hint.equals(String.valueOf(t.getHint()))) return grid.getChildAt(i).findViewById(R.id.fl_query_item_click);
        }
        throw new AssertionError("no cell " + hint);
    }

    /**
     * Climbs from the click area to its parent to reach gv_text, so it needs fl_query_item_click
     * to sit directly beside gv_text in the cell.
     */
    static String cellText(GridView grid, String hint) {
        return ((TextView) ((View) cell(grid, hint).getParent()).findViewById(R.id.gv_text)).getText().toString();
    }

    /** Picks row i of the full-screen picker that a tap on the cell opens. */
    static void pickInCell(GridView grid, String hint, int i) {
        // Keeping the dialog shown before the tap lets the wait tell the new picker from an older
        // one; it also waits until row i exists, as the list fills asynchronously.
        Dialog before = ShadowDialog.getLatestDialog();
        cell(grid, hint).performClick();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != before && dialogList(R.id.listview_query_result) != null
                && dialogList(R.id.listview_query_result).getAdapter().getCount() > i);
        pick(dialogList(R.id.listview_query_result), i);
    }

    /** Picks the named row of the small list dialog that a tap on the cell opens. */
    static void pickInSmallDialog(GridView grid, String hint, String row) {
        // Same handshake as pickInCell but for the small lv_text_list dialog, whose row is found
        // by its label; fails the test when no label matches.
        Dialog before = ShadowDialog.getLatestDialog();
        cell(grid, hint).performClick();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != before && dialogList(R.id.lv_text_list) != null);
        ListView list = dialogList(R.id.lv_text_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row.equals(list.getAdapter().getItem(i))) {
                pick(list, i);
                return;
            }
        }
        throw new AssertionError("no row " + row);
    }

    /**
     * Clicks with a freshly built row view and passes i as both position and id, so listeners get
     * i as id rather than the adapter's getItemId.
     */
    static void pick(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /**
     * Gives null both when no dialog has been shown and when the latest one lacks the id, which
     * lets waits poll it without throwing.
     */
    static ListView dialogList(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : d.findViewById(id);
    }

    /** The last toast, once the toasts posted so far are shown. */
    static String toast() {
        // Idling the main looper runs toasts still posted to it; without this the last toast could
        // still be an earlier one.
        shadowOf(Looper.getMainLooper()).idle();
        return AppTestSupport.lastToast();
    }

    static String text(Activity a, int id) {
        // Fails with a NullPointerException when the activity has no view with that id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The colour codes of the rows of a result list (an XListView: header and footer left out). */
    static String rowCodes(ListView list) {
        StringBuilder sb = new StringBuilder();
        // Starts at 1 and stops before the last index to skip the header and footer; a list
        // holding only those gives an empty string.
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            sb.append(sb.length() > 0 ? " " : "").append(((FinalResultListBean.DataBean) list.getAdapter().getItem(i)).getInnerColorCode());
        }
        return sb.toString();
    }

    static void tapRow(ListView list, String code) {
        // Same bounds as rowCodes; taps the first row whose code matches and fails the test when
        // none does.
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            if (code.equals(((FinalResultListBean.DataBean) list.getAdapter().getItem(i)).getInnerColorCode())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + code);
    }

    static int swatch(View row) {
        // Reads the swatch from the default colour of the row's GradientDrawable background, so
        // the swatch must be a GradientDrawable with a solid colour set, or the cast or the colour
        // lookup fails.
        return ((GradientDrawable) row.findViewById(R.id.fl_item_color_change).getBackground()).getColor().getDefaultColor();
    }
}
