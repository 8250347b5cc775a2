/*
 * Groups Android manifest permission names into fixed arrays, one per feature, so a caller can
 * request a whole group at once; RECORD and CAMERA also ask for external storage read access.
 */
package com.sydara.autopaint.phone.reduced.ui.common;

import android.Manifest;

public class PERMISSIONS {
    public static final String[] RECORD = {android.Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] PHOTOS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] PHOTOS_SAVE_TO_LOCAL = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] DIAL = {Manifest.permission.CALL_PHONE};
    public static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};
}
