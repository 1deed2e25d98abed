package og

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import app.publish.listener.ConfigChangeListener

/**
 * Drawing settings a make view shares with all its layers: border, handle icons and the area the
 * layers live in. A layer asks for its own removal through requestDelete.
 */
class MakeConfig {
    var configChangeListener: ConfigChangeListener? = null
    var diyType = 0
    var bounds = RectF()
    var borderColor = Color.WHITE
    var borderWidth = 0f
    var deleteBitmap: Bitmap? = null
    var handleBitmap: Bitmap? = null
    var rotateBitmap: Bitmap? = null

    fun requestDelete() {
        configChangeListener?.onConfigChanged()
    }
}
