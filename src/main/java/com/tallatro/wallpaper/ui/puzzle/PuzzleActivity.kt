/*
 * Runs the puzzle game for a locked wallpaper read from MemoryCache. initViews reads the wallpaper
 * and source, builds PuzzleControl, wires its change callbacks and the view model's ad callbacks,
 * and registers the fragment-result listeners. initData checks the puzzle config, loads the
 * picture with Glide and, once the board view is laid out, cuts it into shuffled pieces. Drops on
 * the piece list reach pieceCallback: a match moves the piece onto the board and updates score,
 * progress and completion, and a miss spends a life. Hints and extra lives come from rewarded ads
 * whose state lives in the view model, and leaving sets RESULT_OK only when control.complete is
 * true.
 */
package com.tallatro.wallpaper.ui.puzzle

import ads.PuzzleHint
import ads.PuzzleLive
import ads.PuzzleMoreRewardPlacement
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ads2.AdManager
import app.analytics.AnalyticsEvents
import app.dialogs.CoinRewardViewModel
import app.dialogs.LoadingDialog
import app.click.BaseActivity
import app.clicklisteners.DispatchingObserver
import app.clicklisteners.ObserverDispatcher
import app.dispatch2.ResultDispatcher
import app.dispatch2.TaskDispatcher
import app.memory.MemoryCache
import app.puzzle.AdLayoutStyler
import app.puzzle.ApplyPuzzleLayoutLambda
import app.puzzle.CoinRewardCallback
import app.puzzle.CoinTextUpdater
import app.puzzle.ConsumeCoinsJob
import app.puzzle.DefaultTagDragListener
import app.puzzle.ErrorHintPoster
import app.puzzle.HintClickHandler
import app.puzzle.HintStateUpdater
import app.puzzle.IntTaskPoster
import app.puzzle.JalviFenViewModel
import app.puzzle.LiveClickHandler
import app.puzzle.PieceDragStateListener
import app.puzzle.PieceTouchCallback
import app.puzzle.PositionQueuePoster
import app.puzzle.PositionShowPoster
import app.puzzle.PuzzleItemsEmptyCheck
import app.puzzle.PuzzlePieceAdapter
import app.puzzle.PuzzleViewModel
import app.puzzle.ResultCallback
import app.puzzle.ResurgenceDialogLambda
import app.puzzle.ResurrectResultPoster
import app.puzzle.RetryAction
import app.puzzle.AdRewardAction
import app.puzzle.SceneLiveUpdater
import app.puzzle.SetProgressLambda
import app.puzzle.ShowCompleteDialogLambda
import app.puzzle.ShowErrorAndFinishLambda
import app.puzzle.StoreRefreshCallback
import app.puzzle.ToggleOriginImageLambda
import app.story.ActionClickListener
import app.util.showToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.puzzle.CoordItem
import com.tallatro.wallpaper.data.model.puzzle.CuterMode
import com.tallatro.wallpaper.data.model.puzzle.PieceCoord
import com.tallatro.wallpaper.data.model.puzzle.PuzzleBitmap
import com.tallatro.wallpaper.data.model.puzzle.PuzzlePiece
import com.tallatro.wallpaper.data.model.puzzle.PuzzleResult
import com.tallatro.wallpaper.data.model.puzzle.StoreRewardState
import com.tallatro.wallpaper.ui.puzzle.view.PuzzleProgressView
import com.tallatro.wallpaper.ui.views.ComerMarkLayout
import app.binding.PuzzleLayoutBinding
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlinx.coroutines.launch
import ui.viewmodel.EventObserver
import ui.viewmodel.SingleEvent

/**
 * The puzzle game of a puzzle-locked wallpaper. The wallpaper, source and play mode come through
 * MemoryCache ("wallpaper", "source", "puzzle_play_mode"). The picture is cut into rows x columns
 * pieces; each piece dropped on its own cell counts, a wrong drop costs one life. Finishing sets
 * RESULT_OK, which unlocks the wallpaper for the caller.
 */
class PuzzleActivity : BaseActivity() {

    /**
     * Set in createContentView; reading it before then throws.
     */
    lateinit var binding: PuzzleLayoutBinding
    val viewBinding: ViewBinding
        get() = binding

    /**
     * Created in initViews, which must run before initData and before any drop or ad callback uses
     * it.
     */
    lateinit var control: PuzzleControl
    val viewModel: PuzzleViewModel by viewModels { o_2.viewModelFactory(this) }
    private val storeViewModel: JalviFenViewModel by viewModels()
    // shared with the double-reward dialog (its activityViewModels)
    private val rewardViewModel: CoinRewardViewModel by viewModels()
    /**
     * An inner class, so it reads this activity's binding, loadingDialog and rewardViewModel.
     */
    val adManager = PuzzleAdManager()

