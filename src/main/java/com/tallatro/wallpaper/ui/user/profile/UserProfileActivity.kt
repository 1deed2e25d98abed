/*
 * A profile edit screen that lists profile items from UserProfileViewModel and opens a separate
 * editor activity for each tapped item, seeding it from viewModel.editRequest. Each editor's
 * result is written back into editRequest, followed by refreshDirty and a refresh of the matching
 * adapter row, so the request always holds the unsaved edits. The photo item goes through
 * UserPictureBridge instead of an editor. Saving checks the network and the required name and
 * birthday, shows a loading dialog and runs UpdateUserInfoSuspend, and an emission of saved closes
 * the screen. Back and toolbar navigation both pass through determineScopeAction, which asks for
 * confirmation while edits are dirty.
 */
package com.tallatro.wallpaper.ui.user.profile

import com.tallatro.wallpaper.data.model.user.profile.ProfilePhoto
import ui.userprofile.UpdateUserInfoSuspend
import app.util.AppUtils
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.user.profile.NormalProfile
import com.tallatro.wallpaper.data.model.user.profile.ProfileGroup
import com.tallatro.wallpaper.data.model.user.profile.UserProfile
import com.tallatro.wallpaper.ui.user.profile.edit.EditBioActivity
import com.tallatro.wallpaper.ui.user.profile.edit.EditBirthdayActivity
import com.tallatro.wallpaper.ui.user.profile.edit.EditNickNameActivity
import com.tallatro.wallpaper.ui.user.profile.edit.EditProfileTagActivity
import com.tallatro.wallpaper.ui.user.profile.edit.EditTextActivity
import com.tallatro.wallpaper.ui.user.utils.UserPictureBridge
import com.tallatro.wallpaper.ui.views.ToolBarView
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.analytics.AnalyticsEvents
import app.ui.motion.ItemSpacingDecoration
import ui.userprofile.PhotoUrlSetter
import ui.userprofile.UserProfileListAdapter
import ui.userprofile.UserProfileViewModel
import kotlinx.coroutines.launch
import app.binding.ListWithToolbarBinding
import app.click.ProfileClickListener
import app.telemetry.AnalyticsTracker
import app.wallpaper.util.LoggingExceptionHandler
import app.wallpaper.util.isNetworkConnected
import app.wallpaper.util.tryLaunch
import app.memory.MemoryCache
import app.dialogs.GeneralDialogFragment
import app.dialogs.GeneralHintDialog
import app.dialogs.LoadingDialog
import app.click.BindingActivity

class UserProfileActivity : BindingActivity<ListWithToolbarBinding>() {

    companion object {

        const val DEFAULT_FLAG = 0

    }

    /**
     * The latest LoadingDialog shown, from either the loading observer or the save action; the
     * observer dismisses it when loading turns false.
     */
    private var pendingDialog: LoadingDialog? = null

    /**
     * Assigned in initData; tapping the photo item before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var getImageBridge: UserPictureBridge

    /**
     * Created lazily on first access by the viewModels delegate, with the given factory.
     */
    val viewModel by viewModels<UserProfileViewModel> { o_2.viewModelFactory(this) }

    val profileAdapter = UserProfileListAdapter()

    /**
     * Read from MemoryCache in initViews and passed as the "source" extra to every editor.
     */
    private var source: String = ""

