// Stand-in for uCrop's TransformImageView (com.yalantis.ucrop.view): an ImageView that loads a picture and moves, scales and rotates it with a Matrix.
package com.yalantis.ucrop.view;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends ImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    /** Longest side a loaded picture keeps; larger ones are sampled down. */
    private static final int MAX_BITMAP_SIZE = 4096;

    protected final Matrix currentImageMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    @Nullable
    protected TransformImageListener transformImageListener;
    @Nullable
    protected Bitmap bitmap;
    @Nullable
    protected Uri outputUri;
    private boolean imageLaidOut;
    /** Told each time the picture moves, scales or turns. */
    @Nullable
    Runnable matrixChangeListener;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(@Nullable TransformImageListener listener) {
        transformImageListener = listener;
    }

    /** Loads the picture (turned upright by its EXIF orientation); the crop is later written to outputUri. */
    public void setImageUri(@NonNull Uri imageUri, @Nullable Uri outputUri) throws Exception {
        // Decoding runs on the calling thread and any failure is thrown to the caller, so
        // onLoadFailure is never called in this stub; uCrop decodes in the background and reports
        // failures through onLoadFailure.
        this.outputUri = outputUri;
        Bitmap loaded = decode(imageUri);
        bitmap = loaded;
        imageLaidOut = false;
        setImageBitmap(loaded);
        if (getWidth() > 0 && getHeight() > 0) layOutImage();
        if (transformImageListener != null) transformImageListener.onLoadComplete();
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("Cannot decode an image from " + uri);
        // Pictures are sampled down against the fixed MAX_BITMAP_SIZE in this stub, whereas uCrop
        // computes its size limit for the device.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_BITMAP_SIZE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded;
        try (InputStream in = open(uri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) throw new IOException("Cannot decode an image from " + uri);
        int degrees;
        try (InputStream in = open(uri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees == 0) return decoded;
        Matrix rotation = new Matrix();
        rotation.setRotate(degrees);
        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotation, true);
    }

    private InputStream open(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return new FileInputStream(uri.getPath());
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        return in;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if ((changed || !imageLaidOut) && bitmap != null && getWidth() > 0 && getHeight() > 0) layOutImage();
    }

    private void layOutImage() {
        imageLaidOut = true;
        onImageLaidOut();
    }

    /** Called once the picture and the view's size are both known. */
    protected void onImageLaidOut() {
    }

    protected void applyMatrix() {
        setImageMatrix(currentImageMatrix);
        if (matrixChangeListener != null) matrixChangeListener.run();
    }

    /** The picture's four corners in this view (top-left, top-right, bottom-right, bottom-left, x then y). */
    @NonNull
    public float[] getCurrentImageCorners() {
        if (bitmap == null) return new float[0];
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float[] corners = {0, 0, w, 0, w, h, 0, h};
        currentImageMatrix.mapPoints(corners);
        return corners;
    }

    public float getCurrentScale() {
        currentImageMatrix.getValues(matrixValues);
        return (float) Math.hypot(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        currentImageMatrix.getValues(matrixValues);
        return (float) -(Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale == 0 || bitmap == null) return;
        currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
        applyMatrix();
        if (transformImageListener != null) transformImageListener.onScale(getCurrentScale());
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (bitmap == null) return;
        currentImageMatrix.postTranslate(deltaX, deltaY);
        applyMatrix();
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle == 0 || bitmap == null) return;
        currentImageMatrix.postRotate(deltaAngle, px, py);
        applyMatrix();
        if (transformImageListener != null) transformImageListener.onRotate(getCurrentAngle());
    }
}
