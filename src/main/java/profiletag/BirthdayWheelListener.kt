/*
 * Keeps the month wheel in step with the chosen year: a past year shows all months, and the
 * current year shows only the months up to now.
 */
package profiletag

import com.tallatro.view.wheelview.WheelView

class BirthdayWheelListener(
    val currentYear: Int,
    val fragment: BirthdayDialogFragment,
    val allMonths: List<String>,
    val monthsUntilNow: List<String>
) : WheelView.OnItemSelectedListener {
    override fun onItemSelected(wheelView: WheelView, data: Any) {
        // Non-Int data falls back to 0, which counts as a past year; a year after currentYear
        // leaves the list unchanged.
        val year = data as? Int ?: 0
        if (year < currentYear) {
            fragment.binding.hourWheel.setDataItems(allMonths)
        } else if (year == currentYear) {
            fragment.binding.hourWheel.setDataItems(monthsUntilNow)
        }
    }
}
