/*
 * Builds the profile-completion screen, where a user picks a photo, enters a nickname and chooses
 * a birthday before continuing. Starting values come from LoginPrefixArgs held in MemoryCache, and
 * the photo, nickname and birthday are then kept in fields that the view callbacks overwrite. Each
 * change to one of them calls updateContinueButton, which restyles the continue view and reports
 * whether all three are acceptable. A tap on continue that passes this check shows a loading
 * dialog and starts LoginCompleteCoroutine in the view model's scope. The loading and complete
 * LiveData then close the dialog and finish the activity with RESULT_OK.
 */
package com.tallatro.wallpaper.ui.user.complete

import app.telemetry.AnalyticsTracker
import android.app.Activity
import android.app.DatePickerDialog
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.click.BindingActivity
import app.binding.ProfileScrollBinding
import app.memory.MemoryCache
import app.util2.FileUtils
import com.bumptech.glide.Glide
import com.facebook.appevents.o_2
import com.tallatro.view.CircleImageView
import com.tallatro.wallpaper.data.model.args.LoginPrefixArgs
import com.tallatro.wallpaper.data.model.args.emptyLoginPrefixArgs
import com.tallatro.wallpaper.ui.user.utils.UserPictureBridge
import app.analytics.AnalyticsEvents
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.dialogs.GeneralDialogFragment
import app.dialogs.LoadingDialog
import app.login.LoginCompleteViewModel
import app.login.LoginCompleteCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nickname.NickNameValidator
import app.util.AppUtils
import app.dispatch.hideView
import app.dispatch.showView

class LoginCompleteActivity : BindingActivity<ProfileScrollBinding>() {

    /**
     * The view model is created lazily on first access, using the factory supplied for this
     * activity.
     */
    val viewModel by viewModels<LoginCompleteViewModel> { o_2.viewModelFactory(this) }
    private lateinit var prefixArgs: LoginPrefixArgs
    var uid: String = ""
    /**
     * Uri.EMPTY has no path, so the photo check in updateContinueButton fails until a real picture
     * arrives.
     */
    var photoUri: Uri = Uri.EMPTY
    var nickName = ""
    var birthday = ""
    /**
     * Holds the dialog shown while the submission runs, so the loading observer can dismiss it and
     * clear the field.
     */
    var loadingDialog: LoadingDialog? = null
    var source = ""
    lateinit var pictureBridge: UserPictureBridge