    @JvmField
    var source: String = ""
    @JvmField
    var wallpaper: Wallpaper? = null
    var imageUrl: String = ""
    /**
     * Replaced in initViews by the wallpaper's puzzle lock. initData ends the game if it fails
     * isVerifyOk.
     */
    var mPuzzleResult: PuzzleResult = PuzzleResult()

    // every piece of the picture, and the ones still waiting in the list
    val allPieces = ArrayList<PuzzlePiece>()
    /**
     * The same list object as allPieces, exposed read-only.
     */
    val pieces: List<PuzzlePiece>
        get() = allPieces

    @JvmField
    var loadingDialog: DialogFragment? = null
    @JvmField
    var pauseDialog: DialogFragment? = null
    @JvmField
    var quitDialog: DialogFragment? = null
    @JvmField
    var rewardDialog: DialogFragment? = null
    @JvmField
    var tipDialog: DialogFragment? = null
    @JvmField
    var progressDialog: DialogFragment? = null
    @JvmField
    var storeDialog: DialogFragment? = null

    // touches on a dialog's bottom ad reach the puzzle's own ad slot
    @JvmField
    val adTouchListener: (MotionEvent) -> Unit = { binding.adLayout.dispatchTouchEvent(it) }
    /**
     * The same lambda as adTouchListener.
     */
    @JvmField
    val onStoreTouch: (MotionEvent) -> Unit = adTouchListener

    /**
     * Both getters build a fresh bundle from control on every read.
     */
    val statsBundle: Bundle
        get() = control.buildReportBundle()

    val eventExtras: Bundle
        get() = control.buildReportBundle()

    /**
     * DefaultTagDragListener on the piece list calls this for each drop, and applyHint also calls
     * onPieceMatched, so a hint counts as a successful placement.
     */
    internal val pieceCallback = object : PieceDragStateListener {
        override fun onPieceMatched(coordItem: CoordItem) {
            // The piece is placed first, so rightPieces already counts it when updateComplete runs
            // below.
            placePiece(coordItem)
            control.results.add("Successful")
            control.playSound(10)
            control.updateScore()
            control.updateComplete()
        }

        override fun onDragEnded() {}

        override fun onPieceMismatched(tag: String) {
            // Every wrong drop is counted and logged as "Failed" in results.
            control.errorCount += 1
            control.results.add("Failed")
            // The life is taken before the sound is chosen. With 3 lives the third miss leaves 0
            // and plays sound 16; the earlier ones play 12.
            control.healthLeft -= 1
            control.playSound(if (control.healthLeft <= 0) 16 else 12)
            control.updateScore()
            control.notifyHealth()
            control.updateHint(true)
            control.updateLive()
        }
    }

    private val touchCallback = object : PieceTouchCallback {
        override fun onPieceDragStarted(tag: String) {
            // Starting a drag hides the full-picture preview so the board is visible.
            hideOriginImage()
        }

        override fun onPieceTouched() {}
    }

    val piecesAdapter = PuzzlePieceAdapter(touchCallback)

    override fun createContentView(): View {
        // Inflated without a parent; the root must be a ConstraintLayout for the cast.
        val root = LayoutInflater.from(this).inflate(R.layout.activity_puzzle, null) as ConstraintLayout
        binding = PuzzleLayoutBinding(
            root,
            root.findViewById<FrameLayout>(R.id.puzzle_frame),
            root.findViewById<AppCompatImageView>(R.id.puzzle_back),
            root.findViewById<AppCompatImageView>(R.id.puzzle_share),
            root.findViewById<AppCompatImageView>(R.id.puzzle_more),
            root.findViewById<PuzzlePathView>(R.id.puzzle_path),
            root.findViewById<PuzzleProgressView>(R.id.puzzle_progress),
            root.findViewById<ConstraintLayout>(R.id.puzzle_content),
            root.findViewById<RecyclerView>(R.id.puzzle_pieces),
            root.findViewById<ComerMarkLayout>(R.id.puzzle_mark_left),
            root.findViewById<ComerMarkLayout>(R.id.puzzle_mark_right),
            root.findViewById<ComerMarkLayout>(R.id.puzzle_mark_center),
            root.findViewById<AppCompatTextView>(R.id.puzzle_title),
            root.findViewById<AppCompatTextView>(R.id.puzzle_subtitle),
            root.findViewById<AppCompatImageView>(R.id.puzzle_origin),
            root.findViewById<FrameLayout>(R.id.puzzle_ad)
        )
        return root
    }

