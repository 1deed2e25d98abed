/*
 * Loads the publish category names from a string array resource and stores them in _selectItems as
 * SelectItem entries, each built with false as its second argument.
 */
package app.diy.publish

import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.select.SelectItem
import cool.wallpapers.themes.widget.icon.background.pack.R

suspend fun DiyPublishViewModel.fetchCategoryList() {
        val categories =
            getApplication<WallpaperApplication>().resources.getStringArray(R.array.diy_publish_category_list)
        val replies = categories.mapTo(ArrayList(categories.size)) {
            SelectItem(it, false)
        }
        _selectItems.value = replies
}
