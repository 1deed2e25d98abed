/*
 * Builds the sections of the Me tab for a view model: user info, followed by six wallpaper groups,
 * each shown at most ten items deep. loadData runs every builder in a single main-dispatcher
 * coroutine and publishes the assembled list once. Each group starts with a MeChildAdded marker
 * carrying the group's key, and the same key is passed to MeWallpaperGroup. The publish group runs
 * two fetches at once in the caller's coroutine scope.
 */
package ui.me

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import account.UserSession
import app.core.AppSetupHelper
import app.diy.resource.DiyResources
import app.wallpaper.util.LoggingExceptionHandler
import app.wallpaper.util.getStringFromResource
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.api.feed.toItemWallpapers
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.me.MeChildAdded
import com.tallatro.wallpaper.data.model.me.MeWallpaperGroup
import com.tallatro.wallpaper.data.model.me.MyWallpaperInfo
import com.tallatro.wallpaper.data.source.WallpapersRepository
import cool.wallpapers.themes.widget.icon.background.pack.R
import com.tallatro.wallpaper.data.model.FeedItem
import diy.generatePublishList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Receives its repository through the constructor and needs the Application for AndroidViewModel;
 * string titles come from getStringFromResource.
 */
class MeTabViewModel(
    private val wallpapersRepository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {
    /**
     * The mutable holders are public, and multiples and failed expose the same objects typed as
     * read-only LiveData.
     */
    val multiplesLiveData = MutableLiveData<List<Multiple>>()
    val multiples: LiveData<List<Multiple>> = multiplesLiveData
    val failedLiveData = MutableLiveData<Boolean>()
    val failed: LiveData<Boolean> = failedLiveData
    val eventLiveData = MutableLiveData<Boolean>()

    init {
        // Loading starts as soon as the view model is constructed, so observers may attach after
        // the value is already set.
        loadData()
    }

    fun loadData() {
        try {
            // Exceptions thrown inside the coroutine reach LoggingExceptionHandler.instance; the
            // surrounding catch only sees failures raised while launching.
            viewModelScope.launch(Dispatchers.Main + LoggingExceptionHandler.instance) {
                // The order of the adds below fixes the order of sections in the published list,
                // with user info first.
                val multiples = ArrayList<Multiple>()
                multiples.add(getMyWallpaperInfo())
                multiples.add(getDiyForWallpaper())
                multiples.add(getPublishForWallpaper(this))
                multiples.add(getSavedForWallpaper())
                multiples.add(getLikedForWallpaper())
                multiples.add(getDorriLorWallpapers())
                multiples.add(getSavedChargePacks())
                // The list is assigned in one step, so observers never see a partially built set
                // of sections.
                multiplesLiveData.value = multiples
            }
        } catch (t: Exception) {
            AppSetupHelper.reportException(t)
            failedLiveData.value = false
            multiplesLiveData.value = ArrayList()
        }
    }

    suspend fun getSavedForWallpaper(): MeWallpaperGroup {
        val bundles = ArrayList<FeedItem>().apply { add(MeChildAdded("Saved")) }
        val res = wallpapersRepository.getWallpapersHistory().filterUnBlockWallpapers()
        // Takes min(10, size) items: 25 saved items give the first 10, 3 give all 3, and an empty
        // result adds nothing.
        bundles.addAll(res.subList(0, 10.coerceAtMost(res.size)))
        return MeWallpaperGroup(
            "Saved",
            getStringFromResource(R.string.my_wallpaper_saved),
            bundles
        )
    }

    suspend fun getDorriLorWallpapers(): MeWallpaperGroup {
        val bundles = ArrayList<FeedItem>().apply { add(MeChildAdded("DorriLorWallpapers")) }
        val res = wallpapersRepository.getCoupleWallpapersHistory()
        // take(10) keeps at most ten couple items without an explicit size check.
        bundles.addAll(res.items.take(10))
        return MeWallpaperGroup(
            "DorriLorWallpapers",
            getStringFromResource(R.string.main_navigation_couple),
            bundles
        )
    }

    suspend fun getSavedChargePacks(): MeWallpaperGroup {
        val bundles = ArrayList<FeedItem>().apply { add(MeChildAdded("SavedChargePacks")) }
        val res = wallpapersRepository.getChargePacksHistory()
        bundles.addAll(res.items.take(10))
        return MeWallpaperGroup(
            "SavedChargePacks",
            getStringFromResource(R.string.saved_charge_packs),
            bundles
        )
    }

    suspend fun getPublishForWallpaper(scope: CoroutineScope): MeWallpaperGroup {
        val bundles = ArrayList<FeedItem>().apply { add(MeChildAdded("Publish")) }
        // When logged out, the group holds only its marker, and neither fetch below runs.
        if (!UserSession.instance.isLogin()) {
            return MeWallpaperGroup(
                "Publish",
                getStringFromResource(R.string.my_wallpaper_published),
                bundles
            )
        }
        // Both async blocks are started before either is awaited, so the pending query and the
        // server request overlap.
        val history = scope.async {
            PendingPublishTask()
        }
        val publishTask = scope.async {
            wallpapersRepository.getPublishWallpapers(0, 10)
        }
        val list = history.await()
        val res2 = publishTask.await()
        // Only the first ten server entries are converted to ItemWallpaper, and an empty list
        // converts to an empty one.
        val list1 = res2.list.run {
            if (this.isNotEmpty()) {
                this.subList(0, 10.coerceAtMost(this.size))
                    .toItemWallpapers()
            } else emptyList<ItemWallpaper>()
        }
        val privates = list1.toMutableList()
        val history1 = list.toMutableList()
        val combined = generatePublishList(privates, history1)
        // Whatever length generatePublishList returns is cut to ten again. For example, a 14-item
        // result keeps its first 10.
        bundles.addAll(combined.subList(0, 10.coerceAtMost(combined.size)))
        return MeWallpaperGroup(
            "Publish",
            getStringFromResource(R.string.my_wallpaper_published),
            bundles
        )
    }

    /**
     * Returns MyWallpaperInfo.EMPTY in every branch. When logged in, its effect is saving a
     * non-empty fetched user into UserSession.
     */
    suspend fun getMyWallpaperInfo(): MyWallpaperInfo {
        if (!UserSession.instance.isLogin()) {
            return MyWallpaperInfo.EMPTY
        }
        val user = wallpapersRepository.getUserInfo()
        if (!user.isEmpty()) {
            UserSession.instance.saveUserInfo(user)
        }
        return MyWallpaperInfo.EMPTY
    }

    suspend fun getLikedForWallpaper(): MeWallpaperGroup {
        val bundles = ArrayList<FeedItem>().apply { add(MeChildAdded("Liked")) }
        val res = wallpapersRepository.getLocalLikedWallpapers().filterUnBlockWallpapers()
        // Liked items go through the same unblock filter and ten-item cap as saved ones.
        bundles.addAll(res.subList(0, 10.coerceAtMost(res.size)))
        return MeWallpaperGroup(
            "Liked",
            getStringFromResource(R.string.my_wallpaper_liked),
            bundles
        )
    }

    suspend fun getDiyForWallpaper(): MeWallpaperGroup {
        val bundles = ArrayList<FeedItem>().also {
            it.add(MeChildAdded("Diy"))
        }
        // Local DIY entries matching UnpublishedDiyPredicate are capped at ten, and an empty query
        // leaves only the marker.
        val diyWallpaper = DiyResources.queryAll(UnpublishedDiyPredicate)
        if (diyWallpaper.isNotEmpty()) {
            bundles.addAll(
                diyWallpaper.subList(0, 10.coerceAtMost(diyWallpaper.size))
            )
        }
        return MeWallpaperGroup(
            "Diy",
            getStringFromResource(R.string.my_wallpaper_diy),
            bundles
        )
    }
}
