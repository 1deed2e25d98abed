/*
 * Reward placement whose isEnabled is false, bypassing the remove-ads check.
 */
package ads

object SpinPageReward : AdPlacement2("spin_page_reward") {
    override fun isEnabled() = false
}
