/*
 * Checks that LanguageTranslate takes its font, information texts and control texts from .cel XML
 * files in the folder named by GeneralMethod.LanguagePath. It also checks the behaviour when the
 * requested language has no file. setUp points LanguagePath at an app-private folder, and write
 * puts one file per language there. Each file holds a single Tint information and two controls of
 * the form Main, so each test fixes exactly what the lookups can find.
 */
package com.sydara.general.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.sydara.general.common.GeneralMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;

@RunWith(RobolectricTestRunner.class)
public class LanguageTranslateTest {
    private Context context;
    private File folder;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        folder = new File(context.getDir("userdata", Context.MODE_PRIVATE), "UserData/language");
        folder.mkdirs();
        // LanguagePath is a static field, so it is set here before any test calls Instance.
        GeneralMethod.LanguagePath = folder.getAbsolutePath();
    }

    private void write(String language, String information, String control) throws Exception {
        // lbl_name carries the non-numeric size big, which the first test expects to become the
        // default font size.
        String xml = "<languages fontname=\"Roboto\"><informations><module name=\"Tint\">"
                + "<information name=\"VP000026\">" + information + "</information></module></informations>"
                + "<controls><module name=\"Tint\"><form name=\"Main\"><control name=\"btn_start\" fontsize=\"12.5\">"
                + control + "</control><control name=\"lbl_name\" fontsize=\"big\">Name</control></form></module>"
                + "</controls></languages>";
        // The file name is the language code plus .cel; for example, de-DE gives de-DE.cel.
        Files.write(new File(folder, language + ".cel").toPath(), xml.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void textsComeFromTheLanguageFile() throws Exception {
        write("de-DE", "Benutzername fehlt", "Starten");

        LanguageTranslate translate = LanguageTranslate.Instance(context, "de-DE");

        assertEquals("Roboto", translate.getFont());
        assertEquals("Benutzername fehlt", translate.LanguageTranslateInfo("Tint", "VP000026", "User name is empty"));
        // An id that the file lacks returns the given fallback text unchanged.
        assertEquals("fallback", translate.LanguageTranslateInfo("Tint", "VP999999", "fallback"));
        Hashtable<String, LanguageModel> controls = translate.LanguageTranslateControls("Tint", "Main");
        assertEquals("Starten", controls.get("btn_start").TextValue);
        // The fontsize attribute 12.5 comes back as the number 12.5.
        assertEquals(12.5, controls.get("btn_start").FontSize, 0);
        // a font size that is no number gets the default size
        assertEquals(LanguagePublic.LangDefaultFontSize, controls.get("lbl_name").FontSize, 0);
    }

    @Test
    public void missingLanguageFileFallsBackToEnglishOrFails() throws Exception {
        write("en-US", "User name is empty", "Start");

        // With true and no fr-FR.cel, the texts come from en-US.cel while the reported language
        // name stays fr-FR.
        LanguageTranslate translate = LanguageTranslate.Instance(true, context, "fr-FR");
        assertEquals("fr-FR", translate.getLanguageName());
        assertEquals("Start", translate.LanguageTranslateControls("Tint", "Main").get("btn_start").TextValue);

        // With false, a missing it-IT.cel makes Instance throw.
        assertThrows(Exception.class, () -> LanguageTranslate.Instance(false, context, "it-IT"));
    }
}
