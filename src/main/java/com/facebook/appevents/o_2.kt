package com.facebook.appevents

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.WallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import injection.RepositoryHolder
import ui.viewmodel.AppViewModelFactory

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
}
