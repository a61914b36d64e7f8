/*
 * Keeps one bitmap and one matrix per view. onSizeChanged centres the bitmap once, onTouchEvent
 * folds each finger movement into the matrix, and onDraw paints the bitmap through it. Touch
 * handling tracks a focus point (the first finger, or the midpoint of the first two) together with
 * the distance and angle between those two fingers. Every event refreshes these values, so the
 * next move is measured from the current positions.
 */
package com.telrilio.SharinganEyesCamera.AnimePhotoEditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One layer of the picture: a view that fills its parent and draws its bitmap through its own
 * matrix, centred at first. One finger drags the bitmap; two fingers scale and turn it about
 * their midpoint. The background stays transparent, so the layer hides only what it draws.
 */
public class SandboxView extends View {
    private final Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /**
     * Anti-aliasing and bitmap filtering soften edges and pixels once the matrix scales or turns
     * the bitmap.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Limits the centring to the first size change, so later resizes keep the bitmap where the
     * user moved it.
     */
    private boolean placed;
    private float lastX, lastY, lastDistance, lastAngle;

    public SandboxView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed && bitmap != null) {
            // For a 1080 by 1920 view and a 200 by 100 bitmap this translates by (440, 910).
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
            placed = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) canvas.drawBitmap(bitmap, matrix, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pointers = event.getPointerCount();
        float x = event.getX(0), y = event.getY(0);
        if (pointers > 1) {
            x = (x + event.getX(1)) / 2;
            y = (y + event.getY(1)) / 2;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the focus point drags the bitmap by the same amount, whether one finger
                // or two are down.
                matrix.postTranslate(x - lastX, y - lastY);
                if (pointers > 1) {
                    float distance = distance(event);
                    // Scales by the change in finger spacing about the midpoint: fingers 200 px
                    // apart that spread to 300 px scale by 1.5. The check on lastDistance avoids
                    // dividing by zero when no spacing has been recorded.
                    if (lastDistance > 0) matrix.postScale(distance / lastDistance, distance / lastDistance, x, y);
                    // Turns by the change, in degrees, of the angle of the line between the
                    // fingers.
                    matrix.postRotate(angle(event) - lastAngle, x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays leads from here on.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                x = event.getX(stays);
                y = event.getY(stays);
                // The event still holds the leaving finger, so this keeps the two-finger values
                // from being recomputed from it.
                pointers = 1;
                break;
        }
        // Recorded on every event, downs included, so a new finger or a new gesture starts from
        // its own position instead of jumping.
        lastX = x;
        lastY = y;
        if (pointers > 1) {
            lastDistance = distance(event);
            lastAngle = angle(event);
        }
        // Claiming every event keeps the later moves of the gesture coming to this view.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // Angle of the line from the first finger to the second: fingers at (0, 0) and (100, 100)
        // give 45.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
