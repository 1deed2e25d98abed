package app.click

/**
 * Told which item of a profile or customize list was tapped, and at which adapter position.
 */
fun interface ProfileClickListener<T> {
    fun onItemClick(item: T, position: Int)
}
