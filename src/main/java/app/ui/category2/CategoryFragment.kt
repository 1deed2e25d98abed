/*
 * Shows category sections in a recycler list and switches between the list and status views as
 * CategoryViewModel reports progress. Its loading, empty and categoryGroups LiveData are observed
 * against the view lifecycle, so updates stop when the view is destroyed. Tapping a category opens
 * CategoryContentActivity, and the retry view asks the view model to fetch again. The binding is
 * built by hand, and each required child view is checked before the layout is used.
 */
package app.ui.category2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RecyclerGroupBinding
import app.category.adapter.CategorySectionAdapter
import app.clicklisteners.LiveDataObserver
import app.click.BindingFragment
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

class CategoryFragment : BindingFragment<RecyclerGroupBinding>() {

    /**
     * Created lazily and scoped to this fragment, so the loaded data survives configuration
     * changes.
     */
    private val viewModel by viewModels<CategoryViewModel> { o_2.viewModelFactory(this) }

    /**
     * requireActivity throws if a click arrives while the fragment is not attached.
     */
    val adapter = CategorySectionAdapter { category ->
        CategoryContentActivity.start(requireActivity(), "main", category)
    }

    override fun initViews() {
        viewModel.apply {
            // The loading and empty observers both write statusView and recyclerView, so whichever
            // value arrives last decides what shows. isInvisible keeps the list's layout space
            // while it is hidden.
            loading.observe(viewLifecycleOwner) { loading ->
                binding.textView21.isVisible = loading
                binding.statusView.isVisible = loading
                binding.recyclerView.isInvisible = loading
            }
            empty.observe(viewLifecycleOwner) { empty ->
                binding.textView21.isGone = true
                binding.statusView.isVisible = empty
                binding.recyclerView.isInvisible = empty
            }

            // A retry sets loading back to true before the new request, which hides the list
            // again.
            binding.textView22.setOnClickListener {
                loadCategories()
            }

            categoryGroups.observe(viewLifecycleOwner, LiveDataObserver(this@CategoryFragment, 14))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            // The qualified this picks the fragment's adapter. A bare adapter inside apply would
            // mean the RecyclerView's own property.
            adapter = this@CategoryFragment.adapter
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): RecyclerGroupBinding {
        val view = inflater.inflate(R.layout.fragment_category, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.categoriesRV
        // Lookups are nested, and id moves forward just before each one, so on failure id names
        // the first missing view. For example, with categoriesRV present but errorGroup absent,
        // the message reports errorGroup.
        val categoriesRV = ViewBindings.findChildViewById<RecyclerView>(view, R.id.categoriesRV)
        if (categoriesRV != null) {
            id = R.id.errorGroup
            val errorGroup = ViewBindings.findChildViewById<Group>(view, R.id.errorGroup)
            if (errorGroup != null) {
                id = R.id.errorIV
                // errorIV and errorTV are only checked for presence. Neither is passed to the
                // binding.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.errorIV) != null) {
                    id = R.id.errorTV
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.errorTV) != null) {
                        id = R.id.loadingPb
                        val loadingPb = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingPb)
                        if (loadingPb != null) {
                            id = R.id.retryTV
                            val retryTV = ViewBindings.findChildViewById<TextView>(view, R.id.retryTV)
                            if (retryTV != null) {
                                return RecyclerGroupBinding(
                                    view as ConstraintLayout,
                                    categoriesRV,
                                    errorGroup,
                                    loadingPb,
                                    retryTV,
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
