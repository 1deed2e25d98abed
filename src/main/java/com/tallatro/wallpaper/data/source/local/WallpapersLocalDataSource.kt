/*
 * Keeps the app's on-device data behind the WallpapersDataSource interface. Viewing history, liked
 * wallpapers and several unlock and history records are stored as JSON files in the app's files
 * directory. Fixed configuration lists are read from raw resources, and check-in times and a
 * streak count are kept through SpUtils and mirrored into LiveData. Each save loads the current
 * file with its getter, changes it in memory (usually moving the newest entry to the front) and
 * rewrites the whole file. Operations that need a server either throw IllegalStateException or
 * return an empty or false result.
 */
package com.tallatro.wallpaper.data.source.local

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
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
import com.tallatro.wallpaper.data.model.charge.ChargeStateGroup
import com.tallatro.wallpaper.data.model.charge.ChargeUnlock
import com.tallatro.wallpaper.data.model.charge.plus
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
import com.tallatro.wallpaper.data.source.WallpapersDataSource
import com.tallatro.wallpaper.misc.ad.AdConfig
import com.tallatro.wallpaper.ui.my.settings.model.SnsPages
import com.tallatro.wallpaper.ui.subscribe.SubsConfig
import cool.wallpapers.themes.widget.icon.background.pack.R
import debug.DebugFlags
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.analytics.AnalyticsEvents.readRawResource
import app.core.AppSetupHelper
import app.util2.FileUtils
import app.util2.SpUtils

/**
 * Holds only a Context, and every file it touches sits under context.filesDir. The three LiveData
 * fields are private, so their values change only through this instance's methods.
 */
