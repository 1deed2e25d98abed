/*
 * Keeps an app-wide debug switch, readable through four getter aliases, and a set of drawable
 * cache slots for the three wallpaper type images. Each accessor loads its resource the first time
 * it is asked and keeps it in its own slot. Every call then returns a copy built from the cached
 * drawable. Five groups of three accessors load the same three resources into separate slots, so
 * each group is cached and cleared on its own.
 */
package debug

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import cool.wallpapers.themes.widget.icon.background.pack.R

/**
 * The debug switch, off unless the app turns it on. Callers read it under several names.
 * It also caches the wallpaper-type badges the lists draw (type 1 static, 2 dynamic, 3 live);
 * each list nulls its caches when it leaves its RecyclerView.
 */
object DebugFlags {
    @JvmStatic
    var enabled = false
    /**
     * These four getters have no backing field, so each read returns the current value of enabled
     * and setting enabled changes them all at once.
     */
    val DEBUG get() = enabled
    val debug get() = enabled
    val isDebug get() = enabled
    val loggingEnabled get() = enabled

    /**
     * Each slot belongs to one accessor below. It is filled on that accessor's first successful
     * load and stays filled until something sets it back to null.
     */
    var firstCache: Drawable? = null
    var secondCache: Drawable? = null
    var thirdCache: Drawable? = null
    var fourthCache: Drawable? = null
    var fifthCache: Drawable? = null
    var sixthCache: Drawable? = null
    var seventhCache: Drawable? = null
    /**
     * These two are private, so only dynamicTag and liveTag can fill them, and no outside code can
     * clear them.
     */
    private var eighthCache: Drawable? = null
    private var ninthCache: Drawable? = null

    var cacheE: Drawable? = null
    var cacheF: Drawable? = null
    var cacheG: Drawable? = null
    var cacheH: Drawable? = null
    var cacheI: Drawable? = null
    var cacheJ: Drawable? = null
    /** Cleared with the others; no badge is cached in it. */
    var cacheK: Drawable? = null

    /** A fresh copy of the cached drawable, so views never share one instance. */
    private inline fun cached(context: Context, resId: Int, get: () -> Drawable?, set: (Drawable?) -> Unit): Drawable? {
        // A filled slot is used as is. Otherwise the resource is loaded and saved through set. If
        // loading returns null, nothing is cached and the next call tries again.
        val drawable = get() ?: ContextCompat.getDrawable(context, resId)?.also(set)
        // A drawable without a constant state cannot be copied, so the cached instance itself is
        // returned in that case.
        return drawable?.constantState?.newDrawable(context.resources) ?: drawable
    }

    /**
     * Within every group, type 1 maps to the static image, type 2 to the dynamic image and type 3
     * to the live image.
     */
    fun typeOneIcon(context: Context) = cached(context, R.drawable.ic_wallpaper_type_static, { firstCache }, { firstCache = it })
    fun typeTwoIcon(context: Context) = cached(context, R.drawable.ic_wallpaper_type_dynamic, { secondCache }, { secondCache = it })
    fun typeThreeIcon(context: Context) = cached(context, R.drawable.ic_wallpaper_type_live, { thirdCache }, { thirdCache = it })

    fun typeOneBadge(context: Context) = cached(context, R.drawable.ic_wallpaper_type_static, { fourthCache }, { fourthCache = it })
    fun typeTwoBadge(context: Context) = cached(context, R.drawable.ic_wallpaper_type_dynamic, { fifthCache }, { fifthCache = it })
    fun typeThreeBadge(context: Context) = cached(context, R.drawable.ic_wallpaper_type_live, { sixthCache }, { sixthCache = it })

    fun staticTag(context: Context) = cached(context, R.drawable.ic_wallpaper_type_static, { seventhCache }, { seventhCache = it })
    fun dynamicTag(context: Context) = cached(context, R.drawable.ic_wallpaper_type_dynamic, { eighthCache }, { eighthCache = it })
    fun liveTag(context: Context) = cached(context, R.drawable.ic_wallpaper_type_live, { ninthCache }, { ninthCache = it })

    fun drawableType1(context: Context) = cached(context, R.drawable.ic_wallpaper_type_static, { cacheE }, { cacheE = it })
    fun drawableType2(context: Context) = cached(context, R.drawable.ic_wallpaper_type_dynamic, { cacheF }, { cacheF = it })
    fun drawableType3(context: Context) = cached(context, R.drawable.ic_wallpaper_type_live, { cacheG }, { cacheG = it })

    fun customizedTag(context: Context) = cached(context, R.drawable.ic_wallpaper_type_static, { cacheH }, { cacheH = it })
    fun setupTag(context: Context) = cached(context, R.drawable.ic_wallpaper_type_dynamic, { cacheI }, { cacheI = it })
    fun choiceTag(context: Context) = cached(context, R.drawable.ic_wallpaper_type_live, { cacheJ }, { cacheJ = it })
}
