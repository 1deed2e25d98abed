/*
 * Fetches a task's large icon and big picture and hands them back through two Ref.ObjectRef
 * holders, which the caller reads after invoke returns.
 */
package app.notification

import android.content.Context
import android.graphics.Bitmap
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class DownloadImagesLambda(
        private val largeIconRef: Ref.ObjectRef<Bitmap?>,
        private val bigPictureRef: Ref.ObjectRef<Bitmap?>,
        private val task: LocalNotificationTask,
        private val context: Context
) : suspend (CoroutineScope) -> Unit {

    // Loads both images in parallel and stores them into the given refs.
    override suspend fun invoke(scope: CoroutineScope) {
        val largeIconD = scope.async {
            task.getBigIconBitmap(context)
        }
        val bigPictureD = scope.async {
            task.getBigPictureBitmap(context)
        }

        // Both async blocks start before either await, so the two loads overlap; if the first
        // await throws, the big picture ref is never set.
        largeIconRef.element = largeIconD.await()
        bigPictureRef.element = bigPictureD.await()
    }
}
