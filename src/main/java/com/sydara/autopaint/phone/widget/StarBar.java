/*
 * Draws five stars as one path in a base colour, then draws the same path again in the fill
 * colour, clipped to a width taken from the mark, so whole and partial stars appear filled.
 * onMeasure asks for five 16dp stars with 4dp gaps. Drawing and touch both size the stars from the
 * view's actual bounds through starSize, so they line up. When clicking is allowed, a touch turns
 * its x position into a whole star count and passes it through setStarMark, which clamps the value
 * and redraws.
 */
package com.sydara.autopaint.phone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars filled up to the mark (0 to 5, fractions drawn as part of a star). When clicking is
 * allowed, a touch sets the mark to the star under the finger.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    /**
     * Space between stars: 4dp converted to pixels once, in the constructor.
     */
    private final float mGap;
    private float mStarMark = 0;
    private boolean mStarCanClick = true;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = 4 * getResources().getDisplayMetrics().density;
    }

    public void setStarMark(float mark) {
        // Clamps to 0..5 and keeps fractions: 7 becomes 5, -1 becomes 0, and 2.5 stays 2.5.
        mStarMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public float getStarMark() {
        return mStarMark;
    }

    public void setStarCanClick(boolean canClick) {
        mStarCanClick = canClick;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = 16 * getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (STAR_COUNT * size + (STAR_COUNT - 1) * mGap), widthMeasureSpec),
                resolveSize((int) size, heightMeasureSpec));
    }

    private float starSize() {
        // The smaller of the view height and an equal share of the width left after the gaps. For
        // example, width 100 with gap 8 gives (100 - 32) / 5 = 13.6.
        return Math.min(getHeight(), (getWidth() - (STAR_COUNT - 1) * mGap) / STAR_COUNT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        // The path is rebuilt on each draw because the star size follows the current bounds.
        mStar.reset();
        for (int i = 0; i < STAR_COUNT; i++) {
            addStar(mStar, i * (size + mGap) + size / 2, size / 2, size / 2);
        }
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawPath(mStar, mPaint);
        int full = (int) mStarMark;
        // Each whole star takes a star plus a gap, and the fraction takes only its share of a
        // star. For example, mark 2.5, size 20 and gap 4 give 2 * 24 + 0.5 * 20 = 58 pixels
        // filled.
        float filled = full * (size + mGap) + (mStarMark - full) * size;
        canvas.save();
        canvas.clipRect(0, 0, filled, getHeight());
        mPaint.setColor(Color.parseColor("#FFB300"));
        canvas.drawPath(mStar, mPaint);
        canvas.restore();
    }

    private static void addStar(Path path, float cx, float cy, float radius) {
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            // Ten points at 36-degree steps, starting straight up at -90 degrees, alternate
            // between the outer radius and 0.4 of it.
            float r = k % 2 == 0 ? radius : radius * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When clicking is off, the event gets the default View handling and the mark stays
        // unchanged.
        if (!mStarCanClick) {
            return super.onTouchEvent(event);
        }
        float size = starSize();
        if (size > 0) {
            // Rounds up the x position over the star pitch. With a pitch of 24, x = 30 gives
            // ceil(1.25) = 2, a touch in a gap counts for the next star, x at or below 0 gives 0,
            // and anything past the last star clamps to 5.
            setStarMark((float) Math.ceil(event.getX() / (size + mGap)));
        }
        // Consuming the down event keeps the move events coming, so dragging keeps updating the
        // mark.
        return true;
    }
}
