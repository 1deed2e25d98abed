package app.notification

import android.util.Log
import app.messaging.TopicSubscriber
import app.util2.BooleanPrefProperty
import app.util2.SpUtils

internal object SubscribeTopicCheck : () -> Unit {

    // Subscribes to the topic if that has not happened yet.
    override fun invoke() {
        // Defaults to false, so subscribe still runs when preferences are not initialized. This
        // check never writes has_subscribe_topic itself.
        var hasSubscribeTopic = false
        val hasSubscribeTopicReader = BooleanPrefProperty("has_subscribe_topic", false)
        // Preferences can only be read once SpUtils has been initialized.
        if (SpUtils.prefs == null) {
            Log.e("SPUtils", "init SHOULD called before any other functions!")
        } else {
            hasSubscribeTopic = hasSubscribeTopicReader.invoke()
        }
        if (!hasSubscribeTopic) {
            TopicSubscriber.subscribe()
        }
    }
}
