/*
 * Robolectric end-to-end tests drive the DIY screens by building an activity, clicking its views
 * and handing each started intent to a newly built activity through next. Tests then check saved
 * records, backend requests, fragments or bitmaps. Waits go through the idle, idleUntil and
 * waitUntil helpers. One BackendStandIn serves the whole class. DiyResources and UserSession also
 * keep state across tests, so the parallax test deletes its record and the photo test signs out at
 * its end.
 */
package com.tallatro.wallpaper.ui.diy

import android.app.Activity
import com.google.android.gms.ads.AdActivity
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import identity.UserIdentity
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import account.UserSession
import com.google.gson.JsonObject
import com.tallatro.wallpaper.ui.common.InputTextActivity
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import com.tallatro.wallpaper.ui.diy.publish.DiyPublishActivity
import com.tallatro.wallpaper.ui.views.TagShowLayout
import org.junit.ClassRule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.diy.resource.DiyResources
import backend.BackendStandIn
import com.tallatro.wallpaper.ui.diy.action.ObreVelActivity
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import diy.emoji.EmojiPickerFragment
import com.tallatro.wallpaper.ui.diy.complete.DiyCompleteActivity
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.tallatro.wallpaper.ui.diy.crop.CropActivity
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.ParallaxLayer
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import app.diy.apply.ApplyDiyDialog
import android.os.Bundle
import android.os.Parcel
import android.content.Intent
import diy.getStoragePermissions
import launcher.PickProvider
import launcher.SurfaceFrames
import gc.SensorCache
import android.hardware.Sensor
import android.hardware.SensorManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSensor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import java.io.File
import org.robolectric.annotation.GraphicsMode
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import testing.idleUntil
import testing.waitUntil
import testing.idle
import testing.loadAdConfig

