/*
 * Tests the spectrophotometer screens against a TopazDevice started for each test on a free port,
 * with PIN 4321 and jobs loaded from a JSON file. The device port reaches the app through the
 * topaz.port system property. The lock key written into the settings file before login must match
 * that PIN for unlocking, as the tests with 4321 and 1111 show. The helpers chain:
 * openSpectrometer writes the settings and opens the connect screen, typeAddress submits an IP,
 * and jobs waits for the work list and lays out its rows for name and swatch to read. Devices can
 * also be found through NSD, driven by Robolectric's ShadowNsdManager.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sydara.autopaint.config.ApplicationSetting;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.print.UserDataFileController;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.topaz.FendadorTopaz;
import com.sydara.autopaint.phone.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNsdManager;

import java.io.FileReader;
import java.io.Reader;
import java.net.InetAddress;

import stubs.topaz.TopazDevice;

/** Connecting to the spectrophotometer (stand-in device with PIN 4321) and its work list. */
@RunWith(RobolectricTestRunner.class)
public class TopazConnectTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();
    /**
     * Created in startDevice and closed in stopDevice, once for each test.
     */
    private TopazDevice device;

    @Before
    public void startDevice() throws Exception {
        // The reader is closed as soon as the constructor returns, so the device has taken its
        // jobs by then. Port 0 lets it pick a free port, which is read back with getPort.
        try (Reader jobs = new FileReader("stubs/topaz/java/stubs/topaz/jobs.json")) {
            device = new TopazDevice(0, "4321", jobs);
        }
        device.start();
        // Set after start, so that the actual port is known.
        System.setProperty("topaz.port", String.valueOf(device.getPort()));
    }

    @After
    public void stopDevice() throws Exception {
        // The app's device client is disconnected before the device closes. The settings singleton
        // is released so the next test reads the file again, and clearing the property keeps later
        // tests from reaching a closed port.
        FendadorTopaz.getInstance().disconnect();
        device.close();
        System.clearProperty("topaz.port");
        ApplicationSetting.releaseSettingsInstance();
    }

    /** The settings file of the installed app, open for changes that the next start reads (call Save). */
    static ApplicationSetting settings(AppTestSupport app) throws Exception {
        // The backup is restored and the singleton released before Instance. The returned object
        // is therefore loaded after the restore, not an earlier cached one. setReadOnly(false)
        // lets Save write the changes.
        new UserDataFileController().RestoreDataBackup(null, app.context);
        ApplicationSetting.releaseSettingsInstance();
        ApplicationSetting settings = ApplicationSetting.Instance(app.context);
        settings.setReadOnly(false);
        return settings;
    }

    /** The app with General/App/LockKey set in its settings file, logged in, on the spectrometer screen. */
    static TopazConnectActivity openSpectrometer(AppTestSupport app, String lockKey) throws Exception {
        ApplicationSetting settings = settings(app);
        settings.setGeneral_App_LockKey(lockKey);
        // Saved before startLoggedIn, so the started app reads the new key.
        settings.Save();
        MainActivity main = app.startLoggedIn();
        // The home tile opens the connect screen: the debug switches that skip the device with
        // TopazTestData are off.
        main.findViewById(R.id.ic_home_cese).performClick();
        return app.next(TopazConnectActivity.class);
    }

    /** The address entry, as the spectrometer screen opens it. */
    static TopazInputActivity input(AppTestSupport app, TopazConnectActivity connect) {
        connect.findViewById(R.id.tv_ip_input_click).performClick();
        return app.next(TopazInputActivity.class);
    }

    static TopazInputActivity typeAddress(AppTestSupport app, TopazConnectActivity connect, String ip) {
        TopazInputActivity input = input(app, connect);
        ((EditText) input.findViewById(R.id.et_topaz_input)).setText(ip);
        // Idling the main looper runs the posted UI work and toasts before the caller checks them.
        input.findViewById(R.id.tv_connect_ip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return input;
    }

    /** The work list once its rows are there. */
    static ListView jobs(TopazWorkListActivity workList, int rows) {
        ListView list = workList.findViewById(R.id.lv_topaz_work_list);
        // The test waits for the exact row count. populateItems then lays out every row, because
        // getChildAt finds nothing in an unlaid ListView under Robolectric.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == rows);
        shadowOf(list).populateItems();
        return list;
    }

    static String name(ListView list, int row) {
        // The row index is used as a child index, which holds only because jobs laid out all rows.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_topaz_work_text)).getText().toString();
    }

    static int swatch(ListView list, int row) {
        // The background must be a ColorDrawable, or the cast fails; the result is an ARGB int.
        return ((ColorDrawable) list.getChildAt(row).findViewById(R.id.view_topaz_color).getBackground()).getColor();
    }

    @Test
    public void typedAddressUnlocksListsDeletesAndPicksJobs() throws Exception {
        TopazInputActivity input = typeAddress(app, openSpectrometer(app, "4321"), "127.0.0.1");
        TopazWorkListActivity workList = app.next(TopazWorkListActivity.class);
        // The unlocked address is stored under both history keys.
        assertEquals("127.0.0.1", PrefUtils.getString(input, "SEARCH_COLORMEASURE_HISTORY", ""));
        assertEquals("127.0.0.1", PrefUtils.getString(input, "topaz_history", ""));

        ListView list = jobs(workList, 3);
        assertEquals("Blue pearl", name(list, 0));
        assertEquals("Beige solid", name(list, 1));
        assertEquals("Red metallic", name(list, 2));
        // 0xFF9D2124 is opaque with RGB 9D2124, the same color later passed as "#9D2124".
        assertEquals(0xFF9D2124, swatch(list, 2));

        // Deletes row 1 and confirms. The list reloads to 2 rows, and Red metallic moves from
        // index 2 to 1.
        list.getChildAt(1).findViewById(R.id.rl_topaz_workitem_delete_click).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        AppTestSupport.waitUntil(() -> "Delete successfully.".equals(AppTestSupport.lastToast()));
        list = jobs(workList, 2);
        assertEquals("Red metallic", name(list, 1));

        // Tapping a job starts the condition search, passing the job's color as targetRgb and the
        // job as JSON in jobResult.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent search = shadowOf(app.context).getNextStartedActivity();
        assertEquals(ColorMeasurementConditionSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("#9D2124", search.getStringExtra("targetRgb"));
        assertTrue(search.getStringExtra("jobResult").contains("\"identifier\":\"20240305_091200\""));

        // A new connect screen reads the stored history: one entry, and tapping it copies the
        // address into the input.
        TopazInputActivity again = input(app, Robolectric.buildActivity(TopazConnectActivity.class).setup().get());
        assertEquals("127.0.0.1", ((TextView) again.findViewById(R.id.tv_topaz_history01)).getText().toString());
        ViewGroup history = again.findViewById(R.id.list_input_history);
        assertEquals(1, history.getChildCount());
        history.getChildAt(0).performClick();
        assertEquals("127.0.0.1", ((EditText) again.findViewById(R.id.et_topaz_input)).getText().toString());
    }

    @Test
    public void discoveredDeviceIsListedAndOpensItsWorkList() throws Exception {
        TopazConnectActivity connect = openSpectrometer(app, "4321");
        // The shadow of the NSD system service exposes the listeners the screen registered. get(0)
        // takes the first browse listener for that service type.
        ShadowNsdManager nsd = Shadow.extract(app.context.getSystemService(Context.NSD_SERVICE));
        NsdManager.DiscoveryListener browse = nsd.getDiscoveryListeners("_zentrios._tcp").get(0);
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("Topaz 4711");
        found.setServiceType("_zentrios._tcp");
        // The service is first found without a host. The host is set before the resolve callback,
        // which is how a resolved service arrives.
        browse.onServiceFound(found);
        found.setHost(InetAddress.getByName("127.0.0.1"));
        nsd.getResolveListeners(found).get(0).onServiceResolved(found);

        ListView list = connect.findViewById(R.id.lv_topaz_list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).populateItems();
        // The listed row shows the resolved host address.
        assertEquals("127.0.0.1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_topaz_text)).getText().toString());
        Thread.sleep(1000); // taps less than a second apart are ignored
        list.performItemClick(list.getChildAt(0), 0, 0);
        TopazWorkListActivity workList = app.next(TopazWorkListActivity.class);
        // The work list receives the chosen address as the TopazIp extra.
        assertEquals("127.0.0.1", workList.getIntent().getStringExtra("TopazIp"));
        assertEquals("127.0.0.1", PrefUtils.getString(connect, "topaz_history", ""));
        // Its load ends before the device stops, so no failure of it reaches the next test.
        jobs(workList, 3);

        // The device leaves: the lost service has no address to resolve, and its host leaves the list.
        NsdServiceInfo lost = new NsdServiceInfo();
        lost.setServiceName("Topaz 4711");
        lost.setServiceType("_zentrios._tcp");
        // Reporting the service lost must empty the device list.
        browse.onServiceLost(lost);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void wrongPinKeepsTheUserOut() throws Exception {
        TopazInputActivity input = typeAddress(app, openSpectrometer(app, "1111"), "127.0.0.1");
        // Waits for a toast starting with Unlocking, since other toasts may come first. After the
        // failure nothing is started and the history stays empty.
        AppTestSupport.waitUntil(() -> AppTestSupport.lastToast().startsWith("Unlocking"));
        assertEquals("Unlocking failed, please try again2", AppTestSupport.lastToast());
        assertNull(shadowOf(app.context).getNextStartedActivity());
        assertEquals("", PrefUtils.getString(input, "topaz_history", ""));
    }

    @Test
    public void emptyOrMalformedAddressIsRefused() throws Exception {
        // An empty lock key is used; the refusals here come from the address alone.
        TopazConnectActivity connect = openSpectrometer(app, "");
        typeAddress(app, connect, "  ");
        assertEquals("Input IP cannot be empty", AppTestSupport.lastToast());
        // A three-part address fails the IP format check.
        typeAddress(app, connect, "192.168.1");
        assertEquals("Please enter a valid IP", AppTestSupport.lastToast());
        assertNull(shadowOf(app.context).getNextStartedActivity());
        // Neither refusal started an activity or stored the address.
        assertEquals("", PrefUtils.getString(connect, "SEARCH_COLORMEASURE_HISTORY", ""));
    }
}
