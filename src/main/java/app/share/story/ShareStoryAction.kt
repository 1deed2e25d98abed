package app.share.story

import com.facebook.internal.h_2

/**
 * a() returns the constant's request code; b() returns one action string for every constant.
 */
enum class ShareStoryAction(val requestCode: Int) : h_2 {
    SHARE_STORY_ASSET(20170417);

    override fun a(): Int {
        return requestCode
    }

    override fun b(): String {
        return "com.facebook.platform.action.request.SHARE_STORY"
    }
}
