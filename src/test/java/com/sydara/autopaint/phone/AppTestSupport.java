package com.sydara.autopaint.phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sydara.autopaint.config.ApplicationSetting;
import com.sydara.autopaint.config.LabelSetting;
import com.sydara.autopaint.config.NetworkSetting;
import com.sydara.autopaint.phone.print.PrintServiceApp;
import com.sydara.autopaint.phone.print.UserDataFileController;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.activity.LoginActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.MainActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.SplashActivity;
import com.sydara.autopaint.phone.reduced.ui.common.RxPermissions;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * For tests: the stand-in server on a free port for each test, and the app brought up on it
 * through its own start path (SplashActivity, LoginActivity, MainActivity).
 * Use as {@code @Rule public AppTestSupport app = new AppTestSupport();}.
 */
public class AppTestSupport extends ExternalResource {
    public StubServer server;
    public Application context;

    @Override
    protected void before() throws Throwable {
        newProcess();
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
    }

    @Override
    protected void after() {
        server.stop();
        newProcess();
    }

    /** The app's singletons that keep a test's application, settings and printer go with it, as with a process. */
    public static void newProcess() {
        NetworkSetting.releaseInstance();
        ApplicationSetting.releaseSettingsInstance();
        try {
            for (Field singleton : new Field[]{RxPermissions.class.getDeclaredField("sInstance"),
                    LabelSetting.class.getDeclaredField("settingLabel"),
                    com.sydara.autopaint.phone.print.LabelSetting.class.getDeclaredField("settingLabel")}) {
                singleton.setAccessible(true);
                singleton.set(null, null);
            }
            PrintServiceApp.mPrintServiceApp = null;
            Field printerModel = PrintServiceApp.class.getDeclaredField("mPrinterModel");
            printerModel.setAccessible(true);
            printerModel.setInt(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * As on an installed app (user-data package restored) whose network setting has the server's
     * port, with the permissions granted when asked: starts SplashActivity, returns the Login it opens.
     */
    public LoginActivity startToLogin() throws Exception {
        startSplash();
        return next(LoginActivity.class);
    }

    /** The same preparation, then the launcher screen, created and shown; it goes on to Login as the looper runs. */
    public SplashActivity startSplash() throws Exception {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        new UserDataFileController().RestoreDataBackup(null, context);
        NetworkSetting net = NetworkSetting.Instance(context);
        net.setReadOnly(false);
        net.setServices_ProxyPort(String.valueOf(server.port()));
        net.Save();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Types the name and password on the login screen and taps Login. */
    public static void typeLogin(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_login_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.tv_login_click).performClick();
    }

    /** Start, then login as the seed user painter: the main screen with its home tab. */
    public MainActivity startLoggedIn() throws Exception {
        typeLogin(startToLogin(), "painter", "paint123");
        return next(MainActivity.class);
    }

    /** Waits for the app to start an activity, checks it is of the type and creates it (setup). */
    public <T extends Activity> T next(Class<T> type) {
        waitUntil(() -> shadowOf(context).peekNextStartedActivity() != null);
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper (its clock forward by 50 ms a turn, for delayed posts) until the
     * condition holds; OkHttp answers on its own threads. Fails after 30 s.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 30 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the last toast shown, or null. */
    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
