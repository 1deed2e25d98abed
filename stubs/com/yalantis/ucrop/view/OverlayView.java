// Stand-in for uCrop's OverlayView (com.yalantis.ucrop.view): draws the crop frame over the picture, dims what is outside it, and lets its corners be dragged.
package com.yalantis.ucrop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Frames the largest centred crop area of the target ratio inside the padding and dims everything
 * outside it through an even-odd path. In freestyle modes a corner within the touch radius can be
 * dragged, and the new area is reported only when the drag ends. Unlike uCrop's class, this stub
 * has no circular dim layer and cannot drag the whole frame from inside it.
 */
public class OverlayView extends View {

    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;
    public static final int FREESTYLE_CROP_MODE_ENABLE = 1;
    /** Corners can be dragged; touches elsewhere go through to the picture below. */
    public static final int FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH = 2;

    /** Tells the picture the new crop area. */
    interface OverlayViewChangeListener {
        void onCropRectUpdated(@NonNull RectF cropRect);
    }

    private final RectF cropViewRect = new RectF();
    private final Path dimPath = new Path();
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private final float minSize;
    private float targetAspectRatio;
    private int freestyleCropMode = FREESTYLE_CROP_MODE_DISABLE;
    private boolean showCropGrid = true;
    private boolean keepAspectRatio;
    /** 0..3 for the corner being dragged (top-left, top-right, bottom-right, bottom-left), else -1. */
    private int draggedCorner = -1;
    @Nullable
    OverlayViewChangeListener overlayViewChangeListener;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 30 * density;
        minSize = 50 * density;
        // Colours, stroke widths and the grid of two lines each way are fixed here, where uCrop
        // reads them from style attributes.
        dimPaint.setColor(0x8C000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(density);
        gridPaint.setColor(0x80FFFFFF);
    }

    public void setFreestyleCropMode(int mode) {
        freestyleCropMode = mode;
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    /** Whether dragging a corner keeps the frame's aspect ratio. */
    public void setKeepAspectRatio(boolean keep) {
        keepAspectRatio = keep;
    }

    /** The largest frame of this ratio that fits inside the padding, centred. */
    void setTargetAspectRatio(float aspectRatio) {
        targetAspectRatio = aspectRatio;
        if (getWidth() > 0) updateCropRect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && targetAspectRatio > 0) updateCropRect();
    }

    private void updateCropRect() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0 || targetAspectRatio <= 0) return;
        float frameWidth = width;
        float frameHeight = width / targetAspectRatio;
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = height * targetAspectRatio;
        }
        float left = getPaddingLeft() + (width - frameWidth) / 2f;
        float top = getPaddingTop() + (height - frameHeight) / 2f;
        cropViewRect.set(left, top, left + frameWidth, top + frameHeight);
        invalidate();
        notifyCropRect();
    }

    private void notifyCropRect() {
        if (overlayViewChangeListener != null) overlayViewChangeListener.onCropRectUpdated(new RectF(cropViewRect));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropViewRect.isEmpty()) return;
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dimPath.addRect(cropViewRect, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);
        if (showCropGrid) {
            for (int i = 1; i < 3; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / 3f;
                float y = cropViewRect.top + cropViewRect.height() * i / 3f;
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
        }
        canvas.drawRect(cropViewRect, framePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropViewRect.isEmpty() || freestyleCropMode == FREESTYLE_CROP_MODE_DISABLE) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedCorner = cornerAt(x, y);
                // In FREESTYLE_CROP_MODE_ENABLE a touch away from the corners is still taken, yet
                // the moves that follow change nothing, where uCrop moves the whole frame.
                return draggedCorner != -1 || freestyleCropMode == FREESTYLE_CROP_MODE_ENABLE;
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner == -1) return false;
                moveCorner(x, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedCorner == -1) return false;
                draggedCorner = -1;
                notifyCropRect();
                return true;
            default:
                return draggedCorner != -1;
        }
    }

    private int cornerAt(float x, float y) {
        float[] corners = {cropViewRect.left, cropViewRect.top, cropViewRect.right, cropViewRect.top,
                cropViewRect.right, cropViewRect.bottom, cropViewRect.left, cropViewRect.bottom};
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(x - corners[i * 2], y - corners[i * 2 + 1]) <= touchRadius) return i;
        }
        return -1;
    }

    /** Moves the dragged corner; the opposite corner stays, and the frame stays inside the padding. */
    private void moveCorner(float x, float y) {
        boolean right = draggedCorner == 1 || draggedCorner == 2;
        boolean bottom = draggedCorner == 2 || draggedCorner == 3;
        float anchorX = right ? cropViewRect.left : cropViewRect.right;
        float anchorY = bottom ? cropViewRect.top : cropViewRect.bottom;
        float minX = getPaddingLeft();
        float maxX = getWidth() - getPaddingRight();
        float minY = getPaddingTop();
        float maxY = getHeight() - getPaddingBottom();
        x = Math.max(minX, Math.min(maxX, x));
        y = Math.max(minY, Math.min(maxY, y));
        float width = Math.max(minSize, Math.abs(x - anchorX));
        float height = Math.max(minSize, Math.abs(y - anchorY));
        if (keepAspectRatio && targetAspectRatio > 0) {
            float roomX = right ? maxX - anchorX : anchorX - minX;
            float roomY = bottom ? maxY - anchorY : anchorY - minY;
            width = Math.min(Math.max(width, height * targetAspectRatio), Math.min(roomX, roomY * targetAspectRatio));
            height = width / targetAspectRatio;
        }
        float left = right ? anchorX : anchorX - width;
        float top = bottom ? anchorY : anchorY - height;
        cropViewRect.set(left, top, left + width, top + height);
        invalidate();
    }
}
