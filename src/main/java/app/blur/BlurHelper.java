/*
 * Blurs a bitmap in place with the RenderScript intrinsic blur and returns that same bitmap. The
 * pixels are copied from the bitmap into an input allocation, and the blur writes into a second
 * allocation of the same type. That result is then copied back over the original bitmap. The
 * context, both allocations and the script are torn down on the failure path and on the success
 * path, and any error escapes unchanged through the generic rethrow helper.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurHelper {

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript renderScript = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            // The final argument 1 is Allocation.USAGE_SCRIPT, so the allocation is meant for
            // script use only, and it is created without mipmaps.
            input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            output = Allocation.createTyped(renderScript, input.getType());
            // U8_4 is four unsigned bytes per pixel, which matches the layout of ARGB_8888
            // bitmaps.
            blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blur.setInput(input);
            // The intrinsic accepts radii above 0 up to 25; any other value fails inside setRadius
            // and lands in the catch block below.
            blur.setRadius((float) radius);
            blur.forEach(output);
            output.copyTo(bitmap);
        } catch (Throwable e) {
            // Release whatever was created before the failure, then rethrow the original error
            if (renderScript != null) {
                if (Build.VERSION.SDK_INT >= 23) {
                    RenderScript.releaseAllContexts();
                } else {
                    renderScript.destroy();
                }
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
            throw rethrow(e);
        }
        // On API 23 and above the process RenderScript contexts are released as a whole instead of
        // this one being destroyed.
        if (Build.VERSION.SDK_INT >= 23) {
            RenderScript.releaseAllContexts();
        } else {
            renderScript.destroy();
        }
        input.destroy();
        output.destroy();
        blur.destroy();
        return bitmap;
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
