package com.tallatro.wallpaper.ui.diy

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.diy.resource.DiyResources
import backend.BackendServer
import com.tallatro.wallpaper.ui.diy.action.ObreVelActivity
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import com.tallatro.wallpaper.ui.diy.complete.DiyCompleteActivity
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A DIY photo wallpaper from a stand-in background through the editor and the preview to saved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class DiyJobsTest {

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer(java.net.URI(System.getProperty("wallpaper.baseUrl")).port).apply { start() }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private fun idle(ms: Long = 3000) = repeat((ms / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(5)
    }

    private inline fun <reified T : Activity> next(from: Activity): T =
        Robolectric.buildActivity(T::class.java, shadowOf(from).nextStartedActivity).setup().get().also { idle() }

    private fun Activity.clickRow(position: Int) {
        findViewById<RecyclerView>(R.id.recycler_list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun photoWallpaperFromAStandInBackgroundIsSaved() {
        val types = Robolectric.buildActivity(ObreVelActivity::class.java).setup().get().also { idle() }
        // Row 0 is the list's title, row 1 the photo type; in the backgrounds, row 0 is the album.
        types.clickRow(1)
        val backgrounds = next<DiyChoseBgActivity>(types)
        backgrounds.clickRow(1)
        val editor = next<DiyBgEditActivity>(backgrounds)
        editor.binding.saveTV.performClick()
        idle()
        val preview = next<DiyPreviewActivity>(editor)
        preview.findViewById<View>(R.id.subtitle_text).performClick()
        idle()
        next<DiyCompleteActivity>(preview)
        assertEquals(1, runBlocking { DiyResources.queryAll { true } }.size)
    }
}
