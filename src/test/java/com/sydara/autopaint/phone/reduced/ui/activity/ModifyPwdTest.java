/*
 * Tests the password change screen reached from the settings menu, against the stub server's Users
 * table. The static toast helper is also called by the main, message and register tests. One test
 * changes the password and logs in again: the old password fails and the new one leads to the main
 * screen. The other walks through the refusals in the order the screen checks them.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.reduced.ui.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Changing the password from the settings menu. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    static SettingActivity openSettings(AppTestSupport app, MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Selects the settings drawer item directly and takes the SettingActivity it starts from
        // app.next.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.slide_system_setting));
        return app.next(SettingActivity.class);
    }

    /** The last toast, once the main looper has shown what was posted. */
    static String toast() {
        // Toasts posted to the main looper appear only after idling; without this, an earlier
        // toast could be returned.
        shadowOf(Looper.getMainLooper()).idle();
        return AppTestSupport.lastToast();
    }

    private static void change(ModifyPwdActivity screen, String old, String fresh, String again) {
        ((EditText) screen.findViewById(R.id.et_origin_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.et_modify_pwd)).setText(fresh);
        ((EditText) screen.findViewById(R.id.et_modify_pwd_again)).setText(again);
        // Fills all three fields before a single click, so each call tests one combination of
        // inputs.
        screen.findViewById(R.id.tv_modify_pwd_click).performClick();
    }

    @Test
    public void newPasswordWorksAtTheNextLogin() throws Exception {
        SettingActivity settings = openSettings(app, app.startLoggedIn());
        settings.findViewById(R.id.tv_setting_modify_psw).performClick();
        ModifyPwdActivity screen = app.next(ModifyPwdActivity.class);
        change(screen, "paint123", "brush456", "brush456");
        AppTestSupport.waitUntil(screen::isFinishing);
        assertEquals("Modify password success", toast());
        // The user's record on the server now holds the new password.
        assertEquals("brush456", StubServer.str(app.server.find("Users", "UserId", 1), "Password"));

        settings.findViewById(R.id.tv_setting_change_user).performClick();
        LoginActivity login = app.next(LoginActivity.class);
        // Clears earlier toasts so that the wait below ends on the failed login's toast.
        ShadowToast.reset();
        AppTestSupport.typeLogin(login, "painter", "paint123");
        AppTestSupport.waitUntil(() -> AppTestSupport.lastToast() != null);
        // peek leaves the queue as it is; the failed login started no screen.
        assertNull(shadowOf(app.context).peekNextStartedActivity());
        AppTestSupport.typeLogin(login, "painter", "brush456");
        app.next(MainActivity.class);
    }

    @Test
    public void mistakesAreRefused() throws Exception {
        SettingActivity settings = openSettings(app, app.startLoggedIn());
        settings.findViewById(R.id.tv_setting_modify_psw).performClick();
        ModifyPwdActivity screen = app.next(ModifyPwdActivity.class);
        // A single space counts as a missing original password.
        change(screen, " ", "a", "a");
        assertEquals("Please enter the original password", toast());
        change(screen, "paint123", "", "a");
        assertEquals("Please enter a new password", toast());
        change(screen, "paint123", "a", "");
        assertEquals("Please enter a confirmation password", toast());
        change(screen, "paint123", "brush456", "brush457");
        assertEquals("New password and confirmation password are different", toast());
        // A wrong original password passes the screen's checks but is refused by the server, so
        // the screen stays open and the stored password is unchanged.
        change(screen, "wrong", "brush456", "brush456");
        AppTestSupport.waitUntil(() -> "Modify password fail".equals(AppTestSupport.lastToast()));
        assertFalse(screen.isFinishing());
        assertEquals("paint123", StubServer.str(app.server.find("Users", "UserId", 1), "Password"));
    }
}
