/*
 * Implements the WallpapersDataSource contract against the network and the remote configuration
 * store. Network members call one lazily created WallpaperService, read the wrapped response's
 * data or success flag, and turn failures into EMPTY objects, false, empty lists or Result.Error
 * rather than throwing; many of them also pass the exception to AppSetupHelper.reportException.
 * Config-backed members read a JSON string from RemoteConfigLoader and parse it with the shared
 * Gson instance, switching to the IO or Default dispatcher for the work. Members for data kept
 * only on the device, such as unlock state, histories, local likes and check-in times, throw
 * IllegalStateException here. uploadPicture and the getChargeUnlock-style members are among the
 * few that let an exception reach the caller.
 */
package com.tallatro.wallpaper.data.source.remote

import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.util.Size
import androidx.lifecycle.LiveData
import cool.wallpapers.themes.widget.icon.background.pack.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tallatro.wallpaper.data.model.History
import com.tallatro.wallpaper.data.model.LikedWallpaper
import com.tallatro.wallpaper.data.model.Result
import com.tallatro.wallpaper.data.model.api.ApiBlockedAuthor
import com.tallatro.wallpaper.data.model.api.ApiCoins
import com.tallatro.wallpaper.data.model.api.ApiItemWrapper
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.model.api.ApiWallpaper
import com.tallatro.wallpaper.data.model.api.feed.ApiFeedWallpaper
import com.tallatro.wallpaper.data.model.api.feed.toItemWallpapers
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.api.toDiyApiConfigBg
import com.tallatro.wallpaper.data.model.api.user.ApiReqUserInfo
import com.tallatro.wallpaper.data.model.category.CategoryPage
import com.tallatro.wallpaper.data.model.charge.ChargeUnlock
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackData
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.charge.pack.history.ChargePackHistory
import com.tallatro.wallpaper.data.model.charge.pack.unlock.ChargePackUnlock
import com.tallatro.wallpaper.data.model.coin.Task
import com.tallatro.wallpaper.data.model.coin.TaskConfig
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
import com.tallatro.wallpaper.data.model.notification.LocalNotificationConfig
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask
import com.tallatro.wallpaper.data.model.promotion.PromotionFeed
import com.tallatro.wallpaper.data.model.puzzle.PuzzleConfig
import com.tallatro.wallpaper.data.model.story.Story
import com.tallatro.wallpaper.data.model.story.StoryUnlock
import com.tallatro.wallpaper.data.model.sync.ApiFeedList
import com.tallatro.wallpaper.data.model.user.ApiFollow
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.data.model.user.profile.RecommendTag
import com.tallatro.wallpaper.data.source.WallpaperService
import com.tallatro.wallpaper.data.source.WallpapersDataSource
import com.tallatro.wallpaper.misc.ad.AdConfig
import com.tallatro.wallpaper.ui.my.settings.model.SnsPages
import com.tallatro.wallpaper.ui.subscribe.SubsConfig
import debug.DebugFlags
import app.analytics.AnalyticsEvents
import app.core.AppSetupHelper
import app.telemetry.AnalyticsTracker
import app.util2.FileTypeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import remoteconfig.RemoteConfigLoader
import app.helper.DelayHelper
import java.io.File

/**
 * In the shown code the context is only read when the coin task config falls back to the bundled
 * raw resource.
 */
