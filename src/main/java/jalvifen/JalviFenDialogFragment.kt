/*
 * Shows a two-tab store dialog, hints and lives, whose rows are paid for either with a rewarded ad
 * or with coins. Arguments read in onViewCreated fill the pager adapter and the two counters shown
 * on actionHint and actionLife. A row click either hands an ad request to the host through a
 * fragment result, or spends coins locally while animating the balance. The coin path, and reward
 * states arriving through the activity-scoped JalviFenViewModel, both end in
 * animateCurrencyChange. It animates the matching counter, clears row spinners, publishes the
 * bought item and stores the new count.
 */
package jalvifen

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.ui.motion.startValueAnimation
import app.click.BindingDialogFragment
import app.clicklisteners.DispatchingObserver2
import app.coins.CoinManager
import com.google.android.material.tabs.TabLayoutMediator
import com.tallatro.wallpaper.data.model.puzzle.JalviFen
import com.tallatro.wallpaper.data.model.puzzle.StoreItem
import com.tallatro.wallpaper.data.model.puzzle.emptyJalviFen
import app.binding.CoinsTabBinding as DialogJalviFenBinding
import com.tallatro.wallpaper.ui.views.ActionTextLayout
import cool.wallpapers.themes.widget.icon.background.pack.R
import ui.viewmodel.EventObserver
import ui.viewmodel.SingleEvent
import app.analytics.ActivityScopeUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dialogs.CoinRewardViewModel
import app.puzzle.JalviFenViewModel
import app.dispatch.ViewUtils
import navigation.openSource

class JalviFenDialogFragment : BindingDialogFragment() {

    companion object {
        /**
         * Static hooks shared by every instance; this one runs at the very end of onViewCreated
         * and stays set until something reassigns it.
         */
        var onViewCreatedCallback: (() -> Unit)? = null
        /**
         * Receives each MotionEvent on adBottomView; the touch listener still returns false, so
         * the view goes on handling the event itself.
         */
        var onTouchCallback: ((MotionEvent) -> Unit)? = null

        fun getRewardViewModel(fragment: JalviFenDialogFragment) = fragment.rewardViewModel

        /**
         * Resets the loading flag on every row of the list for storeType and redraws that list;
         * nothing happens when the adapter returns no list view for that type.
         */
        fun clearLoadingState(fragment: JalviFenDialogFragment, storeType: Int) {
            fragment.pagerAdapter.findStoreListView(storeType)?.let {
                for (item in it.storeItems) {
                    item.loading = false
                }
                it.adapter.notifyDataSetChanged()
            }
        }

        /**
         * Counts the tab's counter up from its stored value to value plus amount, e.g. hintCount 3
         * and amount 5 run 3 to 8, ending on "x 8". The icon wobble, spinner reset, view model
         * post and write-back of the count all wait for that animation to finish, so the field
         * keeps its old value while the numbers run.
         */
        fun animateCurrencyChange(
            fragment: JalviFenDialogFragment,
            storeType: Int,
            itemType: Int,
            amount: Int,
            price: Int
        ) {
            val actionTextLayout: ActionTextLayout
            val currentCount: Int
            // storeType 2 is the life tab, any other value the hint tab
            if (storeType == 2) {
                actionTextLayout = fragment.binding.actionLife
                currentCount = fragment.lifeCount
            } else {
                actionTextLayout = fragment.binding.actionHint
                currentCount = fragment.hintCount
            }
            val targetCount = currentCount + amount
            startValueAnimation(fragment.lifecycleScope, currentCount, targetCount, 0L, { value: String ->
                actionTextLayout.setText("x $value")
            }) {
                // Rotation keyframes swing the icon to each side and back to rest; with
                // repeatCount 1 the 300 ms swing plays twice.
                ObjectAnimator.ofFloat(
                    actionTextLayout.binding.iconImage,
                    "rotation",
                    -15f,
                    15f,
                    -5f,
                    5f,
                    0f
                ).apply {
                    duration = 300L
                    repeatCount = 1
                    start()
                }
                clearLoadingState(fragment, storeType)
                if (storeType == 2) {
                    // Life purchases go to rewardItemLiveData and hint purchases to itemLiveData;
                    // the item is rebuilt from the arguments rather than taken from the store
                    // list.
                    getRewardViewModel(fragment).rewardItemLiveData.value = StoreItem().apply {
                        this.type = itemType
                        this.amount = amount
                        this.price = price
                        loading = false
                    }
                    fragment.lifeCount = targetCount
                } else {
                    getRewardViewModel(fragment).itemLiveData.value = StoreItem().apply {
                        this.type = itemType
                        this.amount = amount
                        this.price = price
                        loading = false
                    }
                    fragment.hintCount = targetCount
                }
            }
        }

        val emptyArgs = Bundle()
    }

