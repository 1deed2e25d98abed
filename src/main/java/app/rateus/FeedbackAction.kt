/*
 * Handles the email event: in mode 3 with the set-success page enabled it only stores a follow
 * type for onDestroyView to report; otherwise it calls sendEmail and shows a toast when that
 * returns false.
 */
package app.rateus

import android.widget.Toast
import app.util2.SystemUtils
import cool.wallpapers.themes.widget.icon.background.pack.R

class FeedbackAction(private val fragment: RateUsFragment) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        if (fragment.mode == 3 && fragment.isSetSuccessPage) {
            fragment.followType = "rate_follow_feed_back"
        } else {
            val context = fragment.requireActivity()
            if (!SystemUtils.sendEmail(context, fragment.getString(R.string.feedback_email), fragment.getString(R.string.feedback_subject))) {
                Toast.makeText(context, R.string.no_email_app, Toast.LENGTH_LONG).show()
            }
        }
    }
}