    override fun initViews() {
        source = MemoryCache.getSource()
        wallpaper = MemoryCache.get<Wallpaper>("wallpaper")
        control = PuzzleControl(this, lifecycleScope)
        control.wallpaper = wallpaper
        control.tag = source
        imageUrl = wallpaper?.imageUrl ?: ""
        // A missing wallpaper or lock falls back to a default PuzzleResult, which then goes
        // through the same isVerifyOk check in initData.
        mPuzzleResult = wallpaper?.lock?.puzzle ?: PuzzleResult()

        // PuzzleControl reports each state change through these callbacks instead of touching the
        // views itself.
        control.onScoreChanged = CoinTextUpdater(this)
        control.onHealthChanged = ResurgenceDialogLambda(this)
        control.onProgressChanged = SetProgressLambda(this)
        control.onCompleteChanged = ShowCompleteDialogLambda(this)
        control.onHintChanged = HintStateUpdater(this)
        control.onLiveChanged = SceneLiveUpdater(this)
        control.onResultCallback = StoreRefreshCallback(this)

        viewModel.onPrimaryAdError = ErrorHintPoster(this)
        viewModel.onPrimaryAdClosed = PositionShowPoster(this)
        viewModel.onPrimaryAdReward = ResultCallback(this)
        viewModel.onSecondaryAdError = IntTaskPoster(this)
        viewModel.onSecondaryAdClosed = PositionQueuePoster(this)
        viewModel.onSecondaryAdReward = ResurrectResultPoster(this)
        viewModel.onRewardAdFailed = RetryAction(this)
        viewModel.onRewardAdLoaded = AdRewardAction(this)
        viewModel.onRewardGranted = CoinRewardCallback(this)

        binding.backIcon.setOnClickListener(ActionClickListener(this, 3))
        // The more icon toggles the full-picture preview.
        binding.moreIcon.setOnClickListener { ToggleOriginImageLambda(this).invoke(0) }
        binding.markLeft.onComerMakeClickListener = HintClickHandler(this)
        binding.markRight.onComerMakeClickListener = LiveClickHandler(this)
        binding.markCenter.onComerMakeClickListener = { app.settings.ClickListener(this, 2).onClick(binding.markCenter) }
        // Pieces are dropped onto the list view, and the listener decides match or mismatch.
        binding.recyclerView.setOnDragListener(DefaultTagDragListener(pieceCallback))
        AdLayoutStyler(this).invoke()

        // Each reward ad placement feeds its own listener: hint to the primary, live to the
        // secondary, and more_reward to the double-reward callbacks set above.
        AdManager.addAdListener("puzzle_hint", viewModel.PrimaryAdListener())
        AdManager.addAdListener("puzzle_live", viewModel.SecondaryAdListener())
        AdManager.addAdListener("puzzle_more_reward", viewModel.MoreRewardAdListener())
        // Results from the puzzle dialogs and the store dialog come back under these request keys.
        supportFragmentManager.setFragmentResultListener("puzzle_request_code", this, TaskDispatcher(this, 18))
        supportFragmentManager.setFragmentResultListener("request_store_code", this, ResultDispatcher(this, 17))
        // The double-reward dialog asks for its video, whose reward doubles the coins (CoinRewardCallback);
        // an ad not loaded yet is shown once it loads (AdRewardAction). Its continue or no-thanks ends the puzzle.
        supportFragmentManager.setFragmentResultListener("double_reward_coin_request", this) { _, result ->
            if (!result.containsKey("reward_coin")) return@setFragmentResultListener handleQuit()
            viewModel.rewardAdRequested = true
            // tryShow returning false marks the ad as still loading, and only then is it requested
            // with show.
            viewModel.rewardAdLoading = !PuzzleMoreRewardPlacement.tryShow(this)
            if (viewModel.rewardAdLoading) PuzzleMoreRewardPlacement.show(this)
        }
    }

