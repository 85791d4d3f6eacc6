/*
 * Collects a finger-drawn signature: touches build a Path, each lifted stroke is painted into an
 * offscreen white bitmap, and onDraw shows that bitmap plus the stroke still in progress. The
 * bitmap exists only after onSizeChanged, which every resize repeats and so wipes earlier strokes;
 * getBitmap forces it when layout has not happened.
 */
package com.example.surtimiento20.Entregas.UI.ME03_Listado_Facturas.FirmaCliente;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The canvas the customer signs on: finger strokes are drawn in black over white.
 */
public class CaptureBitmapView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas canvas;

    public CaptureBitmapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width and height are raised to at least 1 because createBitmap rejects zero sizes; an
        // unlaid view gets a 1x1 bitmap.
        bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas c) {
        if (bitmap != null) c.drawBitmap(bitmap, 0, 0, null);
        c.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            // On lift the stroke is committed to the bitmap and the path emptied; a tap draws a
            // round dot, since the zero-length line gets round caps.
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                if (canvas != null) canvas.drawPath(path, paint);
                path.reset();
                break;
            default:
                // Any other action is not consumed and causes no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    /** Clears the signature. */
    public void ClearCanvas() {
        path.reset();
        if (canvas != null) canvas.drawColor(Color.WHITE);
        invalidate();
    }

    /** The signature as drawn so far. */
    public Bitmap getBitmap() {
        if (bitmap == null) onSizeChanged(getWidth(), getHeight(), 0, 0);
        return bitmap;
    }
}
