/*
 * Shows a background content preview for the item selected in the activity-scoped
 * ChargeDetailViewModel. createBinding wraps three required child views in a BgContentBinding.
 * initViews observes bgContent, and initData loads the selected thumbnail into the icon. When the
 * content view's content is a ManagedComponent, the lifecycle overrides stop it on pause, restart
 * it on resume and release it when the view is destroyed. The autoPlay flag records whether a
 * pause happened.
 */
package app.clicklisteners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.BgContentBinding
import app.click.SecureBindingFragment
import app.lifecycle2.ManagedComponent
import app.wallpaper.util.ObserverDispatcher
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.ui.views.BgContentLayout
import cool.wallpapers.themes.widget.icon.background.pack.R

class WallpaperDetailFragment : SecureBindingFragment<ViewBinding>() {

    val viewModel by createViewModelLazy(ChargeDetailViewModel::class, { requireActivity().viewModelStore },
        { com.facebook.appevents.o_2.viewModelFactory(this) })

    override fun initViews() {
        viewModel.bgContent.observe(viewLifecycleOwner, ObserverDispatcher(this, 3))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // With no selected item nothing is loaded and the icon keeps its layout default.
        viewModel.selectedItem?.let { resource ->
            Glide.with(this).load(resource.thumbUrl).into((binding!! as BgContentBinding).icon)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.fragment_wallpaper_detail, parent, false)
        // Lookups run in the order imageView, loadingBar, wallpaperLayout, and the first one
        // missing names the id in the NullPointerException. The BgContentBinding constructor takes
        // these views in a different order: icon, loadingBar, contentView.
        val id =
            when (val icon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.imageView)) {
                null -> R.id.imageView
                else -> {
                    when (val loadingBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.loadingBar)) {
                        null -> R.id.loadingBar
                        else -> {
                            when (val contentView =
                                ViewBindings.findChildViewById<BgContentLayout>(root, R.id.wallpaperLayout)) {
                                null -> R.id.wallpaperLayout
                                else -> return BgContentBinding(root as FrameLayout, icon, loadingBar, contentView)
                            }
                        }
                    }
                }
            }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id)
            )
        )
    }

    override fun onDestroyView() {
        (binding!! as BgContentBinding).contentView.run {
            // Child views are removed first; then the content is released if it is a
            // ManagedComponent.
            removeAllViews()
            (content as? ManagedComponent<*>)?.release()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        (binding!! as BgContentBinding).contentView.run {
            // Clearing autoPlay marks the content as paused, so the next onResume restarts it.
            autoPlay = false
            (content as? ManagedComponent<*>)?.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        (binding!! as BgContentBinding).contentView.run {
            // The content is started only after a pause has cleared autoPlay. A pause followed by
            // a resume starts it once, and a second resume with no pause between does nothing.
            if (!autoPlay) {
                autoPlay = true
                (content as? ManagedComponent<*>)?.start()
            }
        }
    }

}
