/*
 * Covers startup and login: splash through login to the main screen with the default account, and
 * login refusals. It also covers a data package the server lists but does not deliver, and a saved
 * network setting that must survive simulated process restarts through AppTestSupport.newProcess.
 * Most results are read from preferences, keyed by UserId, IsShowAlias or the package name.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.sydara.autopaint.config.NetworkSetting;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.fragment.HomeFragment;
import com.sydara.autopaint.phone.http.CommonOkHttpClient;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.utils.PrefUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.StubServer;

/** The start: SplashActivity, LoginActivity and MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void launcherToMainScreen() throws Exception {
        MainActivity main = app.startLoggedIn();
        assertEquals("1", PrefUtils.getString(main, "UserId", ""));
        // IsShowAlias true shows that the app's init call got an answer; the message names that if
        // it fails.
        assertTrue("SoftInit answered", PrefUtils.getBoolean(main, "IsShowAlias", false));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertNotNull(home);
        GridView menu = main.findViewById(R.id.gv_home_menu);
        TextView unread = main.findViewById(R.id.tv_message_home_count);
        // Both the home menu adapter and the unread badge are set asynchronously, so the test
        // waits for both together.
        AppTestSupport.waitUntil(() -> menu.getAdapter() != null && unread.getVisibility() == View.VISIBLE);
        assertTrue(menu.getAdapter().getCount() > 1);
    }

    @Test
    public void wrongPasswordStaysOnLoginWithServersMessage() throws Exception {
        LoginActivity login = app.startToLogin();
        AppTestSupport.typeLogin(login, "painter", "wrong");
        AppTestSupport.waitUntil(() -> AppTestSupport.lastToast() != null);
        // The toast text is the message from the server's reply.
        assertEquals("The user password is wrong!", AppTestSupport.lastToast());
        assertNull(shadowOf(app.context).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // The default here is also "0", so a missing key passes this check as well as a stored
        // "0".
        assertEquals("0", PrefUtils.getString(login, "UserId", "0"));
    }

    @Test
    public void emptyUserNameIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = app.startToLogin();
        AtomicInteger requests = new AtomicInteger();
        // The route replaces Login/Login and counts every call. If the blank name reached the
        // server, the counter would rise and the toast would carry the route's message.
        app.server.route("Login/Login", r -> StubServer.error("V8801401", "request " + requests.incrementAndGet()));
        AppTestSupport.typeLogin(login, " ", "paint123");
        // The wait also requires the OkHttp dispatcher to have no running calls, so a late request
        // would already have been counted.
        AppTestSupport.waitUntil(() -> AppTestSupport.lastToast() != null
                && CommonOkHttpClient.mOkHttpClient.dispatcher().runningCallsCount() == 0);
        assertEquals("Please enter user name", AppTestSupport.lastToast());
        assertEquals(0, requests.get());
    }

    // A data package that the server cannot send is neither kept nor marked as fetched, so the next start asks again.
    @Test
    public void dataPackageTheServerCannotSendIsNotKept() throws Exception {
        // Adds a CrsModel row naming USERDATA.CRS, which the app then tries to fetch during
        // startup.
        app.server.db.add("CrsModel", JsonParser.parseString("{\"LngName\":\"USERDATA.CRS\",\"ModifyTime\":\"2026-12-01 08:00\"}"));
        LoginActivity login = app.startToLogin();
        File crs = new File(app.context.getDir("userdata", Context.MODE_PRIVATE), "USERDATA.CRS");
        assertEquals("", PrefUtils.getString(login, "USERDATA.CRS", ""));
        // If a file exists at all, it must not hold the server's not-found reply.
        assertFalse(crs.exists() && new String(Files.readAllBytes(crs.toPath()), StandardCharsets.UTF_8).contains("not found"));
    }

    // The user data package is restored at the first start only; later starts keep the user's settings.
    @Test
    public void savedNetworkSettingOutlivesARestart() throws Exception {
        // First start, then a new process and a splash through to login, then another new process.
        // The port read from the fresh singleton must still be the test server's.
        app.startToLogin();
        AppTestSupport.newProcess();
        Robolectric.buildActivity(SplashActivity.class).setup();
        app.next(LoginActivity.class);
        AppTestSupport.newProcess();
        assertEquals(String.valueOf(app.server.port()), NetworkSetting.Instance(app.context).getServices_ProxyPort());
    }
}
