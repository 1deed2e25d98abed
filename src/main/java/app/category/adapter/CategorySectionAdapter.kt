/*
 * Builds one row per CategoryGroup, each holding a title and a nested RecyclerView of that group's
 * categories. The section's layout value chooses which shape adapter and grid orientation the
 * nested list gets, and every nested adapter forwards taps to the same onItemClick.
 */
package app.category.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.category.Category
import com.tallatro.wallpaper.data.model.category.CategoryGroup
import cool.wallpapers.themes.widget.icon.background.pack.databinding.CategorySectionItemBinding
import app.util2.DisplayUtils
import holder.CategorySectionHolder

class CategorySectionAdapter(
    private val onItemClick: (item: Category) -> Unit,
) : RecyclerView.Adapter<CategorySectionHolder>() {

    /**
     * Callers fill this list directly; changes appear only once the caller notifies the adapter.
     */
    val groups = ArrayList<CategoryGroup>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategorySectionHolder {
        val binding = CategorySectionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CategorySectionHolder(binding)
    }

    override fun getItemCount() = groups.size

    override fun onBindViewHolder(holder: CategorySectionHolder, position: Int) {
        val category = groups[position]
        val context = holder.itemView.context
        val section = category.section
        val categories = category.categories
        holder.binding.titleTV.text = section.title
        // A fresh nested adapter and layout manager are built on every bind, so a recycled row
        // never keeps the previous group's items.
        val categoryAdapter: CategoryAdapter<*>
        val layoutManager: GridLayoutManager
        // The section layout type picks the item style and the scroll direction
        when (section.layout) {
            1 -> {
                categoryAdapter = SquareCategoryAdapter(categories, onItemClick)
                // With a horizontal grid, effectGrid sets the number of rows: effectGrid 2 lays
                // the categories out in two rows that scroll sideways.
                layoutManager = GridLayoutManager(
                    context, section.effectGrid, RecyclerView.HORIZONTAL, false
                )
            }
            2 -> {
                categoryAdapter = CircleCategoryAdapter(categories, onItemClick)
                layoutManager = GridLayoutManager(
                    context, section.effectGrid, RecyclerView.HORIZONTAL, false
                )
            }
            3 -> {
                // A fixed 2.0f goes in as the rect holder's cornerRadius argument.
                categoryAdapter = RectCategoryAdapter(2.0f, categories, onItemClick)
                layoutManager = GridLayoutManager(
                    context, section.effectGrid, RecyclerView.VERTICAL, false
                )
            }
            else -> {
                // Any other layout value, such as 0 or 4, takes the rect style with the screen
                // ratio as that argument.
                categoryAdapter = RectCategoryAdapter(
                    DisplayUtils.getScreenRatio(context), categories, onItemClick
                )
                layoutManager = GridLayoutManager(
                    context, section.effectGrid, RecyclerView.VERTICAL, false
                )
            }
        }
        holder.binding.categoriesRV.adapter = categoryAdapter
        holder.binding.categoriesRV.layoutManager = layoutManager
    }
}
