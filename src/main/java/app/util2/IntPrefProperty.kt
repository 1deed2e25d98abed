/*
 * Reads an int preference from SpUtils.mPrefs with a default of 0.
 */
package app.util2

internal class IntPrefProperty(private val key: String) : Function0 <Int> {
	private val defaultValue: Int = 0

	override fun invoke(): Int {
		return SpUtils.mPrefs.getInt(key, defaultValue)
	}
}
