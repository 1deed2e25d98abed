/*
 * Loads Firebase Remote Config defaults from an XML resource and exposes string and int getters.
 * The object is built on first access. It takes the "firebase" Remote Config instance of the
 * default FirebaseApp, parses the defaults XML into a map and stores that map in the defaults
 * cache. It also sets a one-day minimum fetch interval, and init waits on neither task. getString
 * reads activated configs first and falls back to the defaults cache, so defaults matter only for
 * keys that no activated config holds.
 */
package remoteconfig

import android.annotation.SuppressLint
import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import cool.wallpapers.themes.widget.icon.background.pack.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.HashMap

internal object RemoteConfigLoader {

    @SuppressLint("StaticFieldLeak")
    val config =
        FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).get("firebase")

    init {
        with(config) {
            val context = this.context
            // Get map of default in-app parameter values
            val defaultsMap = HashMap<String, String>()
            try {
                val resources = context.resources
                if (resources == null) {
                    Log.e(
                        "FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to " +
                            "set defaults from an XML."
                    )
                } else {
                    // Expects entry elements that each hold a key and a value element; for
                    // example, an entry with key a and value 1 becomes defaultsMap["a"] = "1", and
                    // a later entry with the same key overwrites it.
                    val parser = resources.getXml(R.xml.remote_config_defaults)
                    var eventType = parser.eventType
                    var currentKey: String? = null
                    var currentValue: String? = null
                    var currentTag: String? = null
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        when (eventType) {
                            XmlPullParser.START_TAG -> {
                                // Only the latest opening tag is remembered, and text is credited
                                // to it until an end tag clears it.
                                currentTag = parser.name
                            }
                            XmlPullParser.END_TAG -> {
                                if (parser.name == "entry") {
                                    // An entry missing either part is skipped with a warning and
                                    // does not stop parsing.
                                    if (currentKey == null || currentValue == null) {
                                        Log.w(
                                            "FirebaseRemoteConfig",
                                            "An entry in the defaults XML has " +
                                                "an invalid key and/or value tag."
                                        )
                                    } else {
                                        defaultsMap[currentKey] = currentValue
                                    }
                                    // Reset the variables after finishing an entry
                                    currentKey = null
                                    currentValue = null
                                }
                                // Clearing on every end tag keeps text that follows a closing key
                                // or value from being read as that tag's content.
                                currentTag = null
                            }
                            XmlPullParser.TEXT -> {
                                if (currentTag != null) {
                                    when (currentTag) {
                                        "key" -> currentKey = parser.text
                                        "value" -> currentValue = parser.text
                                        else -> Log.w(
                                            "FirebaseRemoteConfig",
                                            "Encountered an unexpected tag while parsing " +
                                                "the defaults XML."
                                        )
                                    }
                                }
                            }
                        }
                        eventType = parser.next()
                    }
                }
            } catch (e: XmlPullParserException) {
                // A parse error ends the loop, but entries already collected stay in defaultsMap
                // and are still stored below.
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            } catch (e: IOException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            }

            // Set the defaults config map.
            val configContainer = try {
                ConfigContainer(
                    JSONObject(
                        defaultsMap
                    ),
                    ConfigContainer.DEFAULTS_FETCH_TIME,
                    JSONArray(),
                    JSONObject()
                )
            } catch (e: JSONException) {
                // If this fails, no defaults are stored, so getString can return only activated
                // values or an empty string.
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                Tasks.forResult<Void>(null)
                null
            }
            configContainer?.let {
                // put returns a Task that init does not wait on.
                defaultConfigsCache.put(it)
                    .onSuccessTask { Tasks.forResult<Void>(null) }
            }

            // Set the minimum fetch interval.
            with(FirebaseRemoteConfigSettings.Builder()) {
                // 86400 seconds is 24 hours.
                setMinimumFetchIntervalInSeconds(86400L)
                val settings = FirebaseRemoteConfigSettings(this)
                // The settings are written on the config's executor, and init returns without
                // waiting for this to finish.
                Tasks.call<Void>(executor) {
                    frcMetadata.setConfigSettings(settings)
                    null
                }
            }
        }
    }

    fun getString(key: String): String {
        val data = with(config.getHandler) {
            // An activated value wins, and a hit also notifies the handler's listeners with the
            // activated configs; a default hit never does this.
            val v = ConfigGetParameterHandler.getStringFromCache(activatedConfigsCache, key)
            if (v != null) {
                callListeners(key, ConfigGetParameterHandler.getConfigsFromCache(activatedConfigsCache))
                v
            } else {
                val value = ConfigGetParameterHandler.getStringFromCache(defaultConfigsCache, key)
                if (value == null) {
                    ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "String")
                }
                value
            }
        }
        // A key absent from both caches yields an empty string, after the missing-value log.
        return data ?: ""
    }

    fun getInt(key: String): Int {
        return with(config) {
            // toInt keeps only the low 32 bits, so 4294967297 becomes 1.
            getLong(key)
        }.toInt()
    }
}
