/*
 * Holds event names flagged as deprecated, plus per-event deprecated-parameter rules, both read by
 * loadDeprecatedEvents from a JSON string in the settings that y_2.f returns for the app id.
 * removeDeprecatedEvents strips flagged events from a caller's list in place, and only while
 * enabled is true. Both methods return early when CrashShield.isShielded reports true.
 */
package analytics.events

import com.facebook.appevents.d_2
import com.facebook.internal.w0_2
import com.facebook.internal.w_2
import com.facebook.internal.y_2
import app.crash.CrashShield
import org.json.JSONObject
import sdk.SdkCore

object EventDeprecationManager {
    var enabled = false
    val rules = java.util.ArrayList<DeprecatedEventRule>()
    val deprecatedEvents: MutableSet<String> = HashSet()

    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<d_2>) {
        if (CrashShield.isShielded(EventDeprecationManager::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator lets the list shrink mid-walk without a
            // ConcurrentModificationException; an event matches only when its d value is an exact
            // member of deprecatedEvents.
            val iter = events.iterator()
            while (iter.hasNext()) {
                val event = iter.next()
                if (deprecatedEvents.contains(event.d)) {
                    iter.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, EventDeprecationManager::class.java)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShield.isShielded(this)) {
            return
        }
        try {
            val settings: w_2? = y_2.f(SdkCore.getApplicationId(), false)
            if (settings == null) {
                return
            }
            val eventsJsonString = settings.o
            if (eventsJsonString != null && eventsJsonString.length > 0) {
                // Shape read below, e.g.
                // {"e1":{"is_deprecated_event":true},"e2":{"deprecated_param":["p"]}}: e1 goes
                // into deprecatedEvents and e2 becomes a rule built from its array; a missing flag
                // counts as false.
                val eventsJson = JSONObject(eventsJsonString)
                // rules is emptied only once a non-empty string is present, so null settings or an
                // empty string keep the earlier rules.
                rules.clear()
                val iter: Iterator<String> = eventsJson.keys()
                while (iter.hasNext()) {
                    val key = iter.next()
                    // getJSONObject throws when a value is not a JSON object, and the catch below
                    // then ends the load at that key.
                    val eventJson = eventsJson.getJSONObject(key)
                    if (eventJson != null) {
                        val isDeprecatedEvent = eventJson.optBoolean("is_deprecated_event")
                        if (isDeprecatedEvent) {
                            deprecatedEvents.add(key)
                        } else {
                            val deprecatedParamJson = eventJson.optJSONArray("deprecated_param")
                            val deprecatedParams = ArrayList<String>()
                            val rule = DeprecatedEventRule(key, deprecatedParams)
                            if (deprecatedParamJson != null) {
                                rule.deprecatedParams = w0_2.g(
                                    deprecatedParamJson
                                )
                            }
                            rules.add(rule)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, this)
        }
    }

    class DeprecatedEventRule(
        var eventName: String,
        var deprecatedParams: MutableList<String>
    )
}
