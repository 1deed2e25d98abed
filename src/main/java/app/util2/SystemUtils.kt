/*
 * Device and system helpers. These cover emoji support, intents for mail, store pages, URLs and
 * app settings, and battery-optimisation and package-state queries. The intent launchers catch
 * failures and report them as false, or ignore them, instead of throwing.
 */
package app.util2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils

object SystemUtils {
	fun hasEmojiGlyph(): Boolean {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			val emoji = "🧀"
			if (TextUtils.isEmpty(emoji)) {
				return false
			}
			val p = TextPaint()
			val width = Layout.getDesiredWidth(emoji, p)
			val widthF = Layout.getDesiredWidth("\uFFFE", p)
			return width > 0 && width != widthF
		} else {
			// 6.0+ runs fine
			return Paint().hasGlyph("🧀")
		}
	}

	/**
	 * Within one try-catch block, if there is something wrong, e.g. call a method in a non-existing object,
	 * then all later implementations in that block will not execute.
	 */
	fun sendEmail(context: Context, emailAddress: String, subject: String): Boolean {
		// Any failure, such as no app handling mailto, returns false.
		return try {
			val uri = Uri.parse("mailto:$emailAddress")
			val emailIntent = Intent(Intent.ACTION_SENDTO)
			emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			emailIntent.data = uri
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
			emailIntent.putExtra(Intent.EXTRA_TEXT, "")
			context.startActivity(emailIntent)
			true
		} catch (ignored: Exception) {
			false
		}
	}

	/**
	 * Returns true below API 23 and when the query throws, so only a successful query can report
	 * false.
	 */
	fun isIgnoringBatteryOptimizations2(context: Context): Boolean {
		var isIgnoring = true

		// 将 < M 的版本看为开启，兼容 if 之上不适用此方案的设备
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				val powerManager = context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
				isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.packageName)
			} catch (_: Exception) {
			}
		}

		return isIgnoring
	}

	/**
	 * Returns false when the package is not installed, since the lookup exception is caught.
	 */
	fun isPackageEnabled(packageName: String, pm: PackageManager): Boolean {
		try {
			val info = pm.getApplicationInfo(packageName, 0)
			return info.enabled
		} catch (ignored: Exception) {
		}
		return false
	}

	fun openStorePage(context: Context, packageId: String, referrer: String?): Boolean {
		val url = run {
			// The referrer is appended as given.
			var tmpUrl = "https://play.google.com/store/apps/details?id=$packageId"
			if (referrer != null) {
				tmpUrl += "&referrer=$referrer"
			}
			tmpUrl
		}

		val intent = Intent(Intent.ACTION_VIEW)
		intent.data = Uri.parse(url)
		// Restricting the intent to the Play Store app means ActivityNotFoundException is thrown
		// when that app is absent, and the method then returns false.
		intent.setPackage("com.android.vending")
		if (context !is Activity) {
			// Start from outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag.
			// Otherwise, the app would crash
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		}
		return try {
			context.startActivity(intent)
			true
		} catch (ignored: ActivityNotFoundException) {
			false
		}
	}

	fun openUrl(context: Context, url: String): Boolean {
		return try {
			val intent = Intent()
			intent.action = Intent.ACTION_VIEW
			// Assigning flags replaces any existing flags. NEW_TASK is set unconditionally, so
			// both Activity and non-Activity contexts work.
			intent.data = Uri.parse(url)
			// 从非 Activity 中启动必须加上这个 flag，否则会 crash
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			context.startActivity(intent)
			true
		} catch (e: Exception) {
			e.printStackTrace()
			false
		}
	}

	/**
	 * Opens this app's system details screen, and ignores any failure.
	 */
	fun openAppSettings(context: Context) {
		try {
			val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
				.setData(Uri.fromParts("package", context.packageName, /* fragment = */ null))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			context.startActivity(intent)
		} catch (ignored: Exception) { }
	}
}
