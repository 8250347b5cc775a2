/*
 * Drives the main screen under Robolectric, with the AppTestSupport rule supplying the started
 * app, a stub server and the application context. The helpers either select a drawer item or click
 * a view, and then take the next activity started on the application context. So each check uses
 * up one started intent, and a null result means nothing was started. Tab checks first flush
 * pending fragment transactions and then look for the visible fragment. The tests cover a
 * logged-in user, a guest, a mandatory update offer and a recreated settings screen.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.fragment.CustomFormulaFragment;
import com.sydara.autopaint.phone.fragment.HomeFragment;
import com.sydara.autopaint.phone.fragment.OemQueryFragment;
import com.sydara.autopaint.phone.fragment.SharedFormulaFragment;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.utils.PrefUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import androidx.fragment.app.Fragment;

/** The main screen: drawer entries and bottom tabs open their screens, login where required, the update offer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Passes the menu item straight to the activity's selection handler instead of opening the
     * drawer. It then pops the next started intent; getNextStartedActivity removes it from the
     * queue, so later calls do not see older intents.
     */
    private Intent drawer(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
        return shadowOf(app.context).getNextStartedActivity();
    }

    private Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(app.context).getNextStartedActivity();
    }

    /**
     * Throws a NullPointerException when the click started nothing, so use it only where an intent
     * is expected.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static Fragment shownTab(MainActivity main) {
        // Retries while executePendingTransactions still reports work done, so the fragment list
        // reflects the last tab switch before it is scanned.
        AppTestSupport.waitUntil(() -> !main.getSupportFragmentManager().executePendingTransactions());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        // Null when no fragment is visible, which makes the instanceof checks fail.
        return null;
    }

    @Test
    public void drawerAndTabsOpenTheirScreens() throws Exception {
        MainActivity main = app.startLoggedIn();
        assertTrue(shownTab(main) instanceof HomeFragment);
        Intent oem = drawer(main, R.id.slide_oem);
        assertEquals(QueryOemActivity.class.getName(), screen(oem));
        // The three query entries open the same screen and differ only in the FormulaType extra:
        // oem gives "1", car "2" and standard "3".
        assertEquals("1", oem.getStringExtra("FormulaType"));
        assertEquals("2", drawer(main, R.id.slide_car).getStringExtra("FormulaType"));
        assertEquals("3", drawer(main, R.id.slide_standard).getStringExtra("FormulaType"));
        assertEquals(QueryCustomFormulaActivity.class.getName(), screen(drawer(main, R.id.slide_sustomize)));
        assertEquals(ApplyFormulaActivity.class.getName(), screen(drawer(main, R.id.slide_add_formula)));
        assertEquals(ManagerCustomerActivity.class.getName(), screen(drawer(main, R.id.slide_custom_manage)));
        assertEquals(ManagerPriceActivity.class.getName(), screen(drawer(main, R.id.slide_price_manage)));
        assertEquals(DataManagerActivity.class.getName(), screen(drawer(main, R.id.slide_data_manage)));
        assertEquals(SettingActivity.class.getName(), screen(drawer(main, R.id.slide_system_setting)));
        assertEquals(CommendColorListActivity.class.getName(), screen(drawer(main, R.id.slide_tuijian_color)));
        assertEquals(SettingActivity.class.getName(), screen(tap(main, R.id.iv_slide_setting)));
        // For a logged-in user the avatar starts nothing; the guest test expects the login screen
        // here instead.
        assertNull(tap(main, R.id.iv_slide_user_img));
        assertEquals(TopazConnectActivity.class.getName(), screen(tap(main, R.id.ic_home_cese)));

        // Bottom tabs swap fragments inside the main screen, so no activity starts and the shown
        // fragment is checked instead.
        assertNull(tap(main, R.id.tv_formula_check));
        assertTrue(shownTab(main) instanceof OemQueryFragment);
        // iv_right05 is visible on the OEM tab, and iv_right02 is visible again once the home tab
        // is back.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_right05).getVisibility());
        assertNull(tap(main, R.id.tv_formula_custom));
        assertTrue(shownTab(main) instanceof CustomFormulaFragment);
        assertNull(tap(main, R.id.tv_formula_shared));
        assertTrue(shownTab(main) instanceof SharedFormulaFragment);
        assertNull(tap(main, R.id.tv_home));
        assertTrue(shownTab(main) instanceof HomeFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_right02).getVisibility());
    }

    @Test
    public void guestsAreSentToLogInForTheirOwnData() throws Exception {
        app.startToLogin();
        // Writes UserId "0" before the main screen is built, so the screen sees a guest from its
        // first lifecycle call.
        PrefUtils.setString(app.context, "UserId", "0");
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        // For a guest, each of these drawer entries leads to login, while the OEM query and the
        // settings stay reachable.
        for (int item : new int[]{R.id.slide_sustomize, R.id.slide_add_formula, R.id.slide_custom_manage,
                R.id.slide_price_manage, R.id.slide_data_manage}) {
            assertEquals(LoginActivity.class.getName(), screen(drawer(guest, item)));
        }
        assertEquals(QueryOemActivity.class.getName(), screen(drawer(guest, R.id.slide_oem)));
        assertEquals(SettingActivity.class.getName(), screen(drawer(guest, R.id.slide_system_setting)));
        assertEquals(LoginActivity.class.getName(), screen(tap(guest, R.id.iv_slide_user_img)));
        assertEquals(LoginActivity.class.getName(), screen(tap(guest, R.id.tv_formula_custom)));
        assertEquals(LoginActivity.class.getName(), screen(tap(guest, R.id.tv_formula_shared)));
        // The guest's tab taps start login, and the home tab remains the one shown.
        assertTrue(shownTab(guest) instanceof HomeFragment);
    }

    @Test
    public void newerVersionIsOffered() throws Exception {
        // Editing the stub server's release record before startup makes the startup check see
        // version 1.2 with MustUpdate set to 1.
        JsonObject release = app.server.db.getAsJsonObject("SoftWare");
        release.addProperty("VersionNo", "1.2");
        release.addProperty("MustUpdate", 1);
        MainActivity main = app.startLoggedIn();
        // The dialog appears only after the asynchronous version check, so the test polls for it.
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains("Bug fixes"));
        // For a mandatory update the dialog cannot be cancelled and its negative button is hidden.
        assertFalse(shadowOf(offer).isCancelable());
        assertEquals(View.GONE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted before the download intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(app.context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/apk/autopaint.apk", download.getDataString());
        // With a default of true, this passes only if the click stored false under isCheckUpdate.
        assertFalse(PrefUtils.getBoolean(main, "isCheckUpdate", true));
        assertTrue("a mandatory update closes the old version", main.isFinishing());
    }

    // A configuration change recreates a screen in the same process: it stays, and the start is not run again.
    @Test
    public void recreatedScreenStays() throws Exception {
        app.startLoggedIn();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        while (shadowOf(app.context).getNextStartedActivity() != null) ;
        settings.recreate();
        assertNull(shadowOf(app.context).getNextStartedActivity());
        assertFalse(settings.get().isFinishing());
    }
}
