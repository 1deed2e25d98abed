/*
 * Holds the editable state of the current user's profile screen. On creation it fetches the user
 * info, stores it as the baseline userInfo and in UserSession, copies it into editRequest and
 * userPictureUrl, then loads the profile list on the IO dispatcher. The screen edits editRequest
 * and userPictureUrl and calls refreshDirty, which compares them against userInfo. After a
 * successful save, UpdateUserInfoSuspend calls saveUserInfo to store the edited values in the
 * session.
 */
package ui.userprofile

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppSetupHelper
import account.UserSession
import app.wallpaper.util.LoggingExceptionHandler
import app.wallpaper.util.isHttpUri
import com.tallatro.wallpaper.data.model.api.user.ApiReqUserInfo
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.data.model.user.UserSns
import com.tallatro.wallpaper.data.model.user.profile.UserProfile
import com.tallatro.wallpaper.data.source.WallpapersRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserProfileViewModel(
    val repository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    val mutableProfiles = MutableLiveData<List<UserProfile>>()
    val profiles: LiveData<List<UserProfile>> = mutableProfiles
    val mutableSaved = MutableLiveData<Boolean>()
    val saved: LiveData<Boolean> = mutableSaved

    val mutableDirty = MutableLiveData<Boolean>()
    val dirty: LiveData<Boolean> = mutableDirty

    /**
     * Baseline for refreshDirty and isPictureChanged; it stays EMPTY until initProfiles has
     * fetched the user.
     */
    var userInfo: UserInfo = UserInfo.EMPTY
    /**
     * Form state sent by userUpdate; applyUserInfo fills it and saveUserInfo reads it back.
     */
    val editRequest = ApiReqUserInfo()
    /**
     * Either an http URI, which is saved as is, or a local file whose path is uploaded on save.
     */
    var userPictureUrl: Uri = Uri.EMPTY

    init {
        initProfiles()
    }

    private fun initProfiles() {
        // Loading is reset on both success and failure; any throwable is reported rather than
        // rethrown, so profiles stays unset when the fetch fails.
        viewModelScope.launch(LoggingExceptionHandler.instance) {
            mutableLoading.value = true
            try {
                val userInfo = repository.getUserInfo()
                this@UserProfileViewModel.userInfo = userInfo
                UserSession.saveUserInfo(userInfo)
                applyUserInfo(userInfo)
                // ProfileListLoader gets this view model and the fresh userInfo; load runs off the
                // main thread before the result is posted.
                mutableProfiles.value = withContext(Dispatchers.IO) {
                    ProfileListLoader(
                        this@UserProfileViewModel,
                        userInfo
                    ).load()
                }
                mutableLoading.value = false
            } catch (e: Throwable) {
                AppSetupHelper.reportException(e)
                mutableLoading.value = false
            }
        }
    }

    /**
     * Clears dirty and stores a UserInfo built from editRequest, taking key, point, follower and
     * following counts, auth state and relation from userInfo, since the form does not edit those.
     */
    fun saveUserInfo() {
        mutableDirty.value = false
        val info = UserInfo(
            userInfo.key,
            editRequest.name,
            editRequest.birthday,
            editRequest.birthdayPublic,
            editRequest.img,
            userInfo.point,
            editRequest.sns,
            editRequest.email,
            editRequest.emailPublic,
            editRequest.homeUrl,
            editRequest.homeUrlPublic,
            editRequest.introduction,
            editRequest.tags,
            userInfo.followerCount,
            userInfo.followingCount,
            userInfo.isAuth,
            userInfo.relation
        )
        UserSession.saveUserInfo(info)
    }

    private fun applyUserInfo(userInfo: UserInfo) {
        editRequest.name = userInfo.name
        // Null strings become empty strings, so the request holds no null for these fields.
        editRequest.img = userInfo.img ?: ""
        userPictureUrl = Uri.parse(editRequest.img)
        editRequest.birthday = userInfo.birthday
        editRequest.birthdayPublic = userInfo.birthdayPublic
        editRequest.email = userInfo.email ?: ""
        editRequest.emailPublic = userInfo.emailPublic
        editRequest.homeUrl = userInfo.homeUrl ?: ""
        editRequest.homeUrlPublic = userInfo.homeUrlPublic
        // The SNS list is replaced by a fresh empty list, and each entry takes the value and
        // public flag of the first stored entry with the same account; entries without a match
        // keep their fresh values. A null or empty stored list leaves editRequest.sns as it was.
        if (userInfo.sns != null && !userInfo.sns.isEmpty()) {
            editRequest.sns = UserInfo.emptyUserSnsList()
            for (sns in editRequest.sns) {
                var findSns: UserSns? = null
                for (sns1 in userInfo.sns) {
                    if (sns1?.account == sns.account) {
                        findSns = sns1
                        break
                    }
                }
                findSns?.apply {
                    sns.value = findSns.value
                    sns.isPublic = findSns.isPublic
                }
            }
        }
        editRequest.introduction = userInfo.introduction ?: ""
        editRequest.tags = userInfo.tags ?: ""
    }

    override fun onCleared() { }

    /**
     * Failures from uploadPicture propagate to the caller.
     */
    suspend fun uploadPhoto() {
        if (isHttpUri(userPictureUrl)) {
            editRequest.img = userPictureUrl.toString()
        } else {
            val imagePath = userPictureUrl.path ?: ""
            val file = File(imagePath)
            editRequest.img = repository.uploadPicture(file)
        }
    }

    /**
     * Each public flag is compared together with its string, so toggling visibility alone counts
     * as a change.
     */
    fun refreshDirty() {
        System.currentTimeMillis()
        val pictureChanged = isPictureChanged()
        val nameChanged = !TextUtils.equals(editRequest.name, userInfo.name)
        val birthdayChanged = !TextUtils.equals(editRequest.birthday, userInfo.birthday) ||
                editRequest.birthdayPublic != userInfo.birthdayPublic
        val homeUrlChanged = !TextUtils.equals(editRequest.homeUrl, userInfo.homeUrl) ||
                editRequest.homeUrlPublic != userInfo.homeUrlPublic
        val introChanged = !TextUtils.equals(editRequest.introduction, userInfo.introduction)
        val tagChanged = !TextUtils.equals(editRequest.tags, userInfo.tags)
        val emailChanged = !TextUtils.equals(editRequest.email, userInfo.email) ||
                editRequest.emailPublic != userInfo.emailPublic
        // A missing or differently sized SNS list counts as a change
        var snsChanged = true
        val usrSnsList = editRequest.sns
        val userInfoSnsList = userInfo.sns
        // Example: a form list and a stored list of three entries each, with every account matched
        // and equal value and flag, gives false; one unmatched account or one differing flag stops
        // the scan with true.
        if (userInfoSnsList != null && usrSnsList.size == userInfoSnsList.size) {
            snsChanged = false
            for (sns in usrSnsList) {
                var findSns: UserSns? = null
                for (sns1 in userInfoSnsList) {
                    if (sns1?.account == sns.account) {
                        findSns = sns1
                        break
                    }
                }
                if (findSns == null || findSns.value != sns.value || findSns.isPublic != sns.isPublic) {
                    snsChanged = true
                    break
                }
            }
        }
        mutableDirty.value = pictureChanged || nameChanged || birthdayChanged ||
                homeUrlChanged || introChanged || tagChanged || emailChanged || snsChanged
        System.currentTimeMillis()
    }

    /**
     * Compares the URI's string form with the stored image string; a null stored image counts as
     * the empty string applyUserInfo started the picture from.
     */
    fun isPictureChanged(): Boolean {
        return !TextUtils.equals(userPictureUrl.toString(), userInfo.img ?: "")
    }
}
