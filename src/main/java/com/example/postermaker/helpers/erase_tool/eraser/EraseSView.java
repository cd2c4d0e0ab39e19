package com.example.postermaker.helpers.erase_tool.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.example.postermaker.ui.editing.StickerEraseActivity;

/**
 * Overlay above the erase canvas. While EraseView is touched it shows the finger, the brush
 * circle (drawn offset from the finger) and a magnifier in a top corner with the image around
 * the brush, zoomed, over the background pattern circle (StickerEraseActivity.bgCircleBit).
 */
public class EraseSView extends View {
    private static final float ZOOM = 2f;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final Matrix matrix = new Matrix();

    private boolean touching;
    private float fingerX, fingerY, brushX, brushY, brushRadius;
    private Bitmap source;
    private float sourceX, sourceY, sourceScale;

    public EraseSView(Context context) {
        super(context);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows a touch: finger and brush centre in this view's coordinates, the brush radius on
     * screen, and the image with the brush centre in its own pixels and its screen scale.
     */
    public void showTouch(float fingerX, float fingerY, float brushX, float brushY, float brushRadius,
                          Bitmap source, float sourceX, float sourceY, float sourceScale) {
        this.touching = true;
        this.fingerX = fingerX;
        this.fingerY = fingerY;
        this.brushX = brushX;
        this.brushY = brushY;
        this.brushRadius = brushRadius;
        this.source = source;
        this.sourceX = sourceX;
        this.sourceY = sourceY;
        this.sourceScale = sourceScale;
        invalidate();
    }

    public void hideTouch() {
        touching = false;
        source = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!touching) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        strokePaint.setColor(Color.RED);
        canvas.drawLine(fingerX, fingerY, brushX, brushY, strokePaint);
        fillPaint.setColor(Color.RED);
        canvas.drawCircle(fingerX, fingerY, 6f * density, fillPaint);
        drawBrush(canvas, brushX, brushY, brushRadius);

        if (source == null || source.isRecycled()) {
            return;
        }
        Bitmap circle = StickerEraseActivity.Companion.getBgCircleBit();
        float size = circle != null ? circle.getWidth() : 120f * density;
        float margin = 8f * density;
        float left = margin;
        // The magnifier moves to the other corner when the brush is under it.
        if (brushX < size + 2 * margin && brushY < size + 2 * margin) {
            left = getWidth() - size - margin;
        }
        float top = margin;
        float cx = left + size / 2f, cy = top + size / 2f;

        canvas.save();
        clip.reset();
        clip.addCircle(cx, cy, size / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        if (circle != null && !circle.isRecycled()) {
            canvas.drawBitmap(circle, left, top, null);
        } else {
            fillPaint.setColor(Color.LTGRAY);
            canvas.drawCircle(cx, cy, size / 2f, fillPaint);
        }
        float zoom = ZOOM * sourceScale;
        matrix.reset();
        matrix.postTranslate(-sourceX, -sourceY);
        matrix.postScale(zoom, zoom);
        matrix.postTranslate(cx, cy);
        canvas.drawBitmap(source, matrix, null);
        canvas.restore();

        strokePaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, size / 2f, strokePaint);
        drawBrush(canvas, cx, cy, brushRadius * ZOOM);
    }

    private void drawBrush(Canvas canvas, float x, float y, float radius) {
        strokePaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, radius, strokePaint);
        strokePaint.setColor(Color.BLACK);
        canvas.drawCircle(x, y, radius + strokePaint.getStrokeWidth(), strokePaint);
    }
}
