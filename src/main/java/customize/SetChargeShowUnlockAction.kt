/*
 * Marks the selected charge item as unlocked for the current wallpaper key. It returns without
 * changes when there are no items or none is selected. The in-memory record and the UI state are
 * updated before the record is persisted.
 */
package customize

import com.tallatro.wallpaper.data.model.charge.add
import com.tallatro.wallpaper.data.model.charge.sync

class SetChargeShowUnlockAction(private val viewModel: CustomizeViewModel) {

    suspend operator fun invoke() {
        val chargeItems = viewModel.chargeItemsState.value
        if (chargeItems == null) return
        val chargeItem = chargeItems.firstOrNull { it.selected }
        if (chargeItem == null) return;
        viewModel.chargeUnlock = viewModel.chargeUnlock.add(
            chargeItem.key, viewModel.wallpaperKey
        )
        // Resyncing lets the UI show the new unlock at once.
        viewModel.chargeItemsState.value = chargeItems.sync(
            viewModel.chargeUnlock, viewModel.wallpaperKey
        )
        viewModel.wallpapersRepository.setChargeUnlock(viewModel.chargeUnlock)
    }
}
