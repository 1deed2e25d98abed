/*
 * Styles each sub-task row from TaskItemBaseBinding by comparing its position with the inherited
 * selectedIndex. Rows before selectedIndex get the enabled background, text color, status image
 * and a visible icon, and later rows get the disabled set. Every position uses the same layout and
 * holder.
 */
package coin.task.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import compat.ColorUtils
import app.binding.TaskItemBaseBinding
import cool.wallpapers.themes.widget.icon.background.pack.R

class SubTaskAdapter : TaskListAdapter<RecyclerView.ViewHolder>() {

    class SubTaskViewHolder(val binding: TaskItemBaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TaskItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubTaskViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as SubTaskViewHolder).binding
        val task = tasks[position]
        // True for every position below selectedIndex. For example, selectedIndex 3 marks
        // positions 0, 1 and 2, and selectedIndex 0 marks none.
        val selected = selectedIndex > position
        binding.run {
            setTask(task)
            // Flushes the setTask binding at once, so the row's data is current before the styling
            // below is applied.
            executePendingBindings()

            val bg = if (selected) R.drawable.bg_coins_center_sub_task_enabled else R.drawable.bg_coins_center_sub_task_disabled
            val fgColor = if (selected) R.color.bg_coin_sub_text_enable_color else R.color.bg_coin_sub_text_disable_color
            // drawable resource ids for the status image
            val icon = if (selected) 2131231023 else 2131231026
            contentLayout.setBackgroundResource(bg)
            titleText.setTextColor(ColorUtils.getColor(root.context, fgColor))
            valueText.setTextColor(ColorUtils.getColor(root.context, fgColor))
            statusImage.setImageResource(icon)
            // GONE removes the icon's space as well, so unselected rows lay out without it.
            iconImage.visibility = if (selected) View.VISIBLE else View.GONE
        }
    }
}