    /**
     * Filled from the "source" argument and left empty when no arguments are given.
     */
    var source: String = ""
    private var jalviFen: JalviFen? = null
    /**
     * Counters shown on the two action layouts, seeded from arguments and raised by
     * animateCurrencyChange after each purchase.
     */
    private var hintCount: Int = 0
    private var lifeCount: Int = 0

    /**
     * Both view models are scoped to the activity, so values posted to them are shared with the
     * host and outlive this dialog.
     */
    private val storeViewModel: CoinRewardViewModel by activityViewModels()

    private val rewardViewModel: JalviFenViewModel by activityViewModels()

    var binding: DialogJalviFenBinding by ViewUtils.autoCleared(this)

    val pagerAdapter: StoreAdapter = StoreAdapter()

    /**
     * Restyles the custom tab views whenever the pager selects a page.
     */
    private val pageChangeListener = TabPageChangeListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Asks the window for no title before any content is inflated, since window features have
        // to be requested before content is added.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_puzzle_store, container, false)
        val viewBinding = DialogJalviFenBinding.bind(view)
        binding = viewBinding
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Back press can cancel the dialog, but a touch outside it cannot, and the cancel listener
        // adds no extra work.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnCancelListener { }
        // Sets the slide animation on the window's layout attributes each time the dialog starts.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSlideAnimeStyle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the fields keep their defaults: empty source, null store and zero
        // counts.
        arguments?.let { args ->
            source = args.getString("source", "")
            jalviFen = args.getParcelable<JalviFen>("puzzle_store")
            hintCount = args.getInt("store_hint", 0)
            lifeCount = args.getInt("store_live", 0)
        }

