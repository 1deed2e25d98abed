/*
 * Reads a long preference from SpUtils.mPrefs with a default of 0.
 */
package app.util2

internal class LongPrefProperty(private val key: String) : Function0 <Long> {
	private val defaultValue: Long = 0

	override fun invoke(): Long {
		return SpUtils.mPrefs.getLong(key, defaultValue)
	}
}
