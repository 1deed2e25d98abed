/*
 * Observer that pushes changed values into the photo maker view, with the kind choosing how each
 * value is used. Kind 0 expects a Bitmap and sets it as the shader. Every other kind expects a
 * Number and sets its int value as the text colour.
 */
package app.diy.bgedit;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import app.binding.PhotoMakerBinding;
import app.util.AppUtils;
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity;
import com.tallatro.wallpaper.ui.diy.bg.edit.maker.PhotoMakerView;

public final class DiyBgEditObserver implements Observer {
    public final DiyBgEditActivity activity;
    public final int kind;

    public DiyBgEditObserver(DiyBgEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            // default is grouped with case 1, so any kind except 0 treats the value as a colour.
            default:
            case 1:
                AppUtils.checkParameterNotNull(activity, "this$0");
                final PhotoMakerView maker = ((PhotoMakerBinding) activity.getViewBinding()).makerView;
                // A null value fails this check before the cast to Number is attempted.
                AppUtils.checkNotNullExpression(o, "it");
                maker.setTextColor(((Number) o).intValue());
                break;

            case 0:
                AppUtils.checkParameterNotNull(activity, "this$0");
                final PhotoMakerView maker2 = ((PhotoMakerBinding) activity.getViewBinding()).makerView;
                AppUtils.checkNotNullExpression(o, "it");
                maker2.setShader((Bitmap) o);
                break;
        }
    }
}
