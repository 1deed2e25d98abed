package com.tallatro.view

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.GeneralDialogFragment
import cool.wallpapers.themes.widget.icon.background.pack.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shared two-button dialog shows its texts and hands the choice back to the screen that opened it. */
@RunWith(RobolectricTestRunner::class)
class SharedDialogTest {

    @Test
    fun generalDialogShowsAndHandsBackTheChoice() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var chosen = ""
        val dialog = GeneralDialogFragment.Builder
            .setGeneralText("Delete it?")
            .setPositiveText("Delete")
            .setNegativeText("Keep")
            .setPositiveClick { chosen = "delete"; true }
            .setNegativeClick { chosen = "keep"; false }
            .build()
        dialog.show(activity.supportFragmentManager, "general")
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        assertEquals("Delete it?", root.findViewById<TextView>(R.id.tv_general_text).text.toString())
        // A negative click whose callback answers false leaves the dialog up.
        root.findViewById<TextView>(R.id.tv_general_negative).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("keep", chosen)
        assertTrue(dialog.isAdded)
        // The positive one answers true: the choice comes back and the dialog goes.
        root.findViewById<TextView>(R.id.tv_general_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("delete", chosen)
        assertFalse(dialog.isAdded)
    }
}
