package charge

import android.util.Log
import com.airbnb.lottie.LottieListener

/**
 * A charge animation that fails to load is logged and the view stays empty (Lottie's default
 * failure listener would throw).
 */
object ChargeFailureListener : LottieListener<Throwable> {
    override fun onResult(result: Throwable) {
        Log.w("ChargeView", "charge animation failed to load", result)
    }
}
