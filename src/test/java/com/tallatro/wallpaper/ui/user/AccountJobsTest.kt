package com.tallatro.wallpaper.ui.user

import account.UserSession
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialogs.GeneralHintDialog
import app.dialogs.InputTextDialog
import app.rateus.RateUsFragment
import backend.BackendStandIn
import com.google.android.gms.auth.api.identity.LocalAccountChooserActivity
import com.google.gson.JsonObject
import com.tallatro.view.RatioImageView
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.WallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.diy.crop.CropPictureActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity
import com.tallatro.wallpaper.ui.user.blacked.BlockedActivity
import com.tallatro.wallpaper.ui.user.complete.LoginCompleteActivity
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import com.tallatro.wallpaper.ui.user.follow.FollowActivity
import com.tallatro.wallpaper.ui.user.login.LoginActivity
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity
import com.tallatro.wallpaper.ui.user.profile.ProfileScopeView
import com.tallatro.wallpaper.ui.user.profile.edit.EditBirthdayActivity
import com.tallatro.wallpaper.ui.user.profile.edit.EditNickNameActivity
import com.tallatro.wallpaper.ui.user.profile.edit.EditProfileTagActivity
import com.tallatro.wallpaper.ui.user.profile.edit.EditTextActivity
import com.tallatro.wallpaper.ui.user.profile.edit.ScopeChoiceBottomSheetFragment
import cool.wallpapers.themes.widget.icon.background.pack.R
import diy.getStoragePermissions
import identity.UserIdentity
import injection.RepositoryHolder
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import app.memory.MemoryCache
import org.junit.ClassRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.waitUntil

