/*
 * Reads a boolean preference from SpUtils.mPrefs, falling back to defaultValue.
 */
package app.util2

internal class BooleanPrefProperty(private val key: String, private val defaultValue: Boolean) : Function0 <Boolean> {
	override fun invoke(): Boolean {
		return SpUtils.mPrefs.getBoolean(key, defaultValue)
	}
}
