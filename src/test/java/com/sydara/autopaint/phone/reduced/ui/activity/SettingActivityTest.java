/*
 * Checks the settings menu in three ways. Each row's tap must start a given activity, and rows
 * that need an account send a guest (UserId "0") to login instead. The unbind and network rows
 * must change both server-side and stored state. opens() reads the intent queued by the
 * Robolectric shadow of the app context. The tests edit rows of the StubServer's Users table
 * directly, both to set up device binding and to read results back.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydara.autopaint.config.NetworkSetting;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.utils.PrefUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The settings menu: its entries, unbinding the device, moving the app to another server. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Compares the class name of the next started activity with the expected screen.
     * getNextStartedActivity removes that intent, so successive calls each see only the tap just
     * made. A tap that starts nothing fails with a NullPointerException rather than an assertion
     * message.
     */
    private void opens(SettingActivity settings, int row, Class<?> screen) {
        settings.findViewById(row).performClick();
        assertEquals(screen.getName(), shadowOf(app.context).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void entriesOpenTheirScreensAndGuestsLogInFirst() throws Exception {
        SettingActivity settings = ModifyPwdTest.openSettings(app, app.startLoggedIn());
        // Without the IsEnableBind preference set, the unbind row stays hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.tv_setting_unbind).getVisibility());
        opens(settings, R.id.tv_setting_modify_psw, ModifyPwdActivity.class);
        opens(settings, R.id.tv_setting_change_user, LoginActivity.class);
        opens(settings, R.id.tv_setting_shop, SetttingShopActivity.class);
        opens(settings, R.id.tv_setting_standard, SetttingStandardActivity.class);
        opens(settings, R.id.tv_setting_brandproduct, SettingStepOneActivity.class);
        opens(settings, R.id.tv_setting_net, SetttingNetActivity.class);

        // UserId "0" marks a guest. The settings activity is built after this line so that it
        // reads the new value.
        PrefUtils.setString(app.context, "UserId", "0");
        SettingActivity guest = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // For a guest, the password and shop rows route to login, while standard settings still
        // open directly.
        opens(guest, R.id.tv_setting_modify_psw, LoginActivity.class);
        opens(guest, R.id.tv_setting_shop, LoginActivity.class);
        opens(guest, R.id.tv_setting_standard, SetttingStandardActivity.class);
    }

    @Test
    public void unbindFreesTheAccountForAnotherDevice() throws Exception {
        MainActivity main = app.startLoggedIn();
        // Binding is enabled before logging in again, which makes the unbind row visible on the
        // later settings screen.
        PrefUtils.setBoolean(main, "IsEnableBind", true);
        ModifyPwdTest.openSettings(app, main).findViewById(R.id.tv_setting_change_user).performClick();
        LoginActivity login = app.next(LoginActivity.class);
        // find returns the server's own Users row, so addProperty changes what the server answers
        // on the next login.
        JsonObject painter = app.server.find("Users", "UserId", 1);
        // With the account bound to another device id, the login must fail and start nothing.
        painter.addProperty("DeviceId", "other-phone");
        AppTestSupport.typeLogin(login, "painter", "paint123");
        AppTestSupport.waitUntil(() -> "Login failed".equals(AppTestSupport.lastToast()));
        // peekNextStartedActivity checks the queue without consuming the intent.
        assertNull(shadowOf(app.context).peekNextStartedActivity());

        // Clearing DeviceId frees the account, so this login succeeds and the server records this
        // phone's id.
        painter.addProperty("DeviceId", "");
        AppTestSupport.typeLogin(login, "painter", "paint123");
        SettingActivity settings = ModifyPwdTest.openSettings(app, app.next(MainActivity.class));
        // ModeUniqueId in preferences is the id the app sent, and the server row must now hold
        // that same value.
        String device = PrefUtils.getString(login, "ModeUniqueId", "");
        assertEquals(device, StubServer.str(painter, "DeviceId"));
        View unbind = settings.findViewById(R.id.tv_setting_unbind);
        assertEquals(View.VISIBLE, unbind.getVisibility());
        // Unbinding must clear DeviceId on the server, which the test reads only after the Submit
        // finished toast appears.
        unbind.performClick();
        AppTestSupport.waitUntil(() -> "Submit finished".equals(AppTestSupport.lastToast()));
        assertEquals("", StubServer.str(painter, "DeviceId"));
    }

    @Test
    public void networkSettingMovesTheAppToAnotherServer() throws Exception {
        // Port 0 lets the second server take a free port. All of its DefaultMenu items are hidden,
        // so a switch to it shows as the home grid dropping to a count of 1.
        StubServer other = StubServer.start(0);
        try {
            for (JsonElement item : other.table("DefaultMenu")) item.getAsJsonObject().addProperty("IsShow", 0);
            MainActivity main = app.startLoggedIn();
            GridView menu = main.findViewById(R.id.gv_home_menu);
            // The test waits for the first server's menu to show more than one entry, so the later
            // count of 1 is a visible change.
            AppTestSupport.waitUntil(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 1);
            ModifyPwdTest.openSettings(app, main).findViewById(R.id.tv_setting_net).performClick();
            SetttingNetActivity net = app.next(SetttingNetActivity.class);
            EditText address = net.findViewById(R.id.et_net_address);
            assertEquals("http://127.0.0.1", address.getText().toString());
            // An empty address is refused with a toast.
            address.setText("");
            net.findViewById(R.id.tv_net_commit).performClick();
            assertEquals("Please enter the server address", ModifyPwdTest.toast());

            // The address with a trailing slash and the port are typed separately. The stored
            // baseUrl must still equal other.baseUrl(), so the screen joins them itself.
            address.setText("http://127.0.0.1/");
            ((EditText) net.findViewById(R.id.et_net_port)).setText(String.valueOf(other.port()));
            net.findViewById(R.id.tv_net_commit).performClick();
            assertEquals(other.baseUrl(), PrefUtils.getString(net, "baseUrl", ""));
            // NetworkSetting is a singleton. Releasing it makes Instance read the stored setting
            // again, which shows the port was persisted and not only held in memory.
            NetworkSetting.releaseInstance();
            assertEquals(String.valueOf(other.port()), NetworkSetting.Instance(net).getServices_ProxyPort());
            // The grid that is already shown must refresh from the new server.
            AppTestSupport.waitUntil(() -> menu.getAdapter().getCount() == 1);
        } finally {
            other.stop();
        }
    }
}
