package com.tallatro.wallpaper.data.source.remote

import app.util.AppUtils
import android.content.res.Resources
import identity.UserIdentity
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

object OkHttpClientFactory {
    /**
     * Timeouts are in milliseconds: 45 s to connect, 50 s to read, 60 s to write.
     */
    private const val CONNECT_TIMEOUT: Long = 45000
    private const val READ_TIMEOUT: Long = 50000
    private const val WRITE_TIMEOUT: Long = 60000

    // ---------------------------------------------------------------------------
    // Environment constants
    // ---------------------------------------------------------------------------
    private const val APP_KEY = "YOUR_APP_KEY"
    private const val APP_VERSION = "18"

    // Endpoints that must carry the Firebase ID as the identity token.
    // All other endpoints use the User-Key header.
    private val firebaseIdNeededPaths = listOf("/v1/api/user/register", "/v1/api/user/login")

    // ---------------------------------------------------------------------------
    // Pre-computed values (computed once, then cached)
    // ---------------------------------------------------------------------------

    /**
     * Random device id with dashes stripped. Used for signing and in the User-Agent.
     */
    private val duid: String = UUID.randomUUID().toString().replace("-", "")

    /**
     * Computed sign value, derived from "app_key{APP_KEY}app_version{APP_VERSION}duid{duid}".
     */
    private var signValue: String? = null

    /**
     * Computed on first read and then reused. Concurrent first reads may each call createSign, but
     * both give the same string.
     */
    val sign: String
        get() {
            if (signValue == null) {
                signValue = createSign()
            }
            return signValue!!
        }

    private fun createSign(): String {
        // duid is random per process, so the sign changes on every launch. Locale.ENGLISH keeps
        // the output independent of the device locale.
        val signParams =
            String.format(Locale.ENGLISH, "app_key%1\$sapp_version%2\$sduid%3\$s", APP_KEY, APP_VERSION, duid)
        return with(AppUtils) { signParams.md5Hex() }
    }

    /**
     * Computed User-Agent value.
     */
    private var userAgentValue: String? = null

    val userAgent: String
        get() {
            if (userAgentValue == null) {
                userAgentValue = createUserAgent()
            }
            return userAgentValue!!
        }

    private fun createUserAgent(): String {
        val locale = Locale.getDefault()
        var country = locale.country
        var language = locale.language
        // OkHttp rejects non-ASCII header values, so a locale that fails this check falls back to
        // US/en.
        if (!AppUtils.isPrintableAscii(country)) {
            country = "US"
        }
        if (!AppUtils.isPrintableAscii(language)) {
            language = "en"
        }
        // Locale.US keeps the SDK level and densityDpi digits in ASCII.
        return String.format(
            Locale.US,
            "%s/%s (%s/%s) Country/%s Language/%s System/android Version/%s Screen/%s",
            "cool.wallpapers.themes.widget.icon.background.pack",
            APP_VERSION,
            duid,
            APP_KEY,
            country,
            language,
            android.os.Build.VERSION.SDK_INT.toString(),
            Resources.getSystem().displayMetrics.densityDpi
        )
    }

    // ---------------------------------------------------------------------------
    // Interceptor
    // ---------------------------------------------------------------------------

    /**
     * Adds the following to every outgoing request:
     *
     * Query param:
     *   sign={computed sign}
     *
     * Headers:
     *   User-Agent:          builds the app User-Agent string
     *
     * Identity header (exactly one, never both):
     *   User-FirebaseId    — for /user/register and /user/login
     *   User-Key           — for all other endpoints
     */
    class RequestInterceptor internal constructor() : Interceptor {
        private var sign: String? = null

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val originalUrl = original.url
            // The factory sign never changes within a process, so caching it here changes nothing.
            // setQueryParameter replaces any existing sign rather than adding a second one.
            var sign = this.sign
            if (sign == null) {
                sign = OkHttpClientFactory.sign
            }
            if (this.sign == null) {
                this.sign = sign
            }

            // Add sign as query parameter
            val newUrl = originalUrl.newBuilder()
                .setQueryParameter("sign", sign)
                .build()

            // addHeader appends, so removing first leaves exactly one User-Agent.
            val requestBuilder = original.newBuilder()
                // Override User-Agent with the app-specific value
                .removeHeader("User-Agent")
                .addHeader("User-Agent", OkHttpClientFactory.userAgent)

            // Send FirebaseId for register/login, User-Key for all else
            val urlStr = originalUrl.toString()
            // Substring match on the full URL, query included, so ".../user/login?x=1" also takes
            // the FirebaseId branch.
            val useFirebaseId = firebaseIdNeededPaths.any { urlStr.contains(it) }
            if (useFirebaseId) {
                // In-memory cache, filled from SharedPreferences when empty
                var firebaseId = UserIdentity.getCachedFirebaseId()
                // If prefs also lack the id, the header is sent empty. The cache stays empty, so
                // prefs are read again on the next request.
                if (firebaseId.isEmpty()) {
                    firebaseId = UserIdentity.getPrefs()
                        .getString("firebase_user_id", "") ?: ""
                    UserIdentity.setCachedFirebaseId(firebaseId)
                }
                requestBuilder.addHeader("User-FirebaseId", firebaseId)
            } else {
                requestBuilder.addHeader("User-Key", UserIdentity.userKey())
            }
            requestBuilder.url(newUrl)
            return chain.proceed(requestBuilder.build())
        }
    }

    // ---------------------------------------------------------------------------
    // Access to the pre-configured OkHttpClient
    // ---------------------------------------------------------------------------

    /**
     * Lazily builds the OkHttpClient with the RequestInterceptor attached.
     */
    val okHttpClient: OkHttpClient by lazy {
        // Application interceptor: it runs once per call, not again for redirects or retries.
        val builder = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
            .addInterceptor(RequestInterceptor())
        builder.build()
    }
}
