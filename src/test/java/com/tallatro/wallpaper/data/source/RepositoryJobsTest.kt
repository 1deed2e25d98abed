/*
 * Calls each WallpapersRepository job of the app against BackendStandIn, one behaviour per test.
 * The jobs covered are feed paging, categories, details, accounts, likes, unlocks, coins, follows,
 * blocks, DIY uploads and the background sync. Before each test a new DefaultWallpapersRepository
 * is built and stored in RepositoryHolder. After each test the holder is cleared and the session
 * signed out. signIn writes a Firebase id made from System.nanoTime and registers it, so every
 * account it creates starts empty. Suspend calls run inside runBlocking on the test thread.
 */
package com.tallatro.wallpaper.data.source

import android.app.Application
import android.os.Looper
import android.util.Size
import account.UserSession
import app.coins.CoinManager
import app.ui.subscribe.RemoveAdsSyncJob
import backend.BackendStandIn
import com.google.gson.JsonObject
import com.tallatro.wallpaper.data.model.Lock
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.model.api.feed.ApiFeedWallpaper
import com.tallatro.wallpaper.data.model.api.feed.toFeedItems
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.api.toWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import com.tallatro.wallpaper.data.sync.SyncManager
import identity.UserIdentity
import injection.RepositoryHolder
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.ClassRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each repository job through the repository as the app joins it, against the backend stand-in
 * (pom.xml points wallpaper.baseUrl and wallpaper.timeUrl at 127.0.0.1:18089). Tests that change
 * what the server keeps sign in a new user first, so they share no state.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryJobsTest {

    companion object {
        /**
         * Started once for the whole class.
         */
        @ClassRule
        @JvmField
        val backend = BackendStandIn()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Offset 0 and a page of 30, with the same 1080 × 1920 size the detail calls use.
     */
    private val req = ApiReqFeed(0, 30, 1080, 1920)
    private lateinit var repo: WallpapersRepository

    @Before
    fun buildRepository() {
        // As com.facebook.appevents.o_2 builds and shares it.
        repo = DefaultWallpapersRepository(WallpapersLocalDataSource(app), WallpapersRemoteDataSource(app))
            .also { RepositoryHolder.repository = it }
    }

    @After
    fun leave() {
        // Later tests build their own repository and sign in afresh.
        RepositoryHolder.repository = null
        // Signing out drops any session a test saved, so the next test starts signed out.
        UserSession.onSignedOut()
    }

    /** The Firebase sign-in leaves its id in the prefs; register answers with the user the app keeps. */
    private suspend fun signIn(): UserInfo {
        // The old session is dropped first so that register runs for the new id. commit writes the
        // prefs at once, before register reads the id. The nanoTime suffix gives an id the backend
        // has not seen, so the account starts with no likes, unlocks or coins.
        UserSession.onSignedOut()
        UserIdentity.getPrefs().edit().putString("firebase_user_id", "fb-${System.nanoTime()}").commit()
        val info = repo.userRegister(JsonObject().apply { addProperty("name", "User"); addProperty("img", "") })
        UserSession.saveUserInfo(info)
        return info
    }

    /**
     * Flattens a page's sections into feed items and keeps only the wallpaper keys, dropping
     * headers and ad slots. Null sections give an empty list.
     */
    private fun ApiFeedWallpaper.keys() = sections.orEmpty().toFeedItems().filterIsInstance<ItemWallpaper>().map { it.key }

    @Test
    fun feedPagesListTheirTabAndPageOnByOffset() = runBlocking<Unit> {
        val live = repo.getWallpapers("live", req)
        assertEquals(listOf("wp_video_1", "wp_video_2"), live.keys())
        // The live tab holds two wallpapers, and an offset of -1 marks that no further page
        // follows.
        assertEquals(-1, live.offset)

        val first = repo.getWallpapers("new", ApiReqFeed(0, 4, 1080, 1920))
        assertEquals(4, first.keys().size)
        // The first page's offset starts the next request, and no key repeats across the two pages
        // of 4.
        val next = repo.getWallpapers("new", ApiReqFeed(first.offset!!, 4, 1080, 1920))
        assertEquals(4, next.keys().size)
        assertTrue(next.keys().none { it in first.keys() })
    }

    @Test
    fun categoryListLeadsToTheCategorysWallpapers() = runBlocking<Unit> {
        val categories = repo.getCategoryList("category", req).sections!!.flatMap { it.items }.map { it.key }
        // Category keys come back in the backend's order, and nature leads to four wallpapers of
        // mixed kinds.
        assertEquals(listOf("nature", "abstract", "dark"), categories)
        assertEquals(listOf("wp_photo_1", "wp_photo_2", "wp_video_2", "wp_4d_2"),
            repo.getCategoryWallpapers("nature", req).keys())
    }

    @Test
    fun wallpaperDetailComesAsItsKind() = runBlocking<Unit> {
        val video = repo.getWallpaper("wp_video_1", Size(1080, 1920)).item!!.toWallpaper(true) as VideoWallpaper
        assertEquals("wp_video_1", video.key)
        assertTrue(video.videoUrl.endsWith(".mp4"))
        // An unknown key gives a response with a null item instead of an exception.
        assertNull(repo.getWallpaper("no_such_key", Size(1080, 1920)).item)
    }

    @Test
    fun registerThenLoginFindsTheSameAccount() = runBlocking<Unit> {
        UserSession.onSignedOut()
        UserIdentity.getPrefs().edit().putString("firebase_user_id", "fb-login-${System.nanoTime()}").commit()
        // Not registered yet: the login screen sends the user on to complete a profile.
        assertTrue(repo.getUserInfo().isEmpty())

        val photo = File(app.cacheDir, "me.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The upload returns a URL that register stores as img, and login must return it
        // unchanged.
        val photoUrl = repo.uploadPicture(photo)
        assertTrue(photoUrl.isNotEmpty())
        val registered = repo.userRegister(JsonObject().apply {
            addProperty("name", "Ann"); addProperty("img", photoUrl); addProperty("birthday", "2000-01-01")
        })
        UserSession.saveUserInfo(registered)
        assertTrue(registered.key.isNotEmpty())
        assertTrue(UserSession.isLogin())

        // Login with the same Firebase id must find the account just registered.
        val login = repo.getUserInfo()
        assertEquals(registered.key, login.key)
        assertEquals("Ann", login.name)
        assertEquals(photoUrl, login.img)
    }

    @Test
    fun likeAndUnlikeShowInTheLikedList() = runBlocking<Unit> {
        signIn()
        // Liking adds the key to the liked list, and unliking empties it again.
        assertTrue(repo.likedWallpaper("wp_photo_3"))
        assertEquals(listOf("wp_photo_3"), repo.getLikedWallpapers(0, 30).map { it.key })
        assertTrue(repo.disLikedWallpaper("wp_photo_3"))
        assertTrue(repo.getLikedWallpapers(0, 30).isEmpty())
    }

    @Test
    fun unlocksJoinTheUnlockListAndASecondUnlockSaysAlreadyUnlocked() = runBlocking<Unit> {
        signIn()
        assertTrue(repo.unlockedWallpaper("wp_photo_2").hasSuccessful())
        assertTrue(repo.batchUnlock(listOf("wp_4d_2", "wp_video_2")))
        assertEquals(setOf("wp_photo_2", "wp_4d_2", "wp_video_2"), repo.getUnlockedWallpapers(0, 30).map { it.key }.toSet())
        // The detail screen spends no coins on this answer.
        assertEquals(ApiResponse.ERR_CODE_ALREADY_UNLOCK, repo.unlockedWallpaper("wp_photo_2").errCode)
    }

    @Test
    fun coinsSavedAndConsumedChangeTheBalance() = runBlocking<Unit> {
        signIn()
        // A new account starts at 0. Saving 50 and spending 20 leaves 30. Spending 40 of those 30
        // fails and the balance stays 30.
        assertEquals(0, repo.getCoins())
        assertTrue(repo.saveCoins(50, 1))
        assertTrue(repo.consumeCoins(20, 0))
        assertEquals(30, repo.getCoins())
        assertFalse(repo.consumeCoins(40, 0))
        assertEquals(30, repo.getCoins())
    }

    @Test
    fun followAndUnfollowADesigner() = runBlocking<Unit> {
        signIn()
        assertTrue(repo.follow("d_mila"))
        assertEquals(listOf("d_mila"), repo.getFollowingList(0, 30).list!!.map { it.key })
        // The designer's profile reads relation 2 while it is followed.
        assertEquals(2, repo.getUserInfoByKey("d_mila").relation)
        assertTrue(repo.unFollow("d_mila"))
        assertTrue(repo.getFollowingList(0, 30).list!!.isEmpty())
    }

    @Test
    fun blockedDesignerAndWallpaperLeaveTheFeedAndShowInTheBlockedLists() = runBlocking<Unit> {
        signIn()
        val size = Size(1080, 1920)
        assertTrue(repo.blockUser("d_ravi"))
        assertTrue(repo.blockContent("wp_photo_1"))
        // The 4k tab lists photos. wp_photo_1 is hidden as blocked content, and wp_photo_2 and
        // wp_photo_4 are hidden with the blocked designer, while wp_photo_3 remains.
        val photos = repo.getWallpapers("4k", req).keys()
        assertTrue("wp_photo_3" in photos)
        assertTrue(photos.none { it in listOf("wp_photo_1", "wp_photo_2", "wp_photo_4") })
        assertEquals(listOf("d_ravi"), repo.blockedUsers(0, 30).list.map { it.key })
        assertEquals(listOf("wp_photo_1"), repo.getBlackedWallpapers(0, 30, size).list.map { it.key })

        assertTrue(repo.unblockUser("d_ravi"))
        assertTrue(repo.unblockContent("wp_photo_1"))
        assertTrue(repo.blockedUsers(0, 30).list.isEmpty())
        assertTrue(repo.getBlackedWallpapers(0, 30, size).list.isEmpty())
        assertTrue(repo.getWallpapers("4k", req).keys().containsAll(listOf("wp_photo_1", "wp_photo_2")))
    }

    @Test
    fun diyUploadIsListedOncePublishedAndGoneOnceDeleted() = runBlocking<Unit> {
        val me = signIn()
        val picture = File(app.cacheDir, "diy.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val key = repo.uploadDiyWallpaper(DiyReqUpload().apply { file = picture; name = "Mine" }).resourceKey.orEmpty()
        assertTrue(key.isNotEmpty())
        // An upload alone is not published, so the publish list stays empty until diyPublish.
        assertTrue(repo.getPublishWallpapers(0, 30).list.isEmpty())

        assertTrue(repo.diyPublish(key, true))
        assertEquals(listOf(key), repo.getPublishWallpapers(0, 30).list.map { it.key })
        // The published key appears both in the user's own publish list and in the user's public
        // list, found by me.key.
        assertEquals(listOf(key), repo.getUserWallpapers(me.key, 0, 30).list.map { it.key })

        assertTrue(repo.diyDeletePublish(key))
        assertTrue(repo.getPublishWallpapers(0, 30).list.isEmpty())
    }

    @Test
    fun syncSendsLocalLikesAndBringsBackUnlocksAndCoins() = runBlocking<Unit> {
        signIn()
        // This like is kept only locally, so the sync must send it to the server.
        repo.saveLocalLikedWallpaper(ItemWallpaper("wp_photo_4", "", Lock(), 0, sectionItem = SectionItem()))
        // Unlocked and coins earned on another device.
        assertTrue(repo.unlockedWallpaper("wp_4d_2").hasSuccessful())
        assertTrue(repo.saveCoins(40, 1))
        // Zeroing the local balance means the final 40 can only come back from the server.
        CoinManager.updateBalance(-CoinManager.getCurrentBalance())

        // The finally block resets the flag, so later tests run as non-subscribers even when the
        // sync throws.
        RemoveAdsSyncJob(true) // only subscribers sync
        try {
            SyncManager.sync()
            awaitSync()
        } finally {
            RemoveAdsSyncJob(false)
        }

        assertEquals(listOf("wp_photo_4"), repo.getLikedWallpapers(0, 30).map { it.key })
        // The unlock made on the server must appear as unlocked in local history after the sync.
        assertTrue(repo.getWallpapersHistory().wallpapers.single { it.key == "wp_4d_2" }.unlocked)
        assertEquals(40, CoinManager.getCurrentBalance())
    }

    /**
     * Polls up to 200 times, 50 ms apart, or about 10 s, and idles the main looper each round so
     * work posted there runs. An empty list means the work is not enqueued yet, so polling
     * continues. Once every entry has finished, the last one must have SUCCEEDED, otherwise the
     * test fails.
     */
    private fun awaitSync() {
        val workManager = androidx.work.WorkManager.getInstance(app)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // get blocks until WorkManager answers the query for the unique work named
            // resources_sync.
            val infos = workManager.getWorkInfosForUniqueWork("resources_sync").get()
            if (infos.isNotEmpty() && infos.all { it.state.isFinished }) {
                assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, infos.last().state)
                return
            }
            Thread.sleep(50)
        }
        fail("sync did not finish")
    }
}
