package app.physics2

import android.graphics.drawable.Drawable
import com.tallatro.jbox2d.DrawableElement

interface ElementsListener {
    fun onImage(background: Drawable, elements: List<DrawableElement>)
    // Called with all downloaded elements as one group.
    fun onElements(elements: List<DrawableElement>)
    fun onError(t: Throwable)
}
