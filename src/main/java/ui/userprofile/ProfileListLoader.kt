/*
 * Builds the four top-level entries of the profile screen from a UserInfo: a ProfilePhoto first,
 * then three ProfileGroup lists of NormalProfile rows. Each row gets an icon and a title from the
 * view model's resource helpers, the user's current value as simpleText, and an isShowRequired
 * flag. The numbers passed to NormalProfile match those UserProfileListAdapter's refresh methods
 * pass to forEachOfType (3 nickname, 5 birthday, 9 bio, 11 tag), so the two places must change
 * together. load reads UserInfo once; later changes reach the list only through those refresh
 * methods.
 */
package ui.userprofile

import androidx.core.content.ContextCompat
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.data.model.user.profile.NormalProfile
import com.tallatro.wallpaper.data.model.user.profile.ProfileGroup
import com.tallatro.wallpaper.data.model.user.profile.ProfilePhoto
import com.tallatro.wallpaper.data.model.user.profile.UserProfile
import app.util2.TextSpanUtils
import app.wallpaper.util.getDrawableFromResource
import app.wallpaper.util.getStringFromResource
import cool.wallpapers.themes.widget.icon.background.pack.R

class ProfileListLoader(private val viewModel: UserProfileViewModel, private val userInfo: UserInfo) {

    fun load(): ArrayList<UserProfile> {
        // Capacity 3 is only the starting size; the list grows to hold the four entries added
        // below.
        val userProfiles = ArrayList<UserProfile>(3)
        // group 0
        userProfiles.add(ProfilePhoto().also {
            // A null img is replaced by an empty string, so photoUrl is never null here.
            it.photoUrl = userInfo.img ?: ""
        })
        // Resolved once against the application context and shared by the titles of both required
        // rows.
        val requiredColor = ContextCompat.getColor(
            viewModel.getApplication<WallpaperApplication>(),
            R.color.diy_publish_required_color
        )
        val requiredGroup = ProfileGroup(
            arrayListOf<UserProfile>(
                NormalProfile(3).also {
                    it.logoDrawable = viewModel.getDrawableFromResource(R.drawable.ic_user_profile_name)
                    // Only the two required rows pass their title through highlightStar with
                    // requiredColor; the optional rows below use the plain string.
                    it.title = TextSpanUtils.highlightStar(
                        viewModel.getStringFromResource(R.string.user_profile_nick_name),
                        requiredColor
                    )
                    // name and birthday are assigned as they are, while homeUrl, introduction and
                    // email below fall back to an empty string when null.
                    it.simpleText = userInfo.name
                    // isShowRequired is true only for nickname and birthday; every other row sets
                    // it to false.
                    it.isShowRequired = true
                },
                NormalProfile(5).also {
                    it.logoDrawable = viewModel.getDrawableFromResource(R.drawable.ic_user_profile_birthday)
                    it.title = TextSpanUtils.highlightStar(
                        viewModel.getStringFromResource(R.string.user_profile_birthday),
                        requiredColor
                    )
                    it.simpleText = userInfo.birthday
                    it.isShowRequired = true
                }
            )
        )
        // group 1
        userProfiles.add(requiredGroup)
        // Second group holds home page, bio and tag rows with types 7, 9 and 11; refreshBio and
        // refreshTag later rewrite types 9 and 11.
        val optionalGroup = ProfileGroup(
            arrayListOf<UserProfile>(
                NormalProfile(7).also {
                    it.logoDrawable = viewModel.getDrawableFromResource(R.drawable.ic_user_profile_homepage)
                    it.title = viewModel.getStringFromResource(R.string.user_profile_home_page)
                    it.simpleText = userInfo.homeUrl ?: ""
                    it.isShowRequired = false
                },
                NormalProfile(9).also {
                    it.logoDrawable = viewModel.getDrawableFromResource(R.drawable.ic_user_profile_sign)
                    it.title = viewModel.getStringFromResource(R.string.user_profile_bio)
                    it.simpleText = userInfo.introduction ?: ""
                    it.isShowRequired = false
                },
                NormalProfile(11).also {
                    it.logoDrawable = viewModel.getDrawableFromResource(R.drawable.ic_user_profile_keyword)
                    it.title = viewModel.getStringFromResource(R.string.user_profile_tag)
                    // showTagText is only the starting tag display; after editing, refreshTag
                    // replaces it with the list TagTextSetter joins.
                    it.simpleText = userInfo.showTagText
                    it.isShowRequired = false
                }
            )
        )
        // group 2
        userProfiles.add(optionalGroup)
        // Last group holds email plus four social rows, types 12 to 16; each social value is read
        // through getSnsItem with a fixed key string.
        val snsGroup = ProfileGroup(
            arrayListOf<UserProfile>(
                NormalProfile(12).also {
                    it.logoDrawable = viewModel.getDrawableFromResource(R.drawable.ic_user_profile_feedback)
                    it.title = viewModel.getStringFromResource(R.string.user_profile_email)
                    it.simpleText = userInfo.email ?: ""
                    it.isShowRequired = false
                },
                NormalProfile(13).also {
                    it.logoDrawable = viewModel.getDrawableFromResource(R.drawable.ic_user_profile_facebook)
                    it.title = viewModel.getStringFromResource(R.string.user_profile_facebook)
                    it.simpleText = userInfo.getSnsItem("facebook").value
                    it.isShowRequired = false
                },
                NormalProfile(14).also {
                    it.logoDrawable = viewModel.getDrawableFromResource(R.drawable.ic_user_profile_instagram)
                    it.title = viewModel.getStringFromResource(R.string.user_profile_instagram)
                    it.simpleText = userInfo.getSnsItem("instagram").value
                    it.isShowRequired = false
                },
                NormalProfile(15).also {
                    it.logoDrawable = viewModel.getDrawableFromResource(R.drawable.ic_user_profile_whatsapp)
                    it.title = viewModel.getStringFromResource(R.string.user_profile_whatsapp)
                    it.simpleText = userInfo.getSnsItem("whatsapp").value
                    it.isShowRequired = false
                },
                NormalProfile(16).also {
                    it.logoDrawable = viewModel.getDrawableFromResource(R.drawable.ic_user_profile_telegram)
                    it.title = viewModel.getStringFromResource(R.string.user_profile_telegram)
                    it.simpleText = userInfo.getSnsItem("telegram").value
                    it.isShowRequired = false
                }
            )
        )
        // group 3
        userProfiles.add(snsGroup)
        // UserProfileListAdapter picks a holder from each entry's profileType, using the photo
        // holder only for type 1 and a group holder for every other type.
        return userProfiles
    }
}
