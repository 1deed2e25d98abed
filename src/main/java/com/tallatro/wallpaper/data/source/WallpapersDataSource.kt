/*
 * Declares what the wallpaper data layer must supply: feeds, categories, user accounts, blocking
 * and reports, likes, unlock state, coins, charge packs, couple wallpapers, DIY assets and two
 * check-in style counters. Every member is a suspend function except destroy, dailyCheckIn,
 * jalroNix and the three observe methods, which return LiveData. Many reads return the project's
 * Result wrapper, while WallpapersRepository declares the same names with the bare type. Local
 * state such as history and unlock data is read and written as whole objects through getter and
 * setter pairs.
 */
package com.tallatro.wallpaper.data.source

import android.util.Size

import androidx.lifecycle.LiveData

import com.tallatro.wallpaper.data.model.History
import com.tallatro.wallpaper.data.model.LikedWallpaper
import com.tallatro.wallpaper.data.model.Result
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

interface WallpapersDataSource {

    /**
     * Because PUSH_TYPE_WALLPAPER is a const val, its value is inlined into each caller at compile
     * time, so changing it means rebuilding every module that reads it.
     */
    companion object {
        const val PUSH_TYPE_WALLPAPER = "0"
    }

    /**
     * This returns Result<RecommendTag>, while WallpapersRepository.getRecommendTags returns the
     * bare RecommendTag.
     */
    suspend fun getRecommendTags(): Result<RecommendTag>

    /**
     * getCategoryList, getWallpapers and getCategoryWallpapers all take an ApiReqFeed as the
     * request body, plus one string key: typeId, type or id.
     */
    suspend fun getCategoryList(typeId: String, req: ApiReqFeed): CategoryPage

    suspend fun getUnlockedWallpapers(page: Int, pageSize: Int): List<ItemWallpaper>

    /**
     * ApiResponse<Unit> carries no payload, so the response envelope is all a caller can inspect
     * after an unlock.
     */
    suspend fun unlockedWallpaper(id: String): ApiResponse<Unit>

    suspend fun getWallpapers(type: String, req: ApiReqFeed): ApiFeedWallpaper

    suspend fun getCategoryWallpapers(id: String, req: ApiReqFeed): ApiFeedWallpaper

    /**
     * getWallpapersHistory returns a single History object, and saveWallpaperHistory adds one
     * ItemWallpaper at a time.
     */
    suspend fun getWallpapersHistory(): History

    suspend fun saveWallpaperHistory(wallpaper: ItemWallpaper)

    /**
     * Local likes are deleted by a string key but saved as full ItemWallpaper objects, so a caller
     * needs only the key to remove one.
     */
    suspend fun deleteLocalLikedWallpaper(wallpaper: String)

    suspend fun saveLocalLikedWallpaper(wallpaper: ItemWallpaper)

    suspend fun saveLocalLikedWallpapers(wallpapers: List<ItemWallpaper>)

    suspend fun getLocalLikedWallpapers(): LikedWallpaper

    suspend fun getUserInfo(): UserInfo

    /**
     * likedWallpaper and disLikedWallpaper take the same string key as the local like methods and
     * report their outcome only as a Boolean.
     */
    suspend fun likedWallpaper(wallpaper: String): Boolean

    suspend fun disLikedWallpaper(wallpaper: String): Boolean

    /**
     * Sends a list of string keys and receives a list of strings, which keeps it separate from the
     * ItemWallpaper-based local store.
     */
    suspend fun syncLikedWallpapers(wallpapers: List<String>): List<String>

    /**
     * The android.util.Size argument is an immutable width and height pair.
     */
    suspend fun getWallpaper(id: String, size: Size): ApiItemWrapper

    suspend fun uploadPicture(image: File): String

    suspend fun upload(file: File, width: Int, tags: String, token: String): Boolean

    /**
     * The parameter names here (time, id, pageSize) differ from
     * WallpapersRepository.getOldWallpapers (type, contentType, limit), so calls that use named
     * arguments must use the names of whichever interface they call.
     */
    suspend fun getOldWallpapers(time: String, id: String, page: Int, pageSize: Int): ApiWallpaper

    suspend fun blockContent(content: String): Boolean

    suspend fun unblockContent(content: String): Boolean

    suspend fun blockUser(user: String): Boolean

    suspend fun unblockUser(user: String): Boolean

    /**
     * blockedUsers is paged with page and perPage, while most other paged calls here name the
     * second argument size or pageSize.
     */
    suspend fun blockedUsers(page: Int, perPage: Int): ApiBlockedAuthor
    /**
     * contentType and reasonId are plain Ints, so this signature does not limit which codes a
     * caller may pass.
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
     * The registration payload is a Gson JsonObject, so the caller builds the request body field
     * by field.
     */
    suspend fun userRegister(req: JsonObject): UserInfo

    suspend fun getLikedWallpapers(page: Int, size: Int): List<ItemWallpaper>

    suspend fun setLikedWallpaperByBlockType(id: String, blockType: Int)

    suspend fun setSavedWallpaperByBlockType(id: String, blockType: Int)

    suspend fun getServerTime(): Long

    suspend fun getStoryFeatured(): Result<List<Story>>

    suspend fun getStoryUnlock(): StoryUnlock

