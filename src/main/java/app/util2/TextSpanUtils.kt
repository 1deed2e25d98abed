/*
 * Builds styled text for TextViews: a clickable coloured link after a prefix, or a coloured first
 * asterisk.
 */
package app.util2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

object TextSpanUtils {
	fun createClickableLink(prefix: String, linkText: String, color: Int, url: String): SpannableStringBuilder {
		val ssb = SpannableStringBuilder()

		// 添加普通文本
		ssb.append(prefix)
		ssb.append(" ") // 添加空格分隔

		// 添加可点击的文本（带下划线）
		val start = ssb.length
		ssb.append(linkText)
		ssb.append(".")
		// The span stops before the trailing period. For prefix "Read" and link "terms", the text
		// is "Read terms." with start 5 and end 10.
		val end = start + linkText.length

		// 设置点击事件
		ssb.setSpan(
			object : ClickableSpan() {
				override fun onClick(widget: View) {
					// Clicks arrive only if the TextView has a link movement method, such as
					// LinkMovementMethod.
					SystemUtils.openUrl(widget.context, url)
				}
			}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		ssb.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		return ssb
	}

	fun highlightStar(text: String, midColor: Int): SpannableStringBuilder {
		val ssb = SpannableStringBuilder(text)
		// Only the first asterisk is coloured; the rest keep the default colour.
		val index = text.indexOf("*")

		if (index == -1) {
			return ssb
		}

		// 为星号部分设置颜色
		ssb.setSpan(
			ForegroundColorSpan(midColor),
			index,
			index + 1,
			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		return ssb
	}
}
