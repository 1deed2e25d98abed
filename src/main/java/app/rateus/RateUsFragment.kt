/*
 * Bottom-sheet dialog with five star views plus rate and feedback buttons. newInstance packs a
 * mode int and optional WallpaperArgs into arguments, and onViewCreated unpacks them, then
 * connects view-model LiveData to small action classes that read and write this fragment's public
 * fields. In mode 3 with the remote set-success flag, the rate and feedback actions only record
 * followType, and onDestroyView sends it back as a fragment result when a wallpaper was supplied.
 */
package app.rateus

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.clicklisteners.DispatchingObserver
import app.clicklisteners.ShowHandler
import app.dispatch.ViewUtils
import app.settings.ClickListener
import app.story.ActionClickListener
import ui.viewmodel.EventObserver
import app.wallpaper.util.ObserverDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.args.WallpaperArgs
import app.binding.GroupedPanelBinding as RateUsFragmentBinding
import cool.wallpapers.themes.widget.icon.background.pack.R
import remoteconfig.RemoteConfigLoader
import ui.me.StarClickListener

class RateUsFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * mode goes in under "int_data" and args under "arguments_args"; onViewCreated reads back
         * these same keys.
         */
        fun newInstance(data: Int, args: WallpaperArgs?): RateUsFragment {
            val fragment = RateUsFragment()
            val bundle = bundleOf(
                "arguments_args" to args,
                "int_data" to data
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    val viewModel by viewModels<RateUsViewModel>()
    var binding: RateUsFragmentBinding by ViewUtils.autoCleared(this)
    /**
     * Read once when the fragment is constructed, so a later remote config change only affects
     * fragments created afterwards.
     */
    val isSetSuccessPage = RemoteConfigLoader.getString("set_success_page") == "1"


    /**
     * The five star views in order; each one's array index is passed to its click listener.
     */
    lateinit var startViews: Array<View>
    var args: WallpaperArgs? = null
    lateinit var source: String
    var wallpaper: Wallpaper? = null
    var mode = 1
    /**
     * Written by RateAction or FeedbackAction in the set-success flow and sent as
     * "rate_follow_type" from onDestroyView; it stays empty if neither fired.
     */
    var followType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState).apply {
            // Touches outside the sheet do not cancel it.
            setCanceledOnTouchOutside(false)
            setOnShowListener(ShowHandler(this@RateUsFragment, 1))
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both the star array and the binding are set here because onViewCreated attaches
        // listeners to them.
        layoutInflater.inflate(R.layout.rate_us_fragment, container, false).also {
            val b = RateUsFragmentBinding.bind(it)
            startViews = arrayOf(b.start1IV, b.start2IV, b.start3IV, b.start4IV, b.start5IV)
            binding = b
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Runs on every view teardown, so the result carries whatever followType was last
        // recorded, which may still be empty.
        if (mode == 3 && isSetSuccessPage && wallpaper != null) {
            setFragmentResult("rate_as_request",
                bundleOf("rate_as_result" to "rate_set_wallpaper_success",
                    "rate_follow_type" to followType))
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        args = arguments?.getParcelable("arguments_args")
        // Falls back to 1 only when arguments are null; if arguments exist but lack "int_data",
        // getInt yields 0.
        mode = arguments?.getInt("int_data") ?: 1
        // Both navigationSource and source become an empty string when no args were passed.
        viewModel.navigationSource = args?.source ?: ""
        source = args?.source ?: ""
        wallpaper = args?.wallpaper
        // Collect view model state.
        viewModel.stepLive.observe(viewLifecycleOwner, ObserverDispatcher(this, 22))
        viewModel.showFeedbackLive.observe(viewLifecycleOwner, EventObserver(ShowFeedbackAction(this)))
        viewModel.closeLive.observe(viewLifecycleOwner, EventObserver(CloseAction(this)))
        viewModel.isStepPositive.observe(viewLifecycleOwner, DispatchingObserver(this, 24))
        viewModel.rateLive.observe(viewLifecycleOwner, EventObserver(RateAction(this)))
        viewModel.emailLive.observe(viewLifecycleOwner, EventObserver(FeedbackAction(this)))
        // Init views.
        startViews.forEachIndexed { index, imageView ->
            imageView.setOnClickListener(StarClickListener(this, index, 1))
        }

        binding.rateUsCta.setOnClickListener(ActionClickListener(this, 4))
        binding.feedbackCta.setOnClickListener(ClickListener(this, 3))
    }
}
