package charge

import android.util.Log
import com.airbnb.lottie.LottieListener

/**
 * A battery-number animation that fails to load is logged and the view stays empty.
 */
object NumFailureListener : LottieListener<Throwable> {
    override fun onResult(result: Throwable) {
        Log.w("NumView", "number animation failed to load", result)
    }
}
