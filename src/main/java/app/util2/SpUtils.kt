/*
 * Shared-preferences access that tolerates a missing init. mPrefs must be assigned, directly or
 * through sharedPreferences, before use. Each read and write goes through readOr, which logs and
 * returns a default instead of throwing while mPrefs is unset.
 */
package app.util2

import android.content.SharedPreferences
import android.util.Log

//  key 必须使用常量定义，避免存错取错
object SpUtils {
	lateinit var mPrefs: SharedPreferences
	var sharedPreferences: SharedPreferences
		get() = mPrefs
		set(value) { mPrefs = value }
	/**
	 * Null rather than an exception while mPrefs is uninitialised.
	 */
	val prefs: SharedPreferences? get() = if (::mPrefs.isInitialized) mPrefs else null

	// 免得每次用的时候去 check init
	fun <T> readOr(default: T, action: () -> T): T {
		// This check is what guards the *PrefProperty and Set*Action classes. Invoking them
		// directly before init throws UninitializedPropertyAccessException.
		return if (!::mPrefs.isInitialized) {
			Log.e("SPUtils", "init SHOULD called before any other functions!")
			default
		} else action()
	}

	/**
	 * 连续签到的天数
	 */
	val jalroNixDays: Int
		get() = readOr(0, IntPrefProperty("continuous_check_in_days"))

	fun getLong(key: String): Long = readOr(0L) { mPrefs.getLong(key, 0L) }

	/**
	 * Returns this so calls can be chained. The write goes through apply(), so it is asynchronous.
	 */
	fun putBoolean(key: String, value: Boolean): SpUtils {
		return readOr(this, SetBooleanAction(key, value, this))
	}

	fun putInt(key: String, value: Int): SpUtils {
		return readOr(this, SetIntAction(key, value, this))
	}

	fun putLong(key: String, value: Long): SpUtils {
		return readOr(this, SetLongAction(key, value, this))
	}

	/**
	 * Function0 implementations that are passed to readOr as its action, so each write runs only
	 * after the init check.
	 */
	private class SetBooleanAction(private val key: String, val value: Boolean, val utils: SpUtils) : Function0 <SpUtils> {
		override fun invoke(): SpUtils {
			mPrefs.edit().putBoolean(key, value).apply()
			return utils
		}
	}

	private class SetIntAction(private val key: String, val value: Int, val utils: SpUtils) : Function0 <SpUtils> {
		override fun invoke(): SpUtils {
			mPrefs.edit().putInt(key, value).apply()
			return utils
		}
	}

	private class SetLongAction(private val key: String, val value: Long, val utils: SpUtils) : Function0 <SpUtils> {
		override fun invoke(): SpUtils {
			mPrefs.edit().putLong(key, value).apply()
			return utils
		}
	}
}
