/*
 * Combines a local and a remote WallpapersDataSource behind WallpapersRepository, and decides for
 * each call which source answers and what comes back when it fails. Many reads ask the remote
 * source first and fall back to the local one when a Result is not Success, when a nullable value
 * is null, or when a page has no sections, and they end in a fixed empty default; other reads go
 * to only one source. The class also keeps state: LiveData holders that only the refresh methods
 * fill, a subscription-config cache that destroy clears, and one pending push wallpaper that
 * handlePushDataReceived sets and getPushWallpaper hands out once.
 */
package com.tallatro.wallpaper.data.source

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.Size

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.History
import com.tallatro.wallpaper.data.model.LikedWallpaper
import com.tallatro.wallpaper.data.model.Result
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.updateStateFromHistory
import com.tallatro.wallpaper.data.model.updateStateFromLiked
import com.tallatro.wallpaper.data.model.api.toWallpaper
import com.tallatro.wallpaper.data.model.api.ApiBlockedAuthor
import com.tallatro.wallpaper.data.model.api.ApiItemWrapper
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.model.api.ApiWallpaper
import com.tallatro.wallpaper.data.model.api.feed.ApiFeedWallpaper
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.api.user.ApiReqUserInfo
import com.tallatro.wallpaper.data.model.category.CategoryPage
import com.tallatro.wallpaper.data.model.charge.ChargeUnlock
import com.tallatro.wallpaper.data.model.charge.toSectionItem
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackData
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.charge.pack.history.ChargePackHistory
import com.tallatro.wallpaper.data.model.charge.pack.unlock.ChargePackUnlock
import com.tallatro.wallpaper.data.model.coin.Task
import com.tallatro.wallpaper.data.model.coin.history.CoupleWallpaperHistory
import com.tallatro.wallpaper.data.model.coin.unlock.CoupleWallpaperUnlock
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaperData
import com.tallatro.wallpaper.data.model.couple.toSectionItem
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
import com.tallatro.wallpaper.data.model.puzzle.emptyPuzzleConfig
import com.tallatro.wallpaper.data.model.story.Story
import com.tallatro.wallpaper.data.model.story.StoryUnlock
import com.tallatro.wallpaper.data.model.sync.ApiFeedList
import com.tallatro.wallpaper.data.model.user.ApiFollow
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.data.model.user.profile.RecommendTag
import com.tallatro.wallpaper.data.model.user.profile.emptyRecommendTag
import com.tallatro.wallpaper.misc.ad.AdConfig
import com.tallatro.wallpaper.ui.my.settings.model.SnsPages
import com.tallatro.wallpaper.ui.subscribe.SubsConfig
import app.util2.DisplayUtils
import gc.SensorCache

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File

import kotlin.math.abs

import com.google.gson.JsonObject

/**
 * Both constructor arguments have the same WallpapersDataSource type, so any method could reach
 * either one; which source is asked is fixed per method, and swapping the two arguments would
 * invert every fallback without a compile error.
 */
