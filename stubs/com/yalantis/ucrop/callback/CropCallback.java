// Stand-in for uCrop's crop callback (com.yalantis.ucrop.callback): where the cropped image went, or why it failed.
package com.yalantis.ucrop.callback;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface CropCallback {
    void onCropSuccess(@NonNull Uri resultUri);

    void onCropFailure(@NonNull Throwable t);
}
