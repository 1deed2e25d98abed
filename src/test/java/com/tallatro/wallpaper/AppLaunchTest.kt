/*
 * Starts SplashActivity and waits until it asks for MainActivity, then builds MainActivity from
 * that intent. It clicks each bottom-navigation tab in turn and records the class of the fragment
 * visible in fl_content after each click. Four distinct classes show that every tab opens its own
 * page.
 */
package com.tallatro.wallpaper

import android.os.Looper
import com.tallatro.wallpaper.ui.main.MainActivity
import com.tallatro.wallpaper.ui.splash.SplashActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.idleUntil
import android.content.Intent

/** The launcher screen leads to the main screen, whose four tabs each open their page. */
@RunWith(RobolectricTestRunner::class)
class AppLaunchTest {

    @Test
    fun splashOpensMainWithItsFourTabs() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        // nextStartedActivity removes what it returns, so the intent is kept in next as soon as it
        // is non-null.
        idleUntil(15_000) { app.nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val pages = listOf(R.id.navigation_charge, R.id.navigation_couple, R.id.navigation_me, R.id.navigation_home).map { tab ->
            main.findViewById<android.view.View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single throws unless exactly one fragment in fl_content is visible after the click.
            main.supportFragmentManager.fragments.single { it.id == R.id.fl_content && it.isVisible }.javaClass
        }
        assertEquals(4, pages.toSet().size)
    }
}
