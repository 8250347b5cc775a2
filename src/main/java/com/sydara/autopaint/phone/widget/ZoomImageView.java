/*
 * Keeps one Matrix as the image transform. fitImage resets it to scale the drawable to fit inside
 * the view and centre it, each time a drawable is set or the size changes, and records that scale
 * as the minimum zoom. Touch events go to a scale detector, which changes the scale between fit
 * and four times fit around the fingers' focus point. They go to a scroll detector only while no
 * scale gesture is in progress, and that detector translates the image.
 */
package com.sydara.autopaint.phone.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that shows the whole image centred, zooms with two fingers (up to four times) and
 * moves with one.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mDragDetector;
    private float mFitScale = 1f;
    private float mScale = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new scale. With fit 0.5, current 1.8 and factor 1.2, 2.16 clamps to
                // 2.0.
                float scale = Math.max(mFitScale, Math.min(mFitScale * MAX_ZOOM, mScale * detector.getScaleFactor()));
                // postScale multiplies onto the current matrix, so it needs the ratio to the
                // current scale, for example 2.0 / 1.8.
                float factor = scale / mScale;
                mScale = scale;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
        mDragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The scroll distances are previous position minus current position, so they are
                // negated to follow the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        // mMatrix is still null while ImageView's constructor sets a drawable from XML.
        if (mMatrix == null || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // Fits the whole image. A 1080x1920 view with a 2000x1000 image gives min(0.54, 1.92) =
        // 0.54.
        mFitScale = Math.min(getWidth() / dw, getHeight() / dh);
        mScale = mFitScale;
        mMatrix.setScale(mFitScale, mFitScale);
        // Centres the scaled image. In that example the 540-pixel-high image gets (1920 - 540) / 2
        // = 690 of vertical offset.
        mMatrix.postTranslate((getWidth() - dw * mFitScale) / 2, (getHeight() - dh * mFitScale) / 2);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Two-finger scaling does not also pan the image.
        if (!mScaleDetector.isInProgress()) {
            mDragDetector.onTouchEvent(event);
        }
        // Consumes every event, so both detectors see whole gestures.
        return true;
    }
}