class WallpapersLocalDataSource(
    internal val context: Context
) : WallpapersDataSource {
    /**
     * Built on first use. The same instance serves every read and write here, including the
     * FileUtils.readFileAs calls that receive it as an argument.
     */
    internal val gson by lazy {
        GsonProvider()
    }
    /**
     * These three hold the last daily check-in time, the last time set by jalroNix, and the streak
     * count. They have no value until a refresh method or a check-in assigns one.
     */
    private val observableLastDailyCheckInTime = MutableLiveData<Long>()
    private val observableLastJalroNixTime = MutableLiveData<Long>()
    private val observableJalroNixDays = MutableLiveData<Int>()

    /**
     * A missing file or one with zero characters gives a History with a fresh ArrayList, so
     * callers can add to it. Any read or parse exception gives History.EMPTY instead, and that
     * exception is not reported.
     */
    override suspend fun getWallpapersHistory(): History {
        return withContext(Dispatchers.IO) {
            try {
                val historyFile = historyFile()
                return@withContext if (historyFile.exists().not()) History(ArrayList())
                else {
                    val json = historyFile.readText()
                    return@withContext if (json.isEmpty()) History(ArrayList())
                    else {
                        gson.fromJson(json, History::class.java)
                    }
                }
            } catch (e: Exception) {
                History.EMPTY
            }
        }
    }

    /**
     * Moves the wallpaper to the head of the history. Any entry with the same key is dropped
     * first, so a key appears once. For history [B, A, C], saving A gives [B, C] and then [A, B,
     * C]. The read runs on IO inside getWallpapersHistory, the list edit runs on the caller's
     * dispatcher, and then the whole list is rewritten.
     */
    override suspend fun saveWallpaperHistory(wallpaper: ItemWallpaper) {

        val wallpapers = getWallpapersHistory()

        // Matching is by key, not by equality, so a newer copy of the same wallpaper replaces the
        // stored one even if other fields differ.
        wallpapers.wallpapers.removeAll { it.key == wallpaper.key }

        wallpapers.wallpapers.add(0, wallpaper)
        // A write failure goes to AppSetupHelper.reportException and is not rethrown.
        withContext(Dispatchers.IO) {
            try {
                val historyFile = historyFile()
                val json = gson.toJson(wallpapers)
                historyFile.writeText(json)
            } catch (e: Exception) {
                AppSetupHelper.reportException(e)
            }
        }
    }

    /**
     * Changes the block type of the first history entry whose key matches, through its state
     * object, then rewrites the whole file. List order stays as it was. When no key matches, it
     * returns without writing.
     */
    override suspend fun setSavedWallpaperByBlockType(key: String, type: Int) {
        withContext(Dispatchers.IO) {
            try {
                val wallpapers = getWallpapersHistory()
                val matched = wallpapers.wallpapers.firstOrNull {
                    it.key == key
                } ?: return@withContext

                matched.state.updateBlockTypeBy(type)

                val historyFile = historyFile()
                val json = gson.toJson(wallpapers)
                historyFile.writeText(json)
            } catch (e: Exception) {
                AppSetupHelper.reportException(e)
            }
        }
    }

    /**
     * Follows the same rules as getWallpapersHistory. Here, though, a failure is also passed to
     * AppSetupHelper.reportException before LikedWallpaper.EMPTY is returned.
     */
    override suspend fun getLocalLikedWallpapers(): LikedWallpaper {
        return withContext(Dispatchers.IO) {
            try {
                val likedWallpaperFile = likedFile()
                return@withContext if (likedWallpaperFile.exists().not()) LikedWallpaper(ArrayList())
                else {
                    val json = likedWallpaperFile.readText()
                    return@withContext if (json.isEmpty()) LikedWallpaper(ArrayList())
                    else {
                        gson.fromJson(json, LikedWallpaper::class.java)
                    }
                }
            } catch (e: Exception) {
                AppSetupHelper.reportException(e)
                LikedWallpaper.EMPTY
            }
        }
    }

    /**
     * Same move-to-front rule as the history. For liked [X, Y], saving Y gives [Y, X].
     */
    override suspend fun saveLocalLikedWallpaper(wallpaper: ItemWallpaper) {
        saveLikedWallpaperInner { likedWallpaper ->
            likedWallpaper.wallpapers.removeAll { it.key == wallpaper.key }
            likedWallpaper.wallpapers.add(0, wallpaper)
        }
    }

    /**
     * Removes every stored entry whose key is in the batch, then inserts the whole batch at index
     * 0 in the given order. For stored [A, B, C] and input [C, D], the result is [C, D, A, B].
     * Duplicates within the input itself are kept as given.
     */
    override suspend fun saveLocalLikedWallpapers(wallpapers: List<ItemWallpaper>) {
        saveLikedWallpaperInner { likedWallpaper ->
            val keys = wallpapers.map { it.key }
            likedWallpaper.wallpapers.removeAll { it.key in keys }
            likedWallpaper.wallpapers.addAll(0, wallpapers)
        }
    }

    /**
     * Deleting a key that is not stored still rewrites the file with the unchanged list.
     */
    override suspend fun deleteLocalLikedWallpaper(key: String) {
        saveLikedWallpaperInner { likedWallpaper ->
            likedWallpaper.wallpapers.removeAll { it.key == key }
        }
    }

    /**
     * The ?. chain turns a missing key into no edit, but the file is still rewritten.
     */
    override suspend fun setLikedWallpaperByBlockType(key: String, type: Int) {
        saveLikedWallpaperInner { likedWallpaper ->
            likedWallpaper.wallpapers.firstOrNull { it.key == key }?.state?.updateBlockTypeBy(type)
        }
    }

    /**
     * Shared by the four liked-list writers. It loads the list, lets the action change that object
     * in place, and then writes it back on IO. The action must change the object it receives,
     * because that same object is what gets serialized. The action runs on the caller's
     * dispatcher.
     */
    private suspend fun saveLikedWallpaperInner(action: (LikedWallpaper) -> Unit) {
        val likedWallpapers = getLocalLikedWallpapers()
        action(likedWallpapers)
        withContext(Dispatchers.IO) {
            try {
                val likedWallpaperFile = likedFile()
                val json = gson.toJson(likedWallpapers)
                likedWallpaperFile.writeText(json)
            } catch (e: Exception) {
                AppSetupHelper.reportException(e)
            }
        }
    }

    /**
     * Records now as the last daily check-in, both in the LiveData and through SpUtils. Because it
     * assigns LiveData.value, it must run on the main thread. Unlike jalroNix, it keeps no count.
     */
    override fun dailyCheckIn() {
        val currentTime = System.currentTimeMillis()
        observableLastDailyCheckInTime.value = currentTime
        SpUtils.putLong(
            key = KEY_LAST_DAILY_CHECK_IN_TIME,
            value = currentTime
        )
    }

    override fun jalroNix() {
        val currentTime = System.currentTimeMillis()
        // LiveData.value may only be set on the main thread, so jalroNix must be called
        // there. The same timestamp goes to the LiveData and to SharedPreferences so the two
        // agree.
        observableLastJalroNixTime.value = currentTime
        SpUtils.putLong(
            key = KEY_LAST_CONTINUOUS_CHECK_IN_TIME,
            value = currentTime
        )

        // The next count comes from the in-memory LiveData, not from SharedPreferences. Until
        // refreshJalroNixStatus has filled it, the value is null, counts as 0, and the
        // stored count is overwritten with 1. With a loaded value of 3, this stores 4.
        val newDays = (observableJalroNixDays.value ?: 0) + 1
        observableJalroNixDays.value = newDays
        SpUtils.putInt(
            key = KEY_CONTINUOUS_CHECK_IN_DAYS,
            value = newDays
        )
    }

    /**
     * These three getters read straight from SpUtils without switching dispatchers.
     */
    override suspend fun getLastDailyCheckInTime(): Long {
        return SpUtils.getLong(KEY_LAST_DAILY_CHECK_IN_TIME)
    }

    override suspend fun getLastJalroNixTime(): Long {
        return SpUtils.getLong(KEY_LAST_CONTINUOUS_CHECK_IN_TIME)
    }

    /**
     * Decides from the last check-in time whether the stored streak is still alive. The streak
     * survives only if that time fell today or yesterday. Yesterday is tested by asking whether
     * the time plus one day is today. Example: last check-in yesterday at 22:00 and now 09:00, so
     * the first test fails, the second passes, and the count is kept. A last check-in two days ago
     * fails both tests, so the stored count is set to 0 and 0 is returned. Both tests use
     * DateUtils.isToday, which judges the day in the device's time zone.
     */
    override suspend fun getJalroNixDays(): Int {
        val lastTime = getLastJalroNixTime()
        val isLastCheckInToday = DateUtils.isToday(lastTime)
        val isCheckInNextDayToday = DateUtils.isToday(lastTime + DateUtils.DAY_IN_MILLIS)

        if (!isLastCheckInToday && !isCheckInNextDayToday) {
            SpUtils.putInt(KEY_CONTINUOUS_CHECK_IN_DAYS, 0)
            return 0
        }
        val days = SpUtils.jalroNixDays
        // A full streak of 7 days starts over once a new day begins
        if (days >= 7 && !isLastCheckInToday) {
            SpUtils.putInt(KEY_CONTINUOUS_CHECK_IN_DAYS, 0)
            return 0
        }
        return days
    }

    /**
     * Loads the stored time into the LiveData without switching dispatchers. Like
     * refreshJalroNixStatus, it must resume on the main thread.
     */
    override suspend fun refreshDailyCheckInStatus() {
        val time = getLastDailyCheckInTime()
        observableLastDailyCheckInTime.value = time
    }

    /**
     * This does not switch dispatchers, and it assigns LiveData.value directly, so it must be
     * resumed on the main thread. It calls getJalroNixDays, which can reset the stored
     * streak to 0 before it is published.
     */
    override suspend fun refreshJalroNixStatus() {
        val time = getLastJalroNixTime()
        observableLastJalroNixTime.value = time

        val days = getJalroNixDays()
        observableJalroNixDays.value = days
    }

    /**
     * Each of these is exposed as read-only LiveData. Only dailyCheckIn, jalroNix and the two
     * refresh methods change the values.
     */
    override fun observeLastDailyCheckInTime(): LiveData<Long> {
        return observableLastDailyCheckInTime
    }

    override fun observeLastJalroNixTime(): LiveData<Long> {
        return observableLastJalroNixTime
    }

    override fun observeJalroNixDays(): LiveData<Int> {
        return observableJalroNixDays
    }

    /**
     * Account and profile operations have no local form. Each throws IllegalStateException, so
     * callers must send them to another source.
     */
    override suspend fun userRegister(body: JsonObject): UserInfo {
        throw IllegalStateException("local not support")
    }

    override suspend fun getUserInfo(): UserInfo {
        throw IllegalStateException("local not support")
    }

    override suspend fun getUserInfoByKey(key: String): UserInfo {
        throw IllegalStateException("local not support")
    }

    override suspend fun userUpdate(info: ApiReqUserInfo): Boolean {
        throw IllegalStateException("local not support")
    }

    override suspend fun uploadPicture(file: File): String {
        throw IllegalStateException("local not support")
    }

    /**
     * Parses the bundled ad_config raw resource on IO. A parse exception is swallowed and gives
     * null. The resource read sits outside the try, so an exception from readRawResource reaches
     * the caller.
     */
    override suspend fun getAdConfig(): AdConfig? {
        return withContext(Dispatchers.IO) {
            val json = readRawResource(context, R.raw.ad_config)
            try {
                return@withContext gson.fromJson(json, AdConfig::class.java)
            } catch (_: Exception) {
            }
            return@withContext null
        }
    }

    /**
     * Category and feed queries return fixed empty pages here. Lists built from this source show
     * no items rather than failing.
     */
    override suspend fun getCategoryList(path: String, feed: ApiReqFeed): CategoryPage {
        return withContext(Dispatchers.IO) {
            CategoryPage.EMPTY
        }
    }

    override suspend fun getCategoryWallpapers(path: String, feed: ApiReqFeed): ApiFeedWallpaper {
        return withContext(Dispatchers.IO) {
            ApiFeedWallpaper.EMPTY
        }
    }

    override suspend fun getWallpapers(path: String, feed: ApiReqFeed): ApiFeedWallpaper {
        return ApiFeedWallpaper.EMPTY
    }

    /**
     * Fetching a single wallpaper or unlocking one has no local form and throws.
     */
    override suspend fun getWallpaper(key: String, screenSize: Size): ApiItemWrapper {
        throw IllegalStateException("本地不支持")
    }

    override suspend fun unlockedWallpaper(key: String): ApiResponse<Unit> {
        throw IllegalStateException("local not support")
    }

    /**
     * Returns the shared ApiFeedList.EMPTY whatever page, size and screenSize are passed.
     */
    override suspend fun getBlackedWallpapers(page: Int, size: Int, screenSize: Size): ApiFeedList {
        return ApiFeedList.EMPTY
    }

    /**
     * Liking, disliking, syncing and paging liked wallpapers through this path throw. Local likes
     * are read and written through getLocalLikedWallpapers and the save and delete methods above.
     */
    override suspend fun likedWallpaper(key: String): Boolean {
        throw IllegalStateException("local not support")
    }

    override suspend fun disLikedWallpaper(key: String): Boolean {
        throw IllegalStateException("local not support")
    }

    override suspend fun syncLikedWallpapers(keys: List<String>): List<String> {
        throw IllegalStateException("local not support")
    }

    override suspend fun getLikedWallpapers(page: Int, size: Int): List<ItemWallpaper> {
        throw IllegalStateException("local not support")
    }

    /**
     * An empty list, not an exception, so screens listing unlocked wallpapers simply show nothing.
     */
    override suspend fun getUnlockedWallpapers(page: Int, size: Int): List<ItemWallpaper> {
        return emptyList()
    }

    override suspend fun upload(imgFile: File, type: Int, title: String, desc: String): Boolean {
        throw IllegalStateException("本地不支持")
    }

    override suspend fun getOldWallpapers(key: String, tag: String, page: Int, size: Int): ApiWallpaper {
        throw IllegalStateException("local not support")
    }

    override suspend fun getServerTime(): Long {
        throw IllegalStateException("本地不支持")
    }

    /**
     * No coin balance is kept here. Each of the three coin calls throws with a message naming
     * CoinManager.
     */
    override suspend fun getCoins(): Int {
        throw IllegalStateException("Please Use CoinManager")
    }

    override suspend fun saveCoins(coins: Int, consumeType: Int): Boolean {
        throw IllegalStateException("Please Use CoinManager")
    }

    override suspend fun consumeCoins(coins: Int, consumeType: Int): Boolean {
        throw IllegalStateException("Please Use CoinManager")
    }

    /**
     * Published and user wallpaper pages return the shared empty list. The DIY publish, upload and
     * follow calls below throw.
     */
    override suspend fun getPublishWallpapers(page: Int, size: Int): ApiFeedList {
        return ApiFeedList.EMPTY
    }

    override suspend fun diyDeletePublish(id: String): Boolean {
        throw IllegalStateException("local not support")
    }

    override suspend fun diyPublish(id: String, publish: Boolean): Boolean {
        throw IllegalStateException("local not support")
    }

    override suspend fun getConfigBgList(size: Int): ApiConfigBg {
        throw IllegalStateException("local not support")
    }

    override suspend fun uploadDiyWallpaper(upload: DiyReqUpload): DiyUploadResult {
        throw IllegalStateException("local not support")
    }

    override suspend fun follow(key: String): Boolean {
        throw IllegalStateException("local not support")
    }

    override suspend fun unFollow(key: String): Boolean {
        throw IllegalStateException("local not support")
    }

    override suspend fun getFollowers(page: Int, size: Int): ApiFollow {
        throw IllegalStateException("local not support")
    }

    override suspend fun getFollowingList(page: Int, size: Int): ApiFollow {
        throw IllegalStateException("local not support")
    }

    override suspend fun getUserWallpapers(userId: String, page: Int, size: Int): ApiFeedList {
        return ApiFeedList.EMPTY
    }

    /**
     * Coin tasks and the couple and charge-pack catalogues have no local form and throw.
     */
    override suspend fun getCoinAcquisitionTasks(): List<Task> {
        throw IllegalStateException("本地不支持")
    }

    override suspend fun getCoupleWallpapers(offset: Int, size: Int): CoupleWallpaperData {
        throw IllegalStateException("local not support")
    }

    override suspend fun getChargePacks(offset: Int, size: Int): ChargePackData {
        throw IllegalStateException("local not support")
    }

    /**
     * Reads the unlock file through FileUtils.readFileAs with the shared gson. A null result from
     * readFileAs is replaced with CoupleWallpaperUnlock.EMPTY.
     */
    override suspend fun getCoupleWallpaperUnlock(): CoupleWallpaperUnlock {
        return withContext(Dispatchers.IO) {
            val result = FileUtils.readFileAs(
                gson,
                coupleWallpaperUnlockFile(),
                CoupleWallpaperUnlock::class.java,
                false
            )
            return@withContext result ?: CoupleWallpaperUnlock.EMPTY
        }
    }

    /**
     * Overwrites the whole file with the given object. Unlike the history and liked writers, it
     * drops write failures without reporting them.
     */
    override suspend fun setCoupleWallpaperUnlock(unlock: CoupleWallpaperUnlock) {
        withContext(Dispatchers.IO) {
            try {
                val file = coupleWallpaperUnlockFile()
                val json = gson.toJson(unlock)
                file.writeText(json)
            } catch (_: Exception) {
            }
        }
    }

    override suspend fun getCoupleWallpapersHistory(): CoupleWallpaperHistory {
        return withContext(Dispatchers.IO) {
            val result = FileUtils.readFileAs(
                gson,
                coupleWallpapersHistoryFile(),
                CoupleWallpaperHistory::class.java,
                false
            )
            return@withContext result ?: CoupleWallpaperHistory.EMPTY
        }
    }

    /**
     * Loads the history, removes every item equal to the new one and puts the new one first.
     * Matching uses ==, so two items count as the same only when their equals says so. For [P, Q],
     * saving Q gives [Q, P]. A missing or unreadable file starts from the empty history.
     */
    override suspend fun saveToCoupleWallpapersHistory(wallpaper: CoupleWallpaper) {
        withContext(Dispatchers.IO) {
            try {
                val file = coupleWallpapersHistoryFile()
                val history = FileUtils.readFileAs(
                    gson,
                    file,
                    CoupleWallpaperHistory::class.java,
                    false
                )
                val items = (history ?: CoupleWallpaperHistory.EMPTY).items

                // toMutableList makes a new list, so neither the loaded history nor
                // CoupleWallpaperHistory.EMPTY is changed in place.
                val mutableItems = items.toMutableList()
                mutableItems.removeAll { it == wallpaper }
                mutableItems.add(0, wallpaper)

                val newHistory = CoupleWallpaperHistory(mutableItems)
                val json = gson.toJson(newHistory)
                file.writeText(json)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Same pattern as the couple unlock: read through readFileAs, falling back to
     * ChargePackUnlock.EMPTY on null.
     */
    override suspend fun getChargePackUnlock(): ChargePackUnlock {
        return withContext(Dispatchers.IO) {
            val result = FileUtils.readFileAs(
                gson,
                chargePackUnlockFile(),
                ChargePackUnlock::class.java,
                false
            )
            return@withContext result ?: ChargePackUnlock.EMPTY
        }
    }

    /**
     * Overwrites the whole file. A failure is silently dropped.
     */
    override suspend fun setChargePackUnlock(unlock: ChargePackUnlock) {
        withContext(Dispatchers.IO) {
            try {
                val file = chargePackUnlockFile()
                val json = gson.toJson(unlock)
                file.writeText(json)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * A null result from readFileAs falls back to ChargePackHistory.EMPTY.
     */
    override suspend fun getChargePacksHistory(): ChargePackHistory {
        return withContext(Dispatchers.IO) {
            val result = FileUtils.readFileAs(
                gson,
                chargePacksHistoryFile(),
                ChargePackHistory::class.java,
                false
            )
            return@withContext result ?: ChargePackHistory.EMPTY
        }
    }

    /**
     * Same front-insert rule as the couple history, matched by ==. For [M, N], saving N gives [N,
     * M].
     */
    override suspend fun saveToChargePacksHistory(item: ChargePackItem) {
        withContext(Dispatchers.IO) {
            try {
                val file = chargePacksHistoryFile()
                val history = FileUtils.readFileAs(
                    gson,
                    file,
                    ChargePackHistory::class.java,
                    false
                )
                val items = (history ?: ChargePackHistory.EMPTY).items
                val mutableItems = items.toMutableList()

                mutableItems.removeAll { it == item }
                mutableItems.add(0, item)
                val newHistory = ChargePackHistory(mutableItems)
                val json = gson.toJson(newHistory)
                file.writeText(json)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Reads the bundled list from a raw resource on IO and parses it with a TypeToken so Gson
     * knows the element type. An empty resource becomes Result.Error wrapping a
     * NullPointerException. Any read or parse exception also becomes Result.Error.
     */
    override suspend fun getDiyColors(): Result<List<DiyColor>> {
        return withContext(Dispatchers.IO) {
            try {
                val json = readRawResource(context, R.raw.diy_colors)
                if (json.isNotEmpty()) {
                    val result = gson.fromJson<List<DiyColor>>(
                        json, object : TypeToken<List<DiyColor>>() {}.type
                    )
                    Result.Success(result)
                } else Result.Error(NullPointerException())
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Same flow as getDiyColors, using the diy_fonts resource.
     */
    override suspend fun getDiyFonts(): Result<List<DiyFont>> {
        return withContext(Dispatchers.IO) {
            try {
                val json = readRawResource(context, R.raw.diy_fonts)
                if (json.isNotEmpty()) {
                    val result = gson.fromJson<List<DiyFont>>(
                        json, object : TypeToken<List<DiyFont>>() {}.type
                    )
                    Result.Success(result)
                } else Result.Error(NullPointerException())
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Same flow as getDiyColors, using the sticker resource. It also prints the stack trace before
     * returning the error.
     */
    override suspend fun getDiyStickers(): Result<List<DiySticker>> {
        return withContext(Dispatchers.IO) {
            try {
                val json = readRawResource(context, R.raw.diy_decorated_stickers)
                if (json.isNotEmpty()) {
                    val result = gson.fromJson<List<DiySticker>>(
                        json, object : TypeToken<List<DiySticker>>() {}.type
                    )
                    Result.Success(result)
                } else Result.Error(NullPointerException())
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Combines two files: the unlock record and a ChargeStateGroup read from charge_show.json.
     * They are joined with the plus operator from the charge model package. A null unlock falls
     * back to ChargeUnlock.EMPTY, but the state is passed to plus as read, with no fallback.
     */
    override suspend fun getChargeUnlock(): ChargeUnlock {
        return withContext(Dispatchers.IO) {
            val unlock = FileUtils.readFileAs(
                gson,
                chargeUnlockFile(),
                ChargeUnlock::class.java,
                false
            )
            val state = FileUtils.readFileAs(
                gson,
                chargeStateFile(),
                ChargeStateGroup::class.java,
                false
            )
            (unlock ?: ChargeUnlock.EMPTY) + state
        }
    }

    /**
     * Writes only the unlock file. The charge_show.json state that getChargeUnlock merges in is
     * not touched here.
     */
    override suspend fun setChargeUnlock(unlock: ChargeUnlock) {
        withContext(Dispatchers.IO) {
            try {
                val file = chargeUnlockFile()
                val json = gson.toJson(unlock)
                file.writeText(json)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Reporting content or users has no local form and throws.
     */
    override suspend fun reportContent(type: Int, id: String, reason: Int, desc: String): Boolean {
        throw IllegalStateException("local not support")
    }

    override suspend fun reportUser(userId: String, reason: Int, desc: String): Boolean {
        throw IllegalStateException("local not support")
    }

    /**
     * Returns false without looking at the ids, so a batch unlock never succeeds through this
     * source.
     */
    override suspend fun batchUnlock(videoIds: List<String>): Boolean {
        return false
    }

    /**
     * A null result from readFileAs falls back to DiyColorUnlock.EMPTY.
     */
    override suspend fun getDiyColorUnlock(): DiyColorUnlock {
        return withContext(Dispatchers.IO) {
            val result = FileUtils.readFileAs(
                gson,
                diyColorUnlockFile(),
                DiyColorUnlock::class.java,
                false
            )
            return@withContext result ?: DiyColorUnlock.EMPTY
        }
    }

    /**
     * Overwrites the colour unlock file. Failures are silently dropped.
     */
    override suspend fun setDiyColorUnlock(unlock: DiyColorUnlock) {
        withContext(Dispatchers.IO) {
            try {
                val file = diyColorUnlockFile()
                val json = gson.toJson(unlock)
                file.writeText(json)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * A null result from readFileAs falls back to DiyFontUnlock.EMPTY.
     */
    override suspend fun getDiyFontUnlock(): DiyFontUnlock {
        return withContext(Dispatchers.IO) {
            val result = FileUtils.readFileAs(
                gson,
                diyFontUnlockFile(),
                DiyFontUnlock::class.java,
                false
            )
            return@withContext result ?: DiyFontUnlock.EMPTY
        }
    }

    /**
     * Overwrites the font unlock file. Failures are silently dropped.
     */
    override suspend fun setDiyFontUnlock(unlock: DiyFontUnlock) {
        withContext(Dispatchers.IO) {
            try {
                val file = diyFontUnlockFile()
                val json = gson.toJson(unlock)
                file.writeText(json)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Same shape as getAdConfig: a parse exception gives null, while a read exception from
     * readRawResource escapes.
     */
    override suspend fun getSubsConfig(): SubsConfig? {
        return withContext(Dispatchers.IO) {
            val json = readRawResource(context, R.raw.subs_config)
            try {
                return@withContext gson.fromJson(json, SubsConfig::class.java)
            } catch (_: Exception) {
            }
            return@withContext null
        }
    }

    /**
     * An empty resource gives Result.Error wrapping a NullPointerException. Otherwise the parsed
     * SnsPages is wrapped in Result.Success.
     */
    override suspend fun getSnsPages(): Result<SnsPages> {
        return withContext(Dispatchers.IO) {
            try {
                val json = readRawResource(context, R.raw.sns_pages)
                if (json.isNotEmpty()) {
                    val result = gson.fromJson(
                        json, SnsPages::class.java
                    )
                    Result.Success(result)
                } else Result.Error(NullPointerException())
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Same empty-check flow, with the stack trace printed on failure.
     */
    override suspend fun getFeedBanner(): Result<FeedBanner> {
        return withContext(Dispatchers.IO) {
            try {
                val json = readRawResource(context, R.raw.feed_banner)
                if (json.isNotEmpty()) {
                    val result = gson.fromJson(json, FeedBanner::class.java)
                    Result.Success(result)
                } else Result.Error(NullPointerException())
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Unlike the other raw readers, there is no empty check here. For an empty resource, Gson's
     * fromJson returns null, and reading tasks on it then throws. That exception also ends in
     * Result.Error through the catch.
     */
    override suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>> {
        return withContext(Dispatchers.IO) {
            try {
                val json = readRawResource(context, R.raw.local_notification)
                val config = gson.fromJson(json, LocalNotificationConfig::class.java)
                Result.Success(config.tasks)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Same empty-check flow as the other raw readers, with the stack trace printed on failure.
     */
    override suspend fun getRecommendTags(): Result<RecommendTag> {
        return withContext(Dispatchers.IO) {
            try {
                val json = readRawResource(context, R.raw.recommend_tags)
                if (json.isNotEmpty()) {
                    val tag = gson.fromJson(json, RecommendTag::class.java)
                    Result.Success(tag)
                } else Result.Error(NullPointerException())
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Same empty-check flow, using the puzzle_config resource.
     */
    override suspend fun getPuzzleConfig(): Result<PuzzleConfig> {
        return withContext(Dispatchers.IO) {
            try {
                val json = readRawResource(context, R.raw.puzzle_config)
                if (json.isNotEmpty()) {
                    val tag = gson.fromJson(json, PuzzleConfig::class.java)
                    Result.Success(tag)
                } else Result.Error(NullPointerException())
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Same empty-check flow, using the feed_promotion resource.
     */
    override suspend fun getPromotionFeedItem(): Result<PromotionFeed> {
        return withContext(Dispatchers.IO) {
            try {
                val json = readRawResource(context, R.raw.feed_promotion)
                if (json.isNotEmpty()) {
                    val tag = gson.fromJson(json, PromotionFeed::class.java)
                    Result.Success(tag)
                } else Result.Error(NullPointerException())
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * A null result from readFileAs falls back to StoryUnlock.EMPTY.
     */
    override suspend fun getStoryUnlock(): StoryUnlock {
        return withContext(Dispatchers.IO) {
            val result = FileUtils.readFileAs(
                gson,
                storyUnlockFile(),
                StoryUnlock::class.java,
                false
            )
            return@withContext result ?: StoryUnlock.EMPTY
        }
    }

    /**
     * Overwrites the story unlock file. Failures are silently dropped.
     */
    override suspend fun setStoryUnlock(unlock: StoryUnlock) {
        withContext(Dispatchers.IO) {
            try {
                val file = storyUnlockFile()
                val json = gson.toJson(unlock)
                file.writeText(json)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Drops every story whose isValid returns false before returning. The warning is logged only
     * when DebugFlags.loggingEnabled is set. If every entry fails the check, the result is Success
     * with an empty list, not an error.
     */
    override suspend fun getStoryFeatured(): Result<List<Story>> {
        return withContext(Dispatchers.IO) {
            try {
                val json = readRawResource(context, R.raw.story_featured)
                if (json.isNotEmpty()) {
                    val result = gson.fromJson<List<Story>>(
                        json, object : TypeToken<List<Story>>() {}.type
                    ).filter {
                        if (it.isValid()) true
                        else {
                            if (DebugFlags.loggingEnabled) {
                                Log.w("LogUtil", "WallpapersLocalDataSource getStoryFeatured invalid data filtered")
                            }
                            false
                        }
                    }
                    Result.Success(result)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Blocking is not stored here. The four block and unblock calls return false, and blockedUsers
     * returns an empty page.
     */
    override suspend fun blockUser(userToBlock: String): Boolean {
        return false
    }

    override suspend fun unblockUser(userToUnblock: String): Boolean {
        return false
    }

    override suspend fun blockContent(contentId: String): Boolean {
        return false
    }

    override suspend fun unblockContent(contentId: String): Boolean {
        return false
    }

    override suspend fun blockedUsers(page: Int, size: Int): ApiBlockedAuthor {
        return ApiBlockedAuthor.EMPTY
    }

    /**
     * Nothing to release. Each read and write opens and closes its own file, and the LiveData
     * fields need no cleanup.
     */
    override fun destroy() {
    }

    /**
     * These two are internal so other code in the module can reach the same files. Every path here
     * is a fixed name under context.filesDir, so all reads and writes of one kind share a single
     * file.
     */
    internal fun historyFile() = File(context.filesDir, HISTORY_FILENAME)

    internal fun likedFile() = File(context.filesDir, LIKED_FILENAME)

    private fun coupleWallpapersHistoryFile() = File(context.filesDir, COUPLE_WALLPAPERS_HISTORY_FILE_NAME)

    private fun coupleWallpaperUnlockFile() = File(context.filesDir, COUPLE_WALLPAPER_UNLOCK_FILE_NAME)

    private fun chargePacksHistoryFile() = File(context.filesDir, CHARGE_PACKS_HISTORY_FILE_NAME)

    private fun chargePackUnlockFile() = File(context.filesDir, CHARGE_PACK_UNLOCK_FILE_NAME)

    /**
     * The state file is charge_show.json. Only getChargeUnlock reads it, and no method in this
     * class writes it.
     */
    private fun chargeStateFile() = File(context.filesDir, CHARGE_ANIM_FILE_NAME)

    private fun chargeUnlockFile() = File(context.filesDir, CHARGE_UNLOCK_FILE_NAME)

    private fun diyColorUnlockFile() = File(context.filesDir, DIY_COLOR_UNLOCK_FILE_NAME)

    private fun diyFontUnlockFile() = File(context.filesDir, DIY_FONT_UNLOCK_FILE_NAME)

    private fun storyUnlockFile() = File(context.filesDir, STORY_UNLOCK_FILE_NAME)

    /**
     * File names and SpUtils keys for everything this class stores. Renaming any of them leaves
     * data saved under the old name unread on existing installs.
     */
    private companion object {
        private const val HISTORY_FILENAME = "history.json"
        private const val LIKED_FILENAME = "liked.json"

        private const val KEY_LAST_DAILY_CHECK_IN_TIME = "last_daily_check_in_time"
        private const val KEY_LAST_CONTINUOUS_CHECK_IN_TIME = "last_continuous_check_in_time"
        private const val KEY_CONTINUOUS_CHECK_IN_DAYS = "continuous_check_in_days"

        private const val COUPLE_WALLPAPERS_HISTORY_FILE_NAME = "couple_wallpapers_history.json"
        private const val COUPLE_WALLPAPER_UNLOCK_FILE_NAME = "couple_wallpaper_unlock.json"

        private const val CHARGE_PACKS_HISTORY_FILE_NAME = "charge_packs_history.json"
        private const val CHARGE_PACK_UNLOCK_FILE_NAME = "charge_pack_unlock.json"

        private const val CHARGE_UNLOCK_FILE_NAME = "charge_unlock.json"
        private const val CHARGE_ANIM_FILE_NAME = "charge_show.json"

        private const val DIY_COLOR_UNLOCK_FILE_NAME = "diy_color_unlock.json"

        private const val DIY_FONT_UNLOCK_FILE_NAME = "diy_font_unlock.json"
        private const val STORY_UNLOCK_FILE_NAME = "story_unlock.json"
    }
}
