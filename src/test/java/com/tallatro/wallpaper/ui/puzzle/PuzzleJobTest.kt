package com.tallatro.wallpaper.ui.puzzle

import android.content.ClipData
import android.content.Intent
import android.graphics.Color
import android.view.DragEvent
import android.view.View
import app.dialogs.GeneralAdDialogFragment
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.coins.CoinManager
import app.dorvolin.DoubleRewardCoinFragment
import app.puzzle.dialog.PuzzleCompleteDialog
import com.tallatro.wallpaper.ui.views.ActionTextStateView
import app.setas.SetAsFragment
import backend.BackendStandIn
import jalvifen.JalviFenDialogFragment
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.splash.SplashActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.ClassRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.idle
import testing.idleUntil

/** A puzzle-locked wallpaper of the backend stand-in (wallpaper.baseUrl, pom.xml) played from its detail to the end. */
@RunWith(RobolectricTestRunner::class)
class PuzzleJobTest {

    companion object {
        @ClassRule
        @JvmField
        val backend = BackendStandIn()
    }

    // The detail the puzzle was opened from, and the intent that opened it.
    private lateinit var detailController: ActivityController<WallpaperDetailActivity>
    private lateinit var next: Intent

    private fun openPuzzle(key: String, pieces: Int): PuzzleActivity {
        // The app's start (the splash loads the ad placements) up to the main screen.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val phone = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(idleUntil { phone.peekNextStartedActivity() != null })
        phone.nextStartedActivity
        val intent = Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity::class.java)
            .putExtra("wallpaper_key", key)
        detailController = Robolectric.buildActivity(WallpaperDetailActivity::class.java, intent).setup()
        val detail = detailController.get()
        assertTrue(idleUntil { detail.viewBinding.llPuzzleUnlock.isShown })
        detail.viewBinding.llPuzzleUnlock.performClick()
        next = shadowOf(detail).nextStartedActivity
        assertEquals(PuzzleActivity::class.java.name, next.component?.className)

