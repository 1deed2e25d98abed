package com.facebook.appevents

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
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
    fun o(activity: Activity): ViewModelProvider.Factory =
        AppViewModelFactory(repository(activity), activity.application)

    /** The factory for a fragment's view models (its activity's ones too). */
    @JvmStatic
    fun p(fragment: Fragment): ViewModelProvider.Factory =
        AppViewModelFactory(repository(fragment.requireContext()), fragment.requireActivity().application)

    /** A bundle of the given pairs (analytics parameters, fragment results). */
    @JvmStatic
    fun d(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** The charge show chosen (set as charge): what the charge screen and float window play. */
    var d: com.tallatro.charge.data.model.ChargeResource? = null

    /** The power receiver that starts the charge show, registered once (null until then). */
    var e: com.tallatro.charge.receiver.PowerConnectionReceiver? = null

    /**
     * An analytics event for Singular as well, named category_action like AnalyticsTracker's, with
     * the bundle's values as its attributes.
     */
    @JvmStatic
    fun i(category: String, action: String, params: Bundle?) {
        val args = JSONObject()
        params?.keySet()?.forEach { key -> args.put(key, params.get(key)) }
        Singular.eventJSON("${category}_$action", args)
    }

    /** A remote config on/off flag ("1" or "true" is on). */
    @JvmStatic
    fun s(key: String): Boolean = RemoteConfigLoader.config.getBoolean(key)
}
