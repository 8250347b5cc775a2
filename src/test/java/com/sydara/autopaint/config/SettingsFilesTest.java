/*
 * Robolectric tests that write the Application, Network and LogConfig XML files into
 * UserData/config under the app's private "userdata" directory, then check what the setting
 * singletons read. setUp clears each cached instance before each test, so every Instance call
 * reads the files that test wrote. The tests cover parsing, saving behind a read-only guard with
 * an Update increment, and defaults for bad or missing values.
 */
package com.sydara.autopaint.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sydara.general.log.CategoryLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsFilesTest {
    private Context context;
    private File config;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The folder the setting classes are expected to read from.
        config = new File(context.getDir("userdata", Context.MODE_PRIVATE), "UserData/config");
        config.mkdirs();
        // Drops any instance left by an earlier test.
        ApplicationSetting.releaseSettingsInstance();
        NetworkSetting.releaseInstance();
        // LogSetting keeps its first instance for the whole process and has no release.
        Field instance = LogSetting.class.getDeclaredField("logSetting");
        // setAccessible lets the test set the static field to null whatever its access.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void write(String name, String xml) throws Exception {
        // Creates or overwrites the file with the UTF-8 bytes of the XML.
        Files.write(new File(config, name).toPath(), xml.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void settingsAreReadFromTheConfigFiles() throws Exception {
        // "Y" is expected to read as true and "yes" as false.
        write("Application.xml", "<Application Version=\"2.0.0.0\" Update=\"3\"><General><Region><Dot>,</Dot></Region>"
                + "<Path><MaxCount>8</MaxCount></Path><App><IsEnableBind>Y</IsEnableBind><LockKey>1234</LockKey>"
                + "<IsShowRegister>yes</IsShowRegister></App></General></Application>");
        write("Network.xml", "<Network Version=\"1.0.0.0\" Update=\"0\"><Services><ProxyAddress>127.0.0.1</ProxyAddress>"
                + "<ProxyPort>8081</ProxyPort><WcfTimeOut>30</WcfTimeOut></Services></Network>");
        // The expected level list holds only Error and Warn: Debug from the first group and
        // Verbose from the second are not in it.
        write("LogConfig.xml", "<LogConfig><LogLevels><Level>Debug</Level></LogLevels>"
                + "<LogLevels><Level>Error</Level><Level>Verbose</Level><Level>Warn</Level></LogLevels></LogConfig>");

        ApplicationSetting app = ApplicationSetting.Instance(context);
        assertEquals(3, app.getUpdate());
        assertEquals(",", app.getGeneral_Region_Dot());
        assertEquals(8, app.getGeneral_Path_MaxCount());
        assertTrue(app.getGeneral_App_IsEnableBind());
        assertEquals("1234", app.getGeneral_App_LockKey());
        assertFalse(app.getGeneral_App_IsShowRegister());
        NetworkSetting network = NetworkSetting.Instance(context);
        assertEquals("127.0.0.1", network.getServices_ProxyAddress());
        // The proxy port is kept as text.
        assertEquals("8081", network.getServices_ProxyPort());
        assertEquals(30, network.getServices_WcfTimeOut());
        assertEquals(Arrays.asList(CategoryLog.Error, CategoryLog.Warn), LogSetting.Instance(context).getLogLevels());
    }

    @Test
    public void savedSettingsAreReadBack() throws Exception {
        write("Application.xml", "<Application Version=\"2.0.0.0\" Update=\"3\"/>");
        ApplicationSetting app = ApplicationSetting.Instance(context);
        app.setGeneral_Path_MaxCount(9);
        // Settings just read are read-only, so Save is expected to return false.
        assertFalse(app.Save());

        app.setReadOnly(false);
        app.setGeneral_Path_MaxCount(9);
        app.setGeneral_App_IsEnableBind(true);
        // Save succeeds once read-only is turned off.
        assertTrue(app.Save());
        // Releases the instance, so the next Instance call reads the saved file.
        ApplicationSetting.releaseSettingsInstance();

        app = ApplicationSetting.Instance(context);
        // One save raises Update from 3 to 4.
        assertEquals(4, app.getUpdate());
        assertEquals(9, app.getGeneral_Path_MaxCount());
        assertTrue(app.getGeneral_App_IsEnableBind());
    }

    @Test
    public void badOrMissingValuesKeepTheDefaults() throws Exception {
        write("Application.xml", "<Application Version=\"2.0.0.0\" Update=\"0\"><General><Path><MaxCount>12.5</MaxCount>"
                + "</Path></General></Application>");
        // "12.5" is not an integer, so the default of 5 is expected.
        assertEquals(5, ApplicationSetting.Instance(context).getGeneral_Path_MaxCount());
        NetworkSetting network = NetworkSetting.Instance(context);
        // No Network.xml is written here, so the expected values are an empty address and a
        // timeout of 3.
        assertEquals("", network.getServices_ProxyAddress());
        assertEquals(3, network.getServices_WcfTimeOut());
        assertTrue(LogSetting.Instance(context).getLogLevels().isEmpty());

        ApplicationSetting.releaseSettingsInstance();
        write("Application.xml", "<Application Version=\"2.0.0.0\" Update=\"new\"/>");
        // A non-numeric Update attribute makes Instance throw instead of falling back to a
        // default.
        assertThrows(NumberFormatException.class, () -> ApplicationSetting.Instance(context));
    }
}