    override fun initData() {
        viewModel.puzzleConfigData.observe(this, app.wallpaper.util.ObserverDispatcher(this, 21))
        storeViewModel.itemData.observe(this, DispatchingObserver(this, 23))
        storeViewModel.rewardItemData.observe(this, ObserverDispatcher(this, 27))
        // The store posts the price of each item bought with coins; the coins are spent here.
        storeViewModel.coinsData.observe(this, EventObserver { lifecycleScope.launch { ConsumeCoinsJob(it).run() } })
        // A bad config or a missing image ends the activity before lives, coins or the loading
        // dialog are set up.
        if (!mPuzzleResult.isVerifyOk() || imageUrl.isEmpty()) {
            ShowErrorAndFinishLambda(this).invoke()
            return
        }
        // Each game starts with DEFAULT_HEALTH lives; onPieceMismatched counts healthLeft down.
        control.healthCount = DEFAULT_HEALTH
        control.healthLeft = control.healthCount
        // Coins start at the puzzle's coin reward, or 0 when it has none.
        control.coins = mPuzzleResult.reward?.coinReward ?: 0
        // Kept in loadingDialog so it can be dismissed later.
        loadingDialog = LoadingDialog.newInstance().also {
            AnalyticsEvents.showDialogSafely(it, supportFragmentManager, tag)
        }
        Glide.with(this).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // The full picture doubles as the preview image.
                binding.ivOriginPuzzle.setImageBitmap(resource)
                // Posting waits until pathView has been laid out, so cutPuzzle reads its measured
                // width and height.
                binding.pathView.post { cutPuzzle(resource) }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // A picture that fails to load ends the game the same way as a bad config.
                ShowErrorAndFinishLambda(this@PuzzleActivity).invoke()
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    // Cuts the picture into rows x columns cells that fill the board, in row order.
    private fun cutPuzzle(bitmap: Bitmap) {
        val rows = mPuzzleResult.rows
        val cols = mPuzzleResult.columns
        // At least cols pixels wide, so each piece is at least 1 pixel wide.
        val boardWidth = binding.pathView.width.coerceAtLeast(cols)
        // The height follows the picture's proportions, computed in Long so width times height
        // cannot overflow Int, and is capped at the view height. A 1000x1200 view with a 1080x1920
        // picture gives 1777, capped to 1200.
        val boardHeight = (boardWidth.toLong() * bitmap.height / bitmap.width).toInt()
            .coerceAtMost(binding.pathView.height.coerceAtLeast(rows))
        val board = Bitmap.createScaledBitmap(bitmap, boardWidth, boardHeight, true)
        // Integer division drops the remainder. Three columns on 1000 pixels give 333-pixel
        // pieces, and the last pixel column is never used.
        val pieceWidth = boardWidth / cols
        val pieceHeight = boardHeight / rows
        val items = ArrayList<CoordItem>()
        val cut = ArrayList<PuzzlePiece>()
        for (row in 0 until rows) {
            for (col in 0 until cols) {
                // The tag is "row_col", for example "2_1". placePiece parses it back.
                val tag = "${row}_$col"
                val rect = Rect(col * pieceWidth, row * pieceHeight, (col + 1) * pieceWidth, (row + 1) * pieceHeight)
                // The outline is in piece-local coordinates, a plain rectangle the size of one
                // piece.
                val outline = Path().apply { addRect(0f, 0f, pieceWidth.toFloat(), pieceHeight.toFloat(), Path.Direction.CW) }
                items.add(CoordItem(tag, rect, outline, CuterMode.HORIZONTAL, 0f, 0f))
                // Copies the cell's pixels out of the scaled board.
                val pieceBitmap = Bitmap.createBitmap(board, rect.left, rect.top, pieceWidth, pieceHeight)
                cut.add(PuzzlePiece(tag, pieceBitmap, pieceWidth, pieceHeight, 0, 0))
            }
        }
        // Only the piece list is shuffled; the cell items stay in row order.
        cut.shuffle()
        // The board size here is pieces times count, such as 999 wide for 3 x 333, which can be
        // smaller than the scaled bitmap by the dropped remainder.
        val coord = PieceCoord(rows, cols, pieceWidth, pieceHeight, pieceWidth * cols, pieceHeight * rows, items)
        ApplyPuzzleLayoutLambda(this).invoke(cut, coord)
    }

    // Puts the piece of this cell on the board and takes it out of the list.
    private fun placePiece(coordItem: CoordItem) {
        // Returns with no change when no waiting piece has this cell's tag.
        val piece = allPieces.firstOrNull { it.tag == coordItem.tag } ?: return
        // "2_1" gives row 2 and column 1.
        val (row, col) = coordItem.tag.split("_").map { it.toInt() }
        // The board draws each placed bitmap at its cell's rect.
        binding.pathView.imageItemList.add(
            PuzzleBitmap(piece.bitmap, coordItem.rect, row, col, coordItem.mode, 0, 0)
        )
        binding.pathView.invalidate()
        // The piece leaves the waiting list, and the adapter is handed the shortened list.
        allPieces.remove(piece)
        piecesAdapter.setPieces(allPieces)
        // rightPieces is the count updateProgress works from.
        control.rightPieces += 1
        control.updateProgress()
    }

    fun applyHint(coordItem: CoordItem) {
        // A hint places the given cell through the same path as a correct drop, including the
        // score and completion updates.
        pieceCallback.onPieceMatched(coordItem)
    }

    fun hideOriginImage() {
        binding.ivOriginPuzzle.visibility = View.GONE
    }

    /**
     * The bottom ad is present when the ad slot has at least one child view.
     */
    fun hasBottomAd(): Boolean = binding.adLayout.childCount > 0

    fun setResultIntent() {
        // Any exit before control.complete returns RESULT_CANCELED, so the caller unlocks nothing.
        setResult(if (control.complete) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    fun handleQuit() {
        setResultIntent()
        finish()
    }

    fun showErrorHint(anchor: View, @StringRes resId: Int) {
        // Vibrates on the view the hint belongs to, then shows the message.
        anchor.performHapticFeedback(0)
        showToast(resId)
    }

    fun showHintError(code: Int) {
        // Routes through the same poster the hint ad's error callback uses.
        ErrorHintPoster(this).invoke(code)
    }

    fun showLiveAdError(code: Int) {
        showErrorHint(binding.markRight, R.string.puzzle_live_ad_error_hint)
    }

    // The store's video item ends here (code 5): the store dialog adds the reward it waits for.
    fun postStoreReward(success: Boolean, @StringRes errorResId: Int) {
        // A failure also shows a toast. The state is posted either way, so the store dialog hears
        // back on both success and failure.
        if (!success) showToast(errorResId)
        storeViewModel.rewardStateLiveData.value = SingleEvent(StoreRewardState(
            viewModel.storeItemType, viewModel.storeItemPosition, success, viewModel.storeItemAmount))
    }

    // A hint (code 3) comes from the hint ad; lives (1 resurrect, 3 store) from the live ad.
    fun showRewardAd(code: Int) {
        // The request code is stored so the ad's close and reward callbacks know which request
        // they finish.
        viewModel.primaryAdIndex = code
        // Set before showing so the close callback can tell this request is pending.
        viewModel.primaryAdState.waitingForClose = true
        // A loaded ad shows now; otherwise it loads, and its listener shows it once loaded.
        if (PuzzleHint.isReady()) PositionShowPoster(this).invoke(code)
        else if (PuzzleHint.show(this)) viewModel.primaryAdState.waitingForLoad = true else showHintError(code)
    }

    fun showStoreReward(code: Int) {
        // Same flow as showRewardAd, but with the life ad's state and callbacks.
        viewModel.secondaryAdIndex = code
        viewModel.secondaryAdState.waitingForClose = true
        if (PuzzleLive.isReady()) PositionQueuePoster(this).invoke(code)
        else if (PuzzleLive.show(this)) viewModel.secondaryAdState.waitingForLoad = true else showLiveAdError(code)
    }

    // The store's video items: the hint ad or the life ad, with the request code its result comes back under.
    fun addFirstStoreItem(code: Int) = showRewardAd(code)

    fun addSecondStoreItem(code: Int) = showStoreReward(code)

    // The hint and life reward ads load while the puzzle is in front, so a tap with none left finds one to show.
    override fun onResume() {
        super.onResume()
        PuzzleHint.show(this)
        PuzzleLive.show(this)
    }

    override fun onBackPressed() {
        // When the check returns true it handles the back press itself; otherwise the game ends
        // and reports its result.
        if (PuzzleItemsEmptyCheck(this).invoke()) return
        handleQuit()
    }

    /** The bottom ad slot and the coin reward events of the puzzle's reward ads. */
    inner class PuzzleAdManager {
        // A doubled reward's coins turn the double-reward dialog to its result page.
        val coinsLiveData get() = rewardViewModel.argsResult
        /** The native ad refresh time the puzzle config gives. */
        var updateAdTime: Long = 0

        fun refresh(hasBottomAd: Boolean) {
            // The ad slot takes space only when there is an ad to show.
            binding.adLayout.visibility = if (hasBottomAd) View.VISIBLE else View.GONE
        }

        fun hideLoading() {
            // The puzzle's loading dialog is long gone when a reward ad ends.
            loadingDialog?.takeIf { it.isAdded }?.let { AnalyticsEvents.dismissDialogSafely(it) }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        // lives a puzzle starts with
        const val DEFAULT_HEALTH = 3
    }
}
