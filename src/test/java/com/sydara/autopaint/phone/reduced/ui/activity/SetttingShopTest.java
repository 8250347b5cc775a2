/*
 * Logs in as the shop owner, whose row in the Shops table has UserId 2, and opens the shop screen
 * from settings. The tests check that edits reach that row and come back when the screen reopens,
 * and that a blank name or phone stops the save. open() waits for the name field to fill because
 * the shop loads after the screen starts.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.reduced.ui.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Shop settings: shown, changed, saved and shown again; name and mobile number required. */
@RunWith(RobolectricTestRunner.class)
public class SetttingShopTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * The first test calls this twice with the same SettingActivity; each call starts a new shop
     * screen.
     */
    private SetttingShopActivity open(SettingActivity settings) {
        settings.findViewById(R.id.tv_setting_shop).performClick();
        SetttingShopActivity shop = app.next(SetttingShopActivity.class);
        AppTestSupport.waitUntil(() -> field(shop, R.id.et_shop_name).getText().length() > 0);
        return shop;
    }

    private static EditText field(SetttingShopActivity shop, int id) {
        return shop.findViewById(id);
    }

    /**
     * Starts at the login screen rather than startLoggedIn, so that the owner account is signed in
     * instead of the default one.
     */
    private SettingActivity loginAsOwner() throws Exception {
        LoginActivity login = app.startToLogin();
        AppTestSupport.typeLogin(login, "shopowner", "owner456");
        return ModifyPwdTest.openSettings(app, app.next(MainActivity.class));
    }

    @Test
    public void shopIsSavedAndShownAgain() throws Exception {
        SettingActivity settings = loginAsOwner();
        SetttingShopActivity shop = open(settings);
        assertEquals("Owner Auto Body", field(shop, R.id.et_shop_name).getText().toString());
        assertEquals("shop@ownerbody.example", field(shop, R.id.et_shop_mail).getText().toString());
        // iv_right01 is the save action, and it must be visible for this owner.
        View save = shop.findViewById(R.id.iv_right01);
        assertEquals(View.VISIBLE, save.getVisibility());
        field(shop, R.id.et_shop_name).setText("Owner Body & Paint");
        field(shop, R.id.et_shop_address).setText("14 Harbour Road");
        save.performClick();
        // The screen finishes only after saving, so the toast and the Shops row are checked once
        // isFinishing is true.
        AppTestSupport.waitUntil(shop::isFinishing);
        assertEquals("Submit finished", ModifyPwdTest.toast());
        assertEquals("Owner Body & Paint", StubServer.str(app.server.find("Shops", "UserId", 2), "ShopName"));

        SetttingShopActivity again = open(settings);
        assertEquals("Owner Body & Paint", field(again, R.id.et_shop_name).getText().toString());
        assertEquals("14 Harbour Road", field(again, R.id.et_shop_address).getText().toString());
        // The phone was not edited, so it must come back exactly as loaded.
        assertEquals("13800000002", field(again, R.id.et_shop_phone).getText().toString());
    }

    @Test
    public void nameAndMobileAreRequired() throws Exception {
        SetttingShopActivity shop = open(loginAsOwner());
        // A name of one space counts as empty.
        field(shop, R.id.et_shop_name).setText(" ");
        shop.findViewById(R.id.iv_right01).performClick();
        assertEquals("Shop name cannot be empty", ModifyPwdTest.toast());
        field(shop, R.id.et_shop_name).setText("Renamed");
        field(shop, R.id.et_shop_phone).setText("");
        shop.findViewById(R.id.iv_right01).performClick();
        assertEquals("Phone number cannot be empty", ModifyPwdTest.toast());
        // After both refusals the screen stays open and the Shops row keeps its old name.
        assertFalse(shop.isFinishing());
        assertEquals("Owner Auto Body", StubServer.str(app.server.find("Shops", "UserId", 2), "ShopName"));
    }
}
