/*
 * Fills a text view with a background colour and outlines an oval touching all four of its edges,
 * using a stroke mStroke pixels wide.
 */
package com.sydara.autopaint.phone.print;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class OvalRectangleTextView extends TextView{
    private int mStroke;
    private float x;
    float y;
    private String mStrokeColor,mBackgroudColor;
 
    public OvalRectangleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
    /**
     * Colours are hex digits without "#", e.g. "00FF00", or "8000FF00" with alpha; they are parsed
     * again on every draw.
     */
    public OvalRectangleTextView(Context context,float x, float y, int stroke, String strokeColor, String bg) {
        super(context);
        mStroke = stroke;
        mStrokeColor = strokeColor;
        mBackgroudColor = bg;
        this.x = x;
        this.y = y;
    }
@Override
protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    Paint paint = new Paint();
    paint.setStyle(Paint.Style.STROKE);    //描边
    paint.setColor(Color.parseColor("#" + mStrokeColor));
    canvas.drawColor(Color.parseColor("#" + mBackgroudColor));
    // The stroke is centred on the oval's path, so half of it falls outside the view and is
    // clipped, e.g. a stroke of 4 leaves 2 pixels visible at each edge.
    paint.setStrokeWidth(mStroke);
    RectF oval = new RectF(0, 0, getWidth(), getHeight());   // 椭圆的外接矩形
    canvas.drawOval(oval , paint);

}
}
