/*
 * Runs only in mode 0; any other mode ignores each emission. Each emitted pair goes straight into
 * EditProfileTagActivity's binding and shared adapter, so the activity must have both ready before
 * the first value arrives.
 */
package profiletag

import androidx.lifecycle.Observer
import com.tallatro.wallpaper.data.model.Multiple
import com.google.android.flexbox.FlexboxLayoutManager
import com.tallatro.wallpaper.ui.user.profile.edit.EditProfileTagActivity

/**
 * Mode 0: the recommended tags (section title, tags) fill the tag editor's list, and its chosen
 * tags are marked.
 */
class ProfileTagObserver(
    private val activity: EditProfileTagActivity,
    private val mode: Int,
) : Observer<Pair<String, List<Multiple>>> {
    override fun onChanged(value: Pair<String, List<Multiple>>) {
        when (mode) {
            0 -> {
                val binding = activity.binding
                binding.textView.text = value.first
                // The layout manager and adapter are attached only on the first emission, while
                // the list has none; later emissions only change the title and the items.
                if (binding.recyclerView.adapter == null) {
                    binding.recyclerView.layoutManager = FlexboxLayoutManager(activity)
                    binding.recyclerView.adapter = activity.adapter
                }
                // syncSelectedTags runs in submitList's commit callback, so the marks are applied
                // after the adapter holds the new items, not to the old list.
                activity.adapter.submitList(value.second) { activity.syncSelectedTags() }
            }
        }
    }
}
