package app.share.story

import com.facebook.internal.DialogFeature

/**
 * getMinVersion() returns the constant's request code; getAction() returns one action string for every constant.
 */
enum class ShareStoryAction(val requestCode: Int) : DialogFeature {
    SHARE_STORY_ASSET(20170417);

    override fun getMinVersion(): Int {
        return requestCode
    }

    override fun getAction(): String {
        return "com.facebook.platform.action.request.SHARE_STORY"
    }
}
