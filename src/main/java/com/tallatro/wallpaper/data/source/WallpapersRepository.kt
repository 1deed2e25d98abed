/*
 * Declares the API that app code calls for wallpaper, user, unlock, coin, DIY and check-in data,
 * largely repeating WallpapersDataSource under the same names. Where the data source returns the
 * project's Result wrapper, this interface returns the bare type. Some calls are renamed:
 * getChargePacks becomes getChargePackData and getCoupleWallpapers becomes getCoupleWallpaperData.
 * Members found only here cover push wallpapers and three groups (history, coin acquisition tasks
 * and local notification tasks), each with a LiveData observe method, a suspend refresh method and
 * a suspend getter. Unlike the data source, it declares no companion constant.
 */
package com.tallatro.wallpaper.data.source

import android.util.Size

import androidx.lifecycle.LiveData

import com.tallatro.wallpaper.data.model.History
import com.tallatro.wallpaper.data.model.LikedWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.api.ApiBlockedAuthor
import com.tallatro.wallpaper.data.model.api.ApiItemWrapper
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.model.api.ApiWallpaper
import com.tallatro.wallpaper.data.model.api.feed.ApiFeedWallpaper
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.api.user.ApiReqUserInfo
import com.tallatro.wallpaper.data.model.category.CategoryPage
import com.tallatro.wallpaper.data.model.charge.ChargeUnlock
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackData
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.charge.pack.history.ChargePackHistory
import com.tallatro.wallpaper.data.model.charge.pack.unlock.ChargePackUnlock
import com.tallatro.wallpaper.data.model.coin.Task
import com.tallatro.wallpaper.data.model.coin.history.CoupleWallpaperHistory
import com.tallatro.wallpaper.data.model.coin.unlock.CoupleWallpaperUnlock
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaperData
import com.tallatro.wallpaper.data.model.diy.ApiConfigBg
import com.tallatro.wallpaper.data.model.diy.DiyColor
import com.tallatro.wallpaper.data.model.diy.DiyColorUnlock
import com.tallatro.wallpaper.data.model.diy.DiyFont
import com.tallatro.wallpaper.data.model.diy.DiyFontUnlock
import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.diy.DiySticker
import com.tallatro.wallpaper.data.model.diy.DiyUploadResult
import com.tallatro.wallpaper.data.model.feed.FeedBanner
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask
import com.tallatro.wallpaper.data.model.promotion.PromotionFeed
import com.tallatro.wallpaper.data.model.puzzle.PuzzleConfig
import com.tallatro.wallpaper.data.model.story.Story
import com.tallatro.wallpaper.data.model.story.StoryUnlock
import com.tallatro.wallpaper.data.model.sync.ApiFeedList
import com.tallatro.wallpaper.data.model.user.ApiFollow
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.data.model.user.profile.RecommendTag
import com.tallatro.wallpaper.misc.ad.AdConfig
import com.tallatro.wallpaper.ui.my.settings.model.SnsPages
import com.tallatro.wallpaper.ui.subscribe.SubsConfig

import java.io.File

import com.google.gson.JsonObject

interface WallpapersRepository {

    /**
     * No Result wrapper appears here, so the return type gives the caller no failure value to
     * check.
     */
    suspend fun getRecommendTags(): RecommendTag

    suspend fun getCategoryList(typeId: String, req: ApiReqFeed): CategoryPage

    suspend fun getUnlockedWallpapers(page: Int, pageSize: Int): List<ItemWallpaper>

    /**
     * The parameter is named wallpaper here but id in WallpapersDataSource.unlockedWallpaper,
     * which matters for named-argument calls.
     */
    suspend fun unlockedWallpaper(wallpaper: String): ApiResponse<Unit>

    suspend fun getWallpapers(type: String, req: ApiReqFeed): ApiFeedWallpaper

    suspend fun getCategoryWallpapers(id: String, req: ApiReqFeed): ApiFeedWallpaper

    suspend fun saveWallpaperHistory(wallpaper: ItemWallpaper)

    suspend fun getUserInfo(): UserInfo

    suspend fun likedWallpaper(wallpaper: String): Boolean

    suspend fun disLikedWallpaper(wallpaper: String): Boolean

    /**
     * hasExistPushWallpaper and getPushWallpaper are plain functions that can be called without a
     * coroutine. getPushWallpaper returns a nullable Wallpaper, a different model from the
     * ItemWallpaper used by the feed calls, and the suspend onPushDataReceived below takes a type
     * string and an alert string.
     */
    fun hasExistPushWallpaper(): Boolean
    fun getPushWallpaper(): Wallpaper?

