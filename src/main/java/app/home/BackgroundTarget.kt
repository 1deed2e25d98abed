package app.home

import android.graphics.drawable.Drawable
import app.binding.MainBinding
import q3.c_2
import r3.d_2

class BackgroundTarget(val homeFragment: HomeFragment) : c_2() {
    override fun onResourceReady(resource: Any?, transition: d_2<in Any?>?) {
        // The casts throw unless the resource is a Drawable and the binding is MainBinding.
        val drawable = resource as Drawable
        val binding = homeFragment.binding as MainBinding
        binding.appBar.background = drawable
    }
    
    /**
     * Nothing is cleared, so the app bar keeps its last drawable.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
