// Stand-in for uCrop's CropImageView (com.yalantis.ucrop.view): keeps the picture covering the crop area and writes the cropped part to a file.
package com.yalantis.ucrop.view;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.callback.CropCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropImageView extends TransformImageView {

    /** As target aspect ratio: use the picture's own width / height. */
    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;

    private static final long WRAP_ANIMATION_MS = 300;

    /** Tells the overlay the crop area's aspect ratio. */
    interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float aspectRatio);
    }

    /** Gives the drawn crop path, for path and shape crop modes. */
    interface CropPathSource {
        @Nullable
        Path getCropPath(boolean shapeMode);
    }

    private final RectF cropRect = new RectF();
    private float targetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private boolean pathCropMode;
    private boolean shapeCropMode;
    private boolean imageFitted;
    @Nullable
    private ValueAnimator wrapAnimator;
    @Nullable
    CropBoundsChangeListener cropBoundsChangeListener;
    @Nullable
    CropPathSource cropPathSource;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        float ratio = resolvedAspectRatio();
        if (ratio > 0 && cropBoundsChangeListener != null) cropBoundsChangeListener.onCropAspectRatioChanged(ratio);
    }

    private float resolvedAspectRatio() {
        if (targetAspectRatio != SOURCE_IMAGE_ASPECT_RATIO) return targetAspectRatio;
        return bitmap == null ? 0f : (float) bitmap.getWidth() / bitmap.getHeight();
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    /** Crops along the path drawn on the path overlay instead of the rectangle. */
    public void setPathCropMode(boolean pathCropMode) {
        this.pathCropMode = pathCropMode;
    }

    /** Crops along the shape on the shape overlay instead of the rectangle. */
    public void setShapeCropMode(boolean shapeCropMode) {
        this.shapeCropMode = shapeCropMode;
    }

    @Override
    protected void onImageLaidOut() {
        imageFitted = false;
        float ratio = resolvedAspectRatio();
        if (ratio > 0 && cropBoundsChangeListener != null) cropBoundsChangeListener.onCropAspectRatioChanged(ratio);
        if (!cropRect.isEmpty()) fitImage();
    }

    /** The crop area, in this view's coordinates, from the overlay. */
    void setCropRect(@NonNull RectF rect) {
        cropRect.set(rect);
        if (bitmap == null) return;
        if (!imageFitted) fitImage();
        else setImageToWrapCropBounds(false);
    }

    /** First placement: the picture just covers the crop area, centred on it. */
    private void fitImage() {
        if (bitmap == null || cropRect.isEmpty()) return;
        imageFitted = true;
        float scale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        currentImageMatrix.reset();
        currentImageMatrix.postScale(scale, scale);
        currentImageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2f,
                cropRect.centerY() - bitmap.getHeight() * scale / 2f);
        applyMatrix();
    }

    public void setImageToWrapCropBounds() {
        setImageToWrapCropBounds(true);
    }

    /** Scales up and moves the picture, at its current angle, until it covers the whole crop area. */
    public void setImageToWrapCropBounds(boolean animate) {
        if (bitmap == null || cropRect.isEmpty()) return;
        cancelAllAnimations();
        Matrix target = wrappingMatrix();
        if (!animate) {
            currentImageMatrix.set(target);
            applyMatrix();
            return;
        }
        float[] from = new float[9];
        float[] to = new float[9];
        float[] now = new float[9];
        currentImageMatrix.getValues(from);
        target.getValues(to);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(WRAP_ANIMATION_MS);
        // Start and end differ only by scale and translation, so blending the values keeps the angle.
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            for (int i = 0; i < 9; i++) now[i] = from[i] + (to[i] - from[i]) * f;
            currentImageMatrix.setValues(now);
            applyMatrix();
        });
        wrapAnimator = animator;
        animator.start();
    }

    private Matrix wrappingMatrix() {
        Matrix target = new Matrix(currentImageMatrix);
        RectF bounds = cropBoundsInImage(target);
        float scale = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
        if (scale > 1f) {
            target.postScale(scale, scale, cropRect.centerX(), cropRect.centerY());
            bounds = cropBoundsInImage(target);
        }
        float dx = bounds.left < 0 ? bounds.left : (bounds.right > bitmap.getWidth() ? bounds.right - bitmap.getWidth() : 0);
        float dy = bounds.top < 0 ? bounds.top : (bounds.bottom > bitmap.getHeight() ? bounds.bottom - bitmap.getHeight() : 0);
        target.preTranslate(dx, dy);
        return target;
    }

    /** The crop area's corners taken into the picture's pixels, as a box along the picture's axes. */
    private RectF cropBoundsInImage(Matrix matrix) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] corners = {cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
        inverse.mapPoints(corners);
        RectF bounds = new RectF(corners[0], corners[1], corners[0], corners[1]);
        for (int i = 2; i < corners.length; i += 2) bounds.union(corners[i], corners[i + 1]);
        return bounds;
    }

    public void cancelAllAnimations() {
        if (wrapAnimator != null) {
            wrapAnimator.cancel();
            wrapAnimator = null;
        }
    }

    public void postRotate(float deltaAngle) {
        postRotate(deltaAngle, cropRect.centerX(), cropRect.centerY());
    }

    /**
     * Draws the part of the picture inside the crop area (or inside the drawn path or shape) at the
     * picture's own resolution, limited to the maximum result size, and writes it to the output Uri.
     */
    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat format, int quality, @NonNull CropCallback callback) {
        cancelAllAnimations();
        setImageToWrapCropBounds(false);
        try {
            if (bitmap == null) throw new IllegalStateException("No image to crop");
            if (outputUri == null) throw new IllegalStateException("No output Uri to write the crop to");
            Path path = null;
            if ((pathCropMode || shapeCropMode) && cropPathSource != null) path = cropPathSource.getCropPath(shapeCropMode);
            RectF area = new RectF(cropRect);
            if (path != null && !path.isEmpty()) path.computeBounds(area, true);
            else path = null;
            if (area.isEmpty()) throw new IllegalStateException("The crop area is empty");
            float scale = 1f / getCurrentScale();
            float width = area.width() * scale;
            float height = area.height() * scale;
            if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0
                    && (width > maxResultImageSizeX || height > maxResultImageSizeY)) {
                float limit = Math.min(maxResultImageSizeX / width, maxResultImageSizeY / height);
                scale *= limit;
                width *= limit;
                height *= limit;
            }
            Bitmap result = Bitmap.createBitmap(Math.max(1, Math.round(width)), Math.max(1, Math.round(height)),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.scale(scale, scale);
            canvas.translate(-area.left, -area.top);
            if (path != null) canvas.clipPath(path);
            canvas.drawBitmap(bitmap, currentImageMatrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
            try (OutputStream out = ContentResolver.SCHEME_FILE.equals(outputUri.getScheme())
                    ? new FileOutputStream(outputUri.getPath())
                    : getContext().getContentResolver().openOutputStream(outputUri)) {
                if (out == null) throw new IOException("Cannot write to " + outputUri);
                result.compress(format, quality, out);
            } finally {
                result.recycle();
            }
            callback.onCropSuccess(outputUri);
        } catch (Exception | OutOfMemoryError e) {
            callback.onCropFailure(e);
        }
    }
}
