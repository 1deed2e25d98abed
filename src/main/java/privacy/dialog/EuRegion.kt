package privacy.dialog

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

// EU and EEA countries and the UK, where the privacy policy must be accepted before the app starts.
private val EU_COUNTRIES = setOf(
    "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
    "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB"
)

/** True when the SIM's, else the network's, else the locale's country is in the EU region. */
fun Context.isEuRegion(): Boolean {
    val telephony = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val country = telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
        ?: telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
        ?: resources.configuration.locales[0]?.country
        ?: Locale.getDefault().country
    return country.uppercase(Locale.ROOT) in EU_COUNTRIES
}
