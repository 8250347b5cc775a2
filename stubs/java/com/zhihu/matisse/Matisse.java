package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

/**
 * Stand-in for the Matisse image-picker library (no registry serves it). Instead of its own gallery
 * it opens the system's picker (ACTION_GET_CONTENT) for the chosen MIME types; the picked image
 * comes back to the activity's onActivityResult as the result intent's data Uri, or as its ClipData
 * when more than one may be picked. The options that only shape Matisse's own gallery (counting,
 * camera cell, grid, orientation, thumbnails, image engine, original-size switch, toolbar) are
 * accepted and change nothing.
 */
public final class Matisse {

    private final Activity activity;
    private Set<MimeType> mimeTypes = MimeType.ofImage();
    private int maxSelectable = 1;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public Matisse choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public Matisse maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public Matisse countable(boolean countable) {
        return this;
    }

    public Matisse capture(boolean enable) {
        return this;
    }

    public Matisse captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public Matisse gridExpectedSize(int size) {
        return this;
    }

    public Matisse restrictOrientation(int orientation) {
        return this;
    }

    public Matisse thumbnailScale(float scale) {
        return this;
    }

    public Matisse imageEngine(GlideEngine imageEngine) {
        return this;
    }

    public Matisse showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public Matisse originalEnable(boolean enable) {
        return this;
    }

    public Matisse maxOriginalSize(int size) {
        return this;
    }

    public Matisse autoHideToolbarOnSingleTap(boolean enable) {
        return this;
    }

    /**
     * Starts the system picker; the result arrives with requestCode. The intent asks for "image/*"
     * when every chosen type is an image, and EXTRA_MIME_TYPES lists the types.
     */
    public void forResult(int requestCode) {
        String[] types = new String[mimeTypes.size()];
        boolean images = true;
        int i = 0;
        for (MimeType mimeType : mimeTypes) {
            types[i] = mimeType.toString();
            images &= types[i].startsWith("image/");
            i++;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(images ? "image/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
