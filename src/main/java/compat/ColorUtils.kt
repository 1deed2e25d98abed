/*
 * @JvmStatic on each wrapper lets Java call it as a static method, e.g.
 * ColorUtils.StorageDirs.getExternalCacheDirs(context), without going through INSTANCE. Each call
 * forwards its arguments unchanged to ContextCompat.
 */
package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import java.io.File

/** Resource and context lookups that work on every API level (over ContextCompat). */
object ColorUtils {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, not a boolean.
     */
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)

    object StorageDirs {
        // Array entries are nullable because a storage volume can be unavailable.
        @JvmStatic
        fun getExternalCacheDirs(context: Context): Array<File?> = ContextCompat.getExternalCacheDirs(context)

        @JvmStatic
        fun getExternalFilesDirs(context: Context, type: String?): Array<File?> =
            ContextCompat.getExternalFilesDirs(context, type)
    }

    object DrawableLoader {
        @JvmStatic
        fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    }
}
