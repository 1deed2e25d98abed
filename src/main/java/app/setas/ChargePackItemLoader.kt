/*
 * Holds the callbacks and Job for loading a charge resource; exceptions reaching exceptionHandler
 * call onFailure instead of onLoaded.
 */
package app.setas

import com.tallatro.charge.data.model.ChargeResource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job

class ChargePackItemLoader {
    var onLoaded: ((ChargeResource) -> Unit)? = null

    var onFailure: (() -> Unit)? = null

    val job = Job()

    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        onFailure?.invoke()
    }

}
