/*
 * Walks the app through Splash, Login and Main with AppTestSupport and saves a PNG of each screen.
 * NATIVE graphics mode makes drawing produce real pixels, and the qualifiers fix the screen at
 * 360x640 dp at xhdpi, so every run gives the same image size.
 */
package com.sydara.autopaint.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.activity.LoginActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the stand-in server and the app on it, walks Splash, Login and Main and saves a
 * screenshot of each into target/screens/. Run on request only: mvn -B test -Dtest=AppScreens
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppScreens {
    /**
     * Starts the server before each test and clears the app's singletons afterwards.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void splashLoginMain() throws Exception {
        // The splash screen is captured as soon as it is created, before the looper runs on to
        // Login.
        screenshot(app.startSplash(), "01-splash");
        LoginActivity login = app.next(LoginActivity.class);
        AppTestSupport.typeLogin(login, "painter", "paint123");
        screenshot(login, "02-login");
        MainActivity main = app.next(MainActivity.class);
        GridView menu = main.findViewById(R.id.gv_home_menu);
        // The menu is filled asynchronously, so the screenshot waits until its adapter is set.
        AppTestSupport.waitUntil(() -> menu.getAdapter() != null);
        screenshot(main, "03-main");
    }

    static void screenshot(Activity activity, String name) throws IOException {
        // Runs pending main-looper work so layout has happened; an unlaid-out decor view would
        // have zero size, and Bitmap.createBitmap rejects a zero width or height.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path is resolved against the working folder of the test run.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file.getAbsolutePath());
    }
}
