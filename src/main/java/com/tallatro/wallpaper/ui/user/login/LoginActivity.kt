/*
 * Offers sign-in through Google one-tap and through Facebook, and both are allowed only after the
 * protocol checkbox is ticked. initViews prepares both providers and initData binds the buttons.
 * The Google path starts a sign-in request and hands the returned intent sender to authLauncher.
 * The Facebook path reports through callbackManager, which onActivityResult feeds. A Facebook
 * success is exchanged for a Firebase credential and the user goes to onResultFirebaseUser, which
 * stores the user in UserManager and its prefs, then either opens LoginCompleteActivity or saves
 * the fetched user info, and finishes.
 */
package com.tallatro.wallpaper.ui.user.login

import android.content.Intent
import android.net.Uri
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInRequest.GoogleIdTokenRequestOptions
import com.google.android.gms.auth.api.identity.BeginSignInRequest.PasswordRequestOptions
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.tallatro.wallpaper.data.model.args.LoginPrefixArgs
import com.tallatro.wallpaper.ui.user.complete.LoginCompleteActivity
import com.tallatro.wallpaper.ui.views.CenterTextLayout
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlinx.coroutines.launch
import app.analytics.ActivityScopeUtils
import app.analytics.AnalyticsEvents
import app.click.BindingActivity
import app.binding.SettingsToolbarBinding
import app.util2.FileUtils
import app.core.AppSetupHelper
import login.LoginResultHandler
import login.LoginViewModel
import login.setupLoginProtocolText
import app.memory.MemoryCache
import app.telemetry.AnalyticsTracker
import account.UserSession as UserManager
import app.util.AppUtils

class LoginActivity : BindingActivity<SettingsToolbarBinding>() {
    private var source = ""
    val viewModel: LoginViewModel by viewModels { com.facebook.appevents.o_2.viewModelFactory(this) }
    lateinit var auth: FirebaseAuth

