/*
 * Collects unrelated helpers: sensitive-field detection, QR-code matrix scoring, geometry,
 * hashing, colour parsing, preferences, status bar and screen-size queries, logging and Firebase
 * lookups. Most of them live in the companion and can be called without an instance. The companion
 * holds shared mutable state: `text`, which `activitySource`, `getString` and `setString` all read
 * and write, and `videoCallback`, which `applyVideoWallpaper` notifies after saving its settings.
 * `isSensitiveField` delegates to the private checks on the `primary` instance, and each of those
 * checks is gated by `CrashShield` and reports any throwable to it. The class also implements a
 * Firebase component factory and a playback listener.
 */
package app.util

import android.app.Activity
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ads2.AdManager
import app.crash.CrashShield
import app.util2.BooleanPrefProperty
import app.util2.SpUtils
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.util.Util
import com.google.common.collect.Sets
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuthRegistrar
import com.google.firebase.components.Component
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OSUtils
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Intrinsics
import cool.wallpapers.themes.widget.icon.background.pack.R
import java.io.Closeable
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Objects
import java.util.UUID
import ui.callback.PlaybackListener
import wallpaper.VideoWallpaperListener

class AppUtils : Component.Factory<Any>, PlaybackListener {
    companion object {
        /**
         * Set from outside this class and read only by `applyVideoWallpaper`; while it is null,
         * saving a video wallpaper notifies no one.
         */
        var videoCallback: VideoWallpaperListener? = null
        /**
         * `isSensitiveField` runs its per-field checks on this instance, so `CrashShield`
         * shielding is tested against it.
         */
        val primary = AppUtils()
        val secondary = AppUtils()
        val tertiary = AppUtils()
        val quaternary = AppUtils()
        /**
         * Single backing value shared by `activitySource`, `getString` and `setString`; a write
         * through any one of them is seen by the others.
         */
        var text: String = ""
        var activitySource: String
            get() = text
            set(value) { text = value }
        fun getString(): String = text
        fun setString(value: String) { text = value }
        /**
         * Stores the value under the key "source", replacing any earlier value for that key in the
         * bundle.
         */
        fun putSource(bundle: Bundle, source: String) = bundle.putString("source", source)

        // The null checks the Java hubs call, in the forms of kotlin.jvm.internal.Intrinsics.
        @JvmStatic fun checkParameterNotNull(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
        @JvmStatic fun checkParameterNotNullArg(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
        @JvmStatic fun checkNotNullParameter(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
        @JvmStatic fun checkNotNullExpression(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)
        @JvmStatic fun checkNotNullExpressionValue(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)
        @JvmStatic fun checkNotNull(value: Any?) = Intrinsics.checkNotNull(value)
        @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
        /**
         * Never returns normally: it always throws `UninitializedPropertyAccessException` naming
         * the property.
         */
        @JvmStatic fun throwUninitialized(propertyName: String) = Intrinsics.throwUninitializedPropertyAccessException(propertyName)
        @JvmStatic fun throwUninitializedPropertyAccessException(propertyName: String) = Intrinsics.throwUninitializedPropertyAccessException(propertyName)

        /**
         * One shared zero-length array, so callers that need an empty array of continuations do
         * not allocate a new one.
         */
        val emptyItems = arrayOf<Continuation<*>>()
        fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)
        /**
         * Presizes the set to the argument count; duplicate arguments collapse, so the set may end
         * up smaller than that count.
         */
        fun hashSetOf(vararg elements: Any): HashSet<Any> = elements.toCollection(Sets.newHashSetWithExpectedSize(elements.size))
        /**
         * Picks the cheapest set for the count: zero arguments give the empty set and one gives an
         * immutable singleton. Two or more go into an insertion-ordered LinkedHashSet, so
         * `linkedSetOf(b, a, b)` iterates b then a.
         */
        fun linkedSetOf(vararg elements: Any): Set<Any?> =
            when {
                elements.size > 0 ->
                    when {
                        (elements.size != 1) -> elements.toCollection(Sets.newLinkedHashSetWithExpectedSize<Any>(elements.size))
                        else -> singletonSet(elements[0])
                    }
                else -> emptySet()
            }
        /**
         * Throws `IllegalArgumentException` with no message when the condition is false; otherwise
         * does nothing.
         */
        fun requireTrue(b: Boolean) {
            if(!b) {
                throw IllegalArgumentException()
            }
        }
        /**
         * Lists the four corners as x,y pairs going top-left, top-right, bottom-right,
         * bottom-left, so the result always has eight values.
         */
        fun rectToPoints(rect: RectF): FloatArray {
            return floatArrayOf(
                rect.left,
                rect.top,
                rect.right,
                rect.top,
                rect.right,
                rect.bottom,
                rect.left,
                rect.bottom
            )
        }

        /**
         * Starts from an inverted rectangle so that the first point sets all four edges, then
         * widens it to every point read.
         */
        fun rectFromPoints(points: FloatArray): RectF {
            val rect = RectF(
                Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY,
                Float.NEGATIVE_INFINITY
            )
            // Reads pairs (i-1, i), so a trailing odd value is ignored. Rounding 1.26 gives
            // round(12.6) = 13, then 1.3.
            for (i in 1 until points.size step 2) {
                // Round each coordinate to one decimal place.
                val pointx = Math.round(points[i - 1] * 10).toFloat() / 10
                val pointy = Math.round(points[i] * 10).toFloat() / 10
                rect.left = if (pointx < rect.left) pointx else rect.left
                rect.top = if (pointy < rect.top) pointy else rect.top
                rect.right = if (pointx > rect.right) pointx else rect.right
                rect.bottom = if (pointy > rect.bottom) pointy else rect.bottom
            }
            // With no points, left stays +infinity and right stays -infinity; `sort` swaps them,
            // so an empty array yields (-inf, -inf, +inf, +inf).
            rect.sort()
            return rect
        }

        /**
         * Returns whether the given view should be considered a "sensitive" field
         * or not depending on a heuristic.
         *
         * @return Whether the view is a sensitive field or not.
         */
        fun isSensitiveField(view: View): Boolean {
            // When `CrashShield` has shielded this class, the heuristic is skipped and every view
            // counts as not sensitive.
            if (CrashShield.isShielded(AppUtils::class.java)) {
                return false
            }

            try {
                if (view is TextView) {
                    // The checks short-circuit in this order, so the first match wins. Each check
                    // also returns false when its own instance is shielded.
                    return (primary.isPasswordField(view)
                            || primary.isValidCreditCard(view)
                            || primary.isPersonNameField(view)
                            || primary.isPostalAddressField(view)
                            || primary.isPhoneNumberField(view)
                            || primary.isEmailField(view))
                }
                return false
            } catch (e1: Throwable) {
                CrashShield.reportCrash(e1, AppUtils::class.java)
            }

            return false
        }

        /**
         * Returns whether this string consists of just 7-bit printable ASCII characters. Note that
         * the space character is deemed printable by this function.
         */
        fun isPrintableAscii(str: String): Boolean {
            // Accepts codes 32 through 126, space included. An empty string returns true because
            // `all` holds on no elements.
            return str.all { it.code in 32..<127 }
        }

        /**
         * Scores runs of five or more same-valued cells along each row (`isRow` true) or each
         * column (false). A run of 7 adds 3 + (7 - 5) = 5, and runs of 4 or fewer add nothing.
         */
        fun calculateRunPenalty(matrix: ByteMatrix, isRow: Boolean): Int {
            var penalty = 0
            val limit = if (isRow) matrix.height else matrix.width
            val innerLimit = if (isRow) matrix.width else matrix.height
            val array = matrix.array
            for (i in 0 until limit) {
                var numSameBitCells = 0
                // -1 matches no cell value, so the first cell of each line always starts a new run
                // of length 1.
                var prevBit: Byte = -1
                for (j in 0 until innerLimit) {
                    val bit = if (isRow) array[i][j] else array[j][i]
                    if (bit == prevBit) {
                        numSameBitCells++
                    } else {
                        if (numSameBitCells >= 5) {
                            penalty += 3 + (numSameBitCells - 5)
                        }
                        numSameBitCells = 1
                        prevBit = bit
                    }
                }
                // A run still open at the end of the line is only scored here, after the inner
                // loop.
                if (numSameBitCells >= 5) {
                    penalty += 3 + (numSameBitCells - 5)
                }
            }
            return penalty
        }
        /**
         * Clamps the row range to the matrix and returns false on the first cell equal to 1. The
         * column index is not clamped, and an empty range after clamping returns true.
         */
        fun isColumnRangeClear(matrix: Array<ByteArray>, column: Int, start: Int, end: Int): Boolean {
            var start = start
            var end = end
            start = Math.max(start, 0)
            end = Math.min(end, matrix.size)
            for (y in start until end) {
                if (matrix[y][column].toInt() == 1) {
                    return false
                }
            }
            return true
        }
        /**
         * Same rule as `isColumnRangeClear`, applied along one row: the range is clamped to the
         * row size and any cell equal to 1 fails it.
         */
        fun isRangeClear(row: ByteArray, start: Int, end: Int): Boolean {
            var start = start
            var end = end
            start = Math.max(start, 0)
            end = Math.min(end, row.size)
            for (x in start until end) {
                if (row[x].toInt() == 1) {
                    return false
                }
            }
            return true
        }
        /**
         * Returns the MD5 hash of the given string.
         */
        fun String.md5Hex(): String {
            // An empty string returns "" without hashing, and so does a missing MD5 algorithm (the
            // catch leaves `md5hash` empty).
            if (this.isEmpty()) return ""
            var md5hash = ""
            try {
                val algorithm = MessageDigest.getInstance("MD5")
                val messageDigest = algorithm.digest(this.toByteArray(Charsets.UTF_8))
                val hexString = StringBuffer()
                if (messageDigest != null) {
                    for (db in messageDigest) {
                        // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"). A
                        // one-digit result such as "5" is padded to "05", so the output is always
                        // 32 hex characters.
                        val hex = Integer.toHexString(0xFF and db.toInt())
                        if (hex.length == 1) hexString.append('0')
                        hexString.append(hex)
                    }
                    md5hash = hexString.toString()
                }
            } catch (e: NoSuchAlgorithmException) {

            }
            return md5hash
        }

        /**
         * Starts activity from an intent that might not exist.
         *
         * @return True if the target activity was launched.
         */
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent): Boolean {

            // Returns false instead of throwing when no activity matches or the launch fails for
            // any other reason; the stack trace is printed in both cases.
            try {
                context.startActivity(intent)
                return true
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            return false
        }

        /**
         * Parses a color string and forces it fully opaque.
         * Returns null for a null, empty or unparsable string.
         */
        fun parseColorOrNull(colorString: String?): Int? {
            if (colorString == null || colorString.isEmpty()) return null

            // The OR sets the alpha byte to FF while keeping the RGB bytes, so "#80FF0000" becomes
            // 0xFFFF0000.
            return try {
                Color.parseColor(colorString)
            } catch (e: Exception) {
                null
            }?.or("FF000000".toLong(16).toInt())
        }


        /**
         * Returns true unless the privacy policy was accepted.
         */
        fun isPrivacyPolicyDeclined(): Boolean {
            var accepted = false
            val readAccepted: () -> Boolean = BooleanPrefProperty("privacy_policy_accepted", false)
            // When preferences are not initialised, an error is logged and `accepted` stays false,
            // so the policy reads as declined.
            if (SpUtils.prefs == null) {
                Log.e("SPUtils", "init SHOULD called before any other functions!")
            } else {
                accepted = readAccepted()
            }
            return !accepted
        }
        /**
         * Read text file's content, current charset is UTF-8
         */
        fun readFileText(file: File): String {
            return file.readText(Charsets.UTF_8)
        }

        /**
         * Rewrite text to file, current charset is UTF-8
         */
        fun writeFileText(file: File, text: String) {
            file.writeText(text,Charsets.UTF_8)
        }

        /**
         * Closes this resource; a failure while closing is added as suppressed to [cause] if there is one.
         */
        fun Closeable?.closeFinally(cause: Throwable?) {
            // A null receiver does nothing. With no `cause`, an exception from `close` propagates;
            // with one, it is added to `cause` as suppressed and swallowed.
            if (this != null) {
                if (cause == null) {
                    close()
                } else {
                    try {
                        close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        /**
         * The event is logged only when `AdManager.settings` is non-null; otherwise the call does
         * nothing.
         */
        fun logNoCacheEvent(oid:String){
            val bundle = Bundle()
            bundle.putString("oid",oid)
            AdManager.settings?.logEvent("no_cache",bundle)
        }

        fun logNoMaxCacheEvent(oid:String){
            val bundle = Bundle()
            bundle.putString("oid",oid)
            AdManager.settings?.logEvent("no_max_cache",bundle)
        }

        /**
         * The builder is configured first and applied by `init`. Any exception is swallowed,
         * leaving the status bar as it was.
         */
        fun applyStatusBarColor(activity:Activity){
            try {
                val bar = ImmersionBar.with(activity)
                bar.statusBarColor(R.color.app_status_bar_color)
                bar.fitsSystemWindows(true)
                bar.statusBarDarkFont(true, 0.2f)
                bar.init()
            }catch (e:Exception){}
        }

        fun applyStatusBarColor(fragment: Fragment){
            try {
                val bar = ImmersionBar.with(fragment)
                bar.statusBarColor(R.color.app_status_bar_color)
                bar.fitsSystemWindows(true)
                bar.statusBarDarkFont(true, 0.2f)
                bar.init()
            }catch (e:Exception){}
        }

        /**
         * Writes the type, URI string and rotation in one edit. `apply` updates the in-memory
         * preferences at once and writes to disk later, so the callback fired next already sees
         * the new values when it reads them.
         */
        fun applyVideoWallpaper(context: Context, types: Int, videoUri: Uri, rote:Int) {
            context.getSharedPreferences("video_wallpaper_setting", Context.MODE_PRIVATE)
                .edit().apply {
                    putInt("video_type", types)
                    putString("video_path",videoUri.toString())
                    putInt("rotation",rote)
                }.apply()
            videoCallback?.onVideoChanged(videoUri)
        }

        @JvmStatic
        fun showToast(activity: AppCompatActivity, resId: Int) {
            // Uses the application context rather than the activity itself, so the toast does not
            // hold a reference to the activity.
            Toast.makeText(activity.applicationContext, resId, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun showToast(activity: AppCompatActivity, text: CharSequence) {
            Toast.makeText(activity.applicationContext, text, Toast.LENGTH_SHORT).show()
        }

        /**
         * `wallpaperInfo` is null when the current wallpaper is not a live wallpaper; any
         * exception also yields null after printing its stack trace.
         */
        fun getCurrentWallpaperInfo(context: Context): WallpaperInfo? {
            try {
                val manager: WallpaperManager =
                    context.getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager
                return manager.wallpaperInfo
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Creates a stream spec for incoming RTP data on the given local port.
         * @param port Port to listen to
         */
        fun createRtpSource(port: Int): DataSpec {
            return DataSpec(
                Uri.parse(Util.formatInvariant("%s:%d", "rtp://0.0.0.0", port))
            )
        }

        fun Context.getNavigationBarHeight(): Int {
            // Looks up the platform's dimension by name; an id of 0 means it is absent, and the
            // height is then reported as 0.
            val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

        /**
         * `getRealSize` fills the point with the full display size, including areas taken by
         * system bars.
         */
        fun Context.getRealScreenSize(): Point {
            val metrics = Point()
            (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(
                metrics
            )

            return metrics
        }

        /**
         * Returns the navigation bar height when a navigation bar is actually shown, otherwise 0.
         */
        fun Context.getNavBarInsetHeight(): Int {
            // Returns early unless the bar has a height and none of the three vendor settings
            // reports it as hidden or replaced by gestures. The manufacturer comparisons are
            // case-sensitive, so "Huawei" does not match "HUAWEI".
            val insetHeight = getNavigationBarHeight() != 0
                    && (!Build.MANUFACTURER.equals("HUAWEI", ignoreCase = false)
                        || Settings.Global.getInt(contentResolver, "navigationbar_is_min", 0) == 0)
                    && (TextUtils.isEmpty(OSUtils.getMIUIVersion())
                        || Settings.Global.getInt(contentResolver, "force_fsg_nav_bar", 0) == 0)
                    && ((!Build.MANUFACTURER.equals("VIVO", ignoreCase = false) && !Build.MANUFACTURER.equals("vivo", ignoreCase = false))
                        || Settings.Secure.getInt(contentResolver, "navigation_gesture_on", 0) == 0)
            if (insetHeight) {
                val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                val realMetrics = DisplayMetrics()
                display.getRealMetrics(realMetrics)
                val screenH = realMetrics.heightPixels
                val screenW = realMetrics.widthPixels
                val metrics = DisplayMetrics()
                display.getMetrics(metrics)
                val measureH = metrics.heightPixels
                val measureW = metrics.widthPixels
                // With a real height of 2400, an app height of 2274 and a bar of 126, 126 + 2274 =
                // 2400 is not greater, so `bar` is false. The difference of 126 makes `insetH`
                // true, and 126 is returned. With equal sizes on both axes, `insetH` is false and
                // the result is 0.
                val bar = getNavigationBarHeight() + measureH > screenH
                val insetH = screenW - measureW > 0 || screenH - measureH > 0
                return if (!bar && insetH) getNavigationBarHeight() else 0
            }
            return 0
        }

        fun getUrlPath(url:String?):String{
            // Null, empty or whitespace-only input returns "". Otherwise the path without query or
            // fragment is returned, for example "/a/b", or "" when the URI has no path.
            if(url==null||url.isBlank()) return ""
            return Uri.parse(url).path?:""
        }


        @JvmStatic
        fun sendFragmentResult(from: Fragment, targetRequestCode: String, result: Bundle) {
            // Delivers `result` through the parent fragment manager under the given key, to
            // whatever listener is registered there for that key.
            from.parentFragmentManager.setFragmentResult(targetRequestCode, result)
        }

        fun getAdIdSuffix(adId: String): String {
            // Returns the last four characters; an id shorter than four characters gives a
            // negative start index and throws.
            return adId.substring(adId.length - 4)
        }

        fun getCrashReporter(): FirebaseCrashlytics {
            // Reads the component from the default Firebase app. `requireNonNull` throws a
            // `NullPointerException` carrying this message when the component is absent.
            val reporter = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            Objects.requireNonNull(reporter, "FirebaseCrashlytics component is not present.")
            return reporter
        }
    }

    /**
     * Matches when the input type equals the password variation value, or when the view masks its
     * text with a password transformation. Any throwable is reported and treated as false.
     */
    private fun isPasswordField(view: TextView): Boolean {
        if (CrashShield.isShielded(this)) return false
        return try {
            if (view.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                true
            } else {
                view.transformationMethod is PasswordTransformationMethod
            }
        } catch (e1: Throwable) {
            CrashShield.reportCrash(e1, this)
            false
        }
    }

    /**
     * Compares the whole input type for equality, so the match needs exactly this value, with no
     * other class or flag bits set.
     */
    private fun isPersonNameField(view: TextView): Boolean {
        if (CrashShield.isShielded(this)) return false
        return try {
            view.inputType == InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        } catch (e1: Throwable) {
            CrashShield.reportCrash(e1, this)
            false
        }
    }

    private fun isPostalAddressField(view: TextView): Boolean {
        if (CrashShield.isShielded(this)) return false
        return try {
            view.inputType == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
        } catch (e1: Throwable) {
            CrashShield.reportCrash(e1, this)
            false
        }
    }

    /**
     * Whole-value equality again: a phone input type carrying any extra flag bits does not match.
     */
    private fun isPhoneNumberField(view: TextView): Boolean {
        if (CrashShield.isShielded(this)) return false
        return try {
            view.inputType == InputType.TYPE_CLASS_PHONE
        } catch (e1: Throwable) {
            CrashShield.reportCrash(e1, this)
            false
        }
    }

    /**
     * Matches on the email input type, or on view text that matches the platform email pattern.
     * Null or empty text is treated as no match.
     */
    private fun isEmailField(view: TextView): Boolean {
        if (CrashShield.isShielded(this)) return false
        return try {
            if (view.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                true
            } else {
                val value = view.text?.toString()
                if (value == null || value.isEmpty()) {
                    false
                } else {
                    Patterns.EMAIL_ADDRESS.matcher(value).matches()
                }
            }
        } catch (e1: Throwable) {
            CrashShield.reportCrash(e1, this)
            false
        }
    }

    /**
     * Checks whether the given numbers are valid credit card, through the Luhn algorithm
     *
     * @param view the view to process.
     * @return true if the input view text is a valid credit card number.
     */
    fun isValidCreditCard(view: TextView): Boolean {
        if (CrashShield.isShielded(this)) return false
        try {
            val value: String = view.text.toString()
            val input = Regex("\\s").replace(value, "")
            if (input.length in 12..19) {
                var sum = 0
                var alternate = false
                // Walks from the rightmost digit and doubles every second one. A doubled 8 gives
                // 16, which becomes 16 % 10 + 1 = 7, the same as 16 - 9.
                for (i in (input.length-1) downTo 0) {
                    val c: Char = input.get(i)
                    if (Character.isDigit(c)) {
                        var n: Int = Character.digit(c, 10)
                        if (n < 0) {
                            throw IllegalArgumentException("Char " + c + " is not a decimal digit");
                        }
                        if (alternate) {
                            n *= 2
                            if (n > 9) {
                                n = (n % 10) + 1
                            }
                        }
                        sum += n
                        alternate = !alternate;
                    } else {
                        return false
                    }
                }
                // The number passes when the digit sum is a multiple of 10.
                return (sum % 10 == 0)
            }
        } catch (e1: Throwable) {
            CrashShield.reportCrash(e1, this)
        }
        return false
    }

    /**
     * The playback callbacks from `onNext` to `onResume` all have empty bodies, so these
     * notifications have no effect on this object.
     */
    override fun onNext() {

    }

    override fun onPrevious() {

    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    /**
     * Always -1, whatever has been played.
     */
    override fun getPosition(): Int {
        return -1
    }

    override fun getItemCount(): Int {
        return R.layout.coins_center_ad_native_banner_max
    }

    /**
     * Builds an auth registrar, takes the first component it lists and delegates creation to that
     * component's factory; an empty component list would throw.
     */
    override fun create(app: FirebaseApp): Any {
        return FirebaseAuthRegistrar().components[0].create(app)
    }
    /**
     * INFO (4) and higher levels always pass. VERBOSE and DEBUG pass only when `Log.isLoggable`
     * enables them for the tag.
     */
    fun shouldLog(level: Int): Boolean {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }
    /**
     * Verbose messages are written only when the tag is enabled for VERBOSE; the throwable
     * argument is always null.
     */
    fun logVerbose(msg: String) {
        if (shouldLog(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", msg, null)
        }
    }

    fun logDebug(msg: String) {
        if (shouldLog(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", msg, null)
        }
    }

    /**
     * WARN is at least 4, so warnings are always written, with `tr` attached when it is given.
     */
    fun logWarning(msg: String, tr: Throwable?) {
        if (shouldLog(Log.WARN)) {
            Log.w("FirebaseCrashlytics", msg, tr)
        }
    }



}
