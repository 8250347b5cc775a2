/*
 * Exercises label printing through PrintServiceApp and the label preview through
 * LabelInstanceManger under Robolectric. For printing, a helper writes an application settings
 * file and a label template into the app's user data, creates the print service instance and reads
 * the template back with LabelReader. The printed TSC command strings are then read from
 * GpPrintService's list of printed labels, always by offset from that list's size before printing.
 * The preview tests build a template by hand and inspect the view or the gap value that showLabel
 * leaves behind.
 */
package com.sydara.autopaint.phone.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.gprinter.aidl.GpPrintService;
import com.sydara.autopaint.config.ApplicationSetting;
import com.sydara.autopaint.label.LabelReader;
import com.sydara.autopaint.label.LabelTemplate;
import com.sydara.autopaint.model.ColorantInfo;
import com.sydara.autopaint.model.LabelAttributes;
import com.sydara.autopaint.phone.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PrintServiceAppTest {
    /**
     * Font and scaling part shared by every expected TEXT command, between its coordinates and its
     * quoted text.
     */
    private static final String TEXT = ",\"TSS24.BF2\",0,1,1,";

    @After
    public void tearDown() {
        // Set by templateForGPrinterOnBluetooth and cleared here so a following test does not
        // start with it.
        System.clearProperty("robolectric.bindRealServices");
        AppTestSupport.newProcess();
    }

    private static void write(File file, String text) throws Exception {
        // Creates the config and label/en-US folders under UserData, which a fresh app directory
        // lacks.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static ColorantInfo colorant(String code, String name, double amount) {
        ColorantInfo info = new ColorantInfo();
        info.ColorantCode = code;
        info.ColorantName = name;
        info.ColorantAmount = amount;
        return info;
    }

    /**
     * Settings for a G-model printer on Bluetooth, the printer connected and the en-US label of that
     * name saved; returns the label's template as the app reads it.
     */
    private static LabelTemplate templateForGPrinterOnBluetooth(Context context, String name, String lbl) throws Exception {
        // Set before PrintServiceApp.Instance is called, and cleared again in tearDown.
        System.setProperty("robolectric.bindRealServices", "true");
        File userData = new File(context.getDir("userdata", Context.MODE_PRIVATE), "UserData");
        write(new File(userData, "config/Application.xml"), "<Application Version=\"1.0.0.0\" Update=\"0\"><General><App>"
                + "<Language>en-US</Language><Printer>00:11:22:33:44:55</Printer><PrinterType>0</PrinterType>"
                + "<PrinterModel>GP-3120TU</PrinterModel></App></General></Application>");
        // The template is saved as label/en-US/<name>.lbl, the same name and language that
        // LabelReader is given below.
        write(new File(userData, "label/en-US/" + name + ".lbl"), lbl);
        // Drops the cached settings so the file just written is the one that is read.
        ApplicationSetting.releaseSettingsInstance();

        PrintServiceApp.Instance(context, null, 1);
        // Runs the main-looper work queued by the instance before the label is read and printed.
        shadowOf(Looper.getMainLooper()).idle();
        return new LabelReader(context, name + ".lbl", "en-US").ReadLabel();
    }

    // A G-model printer on Bluetooth: the template path builds TSC jobs for the Gprinter service.
    // Items with Left < 96 make page 1; the colorant list at Left 98 makes page 2, printed first.
    @Test
    public void templateLabelReachesThePrinterWithItsTextAndColorants() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LabelTemplate template = templateForGPrinterOnBluetooth(context, "Mix", "<LabelTemplate Version=\"1.0.0.0\" Update=\"0\" Width=\"60\""
                + " Height=\"40\" Gap=\"2\" BackColor=\"FFFFFF\" Unit=\"Millimeter\" Landscape=\"N\" Reverse=\"N\">"
                + "<LabelItem Type=\"StaticText\" Left=\"2\" Top=\"2\" Width=\"40\" Height=\"6\" FontSize=\"9\""
                + " AlignmentHorizontal=\"Left\" AlignmentVertical=\"Top\" Text=\"Color code\"/>"
                + "<LabelItem Type=\"Data\" DataType=\"ColorCode\" Left=\"2\" Top=\"10\" Width=\"40\" Height=\"6\""
                + " FontSize=\"9\" AlignmentHorizontal=\"Left\" AlignmentVertical=\"Top\" Text=\"\"/>"
                + "<LabelItem Type=\"Line\" Left=\"2\" Top=\"17\" Width=\"56\" Height=\"0.5\"/>"
                + "<LabelItem Type=\"ColorantList\" Left=\"98\" Top=\"20\" Width=\"56\" Height=\"18\"/>"
                + "</LabelTemplate>");
        LabelAttributes attributes = new LabelAttributes();
        attributes.ColorCode = "NH-731P";
        attributes.ColorantList = new ArrayList<ColorantInfo>();
        attributes.ColorantList.add(colorant("A1", "White", 120.5));
        attributes.ColorantList.add(colorant("B2", "Black", 3.25));
        // The printed list is read by offset from this count rather than from zero.
        int before = GpPrintService.getPrintedLabels().size();

        assertTrue(PrintServiceApp.printFormulaInfo(false, template, template.Landscape, attributes, 1, "Mix", "g"));

        List<String> printed = GpPrintService.getPrintedLabels();
        // One print makes two jobs, with the colorant page first.
        assertEquals(before + 2, printed.size());
        String colorants = printed.get(before);
        // Width 60, Height 40 and Gap 2 are taken from the template, in millimetres.
        assertTrue(colorants, colorants.startsWith("SIZE 60 mm,40 mm\r\nGAP 2 mm,0 mm\r\n"));
        // Code sits at x 16, name at 166, amount at 496 and running total at 624, each with one
        // decimal; the first row's total equals its amount, 120.5.
        assertTrue(colorants, colorants.contains("TEXT 16,170" + TEXT + "\"A1\"\r\nTEXT 166,170" + TEXT + "\"White\"\r\n"
                + "TEXT 496,170" + TEXT + "\"120.5\"\r\nTEXT 624,170" + TEXT + "\"120.5\"\r\n"));
        // The next row sits 38 dots lower. 3.25 prints as 3.3 and the total 120.5 + 3.25 = 123.75
        // prints as 123.8, so halves round up.
        assertTrue(colorants, colorants.contains("TEXT 16,208" + TEXT + "\"B2\"\r\nTEXT 166,208" + TEXT + "\"Black\"\r\n"
                + "TEXT 496,208" + TEXT + "\"3.3\"\r\nTEXT 624,208" + TEXT + "\"123.8\"\r\n"));
        String header = printed.get(before + 1);
        // At 8 dots per millimetre, Left 2 gives x 16, Top 2 gives y 16 and Top 10 gives y 80. The
        // Line item becomes a BAR 448 dots wide (56 mm) and 4 high (0.5 mm).
        assertTrue(header, header.contains("CLS\r\nTEXT 16,16" + TEXT + "\"Color code\"\r\nTEXT 16,80" + TEXT
                + "\"NH-731P\"\r\nBAR 16,140,448,4\r\nPRINT 1,1\r\n"));

        // With the print service gone, nothing is printed and the print is reported failed, on either path.
        PrintServiceApp.mConn.onServiceDisconnected(null);
        // The app's connection is told directly that the service is gone.
        assertFalse(PrintServiceApp.printFormulaInfo(false, template, template.Landscape, attributes, 1, "Mix", "g"));
        // The bitmap overload is the second print path, and it fails in the same way.
        assertFalse(PrintServiceApp.printFormulaInfo(null, Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), 1, false, 60, 40));
        // Neither failed call adds a job.
        assertEquals(before + 2, GpPrintService.getPrintedLabels().size());
    }

    // A landscape label turns every item a quarter: x counts back from the page's height and y is
    // the item's left, for a QR code as for the other items.
    @Test
    public void landscapeQrCodeIsPlacedByItsLeft() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LabelTemplate template = templateForGPrinterOnBluetooth(context, "Turned", "<LabelTemplate Version=\"1.0.0.0\" Update=\"0\" Width=\"60\""
                + " Height=\"40\" Gap=\"2\" BackColor=\"FFFFFF\" Unit=\"Millimeter\" Landscape=\"Y\" Reverse=\"N\">"
                + "<LabelItem Type=\"QRCode\" Left=\"10\" Top=\"5\" Width=\"20\" Height=\"20\" Text=\"NH-731P\"/>"
                + "</LabelTemplate>");
        LabelAttributes attributes = new LabelAttributes();
        attributes.ColorantList = new ArrayList<ColorantInfo>();
        int before = GpPrintService.getPrintedLabels().size();

        assertTrue(PrintServiceApp.printFormulaInfo(false, template, template.Landscape, attributes, 1, "Turned", "g"));

        String label = GpPrintService.getPrintedLabels().get(GpPrintService.getPrintedLabels().size() - 1);
        // Height 40 mm is 320 dots, so x = 320 - Top 40 - Height 160 = 120. y is Left 10 mm = 80,
        // and the code is turned 90.
        assertTrue(label, GpPrintService.getPrintedLabels().size() > before && label.contains("QRCODE 120,80,H,5,A,90,\"NH-731P\""));
    }

    // A gap in pixels is converted at 96 dpi, as the page size is: 10 px is 2 mm.
    @Test
    public void pixelGapIsConvertedToMillimetres() {
        Context context = RuntimeEnvironment.getApplication();
        RelativeLayout label = new RelativeLayout(context);
        // Gives the label view a LinearLayout parent and its layout params before showLabel fills
        // it.
        new LinearLayout(context).addView(label, new LinearLayout.LayoutParams(0, 0));
        LabelTemplate template = new LabelTemplate();
        template.Unit = "Pixel";
        // 227 × 151 px is about 60 × 40 mm at 96 dpi.
        template.Width = 227;
        template.Height = 151;
        // 10 px at 96 dpi is 10 / 96 × 25.4 ≈ 2.65 mm.
        template.Gap = 10;

        LabelInstanceManger.showLabel(context, label, template, "Mix", new LabelAttributes(), "g");

        // Both give 2, so 2.65 is cut to a whole millimetre, not rounded to 3.
        assertEquals(2, LabelInstanceManger.getGap());
        assertEquals(2, LabelDataDictionary.getTemplateGap(template));
    }

    // The preview's colorant list: each row's amount and the running total as plain decimals.
    @Test
    public void previewRunningTotalIsThePlainSum() {
        Context context = RuntimeEnvironment.getApplication();
        RelativeLayout label = new RelativeLayout(context);
        new LinearLayout(context).addView(label, new LinearLayout.LayoutParams(0, 0));
        LabelTemplate template = new LabelTemplate();
        template.Width = 60;
        template.Height = 40;
        Hashtable<String, String> list = new Hashtable<String, String>();
        // The item's attributes, keyed by name as a parsed label item holds them.
        for (String[] attribute : new String[][]{{"Type", "ColorantList"}, {"Left", "2"}, {"Top", "2"}, {"Width", "56"},
                {"Height", "36"}, {"BackColor", "FFFFFF"}}) {
            list.put(attribute[0], attribute[1]);
        }
        template.LabelDicts.add(list);
        LabelAttributes attributes = new LabelAttributes();
        attributes.ColorantList = new ArrayList<ColorantInfo>();
        attributes.ColorantList.add(colorant("A1", "White", 2.208));
        // Two amounts whose sum, 2.208 + 0.221 = 2.429, has three decimals.
        attributes.ColorantList.add(colorant("B2", "Black", 0.221));

        LabelInstanceManger.showLabel(context, label, template, "Mix", attributes, "g");

        // The colorant list is the label's first child view.
        Adapter rows = ((ListView) label.getChildAt(0)).getAdapter();
        // Row 1 is the second colorant; its Map holds the amount under "weights" and the running
        // total under "Sum", both as strings.
        assertEquals("0.221", ((Map<?, ?>) rows.getItem(1)).get("weights"));
        assertEquals("2.429", ((Map<?, ?>) rows.getItem(1)).get("Sum"));
    }
}
