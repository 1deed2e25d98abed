/*
 * Builds the row click handler, which selects only the items matching the tapped text.
 */
package app.dialogs

fun SelectAdapter.SelectItemSelector(): (String) -> Unit {
    return { text ->
        items.forEach { it.isSelected = it.text == text }
        notifyDataSetChanged()
    }
}