    suspend fun setStoryUnlock(unlock: StoryUnlock)

    suspend fun getPuzzleConfig(): Result<PuzzleConfig>

    /**
     * getAdConfig and getSubsConfig both return nullable types, so each caller must handle null.
     */
    suspend fun getAdConfig(): AdConfig?

    suspend fun getSubsConfig(): SubsConfig?

    suspend fun getChargeUnlock(): ChargeUnlock

    suspend fun setChargeUnlock(chargeUnlock: ChargeUnlock)

    /**
     * The repository exposes this as getChargePackData with the same parameters.
     */
    suspend fun getChargePacks(page: Int, size: Int): ChargePackData

    suspend fun saveToChargePacksHistory(item: ChargePackItem)

    suspend fun getChargePacksHistory(): ChargePackHistory

    /**
     * Unlock state is replaced as a whole object by the setter, so a partial change means reading
     * with the getter, changing the object and passing it back.
     */
    suspend fun getChargePackUnlock(): ChargePackUnlock
    suspend fun setChargePackUnlock(chargePackUnlock: ChargePackUnlock)

    suspend fun saveToCoupleWallpapersHistory(wallpaper: CoupleWallpaper)

    suspend fun getCoupleWallpapersHistory(): CoupleWallpaperHistory
    /**
     * The repository exposes this as getCoupleWallpaperData.
     */
    suspend fun getCoupleWallpapers(page: Int, size: Int): CoupleWallpaperData

    suspend fun getCoupleWallpaperUnlock(): CoupleWallpaperUnlock

    suspend fun setCoupleWallpaperUnlock(chargePackUnlock: CoupleWallpaperUnlock)

    suspend fun getCoins(): Int

    /**
     * saveCoins and consumeCoins both take a coin count and a separate delta and return a Boolean
     * outcome.
     */
    suspend fun saveCoins(coins: Int, delta: Int): Boolean

    suspend fun consumeCoins(coins: Int, delta: Int): Boolean

    suspend fun getCoinAcquisitionTasks(): List<Task>

    /**
     * A single Boolean covers the whole list of ids.
     */
    suspend fun batchUnlock(ids: List<String>): Boolean

    suspend fun follow(userId: String): Boolean

    suspend fun unFollow(userId: String): Boolean

    suspend fun getFollowers(page: Int, size: Int): ApiFollow

    suspend fun getFollowingList(page: Int, size: Int): ApiFollow

    suspend fun getFeedBanner(): Result<FeedBanner>

    suspend fun getPromotionFeedItem(): Result<PromotionFeed>

    suspend fun uploadDiyWallpaper(req: DiyReqUpload): DiyUploadResult
    suspend fun diyPublish(sessionId: String, publishToFeed: Boolean): Boolean

    suspend fun userUpdate(req: ApiReqUserInfo): Boolean

    /**
     * getDiyStickers, getDiyColors and getDiyFonts each wrap their list in Result, while the
     * repository returns the bare lists.
     */
    suspend fun getDiyStickers(): Result<List<DiySticker>>

    suspend fun getDiyColors(): Result<List<DiyColor>>

    suspend fun getDiyFonts(): Result<List<DiyFont>>

    suspend fun getDiyFontUnlock(): DiyFontUnlock

    suspend fun setDiyFontUnlock(chargePackUnlock: DiyFontUnlock)

    suspend fun getDiyColorUnlock(): DiyColorUnlock

    suspend fun setDiyColorUnlock(diyColorUnlock: DiyColorUnlock)

    suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>>

    /**
     * The first argument is named page here but offset in
     * WallpapersRepository.getPublishWallpapers.
     */
    suspend fun getPublishWallpapers(page: Int, size: Int): ApiFeedList

    /**
     * Of the ApiFeedList calls, only this one takes the screen Size.
     */
    suspend fun getBlackedWallpapers(page: Int, size: Int, screenSize: Size): ApiFeedList

    suspend fun getUserWallpapers(userId: String, page: Int, size: Int): ApiFeedList

    /**
     * diyPublish and diyDeletePublish key on the same sessionId string.
     */
    suspend fun diyDeletePublish(sessionId: String): Boolean

    suspend fun getConfigBgList(page: Int): ApiConfigBg

    suspend fun getSnsPages(): Result<SnsPages>

    /**
     * destroy is not suspend, so it can be called outside a coroutine.
     */
    fun destroy()

    /**
     * dailyCheckIn is not suspend, while its status refresh and last-time read are suspend, and
     * observeLastDailyCheckInTime exposes the last time as LiveData<Long>.
     */
    fun dailyCheckIn()

    suspend fun refreshDailyCheckInStatus()

    suspend fun getLastDailyCheckInTime(): Long

    fun observeLastDailyCheckInTime(): LiveData<Long>

    /**
     * The jalroNix members repeat the daily check-in group and add a day count, exposed both as
     * getJalroNixDays and as observeJalroNixDays.
     */
    fun jalroNix()

    suspend fun refreshJalroNixStatus()

    suspend fun getLastJalroNixTime(): Long

    suspend fun getJalroNixDays(): Int

    fun observeLastJalroNixTime(): LiveData<Long>

    fun observeJalroNixDays(): LiveData<Int>

}
