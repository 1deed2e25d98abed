// Stand-in for the crop path listener of uCrop's path and shape overlays (com.yalantis.ucrop.callback): what the overlays tell the picture.
package com.yalantis.ucrop.callback;

import android.graphics.Path;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

public interface CropPathChangeListener {
    /** The crop path was drawn, reset or set to a shape. */
    void onCropPathChanged(@NonNull Path path);

    /** The drawn path was moved by this much, in view pixels. */
    void onCropPathMoved(float dx, float dy);

    /** A gesture of two or more fingers on the path overlay, meant for the picture. */
    void onMultiTouchEvent(@NonNull MotionEvent event);
}
