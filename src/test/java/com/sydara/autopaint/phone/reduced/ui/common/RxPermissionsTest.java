/*
 * Checks that RxPermissions, asked for two permissions of which one is already granted, starts
 * ShadowActivity for only the missing one. It also checks that a single combined result is emitted
 * only after that activity reports the answer.
 */
package com.sydara.autopaint.phone.reduced.ui.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class RxPermissionsTest {

    @Test
    public void missingPermissionsAreAskedThroughShadowActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting READ_PHONE_STATE up front leaves CAMERA as the only permission the started
        // intent should carry.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        final List<Boolean> granted = new ArrayList<>();
        RxPermissions.getInstance(app).request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean all) {
                        // Each emission is collected, so the size checks below count how many
                        // results arrived.
                        granted.add(all);
                    }
                });

        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(ShadowActivity.class.getName(), asked.getComponent().getClassName());
        String[] permissions = asked.getStringArrayExtra("permissions");
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, permissions);
        // Nothing is emitted yet; the request waits for the activity's answer.
        assertEquals(0, granted.size());

        // The activity is built from the very intent that was started, so it sees the same
        // permissions extra.
        ShadowActivity screen = Robolectric.buildActivity(ShadowActivity.class, asked).create().get();
        // Denying CAMERA, the one permission asked, must give exactly one emission of false,
        // although READ_PHONE_STATE was granted.
        screen.onRequestPermissionsResult(42, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, granted.size());
        assertEquals(false, granted.get(0));
    }
}
