/*
 * Shows a borderless, undimmed dialog that plays a charging guide animation once and closes itself
 * when the animation ends. The companion's show() opens the dialog and then writes false to a
 * preference, and isGuideEnabled() reads that same preference, defaulting to true. As a result,
 * the guide counts as enabled until show() has run once for that pack type. The animation is
 * paused, resumed and cancelled along with the fragment's lifecycle. When the view is destroyed,
 * the dialog always posts a fragment result, so a listener learns the guide has closed whether it
 * finished playing or was cancelled.
 */
package app.dialogs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import app.analytics.AnalyticsEvents
import app.binding.LottieBinding as FragmentGuideChargeBinding
import app.util.AppUtils
import app.util2.BooleanPrefProperty
import app.util2.SpUtils
import com.tallatro.wallpaper.misc.util.autoCleared
import cool.wallpapers.themes.widget.icon.background.pack.R

class ChargeGuideFragment : DialogFragment() {

    companion object ChargeGuideLauncher {
        fun show(fragmentManager: FragmentManager, chargedPack: Boolean = false) {
            val mFragment = ChargeGuideFragment().apply {
                arguments = Bundle().apply { AppUtils.putSource(this, "") }
            }
            val tag = "ChargeGuideFragment"
            AnalyticsEvents.showDialogSafely(mFragment, fragmentManager, tag)
            // The flag is cleared as soon as the dialog is shown, before it plays. For example,
            // chargedPack = true writes false under "guided_charge_pack".
            val key = if (chargedPack) "guided_charge_pack" else "guide_charge_enabled"
            SpUtils.putBoolean(key, false)
        }

        /**
         * If the preferences have not been initialised, this logs an error and returns true rather
         * than reading them.
         */
        fun isGuideEnabled(isCharged: Boolean): Boolean {
            val key = if (isCharged) "guided_charge_pack" else "guide_charge_enabled"
            var enabled = true
            val reader: () -> Boolean = BooleanPrefProperty(key, true)
            // Preferences must be initialised before they can be read
            if (SpUtils.prefs == null) {
                Log.e("SPUtils", "init SHOULD called before any other functions!")
            } else {
                enabled = reader()
            }
            return enabled
        }
    }

    private var binding by autoCleared<FragmentGuideChargeBinding>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {

        // The background is made transparent and dim is set to 0, so only the animation shows over
        // the screen behind.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.transparent)))
            attributes = attributes.also {
                it.dimAmount = 0f
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.CENTER
            }
            // requestFeature must run before the dialog's content view is set, which
            // DialogFragment does after onCreateView.
            requestFeature(Window.FEATURE_NO_TITLE)
        }


        binding = FragmentGuideChargeBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.guideAnime.apply {
            setSafeMode(true)
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Closing on animation end makes the guide dismiss itself with no user input.
                    AnalyticsEvents.dismissDialogSafely(this@ChargeGuideFragment)
                }
            })
            setAnimation(R.raw.lottie_guide_charge)
            playAnimation()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Back and outside touches are allowed to close the dialog. The cancel listener does
            // nothing extra, because onDestroyView still posts the result.
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setOnCancelListener { }
        }
    }

    /**
     * The stop, pause and resume overrides follow each other in order. onPause pauses the
     * animation, onResume resumes it only if it is not already running, and onStop cancels it
     * outright.
     */
    override fun onStop() {
        super.onStop()
        binding.guideAnime.cancelAnimation()
    }

    override fun onPause() {
        super.onPause()
        binding.guideAnime.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        if (!binding.guideAnime.isAnimating) binding.guideAnime.resumeAnimation()
    }

    override fun onDestroyView() {
        // The result is posted before super, while the fragment is still attached. It is always
        // -1, so it reports that the dialog closed and carries no outcome.
        setFragmentResult("request_guide_code", Bundle().apply { putInt("result_guide_code", -1) })
        super.onDestroyView()
    }
}
