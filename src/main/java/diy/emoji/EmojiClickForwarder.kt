/*
 * Passes a tapped emoji string to the group adapter's selectionListener, if one is set.
 */
package diy.emoji

internal class EmojiClickForwarder(private val adapter: EmojiGroupAdapter) : (String) -> Unit {
    override fun invoke(emoji: String) {
        adapter.selectionListener?.invoke(emoji)
    }
}
