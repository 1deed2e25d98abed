package login

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat
import cool.wallpapers.themes.widget.icon.background.pack.R

/** The terms line under the sign-in buttons, with the privacy policy and terms as links. */
fun setupLoginProtocolText(context: Context, textView: TextView) {
    val html = context.getString(
        R.string.login_protocol_text,
        "https://legal-pages.example/privacy_policy",
        "https://legal-pages.example/terms_of_service"
    )
    textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    textView.movementMethod = LinkMovementMethod.getInstance()
}
