package com.facebook.appevents

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieCompositionFactory
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.tallatro.charge.data.model.BgContent
import com.tallatro.charge.data.model.ChargeAnimContent
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.WallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import injection.RepositoryHolder
import org.json.JSONObject
import remoteconfig.RemoteConfigLoader
import ui.viewmodel.AppViewModelFactory
import vc.Singular

/**
 * The app's view-model factories for screens: each hands AppViewModelFactory the shared
 * repository, building and keeping it in RepositoryHolder on first use.
 */
object o_2 {

    private fun repository(context: Context): WallpapersRepository =
        RepositoryHolder.repository ?: context.applicationContext.let {
            DefaultWallpapersRepository(WallpapersLocalDataSource(it), WallpapersRemoteDataSource(it))
                .also { repository -> RepositoryHolder.repository = repository }
        }

    /** The factory for an activity's view models. */
    @JvmStatic
    fun viewModelFactory(activity: Activity): ViewModelProvider.Factory =
        AppViewModelFactory(repository(activity), activity.application)

    /** The factory for a fragment's view models (its activity's ones too). */
    @JvmStatic
    fun viewModelFactory(fragment: Fragment): ViewModelProvider.Factory =
        AppViewModelFactory(repository(fragment.requireContext()), fragment.requireActivity().application)

    /** A bundle of the given pairs (analytics parameters, fragment results). */
    @JvmStatic
    fun bundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /**
     * The charge show chosen (set as charge): what the charge screen and float window play. Kept in
     * preferences as well, so a new process (ChargeAnimActivity) finds it (its animations are
     * loaded again from their URLs, which Lottie keeps in its cache).
     */
    var chargeShow: ChargeResource? = null
        get() = field ?: loadChargeShow()?.also { field = it }
        set(value) {
            field = value
            if (value != null) chargeShowPrefs().edit().putString("anim", chargeGson.toJson(value.chargeAnimContent))
                .putString("bg", chargeGson.toJson(value.bgContent)).apply()
        }

    private val chargeGson by lazy {
        GsonBuilder().registerTypeHierarchyAdapter(Uri::class.java, object : TypeAdapter<Uri>() {
            override fun write(out: JsonWriter, value: Uri) { out.value(value.toString()) }
            override fun read(reader: JsonReader): Uri = Uri.parse(reader.nextString())
        }.nullSafe()).create()
    }

    /** A charge show was set, in this process or an earlier one. */
    val chargeShowSaved get() = chargeShowPrefs().contains("anim")

    private fun chargeShowPrefs() = WallpaperApplication.context.getSharedPreferences("charge_show_settings", Context.MODE_PRIVATE)

    private fun loadChargeShow(): ChargeResource? = try {
        val prefs = chargeShowPrefs()
        val content = chargeGson.fromJson(prefs.getString("anim", null), ChargeAnimContent::class.java)
        content?.let {
            val context = WallpaperApplication.context
            ChargeResource(it, chargeGson.fromJson(prefs.getString("bg", null), BgContent::class.java) ?: BgContent(),
                it.numZip?.let { url -> LottieCompositionFactory.fromUrlSync(context, url).value },
                it.chargeZip?.let { url -> LottieCompositionFactory.fromUrlSync(context, url).value })
        }
    } catch (e: Exception) {
        null
    }

    /** The power connection receiver the app registered when a charge show was set, once per process. */
    var powerConnectionReceiver: com.tallatro.charge.receiver.PowerConnectionReceiver? = null

    /**
     * An analytics event for Singular as well, named category_action like AnalyticsTracker's, with
     * the bundle's values as its attributes.
     */
    @JvmStatic
    fun logSingularEvent(category: String, action: String, params: Bundle?) {
        val args = JSONObject()
        params?.keySet()?.forEach { key -> args.put(key, params.get(key)) }
        Singular.eventJSON("${category}_$action", args)
    }

    /** A remote config on/off flag ("1" or "true" is on). */
    @JvmStatic
    fun remoteFlag(key: String): Boolean = RemoteConfigLoader.config.getBoolean(key)
}