    suspend fun onPushDataReceived(type: String, alert: String)

    /**
     * The android.util.Size argument gives the requested width and height together.
     */
    suspend fun getWallpaper(id: String, size: Size): ApiItemWrapper

    suspend fun uploadPicture(image: File): String

    suspend fun upload(file: File, width: Int, tags: String, token: String): Boolean

    /**
     * The parameters are type, contentType, page and limit here but time, id, page and pageSize on
     * the data source, so named arguments must follow this interface.
     */
    suspend fun getOldWallpapers(type: String, contentType: String, page: Int, limit: Int): ApiWallpaper

    suspend fun blockContent(content: String): Boolean

    suspend fun unblockContent(content: String): Boolean

    suspend fun blockUser(user: String): Boolean

    suspend fun unblockUser(user: String): Boolean

    suspend fun blockedUsers(page: Int, perPage: Int): ApiBlockedAuthor

    /**
     * The content type and reason are Int codes and customMessage is free text, and the same
     * pattern appears in reportUser.
     */
    suspend fun reportContent(
        contentType: Int,
        contentId: String,
        reasonId: Int,
        customMessage: String
    ): Boolean

    suspend fun reportUser(userId: String, reasonId: Int, customMessage: String): Boolean

    suspend fun getUserInfoByKey(key: String): UserInfo

    /**
     * The caller assembles the registration request as a Gson JsonObject and receives a UserInfo
     * back.
     */
    suspend fun userRegister(req: JsonObject): UserInfo

    suspend fun getLikedWallpapers(page: Int, size: Int): List<ItemWallpaper>

    suspend fun setLikedWallpaperByBlockType(id: String, blockType: Int)

    suspend fun setSavedWallpaperByBlockType(id: String, blockType: Int)

    suspend fun getServerTime(): Long

    /**
     * Both configs are nullable, so callers must handle null for the ad and subscription settings.
     */
    suspend fun getAdConfig(): AdConfig?

    suspend fun getSubsConfig(): SubsConfig?

    suspend fun getChargeUnlock(): ChargeUnlock

    /**
     * The setter takes the whole ChargeUnlock, so an update is a read, change and write-back
     * through getChargeUnlock.
     */
    suspend fun setChargeUnlock(chargeUnlock: ChargeUnlock)

    suspend fun getChargePackData(page: Int, size: Int): ChargePackData

    suspend fun saveToChargePacksHistory(item: ChargePackItem)

    suspend fun getChargePacksHistory(): ChargePackHistory

    suspend fun getChargePackUnlock(): ChargePackUnlock
    suspend fun setChargePackUnlock(chargePackUnlock: ChargePackUnlock)

    suspend fun saveToCoupleWallpapersHistory(wallpaper: CoupleWallpaper)

    suspend fun getCoupleWallpapersHistory(): CoupleWallpaperHistory
    /**
     * This takes the same page and size arguments as WallpapersDataSource.getCoupleWallpapers
     * under a different name.
     */
    suspend fun getCoupleWallpaperData(page: Int, size: Int): CoupleWallpaperData

    suspend fun getCoupleWallpaperUnlock(): CoupleWallpaperUnlock

    suspend fun setCoupleWallpaperUnlock(chargePackUnlock: CoupleWallpaperUnlock)

    /**
     * History can be watched through LiveData, reloaded through the suspend refresh, or read once
     * through getWallpapersHistory.
     */
    fun observeWallpapersHistory(): LiveData<History>
    suspend fun refreshWallpapersHistory()

    /**
     * Coin tasks follow the same pattern: a LiveData observer, a suspend refresh and the direct
     * getCoinAcquisitionTasks.
     */
    fun observeCoinAcquisitionTasks(): LiveData<List<Task>>
    suspend fun refreshCoinAcquisitionTasks()
    suspend fun getCoins():Int

    /**
     * Both the coin total and the delta are passed, and the Boolean result reports the outcome of
     * the save, as it does for consumeCoins.
     */
    suspend fun saveCoins(coins: Int,delta:Int):Boolean

    suspend fun consumeCoins(coins: Int, delta: Int): Boolean

    suspend fun getCoinAcquisitionTasks():List<Task>

    /**
     * One Boolean covers the whole list of ids.
     */
    suspend fun batchUnlock(ids:List<String>):Boolean
    suspend fun follow(userId: String): Boolean

    suspend fun unFollow(userId: String): Boolean

    suspend fun getFollowers(page: Int, size: Int): ApiFollow

