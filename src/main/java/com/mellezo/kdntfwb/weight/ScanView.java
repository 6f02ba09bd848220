/*
 * Draws four blue corner brackets over an image view to outline a scan frame. Each bracket is two
 * 18dp lines that meet at a corner of the view's outer bounds, ignoring padding, stroked 5dp wide.
 * dpToPx converts the dp values to pixels on each draw.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

public class ScanView extends AppCompatImageView {

    public Context context;

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Scales by the display density and truncates toward zero. For example, at density 2.75, 18dp
     * is 49.5 and the method returns 49.
     */
    public int dpToPx(float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    // Draws the four corner brackets of the scan frame
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        Paint paint = new Paint();
        paint.setColor(0xFF3459FE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(dpToPx(5));

        // The strokes are centred on the view's edges. When the parent clips to the view's bounds,
        // about half of each 5dp stroke falls outside and is not drawn.
        canvas.drawLine(0, 0, 0, dpToPx(18), paint);
        canvas.drawLine(0, 0, dpToPx(18), 0, paint);

        canvas.drawLine(0, height - dpToPx(18), 0, height, paint);
        canvas.drawLine(0, height, dpToPx(18), height, paint);

        canvas.drawLine(width - dpToPx(18), 0, width, 0, paint);
        canvas.drawLine(width, 0, width, dpToPx(18), paint);

        canvas.drawLine(width, height - dpToPx(18), width, height, paint);
        canvas.drawLine(width - dpToPx(18), height, width, height, paint);
    }


}
