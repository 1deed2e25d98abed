/*
 * Observer that passes a SingleEvent's content to the callback only on its first delivery; null
 * emissions and already handled events are skipped.
 */
package ui.viewmodel

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<SingleEvent<T>> {

    override fun onChanged(value: SingleEvent<T>?) {
        val v = value ?: return
        val content = if (v.hasBeenHandled) {
            null
        } else {
            // The flag is set before the content is read, so any later delivery of the same event,
            // to this observer or another, yields nothing. Null content is marked handled but
            // never passed on.
            v.hasBeenHandled = true
            v.content
        }
        content?.let { onEventUnhandledContent(it) }
    }
}
