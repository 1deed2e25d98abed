/*
 * Inflates the element item layout and wraps it in a CircleViewPairBinding for the adapter. The
 * five child views are looked up in a fixed order. The first one absent from the layout is named
 * in a NullPointerException, so a broken layout fails when the holder is created rather than when
 * it is bound.
 */
package app.ui.customize

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CircleViewPairBinding
import com.tallatro.wallpaper.ui.views.CircleViewLayout
import cool.wallpapers.themes.widget.icon.background.pack.R
import androidx.viewbinding.ViewBindings

class ElementViewHolder(
    val binding: CircleViewPairBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): ElementViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_customize_element, parent, false)
            // Remembers the first required view that is missing from the layout
            var missingId = R.id.viewLayout
            // Each lookup runs only after the previous one succeeded, so an earlier missing view
            // is reported even when later ones are absent too.
            val ivSelect: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.ivSelect)
            if (ivSelect != null) {
                val ivThumb: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.ivThumb)
                if (ivThumb != null) {
                    val loadingAlpha: CircleViewLayout? = ViewBindings.findChildViewById(view, R.id.loadingAlpha)
                    if (loadingAlpha != null) {
                        val loadingBar: ProgressBar? = ViewBindings.findChildViewById(view, R.id.loadingBar)
                        if (loadingBar != null) {
                            val viewLayout: CircleViewLayout? = ViewBindings.findChildViewById(view, R.id.viewLayout)
                            if (viewLayout != null) {
                                // The root must be a FrameLayout or the cast throws a
                                // ClassCastException; the views are passed in the constructor's
                                // parameter order.
                                val viewBinding = CircleViewPairBinding(
                                    view as FrameLayout, ivSelect, ivThumb, loadingAlpha, loadingBar, viewLayout
                                )
                                return ElementViewHolder(viewBinding)
                            }
                        } else {
                            missingId = R.id.loadingBar
                        }
                    } else {
                        missingId = R.id.loadingAlpha
                    }
                } else {
                    missingId = R.id.ivThumb
                }
            } else {
                missingId = R.id.ivSelect
            }
            // Reached only when some lookup returned null; getResourceName turns missingId into
            // its full resource name for the message.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
    }
}
