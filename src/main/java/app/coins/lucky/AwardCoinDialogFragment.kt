/*
 * Dialog that shows the current coin balance and an award amount, with an optional again button.
 * Callers set balance, award, canAgain and listener before showing it. onViewCreated reads them
 * once to fill the views, and onStart makes the dialog impossible to dismiss by back or by an
 * outside touch.
 */
package app.coins.lucky

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.click.BindingDialogFragment
import app.clicklisteners.ClickDispatcher
import app.clicklisteners.ClickHandler
import app.binding.CoinsBinding as DialogFragmentLuckyAwardBinding
import cool.wallpapers.themes.widget.icon.background.pack.R
import com.tallatro.wallpaper.misc.util.autoCleared
import callback.LuckyCallback

class AwardCoinDialogFragment : BindingDialogFragment() {

    var binding: DialogFragmentLuckyAwardBinding by autoCleared()

    var listener: LuckyCallback? = null
    var balance: Int = 0
    var award: Int = 0
    var canAgain: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 设置窗口样式
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The binding is assigned here and read in onViewCreated, which runs after this returns.
        binding = DialogFragmentLuckyAwardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Cancel handling goes through the shared DialogListeners.cancelListener rather than
            // through this fragment.
            setOnCancelListener(DialogListeners.cancelListener)
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化不同状态的UI
        binding.coinLayout.setBalanceText(balance.toString())
        binding.tvAwardText.text = getString(R.string.lucky_award_text, award.toString())
        // GONE rather than INVISIBLE, so the again button takes no space when hidden.
        binding.flAgain.visibility = if (canAgain) View.VISIBLE else View.GONE

        binding.tvAwardOk.setOnClickListener(ClickHandler(this, 2))
        binding.flAgain.setOnClickListener(ClickDispatcher(this, 5))
    }
}
