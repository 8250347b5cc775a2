package com.sydara.autopaint.phone.reduced.ui.activity;

import static com.sydara.autopaint.phone.reduced.ui.activity.FormulaSearchTest.cellText;
import static com.sydara.autopaint.phone.reduced.ui.activity.FormulaSearchTest.openOemQuery;
import static com.sydara.autopaint.phone.reduced.ui.activity.FormulaSearchTest.pick;
import static com.sydara.autopaint.phone.reduced.ui.activity.FormulaSearchTest.pickInCell;
import static com.sydara.autopaint.phone.reduced.ui.activity.FormulaSearchTest.tapRow;
import static com.sydara.autopaint.phone.reduced.ui.activity.FormulaSearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothSocket;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.gprinter.aidl.GpPrintService;
import com.sydara.autopaint.config.ApplicationSetting;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.print.BluetoothService;
import com.sydara.autopaint.phone.print.PrintServiceApp;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.widget.BannerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/** The formula detail: amount, unit, version, layer, brand, product and variant changes, car pictures, printing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FormulaDetailTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /** OEM query for a manufacturer, then the row of the colour code. */
    static void openFromResults(AppTestSupport app, MainActivity main, int maker, String code) throws Exception {
        QueryOemActivity query = openOemQuery(app, main);
        GridView grid = query.findViewById(R.id.query_gridview);
        pickInCell(grid, "Manufacturer", maker);
        AppTestSupport.waitUntil(() -> !cellText(grid, "Manufacturer").isEmpty());
        query.findViewById(R.id.tv_query_search).performClick();
        QueryResultListActivity results = app.next(QueryResultListActivity.class);
        tapRow(results.findViewById(R.id.listview_result), code);
    }

    @Test
    public void amountUnitVersionLayerProductAndBrandChanges() throws Exception {
        JsonObject nh = app.server.find("Formulas", "InnerColorCode", "NH731P");
        JsonObject other = nh.getAsJsonArray("BrandFormulas").get(0).getAsJsonObject().deepCopy();
        other.addProperty("ProductId", 2);
        nh.getAsJsonArray("BrandFormulas").add(other);
        openFromResults(app, app.startLoggedIn(), 1, "NH731P");
        ColorFormulaActivity detail = app.next(ColorFormulaActivity.class);
        ListView colorants = detail.findViewById(R.id.lv_color_formula);
        assertEquals("NH731P AutoPro AP 1K Basecoat 2024/03/15 Ground coat L", text(detail, R.id.tv_innercolorcode_value) + " "
                + text(detail, R.id.tv_brand_value) + " " + text(detail, R.id.tv_product_value) + " " + text(detail, R.id.tv_version_value)
                + " " + text(detail, R.id.tv_layor_value) + " " + text(detail, R.id.tv_unit));
        assertEquals("AP-B02=0.9730 AP-U05=0.0270", amounts(colorants));
        ((TextView) detail.findViewById(R.id.et_paint_count)).setText("2");
        AppTestSupport.waitUntil(() -> amounts(colorants).equals("AP-B02=1.9470 AP-U05=0.0530"));
        choose(detail, R.id.ll_version_click, "2021/09/01");
        AppTestSupport.waitUntil(() -> amounts(colorants).equals("AP-B02=1.9340 AP-U05=0.0660"));
        choose(detail, R.id.ll_unit_click, "g");
        AppTestSupport.waitUntil(() -> text(detail, R.id.tv_unit).equals("g"));
        assertEquals("AP-B02=1.9000 AP-U05=0.1000", amounts(colorants));
        choose(detail, R.id.ll_layor_click, "Pearl coat");
        AppTestSupport.waitUntil(() -> amounts(colorants).equals("AP-P07=1.7000 AP-W01=0.3000"));
        choose(detail, R.id.ll_product_click, "AP 2K Topcoat");
        AppTestSupport.waitUntil(() -> text(detail, R.id.tv_product_value).equals("AP 2K Topcoat"));
        choose(detail, R.id.ll_brand_click, "ColorLine");
        AppTestSupport.waitUntil(() -> amounts(colorants).equals("CL-P07=1.7000 CL-W01=0.3000"));
        assertEquals("ColorLine CL 2K Acrylic 2021/09/01 Pearl coat g", text(detail, R.id.tv_brand_value) + " "
                + text(detail, R.id.tv_product_value) + " " + text(detail, R.id.tv_version_value) + " "
                + text(detail, R.id.tv_layor_value) + " " + text(detail, R.id.tv_unit));

        System.setProperty("robolectric.bindRealServices", "true");
        ApplicationSetting printer = ApplicationSetting.Instance(app.context);
        printer.setReadOnly(false);
        printer.setGeneral_App_Printer("00:11:22:33:44:55");
        printer.setGeneral_App_Printer_Model("GP-3120TU");
        int printed = GpPrintService.getPrintedLabels().size();
        detail.findViewById(R.id.tv_formula_print).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        View print = preview.findViewById(R.id.print_preview_printBtn);
        AppTestSupport.waitUntil(() -> print.isEnabled());
        print.performClick();
        AppTestSupport.waitUntil(() -> GpPrintService.getPrintedLabels().size() > printed + 1);
        String label = GpPrintService.getPrintedLabels().get(printed + 1);
        assertTrue(label, label.contains("\"ColorLine\"") && label.contains("\"HO-NH731P\"") && label.contains("\"Crystal Black Pearl\""));
    }

    // A "58" printer on plain Bluetooth prints the label as an image, once per copy typed in the preview.
    @Test
    public void copiesTypedInThePreviewReachABluetoothPrinter() throws Exception {
        openFromResults(app, app.startLoggedIn(), 1, "NH731P");
        ColorFormulaActivity detail = app.next(ColorFormulaActivity.class);
        ApplicationSetting printer = ApplicationSetting.Instance(app.context);
        printer.setReadOnly(false);
        printer.setGeneral_App_Printer("00:11:22:33:44:55");
        printer.setGeneral_App_Printer_Model("58mm");
        detail.findViewById(R.id.tv_formula_print).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        BluetoothService bluetooth = PrintServiceApp.getPrintServiceApp().getBlueToothService();
        AppTestSupport.waitUntil(() -> bluetooth.getState() == BluetoothService.STATE_CONNECTED);
        Field socket = BluetoothService.class.getDeclaredField("mSocket");
        socket.setAccessible(true);
        InputStream sink = shadowOf((BluetoothSocket) socket.get(bluetooth)).getOutputStreamSink();
        ((EditText) preview.findViewById(R.id.print_preview_pageEt)).setText("2");
        Thread.sleep(1000); // taps less than a second apart are ignored
        preview.findViewById(R.id.print_preview_printBtn).performClick();
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[8192];
            try {
                for (int n; (n = sink.read(buffer)) > 0; ) sent.write(buffer, 0, n);
            } catch (IOException e) {
                // the pipe breaks once the print thread is done
            }
        });
        reader.start();
        AppTestSupport.waitUntil(() -> !reader.isAlive());
        // Each image opens with GS v 0, mode 0 and its width of 88 bytes (700 dots).
        assertEquals(2, sent.toString("ISO-8859-1").split("\u001Dv0\u0000X\u0000", -1).length - 1);
    }

    /** The printer connection of the print test goes with the test. */
    @After
    public void forgetPrinter() {
        System.clearProperty("robolectric.bindRealServices");
        PrintServiceApp.mPrintServiceApp = null;
    }

    @Test
    public void variantsOfAColourWithCarPictures() throws Exception {
        JsonObject v1 = app.server.find("Formulas", "InnerColorCode", "1F7-V1");
        app.server.find("Formulas", "InnerColorCode", "1F7-V2").add("BrandFormulas", v1.get("BrandFormulas").deepCopy());
        openFromResults(app, app.startLoggedIn(), 0, "1F7");
        DerivateColorsActivity variants = app.next(DerivateColorsActivity.class);
        ListView list = variants.findViewById(R.id.lv_derivatecolor);
        assertEquals("AutoPro", text(variants, R.id.tv_query_brand));
        variants.findViewById(R.id.rl_query_result_brand).performClick();
        pick(variants.findViewById(R.id.lv_brand_list), 1);
        AppTestSupport.waitUntil(() -> "CL 2K Acrylic".equals(text(variants, R.id.tv_query_product)));
        assertEquals(2, list.getAdapter().getCount());
        pick(list, 0);
        ColorFormulaActivity detail = app.next(ColorFormulaActivity.class);
        assertEquals("1F7-V1 ColorLine CL 2K Acrylic", text(detail, R.id.tv_innercolorcode_value) + " "
                + text(detail, R.id.tv_brand_value) + " " + text(detail, R.id.tv_product_value));
        BannerView cars = detail.findViewById(R.id.BannerView_detial_auto);
        AppTestSupport.waitUntil(() -> cars.getVisibility() == View.VISIBLE);
        assertEquals(1, ((ViewPager) cars.getChildAt(0)).getAdapter().getCount());

        choose(detail, R.id.ll_derivate_click, "1F7-V2");
        AppTestSupport.waitUntil(() -> "1F7-V2".equals(text(detail, R.id.tv_innercolorcode_value)));
        assertEquals("Classic Silver Metallic lighter", text(detail, R.id.tv_info_des_value));
    }

    static String amounts(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView code = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_colorRants_code);
            TextView amount = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_colorRants_amout);
            sb.append(i > 0 ? " " : "").append(code.getText()).append('=').append(amount.getText());
        }
        return sb.toString();
    }

    /** Taps the detail row that opens a pick list, then the named entry. */
    static void choose(ColorFormulaActivity detail, int click, String entry) {
        Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(click).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != before);
        ListView list = d.findViewById(R.id.lv_text_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(list.getAdapter().getItem(i))) {
                pick(list, i);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }
}
