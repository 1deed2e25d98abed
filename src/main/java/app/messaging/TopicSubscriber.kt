package app.messaging

import android.util.Log
import app.util2.SpUtils
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Subscribes this install to the app's push topic. Once the subscription succeeds,
 * has_subscribe_topic is set, so SubscribeTopicCheck does not ask again; a failure is retried on
 * the next check or token refresh.
 */
object TopicSubscriber {
    private const val TOPIC = "all"

    fun subscribe() {
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                SpUtils.putBoolean("has_subscribe_topic", true)
            } else {
                Log.w("TopicSubscriber", "subscribe to topic $TOPIC failed", task.exception)
            }
        }
    }
}