        val puzzle = Robolectric.buildActivity(PuzzleActivity::class.java, next).setup().get()
        assertTrue(idleUntil { puzzle.allPieces.size == pieces })
        return puzzle
    }

    // Taps the action button of the shown dialog of that class (its first child takes the click).
    private fun tap(puzzle: PuzzleActivity, dialog: Class<*>, id: Int) = puzzle.supportFragmentManager.fragments
        .first { dialog.isInstance(it) }.requireView().findViewById<ViewGroup>(id).getChildAt(0).performClick()

    @Test
    fun aPuzzlePlayedToTheEndOpensItsCompletionDialog() {
        val puzzle = openPuzzle("wp_puzzle_1", 4) // 2 x 2 pieces
        // With no hints the hint button plays its reward ad, which gives hints; each hint places a piece.
        val hint = (puzzle.findViewById<ViewGroup>(R.id.puzzle_mark_left)).getChildAt(0)
        repeat(8) {
            if (!puzzle.control.complete) {
                val pieces = puzzle.allPieces.size
                val hints = puzzle.control.hintDisplayCount
                hint.performClick()
                idleUntil { puzzle.allPieces.size < pieces || puzzle.control.hintDisplayCount > hints }
            }
        }
        assertTrue(idleUntil { puzzle.supportFragmentManager.fragments.any { it is PuzzleCompleteDialog } })
        assertEquals(0, puzzle.allPieces.size)

        // Get x2 opens the double-reward dialog, whose video (the reward ad) adds twice the level in coins and
        // turns the dialog to its continue page; continue ends the puzzle.
        val before = CoinManager.getCurrentBalance()
        val doubled = puzzle.control.level * 2
        tap(puzzle, PuzzleCompleteDialog::class.java, R.id.action_ad_view)
        assertTrue(idleUntil { puzzle.supportFragmentManager.fragments.any { it is DoubleRewardCoinFragment } })
        tap(puzzle, DoubleRewardCoinFragment::class.java, R.id.stateView)
        assertTrue(doubled > 0 && idleUntil { CoinManager.getCurrentBalance() == before + doubled })
        val doubleDialog = puzzle.supportFragmentManager.fragments.first { it is DoubleRewardCoinFragment }
        assertEquals(puzzle.getString(R.string.puzzle_complete_continue),
            doubleDialog.requireView().findViewById<ActionTextStateView>(R.id.stateView).buttonText.toString())
        tap(puzzle, DoubleRewardCoinFragment::class.java, R.id.stateView)
        assertTrue(idleUntil { puzzle.isFinishing })

        val detail = detailController.get()
        // Back on the detail, the solved puzzle has unlocked the wallpaper, which goes on to its set-as sheet.
        detailController.pause()
        shadowOf(detail).receiveResult(next, shadowOf(puzzle).resultCode, null)
        detailController.resume()
        assertTrue(detail.wallpaper!!.unlocked)
        assertTrue(idleUntil { detail.supportFragmentManager.fragments.any { it is SetAsFragment } })
    }

    // A piece dropped back on the pieces list, off its slot: a mismatch, which takes a life.
    private fun dropOnPieces(puzzle: PuzzleActivity) {
        val list = puzzle.binding.recyclerView
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val (x, y) = at[0] + list.width / 2f to at[1] + list.height / 2f
        val clip = ClipData.newPlainText("piece", puzzle.allPieces.first().tag)
        for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED)) {
            puzzle.window.decorView.dispatchDragEvent(DragEvent.obtain(action, x, y, 0f, 0f, 0, null, clip.description,
                if (action == DragEvent.ACTION_DROP) clip else null, null, null, action != DragEvent.ACTION_DRAG_ENDED))
        }
        idle(500)
    }

    @Test
    fun quitOnTheNoLivesDialogLeavesThePuzzle() {
        val puzzle = openPuzzle("wp_puzzle_2", 9)
        repeat(3) { dropOnPieces(puzzle) }
        assertTrue(idleUntil { puzzle.supportFragmentManager.fragments.any { it is GeneralAdDialogFragment } })
        puzzle.supportFragmentManager.fragments.first { it is GeneralAdDialogFragment }.requireView()
            .findViewById<View>(R.id.tv_ok).performClick()
        assertTrue(idleUntil { puzzle.isFinishing })
    }

    // The puzzle's store button (its icon, as a finger taps it) opens the store, once its items are there.
    private fun openStore(puzzle: PuzzleActivity): JalviFenDialogFragment {
        assertTrue(idleUntil { puzzle.viewModel.puzzleConfigData.value != null })
        puzzle.findViewById<ViewGroup>(R.id.puzzle_mark_center).getChildAt(0).performClick()
        var store: JalviFenDialogFragment? = null
        assertTrue(idleUntil {
            store = puzzle.supportFragmentManager.fragments.filterIsInstance<JalviFenDialogFragment>().lastOrNull()
            store?.pagerAdapter?.findStoreListView(1)?.storeItems?.isNotEmpty() == true
        })
        return store!!
    }

    @Test
    fun theStoreSellsTheConfiguredHintsUnderItsHintsAndLivesTabs() {
        // Another puzzle than the one the test above solves (and so unlocks).
        val puzzle = openPuzzle("wp_puzzle_2", 9)
        val store = openStore(puzzle)
        val tabs = store.binding.tabLayout
        assertEquals(listOf("Hints", "Lives"), (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab_text).text.toString()
        })
        // The remote config defaults' store: one hint for 10 coins, three for 25.
        assertEquals(listOf(1 to 10, 3 to 25), store.pagerAdapter.findStoreListView(1)!!.storeItems.map { it.amount to it.price })
    }

    @Test
    fun theStoreDimsOnlyTheItemsTheCoinsCannotPay() {
        val puzzle = openPuzzle("wp_puzzle_2", 9)
        CoinManager.updateBalance(20 - CoinManager.getCurrentBalance())
        val rows = openStore(puzzle).pagerAdapter.findStoreListView(1)!!.getChildAt(0) as RecyclerView
        assertTrue(idleUntil { rows.findViewHolderForAdapterPosition(1) != null })
        // 20 coins pay for one hint (10 coins), not for three (25).
        assertEquals(listOf(Color.BLACK, Color.GRAY),
            (0..1).map { (rows.findViewHolderForAdapterPosition(it)!!.itemView as TextView).currentTextColor })
    }

    @Test
    fun hintsBoughtWithCoinsAreSpentAtTheBackendAndRefusedWithTooFew() {
        val puzzle = openPuzzle("wp_puzzle_2", 9)
        val store = openStore(puzzle)
        // The hints tab's coin item: three hints for 25 coins (its row is bound again, a frame later, when the balance changes).
        val rows = store.pagerAdapter.findStoreListView(1)!!.getChildAt(0) as RecyclerView
        val buy = { assertTrue(idleUntil { rows.findViewHolderForAdapterPosition(1) != null })
            rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick() }
        val spent = { backend.requests.any { "point/modify" in it && "\"modifyPoint\":25" in it } }
        val hints = puzzle.control.hintItemCount
        CoinManager.updateBalance(10 - CoinManager.getCurrentBalance())
        buy()
        idle(3000)
        assertEquals(10, CoinManager.getCurrentBalance())
        assertEquals(hints, puzzle.control.hintItemCount)
        assertTrue(!spent())

        runBlocking { CoinManager.addCoins(20, 500) }
        buy()
        assertTrue(idleUntil { puzzle.control.hintItemCount == hints + 3 })
        assertEquals(5, CoinManager.getCurrentBalance())
        assertTrue(idleUntil { spent() })
        // The store opens again with the hints held.
        store.dismiss()
        assertTrue(idleUntil { puzzle.supportFragmentManager.fragments.none { it is JalviFenDialogFragment } })
        assertEquals("x ${hints + 3}", openStore(puzzle).binding.actionHint.binding.labelText.text.toString())
    }
}