/**
 * The account jobs through their screens as the app joins them, against the backend stand-in
 * on the port pom.xml points the app at (127.0.0.1:18089).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest {

    companion object {
        @ClassRule
        @JvmField
        val backend = BackendStandIn()
    }

    /** The gallery: one PNG, found by its file path and read through the content Uri. */
    class Pictures : ContentProvider() {
        /**
         * A getter, so the path is worked out from the provider's context on each read; the
         * sign-in test writes its PNG to this same cache path.
         */
        val file get() = File(context!!.cacheDir, "picked.png")
        override fun onCreate() = true
        /**
         * Every query, whatever its Uri or arguments, returns one row with only the DATA column,
         * holding the PNG's file path.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(file.path)) }
        /**
         * Any Uri and any mode open the same file, read-only.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/png"
        /**
         * Writes are not supported: insert gives no Uri, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The app's statics outlive a test: a hand-over another test left unread would be taken for this one's. */
    @Before
    fun clearHandOvers() = MemoryCache.cache.clear()

    @After
    fun leave() {
        // Runs after every test, so a user registered in one test is not still signed in when the
        // next one starts.
        UserSession.onSignedOut()
    }

    /**
     * Uses the repository the app already holds if there is one. Otherwise it builds the default
     * one from local and remote sources and stores it in the holder, so the app and the checks
     * share one instance.
     */
    private fun repo(): WallpapersRepository = RepositoryHolder.repository
        ?: DefaultWallpapersRepository(WallpapersLocalDataSource(app), WallpapersRemoteDataSource(app))
            .also { RepositoryHolder.repository = it }

    /** A user signed in and registered already (the sign-in test takes the screens). */
    private fun registered(name: String) = runBlocking {
        // System.nanoTime makes the id differ on each call, so every registered user is new rather
        // than one left by an earlier test.
        UserIdentity.getPrefs().edit().putString("firebase_user_id", "fb-${System.nanoTime()}").commit()
        // The registered user's info goes into the session. The sign-out test shows that this
        // makes UserSession.isLogin true.
        UserSession.saveUserInfo(repo().userRegister(JsonObject().apply {
            addProperty("name", name); addProperty("img", ""); addProperty("birthday", "2000-1-1")
        }))
    }

    /**
     * Flattens a view tree depth-first, each parent before its children, so views can be searched
     * by text or id anywhere in a window.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Returns the first shown TextView, EditTexts included, whose whole text equals the given
     * string. Views that are not shown are skipped.
     */
    private fun text(a: Activity, text: String) =
        views(a.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    /**
     * Idling the main looper after setup lets work posted during create and resume run before the
     * test touches the screen.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun started(from: Activity): Intent {
        // Peeking leaves the intent in the queue while waiting; nextStartedActivity then takes it
        // off.
        waitUntil("a screen started from ${from.javaClass.simpleName}") { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /** Starts the screen [from] asked a result of, lets [act] work it, and hands its result back. */
    private fun <T : Activity> forResult(from: Activity, cls: Class<T>, act: (T) -> Unit) {
        // The queue is the whole app's and holds plain starts too: skip to the one asked for.
        fun asked() = shadowOf(from).peekNextStartedActivityForResult()?.takeIf {
            // An entry matches when its request code is 0 or more and either its component class
            // is cls, or it has no component and its action is ACTION_PICK. The second case is how
            // the gallery pick is matched, with Activity::class.java as cls.
            it.requestCode >= 0 && (it.intent.component?.className ?: Intent.ACTION_PICK) in listOf(cls.name, it.intent.action)
        }
        waitUntil("${cls.simpleName} started for a result") {
            // When the head does not match, reading nextStartedActivityForResult removes it and
            // let always yields false. So each failed check drops one unmatched start until the
            // asked one is at the head.
            asked() != null || shadowOf(from).nextStartedActivityForResult.let { false }
        }
        // The head now is the matched request, and it is taken off the queue here.
        val asked = shadowOf(from).nextStartedActivityForResult
        // A pick intent has no component, so cls decides what gets built; for the gallery pick
        // that is a bare Activity.
        val screen = start(cls, asked.intent)
        act(screen)
        waitUntil("${cls.simpleName} finishes") { screen.isFinishing }
        // Hands the child's result code and result intent to the parent's onActivityResult under
        // the request code it asked with.
        shadowOf(from).callOnActivityResult(asked.requestCode, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /**
     * Null until the Me header is inflated. The tests wait for it to show either the sign-in
     * prompt or the user name.
     */
    private fun meTabName(main: MainActivity) = main.findViewById<TextView>(R.id.tv_user_name)?.text?.toString()

    @Test
    fun signInWithAPickedAndCroppedPictureRegistersAndTheMeTabShowsTheName() {
        // Registers the gallery provider under the authority that the picked Uri uses below.
        Robolectric.setupContentProvider(Pictures::class.java, "test.pictures")
        // Writes a 200 by 300 ARGB bitmap as a PNG to the path the provider serves.
        File(app.cacheDir, "picked.png").outputStream().use {
            Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Grants every permission getStoragePermissions returns before the picture pick.
        shadowOf(app).grantPermissions(*getStoragePermissions())
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen.get()
        main.findViewById<View>(R.id.navigation_me).performClick()
        waitUntil("the Me tab asks to sign in") { meTabName(main) == main.getString(R.string.me_tab_my_sign_in_text) }
        main.findViewById<View>(R.id.ll_user).performClick()
        // Pausing and stopping the main screen puts it in the background while login is in front;
        // restart and resume at the end bring it back for the Me tab check.
        mainScreen.pause().stop()

        val login = start(LoginActivity::class.java, started(main))
        // The protocol checkbox is ticked before the sign-in button is tapped.
        login.findViewById<CheckBox>(R.id.checkbox_protocol).isChecked = true
        login.findViewById<View>(R.id.login_google).performClick()
        // The sign-in goes out as an IntentSender request, which Robolectric records without
        // launching. So the chooser is built by hand and its result is sent back under the same
        // request code.
        waitUntil("the account chooser") { shadowOf(login).lastIntentSenderRequest != null }
        val chooser = Robolectric.buildActivity(LocalAccountChooserActivity::class.java).setup().get()
        // findViewsWithText fills the list with views whose text contains "Local user", and the
        // first one is tapped.
        ArrayList<View>().also { chooser.window.decorView.findViewsWithText(it, "Local user", View.FIND_VIEWS_WITH_TEXT) }[0].performClick()
        shadowOf(login).callOnActivityResult(shadowOf(login).lastIntentSenderRequest.requestCode,
            Activity.RESULT_OK, shadowOf(chooser).resultIntent)

        val complete = start(LoginCompleteActivity::class.java, started(login))
        complete.findViewById<EditText>(R.id.edit_nick_name).setText("Ann")
        complete.findViewById<View>(R.id.ll_birthday).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // DatePicker months count from 0, so this sets 5 March 2001; the positive button
            // confirms it.
            updateDate(2001, 2, 5)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // No picture yet: continue does nothing.
        complete.findViewById<View>(R.id.tv_continue).performClick()
        assertFalse(complete.isFinishing)
        complete.findViewById<View>(R.id.iv_edit_photo).performClick()
        // A bare Activity answers the pick: it returns a content Uri of the test provider and
        // finishes.
        forResult(complete, Activity::class.java) { it.setResult(Activity.RESULT_OK, Intent().setData(Uri.parse("content://test.pictures/1"))); it.finish() }
        // The crop screen gets the picked picture next; tapping its action button ends it, which
        // forResult waits for.
        forResult(complete, CropPictureActivity::class.java) { it.findViewById<View>(R.id.tv_action).performClick() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes one click a second
        complete.findViewById<View>(R.id.tv_continue).performClick()
        // Registration finishes the completion screen; the name is then read back from the
        // repository.
        waitUntil("registered") { complete.isFinishing }
        assertEquals("Ann", runBlocking { repo().getUserInfo().name })

        mainScreen.restart().resume()
        waitUntil("the Me tab shows the name") { meTabName(main) == "Ann" }
    }

    @Test
    fun aNicknameEditIsSavedAndShownOnTheProfileAndAnEmptyOneIsRefused() {
        registered("Ann")
        // Rows are found by their shown label, so the resource string is used rather than a
        // literal.
        val nickname = app.getString(R.string.user_profile_nick_name)
        val profile = start(UserProfileActivity::class.java, Intent(app, UserProfileActivity::class.java))
        fun edit(to: String) {
            waitUntil("the nickname row") { text(profile, nickname) != null }
            (text(profile, nickname)!!.parent as View).performClick()
            forResult(profile, EditNickNameActivity::class.java) {
                it.findViewById<EditText>(R.id.edit_nick_name).setText(to)
                it.findViewById<View>(R.id.tv_action).performClick()
            }
            // The edit screen only hands the value back; the profile's own action button is what
            // saves it.
            profile.findViewById<View>(R.id.tv_action).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // An empty nickname leaves a GeneralHintDialog showing, and the stored name stays Ann.
        edit("")
        assertTrue(profile.supportFragmentManager.fragments.any { it is GeneralHintDialog })
        assertEquals("Ann", runBlocking { repo().getUserInfo().name })

        (profile.supportFragmentManager.fragments.first { it is GeneralHintDialog } as GeneralHintDialog).dismiss()
        // With the dialog dismissed, the same path saves Bea and the profile finishes.
        edit("Bea")
        waitUntil("saved") { profile.isFinishing }
        assertEquals("Bea", runBlocking { repo().getUserInfo().name })
        // A fresh profile screen loads from the repository, so finding Bea shows the name was
        // stored and not only held by the old screen.
        val again = start(UserProfileActivity::class.java, Intent(app, UserProfileActivity::class.java))
        waitUntil("the new nickname on the profile") { text(again, "Bea") != null }
    }

    @Test
    fun aSocialAccountAndTheBirthdayScopeAreSavedAndShownOnReopen() {
        registered("Fay")
        /** Scrolls the profile to its group [at] and taps the row titled [title]. */
        fun row(profile: Activity, at: Int, title: Int) {
            // The scroll is repeated on every check, because rows further down are bound only once
            // the list reaches them.
            waitUntil("the ${app.getString(title)} row") {
                profile.findViewById<RecyclerView>(R.id.recycler_list).scrollToPosition(at)
                text(profile, app.getString(title)) != null
            }
            (text(profile, app.getString(title))!!.parent as View).performClick()
        }
        val profile = start(UserProfileActivity::class.java, Intent(app, UserProfileActivity::class.java))
        // Group 3 holds the social account rows, and the generic text editor hands the typed
        // account back.
        row(profile, 3, R.string.user_profile_facebook)
        forResult(profile, EditTextActivity::class.java) {
            it.findViewById<EditText>(R.id.edit_text).setText("fb.me/fay")
            it.findViewById<View>(R.id.tv_action).performClick()
        }
        // Group 1 holds the birthday row.
        row(profile, 1, R.string.user_profile_birthday)
        forResult(profile, EditBirthdayActivity::class.java) {
            it.findViewById<View>(R.id.view_edit).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = it.supportFragmentManager.fragments.first { f -> f is ScopeChoiceBottomSheetFragment }.requireView()
            // Picks the only-me scope in the bottom sheet; the stored birthdayPublic must then be
            // 1.
            views(sheet).first { v -> v is TextView && v.text == app.getString(R.string.user_profile_scope_only_me) }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            it.findViewById<View>(R.id.tv_action).performClick()
        }
        // One save sends both changes; the pair assertion checks the account value and the
        // birthday scope together.
        profile.findViewById<View>(R.id.tv_action).performClick()
        waitUntil("saved") { profile.isFinishing }
        val saved = runBlocking { repo().getUserInfo() }
        assertEquals("fb.me/fay" to 1, saved.getSnsItem("facebook").value to saved.birthdayPublic)

        // Reopening checks that both are read back. The account text must show in group 3, and the
        // birthday editor's scope view must report type 1 before it is finished unchanged.
        val again = start(UserProfileActivity::class.java, Intent(app, UserProfileActivity::class.java))
        waitUntil("the account on the profile") { again.findViewById<RecyclerView>(R.id.recycler_list).scrollToPosition(3); text(again, "fb.me/fay") != null }
        row(again, 1, R.string.user_profile_birthday)
        forResult(again, EditBirthdayActivity::class.java) {
            assertEquals(1, it.findViewById<ProfileScopeView>(R.id.scope_view).scopeType)
            it.finish()
        }
    }

    @Test
    fun aTagTypedInTheAddTagDialogIsAddedAndSaved() {
        registered("Gus")
        val tags = app.getString(R.string.user_profile_tag)
        val profile = start(UserProfileActivity::class.java, Intent(app, UserProfileActivity::class.java))
        // Group 2 holds the tags row.
        waitUntil("the tags row") { profile.findViewById<RecyclerView>(R.id.recycler_list).scrollToPosition(2); text(profile, tags) != null }
        (text(profile, tags)!!.parent as View).performClick()
        forResult(profile, EditProfileTagActivity::class.java) {
            waitUntil("the add-tag entry") { text(it, app.getString(R.string.user_profile_add_tag)) != null }
            text(it, app.getString(R.string.user_profile_add_tag))!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The add-tag entry opens an InputTextDialog. Retro is typed and confirmed there
            // before the tag screen's action returns the tags.
            val dialog = it.supportFragmentManager.fragments.first { f -> f is InputTextDialog }.requireView()
            dialog.findViewById<EditText>(R.id.edit_content).setText("Retro")
            dialog.findViewById<View>(R.id.tv_ok).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            it.findViewById<View>(R.id.tv_action).performClick()
        }
        profile.findViewById<View>(R.id.tv_action).performClick()
        waitUntil("saved") { profile.isFinishing }
        // With a single tag, the stored tags field is exactly that tag's text.
        assertEquals("Retro", runBlocking { repo().getUserInfo().tags })
    }

    @Test
    fun followThenUnfollowADesigner() {
        registered("Cy")
        // createIntent's result is nullable, and for these arguments it must give an intent.
        val designer = start(DesignerActivity::class.java, DesignerActivity.createIntent(app, "test", "d_mila")!!)
        waitUntil("the designer's page") { designer.viewModel.userInfo.value != null }
        // The keys of the followed designers as the repository lists them for arguments 0 and 30.
        fun following() = runBlocking { repo().getFollowingList(0, 30).list!!.map { it.key } }
        // Each tap is checked against the repository, not the button: after followTV, d_mila alone
        // must be followed, and after followingTV, no one.
        designer.findViewById<View>(R.id.followTV).performClick()
        waitUntil("following") { following() == listOf("d_mila") }
        designer.findViewById<View>(R.id.followingTV).performClick()
        waitUntil("unfollowed") { following().isEmpty() }
    }

    @Test
    fun anUnfollowInTheFollowingListEndsWithTheRowsNewState() {
        registered("Flo")
        // The follow is made through the repository, not a screen, so the list opens with one
        // followed designer.
        assertTrue("the follow reached the backend", runBlocking { repo().follow("d_mila") })
        val list = start(FollowActivity::class.java, Intent(app, FollowActivity::class.java))
        list.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        // Only a shown action view counts, so rows on pages not in view are not picked.
        fun action() = views(list.window.decorView).firstOrNull { it.id == R.id.tv_follow_action && it.isShown } as TextView?
        waitUntil("the followed designer's row") { action()?.text == app.getString(R.string.following_text) }
        action()!!.performClick()
        waitUntil("the row shows Follow again") { action()?.text == app.getString(R.string.follow_text) }
        // The row's text is not enough; the repository must also list no follows.
        assertTrue(runBlocking { repo().getFollowingList(0, 30).list!!.isEmpty() })
    }

    @Test
    fun aBlockedWallpaperUnblockedFromTheBlockedListLeavesIt() {
        registered("Dee")
        fun blocked() = runBlocking { repo().getBlackedWallpapers(0, 30, android.util.Size(1080, 1920)).list.map { it.key } }
        // A cell is a shown RatioImageView with a click listener; once the wallpaper is unblocked
        // the list should have none.
        fun cell(list: Activity) = views(list.window.decorView).firstOrNull { it is RatioImageView && it.isShown && it.hasOnClickListeners() }
        // Blocks wp_photo_3 through the repository, so the blocked list has an entry to open.
        runBlocking { repo().blockContent("wp_photo_3") }

        val list = start(BlockedActivity::class.java, Intent(app, BlockedActivity::class.java))
        waitUntil("the blocked wallpaper's cell") { cell(list) != null }
        cell(list)!!.performClick()
        forResult(list, WallpaperDetailActivity::class.java) { detail ->
            waitUntil("the wallpaper's information") {
                // The information button is tapped again on every check until a showing dialog
                // holds the block action, since an early tap may show nothing.
                detail.findViewById<View>(R.id.ivInformation).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.tv_block) != null
            }
            // On a blocked wallpaper this action unblocks it, as the repository wait below
            // confirms.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_block).performClick()
            waitUntil("unblocked") { blocked().isEmpty() }
            // Advances the main looper clock by one second before back ends the detail.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            detail.onBackPressed()
        }
        // Once the detail's result comes back, the blocked list must drop its cell.
        waitUntil("the list is empty") { cell(list) == null }
    }

    @Test
    fun signingOutFromSettingsLeavesTheMeTabSignedOut() {
        registered("Eve")
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen.get()
        main.findViewById<View>(R.id.navigation_me).performClick()
        waitUntil("the Me tab shows the name") { meTabName(main) == "Eve" }
        main.findViewById<View>(R.id.iv_settings).performClick()
        val settings = start(SettingsActivity::class.java, started(main))
        settings.findViewById<View>(R.id.card_logout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The card asks first: signed in until Yes.
        assertTrue(UserSession.isLogin())
        // Yes on the confirm dialog signs out. The Me tab, still alive, must then show the sign-in
        // prompt.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_general_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UserSession.isLogin())
        waitUntil("the Me tab asks to sign in") { meTabName(main) == main.getString(R.string.me_tab_my_sign_in_text) }
    }

    @Test
    fun aLikeReloadsTheMeTabWhoseSeeMoreOpensTheLikedPage() {
        // No user is registered here; the like is read back from local storage through
        // getLocalLikedWallpapers.
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen.get()
        main.findViewById<View>(R.id.navigation_me).performClick()
        waitUntil("the Me tab") { meTabName(main) != null }
        mainScreen.pause().stop()
        val detail = start(WallpaperDetailActivity::class.java,
            Intent(app, WallpaperDetailActivity::class.java).putExtra("wallpaper_key", "wp_photo_1"))
        waitUntil("the wallpaper") { detail.likedViewModel.wallpaperLiveData.value != null }
        // The like's result, as the detail's like button (VIP, or after its reward ad) runs it.
        detail.likedViewModel.changeWallpaperLikeState {}
        waitUntil("liked") { runBlocking { repo().getLocalLikedWallpapers() }.wallpapers.isNotEmpty() }
        detail.finish()

        mainScreen.restart().resume()
        val liked = main.getString(R.string.my_wallpaper_liked)
        // See more is matched by the group title beside it, so the Liked group's link is tapped
        // and not another group's.
        fun seeMore() = views(main.window.decorView).firstOrNull {
            it.id == R.id.tv_see_more && it.isShown && (it.parent as View).findViewById<TextView>(R.id.tv_title).text == liked
        }
        // Scrolls to position 4 on every check so the Liked group's row gets bound.
        waitUntil("the Liked group's See more") { main.findViewById<RecyclerView>(R.id.recycler_list).scrollToPosition(4); seeMore() != null }
        seeMore()!!.performClick()
        val page = start(MyWallpaperActivity::class.java, started(main))
        waitUntil("the liked wallpaper on the Liked page") { views(page.window.decorView).any { it is RatioImageView && it.isShown } }
    }

    @Test
    fun feedbackFromTheRateSheetOpensTheMailThenClosesIt() {
        val settings = start(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java))
        waitUntil("rate us") { text(settings, app.getString(R.string.rate_us)) != null }
        var row = text(settings, app.getString(R.string.rate_us))!!
        // Climbs from the label to the first ancestor with a click listener, since the label
        // itself may not take the click.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = settings.supportFragmentManager.fragments.first { it is RateUsFragment }
        sheet.requireView().findViewById<View>(R.id.feedback_cta).performClick()
        // The feedback action must start a SENDTO intent whose data is a mailto Uri of the app's
        // feedback address.
        waitUntil("the feedback mail") { shadowOf(settings).peekNextStartedActivity()?.action == Intent.ACTION_SENDTO }
        assertEquals("mailto:" + app.getString(R.string.feedback_email), shadowOf(settings).nextStartedActivity.data.toString())
        // After the mail intent, the sheet has to leave the fragment manager.
        waitUntil("the sheet closes") { settings.supportFragmentManager.fragments.none { it is RateUsFragment } }
    }
}
