/*
 * Base for adapters over a mutable task list; the item count is always that list's size, and
 * subclasses cannot override it.
 */
package coin.task.ui

import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.coin.Task

abstract class TaskListAdapter<VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>() {

    val tasks = ArrayList<Task>()

    var selectedIndex = 0

    final override fun getItemCount(): Int {
        return tasks.size
    }
}
