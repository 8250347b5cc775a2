/*
 * Tests registration started from the login screen, with verification and invitation codes both
 * turned on in preferences. openRegister builds RegisterActivity from the intent that the register
 * link started, so the screen gets the same extras it would in the app. qrCode uses ZXing to
 * render text into a 200 by 200 bitmap, which is handed to ScanActivity as the camera's result.
 * The tests cover a full registration followed by a first login, refusals made on the screen, and
 * refusals returned by the stub server, and they check the server tables afterwards.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.utils.PrefUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/** Registering from the login screen: verification code, scanned invitation code, agreement; then the first login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /** The login screen of a product with verification and invitation codes on, its register link tapped. */
    private ActivityController<RegisterActivity> openRegister() throws Exception {
        LoginActivity login = app.startToLogin();
        // The flags are set before the click so that the register screen built from it reads them.
        PrefUtils.setBoolean(login, "IsOpenVerificationCode", true);
        PrefUtils.setBoolean(login, "IsOpenInvitationCode", true);
        login.findViewById(R.id.tv_toRegister_click).performClick();
        Intent intent = shadowOf(app.context).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Bitmap qrCode(String text) throws Exception {
        // encode returns a 200 by 200 matrix. Each set cell becomes a black pixel and every other
        // cell white, written row by row at index y*200+x.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) pixels[y * 200 + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
        }
        // ARGB_8888 matches the int colours written into the pixel array.
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void registerWithCodeAndScannedInvitationThenLogIn() throws Exception {
        ActivityController<RegisterActivity> controller = openRegister();
        RegisterActivity register = controller.get();

        register.findViewById(R.id.tv_accord_click).performClick();
        AccordActivity accord = app.next(AccordActivity.class);
        assertEquals("User Agreement and Privacy Statement", ((TextView) accord.findViewById(R.id.title_name)).getText().toString());

        String phone = "13912345678";
        type(register, R.id.et_register_name, phone);
        register.findViewById(R.id.tv_get_yzm).performClick();
        // Waits until the server has stored a code for the number and the get-code button has been
        // disabled.
        AppTestSupport.waitUntil(() -> app.server.find("ValidCodes", "Phone", phone) != null
                && !register.findViewById(R.id.tv_get_yzm).isEnabled());
        // Reads the code the stub server generated, so the test can type it later.
        String code = StubServer.str(app.server.find("ValidCodes", "Phone", phone), "Code");

        register.findViewById(R.id.iv_yqm_scan).performClick();
        ScanActivity scan = app.next(ScanActivity.class);
        // Opening the scan screen starts a camera capture; that intent is read back and answered
        // below.
        Intent camera = shadowOf(app.context).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result carries the bitmap in the data extra; the scan screen decodes it and
        // finishes.
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", qrCode("AP2026")));
        assertTrue(scan.isFinishing());
        // The scanned code shows in the invitation field only after the register screen goes
        // through pause and resume.
        controller.pause().resume();
        assertEquals("AP2026", ((EditText) register.findViewById(R.id.et_register_yaoqing)).getText().toString());

        type(register, R.id.et_register_pwd, "fresh789");
        type(register, R.id.et_register_yzm, code);
        type(register, R.id.et_register_shop_address, "5 Mill Lane");
        type(register, R.id.et_register_real_name, "Robin New");
        // The agreement box must be checked, otherwise the register click only marks the agreement
        // link red.
        register.findViewById(R.id.cb_accord).performClick();
        register.findViewById(R.id.tv_register_click).performClick();
        // A successful registration opens login, shows the Registered toast and finishes the
        // register screen.
        LoginActivity login = app.next(LoginActivity.class);
        assertEquals("Registered", ModifyPwdTest.toast());
        assertTrue(register.isFinishing());
        controller.destroy();
        // A scan screen built with no extras treats the decoded code as a query and opens the
        // result list.
        ScanActivity homeScan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        shadowOf(homeScan).receiveResult(shadowOf(app.context).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", qrCode("TY-1F7")));
        assertEquals(QueryResultListActivity.class.getName(), shadowOf(app.context).getNextStartedActivity().getComponent().getClassName());
        com.google.gson.JsonObject user = app.server.find("Users", "UserName", phone);
        assertEquals("fresh789", StubServer.str(user, "Password"));
        assertEquals("Robin New", StubServer.str(user, "TrueName"));
        // The invitation code's UsedCount reaches 4 once this registration is done.
        assertEquals(4, app.server.find("InvitationCodes", "Code", "AP2026").get("UsedCount").getAsInt());
        // The shop address is stored in Shops under the new user's id.
        assertEquals("5 Mill Lane", StubServer.str(app.server.find("Shops", "UserId", user.get("UserId").getAsInt()), "ShopAddress"));

        AppTestSupport.typeLogin(login, phone, "fresh789");
        // The new user's first login goes to SettingStepOneActivity and stores their UserId in
        // preferences.
        app.next(SettingStepOneActivity.class);
        assertEquals(user.get("UserId").getAsString(), PrefUtils.getString(login, "UserId", ""));
    }

    @Test
    public void missingEntriesAreRefusedOnTheScreen() throws Exception {
        RegisterActivity register = openRegister().get();
        TextView accord = register.findViewById(R.id.tv_accord_click);
        register.findViewById(R.id.tv_register_click).performClick();
        // With the box unchecked, the click turns the agreement link red and shows no toast.
        assertEquals(Color.RED, accord.getCurrentTextColor());
        assertNull(ModifyPwdTest.toast());

        // Once the box is checked, empty fields are refused one at a time in this order: name,
        // password, verification code, invitation code.
        register.findViewById(R.id.cb_accord).performClick();
        register.findViewById(R.id.tv_register_click).performClick();
        assertEquals("User name is empty", ModifyPwdTest.toast());
        type(register, R.id.et_register_name, "1391234567");
        register.findViewById(R.id.tv_register_click).performClick();
        assertEquals("Password is empty", ModifyPwdTest.toast());
        type(register, R.id.et_register_pwd, "pw");
        register.findViewById(R.id.tv_register_click).performClick();
        assertEquals("Verification code couldn't be empty", ModifyPwdTest.toast());
        type(register, R.id.et_register_yzm, "123456");
        register.findViewById(R.id.tv_register_click).performClick();
        assertEquals("Invitation code couldn't be empty", ModifyPwdTest.toast());
        // A number one digit short gets past the empty-name check but is refused when a code is
        // requested.
        register.findViewById(R.id.tv_get_yzm).performClick();
        assertEquals("Pls. input correct telephone number", ModifyPwdTest.toast());
        // No code request and no user reached the server, so both tables keep their seeded sizes
        // of 1 and 2.
        assertEquals(1, app.server.table("ValidCodes").size());
        assertEquals(2, app.server.table("Users").size());
    }

    @Test
    public void serverRefusalsAreShown() throws Exception {
        RegisterActivity register = openRegister().get();
        register.findViewById(R.id.cb_accord).performClick();
        type(register, R.id.et_register_name, "13900000009");
        type(register, R.id.et_register_pwd, "pw");
        // The server answers this code with a timeout, and later answers 000000 as an incorrect
        // code.
        type(register, R.id.et_register_yzm, "246810");
        type(register, R.id.et_register_yaoqing, "AP2026");
        register.findViewById(R.id.tv_register_click).performClick();
        AppTestSupport.waitUntil(() -> "Verification code timeout".equals(AppTestSupport.lastToast()));

        type(register, R.id.et_register_yzm, "000000");
        register.findViewById(R.id.tv_register_click).performClick();
        AppTestSupport.waitUntil(() -> "Incorrect verification code".equals(AppTestSupport.lastToast()));

        // An already registered number is refused as soon as a code is requested.
        type(register, R.id.et_register_name, "13800000001");
        register.findViewById(R.id.tv_get_yzm).performClick();
        AppTestSupport.waitUntil(() -> "Telephone number already exists".equals(AppTestSupport.lastToast()));

        String phone = "13912345678";
        type(register, R.id.et_register_name, phone);
        register.findViewById(R.id.tv_get_yzm).performClick();
        AppTestSupport.waitUntil(() -> app.server.find("ValidCodes", "Phone", phone) != null
                && !register.findViewById(R.id.tv_get_yzm).isEnabled());
        type(register, R.id.et_register_yzm, StubServer.str(app.server.find("ValidCodes", "Phone", phone), "Code"));
        // SHOP7Q exists but is refused as invalid, while NOSUCH is reported as not existing.
        type(register, R.id.et_register_yaoqing, "SHOP7Q");
        register.findViewById(R.id.tv_register_click).performClick();
        AppTestSupport.waitUntil(() -> "Invalid invitation code".equals(AppTestSupport.lastToast()));
        type(register, R.id.et_register_yaoqing, "NOSUCH");
        register.findViewById(R.id.tv_register_click).performClick();
        AppTestSupport.waitUntil(() -> "Invitation code doesn't exist".equals(AppTestSupport.lastToast()));
        // After these refusals no user was created, but the code issued for the number remains.
        assertNull(app.server.find("Users", "UserName", phone));
        assertNotNull(app.server.find("ValidCodes", "Phone", phone));
    }
}