class WallpapersRemoteDataSource(
    private val context: Context
) : WallpapersDataSource {

    /**
     * Built on the first network call and then shared by every remote method, so creating this
     * data source does no network setup.
     */
    private val wallpaperService: WallpaperService by lazy { WallpaperService.create() }
    /**
     * One default-configured Gson shared by all remote-config parsing; it holds no per-call state,
     * so reusing it across coroutines needs no locking.
     */
    private val gson: Gson by lazy { GsonBuilder().create() }

    /**
     * The category name doubles as the remote config key, so a page for "x" is parsed from the
     * config string stored under "x". Reading and parsing run on the IO dispatcher, and a parse
     * error is not caught here but propagates to the caller.
     */
    private suspend fun getRemoteConfigCategoryList(category: String): CategoryPage {
        return withContext(Dispatchers.IO) {
            gson.fromJson(RemoteConfigLoader.getString(category), CategoryPage::class.java)
        }
    }

    /**
     * Returns Unix time in seconds. On any failure it logs a "server_time" analytics event and
     * falls back to the device clock, dividing milliseconds by 1000 so the unit stays the same,
     * e.g. 5_123 ms becomes 5 s; the device clock may differ from the server's.
     */
    override suspend fun getServerTime(): Long = try {
        val timeJson = wallpaperService.getServerTime(
            // The system property wallpaper.timeUrl points the call at another server.
            System.getProperty("wallpaper.timeUrl", "http://worldtimeapi.org/api/timezone/Etc/UTC")
        )
        timeJson.unixtime
    } catch (e: Exception) {
        e.printStackTrace()
        AnalyticsTracker.logEvent("server_time", "failed", null)
        System.currentTimeMillis() / 1000L
    }

    /**
     * Uses the same getWallpapers endpoint and offset-based paging as getWallpapers, then converts
     * the payload with toCategoryPage. Null data or a null conversion falls back to the page
     * stored in remote config.
     */
    override suspend fun getCategoryList(
        category: String,
        feed: ApiReqFeed
    ): CategoryPage {
        try {
            val data = wallpaperService.getWallpapers(
                category,
                feed.offset,
                feed.fetchSize,
                feed.sourceWidth,
                feed.sourceHeight
            )
            val apiWallpaper = data.data
            if (apiWallpaper != null) {
                // This val shadows the category parameter only inside the if block, so the
                // fallback call below still receives the category name.
                val category = apiWallpaper.toCategoryPage()
                if (category != null) {
                    return category
                }
            }
            // If this fallback throws, the empty catch swallows the error and the call after the
            // block tries the remote config once more; an error on that second try reaches the
            // caller.
            return getRemoteConfigCategoryList(category)
        } catch (e: Exception) {
        }
        // Remote feed failed or had no page: fall back to the remote config list
        return getRemoteConfigCategoryList(category)
    }

    /**
     * A response without data is turned into an exception carrying the server's errMessage, which
     * the catch then turns into ApiFeedWallpaper.EMPTY, so callers see an empty feed for both
     * network and server errors.
     */
    override suspend fun getCategoryWallpapers(
        category: String,
        feed: ApiReqFeed
    ): ApiFeedWallpaper {
        return try {
            val data = wallpaperService.getCategoryWallpapers(
                category,
                feed.offset,
                feed.fetchSize,
                feed.sourceWidth,
                feed.sourceHeight
            )
            data.data
                ?: throw IllegalStateException(
                    data.errMessage
                )


        } catch (e: Exception) {
            ApiFeedWallpaper.EMPTY
        }
    }

    /**
     * Unlike the feed methods, this endpoint pages by page number and page size rather than by
     * offset, and it sends no screen size. Any failure yields ApiWallpaper.EMPTY.
     */
    override suspend fun getOldWallpapers(
        category: String,
        type: String,
        page: Int,
        pageSize: Int
    ): ApiWallpaper {
        return try {
            val data = wallpaperService.getOldWallpapers(
                category, type, page, pageSize
            )
            data.data
                ?: throw IllegalStateException(data.errMessage)
        } catch (e: Exception) {
            ApiWallpaper.EMPTY
        }
    }

    /**
     * Runs on the IO dispatcher. The size goes to the service height first and then width, while
     * getBlackedWallpapers passes width first, so the argument order must be checked against each
     * service method when it changes.
     */
    override suspend fun getWallpaper(key: String, screenSize: Size): ApiItemWrapper {
        return withContext(Dispatchers.IO) {
            try {
                val info = wallpaperService.getWallpaper(key, screenSize.height, screenSize.width)
                info.data
                    ?: throw IllegalStateException(
                        info.errMessage
                    )
            } catch (e: Exception) {
                ApiItemWrapper.EMPTY
            }
        }
    }

    /**
     * Offset-based paging: feed.offset and feed.fetchSize pick the slice, and the source width and
     * height travel with the request. Null data or any exception returns ApiFeedWallpaper.EMPTY.
     */
    override suspend fun getWallpapers(category: String, feed: ApiReqFeed): ApiFeedWallpaper {
        try {
            val list = wallpaperService.getWallpapers(
                category,
                feed.offset,
                feed.fetchSize,
                feed.sourceWidth,
                feed.sourceHeight
            )
            return list.data
                ?: throw IllegalStateException(list.errMessage)

        } catch (e: Exception) {
            return ApiFeedWallpaper.EMPTY
        }
    }

    /**
     * Two try blocks keep the cases apart: the first guards only the network call and returns
     * early, the second guards unwrapping and conversion through toItemWallpapers. Both yield an
     * empty list, and nothing is reported.
     */
    override suspend fun getUnlockedWallpapers(page: Int, pageSize: Int): List<ItemWallpaper> {
        val list = try {
            wallpaperService.getUnlockedWallpapers(page, pageSize)
        } catch (e: Exception) {
            return emptyList()
        }

        return try {
            val resWallpaper = list.data
                ?: throw IllegalStateException(list.errMessage)
            resWallpaper.list.toItemWallpapers()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Same two-stage shape as getUnlockedWallpapers, but each failure is also sent to
     * AppSetupHelper.reportException before the empty list is returned.
     */
    override suspend fun getLikedWallpapers(page: Int, pageSize: Int): List<ItemWallpaper> {
        val response = try {
            wallpaperService.getLikedWallpapers(page, pageSize)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return emptyList()
        }

        return try {
            val resWallpaper = response.data
                ?: throw IllegalStateException(response.errMessage)
            resWallpaper.list.toItemWallpapers()
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            emptyList()
        }
    }

    /**
     * Sends the keys as {"wallpaperKeySet": [...]} in list order, duplicates included; an empty
     * list sends an empty array. The server's key list is returned as is, and any failure gives an
     * empty list, which callers cannot tell apart from an empty server answer.
     */
    override suspend fun syncLikedWallpapers(wallpapers: List<String>): List<String> {
        val response = try {
            val jsonBody = JsonObject().apply {
                val jsonKeySet = JsonArray().apply {
                    wallpapers.forEach { add(it) }
                }
                add("wallpaperKeySet", jsonKeySet)
            }
            wallpaperService.syncLikedWallpapers(jsonBody)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return emptyList()
        }

        return try {
            response.data ?: throw IllegalStateException(response.errMessage)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            emptyList()
        }
    }

    /**
     * Calls the blocked-wallpapers endpoint with width before height. A network failure is
     * reported and returns ApiFeedList.EMPTY; null data returns the same EMPTY without a report.
     */
    override suspend fun getBlackedWallpapers(
        page: Int,
        pageSize: Int,
        screenSize: Size
    ): ApiFeedList {
        val list = try {
            wallpaperService.getBlockedWallpapers(
                page, pageSize, screenSize.width, screenSize.height
            )
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return ApiFeedList.EMPTY
        }

        return try {
            list.data ?: ApiFeedList.EMPTY
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            ApiFeedList.EMPTY
        }
    }

    /**
     * Reuses the page-based getOldWallpapers endpoint under the "wallpaper" category with a fixed
     * page of 0 and page size of 30, then maps the returned sections with toDiyApiConfigBg. Null
     * data or any exception yields ApiConfigBg.EMPTY.
     */
    override suspend fun getConfigBgList(type: Int): ApiConfigBg {
        return try {
            // Type 3 loads the 4D backgrounds, any other type the image ones
            val id = if (type == 3) "diy_4d" else "diy_image"
            val info = wallpaperService.getOldWallpapers(
                "wallpaper", id, 0, 30
            )
            val data = info.data ?: return ApiConfigBg.EMPTY
            data.sections.toDiyApiConfigBg()
        } catch (e: Exception) {
            e.printStackTrace()
            ApiConfigBg.EMPTY
        }
    }

    /**
     * Streams the whole file as a multipart part named "file" on the IO dispatcher and returns the
     * URL from the response. Nothing is caught: a network or file error, or a response with no
     * data or no url, reaches the caller as an exception.
     */
    override suspend fun uploadPicture(file: File): String {
        return withContext(Dispatchers.IO) {
            val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
            val response = wallpaperService.uploadPicture(listOf(filePart))
            response.data?.url ?: throw IllegalStateException(response.errMessage)
        }
    }

    /**
     * Moves the upload onto the IO dispatcher and hands the service and request to the
     * two-argument uploadDiyWallpaper function; errors from it are not caught here.
     */
    override suspend fun uploadDiyWallpaper(req: DiyReqUpload): DiyUploadResult {
        return withContext(Dispatchers.IO) {
            uploadDiyWallpaper(wallpaperService, req)
        }
    }

    /**
     * A network failure and a response without data both return ApiFeedList.EMPTY without being
     * reported, so an empty list may also mean failure.
     */
    override suspend fun getUserWallpapers(
        key: String,
        page: Int,
        pageSize: Int
    ): ApiFeedList {
        val list = try {
            wallpaperService.getUserWallpapers(key, page, pageSize)
        } catch (e: Exception) {
            return ApiFeedList.EMPTY
        }

        return try {
            list.data ?: ApiFeedList.EMPTY
        } catch (e: Exception) {
            ApiFeedList.EMPTY
        }
    }

    /**
     * The caller-built JSON body is sent unchanged. Every failure returns UserInfo.EMPTY, so
     * callers must compare against EMPTY to detect a failed registration.
     */
    override suspend fun userRegister(body: JsonObject): UserInfo {
        val response = try {
            wallpaperService.userRegister(body)
        } catch (e: Exception) {
            return UserInfo.EMPTY
        }
        return try {
            response.data ?: UserInfo.EMPTY
        } catch (e: Exception) {
            UserInfo.EMPTY
        }
    }

    /**
     * Catches Throwable rather than Exception, so even JVM errors raised during the call or
     * unwrapping come back as UserInfo.EMPTY after a printed stack trace.
     */
    override suspend fun getUserInfo(): UserInfo {
        val response = try {
            wallpaperService.getUserInfo()
        } catch (e: Throwable) {
            e.printStackTrace()
            return UserInfo.EMPTY
        }
        return try {
            response.data ?: UserInfo.EMPTY
        } catch (e: Throwable) {
            e.printStackTrace()
            UserInfo.EMPTY
        }
    }

    /**
     * The target user's key travels in the body as "keyTo", the same field name follow and
     * unFollow use.
     */
    override suspend fun getUserInfoByKey(key: String): UserInfo {
        val response = try {
            wallpaperService.getUserInfoByKey(JsonObject().apply { addProperty("keyTo", key) })
        } catch (e: Throwable) {
            e.printStackTrace()
            return UserInfo.EMPTY
        }

        return try {
            response.data ?: UserInfo.EMPTY
        } catch (e: Throwable) {
            e.printStackTrace()
            UserInfo.EMPTY
        }
    }

    override suspend fun getPublishWallpapers(page: Int, pageSize: Int): ApiFeedList {
        val response = try {
            wallpaperService.getPublishWallpapers(page, pageSize)
        } catch (e: Exception) {
            return ApiFeedList.EMPTY
        }

        return try {
            response.data ?: ApiFeedList.EMPTY
        } catch (e: Exception) {
            ApiFeedList.EMPTY
        }
    }

    /**
     * Sends the keys as "wallpaperKeySet", the same body shape as syncLikedWallpapers, and returns
     * the response's hasSuccessful flag. Network or unwrapping failures are reported and give
     * false.
     */
    override suspend fun batchUnlock(wallpaperKeys: List<String>): Boolean {
        val response = try {
            val body = JsonObject().apply {
                val keyArray = JsonArray()
                wallpaperKeys.forEach {
                    keyArray.add(it)
                }
                add("wallpaperKeySet", keyArray)
            }
            wallpaperService.batchUnlock(body)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return false
        }
        return try {
            response.hasSuccessful()
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            false
        }
    }

    /**
     * Shares the modifyCoins endpoint with consumeCoins; the only difference in the body is
     * modifyType 1 here against 2 there, while point and way are passed through unchanged.
     */
    override suspend fun saveCoins(point: Int, way: Int): Boolean {
        val response = try {
            val body = JsonObject().apply {
                addProperty("modifyPoint", point)
                addProperty("modifyType", 1)
                addProperty("modifyWay", way)
            }
            wallpaperService.modifyCoins(body)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return false
        }
        return try {
            response.hasSuccessful()
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            false
        }
    }

    /**
     * Same body as saveCoins but with modifyType 2. A false result covers both a rejected request
     * and a failed call, so a caller cannot tell whether the server changed the balance.
     */
    override suspend fun consumeCoins(point: Int, way: Int): Boolean {
        val response = try {
            val body = JsonObject().apply {
                addProperty("modifyPoint", point)
                addProperty("modifyType", 2)
                addProperty("modifyWay", way)
            }
            wallpaperService.modifyCoins(body)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return false
        }
        return try {
            response.hasSuccessful()
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            false
        }
    }

    /**
     * Returns only the point field. On any Throwable it returns the point of ApiCoins.EMPTY, which
     * callers cannot tell apart from a real balance of that value.
     */
    override suspend fun getCoins(): Int {
        val response = try {
            wallpaperService.getCoins()
        } catch (e: Throwable) {
            AppSetupHelper.reportException(e)
            return ApiCoins.EMPTY.point
        }
        return try {
            val coinItem = response.data ?: ApiCoins.EMPTY
            coinItem.point
        } catch (e: Throwable) {
            AppSetupHelper.reportException(e)
            ApiCoins.EMPTY.point
        }
    }

    /**
     * Page-based follower list. Network and unwrapping failures are reported and return
     * ApiFollow.EMPTY, as does a response with no data.
     */
    override suspend fun getFollowers(page: Int, pageSize: Int): ApiFollow {
        val response = try {
            wallpaperService.getFollowers(page, pageSize)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return ApiFollow.EMPTY
        }
        return try {
            response.data ?: ApiFollow.EMPTY
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            ApiFollow.EMPTY
        }
    }

    /**
     * Same shape as getFollowers against the followings endpoint.
     */
    override suspend fun getFollowingList(page: Int, pageSize: Int): ApiFollow {
        val response = try {
            wallpaperService.getFollowings(page, pageSize)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return ApiFollow.EMPTY
        }
        return try {
            response.data ?: ApiFollow.EMPTY
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            ApiFollow.EMPTY
        }
    }

    /**
     * blockUser and unblockUser share one endpoint; the "flag" field picks the action, true to
     * block here and false to unblock below.
     */
    override suspend fun blockUser(key: String): Boolean {
        val response = try {
            val body = JsonObject().apply {
                addProperty("blockUserKey", key)
                addProperty("flag", true)
            }
            wallpaperService.blockUser(body)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return false
        }

        return try {
            response.hasSuccessful()
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            false
        }
    }

    override suspend fun unblockUser(key: String): Boolean {
        val response = try {
            val body = JsonObject().apply {
                addProperty("blockUserKey", key)
                addProperty("flag", false)
            }
            wallpaperService.blockUser(body)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return false
        }
        return try {
            response.hasSuccessful()
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            false
        }
    }

    /**
     * Content blocking mirrors user blocking: "blockResourceKey" names the item and "flag" true
     * blocks it, false unblocks it.
     */
    override suspend fun blockContent(key: String): Boolean {
        val response = try {
            val body = JsonObject().apply {
                addProperty("blockResourceKey", key)
                addProperty("flag", true)
            }
            wallpaperService.blockResource(body)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return false
        }

        return try {
            response.hasSuccessful()
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            false
        }
    }

    override suspend fun unblockContent(key: String): Boolean {
        val response = try {
            val body = JsonObject().apply {
                addProperty("blockResourceKey", key)
                addProperty("flag", false)
            }
            wallpaperService.blockResource(body)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return false
        }

        return try {
            response.hasSuccessful()
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            false
        }
    }

    /**
     * Like and dislike use separate endpoints with the same {"wallpaperKey": key} body; the result
     * is the response's hasSuccessful flag, and any failure is reported and gives false.
     */
    override suspend fun likedWallpaper(key: String): Boolean {
        val response = try {
            val body = JsonObject().apply {
                addProperty("wallpaperKey", key)
            }
            wallpaperService.likedWallpaper(body)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return false
        }

        return try {
            response.hasSuccessful()
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            false
        }
    }

    override suspend fun disLikedWallpaper(key: String): Boolean {
        val response = try {
            val body = JsonObject().apply {
                addProperty("wallpaperKey", key)
            }
            wallpaperService.disLikedWallpaper(body)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return false
        }

        return try {
            response.hasSuccessful()
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            false
        }
    }

    /**
     * Returns the raw ApiResponse instead of a Boolean, so callers can read server fields; a
     * thrown exception is reported and replaced by ApiResponse.ERROR.
     */
    override suspend fun unlockedWallpaper(key: String): ApiResponse<Unit> {
        return try {
            val body = JsonObject().apply {
                addProperty("wallpaperKey", key)
            }
            wallpaperService.unlockedWallpaper(body)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            ApiResponse.ERROR
        }
    }

    /**
     * Network and unwrapping failures are reported and return ApiBlockedAuthor.EMPTY; a response
     * with no data also returns EMPTY.
     */
    override suspend fun blockedUsers(page: Int, pageSize: Int): ApiBlockedAuthor {
        val response = try {
            wallpaperService.getBlockedUsers(page, pageSize)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return ApiBlockedAuthor.EMPTY
        }
        return try {
            response.data ?: ApiBlockedAuthor.EMPTY
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            ApiBlockedAuthor.EMPTY
        }
    }

    /**
     * follow and unFollow share one endpoint, sending "keyTo" with flag true to follow and false
     * to unfollow.
     */
    override suspend fun follow(key: String): Boolean {
        val response = try {
            val body = JsonObject().apply {
                addProperty("keyTo", key)
                addProperty("flag", true)
            }
            wallpaperService.follow(body)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return false
        }

        return try {
            response.hasSuccessful()
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            false
        }
    }

    override suspend fun unFollow(key: String): Boolean {
        val response = try {
            val body = JsonObject().apply {
                addProperty("keyTo", key)
                addProperty("flag", false)
            }
            wallpaperService.follow(body)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return false
        }

        return try {
            response.hasSuccessful()
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            false
        }
    }

    /**
     * The caller's flag is sent as is, so one method both publishes and unpublishes the DIY
     * resource.
     */
    override suspend fun diyPublish(key: String, flag: Boolean): Boolean {
        val response = try {
            val body = JsonObject().apply {
                addProperty("resourceKey", key)
                addProperty("flag", flag)
            }
            wallpaperService.diyPublish(body)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return false
        }
        return try {
            response.hasSuccessful()
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            false
        }
    }

    /**
     * Deletion has its own endpoint and sends only "resourceKey", with no flag.
     */
    override suspend fun diyDeletePublish(key: String): Boolean {
        val response = try {
            val body = JsonObject().apply {
                addProperty("resourceKey", key)
            }
            wallpaperService.diyDeletePublish(body)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return false
        }
        return try {
            response.hasSuccessful()
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            false
        }
    }

    /**
     * Unlock state for charges, couple wallpapers, stories and DIY fonts and colors is not handled
     * by this source; each getter and setter in this group throws IllegalStateException on every
     * call.
     */
    override suspend fun getChargeUnlock(): ChargeUnlock {
        throw IllegalStateException("remote not support")
    }

    override suspend fun setChargeUnlock(unlock: ChargeUnlock) {
        throw IllegalStateException("remote not support")
    }

    override suspend fun getCoupleWallpaperUnlock(): CoupleWallpaperUnlock {
        throw IllegalStateException("remote not support")
    }

    override suspend fun setCoupleWallpaperUnlock(unlock: CoupleWallpaperUnlock) {
        throw IllegalStateException("remote not support")
    }

    override suspend fun getStoryUnlock(): StoryUnlock {
        throw IllegalStateException("remote not support")
    }

    override suspend fun setStoryUnlock(unlock: StoryUnlock) {
        throw IllegalStateException("remote not support")
    }

    override suspend fun getDiyFontUnlock(): DiyFontUnlock {
        throw IllegalStateException("remote not support")
    }

    override suspend fun setDiyFontUnlock(unlock: DiyFontUnlock) {
        throw IllegalStateException("remote not support")
    }

    override suspend fun getDiyColorUnlock(): DiyColorUnlock {
        throw IllegalStateException("remote not support")
    }

    override suspend fun setDiyColorUnlock(unlock: DiyColorUnlock) {
        throw IllegalStateException("remote not support")
    }

    /**
     * History and unlock records for couple wallpapers and charge packs, and block-type updates
     * for saved or liked wallpapers, throw IllegalStateException here as well.
     */
    override suspend fun saveToCoupleWallpapersHistory(wallpaper: CoupleWallpaper) {
        throw IllegalStateException("remote not support")
    }

    override suspend fun getCoupleWallpapersHistory(): CoupleWallpaperHistory {
        throw IllegalStateException("remote not support")
    }

    override suspend fun saveToChargePacksHistory(item: ChargePackItem) {
        throw IllegalStateException("remote not support")
    }

    override suspend fun getChargePacksHistory(): ChargePackHistory {
        throw IllegalStateException("remote not support")
    }

    override suspend fun getChargePackUnlock(): ChargePackUnlock {
        throw IllegalStateException("remote not support")
    }

    override suspend fun setChargePackUnlock(unlock: ChargePackUnlock) {
        throw IllegalStateException("remote not support")
    }

    override suspend fun setSavedWallpaperByBlockType(key: String, type: Int) {
        throw IllegalStateException("remote not support")
    }

    override suspend fun setLikedWallpaperByBlockType(key: String, type: Int) {
        throw IllegalStateException("remote not support")
    }

    /**
     * Reports a user rather than content: resourceType is the fixed string "11" and the target
     * goes in "reportDesignerKey". Both report methods send type and reportReason through the same
     * report endpoint.
     */
    override suspend fun reportUser(key: String, type: Int, reason: String): Boolean {
        val response = try {
            val body = JsonObject().apply {
                addProperty("resourceType", "11")
                addProperty("reportDesignerKey", key)
                addProperty("type", type)
                addProperty("reportReason", reason)
            }
            wallpaperService.report(body)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return false
        }

        return try {
            response.hasSuccessful()
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            false
        }
    }

    /**
     * Here resourceType comes from the caller and is sent as a number, with the target in
     * "resourceKey" instead of "reportDesignerKey".
     */
    override suspend fun reportContent(
        resourceType: Int,
        resourceKey: String,
        type: Int,
        reason: String
    ): Boolean {
        val response = try {
            val body = JsonObject().apply {
                addProperty("resourceType", resourceType)
                addProperty("resourceKey", resourceKey)
                addProperty("type", type)
                addProperty("reportReason", reason)
            }
            wallpaperService.report(body)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            return false
        }

        return try {
            response.hasSuccessful()
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
            false
        }
    }

    /**
     * The config is read on the caller's dispatcher and only the parse moves to Default. Uses
     * isBlank, so a config of only whitespace also returns Result.Error, while the other config
     * readers check isNotEmpty.
     */
    override suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>> {
        val body = RemoteConfigLoader.getString("local_notification")
        if (body.isBlank()) {
            return Result.Error(IllegalStateException("no remote local_notification config"))
        }

        return withContext(Dispatchers.Default) {
            try {
                val config = gson.fromJson(body, LocalNotificationConfig::class.java)
                Result.Success(config.tasks)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Wallpaper history and the daily check-in and jalroNix members below are not served by this
     * source; each throws IllegalStateException, including the non-suspend and LiveData ones.
     */
    override suspend fun getWallpapersHistory(): History {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun saveWallpaperHistory(wallpaper: ItemWallpaper) {
        throw IllegalStateException("远程尚未支持")
    }

    /**
     * An empty config string becomes Result.Error wrapping a NullPointerException as a marker, and
     * a parse failure becomes Result.Error with the Gson exception, so callers should handle Error
     * generically.
     */
    override suspend fun getFeedBanner(): Result<FeedBanner> {
        return withContext(Dispatchers.IO) {
            try {
                val body = RemoteConfigLoader.getString("feed_banner")
                if (body.isNotEmpty()) {
                    val banner: FeedBanner = gson.fromJson(body, FeedBanner::class.java)
                    Result.Success(banner)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    override suspend fun getPromotionFeedItem(): Result<PromotionFeed> {
        return withContext(Dispatchers.IO) {
            try {
                val body = RemoteConfigLoader.getString("feed_promotion")
                if (body.isNotEmpty()) {
                    val item: PromotionFeed = gson.fromJson(body, PromotionFeed::class.java)
                    Result.Success(item)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * TypeToken carries the full List<Story> type to Gson; without it the elements would not be
     * parsed as Story objects. Stories whose isValid() is false are dropped and logged only when
     * DebugFlags.enabled, so a config whose stories are all invalid yields Success with an empty
     * list.
     */
    override suspend fun getStoryFeatured(): Result<List<Story>> {
        return withContext(Dispatchers.IO) {
            try {
                val body = RemoteConfigLoader.getString("story_featured")
                if (body.isNotEmpty()) {
                    val stories: List<Story> =
                        gson.fromJson(body, object : TypeToken<List<Story>>() {}.type)
                    val list = ArrayList<Story>()
                    for (story in stories) {
                        if (story.isValid()) {
                            list.add(story)
                        } else {
                            if (DebugFlags.enabled) {
                                Log.w(
                                    "LogUtil",
                                    "WallpapersRemoteDataSource getStoryFeatured invalid data filtered"
                                )
                            }
                        }
                    }
                    Result.Success(list)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Not a suspend function, so the exception is thrown on the caller's thread at once.
     */
    override fun dailyCheckIn() {
        throw IllegalStateException("远程尚未支持")
    }

    override fun jalroNix() {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun refreshDailyCheckInStatus() {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun refreshJalroNixStatus() {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getLastDailyCheckInTime(): Long {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getLastJalroNixTime(): Long {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getJalroNixDays(): Int {
        throw IllegalStateException("远程尚未支持")
    }

    override fun observeLastDailyCheckInTime(): LiveData<Long> {
        throw IllegalStateException("远程尚未支持")
    }

    override fun observeLastJalroNixTime(): LiveData<Long> {
        throw IllegalStateException("远程尚未支持")
    }

    /**
     * Empty, so calling it has no effect, and the lazily created service and Gson remain in place.
     */
    override fun destroy() {}

    override fun observeJalroNixDays(): LiveData<Int> {
        throw IllegalStateException("远程尚未支持")
    }

    /**
     * Same empty-check and Result wrapping as getFeedBanner, reading the "puzzle_config" key.
     */
    override suspend fun getPuzzleConfig(): Result<PuzzleConfig> {
        return withContext(Dispatchers.IO) {
            try {
                val body = RemoteConfigLoader.getString("puzzle_config")
                if (body.isNotEmpty()) {
                    val item: PuzzleConfig = gson.fromJson(body, PuzzleConfig::class.java)
                    Result.Success(item)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Locally stored likes are not handled here; all four local-like methods throw
     * IllegalStateException.
     */
    override suspend fun saveLocalLikedWallpaper(wallpaper: ItemWallpaper) {
        throw IllegalStateException("remote not support")
    }

    override suspend fun saveLocalLikedWallpapers(wallpapers: List<ItemWallpaper>) {
        throw IllegalStateException("remote not support")
    }

    override suspend fun getLocalLikedWallpapers(): LikedWallpaper {
        throw IllegalStateException("remote not support")
    }

    override suspend fun deleteLocalLikedWallpaper(key: String) {
        throw IllegalStateException("remote not support")
    }

    /**
     * The request object is passed to the service without changes. Failures return false without a
     * report or stack trace.
     */
    override suspend fun userUpdate(info: ApiReqUserInfo): Boolean {
        val response = try {
            wallpaperService.userUpdateInfo(info)
        } catch (e: Exception) {
            return false
        }

        return try {
            response.hasSuccessful()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Remote config wins; only an empty string makes it read the bundled coin_config raw resource
     * on the IO dispatcher. Parsing runs on Default, a null tasks field becomes an empty list, and
     * any read or parse error also gives an empty list.
     */
    override suspend fun getCoinAcquisitionTasks(): List<Task> {
        return try {
            var body = RemoteConfigLoader.getString("coin_config")
            if (body.isEmpty()) {
                // No remote config: use the bundled default
                body = withContext(Dispatchers.IO) {
                    AnalyticsEvents.readRawResource(context, R.raw.coin_config)
                }
            }

            val taskConfig = withContext(Dispatchers.Default) {
                gson.fromJson(body, TaskConfig::class.java)
            }
            taskConfig.tasks ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Returns null when parsing throws. Gson also returns null for an empty string, so an empty
     * config gives null too and callers must handle null.
     */
    override suspend fun getAdConfig(): AdConfig? {
        val body = RemoteConfigLoader.getString("ad_config")
        return withContext(Dispatchers.Default) {
            try {
                gson.fromJson(body, AdConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * TypeToken keeps the element type so Gson builds DiySticker objects rather than generic maps.
     * An empty config or a parse failure gives Result.Error.
     */
    override suspend fun getDiyStickers(): Result<List<DiySticker>> {
        return withContext(Dispatchers.IO) {
            try {
                val body = RemoteConfigLoader.getString("diy_decorated_stickers")
                if (body.isNotEmpty()) {
                    val stickers: List<DiySticker> =
                        gson.fromJson(body, object : TypeToken<List<DiySticker>>() {}.type)
                    Result.Success(stickers)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Same pattern as getDiyStickers for the "diy_fonts" key, with the element type passed
     * explicitly to fromJson.
     */
    override suspend fun getDiyFonts(): Result<List<DiyFont>> {
        return withContext(Dispatchers.IO) {
            try {
                val body = RemoteConfigLoader.getString("diy_fonts")
                if (body.isNotEmpty()) {
                    val fonts = gson.fromJson<List<DiyFont>>(body, object : TypeToken<List<DiyFont>>() {}.type)
                    Result.Success(fonts)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Same pattern for the "diy_colors" key; the list is parsed as DiyColor even though the local
     * val is named fonts.
     */
    override suspend fun getDiyColors(): Result<List<DiyColor>> {
        return withContext(Dispatchers.IO) {
            try {
                val body = RemoteConfigLoader.getString("diy_colors")
                if (body.isNotEmpty()) {
                    val fonts =
                        gson.fromJson<List<DiyColor>>(body, object : TypeToken<List<DiyColor>>() {}.type)
                    Result.Success(fonts)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Same nullable handling as getAdConfig: a parse error gives null, and so does an empty config
     * string.
     */
    override suspend fun getSubsConfig(): SubsConfig? {
        val body = RemoteConfigLoader.getString("subs_config")
        return withContext(Dispatchers.Default) {
            try {
                gson.fromJson(body, SubsConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Same Result wrapping as the other config readers, except that a parse error is returned
     * without printing a stack trace.
     */
    override suspend fun getSnsPages(): Result<SnsPages> {
        return withContext(Dispatchers.IO) {
            try {
                val body = RemoteConfigLoader.getString("sns_pages")
                if (body.isNotEmpty()) {
                    val item = gson.fromJson(body, SnsPages::class.java)
                    Result.Success(item)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Reads the "user_profile_recommend_tags" key; an empty string or a parse error gives
     * Result.Error.
     */
    override suspend fun getRecommendTags(): Result<RecommendTag> {
        return withContext(Dispatchers.IO) {
            try {
                val body = RemoteConfigLoader.getString("user_profile_recommend_tags")
                if (body.isNotEmpty()) {
                    val item: RecommendTag = gson.fromJson(body, RecommendTag::class.java)
                    Result.Success(item)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Data is returned only when it is non-null and its valid property is true; otherwise, and on
     * any network or unwrapping failure, the caller gets ChargePackData.EMPTY without a report.
     */
    override suspend fun getChargePacks(page: Int, pageSize: Int): ChargePackData {
        val response = try {
            wallpaperService.getChargePackData(page, pageSize)
        } catch (e: Exception) {
            return ChargePackData.EMPTY
        }

        return try {
            val chargePackData = response.data
            if (chargePackData != null && chargePackData.valid) {
                chargePackData
            } else {
                ChargePackData.EMPTY
            }
        } catch (e: Exception) {
            ChargePackData.EMPTY
        }
    }

    /**
     * Returns whatever valid() produces for the data, and falls back to CoupleWallpaperData.EMPTY
     * when the data or that result is null, or when any step throws.
     */
    override suspend fun getCoupleWallpapers(page: Int, pageSize: Int): CoupleWallpaperData {
        val response = try {
            wallpaperService.getCoupleWallpaperData(page, pageSize)
        } catch (e: Exception) {
            return CoupleWallpaperData.EMPTY
        }

        return try {
            val resData = response.data
            resData?.valid() ?: CoupleWallpaperData.EMPTY
        } catch (e: Exception) {
            CoupleWallpaperData.EMPTY
        }
    }

    /**
     * Builds four multipart parts: the file under "resource", then type, name and author as plain
     * fields. Success only means the upload call did not throw; the response body is not
     * inspected.
     */
    override suspend fun upload(file: File, type: Int, name: String, author: String): Boolean {
        val startTime = SystemClock.elapsedRealtime()
        var success: Boolean
        val builder = ArrayList<MultipartBody.Part>()
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        var fileName = file.name
        val fileType = FileTypeUtils.detectImageExtension(file)
        // The check has no dot, so with a detected type of "png", "photo" becomes "photo.png" and
        // "photo.png" stays unchanged.
        if (!fileName.endsWith(fileType)) {
            fileName += ".$fileType"
        }
        val filePart = MultipartBody.Part.createFormData("resource", fileName, requestBody)
        builder.add(filePart)

        val typePart = MultipartBody.Part.createFormData("type", type.toString())
        builder.add(typePart)

        val namePart = MultipartBody.Part.createFormData("name", name)
        builder.add(namePart)

        val authorPart = MultipartBody.Part.createFormData("author", author)
        builder.add(authorPart)
        try {
            wallpaperService.uploadWallpaper(builder)
            success = true
        } catch (e: Exception) {
            success = false
        }

        // Measured with elapsedRealtime, which keeps counting through sleep and ignores wall-clock
        // changes. For example, a 300 ms upload waits another 700 ms, while a 1200 ms upload
        // returns at once.
        val costTime = SystemClock.elapsedRealtime() - startTime
        if (costTime < WALLPAPER_UPLOAD_MIN_DURATION) {
            // Wait out the rest of the minimum upload duration
            DelayHelper.delay(WALLPAPER_UPLOAD_MIN_DURATION - costTime)
        }

        return success
    }

    companion object {
        /**
         * Minimum time in milliseconds an upload call takes before returning, whether it succeeds
         * or fails.
         */
        private const val WALLPAPER_UPLOAD_MIN_DURATION = 1000L

        private const val TAG = "RemoteDataSource"
    }

}
