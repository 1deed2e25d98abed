/*
 * Fills the charge item list for the current wallpaper in two passes, so the UI has a list before
 * the fetch completes. First the built-in default items are synced against the stored charge
 * unlock record and published. Then the fetched items replace them.
 */
package customize

import app.dispatch.ViewUtils
import com.tallatro.wallpaper.data.model.charge.ChargeItem
import com.tallatro.wallpaper.data.model.charge.sync

class InitChargeStateAction(private val viewModel: CustomizeViewModel) {

    suspend operator fun invoke() {
        viewModel.chargeUnlock = viewModel.wallpapersRepository.getChargeUnlock()
        val defaultList = ViewUtils.asList(ChargeItem.INTERNAL)
        val syncList = defaultList.sync(viewModel.chargeUnlock, viewModel.wallpaperKey)
        viewModel.chargeItemsState.value = syncList
        val list = viewModel.fetchChargeItems(viewModel.chargeUnlock)
        // The synced defaults are appended only when the fetched list lacks the item with this
        // fixed key, so that item never appears twice.
        val hasDefault = list.any { item ->
            item.key == "0e3caaddbe714bf0a381e59da6b5b0c0"
        }
        // Items not yet unlocked are sorted to the end
        viewModel.chargeItemsState.value = (if (hasDefault) list else list.toMutableList().apply {
            addAll(syncList)
        }).sortedWith { lhs, rhs ->
            (!lhs.unlocked).compareTo(!rhs.unlocked)
        }
    }
}
