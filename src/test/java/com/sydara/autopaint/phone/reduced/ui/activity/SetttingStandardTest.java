/*
 * Drives the general-settings screen. Each row opens a list dialog, and on commit the choices are
 * sent to the server as the user's Config object. pick() and addCurrency() work on
 * ShadowDialog.getLatestDialog(), so each must run right after the tap that opens its dialog. The
 * first test follows the saved currency and decimal point into the price-management screen, then
 * reopens settings to see them loaded back. The second test checks the refusals for an empty unit,
 * an empty currency symbol and a currency the server does not store.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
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

/** General settings: currency (with an added one), decimal point, unit, default brand and product; the app's numbers follow. */
@RunWith(RobolectricTestRunner.class)
public class SetttingStandardTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    private SetttingStandardActivity open(MainActivity main) {
        ModifyPwdTest.openSettings(app, main).findViewById(R.id.tv_setting_standard).performClick();
        SetttingStandardActivity standard = app.next(SetttingStandardActivity.class);
        TextView brand = standard.findViewById(R.id.tv_setting_brand);
        // The brand text is filled by a load that runs after the screen starts, so it signals that
        // all fields are ready.
        AppTestSupport.waitUntil(() -> brand.getText().length() > 0);
        return standard;
    }

    /**
     * Takes any Activity, so the same helper reads from both the settings and the price screens.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row and picks the entry of the list dialog it opens. */
    private static void pick(SetttingStandardActivity a, int row, String entry) {
        a.findViewById(row).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_text_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared through String.valueOf, and the first match is clicked with a
            // null view. If nothing matches, an AssertionError names the entry, so a missing
            // option fails clearly.
            if (entry.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    private static void addCurrency(SetttingStandardActivity a, String symbol) {
        a.findViewById(R.id.fl_setting_dollar_click).performClick();
        // The add button opens a second dialog, so getLatestDialog is read again before typing
        // into it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_currency).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_add_currency)).setText(symbol);
        add.findViewById(R.id.tv_commit).performClick();
    }

    @Test
    public void settingsAreSavedAndNumbersFollowThem() throws Exception {
        MainActivity main = app.startLoggedIn();
        SetttingStandardActivity standard = open(main);
        assertEquals("$", text(standard, R.id.tv_setting_dollar));
        assertEquals(".", text(standard, R.id.tv_setting_dot));
        assertEquals("AutoPro", text(standard, R.id.tv_setting_brand));
        assertEquals("AP 1K Basecoat", text(standard, R.id.tv_setting_product));
        assertEquals("L", text(standard, R.id.tv_setting_unit));

        addCurrency(standard, "CHF");
        // Adding a currency is answered asynchronously. Only after Save successfully does CHF
        // appear in the list that pick searches.
        AppTestSupport.waitUntil(() -> "Save successfully".equals(AppTestSupport.lastToast()));
        pick(standard, R.id.fl_setting_dollar_click, "CHF");
        pick(standard, R.id.fl_setting_dot_click, ",");
        pick(standard, R.id.fl_setting_unit_click, "ml");
        // Choosing a brand replaces the product with one of that brand, CL 2K Acrylic, which is
        // checked before the product is picked.
        pick(standard, R.id.fl_setting_brand_click, "ColorLine");
        assertEquals("CL 2K Acrylic", text(standard, R.id.tv_setting_product));
        pick(standard, R.id.fl_setting_product_click, "CL Waterborne");
        // Commit saves and returns to a new MainActivity while finishing this screen.
        standard.findViewById(R.id.tv_commit).performClick();
        MainActivity again = app.next(MainActivity.class);
        assertTrue(standard.isFinishing());

        JsonObject config = app.server.find("Users", "UserId", 1).getAsJsonObject("Config");
        assertEquals("CHF", StubServer.str(config, "CurrencySymbol"));
        assertEquals(",", StubServer.str(config, "Dot"));
        assertEquals("ml", StubServer.str(config, "CanUnit"));
        // Config stores codes rather than the shown names: the brand ColorLine is saved as CL, and
        // CL Waterborne as CL-WB.
        assertEquals("CL", StubServer.str(config, "DefaultBrand"));
        assertEquals("CL-WB", StubServer.str(config, "DefaultProduct"));
        assertEquals("en-US", StubServer.str(config, "Language"));

        NavigationView nav = again.findViewById(R.id.nav_view);
        // Calls the drawer's handler directly with the menu item instead of opening the drawer.
        again.onNavigationItemSelected(nav.getMenu().findItem(R.id.slide_price_manage));
        ManagerPriceActivity prices = app.next(ManagerPriceActivity.class);
        assertTrue(text(prices, R.id.tv_price_real_value).endsWith("(CHF)"));
        ListView list = prices.findViewById(R.id.listview_price);
        // Waiting for more than 2 rows guarantees that row 1 exists. getView renders that row on
        // its own, and its price must use a comma and no period.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() > 2);
        String price = ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_price_real_value)).getText().toString();
        assertTrue(price, price.contains(",") && !price.contains("."));

        SetttingStandardActivity reopened = open(again);
        assertEquals("CHF", text(reopened, R.id.tv_setting_dollar));
        assertEquals("CL Waterborne", text(reopened, R.id.tv_setting_product));
    }

    @Test
    public void mistakesAreRefused() throws Exception {
        MainActivity main = app.startLoggedIn();
        // CanUnit is emptied on the server before the screen opens, so the loaded unit is blank
        // and commit is refused.
        app.server.find("Users", "UserId", 1).getAsJsonObject("Config").addProperty("CanUnit", "");
        SetttingStandardActivity standard = open(main);
        standard.findViewById(R.id.tv_commit).performClick();
        assertEquals("Default unit cannot be empty", ModifyPwdTest.toast());

        // An empty symbol is refused inside the add dialog, which is then cancelled and must
        // close.
        addCurrency(standard, "");
        assertEquals("The input content cannot be empty", ModifyPwdTest.toast());
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.tv_cancle).performClick();
        assertFalse(add.isShowing());
        addCurrency(standard, "€");
        AppTestSupport.waitUntil(() -> "Operation failed".equals(AppTestSupport.lastToast()));
        // After the failed add, the Currencies array stays empty and the settings screen stays
        // open.
        assertEquals(0, app.server.find("Users", "UserId", 1).getAsJsonArray("Currencies").size());
        assertFalse(standard.isFinishing());
    }
}
