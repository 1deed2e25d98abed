package og

import android.graphics.Color
import android.graphics.Typeface

/**
 * Colour, size and typeface of a text layer.
 */
class TextStyle {
    var color = Color.WHITE
    var size = 48f
    var typeface: Typeface? = null
}
