/*
 * Supplies the Me tab's list with two kinds of row: a profile header bound from a MyWallpaperInfo
 * item, and wallpaper group rows bound from MeWallpaperGroup items. createItemViewHolder inflates
 * the layout for the view type and looks up its children by id into a binding, then bindItem fills
 * that holder from the item at the position. The header reads the session, the coin balance and
 * the VIP flag while it is bound, so loginStatusChanged has to rebind it when any of these change.
 * Header clicks reach onPositionSelected with an int tag, and group clicks reach groupListener
 * through a new MeFeedAdapter for each group.
 */
package ui.me

import app.click.MultipleListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.coins.CoinManager
import com.bumptech.glide.Glide
import com.tallatro.view.CircleImageView
import com.tallatro.view.HorizontalRecyclerView
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.me.MeWallpaperGroup
import com.tallatro.wallpaper.data.model.me.MyWallpaperInfo
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.ProfileCardBinding
import app.binding.RecyclerHeaderBinding
import detail.GroupSeeMoreListener
import app.feed3.ClickForwarder
import app.feed3.ViewClickForwarder
import account.UserSession
import app.dispatch.ViewUtils
import androidx.viewbinding.ViewBindings
import app.core.AppSetupHelper

class MeAdapter : MultipleListAdapter() {

    /**
     * Copied into each group row's click handlers when the row is bound, so a listener set later
     * only reaches rows bound after that.
     */
    var groupListener: WallpaperActionListener? = null
    var onPositionSelected: ((position: Int) -> Unit)? = null

    /** The header shows the signed-in user, so it is bound again when the login state changes. */
    fun loginStatusChanged() {
        // Only the first MyWallpaperInfo in the list is refreshed, and nothing happens if the list
        // has none.
        val index = currentList.indexOfFirst { it is MyWallpaperInfo }
        if (index >= 0) notifyItemChanged(index)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, multiple: Multiple) {
        if (holder is MeHeaderViewHolder) {
            val info = getMultipleItem(position) as MyWallpaperInfo
            // Looks up the callback when clicked, not when bound
            val onClick: (Int) -> Unit = { onPositionSelected?.invoke(it) }
            val binding = holder.binding
            val context = binding.root.context
            // The balance LiveData can still be null before its first value, and the coin text is
            // then left empty.
            val coinCount = CoinManager.balance.value
            binding.titleText.text = coinCount?.toString() ?: ""
            if (UserSession.isLoggedIn()) {
                binding.avatar.background = null
                val size = context.resources.getDimensionPixelSize(R.dimen.main_me_ic_wallpaper_size)
                // When the session has no photo URL, it falls back to the stored "user_photo_url"
                // and writes the result back to the session, so later binds skip the preferences
                // read.
                var photoUrl = UserSession.photoUrl
                if (photoUrl.isEmpty()) {
                    photoUrl = UserSession.prefs.getString("user_photo_url", "") ?: ""
                    UserSession.photoUrl = photoUrl
                }
                Glide.with(context)
                    .load(photoUrl)
                    .placeholder(R.color.bg_feed_item_place_holder)
                    .error(R.color.bg_feed_item_place_holder)
                    .override(size, size)
                    .into(binding.avatar)
                ViewUtils.show(binding.fourthIcon)
                binding.footerText.text = UserSession.getUserName()
                // The auth state is read again from preferences on every bind, and firstIcon shows
                // only when it equals 1.
                UserSession.authState = UserSession.prefs.getInt("user_auth_state", 0)
                binding.firstIcon.visibility =
                    if (UserSession.authState == 1) View.VISIBLE else View.GONE
                // Holders are recycled, so each view made visible in one branch is hidden in the
                // other. This stops a signed-out header from keeping signed-in icons.
                binding.subtitleText.visibility = View.GONE
                binding.secondIcon.visibility = View.GONE
            } else {
                binding.avatar.background =
                    ContextCompat.getDrawable(context, R.drawable.ic_no_login_avatar)
                binding.avatar.setImageDrawable(null)
                binding.footerText.text = context.getString(R.string.me_tab_my_sign_in_text)
                ViewUtils.show(binding.subtitleText)
                ViewUtils.show(binding.secondIcon)
                binding.firstIcon.visibility = View.GONE
                binding.fourthIcon.visibility = View.GONE
            }
            // VIP users see thirdIcon in place of cardView; others see the reverse.
            if (AppSetupHelper.isVip()) {
                binding.cardView.visibility = View.GONE
                ViewUtils.show(binding.thirdIcon)
            } else {
                binding.thirdIcon.visibility = View.GONE
                ViewUtils.show(binding.cardView)
            }
            binding.footerText.requestLayout()
            // Each header area passes the shared onClick plus a fixed int tag. firstRow and
            // thirdRow both send 1.
            binding.fourthIcon.setOnClickListener(com.facebook.login.g_2(onClick, 29))
            binding.secondRow.setOnClickListener(HeaderClickListener(onClick, 0))
            binding.firstRow.setOnClickListener(ClickForwarder(onClick, 1))
            binding.thirdRow.setOnClickListener(ViewClickForwarder(onClick, 1))
        } else if (holder is MeGroupViewHolder) {
            val group = getMultipleItem(position) as MeWallpaperGroup
            val listener = groupListener
            holder.binding.subtitleText.text = group.groupName
            // The view that opens the whole group shows only when the group has two or more
            // wallpapers; a group of 1 hides it.
            holder.binding.titleText.visibility =
                if (group.wallpapers.size <= 1) View.GONE else View.VISIBLE
            // A new inner adapter is made on every bind, so a recycled row never keeps the
            // wallpapers of the group it showed before.
            val wallpaperAdapter = MeFeedAdapter()
            holder.binding.recyclerView.adapter = wallpaperAdapter
            wallpaperAdapter.submitList(group.wallpapers)
            holder.binding.titleText.setOnClickListener(GroupSeeMoreListener(listener, group, 4))
            wallpaperAdapter.onTypeClick = WallpaperTypeListener(listener)
            wallpaperAdapter.onGroupClick = MeGroupClickHandler(listener, group)
        }
    }