    suspend fun getFollowingList(page: Int, size: Int): ApiFollow

    /**
     * FeedBanner and PromotionFeed are returned unwrapped here, while the data source returns them
     * inside Result.
     */
    suspend fun getFeedBanner(): FeedBanner
    suspend fun getPromotionFeedItem(): PromotionFeed

    /**
     * uploadDiyWallpaper returns a DiyUploadResult, and diyPublish and diyDeletePublish act on a
     * sessionId string.
     */
    suspend fun uploadDiyWallpaper(req: DiyReqUpload): DiyUploadResult
    suspend fun diyPublish(sessionId: String, publishToFeed: Boolean): Boolean

    suspend fun userUpdate(req: ApiReqUserInfo): Boolean
    /**
     * Local notification tasks can be observed as LiveData, refreshed by a suspend call, or read
     * once as a plain list.
     */
    fun observeLocalNotificationTasks(): LiveData<List<LocalNotificationTask>>

    suspend fun refreshLocalNotificationTasks()
    suspend fun getLocalNotificationTasks(): List<LocalNotificationTask>

    /**
     * The first argument is named offset here but page on the data source, while the Int type is
     * the same.
     */
    suspend fun getPublishWallpapers(offset: Int, size: Int): ApiFeedList

    /**
     * screenSize gives the display dimensions, as the Size argument does in getWallpaper.
     */
    suspend fun getBlackedWallpapers(page: Int, size: Int, screenSize: Size): ApiFeedList

    suspend fun getUserWallpapers(userId: String, page: Int, size: Int): ApiFeedList

    suspend fun diyDeletePublish(sessionId: String): Boolean

    suspend fun getConfigBgList(page: Int): ApiConfigBg

    suspend fun getSnsPages(): SnsPages

    /**
     * Stories and the puzzle config come back unwrapped, while the data source returns them inside
     * Result.
     */
    suspend fun getStoryFeatured(): List<Story>
    suspend fun getPuzzleConfig():PuzzleConfig
    suspend fun getStoryUnlock(): StoryUnlock

    suspend fun setStoryUnlock(unlock: StoryUnlock)

    /**
     * Local likes are read as one LikedWallpaper object, saved as ItemWallpaper objects singly or
     * in a list, and deleted by string key.
     */
    suspend fun getLocalLikedWallpapers(): LikedWallpaper

    suspend fun deleteLocalLikedWallpaper(wallpaper: String)

    suspend fun saveLocalLikedWallpaper(wallpaper: ItemWallpaper)

    suspend fun saveLocalLikedWallpapers(wallpapers: List<ItemWallpaper>)

    /**
     * syncLikedWallpapers takes string keys and returns string keys, separate from the
     * ItemWallpaper-based local methods above.
     */
    suspend fun syncLikedWallpapers(wallpapers: List<String>): List<String>

    suspend fun getWallpapersHistory():History

    /**
     * Each DIY list is returned unwrapped, so an empty list is the only outcome the type itself
     * can express besides a filled one.
     */
    suspend fun getDiyStickers(): List<DiySticker>
    suspend fun getDiyColors(): List<DiyColor>
    suspend fun getDiyFonts(): List<DiyFont>
    suspend fun getDiyFontUnlock(): DiyFontUnlock

    /**
     * The font and color unlock setters both replace the whole unlock object, in the same way as
     * the charge and story unlocks.
     */
    suspend fun setDiyFontUnlock(chargePackUnlock: DiyFontUnlock)

    suspend fun getDiyColorUnlock(): DiyColorUnlock

    suspend fun setDiyColorUnlock(diyColorUnlock: DiyColorUnlock)

    /**
     * destroy is a plain function, so it can be called outside a coroutine.
     */
    fun destroy()

    /**
     * dailyCheckIn is not suspend, while refreshDailyCheckInStatus and getLastDailyCheckInTime
     * are, and observeLastDailyCheckInTime gives the time as LiveData<Long>.
     */
    fun dailyCheckIn()

    suspend fun refreshDailyCheckInStatus()

    suspend fun getLastDailyCheckInTime():Long

    fun observeLastDailyCheckInTime(): LiveData<Long>

    /**
     * The jalroNix group mirrors daily check-in and adds an Int day count, readable directly or
     * through observeJalroNixDays.
     */
    fun jalroNix()

    suspend fun refreshJalroNixStatus()

    suspend fun getLastJalroNixTime():Long

    suspend fun getJalroNixDays():Int

    fun observeLastJalroNixTime(): LiveData<Long>

    fun observeJalroNixDays(): LiveData<Int>
}
