/*
 * Shows a bottom sheet that offers a VIP or coin unlock at a given coin price, with a native ad in
 * its ad container. In onAttach the host activity becomes the listener if it implements
 * VipUnlockListener, and the host type decides which ad slot is used. onViewCreated fills the
 * texts from the coins argument and wires the clicks. onResume shows the ad and closes the sheet
 * when ads have been removed or a dismissal is pending. When the view is destroyed, the ad is
 * released and resultCode is sent back through the fragment result API under a fixed request key.
 */
package app.clicklisteners

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.analytics.AnalyticsEvents
import app.click.TransparentBottomSheet
import app.coins.CoinManager
import app.core.AppSetupHelper
import app.listener2.ClickListener
import ads.DoubleSetAsNative
import ads.NativeAdSlot
import ads.PackUnlockNative
import app.binding.CardTextBinding as VipAndCoinsUnlockFragmentBinding
import com.tallatro.wallpaper.misc.util.autoCleared
import com.tallatro.wallpaper.ui.couple.detail.CoupleWallpaperDetailActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

class UnlockDialogFragment : TransparentBottomSheet() {

    /**
     * The host gets onDismissed from the dialog's dismiss listener, onAdRequest from a tap on the
     * coins entry, and onCheckout from onResume once ads are removed.
     */
    interface VipUnlockListener {
        fun onVipUnlock()
        fun onCoinsUnlock()
        fun onCheckout()
        fun onAdRequest()
        fun onDismissed()
    }

    var onUnlock: (() -> Unit)? = null
    /**
     * Runs on a tap outside the card, before the sheet is dismissed.
     */
    var onCancel: (() -> Unit)? = null
    var onShown: (() -> Unit)? = null
    var listener: VipUnlockListener? = null
    var coins: Int = 0
    /**
     * When true, the next onResume dismisses the sheet. It is checked only while ads are not
     * removed.
     */
    var pendingDismiss: Boolean = false

    private var binding: VipAndCoinsUnlockFragmentBinding by autoCleared()
    /**
     * Defaults to the pack-unlock slot. onAttach switches it to DoubleSetAsNative when the host is
     * CoupleWallpaperDetailActivity.
     */
    var adLoader: NativeAdSlot = PackUnlockNative
    private var resultCode: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VipUnlockListener) {
            listener = context
        }
        if (context is CoupleWallpaperDetailActivity) {
            adLoader = DoubleSetAsNative
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = VipAndCoinsUnlockFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        adLoader.release()
        // Runs on every view destruction, so the host receives the result however the sheet was
        // closed.
        setFragmentResult(
            "vip_and_coin_check_requestCode",
            bundleOf("vip_and_coin_check_resultCode" to resultCode)
        )
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        val container = binding.adLayout
        // An empty container means no ad is attached yet. A ready ad is shown bound to the view
        // lifecycle; otherwise ChargeCardObserver is registered before show is called with the
        // activity.
        if (container.childCount <= 0) {
            if (adLoader.isReady()) {
                adLoader.show(viewLifecycleOwner.lifecycle, container)
            } else {
                adLoader.addListener(ChargeCardObserver(this, container))
                adLoader.show(requireActivity())
            }
        }

        // Removed ads take precedence over pendingDismiss. Both close the sheet, but only the
        // removed-ads path calls onCheckout.
        if (AppSetupHelper.removeAdsFlag) {
            listener?.onCheckout()
            AnalyticsEvents.dismissDialogSafely(this)
        } else if (pendingDismiss) {
            AnalyticsEvents.dismissDialogSafely(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.apply {
            setOnShowListener(DialogInterface.OnShowListener {})
            setOnDismissListener(DialogInterface.OnDismissListener { listener?.onDismissed() })
        }

        // Missing arguments give 0 coins, for example when the fragment was built without
        // newInstance.
        coins = arguments?.getInt("coins") ?: 0
        binding.titleTV.text = getString(R.string.unlock_checkout, coins)
        binding.coinsTV.text = coins.toString()

        binding.outsideView.setOnClickListener {
            onCancel?.invoke()
            AnalyticsEvents.dismissDialogSafely(this)
        }

        // The balance is read once here and shows as empty text if the balance LiveData has no
        // value yet.
        binding.coinsBalanceTV.text = CoinManager.getBalance().value?.toString().orEmpty()

        binding.coinsEntryLayout.setOnClickListener {
            listener?.onAdRequest()
        }

        // The VIP flow (subscribe); dismissal waits for the next onResume, after the VIP flow returns.
        binding.vipUnlockLayout.setOnClickListener(ClickDispatcher(this, 2))

        // The balance check, then the coins spent or the way to get more.
        binding.coinUnlockLayout.setOnClickListener(ClickListener(this, 3))
    }

    companion object {
        /**
         * The coin count goes into arguments and survives recreation, but the lambdas are plain
         * fields and are lost if the fragment is recreated.
         */
        fun newInstance(coins: Int, onUnlock: () -> Unit, onCancel: () -> Unit): UnlockDialogFragment {
            return UnlockDialogFragment().apply {
                arguments = bundleOf("coins" to coins)
                this.onUnlock = onUnlock
                this.onCancel = onCancel
            }
        }
    }
}
