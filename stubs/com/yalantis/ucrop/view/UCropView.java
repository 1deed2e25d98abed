// Stand-in for uCrop's UCropView (com.yalantis.ucrop.view): the picture under the crop frame, with the path and shape overlays of the app's own uCrop views.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.callback.CropPathChangeListener;

import java.lang.reflect.Method;

public class UCropView extends FrameLayout {

    private static final String TAG = "UCropView";

    private final GestureCropImageView cropImageView;
    private final OverlayView overlayView;
    @Nullable
    private final View pathOverlayView;
    @Nullable
    private final View shapeOverlayView;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        cropImageView = new GestureCropImageView(context);
        overlayView = new OverlayView(context);
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The path and shape overlays are the app's own views in this package, made here by name.
        pathOverlayView = createOverlay("com.yalantis.ucrop.view.PathOverlayView");
        shapeOverlayView = createOverlay("com.yalantis.ucrop.view.ShapeOverlayView");
        cropImageView.cropBoundsChangeListener = overlayView::setTargetAspectRatio;
        overlayView.overlayViewChangeListener = cropImageView::setCropRect;
        cropImageView.cropPathSource = shapeMode -> overlayPath(shapeMode ? shapeOverlayView : pathOverlayView,
                shapeMode ? "getShapePath" : "getCropPath");
        CropPathChangeListener pathListener = new CropPathChangeListener() {
            @Override
            public void onCropPathChanged(@NonNull Path path) {
                // The crop reads the overlay's path when it is made.
            }

            @Override
            public void onCropPathMoved(float dx, float dy) {
                // The picture follows the path, so the path keeps framing the same part of it.
                cropImageView.postTranslate(dx, dy);
            }

            @Override
            public void onMultiTouchEvent(@NonNull MotionEvent event) {
                cropImageView.onTouchEvent(event);
            }
        };
        callSetter(pathOverlayView, "setCropPathChangeListener", pathListener);
        callSetter(shapeOverlayView, "setCropPathChangeListener", pathListener);
        // The path overlay clips the drawn path to the picture's outline.
        cropImageView.matrixChangeListener = () -> {
            callSetter(pathOverlayView, "setImageBounds", cropImageView.getCurrentImageCorners());
            callSetter(pathOverlayView, "setImageAngle", cropImageView.getCurrentAngle());
        };
    }

    /** Calls the overlay's one-argument setter of that name that takes the value; nothing when it has none. */
    private static void callSetter(@Nullable View overlay, String name, Object value) {
        if (overlay == null) return;
        for (Method method : overlay.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getParameterTypes().length != 1) continue;
            Class<?> type = method.getParameterTypes()[0];
            boolean fits = type.isInstance(value) || (type == float.class && value instanceof Float);
            if (!fits) continue;
            try {
                method.invoke(overlay, value);
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, name + " failed on " + overlay.getClass().getName(), e);
            }
            return;
        }
        Log.w(TAG, overlay.getClass().getName() + " has no " + name + " taking " + value.getClass().getName());
    }

    @Nullable
    private View createOverlay(String className) {
        try {
            View view = (View) Class.forName(className).getConstructor(Context.class, AttributeSet.class)
                    .newInstance(getContext(), null);
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return view;
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.w(TAG, "no " + className, e);
            return null;
        }
    }

    @Nullable
    private static Path overlayPath(@Nullable View overlay, String getter) {
        if (overlay == null) return null;
        try {
            return (Path) overlay.getClass().getMethod(getter).invoke(overlay);
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.w(TAG, "no path from " + overlay.getClass().getName(), e);
            return null;
        }
    }

    @NonNull
    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    @NonNull
    public OverlayView getOverlayView() {
        return overlayView;
    }

    /** The app's PathOverlayView. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getPathOverlayView() {
        return (T) pathOverlayView;
    }

    /** The app's ShapeOverlayView. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getShapeOverlayView() {
        return (T) shapeOverlayView;
    }

    /** Back to the rectangular frame: the frame shows, the path and shape overlays hide. */
    public void setRectCropMode() {
        overlayView.setVisibility(VISIBLE);
        if (pathOverlayView != null) pathOverlayView.setVisibility(GONE);
        if (shapeOverlayView != null) shapeOverlayView.setVisibility(GONE);
        cropImageView.setPathCropMode(false);
        cropImageView.setShapeCropMode(false);
    }
}
