/*
 * Drives the app from the login screen through the no-password path, both first-login setup
 * screens and on to the main screen, checking the app's stored preferences and the stub server's
 * user record at each step. The no-password click creates a server user keyed by the device id
 * saved in prefs. The brand and product choices made on step one then appear in that user's
 * BrandSetting and Config, and committing the standard settings clears the first-login flag on
 * both sides. The user JsonObject is read once and checked later, so the test relies on the server
 * updating that same object in place.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.utils.PrefUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Login without a password on a new device, then the first-login setup: brands and products, then the general settings. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void noPasswordLoginGoesThroughTheSetupToMain() throws Exception {
        LoginActivity login = app.startToLogin();
        TextView noPwd = login.findViewById(R.id.tv_nopwd_login);
        assertEquals(View.VISIBLE, noPwd.getVisibility());
        noPwd.performClick();
        SettingStepOneActivity stepOne = app.next(SettingStepOneActivity.class);
        // The server user is found by the device id the app stored under "ModeUniqueId", so this
        // passes only if the login sent that same id.
        JsonObject user = app.server.find("Users", "DeviceId", PrefUtils.getString(login, "ModeUniqueId", ""));
        assertEquals(user.get("UserId").getAsString(), PrefUtils.getString(login, "UserId", ""));
        assertTrue(PrefUtils.getBoolean(login, "isFirstLogin", false));

        TextView brand = stepOne.findViewById(R.id.tv_step_default_brand);
        // The default brand is filled in asynchronously, so the test waits for it before touching
        // the screen.
        AppTestSupport.waitUntil(() -> "AutoPro".equals(brand.getText().toString()));
        // Back is consumed (dispatchKeyEvent returns true) and the activity stays open, so setup
        // cannot be left this way.
        assertTrue(stepOne.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(stepOne.isFinishing());
        LinearLayout products = stepOne.findViewById(R.id.ll_step_brand_content);
        // Product rows are CheckBox children of the layout; the one labelled "AP 2K Topcoat" is
        // found by its text and toggled.
        for (int i = 0; i < products.getChildCount(); i++) {
            View row = products.getChildAt(i);
            if (row instanceof CheckBox && "AP 2K Topcoat".equals(((CheckBox) row).getText().toString())) row.performClick();
        }
        // Tapping the brand opens a list dialog, and choosing position 1 switches the brand, which
        // changes the default product shown to "CL 2K Acrylic".
        brand.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("CL 2K Acrylic", ((TextView) stepOne.findViewById(R.id.tv_step_default_product)).getText().toString());
        stepOne.findViewById(R.id.tv_step_commit).performClick();

        // Committing step one saved the choices onto the server user, which is checked below
        // through the JsonObject read earlier.
        SetttingStandardActivity standard = app.next(SetttingStandardActivity.class);
        JsonObject setting = user.getAsJsonObject("BrandSetting");
        assertEquals("AP-1K", StubServer.str(setting.getAsJsonArray("BrandProductCodeIds").get(0).getAsJsonObject(), "ProductCodeIds"));
        assertEquals("CL", StubServer.str(user.getAsJsonObject("Config"), "DefaultBrand"));
        TextView skip = standard.findViewById(R.id.title_rightTv);
        assertEquals(View.VISIBLE, skip.getVisibility());
        TextView standardBrand = standard.findViewById(R.id.tv_setting_brand);
        // The standard screen shows the name "ColorLine" for the brand code "CL" chosen in step
        // one, and it loads asynchronously.
        AppTestSupport.waitUntil(() -> "ColorLine".equals(standardBrand.getText().toString()));
        standard.findViewById(R.id.tv_commit).performClick();
        app.next(MainActivity.class);
        // Committing clears the first-login flag on the server user and in prefs; the pref default
        // of true makes the check fail if the key is missing.
        assertFalse(user.get("IsFirstLogin").getAsBoolean());
        assertFalse(PrefUtils.getBoolean(login, "isFirstLogin", true));
    }
}