    override fun inflateBinding(): SettingsToolbarBinding {
        val view = layoutInflater.inflate(R.layout.activity_user_login, null, false)
        // id tracks the current lookup so the exception below names the first missing view;
        // tv_sync_description and tv_sync_title must exist even though they are not passed to the
        // binding.
        var id = R.id.checkbox_protocol
        val checkboxProtocol = ViewBindings.findChildViewById<AppCompatCheckBox>(view, id)
        if (checkboxProtocol != null) {
            id = R.id.iv_logo_action
            val ivLogoAction = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (ivLogoAction != null) {
                id = R.id.login_facebook
                val loginFacebook = ViewBindings.findChildViewById<CenterTextLayout>(view, id)
                if (loginFacebook != null) {
                    id = R.id.login_google
                    val loginGoogle = ViewBindings.findChildViewById<CenterTextLayout>(view, id)
                    if (loginGoogle != null) {
                        id = R.id.tool_bar
                        val toolBar = ViewBindings.findChildViewById<Toolbar>(view, id)
                        if (toolBar != null) {
                            id = R.id.tv_login_protocol
                            val tvLoginProtocol = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (tvLoginProtocol != null) {
                                id = R.id.tv_sync_description
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                    id = R.id.tv_sync_title
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                        return SettingsToolbarBinding(
                                            view as ConstraintLayout,
                                            checkboxProtocol,
                                            ivLogoAction,
                                            loginFacebook,
                                            loginGoogle,
                                            toolBar,
                                            tvLoginProtocol
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, with id still holding that view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)
        source = ActivityScopeUtils.extractSource(intent)

        // Posting defers the layout request until after initViews has returned.
        binding.root.post { binding.backIcon.requestLayout() }
        setupLoginProtocolText(this, binding.titleText)

        // auth must be assigned before any Facebook callback runs, because onSuccess uses it.
        auth = UserManager.auth

        // 初始化Google登录
        try {
            initGoogleSignIn()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 初始化Facebook登录
        try {
            initFacebookLogin()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 跟踪登录页面显示
        AnalyticsEvents.logEvent("sign_in", "show", source)
    }

    override fun initData() {
        binding.toolBar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        FileUtils.setThrottledClickListener(binding.rightItem) {
            if (!isProtocolChecked()) return@setThrottledClickListener
            // runCatching also covers the case where initGoogleSignIn failed and left signInClient
            // or signInRequest unassigned; reading a lateinit property then throws, and that error
            // is caught and printed here.
            runCatching {
                signInClient.beginSignIn(signInRequest)
                    .addOnSuccessListener(this@LoginActivity) { result ->
                        authLauncher.launch(
                            IntentSenderRequest.Builder(result.pendingIntent.intentSender).build()
                        )
                    }
                    .addOnFailureListener(this@LoginActivity) { it.printStackTrace() }
            }.onFailure {
                it.printStackTrace()
            }
        }
        FileUtils.setThrottledClickListener(binding.leftItem) {
            if (!isProtocolChecked()) return@setThrottledClickListener
            // The outcome comes back through onActivityResult into callbackManager and then to the
            // callback registered in initFacebookLogin.
            LoginManager.getInstance().logInWithReadPermissions(this@LoginActivity, PERMISSIONS)
        }
    }

    /**
     * Returns true only when the checkbox is ticked; otherwise it shows a toast and both sign-in
     * buttons do nothing.
     */
    fun isProtocolChecked(): Boolean {
        if (!binding.checkBox.isChecked) {
            AppUtils.showToast(this@LoginActivity, R.string.login_protocol_toast)
            return false
        }
        return true
    }

    private lateinit var callbackManager: CallbackManagerImpl

    private fun initFacebookLogin() {
        callbackManager = CallbackManagerImpl()
        LoginManager.getInstance().
        registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The Facebook access token is exchanged for a Firebase credential; a failed
                // Firebase task produces no toast and does not reach onResultFirebaseUser.
                auth.signInWithCredential(FacebookAuthProvider.getCredential(result.accessToken.token))
                    .addOnCompleteListener(this@LoginActivity) { task ->
                        if (task.isSuccessful) {
                            val user = task.result?.user
                            // onResultFirebaseUser suspends, so it runs in lifecycleScope, which
                            // is cancelled when the activity is destroyed.
                            lifecycleScope.launch {
                                onResultFirebaseUser(user, true)
                            }
                        }
                    }
                // This event is logged as soon as Facebook reports success, before the Firebase
                // task above has finished.
                AnalyticsEvents.logSignInResult("facebook", "success")
            }

            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
                AnalyticsEvents.logSignInResult("facebook", "fail")
            }
        })
    }

    /**
     * Registered in a field initializer so that registration happens during construction, before
     * the activity is started, as the Activity Result API requires; results go to
     * LoginResultHandler.
     */
    val authLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(),
            LoginResultHandler(this)
        )

    lateinit var signInClient: SignInClient
    lateinit var signInRequest: BeginSignInRequest

    private fun initGoogleSignIn() {
        // On failure, the error is reported and the lateinit fields may stay unassigned; the
        // Google button's runCatching then absorbs the access error.
        runCatching {
            signInClient = Identity.getSignInClient(this)
            signInRequest = BeginSignInRequest.builder()
                .setPasswordRequestOptions(
                    PasswordRequestOptions.builder()
                        .setSupported(true)
                        .build(),
                )
                .setGoogleIdTokenRequestOptions(
                    GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(getString(R.string.google_server_client_id))
                        // Show all accounts on the device.
                        .setFilterByAuthorizedAccounts(false)
                        .build(),
                )
                // Automatically sign in when exactly one credential is retrieved.
                .setAutoSelectEnabled(true)
                .build()
        }.onFailure {
            it.printStackTrace()
            AppSetupHelper.reportException(it)
        }
    }

    /**
     * toast only controls the messages; a null user returns early without changing any state or
     * finishing the activity.
     */
    suspend fun onResultFirebaseUser(user: FirebaseUser?, toast: Boolean) {
        if (user == null) {
            if (toast) {
                // 登录失败
                AppUtils.showToast(this@LoginActivity, R.string.login_authorization_failed_toast)
            }
            return
        } else {
            if (toast) {
                // 登录成功
                AppUtils.showToast(this@LoginActivity, R.string.login_authorization_success_toast)
            }
        }
        // 处理用户登录成功逻辑
        val userId = user.uid
        val userName = user.displayName ?: ""
        // A missing photo becomes Uri.EMPTY, so LoginPrefixArgs and the stored string never
        // receive null.
        val photoUrl = user.photoUrl ?: Uri.EMPTY
        UserManager.userId = user.uid
        // The user id is written both to UserManager and to prefs under "firebase_user_id".
        UserManager.prefs.edit { putString("firebase_user_id", user.uid) }
        val photoFilePath = photoUrl.toString()
        UserManager.userName = userName
        UserManager.photoUrl = photoFilePath
        UserManager.prefs.edit {
            putString("user_name", UserManager.userName)
            putString("user_photo_url", UserManager.photoUrl)
        }
        // The logged-in flag is set before the user info is fetched, so observers see the login
        // even when the profile still has to be completed.
        UserManager.loggedIn.value = true
        val userInfo = viewModel.repository.getUserInfo()
        // An empty result means no profile exists yet; the complete screen then receives its
        // source and prefix args through MemoryCache rather than intent extras.
        if (userInfo.isEmpty()) {
            val loginPrefix = LoginPrefixArgs(userId, userName, photoUrl)
            val source = source
            val intent = Intent(this@LoginActivity, LoginCompleteActivity::class.java)
            MemoryCache.put("source", source)
            MemoryCache.put("login_prefix_args", loginPrefix)
            AppUtils.startActivitySafely(this@LoginActivity, intent)
        } else {
            val completeSuccess = getString(R.string.login_complete_success_toast)
            AppUtils.showToast(this@LoginActivity, completeSuccess)
            UserManager.saveUserInfo(userInfo)
        }
        // Every path that reaches this line finishes the activity, whether LoginCompleteActivity
        // was started or the info was saved.
        this@LoginActivity.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards every result to the Facebook callback manager first, so the callback registered
        // in initFacebookLogin receives the login outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The back click is logged before the default back handling runs.
        AnalyticsTracker.logEvent("sign_in", "back_click", null)
        super.onBackPressed()
    }

    companion object {
        // 权限列表
        @JvmField
        val PERMISSIONS = listOf(
            "email",
            "public_profile",
        )
    }
}
