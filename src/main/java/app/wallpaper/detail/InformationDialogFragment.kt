/*
 * Shows a bottom sheet with a wallpaper's author and key, built from the arguments that
 * newInstance writes and onViewCreated reads back. Tapping the avatar or name asks the listener
 * for coins, the block row confirms through DismissListenerAction, the report row opens a report
 * dialog through ShowInformationDialogAction, and the home link opens a viewer. The listener comes
 * from the attaching context when that context implements Listener. Block and report are hidden
 * when the author's key equals UserManager.key, and block is also hidden for the "charge_pack" and
 * "double" sources.
 */
package app.wallpaper.detail

import account.UserSession as UserManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tallatro.wallpaper.data.model.Author
import app.binding.UserCardBinding as FragmentInformationBinding
import app.analytics.AnalyticsEvents
import cool.wallpapers.themes.widget.icon.background.pack.R
import com.tallatro.wallpaper.misc.util.autoCleared

class InformationDialogFragment : BottomSheetDialogFragment() {

  interface Listener {
    fun onInformationShown()
    fun onConfirmed()
    fun onCoinRequested()
  }

  /**
   * Every call goes through a safe call, so with no listener the callbacks are skipped.
   */
  var listener: InformationDialogFragment.Listener? = null

  var binding: FragmentInformationBinding by autoCleared()

  /**
   * Holds "" until onViewCreated copies the "source" argument; notifyAndDismiss and the block
   * visibility both compare against it.
   */
  var source: String = ""

  fun notifyAndDismiss() {
    // For the "charge_pack" and "double" sources a tap does nothing at all: no listener call and
    // no dismissal.
    if (source != "charge_pack" && source != "double") {
      listener?.onCoinRequested()
      AnalyticsEvents.dismissDialogSafely(this)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is InformationDialogFragment.Listener) {
      listener = context
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View = FragmentInformationBinding.inflate(inflater, container, false).apply { binding = this }.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The sheet's parent container is made transparent, so only the inflated layout's own
    // background shows.
    val background = (view.parent as View)
    background.setBackgroundColor(Color.TRANSPARENT)
    // With no arguments or no "key_author" parcel, the views stay unbound and get no click
    // listeners.
    arguments?.run {
      source = getString("source") ?: ""
      (getParcelable<Author>("key_author") ?: return)
          .run {
            // Inside the Author receiver, getInt, getString and getBoolean resolve to the
            // arguments bundle, while photoUrl, name and homeUrl come from the Author.
            val resourceType = getInt("resource_type", 0)
            val key = getString("key_wallpaper", "")
            binding.tvWallpaperKey.text = key
            // The fragment's getString is named explicitly so that it loads a string resource
            // rather than a bundle entry.
            binding.tvBlock.text =
                this@InformationDialogFragment.getString(
                    if (getBoolean("key_blocked", false)) R.string.unblock_content
                    else R.string.block_content)
            Glide.with(requireActivity())
                .load(photoUrl)
                .placeholder(R.drawable.ic_no_login_avatar)
                .error(R.drawable.ic_no_login_avatar)
                .into(binding.ivPhoto)
            binding.tvAuthorName.text = name
            binding.tvAuthorHome.run {
              text = homeUrl
              // The home row is hidden when homeUrl is null or empty, so openInChrome is only
              // reachable when there is a URL.
              visibility = if (!homeUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            val author = this
            binding.ivCopy.setOnClickListener { copyToClipboard(key) }
            binding.ivPhoto.setOnClickListener { notifyAndDismiss() }
            binding.tvAuthorName.setOnClickListener { notifyAndDismiss() }
            binding.tvAuthorHome.setOnClickListener { openInChrome(author) }
            binding.tvBlock.setOnClickListener {
              DismissListenerAction(this@InformationDialogFragment).invoke()
            }
            binding.tvReport.setOnClickListener {
              ShowInformationDialogAction(this@InformationDialogFragment, resourceType, key).invoke()
            }
            // When open is true, both block and report are hidden, whatever the source is.
            val open = (UserManager.key == author.key)
            binding.run {
              tvBlock.visibility =
                  if (open ||
                      source == "charge_pack" ||
                      source == "double")
                      View.GONE
                  else View.VISIBLE
              tvReport.visibility = if (open) View.GONE else View.VISIBLE
            }
          }
    }
  }

  companion object {

    /**
     * The bundle keys written here must match the keys that onViewCreated reads.
     */
    fun newInstance(
        source: String,
        resourceType: Int,
        wallpaperKey: String,
        author: Author,
        isBlocked: Boolean
    ): InformationDialogFragment =
        InformationDialogFragment().apply {
          val args =
              Bundle().apply {
                putString("source", source)
                putInt("resource_type", resourceType)
                putString("key_wallpaper", wallpaperKey)
                putParcelable("key_author", author)
                putBoolean("key_blocked", isBlocked)
              }
          arguments = args
        }
  }

  /**
   * Does nothing when the fragment is detached and has no context, or when the service is not a
   * ClipboardManager.
   */
  private val InformationDialogFragment.copyToClipboard: (String) -> Unit
    get() =
        { s ->
          val c = context
          if (c != null) {
            val clipboardManager =
                c.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clipData = ClipData.newPlainText("key", s)
            clipboardManager?.setPrimaryClip(clipData)
          }
        }

  private val InformationDialogFragment.openInChrome: (Author) -> Unit
    get() = { author ->
      val url = author.homeUrl
      if (!url.isNullOrEmpty()) {
        // runCatching swallows failures such as there being no activity that can handle the URL.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
      }
    }
}
