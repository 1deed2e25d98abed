package app.telemetry

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale

object CrashCustomKeyInitializer {

    suspend fun initCrashCustomKey() {
        // Crashlytics sends its custom keys with every later report.
        FirebaseCrashlytics.getInstance().setCustomKey("locale", Locale.getDefault().toLanguageTag())
    }
}
