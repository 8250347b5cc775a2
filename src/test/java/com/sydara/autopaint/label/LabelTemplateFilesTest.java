/*
 * Tests label template files under "UserData/label/<language>/": a template saved by LabelWriter
 * is read back by LabelReader with its fields and defaults, and a missing template either throws
 * or, with the extra true argument, gives an empty template after copying the English label files
 * for the language. Label links saved through the print-side LabelSetting are read by the config
 * LabelSetting and again after AppTestSupport.newProcess clears the singletons, as a restart
 * would.
 */
package com.sydara.autopaint.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sydara.autopaint.config.LabelSetting;
import com.sydara.autopaint.phone.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;

@RunWith(RobolectricTestRunner.class)
public class LabelTemplateFilesTest {
    private Context context;
    private File userData;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        userData = context.getDir("userdata", Context.MODE_PRIVATE);
    }

    @Test
    public void savedTemplateIsReadBack() throws Exception {
        // The language folder must exist before LabelWriter can save into it.
        new File(userData, "UserData/label/en-US").mkdirs();
        LabelTemplate template = new LabelTemplate();
        template.Note = "formula label";
        template.Width = 60.5;
        template.Height = 40;
        template.Gap = 2;
        template.Landscape = true;
        template.Reverse = true;
        Hashtable<String, String> item = new Hashtable<String, String>();
        item.put("Type", "StaticText");
        item.put("Left", "2.5");
        item.put("Text", "Color code");
        template.LabelDicts.add(item);

        assertTrue(new LabelWriter(context, "en-US").SaveLabel(template, "Mix.lbl"));
        LabelTemplate read = new LabelReader(context, "Mix.lbl", "en-US").ReadLabel();

        // Update, Unit and BackColor were never set on the template, so these values come from
        // saving or reading: 1, "Millimeter" and "FFFFFF".
        assertEquals(1, read.Update);
        assertEquals("formula label", read.Note);
        assertEquals(60.5, read.Width, 0);
        assertEquals(40, read.Height, 0);
        assertEquals(2, read.Gap, 0);
        assertEquals("Millimeter", read.Unit);
        assertEquals("FFFFFF", read.BackColor);
        assertTrue(read.Landscape);
        assertTrue(read.Reverse);
        // Hashtable equality compares entries, so every key and string value of the label item
        // must come back unchanged.
        assertEquals(item, read.LabelDicts.get(0));
    }

    @Test
    public void missingTemplateFailsOrGivesAnEmptyOne() throws Exception {
        // Without the extra argument, a template for a language with no folder makes the
        // constructor throw.
        assertThrows(Exception.class, () -> new LabelReader(context, "Mix.lbl", "de-DE"));

        // Allowed to fail: the English label folder is copied for the language, the template is empty.
        File logo = new File(userData, "UserData/label/en-US/Mix/logo.png");
        logo.getParentFile().mkdirs();
        Files.write(logo.toPath(), new byte[] {1, 2, 3});
        LabelTemplate empty = new LabelReader(context, "Mix.lbl", "de-DE", true).ReadLabel();

        // The empty template has width 0 and no label items, and the logo now exists under
        // "de-DE/Mix".
        assertEquals(0, empty.Width, 0);
        assertTrue(empty.LabelDicts.isEmpty());
        assertTrue(new File(userData, "UserData/label/de-DE/Mix/logo.png").exists());
    }

    @Test
    public void missingEnglishTemplateKeepsTheEnglishFiles() throws Exception {
        File shop = new File(userData, "UserData/label/en-US/Shop.lbl");
        shop.getParentFile().mkdirs();
        assertTrue(shop.createNewFile());
        // The missing template is asked for in English itself, the language the files are copied
        // from; Shop.lbl must still exist afterwards.
        new LabelReader(context, "Nope.lbl", "en-US", true).ReadLabel();
        assertTrue(shop.exists());
    }

    // Label links and label files live under UserData, where the links are read back after a restart.
    @Test
    public void labelLinksAreSavedAndReadBackWithTheirFiles() throws Exception {
        // Clears the settings singletons so the instances below start from the files on disk.
        AppTestSupport.newProcess();
        // The config folder must exist for the label links to be saved.
        new File(userData, "UserData/config").mkdirs();
        File big = new File(userData, "UserData/label/en-US/Big.lbl");
        big.getParentFile().mkdirs();
        assertTrue(big.createNewFile());
        com.sydara.autopaint.phone.print.LabelSetting preview = com.sydara.autopaint.phone.print.LabelSetting.Instance(context);
        // The setting must be made writable before SaveLabels will store the links.
        preview.setReadOnly(false);
        // Links "Formula" and "Big" to FormulaDetail, with "Big" as the default.
        assertTrue(preview.SaveLabels("FormulaDetail", Arrays.asList("Formula", "Big"), "Big"));

        LabelSetting printing = LabelSetting.Instance(context);
        assertEquals("Big", printing.GetDefaultLabels("FormulaDetail"));
        // delLabel on the config side returns false here, and the assertions that follow check
        // that Big.lbl is removed from disk anyway.
        assertFalse(printing.delLabel(Arrays.asList("FormulaDetail"), null, "Big"));
        assertFalse(big.exists());
        // After the singletons are cleared, a fresh instance reads the saved links, where only
        // "Formula" is left.
        AppTestSupport.newProcess();
        assertEquals(Arrays.asList("Formula"), com.sydara.autopaint.phone.print.LabelSetting.Instance(context).GetLabels("FormulaDetail"));
    }
}