    /**
     * View type 1 builds the profile header, and every other type builds a group row.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_me_my_wallpaper, parent, false)
                // id always holds the child being looked up. The first lookup that returns null
                // leaves the run block through return@run, and the exception below then names that
                // id.
                var id = R.id.card_info
                run {
                    val cardInfo = ViewBindings.findChildViewById(view, id) as CardView? ?: return@run
                    id = R.id.fl_user_photo
                    val flUserPhoto = ViewBindings.findChildViewById(view, id) as FrameLayout? ?: return@run
                    id = R.id.iv_design_state
                    val ivDesignState =
                        ViewBindings.findChildViewById(view, id) as AppCompatImageView? ?: return@run
                    id = R.id.iv_login_arrow
                    val ivLoginArrow =
                        ViewBindings.findChildViewById(view, id) as AppCompatImageView? ?: return@run
                    id = R.id.iv_subscribe_state
                    val ivSubscribeState =
                        ViewBindings.findChildViewById(view, id) as AppCompatImageView? ?: return@run
                    id = R.id.iv_user_edit
                    val ivUserEdit =
                        ViewBindings.findChildViewById(view, id) as AppCompatImageView? ?: return@run
                    id = R.id.iv_user_photo
                    val ivUserPhoto =
                        ViewBindings.findChildViewById(view, id) as CircleImageView? ?: return@run
                    id = R.id.ll_coin_group
                    val llCoinGroup = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@run
                    id = R.id.ll_user
                    val llUser = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@run
                    id = R.id.ll_user_info
                    // ll_user_info is only checked for presence; it is not passed to the binding.
                    ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@run
                    id = R.id.ll_vip_group
                    val llVipGroup = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@run
                    id = R.id.tv_coin_value
                    val tvCoinValue =
                        ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@run
                    id = R.id.tv_login_desc
                    val tvLoginDesc =
                        ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@run
                    id = R.id.tv_user_name
                    val tvUserName =
                        ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@run
                    val binding = ProfileCardBinding(
                        view as ConstraintLayout, cardInfo, flUserPhoto, ivDesignState,
                        ivLoginArrow, ivSubscribeState, ivUserEdit, ivUserPhoto, llCoinGroup,
                        llUser, llVipGroup, tvCoinValue, tvLoginDesc, tvUserName
                    )
                    // Returning from inside run skips the throw below, which is reached only when
                    // a lookup fails.
                    return MeHeaderViewHolder(binding)
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_me_wallpaper_group, parent, false)
                // Builds the group row in the same way as the header: any child that is not found
                // falls through to the exception naming its id.
                var id = R.id.recycler_list
                run {
                    val recyclerList =
                        ViewBindings.findChildViewById(view, id) as HorizontalRecyclerView? ?: return@run
                    id = R.id.tv_see_more
                    val tvSeeMore =
                        ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@run
                    id = R.id.tv_title
                    val tvTitle =
                        ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@run
                    val binding = RecyclerHeaderBinding(view as ConstraintLayout, recyclerList, tvSeeMore, tvTitle)
                    return MeGroupViewHolder(binding)
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
        }
    }
}
