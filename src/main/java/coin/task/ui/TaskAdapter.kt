/*
 * Binds a list of tasks in which position 6 uses a large layout and every other position uses a
 * small one. getItemViewType returns a layout id, and onCreateViewHolder inflates the matching
 * holder for that id. onBindViewHolder passes each task and its selected flag to bindTask. The
 * shared TaskViewHolder applies background, text color and check-icon visibility through abstract
 * view accessors. Each subclass maps those accessors onto its own binding, calls super and then
 * fills in the text.
 */
package coin.task.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import compat.ColorUtils
import com.tallatro.wallpaper.data.model.coin.Task
import app.binding.LargeTaskBinding
import app.binding.SmallTaskBinding
import cool.wallpapers.themes.widget.icon.background.pack.R

class TaskAdapter : TaskListAdapter<RecyclerView.ViewHolder>() {
    /**
     * The abstract view properties let bindTask style both layouts without knowing which binding
     * sits behind them.
     */
    abstract class TaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract val contentLayout: View
        abstract val titleView: TextView
        abstract val valueView: TextView
        abstract val checkIcon: ImageView
        abstract val statusIcon: ImageView

        /**
         * Subclasses call this before setting text, so the color set here applies to whatever text
         * they write afterwards.
         */
        open fun bindTask(task: Task, selected: Boolean) {
            val bg = if (selected) R.drawable.bg_coins_center_sub_task_enabled else R.drawable.bg_coins_center_sub_task_disabled
            // Selected rows use white text, and the others use the card-title color.
            val fgColor = if (selected) com.mbridge.msdk.R.color.white else R.color.get_coins_card_title
            contentLayout.setBackgroundResource(bg)
            titleView.setTextColor(ColorUtils.getColor(itemView.context, fgColor))
            valueView.setTextColor(ColorUtils.getColor(itemView.context, fgColor))
            checkIcon.visibility = if (selected) View.VISIBLE else View.GONE
        }
    }

    class SmallTaskViewHolder(val binding: SmallTaskBinding) : TaskViewHolder(binding.root) {

        override val contentLayout: View get() = binding.contentLayout
        override val titleView: TextView get() = binding.titleTV
        override val valueView: TextView get() = binding.valueTV
        override val checkIcon: ImageView get() = binding.checkIV
        override val statusIcon: ImageView get() = binding.statusIV

        override fun bindTask(task: Task, selected: Boolean) {
            super.bindTask(task, selected)
            binding.apply {
                titleTV.text = task.title
                // Formats R.string.value with task.value as its argument.
                valueTV.text = valueTV.resources.getString(R.string.value, task.value)
            }
        }
    }

    class LargeTaskViewHolder(val binding: LargeTaskBinding) : TaskViewHolder(binding.root) {

        override val contentLayout: View get() = binding.contentLayout
        override val titleView: TextView get() = binding.titleTV
        override val valueView: TextView get() = binding.valueTV
        override val checkIcon: ImageView get() = binding.checkIV
        override val statusIcon: ImageView get() = binding.statusIV

        /**
         * Writes the same formatted value into both fakeValueTV and valueTV, so the two views
         * always show identical text.
         */
        override fun bindTask(task: Task, selected: Boolean) {
            super.bindTask(task, selected)
            binding.apply {
                titleTV.text = task.title
                val value = valueTV.resources.getString(R.string.value, task.value)
                fakeValueTV.text = value
                valueTV.text = value
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout id returned by getItemViewType. Any id other than large_task
        // falls through to the small holder.
        return if (viewType == R.layout.large_task)
            LargeTaskViewHolder(LargeTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else
            SmallTaskViewHolder(SmallTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        // Only the seventh item gets the large layout, so a list with fewer than seven tasks shows
        // small rows only.
        return if (position == 6) R.layout.large_task else R.layout.small_task
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val task = tasks[position]
        // Uses the same rule as the sub-task list: positions below selectedIndex count as
        // selected.
        val selected = selectedIndex > position
        (holder as TaskViewHolder).bindTask(task, selected)
    }
}