    override fun inflateBinding(): ProfileScrollBinding {
        val view = layoutInflater.inflate(R.layout.activity_login_complete, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported
        var id = R.id.edit_nick_name
        val editNickName = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edit_nick_name)
        if (editNickName != null) {
            id = R.id.iv_edit_photo
            val ivEditPhoto = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_edit_photo)
            if (ivEditPhoto != null) {
                id = R.id.iv_user_photo
                val ivUserPhoto = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_user_photo)
                if (ivUserPhoto != null) {
                    id = R.id.ll_birthday
                    val llBirthday = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_birthday)
                    if (llBirthday != null) {
                        id = R.id.tv_birthday
                        val tvBirthday = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_birthday)
                        if (tvBirthday != null) {
                            id = R.id.tv_birthday_title
                            val tvBirthdayTitle =
                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_birthday_title)
                            if (tvBirthdayTitle != null) {
                                id = R.id.tv_continue
                                val tvContinue =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_continue)
                                if (tvContinue != null) {
                                    id = R.id.tv_helper_birthday
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_helper_birthday) != null) {
                                        id = R.id.tv_helper_nick
                                        val tvHelperNick =
                                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_helper_nick)
                                        if (tvHelperNick != null) {
                                            id = R.id.tv_title
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title) != null) {
                                                // The root must be a NestedScrollView.
                                                // tv_helper_birthday and tv_title are checked to
                                                // exist but are not passed to the binding.
                                                return ProfileScrollBinding(
                                                    view as NestedScrollView,
                                                    editNickName,
                                                    ivEditPhoto,
                                                    ivUserPhoto,
                                                    llBirthday,
                                                    tvBirthday,
                                                    tvBirthdayTitle,
                                                    tvContinue,
                                                    tvHelperNick
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)
        source = MemoryCache.getSource()
        prefixArgs =
            MemoryCache.getAny<LoginPrefixArgs>("login_prefix_args", true) ?: emptyLoginPrefixArgs()
        uid = prefixArgs.uid
        photoUri = prefixArgs.photoUrl
        nickName = prefixArgs.displayName
        // The birthday is cleared on every setup, so continue stays disabled until a date is
        // picked in this session.
        birthday = ""

        loadUserPhoto()

        viewBinding.searchInput.setText(nickName)
        // Runs the nickname check once for the prefilled name, so the helper text and the button
        // state match it from the start.
        updateNickNameHelper(nickName)

        AnalyticsTracker.logEvent("user_create", "show", null)
    }

    fun updateContinueButton(): Boolean {
        // The nickname is read again from the input rather than trusted from the field, so a click
        // always checks the current text.
        nickName = viewBinding.searchInput.text?.toString() ?: ""
        // All three conditions must hold. For example, with a photo and an accepted nickname but
        // no birthday picked yet, the result is false and the button gets the second background.
        val isValidNickName =
            !photoUri.path.isNullOrEmpty() &&
                    NickNameValidator.isValidNickName(nickName) &&
                    birthday.isNotEmpty()
        if (isValidNickName) {
            viewBinding.countText.setBackgroundResource(R.drawable.bg_shape_cor_30_solid_btn_first_color)
        } else {
            viewBinding.countText.setBackgroundResource(R.drawable.bg_shape_corners_30_solid_cccccc)
        }
        return isValidNickName
    }

    private fun updateNickNameHelper(nickName: String) {
        if (!NickNameValidator.isValidNickName(nickName)) {
            // The string "@<>/." is substituted into the error message as its format argument.
            viewBinding.actionText.text =
                getString(R.string.login_complete_nick_name_error, "@<>/.")
            viewBinding.actionText.showView()
        } else {
            viewBinding.actionText.hideView()
        }
        // Every nickname check also refreshes the continue button, so typing alone can enable or
        // disable it.
        updateContinueButton()
    }

    private fun loadUserPhoto() {
        Glide.with(this).load(photoUri).placeholder(R.color.bg_feed_item_place_holder)
            .error(R.color.bg_feed_item_place_holder)
            .into(viewBinding.avatarImage)
    }

    override fun onBackPressed() {
        // The confirm dialog puts the leaving action on the negative button, which finishes the
        // activity. The positive button only cancels, and the back press itself does not close the
        // screen.
        val generalDialog = GeneralDialogFragment.Builder.apply {
            generalText = getString(R.string.user_profile_exit_text)
            negativeText = getString(R.string.yes_text)
            negativeTextColor = R.color.settings_logout_text_color
            negativeBgRes = R.drawable.bg_shape_corners_17_stroke_cccccc
            negativeClick = {
                finish()
                true
            }
            positiveText = getString(R.string.cancel)
            positiveBgRes = R.drawable.bg_shape_corners_17_solid_cccccc
            setPositiveClick { true }
        }.build()
        AnalyticsEvents.showDialogSafely(generalDialog, supportFragmentManager, TAG)
    }

    override fun initData() {
        // The bridge reports a chosen picture through this callback. A null uri resets the photo
        // to Uri.EMPTY, which turns continue back off.
        pictureBridge = UserPictureBridge(this, lifecycleScope).apply {
            setup(this@LoginCompleteActivity.source) { _, uri ->
                photoUri = uri ?: Uri.EMPTY
                loadUserPhoto()
                updateContinueButton()
            }
        }

        viewBinding.backImage.setOnClickListener {
            pictureBridge.showChooseDialog(supportFragmentManager)
        }
        // A throttled listener limits repeated taps. Each tap re-runs the full check and returns
        // early when it fails.
        FileUtils.setThrottledClickListener(viewBinding.countText) {
            if (!updateContinueButton()) {
                return@setThrottledClickListener
            }
            AnalyticsTracker.logEvent("user_create", "click", null)
            // The loading dialog cannot be cancelled, so the user waits until the loading observer
            // dismisses it.
            loadingDialog = LoadingDialog.newInstance().apply { isCancelable = false }
            loadingDialog?.let { AnalyticsEvents.showDialogSafely(it, supportFragmentManager, TAG) }
            // The coroutine runs in the view model's scope, so its lifetime follows the view model
            // rather than the activity's views.
            viewModel.viewModelScope.launch {
                viewModel.LoginCompleteCoroutine(source, photoUri, nickName, birthday)
            }
        }
        // All three birthday views share one listener, so a tap on any of them opens the date
        // picker.
        viewBinding.titleText.setOnClickListener(birthdayClickListener)
        viewBinding.subtitleText.setOnClickListener(birthdayClickListener)
        viewBinding.contentLayout.setOnClickListener(birthdayClickListener)

        viewBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                nickName = p0?.toString() ?: ""
                updateNickNameHelper(nickName)
            }
        })

        viewModel.loading.observe(this) {
            if (!it) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss can throw after
                // the activity's state has been saved.
                loadingDialog?.dismissAllowingStateLoss()
                loadingDialog = null
            }
        }
        viewModel.complete.observe(this) { isSuccess ->
            if (isSuccess) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        // Fragment results posted under "request_choose_code" are handed to the bridge, which then
        // reaches the photo callback set up above.
        supportFragmentManager.setFragmentResultListener("request_choose_code", this) { _, result ->
            pictureBridge.onChooseResult(result)
        }
        // If the view model already reports completion when the screen is set up, the activity
        // returns RESULT_OK and closes straight away.
        if (viewModel.complete.value == true) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * As a property initializer, this listener is created when the activity object is constructed,
     * so it already exists when initData attaches it.
     */
    private val birthdayClickListener = View.OnClickListener {
        // DatePickerDialog counts months from zero, hence the +1, and the parts are not
        // zero-padded: month 2 and day 5 give "<year>-3-5". The last three arguments set the
        // picker's initial year, month index and day.
        DatePickerDialog(this, { _, year, month, dayOfMonth ->
            birthday = "$year-${month + 1}-$dayOfMonth"
            viewBinding.titleText.text = birthday
            updateContinueButton()
        }, 2000, 0, 1).show()
    }
}
