package com.tallatro.wallpaper.ui.main.story

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import com.tallatro.wallpaper.ui.diy.story.StoryResultActivity
import unlock.dialog.ui.StoryUnlockDialogFragment
import cool.wallpapers.themes.widget.icon.background.pack.R
import org.junit.ClassRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import testing.idle
import testing.idleUntil
import org.robolectric.RuntimeEnvironment
import com.tallatro.wallpaper.ui.splash.SplashActivity

/** A story from a featured template through the story editor to its result screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class StoryJobsTest {

    companion object {
        @ClassRule
        @JvmField
        val backend = BackendStandIn()
    }

    private inline fun <reified T : Activity> next(from: Activity): T =
        Robolectric.buildActivity(T::class.java, shadowOf(from).nextStartedActivity).setup().get().also { idle() }

    @Test
    fun storyFromATemplateReachesItsResultScreen() {
        val list = Robolectric.buildActivity(StoryListActivity::class.java).setup().get().also { idle() }
        // Row 0 is the camera and album row; row 1 the first featured template.
        list.findViewById<RecyclerView>(R.id.storyRV).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val editor = next<DiyBgEditActivity>(list)
        editor.binding.saveTV.performClick()
        idle()
        val result = next<StoryResultActivity>(editor)
        // A share target starts its share with the saved picture as a content URI of the app's file provider.
        result.findViewById<View>(R.id.insPostTV).performClick()
        val uri = shadowOf(result).nextStartedActivity.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("cool.wallpapers.themes.widget.icon.background.pack.provider", uri.authority)
        assertEquals(File(result.intent.getStringExtra("image_url")!!).name, uri.lastPathSegment)
    }

    @Test
    fun returningFromAShareTargetShowsNoShareFailedToast() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StoryResultActivity::class.java)
            .putExtra("image_url", File(RuntimeEnvironment.getApplication().filesDir, "story.png").path)
        val result = Robolectric.buildActivity(StoryResultActivity::class.java, intent).setup().get().also { idle() }
        // The TikTok share goes through this launcher (FileProvider keeps the first test's roots, so
        // no second case here can take the file URI of the share rows).
        result.tiktokLauncher.launch(Intent(Intent.ACTION_SEND).setPackage("com.zhiliaoapp.musically"))
        // A share target returns RESULT_CANCELED once its share is done, as ACTION_SEND targets do.
        shadowOf(result).receiveResult(shadowOf(result).nextStartedActivity, Activity.RESULT_CANCELED, null)
        idle()
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLockedTemplateIsUnlockedFromItsSheetAndSaved() {
        // The app's start loads the ad placements (the unlock is a reward ad).
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val phone = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(idleUntil { phone.peekNextStartedActivity() != null })
        phone.nextStartedActivity
        val list = Robolectric.buildActivity(StoryListActivity::class.java).setup().get().also { idle() }
        // Row 2 is the second featured template, locked with coins.
        list.findViewById<RecyclerView>(R.id.storyRV).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val editor = next<DiyBgEditActivity>(list)
        // Its save opens the unlock sheet and saves nothing yet.
        editor.binding.saveTV.performClick()
        idle()
        val sheet = editor.supportFragmentManager.findFragmentByTag("unlock_story") as StoryUnlockDialogFragment
        assertNull(shadowOf(editor).peekNextStartedActivity())
        // A share row unlocks the template (the story reward ad) and saves it.
        sheet.requireView().findViewById<View>(R.id.shareToFacebookLayout).performClick()
        idle()
        val result = next<StoryResultActivity>(editor)
        assertTrue(result.intent.getStringExtra("image_url")!!.isNotEmpty())
    }
}
