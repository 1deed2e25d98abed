/*
 * Gathers analytics logging helpers and a set of unrelated utilities in one singleton object. Most
 * log methods build or extend a Bundle of string parameters such as source, reason, type, name and
 * cnt, then pass it with a category and event name to AnalyticsTracker.logEvent. The sign-in
 * success, set-as, wallpaper unlock and coin task events also send the same bundle to
 * o_2.logSingularEvent, and to AnalyticsHelper.facebookLogger when that logger is non-null.
 * Several methods write keys into a bundle the caller passes in, so the caller's bundle keeps
 * those keys afterwards. The remaining members are independent helpers for dialogs, bitmaps,
 * geometry, strings, resources and CardView, and share no state.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.crash.CrashShield
import app.dispatch.ViewUtils
import app.telemetry.AnalyticsTracker
import app.util.AppUtils
import analytics.AnalyticsHelper
import app.wallpaper.util.createEmptyBundle
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.diy.DiyColor
import com.tallatro.wallpaper.data.model.diy.DiyFont
import com.tallatro.wallpaper.data.model.diy.DiySticker
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.story.Story
import compat.ColorUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Collections

object AnalyticsEvents {

    /**
     * Logs detail_pop/block_click; the reason key repeats the source argument.
     */
    fun logWallpaperBlockClick(wallpaper: Wallpaper, source: String) {
        val bundle = ViewUtils.buildWallpaperBundle(wallpaper, source)
        bundle.putString("reason", source)
        AnalyticsTracker.logEvent(
            "detail_pop",
            "block_click",
            bundle
        )
    }

    /**
     * Unlike the block and unblock clicks, reason here is always the literal "detail_pop", not the
     * source argument.
     */
    fun logWallpaperReportClick(wallpaper: Wallpaper, source: String) {
        val bundle = ViewUtils.buildWallpaperBundle(wallpaper, source)
        bundle.putString("reason", "detail_pop")
        AnalyticsTracker.logEvent(
            "detail_pop",
            "report_click",
            bundle
        )
    }

    fun logWallpaperUnblockClick(wallpaper: Wallpaper, source: String) {
        val bundle = ViewUtils.buildWallpaperBundle(wallpaper, source)
        bundle.putString("reason", source)
        AnalyticsTracker.logEvent(
            "detail_pop",
            "unblock_click",
            bundle
        )
    }

    /**
     * The three DIY unlock methods differ only in the type value and in which model supplies the
     * title. A null groupCode is stored as a null reason. When a story is given, the bundle is
     * passed through ViewUtils.addStoryParams and that call's result is what gets logged.
     */
    fun logDiyColorUnlock(
        source: String,
        groupCode: String?,
        diyColor: DiyColor,
        story: Story?
    ) {
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("name", diyColor.title)
        bundle.putString("reason", groupCode)
        bundle.putString("type", "color")
        AnalyticsTracker.logEvent(
            "diy", "unlock",
            if (story != null) ViewUtils.addStoryParams(story, bundle) else bundle
        )
    }

    fun logDiyFontUnlock(
        source: String,
        groupCode: String?,
        diyFont: DiyFont,
        story: Story?
    ) {
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("name", diyFont.title)
        bundle.putString("reason", groupCode)
        bundle.putString("type", "font")
        AnalyticsTracker.logEvent(
            "diy", "unlock",
            if (story != null) ViewUtils.addStoryParams(story, bundle) else bundle
        )
    }

    /**
     * Maps the numeric publish type to a label: 1 photo, 2 video, 3 4d, 4 gravity and 5 story. Any
     * other value, such as 0 or 6, is logged as "unknown".
     */
    fun logPublishClose(source: String, publishType: Int, fromWhere: String?) {
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString(
            "type", when (publishType) {
                1 -> "photo"
                2 -> "video"
                3 -> "4d"
                4 -> "gravity"
                5 -> "story"
                else -> "unknown"
            }
        )
        bundle.putString("reason", fromWhere)
        AnalyticsTracker.logEvent("publish", "close", bundle)
    }

    fun logDiyStickerUnlock(
        source: String,
        groupCode: String?,
        diySticker: DiySticker,
        story: Story?
    ) {
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("name", diySticker.title)
        bundle.putString("reason", groupCode)
        bundle.putString("type", "sticker")
        AnalyticsTracker.logEvent(
            "diy",
            "unlock",
            if (story != null) ViewUtils.addStoryParams(story, bundle) else bundle
        )
    }

    /**
     * The count is sent as a string, so 12 becomes "12".
     */
    @JvmStatic
    fun logDiyShow(count: Int, source: String) {
        val bundle = Bundle()
        bundle.putString("cnt", count.toString())
        bundle.putString("source", source)
        AnalyticsTracker.logEvent("diy", "show", bundle)
    }

    @JvmStatic
    fun logFollowButtonClick(source: String) {
        val bundle = Bundle()
        bundle.putString("source", source)
        AnalyticsTracker.logEvent("follow", "button_click", bundle)
    }

    @JvmStatic
    fun logFollowingButtonClick(source: String) {
        val bundle = Bundle()
        bundle.putString("source", source)
        AnalyticsTracker.logEvent("following", "button_click", bundle)
    }

    /**
     * This overload wraps one source string in a new bundle; the Bundle overload below forwards
     * its params unchanged, even when they are null.
     */
    @JvmStatic
    fun logEvent(category: String, event: String, source: String) {
        val bundle = Bundle()
        bundle.putString("source", source)
        AnalyticsTracker.logEvent(category, event, bundle)
    }

    @JvmStatic
    fun logEvent(category: String, event: String, params: Bundle?) {
        AnalyticsTracker.logEvent(category, event, params)
    }

    /**
     * The result string becomes the event name under the sign_in category, and the source is fixed
     * to "google".
     */
    @JvmStatic
    fun logGoogleSignIn(result: String) {
        AnalyticsTracker.logEvent(
            "sign_in",
            result,
            bundleOf("source" to "google")
        )
    }


    @JvmStatic
    fun logLikedShow(count: Int, source: String) {
        val bundle = Bundle()
        bundle.putString("cnt", count.toString())
        bundle.putString("source", source)
        AnalyticsTracker.logEvent("liked", "show", bundle)
    }

    /**
     * Every result is logged to AnalyticsTracker. Only the exact string "success" also reaches o_2
     * and the Facebook logger, and the Facebook call is skipped when facebookLogger is null.
     */
    fun logSignInResult(source: String, result: String) {
        val bundle = bundleOf("source" to source)
        AnalyticsTracker.logEvent("sign_in", result, bundle)

        if (result == "success") {
            o_2.logSingularEvent("sign_in", "success", bundle)
            AnalyticsHelper.facebookLogger?.apply {
                logEvent("sign_in_success", bundle)
            }
        }
    }

    /**
     * The section key comes from the item's sectionItem and is added after the base bundle is
     * built.
     */
    fun logMainWallpaperClick(item: ItemWallpaper, source: String) {
        val bundle = ViewUtils.buildItemWallpaperBundle(item, source)
        bundle.putString("section", item.sectionItem.key)
        AnalyticsTracker.logEvent("main", "w_click", bundle)
    }

    /**
     * Wallpaper parameters are added into the given bundle only when wallpaper is non-null. The
     * bundle is then logged as passed, which may be null.
     */
    @JvmStatic
    fun logPuzzlePauseClick(source: String, wallpaper: Wallpaper?, bundle: Bundle?) {
        wallpaper?.let {
            ViewUtils.addWallpaperParams(it, source, bundle)
        }
        AnalyticsTracker.logEvent(
            "puzzle",
            "pause_click",
            bundle
        )
    }


    /**
     * subEvent is used directly as the event name under the rate category.
     */
    @JvmStatic
    fun logRateClick(source: String, subEvent: String, count: Int) {
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("cnt", count.toString())
        AnalyticsTracker.logEvent("rate", subEvent, bundle)
    }

    /**
     * A null source is allowed; bundleOf stores it as a null value.
     */
    @JvmStatic
    fun logSignInButtonClick(source: String?) {
        AnalyticsTracker.logEvent(
            "sign_in", "button_click",
            bundleOf("source" to source)
        )
    }


    /**
     * A true success flag gives reason "finish" and false gives "fail".
     */
    fun logSkuRequest(success: Boolean, sku: String) {
        val result = if (success) "finish" else "fail"
        AnalyticsTracker.logEvent(
            "subs_page", "sku_request",
            bundleOf(
                "reason" to result,
                "sku" to sku
            )
        )
    }

    /**
     * Items that are not ItemWallpaper are ignored and nothing is logged. Otherwise this logs the
     * same main/w_click event as logMainWallpaperClick, plus source_name and source_key.
     */
    fun logFeedItemClick(item: FeedItem, source: String, sourceName: String, sourceKey: String) {
        if (item is ItemWallpaper) {
            val bundle = ViewUtils.buildItemWallpaperBundle(
                item,
                source
            )
            bundle.putString("section", item.sectionItem.key)
            bundle.putString("source_name", sourceName)
            bundle.putString("source_key", sourceKey)
            AnalyticsTracker.logEvent("main", "w_click", bundle)
        }
    }

    /**
     * Writes p, reason and n into the caller's bundle, so those keys remain in it after the call.
     */
    @JvmStatic
    fun logRewardClick(bundle: Bundle, pageName: String?, fromWhere: String?, elementName: String) {
        bundle.putString("p", pageName)
        bundle.putString("reason", fromWhere)
        bundle.putString("n", elementName)
        AnalyticsTracker.logEvent("w_detail_diy", "reward_click", bundle)
    }
    
    /**
     * Uses the same keys as logRewardClick but logs the unlock event instead.
     */
    fun logDiyUnlockClick(bundle: Bundle, pageName: String?, fromWhere: String?, elementName: String) {
        bundle.putString("p", pageName)
        bundle.putString("reason", fromWhere)
        bundle.putString("n", elementName)
        AnalyticsTracker.logEvent(
            "w_detail_diy",
            "unlock",
            bundle
        )
    }

    fun logWallpaperSetAs(
        wallpaper: Wallpaper?,
        source: String,
        setAsResult: String?,
        setAsType: String?,
        sourceName: String, sourceKey: String, rewardName: String?
    ) {
        // When wallpaper is null, none of setAsResult, setAsType, sourceName or sourceKey is
        // recorded. The bundle from createEmptyBundle then carries only n, and only if rewardName
        // is given.
        val bundle = wallpaper?.let {
            ViewUtils.buildWallpaperBundle(it, source).apply {
                putString("as", setAsResult)
                putString("reason", setAsType)
                putString("source_name", sourceName)
                putString("source_key", sourceKey)
            }
        } ?: createEmptyBundle()
        rewardName?.let {
            bundle.putString("n", rewardName)
        }
        // The same bundle object goes to all three loggers, in this order.
        AnalyticsTracker.logEvent(
            "w_detail", "set_as", bundle
        )
        o_2.logSingularEvent(
            "w_detail", "set_as",
            bundle
        )
        AnalyticsHelper.facebookLogger?.apply {
            logEvent("w_detail_set_as", bundle)
        }
    }

    /**
     * Two bundles count as the same page when their PAGE and PAGE_SIZE ints match, reading -1 for
     * a missing key. A null bundle matches a bundle that lacks both keys. For example, null
     * against a bundle with PAGE=0 gives false.
     */
    fun isSamePageBundle(bundle1: Bundle?, bundle2: Bundle?): Boolean {
        if (bundle1 === bundle2) {
            return true
        }
        // This point is reached only when bundle2 is non-null, because two nulls already returned
        // true through the identity check, so the !! cannot throw.
        if (bundle1 == null) {
            return bundle2!!.getInt("android.media.browse.extra.PAGE", -1) == -1
                    && bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
        }
        if (bundle2 == null) {
            return bundle1.getInt("android.media.browse.extra.PAGE", -1) == -1
                    && bundle1.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
        }

        return bundle1.getInt("android.media.browse.extra.PAGE", -1) ==
                bundle2.getInt("android.media.browse.extra.PAGE", -1)
                && bundle1.getInt("android.media.browse.extra.PAGE_SIZE", -1) ==
                bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1)
    }

    /**
     * Adds reason to the caller's bundle before logging it.
     */
    fun logSetAsClick(bundle: Bundle, fromWhere: String) {
        bundle.putString("reason", fromWhere)
        AnalyticsTracker.logEvent(
            "w_detail", "set_as_click", bundle
        )
    }

    /**
     * Formats each byte as two lowercase hex digits; Formatter treats a negative byte as unsigned.
     * For example, bytes 0x0a and -1 give "0aff", and an empty array gives "".
     */
    fun toHexString(digester: ByteArray): String {
        return digester.joinToString("") { "%02x".format(it) }
    }

    /**
     * way is used as the id passed to buildBundleWithId together with the extra parameters.
     */
    fun logBlockPopBlockClick(ps: Bundle?, way: Int) {
        val bundle = ViewUtils.buildBundleWithId(way, ps)
        AnalyticsTracker.logEvent(
            "block_pop",
            "block_click", bundle
        )
    }

    fun logBlockPopReportClick(ps: Bundle?, way: Int) {
        val bundle = ViewUtils.buildBundleWithId(way, ps)
        AnalyticsTracker.logEvent(
            "block_pop",
            "report_click", bundle
        )
    }

    /**
     * Sends dialog_close_event as a fragment result before dismissing, so listeners are told of
     * the close. dismissAllowingStateLoss also works after state is saved. Any exception is
     * printed and swallowed.
     */
    @JvmStatic
    fun dismissDialogSafely(dialogFragment: DialogFragment) {
        try {
            AppUtils.sendFragmentResult(dialogFragment, "dialog_close_event", Bundle())
            dialogFragment.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null unlockCount leaves cnt out. morePs is forwarded to buildWallpaperBundle, and the
     * finished bundle goes to all three loggers.
     */
    fun logWallpaperUnlock(
        wallpaper: Wallpaper, source: String, groupCode: String?,
        unlockCount: Int?, morePs: Bundle?
    ) {
        val bundle = ViewUtils.buildWallpaperBundle(
            wallpaper, source, morePs
        )
        bundle.putString("reason", groupCode)
        unlockCount?.let {
            bundle.putString("cnt", unlockCount.toString())
        }

        AnalyticsTracker.logEvent(
            "wallpaper",
            "unlock", bundle
        )
        o_2.logSingularEvent(
            "wallpaper", "unlock",
            bundle
        )
        AnalyticsHelper.facebookLogger?.apply {
            logEvent("wallpaper_unlock", bundle)
        }
    }

    /**
     * BitmapFactory.decodeResource returns null when the resource cannot be decoded as an image.
     */
    fun loadBitmapResource(resources: Resources, resourceId: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inTargetDensity = 0
        return BitmapFactory.decodeResource(resources, resourceId, options)
    }

    @JvmStatic
    fun postOnMainThread(action: Runnable) {
        // Even with zero delay, the action is queued on the main looper. It runs later and never
        // inline, even when called from the main thread.
        Handler(Looper.getMainLooper()).postDelayed(action, 0L)
    }

    /**
     * Keeps the text after the last slash and cuts it at the first '?'. For example,
     * "a/b/c.png?v=2" gives "c.png". A null or empty input gives the current time in milliseconds
     * as a string, and input ending in '/' gives "".
     */
    fun extractFileNameFromUrl(url: String?): String {
        if (url.isNullOrEmpty()) {
            return System.currentTimeMillis().toString()
        }

        var name = url
        val lastSlashIndex = name.lastIndexOf('/')
        if (lastSlashIndex != -1) {
            name = name.substring(lastSlashIndex + 1)
        }

        val startIndex = 0
        val queryParamIndex = name.indexOf('?', startIndex)
        if (queryParamIndex != -1) {
            name = name.substring(0, queryParamIndex)
        }

        return name
    }

    /**
     * Null or empty receivers return defaultValue, so the timestamp fallback of
     * extractFileNameFromUrl is never reached through this extension.
     */
    fun String?.fileNameOrDefault(defaultValue: String?): String? = when {
        this.isNullOrEmpty() -> defaultValue
        else -> extractFileNameFromUrl(this)
    }

    /**
     * Prints the trace into an in-memory writer and returns the captured text.
     */
    fun stackTraceToString(throwable: Throwable): String {
        val sw = java.io.StringWriter()
        val pw = java.io.PrintWriter(sw)
        throwable.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    /**
     * Any added fragment that already holds the tag is removed in its own transaction, committed
     * allowing state loss, before show adds the new dialog under that tag. Exceptions are printed
     * and swallowed, in which case the dialog is not shown.
     */
    @JvmStatic
    fun showDialogSafely(dialogFragment: DialogFragment, fragmentManager: FragmentManager, str: String) {
        try {
            val beginTransaction = fragmentManager.beginTransaction()
            val findFragmentByTag: Fragment? = fragmentManager.findFragmentByTag(str)
            if (findFragmentByTag != null && findFragmentByTag.isAdded) {
                beginTransaction.remove(findFragmentByTag)
                beginTransaction.commitAllowingStateLoss()
            }
            dialogFragment.show(fragmentManager, str)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An empty list gives -1, one or two items give their count, and three or more are capped at
     * 3, so five items give 3.
     */
    fun <T : Any> getVisibleItemCount(items: List<T>): Int = when {
        items.isEmpty() -> -1
        items.size < 3 -> items.size // less than 3 items
        else -> 3 // more than or equal to 3 items
    }

    /**
     * When the sizes match, a BitmapDrawable returns its own bitmap rather than a copy. Other
     * drawables are drawn into a new ARGB_8888 bitmap at their intrinsic size. Their bounds are
     * set temporarily and then restored, so the drawable's layout is unchanged. createBitmap
     * throws when the intrinsic width or height is not positive.
     */
    fun Drawable.toNewBitmap(): Bitmap {
        val width = this.intrinsicWidth
        val height = this.intrinsicHeight
        val bitmap: Bitmap

        if (this is BitmapDrawable) {
            if (width != this.intrinsicWidth || height != this.intrinsicHeight) {
                bitmap = Bitmap.createScaledBitmap(this.bitmap, width, height, true)
            } else {
                bitmap = this.bitmap
            }
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val left = this.bounds.left
            val top = this.bounds.top
            val right = this.bounds.right
            val bottom = this.bounds.bottom
            setBounds(0, 0, width, height)
            this.draw(canvas)
            setBounds(left, top, right, bottom)
        }

        return bitmap
    }

    /**
     * Moves end toward start until it equals the last value reached by stepping from start without
     * passing end. For example, start 1, end 9, step 3 gives f=0, g=1, h=-1, which becomes 2, so
     * the result is 7. If end is not past start in the step's direction, it is returned unchanged.
     */
    fun calculateAlignedEndValue(start: Int, end: Int, step: Int): Int {
        var adjustedEnd = end

        if (step > 0) {
            if (start < adjustedEnd) {
                val f = adjustedEnd % step
                val g = start % step
                // Kotlin's % keeps the sign of the dividend, so each remainder is shifted into the
                // range 0 until step before subtracting. h is made non-negative in the same way.
                val h = ((if (f >= 0) f else f + step) - (if (g >= 0) g else g + step)) % step
                // 是否需要向下调整结束值使其与开始值对齐
                // 求出需要在前者末端加（减）去的值
                adjustedEnd -= if (h >= 0) h else h + step
            }
        } else if (step < 0) {
            // This mirrors the positive case with the roles of start and end swapped. For example,
            // start 10, end 2, step -3 gives f=1, g=2, h=2, so end moves up to 4.
            if (start > adjustedEnd) {
                val f = start % -step
                val g = adjustedEnd % -step
                val h = ((if (f >= 0) f else f + -step) - (if (g >= 0) g else g + -step)) % -step
                adjustedEnd += if (h >= 0) h else h + -step
            }
        } else {
            // A zero step could never reach end, so it is rejected.
            throw IllegalArgumentException("Step is zero.")
        }

        return adjustedEnd
    }

    /**
     * Primitive class objects map to their wrapper classes, for example int to java.lang.Integer,
     * and Void.TYPE maps to java.lang.Void. Any other class, including classes that are already
     * boxed, is returned as is.
     */
    fun Class<*>.getBoxedType(): Class<*> {
        return when (this) {
            Int::class.java -> Int::class.javaObjectType
            Long::class.java -> Long::class.javaObjectType
            Float::class.java -> Float::class.javaObjectType
            Double::class.java -> Double::class.javaObjectType
            Boolean::class.java -> Boolean::class.javaObjectType
            Char::class.java -> Char::class.javaObjectType
            Short::class.java -> Short::class.javaObjectType
            Byte::class.java -> Byte::class.javaObjectType
            Void.TYPE -> Void::class.java
            else -> this
        }
    }

    /**
     * Returns null at once when CrashShield.isShielded is true for this class. An Exception is
     * swallowed; any other Throwable is passed to CrashShield.reportCrash. Both cases end by
     * returning null.
     */
    fun getDecorRootView(activity: Activity?): View? {
        if (CrashShield.isShielded(AnalyticsEvents::class.java)) return null
        try {
            return activity?.window?.decorView?.rootView
        } catch (e: Exception) {
            // ignored, returns null below
        } catch (throwable: Throwable) {
            CrashShield.reportCrash(throwable, AnalyticsEvents::class.java)
        }
        return null
    }

    /**
     * An empty array returns true. Checking stops at the first permission that is not granted.
     */
    fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
        return permissions.all {
            ColorUtils.checkPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Returns true when any one of these build-property patterns matches.
     */
    fun isEmulator(): Boolean = (Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains("google_sdk") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains(
        "Genymotion"
    ) || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
            || "google_sdk" == Build.PRODUCT)

    /**
     * The quad is split along the p1-p3 diagonal into triangles p1,p2,p3 and p1,p4,p3. The point
     * counts as inside if it lies in either one, and the second triangle is tested only when the
     * first fails.
     */
    fun isPointInQuad(
        x1: Float, y1: Float, x2: Float, y2: Float,
        x3: Float, y3: Float, x4: Float, y4: Float, pointX: Float, pointY: Float
    ): Boolean {

        val p1 = PointF(x1, y1)
        val p2 = PointF(x2, y2)
        val p3 = PointF(x3, y3)

        if (isPointInTriangle(p1, p2, p3, PointF(pointX, pointY))) return true

        val p4 = PointF(x4, y4)

        return isPointInTriangle(p1, p4, p3, PointF(pointX, pointY))

    }

    /**
     * For each edge, takes the cross product of the vectors from the point to that edge's two
     * vertices. The point is inside when all three cross products share a sign, which works for
     * either winding. A zero counts with the non-positive group. For example, triangle
     * (0,0),(1,0),(0,1) with point (0.2,0.2) gives 0.2, 0.6 and 0.2, so the result is true.
     */
    fun isPointInTriangle(p1: PointF, p2: PointF, p3: PointF, pt: PointF): Boolean {
        // calculate the vectors
        val v1 = PointF(pt.x - p1.x, pt.y - p1.y)
        val v2 = PointF(pt.x - p2.x, pt.y - p2.y)
        val v3 = PointF(pt.x - p3.x, pt.y - p3.y)

        // compute the cross product of the vectors
        val cp1 = v1.x * v2.y - v1.y * v2.x
        val cp2 = v2.x * v3.y - v2.y * v3.x
        val cp3 = v3.x * v1.y - v3.y * v1.x

        return if ((cp1 <= 0.0f && cp2 <= 0.0f && cp3 <= 0.0f) ||
            (cp1 > 0.0f && cp2 > 0.0f && cp3 > 0.0f)
        ) {
            true
        } else false
    }

    /**
     * Throws NoSuchElementException on an empty map. Which entry comes first depends on the map's
     * iteration order. The result is an immutable map with one entry.
     */
    fun MutableMap<*, *>.getFirstEntryMap(): Map<*, *> {
        val firstEntry = this.entries.iterator().next()
        return Collections.singletonMap(firstEntry.key, firstEntry.value)
    }

    /**
     * Null sorts before any non-null value, and the same reference, including two nulls, gives 0.
     * The unchecked cast means values of incompatible types throw ClassCastException from
     * compareTo.
     */
    fun Comparable<*>?.compareNullable(other: Comparable<*>?): Int {
        return when {
            this === other -> 0
            this == null -> -1
            other == null -> 1
            else -> {
                @Suppress("UNCHECKED_CAST")
                (this as Comparable<Any>).compareTo(other)
            }
        }
    }

    /**
     * Logs the caller's bundle unchanged.
     */
    fun logReportPopClick(ps: Bundle) {
        AnalyticsTracker.logEvent(
            "report_pop",
            "report_click", ps
        )
    }

    /**
     * Returns false when the fragment or its dialog is null.
     */
    fun isDialogShowing(dialogFragment: DialogFragment?): Boolean = dialogFragment?.dialog?.isShowing ?: false

    /**
     * Negative values are returned unchanged, and values below 3 grow by one, so 2 gives 3. Values
     * up to 2^30 become value / 0.75 + 1, so 12 gives 17. From 2^30 upward the result is
     * Int.MAX_VALUE.
     */
    fun expandCapacity(oldCapacity: Int): Int {
        return if (oldCapacity < 0) oldCapacity else {
            if (oldCapacity < 3) {
                oldCapacity + 1
            } else if (oldCapacity < 1073741824) {
                (oldCapacity / 0.75f + 1.0f).toInt()
            } else {
                Int.MAX_VALUE
            }
        }
    }

    /**
     * Rethrows the held exception when result is a failed Result. Successful Results and
     * non-Result values pass without effect.
     */
    fun throwOnFailure(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }

    /**
     * Wraps the exception in a failed Result returned as Any; throwOnFailure rethrows it from
     * there.
     */
    fun createFailure(exception: Throwable): Any =
        Result.failure<Any?>(exception)

    fun attachHintText(
        targetInputConnection: InputConnection?, editorInfo: EditorInfo,
        inputView: View
    ): InputConnection? {
        // Leaves the hint alone when one is already set or there is no connection. Otherwise it
        // walks up the parents until it meets a non-View parent or the first WithHint.
        if (targetInputConnection == null || editorInfo.hintText != null) return targetInputConnection
        // The search starts at the direct parent, so the input view itself is never checked for a
        // hint.
        var parentView: ViewParent? = inputView.parent
        while (true) {
            if (parentView is View) {
                if (parentView is WithHint) {
                    editorInfo.hintText = parentView.hint
                    break
                }
                parentView = parentView.parent
            } else break
        }
        return targetInputConnection
    }

    /**
     * A string Color.parseColor cannot read falls back to black, giving [0,0,0]. Alpha is dropped.
     * For example, "#FF8000" gives [1.0, about 0.502, 0.0].
     */
    fun parseColorToRgb(colorString: String): FloatArray {
        var color = Color.BLACK
        try {
            color = Color.parseColor(colorString)
        } catch (e: Exception) {
            // Do nothing since use default color
        }

        return floatArrayOf(
            Color.red(color) / 255.0f,
            Color.green(color) / 255.0f,
            Color.blue(color) / 255.0f
        )
    }


    /**
     * readLine strips line endings and each line is rebuilt with '\n'. So the result always ends
     * with a newline when there is any line, and CRLF endings become LF. Missing ids and read
     * errors are rethrown as RuntimeException with the id in the message.
     */
    fun readRawResource(context: Context, resId: Int): String {
        val sb = StringBuilder()
        try {
            val inputStream = context.resources.openRawResource(resId)
            BufferedReader(InputStreamReader(inputStream)).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line).append('\n')
                }
            }
        } catch (e: IOException) {
            throw RuntimeException("Could not open resource: $resId", e)
        } catch (nfe: Resources.NotFoundException) {
            throw RuntimeException("Resource not found: $resId", nfe)
        }
        return sb.toString()
    }


    // Helper to read in the contents of a text asset and return it as a string.
    fun readAssetText(context: Context, name: String): String {
        val sb = StringBuilder()
        try {
            // A missing asset surfaces as an IOException and is rethrown with the asset name.
            // Lines are rebuilt with the same newline rule as readRawResource.
            val inputStream = context.assets.open(name)
            BufferedReader(InputStreamReader(inputStream)).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line).append('\n')
                }
            }
        } catch (e: IOException) {
            throw RuntimeException("Could not open asset: $name", e)
        } catch (nfe: Resources.NotFoundException) {
            throw RuntimeException("Resource not found: $name", nfe)
        }
        return sb.toString()
    }

    /**
     * wallpaperId and ps go into buildBundleWithId, and channel is logged as a string under type.
     * The one bundle is then sent to all three loggers.
     */
    @JvmStatic
    fun logCoinTaskClick(source: String, channel: Int, wallpaperId: Int, ps: Bundle?) {
        var bundle = ViewUtils.buildBundleWithId(wallpaperId, ps)
        bundle.apply { putString("source", source) }
            .apply { putString("type", channel.toString()) }
        AnalyticsTracker.logEvent(
            "coin_center", "task_click", bundle
        )
        o_2.logSingularEvent(
            "coin_center", "task_click",
            bundle
        )
        AnalyticsHelper.facebookLogger?.apply {
            logEvent("coin_center_task_click", bundle)
        }
    }

    /**
     * CardView redraws its shadow and updates its padding itself when the shadow size changes;
     * with the same size it does no extra work.
     */
    fun updateCardPadding(cardView: CardView, newShadowRadius: Float) {
        // The max elevation holds the value that getShadowRadius reads back.
        cardView.maxCardElevation = newShadowRadius
    }

    /** The shadow is drawn by the card's background. */
    fun getShadowState(cardView: CardView): Drawable = cardView.background

    /**
     * Reads the value that updateCardPadding stores.
     */
    fun getShadowRadius(cardView: CardView): Float {
        return cardView.maxCardElevation
    }


    /**
     * Returns the card's corner radius as currently set on the view.
     */
    fun getCornerRadius(cardView: CardView): Float {
        return cardView.radius
    }

    /**
     * source is used as the category, and the event is logged with a null params bundle.
     */
    fun logEventNoParams(source: String, event: String) {
        AnalyticsTracker.logEvent(source, event, null)
    }

    fun logEventWithExtras(source: String, event: String, extras: Bundle) {
        AnalyticsTracker.logEvent(source, event, extras)
    }

    /**
     * The caller's source becomes the category, the event is fixed and no params are sent.
     */
    fun logStartButtonClick(source: String) {
        AnalyticsTracker.logEvent(source, "start_button_click", null)
    }

    /**
     * Like the other block_pop methods, way becomes the bundle id.
     */
    fun logBlockPopShow(ps: Bundle?, way: Int) {
        val bundle = ViewUtils.buildBundleWithId(way, ps)
        AnalyticsTracker.logEvent("block_pop", "show", bundle)
    }

    /**
     * Throwable.addSuppressed throws IllegalArgumentException when a throwable is asked to
     * suppress itself, so the identity check avoids that case.
     */
    fun addSuppressedSafely(throwable: Throwable, exception: Throwable) {
        if (throwable !== exception) {
            throwable.addSuppressed(exception)
        }
    }
}
