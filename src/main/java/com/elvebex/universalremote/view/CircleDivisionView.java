/*
 * Draws a cyan filled disc centred in the view and crosses it with two thin gray diagonals, which
 * split it into four equal wedges. Each constructor calls init, which builds the two paints and a
 * path once, so onDraw only reads sizes and issues draw calls on each frame.
 */
package com.elvebex.universalremote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public final class CircleDivisionView extends View {

    private Paint circlePaint;
    private Paint linePaint;
    private Path path;

    public CircleDivisionView(Context context) {
        super(context);
        init();
    }

    public CircleDivisionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleDivisionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.CYAN);
        circlePaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.GRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1f);

        path = new Path();
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX = this.getWidth() / 2.0f;
        float centerY = this.getHeight() / 2.0f;
        // Integer division on the smaller side keeps the disc inside both dimensions; a 200 by 101
        // view gives radius 50, centred at (100, 50.5).
        int radius = Math.min(this.getWidth(), this.getHeight()) / 2;

        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        // Multiplying by sin 45° puts each line end on the circle itself: radius 50 gives an
        // offset of 35.35, so each end sits 35.35 px from the centre along both axes.
        float angle45 = (float) radius * 0.707f; // Khoảng 0.707 cho góc 45 độ

        float startX1 = centerX - angle45;
        float startY1 = centerY - angle45;
        float endX1 = centerX + angle45;
        float endY1 = centerY + angle45;
        canvas.drawLine(startX1, startY1, endX1, endY1, linePaint);

        float startX2 = centerX + angle45;
        float startY2 = centerY - angle45;
        float endX2 = centerX - angle45;
        float endY2 = centerY + angle45;
        canvas.drawLine(startX2, startY2, endX2, endY2, linePaint);
    }

}