    /**
     * Each launcher is registered as a property initializer, which keeps registration before the
     * activity starts, as the Activity Result API requires.
     */
    private val nickNameLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        val data = result.data
        // A cancelled result or one without data leaves the request unchanged; a missing name
        // extra is stored as "".
        if (result.resultCode == RESULT_OK && data != null) {
            val name = data.getStringExtra("user_last_nick_name") ?: ""
            viewModel.editRequest.name = name
            viewModel.refreshDirty()
            profileAdapter.refreshNickname(name)
        }
    }

    private val birthdayLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == RESULT_OK && data != null) {
            val birthday = data.getStringExtra("user_last_birthday") ?: ""
            // A missing scope extra defaults to 1, matching the initial scopeType of
            // ProfileScopeView.
            val birthdayPublic = data.getIntExtra("user_last_scope_type", 1)
            viewModel.editRequest.run {
                this.birthday = birthday
                this.birthdayPublic = birthdayPublic
            }
            viewModel.refreshDirty()
            profileAdapter.refreshBirthday(birthday, birthdayPublic)
        }
    }

    private val textLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == RESULT_OK && data != null) {
            val text = data.getStringExtra("user_last_edit_text") ?: ""
            val scopeType = data.getIntExtra("user_last_scope_type", 1)
            // A result without the type extra defaults to 7 and is stored as the home URL.
            val profileType = data.getIntExtra("user_edit_text_profile_type", 7)
            val request = viewModel.editRequest
            // Types map 12 to email, 7 to home URL, 13 to facebook, 15 to whatsapp, 14 to
            // instagram and 16 to telegram; any other type leaves the request unchanged, but
            // refreshDirty and refreshEditText still run.
            when (profileType) {
                12 -> {
                    request.email = text
                    request.emailPublic = scopeType
                }

                7 -> {
                    request.homeUrl = text
                    request.homeUrlPublic = scopeType
                }

                13 -> {
                    // The lambda sets the value and scope on the social item keyed by the network
                    // name.
                    request.updateSnsItem("facebook") {
                        it.value = text
                        it.isPublic = scopeType
                    }
                }

                15 -> {
                    request.updateSnsItem("whatsapp") {
                        it.value = text
                        it.isPublic = scopeType
                    }
                }

                14 -> {
                    request.updateSnsItem("instagram") {
                        it.value = text
                        it.isPublic = scopeType
                    }
                }

                16 -> {
                    request.updateSnsItem("telegram") {
                        it.value = text
                        it.isPublic = scopeType
                    }
                }
            }
            viewModel.refreshDirty()
            profileAdapter.refreshEditText(profileType, text, scopeType)
        }
    }

    private val bioLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == RESULT_OK && data != null) {
            val bio = data.getStringExtra("user_last_profile_bio") ?: ""
            viewModel.editRequest.introduction = bio
            viewModel.refreshDirty()
            profileAdapter.refreshBio(bio)
        }
    }

    private val tagLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == RESULT_OK && data != null) {
            // The editor takes the tags written to MemoryCache before launch and returns its
            // choice in the intent. For example, ["art","cats"] becomes "art/cats", and an empty
            // list becomes "".
            val tagList = data.getStringArrayListExtra("user_select_tag_list") ?: emptyList<String>()
            // The joined form uses the same "/" separator that the tag click handler splits on.
            val tags = tagList.joinToString("/")
            viewModel.editRequest.tags = tags
            viewModel.refreshDirty()
            profileAdapter.refreshTag(tags)
        }
    }


    /**
     * Inflated without a parent; each missing child throws a NullPointerException naming the id,
     * and a root that is not a ConstraintLayout makes the cast throw ClassCastException.
     */
    override fun inflateBinding(): ListWithToolbarBinding {
        val view = layoutInflater.inflate(R.layout.activity_user_profile, null, false)
        val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading_bar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.loading_bar)
            )
        val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_list)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_list)
            )
        val toolBar = ViewBindings.findChildViewById<ToolBarView>(view, R.id.tool_bar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tool_bar)
            )
        return ListWithToolbarBinding(view as ConstraintLayout, loadingBar, recyclerList, toolBar)
    }

    override fun initData() {
        // Only the cropped uri is used; a null crop becomes Uri.EMPTY, whose path is null, so a
        // later save is refused while the picture counts as changed.
        getImageBridge = UserPictureBridge(this, lifecycleScope).apply {
            this.currentUri = this@UserProfileActivity.source
            onPicked = { originUri, croppedUri ->
                val uri = croppedUri ?: Uri.EMPTY
                viewModel.run {
                    userPictureUrl = uri
                    refreshDirty()
                }
                profileAdapter.forEachOfType<ProfilePhoto>(1, PhotoUrlSetter(uri))
            }
        }
        viewModel.run {
            // Each true shows a new LoadingDialog and replaces pendingDialog;
            // dismissAllowingStateLoss lets the dismiss work even after the activity state was
            // saved.
            loading.observe(this@UserProfileActivity) {
                if (it) {
                    LoadingDialog.newInstance().also {
                        it.show(supportFragmentManager, TAG)
                        pendingDialog = it
                    }
                } else {
                    pendingDialog?.dismissAllowingStateLoss()
                }
            }
            // The whole list is replaced and every row rebound on each emission.
            profiles.observe(this@UserProfileActivity) {
                profileAdapter.profiles.clear()
                profileAdapter.profiles.addAll(it)
                profileAdapter.notifyDataSetChanged()
            }
            dirty.observe(this@UserProfileActivity) {
            }
            // Any emission closes the screen, whatever its value.
            saved.observe(this@UserProfileActivity) {
                finish()
            }
        }
        profileAdapter.clickListener = object : ProfileClickListener<UserProfile> {
            override fun onItemClick(item: UserProfile, position: Int) {
                val activity = this@UserProfileActivity
                // Type 1 opens the picker; the result arrives through onPicked set up above.
                if (item.profileType == 1) {
                    activity.getImageBridge.launchPicker()
                    return
                }
                // Look the item's type up among the top-level profiles and inside groups
                val profileType = item.profileType
                // Searches top-level profiles, then one level into each ProfileGroup's items; the
                // first match wins and the labelled break leaves both loops.
                var found: UserProfile? = null
                search@ for (profile in activity.profileAdapter.profiles) {
                    if (profile.profileType == profileType) {
                        found = profile
                        break
                    }
                    if (profile is ProfileGroup) {
                        for (child in profile.items) {
                            if (child.profileType == profileType) {
                                found = child
                                break@search
                            }
                        }
                    }
                }
                // The match must be a NormalProfile or absent: another subtype throws
                // ClassCastException, and no match stays null.
                val normalProfile = found as NormalProfile?
                val request = activity.viewModel.editRequest
                // Types 3, 5, 7 and 12 to 16 seed the editor from editRequest, while 9 and 11 seed
                // it from the displayed item's simpleText; any other type does nothing.
                when (item.profileType) {
                    3 -> {
                        val intent = Intent(activity, EditNickNameActivity::class.java)
                        intent.putExtra("source", activity.source)
                        intent.putExtra("user_last_nick_name", request.name)
                        activity.nickNameLauncher.tryLaunch(intent)
                    }

                    5 -> {
                        val intent = Intent(activity, EditBirthdayActivity::class.java)
                        intent.putExtra("source", activity.source)
                        intent.putExtra("user_last_birthday", request.birthday)
                        intent.putExtra("user_last_scope_type", request.birthdayPublic)
                        activity.birthdayLauncher.tryLaunch(intent)
                    }

                    7 -> {
                        val intent = Intent(activity, EditTextActivity::class.java)
                        intent.putExtra("source", activity.source)
                        intent.putExtra("user_last_scope_type", request.homeUrlPublic)
                        intent.putExtra("user_last_edit_text", request.homeUrl)
                        // The type travels to the editor and back so textLauncher can tell which
                        // field the returned text belongs to.
                        intent.putExtra("user_edit_text_profile_type", 7)
                        activity.textLauncher.tryLaunch(intent)
                    }

                    9 -> {
                        // A missing item or null text opens the bio editor with "".
                        val bio = normalProfile?.simpleText ?: ""
                        val intent = Intent(activity, EditBioActivity::class.java)
                        intent.putExtra("source", activity.source)
                        intent.putExtra("user_last_profile_bio", bio)
                        activity.bioLauncher.tryLaunch(intent)
                    }

                    11 -> {
                        val tag = normalProfile?.simpleText
                        // A null or empty value gives an empty list, and "art/cats" gives ["art",
                        // "cats"].
                        val tags = if (tag.isNullOrEmpty()) emptyList() else tag.split("/")
                        val intent = Intent(activity, EditProfileTagActivity::class.java)
                        intent.putExtra("source", activity.source)
                        // Must be written before launching: the editor starts from this list.
                        MemoryCache.put("user_select_tag_list", tags)
                        activity.tagLauncher.tryLaunch(intent)
                    }

                    12 -> {
                        val intent = Intent(activity, EditTextActivity::class.java)
                        intent.putExtra("source", activity.source)
                        intent.putExtra("user_last_scope_type", request.emailPublic)
                        intent.putExtra("user_last_edit_text", request.email)
                        intent.putExtra("user_edit_text_profile_type", 12)
                        activity.textLauncher.tryLaunch(intent)
                    }

                    13 -> {
                        // Each social network type reads its current value and scope from the
                        // request item under that network's name.
                        val snsItem = request.getSnsItem("facebook")
                        val intent = Intent(activity, EditTextActivity::class.java)
                        intent.putExtra("source", activity.source)
                        intent.putExtra("user_last_scope_type", snsItem.isPublic)
                        intent.putExtra("user_last_edit_text", snsItem.value)
                        intent.putExtra("user_edit_text_profile_type", 13)
                        activity.textLauncher.tryLaunch(intent)
                    }

                    14 -> {
                        val snsItem = request.getSnsItem("instagram")
                        val intent = Intent(activity, EditTextActivity::class.java)
                        intent.putExtra("source", activity.source)
                        intent.putExtra("user_last_scope_type", snsItem.isPublic)
                        intent.putExtra("user_last_edit_text", snsItem.value)
                        intent.putExtra("user_edit_text_profile_type", 14)
                        activity.textLauncher.tryLaunch(intent)
                    }

                    15 -> {
                        val snsItem = request.getSnsItem("whatsapp")
                        val intent = Intent(activity, EditTextActivity::class.java)
                        intent.putExtra("source", activity.source)
                        intent.putExtra("user_last_scope_type", snsItem.isPublic)
                        intent.putExtra("user_last_edit_text", snsItem.value)
                        intent.putExtra("user_edit_text_profile_type", 15)
                        activity.textLauncher.tryLaunch(intent)
                    }

                    16 -> {
                        val snsItem = request.getSnsItem("telegram")
                        val intent = Intent(activity, EditTextActivity::class.java)
                        intent.putExtra("source", activity.source)
                        intent.putExtra("user_last_scope_type", snsItem.isPublic)
                        intent.putExtra("user_last_edit_text", snsItem.value)
                        intent.putExtra("user_edit_text_profile_type", 16)
                        activity.textLauncher.tryLaunch(intent)
                    }
                }
            }
        }
    }

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)

        // Every editor intent built after this point carries this value.
        source = MemoryCache.getSource()

        binding.toolbarView.run {
            onNavigationClickListener = {
                determineScopeAction {
                    finish()
                }
            }
            // The onAction label lets the early return leave only this lambda.
            onActionClickListener = onAction@{
                AnalyticsTracker.logEvent("user_edit", "save_click", null)
                // When offline the tap does nothing beyond the logged event and shows no message.
                val isEnabled = this@UserProfileActivity.isNetworkConnected()
                if (!isEnabled) {
                    return@onAction
                }
                val isPictureChanged = viewModel.isPictureChanged()
                // A changed picture with an empty path, such as Uri.EMPTY, blocks saving;
                // otherwise name and birthday must both be non-empty. For example, name "Ann" with
                // birthday "" leads to the hint dialog.
                val isAllowSave = if (isPictureChanged) {
                    val pictureUriPath = viewModel.userPictureUrl.path
                    if (pictureUriPath.isNullOrEmpty()) {
                        false
                    } else {
                        val editRequest = viewModel.editRequest
                        !editRequest.name.isNullOrEmpty() && !editRequest.birthday.isNullOrEmpty()
                    }
                } else {
                    val editRequest = viewModel.editRequest
                    !editRequest.name.isNullOrEmpty() && !editRequest.birthday.isNullOrEmpty()
                }
                if (!isAllowSave) {
                    val hintText = getString(R.string.user_profile_info_hint_text)
                    val bundle = GeneralHintDialog.emptyArgs
                    bundle.putCharSequence("content", hintText)
                    // Confirming the hint closes the screen without saving; returning true is the
                    // callback's result to the dialog.
                    GeneralHintDialog.confirmCallback = {
                        finish()
                        true
                    }
                    val hintDialog = GeneralHintDialog()
                    hintDialog.arguments = bundle
                    AnalyticsEvents.showDialogSafely(hintDialog, supportFragmentManager, TAG)
                } else {
                    // Stored so that a later false from loading dismisses this dialog as well.
                    val dialog = LoadingDialog.newInstance()
                    pendingDialog = dialog
                    AnalyticsEvents.showDialogSafely(dialog, supportFragmentManager, TAG)
                    val saveViewModel = viewModel
                    // Runs in viewModelScope, so the save is tied to the view model's lifetime
                    // rather than the activity's; uncaught exceptions go to
                    // LoggingExceptionHandler.instance.
                    saveViewModel.viewModelScope.launch(LoggingExceptionHandler.instance) {
                        UpdateUserInfoSuspend(saveViewModel)(this)
                    }
                }
            }
        }
        val recyclerView = binding.recyclerView
        // All three Rects derive from one size; with 8 px they are top 16 bottom 8, top 8 bottom
        // 16, and top 8 bottom 8, with no side insets.
        val itemSpace = recyclerView.resources.getDimensionPixelSize(
            R.dimen.user_profile_item_space_size
        )
        recyclerView.addItemDecoration(
            ItemSpacingDecoration(
                Rect(0, itemSpace * 2, 0, itemSpace),
                Rect(0, itemSpace, 0, itemSpace * 2),
                Rect(0, itemSpace, 0, itemSpace)
            )
        )
        recyclerView.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        recyclerView.adapter = profileAdapter
        AnalyticsTracker.logEvent("user_edit", "show", null)
    }

    /**
     * Runs action at once when nothing is dirty, treating a null dirty value as clean; otherwise
     * it shows a confirmation where "yes" runs action and cancel only closes. The back_click event
     * is logged on every call, including system back.
     */
    fun determineScopeAction(
        action: () -> Unit
    ) {
        AnalyticsTracker.logEvent("user_edit", "back_click", null)
        val dirty = viewModel.dirty.value ?: false
        if (dirty) {
            // The texts, colours, backgrounds and click handlers are set on the
            // GeneralDialogFragment companion, so they stay set after this call and must all be
            // assigned before build().
            val exitDialog = GeneralDialogFragment.run {
                generalText = getString(R.string.user_profile_exit_text)
                negativeText = getString(R.string.yes_text)
                negativeTextColor = R.color.settings_logout_text_color
                negativeBgRes = R.drawable.bg_shape_corners_17_stroke_cccccc
                negativeClick = {
                    action()
                    true
                }
                positiveText = getString(R.string.cancel)
                positiveBgRes = R.drawable.bg_shape_corners_17_solid_cccccc
                positiveClick = {
                    true
                }
                build()
            }
            AnalyticsEvents.showDialogSafely(exitDialog, supportFragmentManager, "")
        } else {
            action()
        }
    }

    /**
     * super.onBackPressed runs only through the action, so with unsaved edits back waits for
     * confirmation, and with none it behaves normally.
     */
    override fun onBackPressed() {
        determineScopeAction {
            super.onBackPressed()
        }
    }

}