class DefaultWallpapersRepository(
    private val wallpapersLocalDataSource: WallpapersDataSource,
    private val wallpapersRemoteDataSource: WallpapersDataSource
) : WallpapersRepository {

    /**
     * Filled only by refreshWallpapersHistory, so observers receive nothing until the first
     * refresh.
     */
    private val observableWallpapersHistory = MutableLiveData<History>()
    /**
     * Filled only by refreshCoinAcquisitionTasks, with the task list from the remote source alone.
     */
    private val observableCoinAcquisitionTasks = MutableLiveData<List<Task>>()
    /**
     * Filled by refreshLocalNotificationTasks with the remote-then-local result, so it can hold an
     * empty list when both sources fail.
     */
    private val localNotificationTasks = MutableLiveData<List<LocalNotificationTask>>()
    /**
     * Holds the first non-null SubsConfig for the life of the repository; null means it is not
     * loaded yet or both sources returned null.
     */
    private var subsConfigCache: SubsConfig? = null
    /**
     * One-shot slot for a wallpaper built from push data: handlePushDataReceived writes it,
     * getPushWallpaper reads and clears it, and hasExistPushWallpaper only peeks.
     */
    internal var pushWallpaperSingle: Wallpaper? = null

    /**
     * The sign of amount is dropped before the remote call, so -5 and 5 both send 5; type passes
     * through unchanged.
     */
    override suspend fun consumeCoins(amount: Int, type: Int): Boolean {
        return wallpapersRemoteDataSource.consumeCoins(abs(amount), type)
    }

    /**
     * Releases both sources and forgets the cached SubsConfig, so the next getSubsConfig loads it
     * again; the LiveData holders and any pending push wallpaper are kept.
     */
    override fun destroy() {
        wallpapersLocalDataSource.destroy()
        wallpapersRemoteDataSource.destroy()
        subsConfigCache = null
    }

    /**
     * Remote first; the local config is asked only when the remote one is null, and null comes
     * back when both are.
     */
    override suspend fun getAdConfig(): AdConfig? {
        return wallpapersRemoteDataSource.getAdConfig()
                ?: wallpapersLocalDataSource.getAdConfig()
    }

    /**
     * Falls back to the local source when the remote page has null or empty sections; the local
     * page is returned as it is, even if it is empty too.
     */
    override suspend fun getCategoryList(imei: String, req: ApiReqFeed): CategoryPage {
        val remote = wallpapersRemoteDataSource.getCategoryList(imei, req)
        if (remote.sections.isNullOrEmpty()) {
            return wallpapersLocalDataSource.getCategoryList(imei, req)
        }
        return remote
    }

    /**
     * Same rule as getCategoryList: a remote page with no sections is replaced by the local page
     * for the same imei and request.
     */
    override suspend fun getCategoryWallpapers(imei: String, req: ApiReqFeed): ApiFeedWallpaper {
        val remote = wallpapersRemoteDataSource.getCategoryWallpapers(imei, req)
        if (remote.sections.isNullOrEmpty()) {
            return wallpapersLocalDataSource.getCategoryWallpapers(imei, req)
        }
        return remote
    }

    /**
     * Remote only. Each section is turned into its section item once, and that one object is
     * attached to every item of the section so items can point back to it; apply returns the same
     * data object, changed in place.
     */
    override suspend fun getChargePackData(page: Int, pageSize: Int): ChargePackData {
        return wallpapersRemoteDataSource.getChargePacks(page, pageSize).apply {
            sections.forEach {
                val section = it.toSectionItem()
                it.items.forEach { item ->
                    item.sectionItem = section
                }
            }
        }
    }

    /**
     * Same tagging as getChargePackData: all items in one section share a single section item
     * built from that section.
     */
    override suspend fun getCoupleWallpaperData(page: Int, pageSize: Int): CoupleWallpaperData {
        return wallpapersRemoteDataSource.getCoupleWallpapers(page, pageSize).apply {
            sections.forEach { section ->
                val sectionItem = section.toSectionItem()
                section.items.forEach { item ->
                    item.sectionItem = sectionItem
                }
            }
        }
    }

    /**
     * Three-step fallback shared by the Result-based getters: a remote Success wins, any other
     * remote result sends the call to the local source, and a non-Success local result gives an
     * empty list.
     */
    override suspend fun getDiyColors(): List<DiyColor> {
        return when (val data = wallpapersRemoteDataSource.getDiyColors()) {
            is Result.Success -> data.data
            else -> {
                when (val localData = wallpapersLocalDataSource.getDiyColors()) {
                    is Result.Success -> localData.data
                    else -> emptyList()
                }
            }
        }
    }

    /**
     * The built-in font is always first, so the list has at least one entry; with remote fonts A
     * and B the result is INTERNAL, A, B, and when both sources fail it is just INTERNAL.
     */
    override suspend fun getDiyFonts(): List<DiyFont> {
        val defaultFont = mutableListOf(DiyFont.INTERNAL)
        when (val data = wallpapersRemoteDataSource.getDiyFonts()) {
            is Result.Success -> {
                defaultFont.addAll(data.data)
            }
            else -> {
                when (val localData = wallpapersLocalDataSource.getDiyFonts()) {
                    is Result.Success -> {
                        defaultFont.addAll(localData.data.toList())
                    }
                    else -> Unit
                }
            }
        }
        return defaultFont
    }

    override suspend fun getDiyStickers(): List<DiySticker> {
        return when (val data = wallpapersRemoteDataSource.getDiyStickers()) {
            is Result.Success -> data.data
            else -> {
                when (val localData = wallpapersLocalDataSource.getDiyStickers()) {
                    is Result.Success -> localData.data
                    else -> emptyList()
                }
            }
        }
    }

    /**
     * When both sources fail, a FeedBanner with an empty list is returned instead of null, so
     * callers always get an object.
     */
    override suspend fun getFeedBanner(): FeedBanner {
        return when (val feedBanner = wallpapersRemoteDataSource.getFeedBanner()) {
            is Result.Success -> feedBanner.data
            else -> {
                when (val feedBanner = wallpapersLocalDataSource.getFeedBanner()) {
                    is Result.Success -> feedBanner.data
                    else -> FeedBanner(emptyList())
                }
            }
        }
    }

    /**
     * Used by refreshLocalNotificationTasks; uses the remote-then-local Result fallback, with an
     * empty list as the last resort.
     */
    override suspend fun getLocalNotificationTasks(): List<LocalNotificationTask> {
        return when (val data = wallpapersRemoteDataSource.getLocalNotificationTasks()) {
            is Result.Success -> data.data
            else -> {
                when (val localData = wallpapersLocalDataSource.getLocalNotificationTasks()) {
                    is Result.Success -> localData.data
                    else -> emptyList()
                }
            }
        }
    }

    /**
     * No local fallback here: a remote page with null or empty sections becomes
     * ApiWallpaper.EMPTY.
     */
    override suspend fun getOldWallpapers(
        imei: String, strategy: String, page: Int, pageSize: Int
    ): ApiWallpaper {
        val remote =
            wallpapersRemoteDataSource.getOldWallpapers(imei, strategy, page, pageSize)
        if (remote.sections.isNullOrEmpty()) {
            return ApiWallpaper.EMPTY
        }
        return remote
    }

    /**
     * The last resort is a PromotionFeed built from an empty string and an empty list.
     */
    override suspend fun getPromotionFeedItem(): PromotionFeed {
        return when (val promotionFeed = wallpapersRemoteDataSource.getPromotionFeedItem()) {
            is Result.Success -> promotionFeed.data
            else -> {
                when (val promotionFeed = wallpapersLocalDataSource.getPromotionFeedItem()) {
                    is Result.Success -> promotionFeed.data
                    else -> PromotionFeed("", emptyList())
                }
            }
        }
    }

    /**
     * also runs after the value is taken, so the pending wallpaper is returned and the slot
     * cleared in one expression; a second call returns null until new push data arrives.
     */
    override fun getPushWallpaper(): Wallpaper? {
        return pushWallpaperSingle.also { pushWallpaperSingle = null }
    }

    /**
     * Falls back to emptyPuzzleConfig() when neither source yields a Success.
     */
    override suspend fun getPuzzleConfig(): PuzzleConfig {
        return when (val data = wallpapersRemoteDataSource.getPuzzleConfig()) {
            is Result.Success -> data.data
            else -> {
                when (val localData = wallpapersLocalDataSource.getPuzzleConfig()) {
                    is Result.Success -> localData.data
                    else -> emptyPuzzleConfig()
                }
            }
        }
    }

    /**
     * Falls back to emptyRecommendTag() when neither source yields a Success.
     */
    override suspend fun getRecommendTags(): RecommendTag {
        return when (val data = wallpapersRemoteDataSource.getRecommendTags()) {
            is Result.Success -> data.data
            else -> {
                when (val localData = wallpapersLocalDataSource.getRecommendTags()) {
                    is Result.Success -> localData.data
                    else -> emptyRecommendTag()
                }
            }
        }
    }

    /**
     * Falls back to SnsPages.EMPTY when neither source yields a Success.
     */
    override suspend fun getSnsPages(): SnsPages {
        return when (val data = wallpapersRemoteDataSource.getSnsPages()) {
            is Result.Success -> data.data
            else -> {
                when (val localData = wallpapersLocalDataSource.getSnsPages()) {
                    is Result.Success -> localData.data
                    else -> SnsPages.EMPTY
                }
            }
        }
    }

    /**
     * Story.LOCAL_FAKE always leads, followed by the remote stories, or by the local ones if the
     * remote call did not succeed; the list is never empty.
     */
    override suspend fun getStoryFeatured(): List<Story> {
        val defaultStory = arrayListOf(Story.LOCAL_FAKE)
        when (val data = wallpapersRemoteDataSource.getStoryFeatured()) {
            is Result.Success -> {
                defaultStory.addAll(data.data)
            }
            else -> {
                when (val localData = wallpapersLocalDataSource.getStoryFeatured()) {
                    is Result.Success -> {
                        defaultStory.addAll(localData.data)
                    }
                    else -> Unit
                }
            }
        }
        return defaultStory
    }

    /**
     * Returns the cached config when present; otherwise asks remote then local and stores the
     * outcome, and a null outcome stays uncached in effect, so the next call tries both sources
     * again.
     */
    override suspend fun getSubsConfig(): SubsConfig? {
        if (subsConfigCache != null) return subsConfigCache
        subsConfigCache = wallpapersRemoteDataSource.getSubsConfig()
            ?: wallpapersLocalDataSource.getSubsConfig()
        return subsConfigCache
    }

    /**
     * As in getOldWallpapers, an empty remote page becomes ApiFeedWallpaper.EMPTY and the local
     * source is not consulted.
     */
    override suspend fun getWallpapers(imei: String, request: ApiReqFeed): ApiFeedWallpaper {
        val remote = wallpapersRemoteDataSource.getWallpapers(imei, request)
        if (remote.sections.isNullOrEmpty()) {
            return ApiFeedWallpaper.EMPTY
        }
        return remote
    }

    /**
     * Push handling runs on Dispatchers.IO, whatever dispatcher the caller uses. The handler is a
     * member, so it can set the pending push wallpaper.
     */
    override suspend fun onPushDataReceived(imei: String, data: String) {
        withContext(Dispatchers.IO) {
            handlePushDataReceived(imei, data)
        }
    }

    /**
     * LiveData.value may only be set on the main thread, so this must resume on the main
     * dispatcher before the assignment; the tasks come from the remote source only.
     */
    override suspend fun refreshCoinAcquisitionTasks() {
        val data = getCoinAcquisitionTasks()
        observableCoinAcquisitionTasks.value = data
    }

    /**
     * The same main-thread rule applies to this assignment; the value is the remote-then-local
     * list, which may be empty.
     */
    override suspend fun refreshLocalNotificationTasks() {
        val data = getLocalNotificationTasks()
        localNotificationTasks.value = data
    }

    /**
     * Reads history from the local source only and publishes it to observers of
     * observeWallpapersHistory; the same main-thread rule applies.
     */
    override suspend fun refreshWallpapersHistory() {
        val data = wallpapersLocalDataSource.getWallpapersHistory()
        observableWallpapersHistory.value = data
    }

    /**
     * Any Exception thrown by the upload is turned into an empty string, so callers must check for
     * that instead of catching errors. Coroutine cancellation is passed on to the caller.
     */
    override suspend fun uploadPicture(f: File): String {
        return try {
            wallpapersRemoteDataSource.uploadPicture(f)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }


    /**
     * Most methods from here on forward to exactly one source with no fallback: social, coin,
     * upload and account calls go to the remote source, while unlock records, histories, local
     * likes and check-in state go to the local source.
     */
    override suspend fun batchUnlock(wallpaperIds: List<String>): Boolean {
        return wallpapersRemoteDataSource.batchUnlock(wallpaperIds)
    }

    override suspend fun blockContent(contentId: String): Boolean {
        return wallpapersRemoteDataSource.blockContent(contentId)
    }

    override suspend fun blockUser(userId: String): Boolean {
        return wallpapersRemoteDataSource.blockUser(userId)
    }

    override suspend fun blockedUsers(page: Int, pageSize: Int): ApiBlockedAuthor {
        return wallpapersRemoteDataSource.blockedUsers(page, pageSize)
    }

    /**
     * jalroNix and dailyCheckIn touch only the local source, and their getters, observers and
     * refresh methods read back from that same source.
     */
    override fun jalroNix() {
        wallpapersLocalDataSource.jalroNix()
    }

    override fun dailyCheckIn() {
        wallpapersLocalDataSource.dailyCheckIn()
    }

    /**
     * Removes the like only locally; disLikedWallpaper is the separate remote call, and this
     * repository does not pair the two.
     */
    override suspend fun deleteLocalLikedWallpaper(id: String) {
        return wallpapersLocalDataSource.deleteLocalLikedWallpaper(id)
    }

    override suspend fun disLikedWallpaper(wallpaperId: String): Boolean {
        return wallpapersRemoteDataSource.disLikedWallpaper(wallpaperId)
    }

    override suspend fun diyDeletePublish(publishId: String): Boolean {
        return wallpapersRemoteDataSource.diyDeletePublish(publishId)
    }

    override suspend fun diyPublish(publishId: String, share: Boolean): Boolean {
        return wallpapersRemoteDataSource.diyPublish(publishId, share)
    }

    override suspend fun follow(userId: String): Boolean {
        return wallpapersRemoteDataSource.follow(userId)
    }

    override suspend fun getBlackedWallpapers(page: Int, pageSize: Int, size: Size): ApiFeedList {
        return wallpapersRemoteDataSource.getBlackedWallpapers(page, pageSize, size)
    }

    /**
     * Unlock records and histories for charge packs, couple wallpapers, DIY colors and fonts, and
     * stories are read and written only through the local source.
     */
    override suspend fun getChargePackUnlock(): ChargePackUnlock {
        return wallpapersLocalDataSource.getChargePackUnlock()
    }

    override suspend fun getChargePacksHistory(): ChargePackHistory {
        return wallpapersLocalDataSource.getChargePacksHistory()
    }

    override suspend fun getChargeUnlock(): ChargeUnlock {
        return wallpapersLocalDataSource.getChargeUnlock()
    }

    /**
     * Remote only, with no local fallback, unlike getLocalNotificationTasks.
     */
    override suspend fun getCoinAcquisitionTasks(): List<Task> {
        return wallpapersRemoteDataSource.getCoinAcquisitionTasks()
    }

    override suspend fun getCoins(): Int {
        return wallpapersRemoteDataSource.getCoins()
    }

    override suspend fun getConfigBgList(type: Int): ApiConfigBg {
        return wallpapersRemoteDataSource.getConfigBgList(type)
    }

    override suspend fun getJalroNixDays(): Int {
        return wallpapersLocalDataSource.getJalroNixDays()
    }

    override suspend fun getCoupleWallpaperUnlock(): CoupleWallpaperUnlock {
        return wallpapersLocalDataSource.getCoupleWallpaperUnlock()
    }

    override suspend fun getCoupleWallpapersHistory(): CoupleWallpaperHistory {
        return wallpapersLocalDataSource.getCoupleWallpapersHistory()
    }

    override suspend fun getDiyColorUnlock(): DiyColorUnlock {
        return wallpapersLocalDataSource.getDiyColorUnlock()
    }

    override suspend fun getDiyFontUnlock(): DiyFontUnlock {
        return wallpapersLocalDataSource.getDiyFontUnlock()
    }

    override suspend fun getFollowers(page: Int, pageSize: Int): ApiFollow {
        return wallpapersRemoteDataSource.getFollowers(page, pageSize)
    }

    override suspend fun getFollowingList(page: Int, pageSize: Int): ApiFollow {
        return wallpapersRemoteDataSource.getFollowingList(page, pageSize)
    }

    override suspend fun getLastJalroNixTime(): Long {
        return wallpapersLocalDataSource.getLastJalroNixTime()
    }

    override suspend fun getLastDailyCheckInTime(): Long {
        return wallpapersLocalDataSource.getLastDailyCheckInTime()
    }

    /**
     * Remote liked list; getLocalLikedWallpapers reads the locally stored likes, which
     * handlePushDataReceived also uses to mark a pushed wallpaper.
     */
    override suspend fun getLikedWallpapers(page: Int, pageSize: Int): List<ItemWallpaper> {
        return wallpapersRemoteDataSource.getLikedWallpapers(page, pageSize)
    }

    override suspend fun getLocalLikedWallpapers(): LikedWallpaper {
        return wallpapersLocalDataSource.getLocalLikedWallpapers()
    }

    override suspend fun getPublishWallpapers(page: Int, pageSize: Int): ApiFeedList {
        return wallpapersRemoteDataSource.getPublishWallpapers(page, pageSize)
    }

    override suspend fun getServerTime(): Long {
        return wallpapersRemoteDataSource.getServerTime()
    }

    override suspend fun getStoryUnlock(): StoryUnlock {
        return wallpapersLocalDataSource.getStoryUnlock()
    }

    override suspend fun getUnlockedWallpapers(page: Int, pageSize: Int): List<ItemWallpaper> {
        return wallpapersRemoteDataSource.getUnlockedWallpapers(page, pageSize)
    }

    override suspend fun getUserInfo(): UserInfo {
        return wallpapersRemoteDataSource.getUserInfo()
    }

    override suspend fun getUserInfoByKey(key: String): UserInfo {
        return wallpapersRemoteDataSource.getUserInfoByKey(key)
    }

    override suspend fun getUserWallpapers(
        userId: String,
        page: Int,
        pageSize: Int
    ): ApiFeedList {
        return wallpapersRemoteDataSource.getUserWallpapers(userId, page, pageSize)
    }

    override suspend fun getWallpaper(id: String, size: Size): ApiItemWrapper {
        return wallpapersRemoteDataSource.getWallpaper(id, size)
    }

    override suspend fun getWallpapersHistory(): History {
        return wallpapersLocalDataSource.getWallpapersHistory()
    }

    /**
     * Checks the pending slot without clearing it, unlike getPushWallpaper.
     */
    override fun hasExistPushWallpaper(): Boolean {
        return pushWallpaperSingle != null
    }

    override suspend fun likedWallpaper(wallpaperId: String): Boolean {
        return wallpapersRemoteDataSource.likedWallpaper(wallpaperId)
    }

    /**
     * Returns the mutable holder itself, typed as read-only LiveData; its value changes only
     * through refreshCoinAcquisitionTasks.
     */
    override fun observeCoinAcquisitionTasks(): LiveData<List<Task>> {
        return observableCoinAcquisitionTasks
    }

    /**
     * These observers come straight from the local source, not from holders kept in this class.
     */
    override fun observeJalroNixDays(): LiveData<Int> {
        return wallpapersLocalDataSource.observeJalroNixDays()
    }

    override fun observeLastJalroNixTime(): LiveData<Long> {
        return wallpapersLocalDataSource.observeLastJalroNixTime()
    }

    override fun observeLastDailyCheckInTime(): LiveData<Long> {
        return wallpapersLocalDataSource.observeLastDailyCheckInTime()
    }

    override fun observeLocalNotificationTasks(): LiveData<List<LocalNotificationTask>> {
        return localNotificationTasks
    }

    override fun observeWallpapersHistory(): LiveData<History> {
        return observableWallpapersHistory
    }

    override suspend fun refreshJalroNixStatus() {
        wallpapersLocalDataSource.refreshJalroNixStatus()
    }

    override suspend fun refreshDailyCheckInStatus() {
        wallpapersLocalDataSource.refreshDailyCheckInStatus()
    }

    override suspend fun reportContent(
        type: Int,
        contentId: String,
        reason: Int,
        description: String
    ): Boolean {
        return wallpapersRemoteDataSource.reportContent(type, contentId, reason, description)
    }

    override suspend fun reportUser(userId: String, reason: Int, description: String): Boolean {
        return wallpapersRemoteDataSource.reportUser(userId, reason, description)
    }

    /**
     * Unlike consumeCoins, coins is passed with its sign unchanged.
     */
    override suspend fun saveCoins(coins: Int, type: Int): Boolean {
        return wallpapersRemoteDataSource.saveCoins(coins, type)
    }

    override suspend fun saveLocalLikedWallpaper(wallpaper: ItemWallpaper) {
        return wallpapersLocalDataSource.saveLocalLikedWallpaper(wallpaper)
    }

    override suspend fun saveLocalLikedWallpapers(wallpapers: List<ItemWallpaper>) {
        return wallpapersLocalDataSource.saveLocalLikedWallpapers(wallpapers)
    }

    override suspend fun saveToChargePacksHistory(item: ChargePackItem) {
        return wallpapersLocalDataSource.saveToChargePacksHistory(item)
    }

    override suspend fun saveToCoupleWallpapersHistory(wallpaper: CoupleWallpaper) {
        return wallpapersLocalDataSource.saveToCoupleWallpapersHistory(wallpaper)
    }

    override suspend fun saveWallpaperHistory(wallpaper: ItemWallpaper) {
        return wallpapersLocalDataSource.saveWallpaperHistory(wallpaper)
    }

    override suspend fun setChargePackUnlock(dao: ChargePackUnlock) {
        return wallpapersLocalDataSource.setChargePackUnlock(dao)
    }

    override suspend fun setChargeUnlock(dao: ChargeUnlock) {
        return wallpapersLocalDataSource.setChargeUnlock(dao)
    }

    override suspend fun setCoupleWallpaperUnlock(dao: CoupleWallpaperUnlock) {
        return wallpapersLocalDataSource.setCoupleWallpaperUnlock(dao)
    }

    override suspend fun setDiyColorUnlock(dao: DiyColorUnlock) {
        return wallpapersLocalDataSource.setDiyColorUnlock(dao)
    }

    override suspend fun setDiyFontUnlock(dao: DiyFontUnlock) {
        wallpapersLocalDataSource.setDiyFontUnlock(dao)
    }

    /**
     * Block types are recorded only locally here; blockContent and blockUser are the remote calls.
     */
    override suspend fun setLikedWallpaperByBlockType(id: String, blockType: Int) {
        wallpapersLocalDataSource.setLikedWallpaperByBlockType(id, blockType)
    }

    override suspend fun setSavedWallpaperByBlockType(id: String, blockType: Int) {
        wallpapersLocalDataSource.setSavedWallpaperByBlockType(id, blockType)
    }

    override suspend fun setStoryUnlock(dao: StoryUnlock) {
        return wallpapersLocalDataSource.setStoryUnlock(dao)
    }

    /**
     * Sends the local ids to the remote source and returns the id list it answers with; nothing is
     * written locally here.
     */
    override suspend fun syncLikedWallpapers(localWallpaperIds: List<String>): List<String> {
        return wallpapersRemoteDataSource.syncLikedWallpapers(localWallpaperIds)
    }

    override suspend fun unFollow(userId: String): Boolean {
        return wallpapersRemoteDataSource.unFollow(userId)
    }

    override suspend fun unblockContent(contentId: String): Boolean {
        return wallpapersRemoteDataSource.unblockContent(contentId)
    }

    override suspend fun unblockUser(userId: String): Boolean {
        return wallpapersRemoteDataSource.unblockUser(userId)
    }

    /**
     * Returns the raw ApiResponse instead of a Boolean, so callers inspect the response
     * themselves.
     */
    override suspend fun unlockedWallpaper(wallpaperId: String): ApiResponse<Unit> {
        return wallpapersRemoteDataSource.unlockedWallpaper(wallpaperId)
    }

    override suspend fun upload(
        file: File,
        type: Int,
        title: String,
        description: String
    ): Boolean {
        return wallpapersRemoteDataSource.upload(file, type, title, description)
    }

    override suspend fun uploadDiyWallpaper(request: DiyReqUpload): DiyUploadResult {
        return wallpapersRemoteDataSource.uploadDiyWallpaper(request)
    }

    override suspend fun userRegister(fcmBean: JsonObject): UserInfo {
        return wallpapersRemoteDataSource.userRegister(fcmBean)
    }

    override suspend fun userUpdate(userInfo: ApiReqUserInfo): Boolean {
        return wallpapersRemoteDataSource.userUpdate(userInfo)
    }

    /**
     * Builds a Wallpaper from push data and stores it as the pending push wallpaper. It returns
     * without changes unless pushType is exactly "0" and wallpaperKey is non-null and non-empty.
     * The wallpaper is fetched at the current screen size and converted with the device's
     * gyroscope flag. Local history and local likes are applied before it is stored, so a reader
     * sees those states already set. Any Exception in these steps is printed and leaves the slot
     * as it was.
     */
    private suspend fun DefaultWallpapersRepository.handlePushDataReceived(
        pushType: String?,
        wallpaperKey: String?
    ) {
        if (pushType != "0") return
        val key = wallpaperKey ?: return
        if (key.isEmpty()) return
        try {
            val context = WallpaperApplication.holder.context
            // Width and height both come from DisplayUtils, so the resource is requested for this
            // device's screen size.
            val size = Size(DisplayUtils.screenWidth, DisplayUtils.getScreenHeight(context))
            // item may be null; that case ends at the toWallpaper step and stores nothing.
            val apiItem = wallpapersRemoteDataSource.getWallpaper(key, size).item
            // Gyroscope availability is looked up once and cached.
            val hasGyroscope = SensorCache.hasGyroscope ?: run {
                val systemService = context.getSystemService(Context.SENSOR_SERVICE)
                // A missing sensor service counts as no gyroscope, and that false result is cached
                // like a real one; the cast relies on SENSOR_SERVICE yielding a SensorManager.
                val found = systemService != null && (systemService as SensorManager)
                    .getSensorList(Sensor.TYPE_ALL)
                    .any { it.type == Sensor.TYPE_GYROSCOPE }
                SensorCache.hasGyroscope = found
                found
            }
            // A null item or a null conversion result returns here without touching the pending
            // slot.
            val wallpaper = apiItem?.toWallpaper(hasGyroscope) ?: return
            val histories = wallpapersLocalDataSource.getWallpapersHistory()
            // History state is applied before liked state, and both are read from the local source
            // only.
            histories.updateStateFromHistory(wallpaper)
            val likedData = wallpapersLocalDataSource.getLocalLikedWallpapers()
            wallpaper.updateStateFromLiked(likedData)
            // Overwrites any earlier pending wallpaper that getPushWallpaper never took.
            pushWallpaperSingle = wallpaper
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "WallpapersRepository"
    }
}