        // The pager always gets a store, but clicks still read jalviFen, so with no store
        // argument every click shows the error toast.
        pagerAdapter.store = jalviFen ?: emptyJalviFen()
        binding.viewPager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.item_puzzle_store_tab)
            // The pages' order (StoreAdapter): hints, then lives.
            tab.customView?.findViewById<AppCompatTextView>(R.id.tv_tab_text)
                ?.setText(if (position == 1) R.string.puzzle_store_life else R.string.puzzle_store_hint)
        }.attach()
        // Tab styling comes only from this callback; nothing in this method styles the tabs
        // directly.
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)

        binding.actionHint.setText("x $hintCount")
        binding.actionLife.setText("x $lifeCount")

        // Receives a tab type and row index from the lists. success is false, and the toast shows,
        // only when there is no store or the index is outside that tab's list.
        pagerAdapter.onItemClickListener = { storeType, position ->
            val success = jalviFen?.let { jalviFen ->
                val itemList =
                    if (storeType == 2) jalviFen.life else jalviFen.hint
                itemList?.getOrNull(position)?.let { storeItem ->
                    // type 1 items are paid for with a rewarded ad, the others with coins
                    if (storeItem.type == 1) {
                        // Ad path: only this row is marked loading, and the request goes to the
                        // host as a fragment result under "request_store_code"; this fragment
                        // plays no ad itself.
                        setItemLoading(storeType, position)
                        val resultBundle = Bundle().apply {
                            putString("result_store_code", "reward_item")
                            putInt("result_store_type", storeType)
                            putInt("store_item_position", position)
                            putInt("store_item_amount", storeItem.amount)
                        }
                        setFragmentResult("request_store_code", resultBundle)
                    } else {
                        // The coin path reads the balance inside a coroutine; with too few coins
                        // it only clears spinners and no toast appears, because success has
                        // already been set to true.
                        lifecycleScope.launch {
                            val currentBalance = CoinManager.getCurrentBalance()
                            if (storeItem.price > currentBalance) {
                                clearLoadingState(this@JalviFenDialogFragment, storeType)
                                return@launch
                            }
                            setItemLoading(storeType, position)
                            // Keeps the row spinner visible for one second before the balance
                            // starts counting down.
                            delay(1000L)
                            // E.g. a balance of 500 and a price of 120 run the coin text from 500
                            // down to 380; the price spent is then published through coinsLiveData
                            // rather than written to CoinManager here.
                            val nextCoins = currentBalance - storeItem.price
                            val amount = storeItem.amount
                            startValueAnimation(
                                lifecycleScope,
                                currentBalance,
                                nextCoins,
                                0L,
                                { value: String -> binding.coinLayout.setBalanceText(value) }
                            ) {
                                // Final steps go through ActivityScopeUtils.runIfActive: the tab
                                // counter update and the spent price posted as a one-shot
                                // SingleEvent.
                                ActivityScopeUtils.runIfActive(this@JalviFenDialogFragment) {
                                    animateCurrencyChange(
                                        this@JalviFenDialogFragment,
                                        storeType,
                                        storeItem.type,
                                        amount,
                                        storeItem.price
                                    )
                                    getRewardViewModel(this@JalviFenDialogFragment).coinsLiveData.value =
                                        SingleEvent(storeItem.price)
                                }
                            }
                        }
                    }
                    true
                }
            } ?: false
            if (!success) {
                ActivityScopeUtils.showToast(this, R.string.puzzle_live_ad_error_hint)
            }
        }

        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.coinLayout.setOnClickListener { openSource(requireActivity(), "puzzle", null) }
        binding.adBottomView.setOnTouchListener { _, event ->
            onTouchCallback?.invoke(event)
            false
        }

        // Shows or hides the bottom ad view as each reward result event arrives.
        storeViewModel.rewardResultData.observe(viewLifecycleOwner, EventObserver { result: Boolean ->
            if (result) ViewUtils.show(binding.adBottomView)
            else ViewUtils.hide(binding.adBottomView)
        })
        // The hub's case sets the balance text, the adapter's userCoin and the shown rows.
        CoinManager.getBalance().observe(viewLifecycleOwner, DispatchingObserver2(this, 22))
        // Reward states from the host: spinners on that tab clear in every case, and only a
        // granted reward animates the counter, as item type 1 with price 0.
        rewardViewModel.rewardStateData.observe(viewLifecycleOwner, EventObserver { rewardState ->
            clearLoadingState(this@JalviFenDialogFragment, rewardState.storeType)
            if (rewardState.reward) {
                ActivityScopeUtils.runIfActive(this@JalviFenDialogFragment) {
                    animateCurrencyChange(
                        this@JalviFenDialogFragment,
                        rewardState.storeType,
                        1,
                        rewardState.amount,
                        0
                    )
                }
            }
        })
        // Runs last, once every listener and observer is in place.
        onViewCreatedCallback?.invoke()
    }

    /**
     * Marks exactly one row loading and all others idle, e.g. itemIndex 2 in a list of four gives
     * false, false, true, false; an index past the end leaves every row idle.
     */
    private fun setItemLoading(storeType: Int, itemIndex: Int) {
        pagerAdapter.findStoreListView(storeType)?.let { storeListView ->
            val itemCount = storeListView.storeItems.size
            for (i in 0 until itemCount) {
                storeListView.storeItems.getOrNull(i)?.loading = i == itemIndex
            }
            storeListView.adapter.notifyDataSetChanged()
        }
    }

    /**
     * The selected tab gets the rounded filled background and the select text color, while an
     * unselected tab loses its background entirely.
     */
    private fun updateTabStyle(parent: LinearLayout, title: AppCompatTextView, checked: Boolean) {
        if (checked) {
            parent.setBackgroundResource(R.drawable.bg_shape_corners_10_solid_d1beed)
            title.setTextColor(
                ContextCompat.getColor(
                    this@JalviFenDialogFragment.requireContext(),
                    R.color.puzzle_store_tab_text_select_color
                )
            )
        } else {
            parent.background = null
            title.setTextColor(
                ContextCompat.getColor(
                    this@JalviFenDialogFragment.requireContext(),
                    R.color.puzzle_store_tab_text_normal_color
                )
            )
        }
    }

    /**
     * Walks every tab and restyles it by comparing its index with the selected page; tabs without
     * a custom view are skipped.
     */
    private inner class TabPageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(currentPosition: Int) {
            val tabLayout = binding.tabLayout
            val tabCount = tabLayout.tabCount
            for (i in 0 until tabCount) {
                tabLayout.getTabAt(i)?.customView
                    ?.let { customView ->
                        val llTabView = customView.findViewById<LinearLayout>(R.id.ll_tab_view)
                        val tvTabText = customView.findViewById<AppCompatTextView>(R.id.tv_tab_text)
                        val isSelected = i == currentPosition
                        updateTabStyle(llTabView, tvTabText, isSelected)
                    }
            }
        }
    }
}
