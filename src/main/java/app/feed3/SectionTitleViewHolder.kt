package app.feed3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.SectionItem
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.SectionTitleItemBinding
import java.util.Objects

class SectionTitleViewHolder(val binding: SectionTitleItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        /**
         * Inflates without attaching to `parent`, so the RecyclerView can add the view itself.
         */
        fun create(parent: ViewGroup): SectionTitleViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.section_title_item, parent, false)
            // The cast below throws `ClassCastException` if the layout root is not an
            // `AppCompatTextView`.
            Objects.requireNonNull(view, "rootView")
            // The layout's root view is the title text itself
            val titleView = view as AppCompatTextView
            // The same text view is passed twice, because it is both the root and the title.
            val binding = SectionTitleItemBinding(titleView, titleView)
            return SectionTitleViewHolder(binding)
        }
    }

    /**
     * Replaces the title each time the holder is bound, so a reused holder shows only the latest
     * item.
     */
    fun bind(item: SectionItem) {
        binding.run {
            titleText.text = item.title
        }
    }
}
