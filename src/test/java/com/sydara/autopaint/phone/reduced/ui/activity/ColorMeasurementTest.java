/*
 * Drives the colour-measurement screens end to end under Robolectric against the app's test
 * server, app.server. A device job read from a JSON file opens the search screen, and grid pickers
 * narrow the search. Results are ranked by colour difference, and rows open original or corrected
 * formula screens. A corrected formula is saved and found again among custom formulas, and a label
 * is previewed and printed to GpPrintService. Helpers turn list rows into strings so whole
 * colorant tables compare at once, and waits cover the screens' asynchronous updates. The After
 * method undoes printer setup so each test starts with no print service instance and no cached
 * settings.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fendador.topaz.model.JobResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gprinter.aidl.GpPrintService;
import com.sydara.autopaint.config.ApplicationSetting;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.model.ColorMeasureSearchResultBean;
import com.sydara.autopaint.phone.model.FinalResultListBean;
import com.sydara.autopaint.phone.print.PrintServiceApp;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.utils.PrefUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.io.Reader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Search by a measurement, its results, the measured formula, its correction and the label. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ColorMeasurementTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();
    /**
     * Set by openSearch and used later to move from the main screen to the custom formulas.
     */
    private MainActivity main;

    /**
     * Logged in, the search screen as the work list opens it for the device's job of that name
     * (its result as the work list serialises it, and the swatch colour it computed).
     */
    ColorMeasurementConditionSearchActivity openSearch(String jobName, String swatch) throws Exception {
        main = app.startLoggedIn();
        JobResult result = null;
        try (Reader jobs = new FileReader("stubs/topaz/java/stubs/topaz/jobs.json")) {
            // Parses the job with the date format its file uses; a plain Gson then writes it into
            // the intent.
            Gson device = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            for (JsonElement job : JsonParser.parseReader(jobs).getAsJsonArray()) {
                // Scans every job, so when names repeat the last match wins. If none matches,
                // result stays null and the intent carries "null".
                if (job.getAsJsonObject().getAsJsonObject("job").get("name").getAsString().equals(jobName)) {
                    result = device.fromJson(job, JobResult.class);
                }
            }
        }
        Intent intent = new Intent(app.context, ColorMeasurementConditionSearchActivity.class)
                .putExtra("jobResult", new Gson().toJson(result)).putExtra("targetRgb", swatch);
        ColorMeasurementConditionSearchActivity search = Robolectric.buildActivity(ColorMeasurementConditionSearchActivity.class, intent).setup().get();
        // The target colour result is filled in after the activity starts; callers get the screen
        // only once it is non-empty.
        AppTestSupport.waitUntil(() -> !search.targetColorResultJson.isEmpty());
        return search;
    }

    static ListView dialogList() {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_text_list);
        // Lays out the dialog's rows so getChildAt returns them.
        shadowOf(list).populateItems();
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The results of a search with the screen's settings: the list of candidates. */
    ListView results(ColorMeasurementConditionSearchActivity search) {
        search.findViewById(R.id.tv_query_search).performClick();
        // The result list of the screen that the search tap opens, taken through app.next.
        return app.next(ColorMeasurementResultActivity.class).findViewById(R.id.listview_colormeasure_result);
    }

    /** Taps a cell of the search grid and picks the entry of its list (no typing). */
    static void pick(GridView grid, int cell, String entry) {
        grid.getChildAt(cell).findViewById(R.id.fl_query_item_click).performClick();
        // The dialog's list fills after a lookup, so this waits for at least one row.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listview_query_result) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_query_result)).getCount() > 0);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview_query_result);
        shadowOf(list).populateItems();
        // Clicks each row whose name equals entry; with no such row, the wait below is what fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.item_query_result_name).equals(entry)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        AppTestSupport.waitUntil(() -> text(grid.getChildAt(cell), R.id.gv_text).equals(entry));
    }

    static ColorMeasureSearchResultBean.DataBean row(ListView rows, int i) {
        // Skips header views, so i counts from the first result.
        return (ColorMeasureSearchResultBean.DataBean) rows.getAdapter().getItem(rows.getHeaderViewsCount() + i);
    }

    static int color(TextView view) {
        return view.getCurrentTextColor();
    }

    /** The formula of an uncorrected result row, as a tap on the row opens it. */
    ColorMeasurementDetialOrigin openRow(ListView rows, int i) throws InterruptedException {
        Thread.sleep(1000); // taps less than a second apart are ignored
        // Runs main-looper work that became due during the sleep, before rows are laid out and
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(rows).populateItems();
        // The click position includes the header views, as row() does.
        int position = rows.getHeaderViewsCount() + i;
        rows.performItemClick(rows.getChildAt(position), position, position);
        return app.next(ColorMeasurementDetialOrigin.class);
    }

    /** The rows of a colorant (or spectrum) table: code, name, amount and cumulated amount of each. */
    static String colorants(ListView list) {
        shadowOf(list).populateItems();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Columns are joined by spaces and each row ends with ";". An empty column leaves a
            // trailing space, as in the ΔE table.
            s.append(text(row, R.id.tv_colorRants_code)).append(' ').append(text(row, R.id.tv_colorRants_name)).append(' ').append(text(row, R.id.tv_colorRants_amout)).append(' ')
                    .append(text(row, R.id.tv_colorRants_zongliang)).append(';');
        }
        return s.toString();
    }

    /** Waits until the formula's colorant rows read so. */
    static void colorantsShow(ListView list, String rows) {
        // Polled rather than asserted at once, because the table is redrawn after an edit or a
        // pick.
        AppTestSupport.waitUntil(() -> colorants(list).equals(rows));
    }

    /** All the texts a view tree shows, in order. */
    static String texts(View view) {
        // Each TextView, EditText and Button included, adds its text and "|". Groups are walked
        // depth-first in child order, and other views add nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder s = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) s.append(texts(((ViewGroup) view).getChildAt(i)));
        return s.toString();
    }

    @After
    public void printerAway() {
        // Undoes the printer setup of labelOfTheMeasuredFormulaPreviewedAndPrinted so the next
        // test builds a new print service instance from fresh settings.
        System.clearProperty("robolectric.bindRealServices");
        PrintServiceApp.mPrintServiceApp = null;
        ApplicationSetting.releaseSettingsInstance();
    }

    @Test
    public void searchSetUpPickersAndThresholds() throws Exception {
        ColorMeasurementConditionSearchActivity search = openSearch("Red metallic", "#9D2124");
        // Thresholds the search screen has stored in preferences by the time it opens.
        assertEquals("2.0", PrefUtils.getString(search, "DiffValueGreen", ""));
        assertEquals("5.0", PrefUtils.getString(search, "DiffValueYellow", ""));
        assertEquals("1.0", PrefUtils.getString(search, "AfterDiffValueGreen", ""));
        assertEquals("3", PrefUtils.getString(search, "CorrectSize", ""));
        TextView brand = search.findViewById(R.id.tv_query_brand), product = search.findViewById(R.id.tv_query_product);
        // Brand and product come preset from the job.
        assertEquals("AutoPro", brand.getText().toString());
        assertEquals("AP 1K Basecoat", product.getText().toString());

        brand.performClick();
        ListView brands = dialogList();
        // Picking the second brand resets the product to that brand's first product.
        brands.performItemClick(brands.getChildAt(1), 1, 1);
        AppTestSupport.waitUntil(() -> product.getText().toString().equals("CL 2K Acrylic"));
        product.performClick();
        ListView products = dialogList();
        // That brand offers two products, and the second is chosen.
        assertEquals(2, products.getCount());
        products.performItemClick(products.getChildAt(1), 1, 1);
        assertEquals("CL Waterborne", product.getText().toString());

        GridView grid = search.findViewById(R.id.query_gridview);
        shadowOf(grid).populateItems();
        grid.getChildAt(1).findViewById(R.id.fl_query_item_click).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_search)).setText("3r3");
        // Typing "3r3" in cell 1's dialog finds TY-3R3, so the filter ignores case and matches
        // inside the code.
        ListView codes = ShadowDialog.getLatestDialog().findViewById(R.id.listview_query_result);
        AppTestSupport.waitUntil(() -> codes.getAdapter().getCount() == 1);
        shadowOf(codes).populateItems();
        assertEquals("TY-3R3", text(codes.getChildAt(0), R.id.item_query_result_name));
        codes.performItemClick(codes.getChildAt(0), 0, 0);
        AppTestSupport.waitUntil(() -> text(grid.getChildAt(1), R.id.gv_text).equals("TY-3R3"));
        JsonObject painter = app.server.find("Users", "UserId", 1);
        // The chosen code is also stored on user 1's record on the test server.
        assertEquals("TY-3R3", painter.getAsJsonObject("MeasureSelection").get("StandardColorCode").getAsString());

        grid.getChildAt(3).findViewById(R.id.fl_query_item_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cell 3 will not open before a manufacturer is chosen in cell 0.
        assertEquals("Please select manufacturer", AppTestSupport.lastToast());
        pick(grid, 0, "Toyota");
        pick(grid, 3, "Camry");
        // The picked model is stored on the user record too.
        assertEquals("Camry", painter.getAsJsonObject("MeasureSelection").get("Auto").getAsString());

        ListView rows = results(search);
        // Adapter count minus header and footer views: exactly one candidate.
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertEquals("TY-3R3", row(rows, 0).getStandardCode());
        assertEquals("CL Waterborne", row(rows, 0).getProductName());

        search.findViewById(R.id.tv_query_reset).performClick();
        AppTestSupport.waitUntil(() -> text(grid.getChildAt(1), R.id.gv_text).isEmpty());
        // Reset clears the grid and removes the stored selection from the user record.
        assertTrue(!painter.has("MeasureSelection"));
    }
    @Test
    public void resultsRankedTopOneCorrectedRowOpensItsFormula() throws Exception {
        // Only the top CorrectedCount rows are corrected automatically; here that is one row.
        app.server.db.getAsJsonObject("MeasureConfig").addProperty("CorrectedCount", "1");
        ListView rows = results(openSearch("Red metallic", "#9D2124"));
        // The correction arrives after the list shows, so the test waits for row 0's corrected
        // value.
        AppTestSupport.waitUntil(() -> "0.29".equals(row(rows, 0).getColorFlag()));
        // Lets two seconds of delayed main-looper work run before the rows are laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(rows).populateItems();
        // Children 1 and 2 are taken as the first two results, after the list's header.
        View top = rows.getChildAt(1), second = rows.getChildAt(2);
        assertEquals("TY-3R3", text(top, R.id.tv_result_review02));
        assertEquals("1.34", text(top, R.id.tv_change_color_before_value));
        // 1.34 lies under DiffValueGreen 2.0, and 3.84 lies between that and DiffValueYellow 5.0,
        // so the two values get different colours.
        assertEquals(0xFF20CFA4, color(top.findViewById(R.id.tv_change_color_before_value)));
        assertEquals("0.29", text(top, R.id.tv_change_color_after_value));
        assertEquals("Shape: 0.0565", text(top, R.id.tv_change_color_shape_value));
        assertEquals("MY-RED-1", text(second, R.id.tv_result_review02));
        assertEquals("3.84", text(second, R.id.tv_change_color_before_value));
        assertEquals(0xFFEEC624, color(second.findViewById(R.id.tv_change_color_before_value)));
        // The second row is outside CorrectedCount 1, so it shows no corrected value.
        assertEquals(View.GONE, second.findViewById(R.id.tv_change_color_after_value).getVisibility());
        assertEquals("Corrected", text(second, R.id.tv_change_color_origen));

        rows.performItemClick(top, 1, 1);
        // A tap on a corrected row opens the corrected formula screen; openRow below opens the
        // second row's original formula instead.
        ColorMeasurementDetialChanged corrected = app.next(ColorMeasurementDetialChanged.class);
        assertEquals("0.29", text(corrected.getWindow().getDecorView(), R.id.tv_value_correct));
        assertEquals("Shape: 0.0565", text(corrected.getWindow().getDecorView(), R.id.tv_shape_value));
        View origin = openRow(rows, 1).getWindow().getDecorView();
        assertEquals("MY-RED-1", text(origin, R.id.tv_innercolorcode_value));
        assertEquals("3.84", text(origin, R.id.tv_value_target));
    }

    @Test
    public void measuredFormulaVersionAmountUnitLayerPicturesAndSpectra() throws Exception {
        JsonObject config = app.server.db.getAsJsonObject("MeasureConfig");
        // With no automatic correction, rows keep their search order: row 2 is 475 and row 3 is
        // NH731P. The last test shows the order they take once corrected.
        config.addProperty("CorrectedCount", "0");
        config.addProperty("MaxDiffValue", 40);
        ListView rows = results(openSearch("Blue pearl", "#2D4F8C"));
        shadowOf(rows).populateItems();
        assertEquals("NH731P", row(rows, 3).getInnerColorCode());
        rows.getChildAt(rows.getHeaderViewsCount() + 3).findViewById(R.id.tv_change_color_origen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 3's formula has more than one layer, so its correct button only shows this toast.
        assertEquals("More layer,can not correct", AppTestSupport.lastToast());
        assertEquals("475", row(rows, 2).getInnerColorCode());
        ColorMeasurementDetialOrigin origin = openRow(rows, 2);
        View screen = origin.getWindow().getDecorView();
        ListView list = origin.findViewById(R.id.lv_color_formula);
        assertEquals("34.92", text(screen, R.id.tv_value_target));
        // 34.92 is above DiffValueYellow 5.0 and gets a third colour, after the two seen in the
        // ranking test.
        assertEquals(0xFFF52B2B, color(origin.findViewById(R.id.tv_value_target)));
        // Each amount is a share of 1.00, and the last column adds up: 0.82 + 0.14 = 0.96, + 0.04
        // = 1.00.
        assertEquals("AP-B02 Jet Black 0.82 0.82;AP-A06 Fine Aluminium 0.14 0.96;AP-U05 Phthalo Blue 0.04 1.00;", colorants(list));
        assertEquals("L", text(screen, R.id.tv_unit));
        assertEquals("47.06", text(screen, R.id.tv_price_value));
        // The same VOC in two units: 433 g/l × 0.008345 ≈ 3.61 lbs/gal.
        assertEquals("433 g/l  3.61 lbs/gal ", text(screen, R.id.tv_voc_actual_value));

        ViewGroup banner = origin.findViewById(R.id.BannerView_detial_auto);
        ViewPager pictures = (ViewPager) banner.getChildAt(0);
        // Pictures load asynchronously, and this formula has exactly one.
        AppTestSupport.waitUntil(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        pictures.getChildAt(0).performClick();
        // Tapping the picture opens a dialog with the enlarged image, which is dismissed before
        // going on.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_big_image) != null);
        ShadowDialog.getLatestDialog().dismiss();

        AdapterView<?> versions = origin.findViewById(R.id.lv_version);
        // Child 1 of the versions list is an older version; picking it reloads colorants, price
        // and VOC.
        assertEquals("2021-09-01", text(versions.getChildAt(1), R.id.tv_item_text_left));
        versions.performItemClick(versions.getChildAt(1), 1, 1);
        colorantsShow(list, "AP-B02 Jet Black 0.78 0.78;AP-A06 Fine Aluminium 0.17 0.95;AP-U05 Phthalo Blue 0.05 1.00;");
        assertEquals("2021-09-01", text(screen, R.id.tv_version_value));
        assertEquals("48.05", text(screen, R.id.tv_price_value));
        assertEquals("436 g/l  3.64 lbs/gal ", text(screen, R.id.tv_voc_actual_value));
        ((EditText) origin.findViewById(R.id.et_paint_count)).setText("2");
        // An amount of 2 doubles each row, 0.78 to 1.56 and 0.17 to 0.34. The price 96.11, rather
        // than 2 × 48.05 = 96.10, shows it is doubled before rounding.
        colorantsShow(list, "AP-B02 Jet Black 1.56 1.56;AP-A06 Fine Aluminium 0.34 1.90;AP-U05 Phthalo Blue 0.10 2.00;");
        assertEquals("96.11", text(screen, R.id.tv_price_value));
        origin.findViewById(R.id.ll_unit_click).performClick();
        ListView units = dialogList();
        units.performItemClick(units.getChildAt(0), 0, 0);
        // The first unit, ml, moves each amount to a tenth while the total stays 2.00.
        colorantsShow(list, "AP-B02 Jet Black 1.60 1.60;AP-A06 Fine Aluminium 0.30 1.90;AP-U05 Phthalo Blue 0.10 2.00;");
        assertEquals("ml", text(screen, R.id.tv_unit));
        assertEquals("0.10", text(screen, R.id.tv_price_value));

        origin.findViewById(R.id.tv_click_compare_topaz).performClick();
        CompareSpectrumActivity compare = app.next(CompareSpectrumActivity.class);
        // Target and formula tables have one row for each first-column value, 15, 45 and 110.
        assertEquals("15 45.20 -4.80 -38.50;45 31.70 -2.10 -33.00;110 21.30 0.40 -26.20;", colorants(compare.findViewById(R.id.lv_target_lab)));
        assertEquals("15 24.67 0.32 -4.94;45 12.67 0.29 -4.49;110 0.00 0.26 -4.04;", colorants(compare.findViewById(R.id.lv_formula_lab)));
        // The difference table fills two value columns and leaves the fourth empty.
        assertEquals("15 39.67 10.18 ;45 34.36 5.18 ;110 30.74 3.88 ;", colorants(compare.findViewById(R.id.lv_de)));

        ColorMeasurementDetialOrigin layered = openRow(rows, 3);
        ListView layerColorants = layered.findViewById(R.id.lv_color_formula);
        assertEquals("AP-B02 Jet Black 0.97 0.97;AP-U05 Phthalo Blue 0.03 1.00;", colorants(layerColorants));
        // The multi-layer formula cannot be corrected from this screen.
        assertFalse(layered.findViewById(R.id.tv_click_xiuzheng).isClickable());
        AdapterView<?> layers = layered.findViewById(R.id.lv_layor);
        assertEquals("Pearl coat", text(layers.getChildAt(1), R.id.tv_item_text_left));
        // Picking the second layer swaps in that layer's colorants, layer number and VOC.
        layers.performItemClick(layers.getChildAt(1), 1, 1);
        colorantsShow(layerColorants, "AP-P07 White Pearl 0.92 0.92;AP-W01 White 0.08 1.00;");
        assertEquals("2", text(layered.getWindow().getDecorView(), R.id.tv_layor_value));
        assertEquals("473 g/l  3.95 lbs/gal ", text(layered.getWindow().getDecorView(), R.id.tv_voc_actual_value));
    }

    @Test
    public void correctedFormulaChangedSavedAndFoundAmongCustomFormulas() throws Exception {
        // With no automatic correction, the correction is started by hand from the original
        // formula screen.
        app.server.db.getAsJsonObject("MeasureConfig").addProperty("CorrectedCount", "0");
        ListView rows = results(openSearch("Red metallic", "#9D2124"));
        ColorMeasurementDetialOrigin origin = openRow(rows, 0);
        origin.findViewById(R.id.tv_click_xiuzheng).performClick();
        ColorMeasurementDetialChanged changed = app.next(ColorMeasurementDetialChanged.class);
        View screen = changed.getWindow().getDecorView();
        ListView list = changed.findViewById(R.id.lv_color_formula);
        assertEquals("1.34", text(screen, R.id.tv_value_target));
        assertEquals("0.29", text(screen, R.id.tv_value_correct));
        // 0.29 is under AfterDiffValueGreen 1.0.
        assertEquals(0xFF20CFA4, color(changed.findViewById(R.id.tv_value_correct)));
        // Shares of 1.00 again: 0.71 + 0.26 = 0.97, + 0.03 = 1.00.
        assertEquals("AP-R03 Red Oxide 0.71 0.71;AP-A06 Fine Aluminium 0.26 0.97;AP-B02 Jet Black 0.03 1.00;", colorants(list));
        assertEquals("59.01", text(screen, R.id.tv_price_value));
        ((EditText) changed.findViewById(R.id.et_paint_count)).setText("2");
        colorantsShow(list, "AP-R03 Red Oxide 1.43 1.43;AP-A06 Fine Aluminium 0.52 1.94;AP-B02 Jet Black 0.06 2.00;");
        // 118.03 rather than 2 × 59.01 = 118.02, so this price is also computed before rounding.
        assertEquals("118.03", text(screen, R.id.tv_price_value));
        changed.findViewById(R.id.ll_unit_click).performClick();
        ListView units = dialogList();
        units.performItemClick(units.getChildAt(0), 0, 0);
        colorantsShow(list, "AP-R03 Red Oxide 1.40 1.40;AP-A06 Fine Aluminium 0.50 1.90;AP-B02 Jet Black 0.10 2.00;");
        assertEquals("ml", text(screen, R.id.tv_unit));

        changed.findViewById(R.id.tv_click_compare_topaz).performClick();
        CompareSpectrumActivity compare = app.next(CompareSpectrumActivity.class);
        assertEquals("15 1.70 0.38 ;45 1.22 0.18 ;110 1.10 0.32 ;", colorants(compare.findViewById(R.id.lv_de)));

        changed.findViewById(R.id.tv_click_save).performClick();
        // Saving finishes asynchronously, and this toast marks it done.
        AppTestSupport.waitUntil(() -> "Submit finished".equals(AppTestSupport.lastToast()));
        JsonObject saved = app.server.find("Formulas", "InnerColorCode", "3R3-M104");
        assertEquals(4, saved.get("FormulaType").getAsInt());
        assertEquals(1, saved.get("OwnerUserId").getAsInt());
        // Stored amounts are in proportion to the shown shares. Their sum is 248.001, and 176.758,
        // 64.053 and 7.19 of it are about 0.71, 0.26 and 0.03.
        assertEquals("[{\"ColorantId\":3,\"Amount\":176.758},{\"ColorantId\":6,\"Amount\":64.053},{\"ColorantId\":2,\"Amount\":7.19}]",
                saved.getAsJsonArray("BrandFormulas").get(0).getAsJsonObject().getAsJsonArray("Versions").get(0).getAsJsonObject()
                        .getAsJsonArray("Layers").get(0).getAsJsonObject().getAsJsonArray("Colorants").toString());

        main.findViewById(R.id.tv_formula_custom).performClick();
        // The fragment is added after the tap, so it is looked up by tag once present.
        AppTestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("CustomFormulaFragment") != null);
        View custom = main.getSupportFragmentManager().findFragmentByTag("CustomFormulaFragment").getView();
        AppTestSupport.waitUntil(() -> ((GridView) custom.findViewById(R.id.query_gridview)).getAdapter() != null);
        // A search with nothing picked; the saved formula must be among the results.
        custom.findViewById(R.id.tv_query_search).performClick();
        ListView found = app.next(QueryResultListActivity.class).findViewById(R.id.listview_result);
        AppTestSupport.waitUntil(() -> found.getAdapter().getCount() > 0);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < found.getAdapter().getCount(); i++) {
            // Only DataBean items carry a code, so other adapter items are skipped.
            if (found.getAdapter().getItem(i) instanceof FinalResultListBean.DataBean) {
                codes.add(((FinalResultListBean.DataBean) found.getAdapter().getItem(i)).getInnerColorCode());
            }
        }
        assertTrue(codes.toString(), codes.contains("3R3-M104"));
    }

    @Test
    public void labelOfTheMeasuredFormulaPreviewedAndPrinted() throws Exception {
        // Cleared again in printerAway, together with the instance and the settings.
        System.setProperty("robolectric.bindRealServices", "true");
        PrintServiceApp.mPrintServiceApp = null;
        ApplicationSetting settings = TopazConnectTest.settings(app);
        // Printer address and model are saved before the search, and the instance was cleared
        // above, so a new one is built from them.
        settings.setGeneral_App_Printer("00:11:22:33:44:55");
        settings.setGeneral_App_Printer_Model("GP-3120TU");
        settings.Save();
        app.server.db.getAsJsonObject("MeasureConfig").addProperty("CorrectedCount", "0");
        ListView rows = results(openSearch("Red metallic", "#9D2124"));
        ColorMeasurementDetialOrigin origin = openRow(rows, 0);
        ((EditText) origin.findViewById(R.id.et_paint_count)).setText("4");
        // Four of the formula's unit, with the total reaching 4.00.
        colorantsShow(origin.findViewById(R.id.lv_color_formula),
                "AP-R03 Red Oxide 2.90 2.90;AP-A06 Fine Aluminium 0.97 3.87;AP-B02 Jet Black 0.13 4.00;");
        Thread.sleep(1000); // taps less than a second apart are ignored
        origin.findViewById(R.id.iv_formula_print).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        ViewGroup label = preview.findViewById(R.id.print_preview_containerly);
        // The preview's texts, in view order, start with brand, code and colour name.
        assertTrue(texts(label), texts(label).startsWith("AutoPro|TY-3R3|Barcelona Red Metallic|"));
        // Child 4 of the preview container is its colorant list, one row per colorant.
        ListView previewColorants = (ListView) label.getChildAt(4);
        assertEquals(3, previewColorants.getCount());
        // The preview keeps three decimals, 0.968 and 3.871, where the formula screen shows 0.97
        // and 3.87.
        assertEquals("{Sum=3.871, weights=0.968, Code=AP-A06, Name=Fine Aluminium}", previewColorants.getAdapter().getItem(1).toString());

        View print = preview.findViewById(R.id.print_preview_printBtn);
        // The print button is pressed only once it is enabled.
        AppTestSupport.waitUntil(print::isEnabled);
        int before = GpPrintService.getPrintedLabels().size();
        print.performClick();
        // Two jobs, as in PrintServiceAppTest: the colorant page first, then the header.
        AppTestSupport.waitUntil(() -> GpPrintService.getPrintedLabels().size() >= before + 2);
        String colorants = GpPrintService.getPrintedLabels().get(before), header = GpPrintService.getPrintedLabels().get(before + 1);
        // Rows sit 38 dots apart from y 26, with amounts at x 496 and totals at 624, each with one
        // decimal: 0.968 prints as 1.0 and 3.871 as 3.9.
        for (String row : new String[]{"26,\"TSS24.BF2\",0,1,1,\"AP-R03\"", "\"Red Oxide\"", "496,26,\"TSS24.BF2\",0,1,1,\"2.9\"",
                "\"Fine Aluminium\"", "496,64,\"TSS24.BF2\",0,1,1,\"1.0\"", "624,64,\"TSS24.BF2\",0,1,1,\"3.9\"",
                "\"Jet Black\"", "496,102,\"TSS24.BF2\",0,1,1,\"0.1\"", "624,102,\"TSS24.BF2\",0,1,1,\"4.0\""}) {
            assertTrue(colorants, colorants.contains(row));
        }
        for (String item : new String[]{"\"AutoPro\"", "\"TY-3R3\"", "\"Barcelona Red Metallic\"", "PRINT 1,1"}) {
            assertTrue(header, header.contains(item));
        }
    }

    // Rows 0-3 are corrected at once, row 3 (multi-layer) is refused; the rest re-rank by their corrected ΔE.
    @Test
    public void autoCorrectedRowsAreRerankedWithAMultiLayerRowAmongThem() throws Exception {
        JsonObject config = app.server.db.getAsJsonObject("MeasureConfig");
        // CorrectedCount 4 asks for rows 0 to 3 to be corrected, and row 3, with more than one
        // layer, is refused.
        config.addProperty("CorrectedCount", "4");
        config.addProperty("MaxDiffValue", 40);
        ListView rows = results(openSearch("Blue pearl", "#2D4F8C"));
        // Once corrected, 475 moves from row 2, its uncorrected place, to row 1.
        AppTestSupport.waitUntil(() -> "475".equals(row(rows, 1).getInnerColorCode()));
        // Its corrected ΔE, by which the corrected rows are reranked.
        assertEquals("6.41", row(rows, 1).getColorFlag());
        assertEquals("KAD", row(rows, 2).getInnerColorCode());
        // The refused multi-layer row keeps position 3.
        assertEquals("NH731P", row(rows, 3).getInnerColorCode());
    }
}
