package com.sydara.autopaint.phone.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the images of a picker result (data.getData() or its ClipData) to the crop handlers.
 */
public class PicCrop {

    public interface CropHandler {
        void handleCropResult(Uri uri, int tag);

        void handleCropError(Intent data);
    }

    /**
     * Each picked image goes to both handlers with requestCode as its tag; a result without an
     * image is an error. A cancelled pick is neither.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, CropHandler handler, CropHandler cropHandler) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (CropHandler h : new CropHandler[]{handler, cropHandler}) {
            if (uris.isEmpty()) {
                h.handleCropError(data);
            }
            for (Uri uri : uris) {
                h.handleCropResult(uri, requestCode);
            }
        }
    }
}
