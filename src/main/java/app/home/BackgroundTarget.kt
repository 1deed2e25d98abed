/*
 * Glide target that receives the loaded app-bar image and sets it as the app bar background
 * through the owning HomeFragment's binding.
 */
package app.home

import android.graphics.drawable.Drawable
import app.binding.MainBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BackgroundTarget(val homeFragment: HomeFragment) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The cast throws unless the binding is MainBinding.
        val drawable = resource
        val binding = homeFragment.binding as MainBinding
        binding.appBar.background = drawable
    }
    
    /**
     * Nothing is restored here, so the last image set stays on the app bar after the request is
     * cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