/** A DIY photo wallpaper from a stand-in background through the editor and the preview to saved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class DiyJobsTest {

    companion object {
        @ClassRule
        @JvmField
        val backend = BackendStandIn()
    }

    /**
     * Builds the activity of type T from the intent that `from` started and runs it through setup.
     * The reified T is what allows T::class.java, so next<DiyPreviewActivity>(editor) builds the
     * preview from the editor's start.
     */
    private inline fun <reified T : Activity> next(from: Activity): T {
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity on the next
        // line still returns it and takes it off the queue.
        idleUntil(15_000) { shadowOf(from).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(T::class.java, shadowOf(from).nextStartedActivity).setup().get().also { idle() }
    }

    /**
     * Clicks a row only once its view holder exists, since rows are bound after the list lays out
     * its data; the wait description reads, for example, "row 1 of DiyChoseBgActivity's list".
     */
    private fun Activity.clickRow(position: Int) {
        val list = findViewById<RecyclerView>(R.id.recycler_list)
        waitUntil("row $position of ${javaClass.simpleName}'s list") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun photoWallpaperFromAStandInBackgroundIsSaved() {
        val types = Robolectric.buildActivity(ObreVelActivity::class.java).setup().get().also { idle() }
        // Row 0 is the list's title, row 1 the photo type; in the backgrounds, row 0 is the album.
        types.clickRow(1)
        val backgrounds = next<DiyChoseBgActivity>(types)
        // Row 1 is the first background after the album row.
        backgrounds.clickRow(1)
        val editor = next<DiyBgEditActivity>(backgrounds)
        // The background's Save dialog closed as the editor opened.
        assertTrue(backgrounds.supportFragmentManager.fragments.none { it is DialogFragment })
        // The emoji button opens its panel in the menu container.
        editor.binding.emojiIV.performClick()
        idle()
        // The emoji panel is looked up by its container id, so this holds whichever fragment was
        // last put into menuContent.
        assertTrue(editor.supportFragmentManager.findFragmentById(R.id.menuContent) is EmojiPickerFragment)
        // A sticker tapped in the sticker panel lands on the picture as a new layer.
        val layers = editor.binding.makerView.layersCount
        // layersCount is read before the sticker panel opens, so the wait below checks for exactly
        // one new layer rather than any change.
        editor.binding.stickerIV.performClick()
        waitUntil("a sticker in the panel") { editor.findViewById<View>(R.id.overlay_frame) != null }
        editor.findViewById<View>(R.id.overlay_frame).performClick()
        waitUntil("the sticker on the picture") { editor.binding.makerView.layersCount == layers + 1 }
        editor.binding.saveTV.performClick()
        idle()
        val preview = next<DiyPreviewActivity>(editor)
        preview.findViewById<View>(R.id.subtitle_text).performClick()
        idle()
        next<DiyCompleteActivity>(preview)
        // The predicate { true } returns every stored record, so the count of 1 holds only if the
        // store starts empty, which is why the parallax test deletes what it saved.
        val saved = runBlocking { DiyResources.queryAll { true } }
        assertEquals(1, saved.size)

        // Published from its detail by a registered user: a title typed, a category chosen.
        runBlocking {
            // commit writes the id synchronously, so it is stored before the register call reads
            // the prefs; runBlocking lets the suspending calls finish on the test thread.
            UserIdentity.getPrefs().edit().putString("firebase_user_id", "fb-diy").commit()
            // The registered user's info goes into UserSession, which is how the detail and
            // publish screens see a registered user.
            UserSession.saveUserInfo(DefaultWallpapersRepository(WallpapersLocalDataSource(preview.application),
                WallpapersRemoteDataSource(preview.application)).userRegister(JsonObject().apply {
                addProperty("name", "Maker"); addProperty("img", ""); addProperty("birthday", "2000-1-1")
            }))
        }
        // The detail is started from the preview, so next takes its intent from the preview's
        // queue.
        DiyDetailActivity.start(preview, "my_wallpaper", saved[0])
        val detail = next<DiyDetailActivity>(preview)
        detail.binding.textHint.performClick()
        idle()
        // The confirm dialog is taken as the most recently added fragment.
        val confirm = detail.supportFragmentManager.fragments.last() as DialogFragment
        confirm.requireView().findViewById<View>(R.id.tv_general_positive).performClick()
        idle()
        val publish = next<DiyPublishActivity>(detail)
        assertFalse(publish.findViewById<View>(R.id.btn_publish).isEnabled)
        publish.findViewById<View>(R.id.tv_wallpaper_title).performClick()
        idle()
        val inputIntent = shadowOf(publish).nextStartedActivity
        val input = Robolectric.buildActivity(InputTextActivity::class.java, inputIntent).setup().get()
        input.findViewById<EditText>(R.id.edit_text).setText("Sunset")
        // Invoking the toolbar's action listener directly runs the same code as tapping the
        // action.
        input.viewBinding.toolBar.onActionClickListener!!.invoke()
        shadowOf(publish).receiveResult(inputIntent, shadowOf(input).resultCode, shadowOf(input).resultIntent)
        publish.findViewById<View>(R.id.tv_category).performClick()
        idle()
        val select = publish.supportFragmentManager.fragments.last() as DialogFragment
        // The click goes to the inner row view of the first category, not to the item view itself.
        select.requireView().findViewById<RecyclerView>(R.id.recycler_list)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.row).performClick()
        select.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        assertTrue(publish.findViewById<View>(R.id.btn_publish).isEnabled)
        // A tag typed in the tag dialog joins the wallpaper's tags.
        ArrayList<View>().also { publish.window.decorView.findViewsWithText(it, publish.getString(R.string.add_text), View.FIND_VIEWS_WITH_TEXT) }[0].performClick()
        idle()
        // The tag dialog is taken as the newest fragment, opened by the view found through its
        // add_text label.
        val tag = (publish.supportFragmentManager.fragments.last() as DialogFragment).requireView()
        tag.findViewById<EditText>(R.id.edit_content).setText("sunset")
        tag.findViewById<View>(R.id.tv_ok).performClick()
        idle()
        // Comparing with a set checks that exactly one tag, with the typed text, was added.
        assertEquals(setOf("sunset"), publish.findViewById<TagShowLayout>(R.id.tag_show_layout).tags)
        publish.findViewById<CheckBox>(R.id.checkbox_protocol).isChecked = true
        publish.findViewById<View>(R.id.btn_publish).performClick()
        idleUntil(15_000) { publish.isFinishing }
        // The backend's recorded requests show whether the publish call was sent.
        assertTrue(backend.requests.any { it.startsWith("POST /v1/api/userDiy/publish") })
        assertTrue(publish.isFinishing)
        // Signing out keeps the registered session from carrying into later tests.
        UserSession.onSignedOut()
    }

    @Test
    fun diyPageShowsItsExitAndEnterAds() {
        // The ad placements have to be loaded before the page is built, since the page loads them
        // as it shows.
        loadAdConfig()
        // The page loads the DIY placements as it shows; back shows the exit ad, the next visit the enter ad.
        val first = Robolectric.buildActivity(ObreVelActivity::class.java).setup().get().also { idle() }
        first.onBackPressed()
        // Back starts the exit ad's activity; peeking leaves that intent queued.
        assertEquals(AdActivity::class.java.name, shadowOf(first).peekNextStartedActivity()?.component?.className)
        idle()
        val second = Robolectric.buildActivity(ObreVelActivity::class.java).setup().get()
        // No idle runs after setup, so the ad must already be started by the second page's
        // creation.
        assertEquals(AdActivity::class.java.name, shadowOf(second).peekNextStartedActivity()?.component?.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [SurfaceFrames::class])
    fun parallaxWallpaperWithAnAddedLayerIsSaved() {
        // Registering PickProvider under its authority lets the URI from PickProvider.uri(picked)
        // be opened like a picked album file.
        Robolectric.setupContentProvider(PickProvider::class.java, PickProvider.AUTHORITY)
        // Parallax is offered on a phone with a gyroscope (looked up once).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
            .addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        // Clearing the cached answer makes the next lookup see the gyroscope just added.
        SensorCache.hasGyroscope = null
        // A plain green 120 by 120 PNG stands in for the picture chosen from the album.
        val picked = File(System.getProperty("java.io.tmpdir"), "layer.png").apply {
            outputStream().use { Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                .compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val types = Robolectric.buildActivity(ObreVelActivity::class.java).setup().get().also { idle() }
        // Row 3 is the parallax type.
        types.clickRow(3)
        val backgrounds = next<DiyChoseBgActivity>(types)
        backgrounds.clickRow(1)
        val editor = next<DiyParallaxActivity>(backgrounds)
        // Storage permissions are granted before Add element, so the album step that follows is
        // not stopped by a permission request.
        shadowOf(editor.application).grantPermissions(*getStoragePermissions())
        // Add element: a picture from the album, through the crop, lands on the canvas as a layer.
        editor.binding.titleText.performClick()
        idle()
        // The album intent is answered with RESULT_OK and the file's URI, which then leads the
        // editor to start the crop.
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivity, Activity.RESULT_OK, Intent().setData(PickProvider.uri(picked)))
        val crop = next<CropActivity>(editor)
        crop.findViewById<View>(R.id.tv_diy_control).performClick()
        // The crop's result goes back under crop.intent, the intent the editor started it with.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        waitUntil("the layer on the canvas") { editor.binding.makeView.layerList.size == 1 }
        // The editor's toolbar control saves the canvas and opens the preview.
        editor.binding.toolBar.findViewById<View>(R.id.tv_diy_control).performClick()
        val preview = next<DiyPreviewActivity>(editor)
        preview.findViewById<View>(R.id.subtitle_text).performClick()
        idle()
        next<DiyCompleteActivity>(preview)
        // Filtering by type leaves out records of other kinds in the shared store.
        val saved = runBlocking { DiyResources.queryAll { it is DiyParallaxWallpaper } }
        // The background and the added layer.
        assertEquals(2, (saved.single() as DiyParallaxWallpaper).layers.size)
        // The layer keeps its place (the middle of the canvas) and lets the background show around it.
        val layer = BitmapFactory.decodeFile(Uri.parse((saved[0] as DiyParallaxWallpaper).layers[1].url).path)
        assertEquals(Color.GREEN, layer.getPixel(layer.width / 2, layer.height / 2))
        assertEquals(0, Color.alpha(layer.getPixel(10, 10)))
        // The store outlives the test, and the photo test counts what it holds.
        runBlocking { DiyResources.delete(saved[0]) }
    }

    /**
     * Checks that the apply sheet's video wallpaper survives a process restart.
     */
    @Test
    fun setAsSheetOfAVideoDiyKeepsItsVideoWhenTheAppIsRestored() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The paths need not exist, since only the videoUrl has to come back after the restore.
        val video = DiyVideoWallpaper().apply { imgUrl = "/diy/video/thumb.png"; videoUrl = "/diy/video/clip.mp4"; folderPath = "/diy/video" }
        DiyDetailActivity.start(host, "my_wallpaper", video)
        val first = Robolectric.buildActivity(DiyDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        idle()
        // The subtitle opens the ApplyDiyDialog sheet that the restore must bring back.
        first.get().binding.textSubtitle.performClick()
        idle()
        // The phone ends the stopped app's process: its saved state comes back through a parcel.
        val saved = Bundle().also { first.pause().stop().saveInstanceState(it) }
        // Writing the bundle to a parcel and reading it back forces every value through parceling,
        // as a process restart does; setDataPosition(0) rewinds before the read.
        val parcel = Parcel.obtain().apply { saved.writeToParcel(this, 0); setDataPosition(0) }
        val restored = Bundle.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
        // The same intent and the restored bundle are handed to setup, so the new activity is
        // created with that saved state.
        val second = Robolectric.buildActivity(DiyDetailActivity::class.java, first.intent).setup(restored).get()
        idle()
        // single() requires the fragment manager to recreate exactly one sheet.
        val sheet = second.supportFragmentManager.fragments.filterIsInstance<ApplyDiyDialog>().single()
        // The safe cast yields null, and the check fails, if the sheet's wallpaper came back as
        // another type.
        assertEquals("/diy/video/clip.mp4", (sheet.wallpaper as? DiyVideoWallpaper)?.videoUrl)
    }

    @Test
    fun parallaxLayerMovesWithItsOwnVerticalStrength() {
        // The editor's two sliders set a layer's horizontal and vertical strength; the preview and the
        // applied wallpaper move the layer by each.
        val layer = ParallaxLayer().apply { url = "layer.png"; power.powerX = 0.2f; power.powerY = -0.6f }
        // toParallax turns the one layer into one element; single() fails on any other count.
        val element = DiyParallaxWallpaper().apply { layers = listOf(layer) }.toParallax().elements.single()
        // tx comes from powerX and ty from powerY, each unchanged, so ty keeps the -0.6 sign and
        // value exactly with a zero delta.
        assertEquals(0.2f, element.tx, 0f)
        assertEquals(-0.6f, element.ty, 0f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shapeCropHandsItsCutBack() {
        // mkdirs creates the temp folder if it is missing.
        val dir = File(System.getProperty("java.io.tmpdir"), "crop-test").apply { mkdirs() }
        val input = File(dir, "in.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The output is deleted first, so a non-empty file after the crop can only come from this
        // run.
        val output = File(dir, "out.png").apply { delete() }
        val intent = CropActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "photo", "Next",
            Uri.fromFile(input), Uri.fromFile(output), null, null)
        val crop = Robolectric.buildActivity(CropActivity::class.java, intent).setup().get().also { idle() }
        crop.findViewById<View>(R.id.iv_menu_shape).performClick()
        idle()
        // Position 2 of the shape list picks the shape used for the cut.
        crop.findViewById<RecyclerView>(R.id.shapeRecyclerView).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        crop.findViewById<View>(R.id.tv_diy_control).performClick()
        // RESULT_OK together with the non-empty output shows the cut was written and returned.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        assertTrue(output.length() > 0)
    }

    @Test
    fun aTagWithAHashIsDeletedByItsIcon() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = TagShowLayout(activity, null)
        // refreshTags rebuilds the tag views from tags, so the tag added to the set shows only
        // after this call.
        layout.tags.add("#sunset")
        layout.refreshTags()
        // The tag shows as "#sunset" and the delete icon, which stands on a trailing "#".
        val label = ArrayList<View>().also { layout.findViewsWithText(it, "#sunset#", View.FIND_VIEWS_WITH_TEXT) }.single() as android.widget.TextView
        (label.text as android.text.Spanned).getSpans(0, label.text.length, android.text.style.ClickableSpan::class.java).single().onClick(label)
        // Clicking the delete span removes the tag from the set itself, not only from the view.
        assertTrue(layout.tags.isEmpty())
    }
}
