package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RelativeItemBinding as DrawerItemAboutBinding
import app.binding.DrawerItemBinding
import app.click.MultipleListAdapter
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.my.SettingsAbout
import com.tallatro.wallpaper.data.model.my.SettingsItem

//----------------   Settings Adapter   ----------------//
class SettingsAdapter : MultipleListAdapter() {

    /**
     * Binds by holder type: about rows show icon, name and version, while plain rows show icon and
     * name. If the model has the wrong type for the holder, the holder is left unbound. Holder
     * types other than these two are ignored.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int, model: Multiple) {
        when (viewHolder) {
            is AboutViewHolder -> {
                val item = model as? SettingsAbout ?: return
                viewHolder.apply {
                    // A null drawable leaves whatever image the recycled view already shows.
                    item.iconDrawable?.let {
                        binding.iconIV.setImageDrawable(it)
                    }
                    binding.nameTV.setText(item.iconText)
                    binding.versionTV.setText(item.versionName)
                }
            }
            is ItemViewHolder -> {
                val item = model as? SettingsItem ?: return
                viewHolder.apply {
                    item.iconDrawable?.let {
                        binding.iconImage.setImageDrawable(it)
                    }
                    binding.nameText.setText(item.iconText)
                }
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 3 gets the about layout; every other type falls back to the plain item row.
        if (viewType == 3) {
            // Inflated without attaching, so RecyclerView adds the row itself.
            return AboutViewHolder(DrawerItemAboutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        return ItemViewHolder(DrawerItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }
}
