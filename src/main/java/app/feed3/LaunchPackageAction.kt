/*
 * Opens another installed app by package name, and does nothing if the fragment has no activity.
 */
package app.feed3

import android.content.Context

internal class LaunchPackageAction(private val fragment: FeedFragment) : (String) -> Unit {

    override fun invoke(packageName: String) {
        val context = fragment.activity ?: return
        safeLaunchPackage(context, packageName)
    }

    private fun safeLaunchPackage(context: Context, packageName: String) {
        // Any Throwable from resolving or starting the launch intent is caught and ignored.
        try {
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            context.startActivity(intent)
        } catch (_: Throwable) {
        }
    }
}
