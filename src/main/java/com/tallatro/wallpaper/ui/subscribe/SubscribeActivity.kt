/*
 * Shows a screen of subscription plans and records when it opens and closes, tagged with the
 * caller's "source". The companion start passes that source in as an extra, and onCreate reads it
 * back, falling back to "unknown". The view model's subs, subscribed and message streams feed the
 * adapter, the visibility of the two groups and toasts. initData also attaches the billing
 * repository to the lifecycle and builds an endless pulse on the purchase container. The first
 * time the window gains focus, the page scrolls once toward the plan list.
 */
package com.tallatro.wallpaper.ui.subscribe

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsEvents
import app.click.BindingActivity
import app.clicklisteners.ClickDispatcher
import app.binding.GroupListBinding
import com.facebook.appevents.o_2
import com.tallatro.util.LifecycleAnimator
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.core.AppSetupHelper
import app.ui.subscribe.SubscribeAdapter
import app.ui.subscribe.SubscriptionViewModel
import app.telemetry.AnalyticsTracker
import app.util.AppUtils
import ui.viewmodel.EventObserver

class SubscribeActivity : BindingActivity<GroupListBinding>() {

    /**
     * Created lazily on first access through the factory from o_2.viewModelFactory(this); later
     * reads return the same instance.
     */
    val viewModel: SubscriptionViewModel by viewModels { o_2.viewModelFactory(this) }
    lateinit var adapter: SubscribeAdapter
    /**
     * Kept in memory only and not saved in the Bundle, so a recreated activity scrolls again on
     * its first focus.
     */
    private var hasScrolled: Boolean = false
    lateinit var source: String

    override fun initViews() {
        // adapter is lateinit, so it must be assigned here before subs first emits in initData, or
        // the observer throws UninitializedPropertyAccessException.
        adapter = SubscribeAdapter(viewModel)
        viewBinding.subsRV.adapter = adapter
        // With no item animator, submitList updates redraw rows without change animations.
        viewBinding.subsRV.itemAnimator = null
    }

    override fun inflateBinding(): GroupListBinding {
        val view = layoutInflater.inflate(R.layout.subscribe_activity, null, false)
        // Required views are looked up in turn; the id of the first missing one is reported.
        var id = R.id.closeIV
        // The labeled run lets each `?: return@bind` leave the block with id still holding the
        // failed lookup. Success returns from the whole function, so reaching the throw always
        // means a miss. For example, a layout lacking descTV produces a message naming descTV.
        run bind@{
            val closeIV = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.continueLayout
            val continueLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.ctaGroup
            val ctaGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@bind
            id = R.id.ctaLayout
            val ctaLayout = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = R.id.ctaSpace
            ViewBindings.findChildViewById<Space>(view, id) ?: return@bind
            id = R.id.descTV
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.hint1TV
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.hint2TV
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.logoIV
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.resultBodyTV
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.resultGroup
            val resultGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@bind
            id = R.id.resultTitleTV
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.rightsIV1
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.rightsIV2
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.rightsIV3
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.rightsIV4
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.rightsIV5
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.rightsIV6
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.rightsIV7
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = com.applovin.sdk.R.id.scrollView
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: return@bind
            id = R.id.shadowView
            val shadowView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = R.id.subsRV
            val subsRV = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            // Only nine views are passed on; the others are looked up only to prove they exist.
            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return GroupListBinding(
                view as ConstraintLayout,
                closeIV,
                continueLayout,
                ctaGroup,
                ctaLayout,
                resultGroup,
                scrollView,
                shadowView,
                subsRV
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSetupHelper.makeStatusBarTransparent(this)

        // source must be set here because onDestroy reads this lateinit property for the close
        // event.
        source = intent?.getStringExtra("source") ?: "unknown"
        viewModel.extras.putString("source", source)

        AnalyticsTracker.logEvent(
            "subs_page",
            "show",
            o_2.bundle("source" to source)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        AnalyticsTracker.logEvent(
            "subs_page",
            "close",
            o_2.bundle("source" to source)
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !hasScrolled) {
            hasScrolled = true
            val sv = viewBinding.scrollView
            val svH = sv.height
            val listTop = viewBinding.subsRV.top
            val listBottom = viewBinding.subsRV.bottom
            // Puts the list's vertical midpoint at the bottom edge of the scroll view's viewport.
            // Example: height 1000, list spanning 800 to 2400 gives 1600 − 1000 = 600. A short
            // list near the top gives a negative value, clamped to 0, so no scroll happens.
            // hasScrolled is already true by then, so later focus gains never retry.
            val targetScroll = ((listTop + listBottom) / 2 - svH).coerceAtLeast(0)
            if (targetScroll > 0) {
                sv.scrollTo(0, targetScroll)
            }
        }
    }

    override fun initData() {
        viewModel.subs.observe(this) {
            adapter.submitList(it)
        }
        // Exactly one of the two groups is visible: contentGroup when subscribed, emptyGroup
        // otherwise.
        viewModel.subscribed.observe(this) { subscribed ->
            viewBinding.emptyGroup.visibility = if (subscribed) View.GONE else View.VISIBLE
            viewBinding.contentGroup.visibility = if (subscribed) View.VISIBLE else View.GONE
        }
        viewModel.message.observe(this, EventObserver<Int> { AppUtils.showToast(this, it) })
        viewBinding.backgroundImage.setOnClickListener {
            finish()
        }
        // Buys the chosen plan (ClickDispatcher's subscribe case: any case number past 28).
        viewBinding.container.setOnClickListener(ClickDispatcher(this, 29))
        // Registers the billing repository as a lifecycle observer, so it receives this activity's
        // lifecycle callbacks.
        lifecycle.addObserver(viewModel.billingRepository)

        // Each cycle shrinks the container to 90% and back over 1300 ms at constant speed,
        // repeating forever. The set's duration overrides that of both child animators. Nothing
        // here calls start; the set is only handed to LifecycleAnimator as a lifecycle observer.
        val animator = AnimatorSet()
        val scaleXAnimator = ObjectAnimator.ofFloat(
            viewBinding.container,
            "scaleX",
            1.0f,
            0.9f,
            1.0f
        )
        val scaleYAnimator = ObjectAnimator.ofFloat(
            viewBinding.container,
            "scaleY",
            1.0f,
            0.9f,
            1.0f
        )
        scaleXAnimator.repeatCount = ValueAnimator.INFINITE
        scaleYAnimator.repeatCount = ValueAnimator.INFINITE
        animator.playTogether(scaleXAnimator, scaleYAnimator)
        animator.duration = 1300
        animator.interpolator = LinearInterpolator()
        lifecycle.addObserver(
            LifecycleAnimator(
                animator
            )
        )
    }

    companion object {
        /**
         * A null source is stored as a null extra, which onCreate turns into "unknown", while the
         * event logged here records it as an empty string. The event is logged after startActivity
         * returns.
         */
        fun start(activity: Activity, source: String?) {
            val intent = Intent(activity, SubscribeActivity::class.java)
            intent.putExtra("source", source)
            activity.startActivity(intent)
            AnalyticsEvents.logEvent(
                "subs_enter",
                "click",
                source.orEmpty()
            )
        }
    }
}
