/*
 * Coins list section with a title and a list of tasks, any of which may be null.
 */
package app.coins

import com.tallatro.wallpaper.data.model.coin.Task

class TaskSection(val title: String, val subTasks: List<Task?>) : CoinsItem
