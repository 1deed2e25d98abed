/*
 * Shows stories as two kinds of cells. The LOCAL_FAKE sentinel becomes a camera/photo pair, and
 * every other story becomes a cover card with image, hot count, title and a free badge.
 * setFeaturedStories replaces the list wholesale. getItemViewType returns a layout id, and
 * onCreateViewHolder inflates that layout and binds it. Each holder sets its click listeners once,
 * at creation, and forwards clicks to the nullable callbacks the owner assigns.
 */
package app.story

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.tallatro.view.RatioImageView
import com.tallatro.view.RatioLinearLayout
import com.tallatro.wallpaper.data.model.story.Story
import app.binding.CoverCardBinding
import app.binding.ImagePairBinding
import cool.wallpapers.themes.widget.icon.background.pack.R

class StoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions index straight into this list, so any change to it must be followed by a notify
     * call or the adapter goes out of step.
     */
    val items = ArrayList<Story>()

    /** Replaces the list with the stories the view model loaded, and redraws it. */
    @SuppressLint("NotifyDataSetChanged")
    fun setFeaturedStories(stories: List<Story>) {
        items.clear()
        items.addAll(stories)
        // Redraws every row with no diffing, even if only one story changed.
        notifyDataSetChanged()
    }

    /**
     * Left null, the matching clicks do nothing.
     */
    var onStoryClick: ((Story) -> Unit)? = null
    var onCameraClick: (() -> Unit)? = null
    var onPhotoClick: (() -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Compares identity with ===, so only the shared sentinel instance counts; an equal copy
        // is drawn as an online card.
        return if (item === Story.LOCAL_FAKE) {
            // The layout id is the view type, so onCreateViewHolder can inflate exactly this
            // resource.
            R.layout.story_item_local
        } else {
            R.layout.story_item_online
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == R.layout.story_item_local) {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.story_item_local, parent, false)
            // Id of the first required child that could not be found
            var missingId = R.id.cameraIV
            val cameraImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.cameraIV)
            if (cameraImage != null) {
                missingId = R.id.photoIV
                val photoImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.photoIV)
                if (photoImage != null) {
                    // Assumes the local layout's root is a RatioLinearLayout.
                    val layout = view as RatioLinearLayout
                    val binding = ImagePairBinding(layout, cameraImage, photoImage)
                    return LocalStoryViewHolder(binding)
                }
            }
            val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
            throw NullPointerException(message)
        }
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.story_item_online, parent, false)
        // Same lookup chain for online cards: imageView, then tagIV, then valueTV. The message
        // names the first one missing.
        var missingId = R.id.imageView
        val coverImage = ViewBindings.findChildViewById<RatioImageView>(view, R.id.imageView)
        if (coverImage != null) {
            missingId = R.id.tagIV
            val badgeImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.tagIV)
            if (badgeImage != null) {
                missingId = R.id.valueTV
                val captionText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.valueTV)
                if (captionText != null) {
                    // Assumes the online layout's root is a CardView.
                    val card = view as CardView
                    val binding = CoverCardBinding(card, coverImage, badgeImage, captionText)
                    return OnlineStoryViewHolder(binding)
                }
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OnlineStoryViewHolder -> {
                val item = items[position]
                Glide.with(holder.binding.coverImage).load(item.thumbUrl)
                    .placeholder(R.color.bg_feed_item_place_holder)
                    .error(R.color.bg_feed_item_place_holder)
                    .into(holder.binding.coverImage)
                // The hot count is shown as a plain number, e.g. 1200 becomes "1200".
                holder.binding.captionText.text = item.hot.toString()
                // titleTV is not part of the binding, so it is looked up again on every bind.
                holder.itemView.findViewById<AppCompatTextView>(R.id.titleTV).text = item.title
                // The badge shows only for stories where isFree() is true and is hidden otherwise,
                // so recycled cards do not keep a stale badge.
                holder.binding.badgeImage.isVisible = item.isFree()
            }
            is LocalStoryViewHolder -> {
                // skipMemoryCache(true) keeps these images out of Glide's memory cache, so they
                // are decoded again on each bind.
                Glide.with(holder.binding.rightImage)
                    .load(2131231589)
                    .skipMemoryCache(true)
                    .into(holder.binding.rightImage)

                Glide.with(holder.binding.leftImage)
                    .load(2131231588)
                    .skipMemoryCache(true)
                    .into(holder.binding.leftImage)
            }
        }
    }

    inner class OnlineStoryViewHolder(val binding: CoverCardBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

        init {
            // Set once per holder, not on each bind.
            binding.coverImage.ratio = 9f / 16f

            binding.rootView.setOnClickListener {
                val position = adapterPosition
                // NO_POSITION comes up while the item is being removed or the layout is pending,
                // and using it would index the list at -1.
                if (position != RecyclerView.NO_POSITION) {
                    onStoryClick?.invoke(items[position])
                }
            }
        }
    }

    inner class LocalStoryViewHolder(val binding: ImagePairBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

        init {
            // The left image always triggers the camera callback and the right one the photo
            // callback.
            binding.leftImage.setOnClickListener {
                onCameraClick?.invoke()
            }

            binding.rightImage.setOnClickListener {
                onPhotoClick?.invoke()
            }
        }
    }
}
