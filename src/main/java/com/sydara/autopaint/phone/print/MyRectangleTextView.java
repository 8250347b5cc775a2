/*
 * Draws a hairline rectangular border, in a colour given as hex digits without the leading "#",
 * behind a text view's text. The right and bottom edges are inset by mStroke pixels, e.g. with a
 * stroke of 2 on a 100-pixel-wide view, the right edge is drawn at x = 98.
 */
package com.sydara.autopaint.phone.print;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyRectangleTextView extends TextView{
    private int mStroke;
    private String mStrokeColor;
    public MyRectangleTextView(Context context, AttributeSet attrs) {
        // Views built this way have no stroke colour, and onDraw needs one to parse, so drawing
        // relies on the three-argument constructor.
        super(context, attrs);
    }

    public MyRectangleTextView(Context context, int stroke, String strokeColor) {
        super(context);
        mStroke = stroke;
        mStrokeColor = strokeColor;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#" + mStrokeColor));
        // 上横线
        canvas.drawLine(0,0, getWidth() - mStroke, 0, paint);
        // 左竖线
        canvas.drawLine(0, 0,  0, getHeight() - mStroke, paint);
        // 右竖线
        canvas.drawLine( getWidth() - mStroke, 0,getWidth() - mStroke, getHeight() - mStroke,paint);
        // 下横线
        canvas.drawLine( 0, getHeight() - mStroke, getWidth() - mStroke,getHeight() - mStroke , paint);
        // Called after the border so that the text is painted on top of it.
        super.onDraw(canvas);
    }
}
