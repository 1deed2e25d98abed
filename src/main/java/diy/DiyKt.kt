/*
 * Support code for the DIY wallpaper flow: it maps wallpaper kinds to numeric codes, closes
 * editing screens through ActivityStack, copies, decodes and checks picked images, merges
 * published feed items with local DIY wallpapers, and sizes and colours native ad containers. On
 * the publish path, generatePublishList calls mergePublishList, which calls
 * updateLocalDiyWallpaperState. That last step removes already-published entries from the caller's
 * diys list in place and marks them in DiyResources. styleNativeAd first runs resetGroupLayout, so
 * the container height depends on whether ads are removed and whether a child is present.
 */
package diy

import ads.DiyEditEnterInterstitial
import ads.DiyPageEnterInterstitial
import ads.DiyPageExitInterstitial
import ads.DiyPreviewEnterPlacement
import ads.DiySaveEnterPlacement
import ads.DiySuccessPageNative
import ads.DiyUnlockPlacement
import ads.MyHistoryInterstitial
import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import app.click.ActivityStack
import com.google.android.gms.ads.nativead.NativeAdView
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyStoryWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.ui.diy.action.ObreVelActivity
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import app.core.AppSetupHelper
import cool.wallpapers.themes.widget.icon.background.pack.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.FileTypeUtils
import app.diy.resource.DiyResources
import app.analytics.AnalyticsEvents.fileNameOrDefault

/**
 * Built once on first access; PUBLICATION mode lets concurrent callers race to initialize and
 * keeps the first stored result.
 */
val storagePermissions: Array<String> by lazy(LazyThreadSafetyMode.PUBLICATION) {
    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}

// Numeric type code for each kind of DIY wallpaper
fun wallpaperType(wallpaper: DiyWallpaper): Int {
    // Subclass checks are tried top to bottom; for example a DiyGravityWallpaper yields 4, and any
    // kind not listed, including a plain DiyWallpaper, yields 1.
    return when (wallpaper) {
        is DiyVideoWallpaper -> 2
        is DiyParallaxWallpaper -> 3
        is DiyGravityWallpaper -> 4
        is DiyStoryWallpaper -> 5
        else -> 1
    }
}

/**
 * Always finishes the three shared editing screens, then the editor for the wallpaper's type: code
 * 3 finishes DiyParallaxActivity and code 4 finishes DiyGravityActivity. Other codes close only
 * the shared screens.
 */
fun registerActivitiesFor(wallpaper: DiyWallpaper) {
    val stack = ActivityStack
    stack.finishActivities(ObreVelActivity::class.java)
    stack.finishActivities(DiyChoseBgActivity::class.java)
    stack.finishActivities(DiyBgEditActivity::class.java)
    when (wallpaperType(wallpaper = wallpaper)) {
        3 -> {
            stack.finishActivities(DiyParallaxActivity::class.java)
        }
        4 -> {
            stack.finishActivities(DiyGravityActivity::class.java)
        }
    }
}

/**
 * Returns true only when the stream opened and was copied in full. A null stream, or any
 * exception, gives false, and exceptions are reported. FileOutputStream truncates any existing
 * destFile content.
 */
fun copyUriToFile(context: Context, uri: Uri, destFile: File): Boolean {
    try {
        val inputStream = context.applicationContext.contentResolver.openInputStream(uri)
        inputStream.use { input ->
            if (input == null) {
                return false
            }
            FileOutputStream(destFile).use {
                // Copies with a 16384-byte buffer.
                input.copyTo(it, 16384)
            }
            return true
        }
    } catch (ex: Exception) {
        AppSetupHelper.reportException(ex)
    }
    return false
}

/**
 * Decodes from uri.path on the IO dispatcher, so only URIs with a readable file path can succeed.
 * Returns null when decoding fails or throws.
 */
suspend fun decodeBitmapForUri(uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
    try {
        val options = BitmapFactory.Options().apply {
            inTargetDensity = 0
        }
        return@withContext BitmapFactory.decodeFile(uri.path, options)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    return@withContext null
}

/**
 * With empty feeds the result is a copy of diys; otherwise it is the merged list. If merging
 * throws, the exception is reported and an empty list is returned.
 */
suspend fun generatePublishList(feeds: List<FeedItem>, diys: MutableList<DiyWallpaper>): MutableList<FeedItem> {
    val list = mutableListOf<FeedItem>()
    try {
        if (feeds.isEmpty()) {
            if (diys.isNotEmpty()) {
                list.addAll(diys)
            }
        } else {
            val targetList = mergePublishList(feeds, diys)
            list.addAll(targetList)
        }
    } catch (ex: Exception) {
        AppSetupHelper.reportException(ex)
    }
    return list
}

/**
 * Example: diys has keys A and B, and feeds holds an ItemWallpaper with key B. B is removed from
 * diys and marked published, and the result is [A, then every feed item]. Only ItemWallpaper items
 * are matched by key.
 */
suspend fun mergePublishList(feeds: List<FeedItem>, diys: MutableList<DiyWallpaper>): List<FeedItem> {
    if (diys.isEmpty()) {
        return feeds
    }
    val newDiys = arrayListOf<DiyWallpaper>()
    feeds.forEach { item ->
        if (item is ItemWallpaper) {
            diys.find { diyWp -> diyWp.key == item.key }?.let { diyWp ->
                newDiys.add(diyWp)
            }
        }
    }
    updateLocalDiyWallpaperState(diys, newDiys)
    var newList = mutableListOf<FeedItem>()
    newList.addAll(diys)
    newList.addAll(feeds)
    return newList
}


/**
 * Does nothing for a null or finishing activity; otherwise calls show on each of the eight
 * placements in this fixed order.
 */
fun releaseActivities(activityRef: Activity?) {
    activityRef?.takeIf { !it.isFinishing }?.run {
        DiyPageEnterInterstitial.show(this)
        DiyPreviewEnterPlacement.show(this)
        DiySaveEnterPlacement.show(this)
        MyHistoryInterstitial.show(this)
        DiyPageExitInterstitial.show(this)
        DiyEditEnterInterstitial.show(this)
        DiySuccessPageNative.show(this)
        DiyUnlockPlacement.show(this)
    }
}

/**
 * With the remove-ads flag set, children are cleared and the height becomes 0. Otherwise the
 * height stays 0 until the group has a child, then takes the given dimension in pixels. Width is
 * always MATCH_PARENT.
 */
fun resetGroupLayout(group: ViewGroup, @DimenRes heightDimenId: Int) {
    val height = if (AppSetupHelper.getRemoveAdsFlag()) {
        group.removeAllViews()
        0
    } else {
        if (group.childCount == 0) {
            0
        } else {
            group.context.resources.getDimensionPixelSize(heightDimenId)
        }
    }
    // Mutates the group's existing layout params, so the group must already have them. Reassigning
    // them afterwards makes the view pick up the change.
    group.layoutParams.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = height
    }.also {
        group.layoutParams = it
    }
}

/**
 * Restyles only when the first child is a NativeAdView whose own first child is a RelativeLayout.
 * Missing headline or body views are skipped, and any exception is only printed.
 */
fun ViewGroup.styleNativeAd() {
    val group = this
    try {
        resetGroupLayout(group, R.dimen.diy_action_native_ad_height)
        if (group.childCount != 0) {
            group.getChildAt(0)?.let { currentView ->
                (currentView as? NativeAdView)?.run {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            group.context,
                            R.color.ad_banner_bg_color_c
                        )
                    )
                    if (childCount != 0) {
                        (getChildAt(0) as? RelativeLayout)?.run {
                            val adHeadline = this.findViewById<TextView>(R.id.adHeadline)
                            val adBody = this.findViewById<TextView>(R.id.adBody)
                            adHeadline?.setTextColor(ContextCompat.getColor(group.context, R.color.bg_diy_bottom_header_color))
                            adBody?.setTextColor(ContextCompat.getColor(group.context, R.color.bg_diy_bottom_body_color))
                        }
                    }
                }
            }
        }
    }catch (ex : Exception){
        ex.printStackTrace()
    }
}

/**
 * Removes from diys, in place, every entry whose key occurs in publishedWallpapers. It then sets
 * publishState to 1 on the stored entries that match. Key matching is a linear search for each
 * entry.
 */
suspend fun updateLocalDiyWallpaperState(
    diys: MutableList<DiyWallpaper>,
    publishedWallpapers: ArrayList<DiyWallpaper>
) {
    diys.removeAll { diyWallpaper ->
        publishedWallpapers.find { it.key == diyWallpaper.key } != null
    }
    DiyResources.update({ diyWallpaper ->
        publishedWallpapers.find { it.key == diyWallpaper.key } != null
    }) { wallpaper ->
        wallpaper.publishState = 1
    }
}

/**
 * A missing file returns false without calling errCall. A bad extension or a size over 10 MiB
 * (10,485,760 bytes) reports a message and returns false; for example, a 12 MB png fails the size
 * check.
 */
suspend fun Context.verifyImageFile(path: String, errCall: (String) -> Unit): Boolean = withContext(Dispatchers.IO) {
    File(path).run {
        if (!exists()) {
            return@withContext false
        }
        val extName = getImageFileExtName(path)
        if (!imageExtensions.contains(extName)) {
            errCall(getString(R.string.diy_select_image_format_fail))
            return@withContext false
        }
        if (length() > 1024 * 1024 * 10) {
            errCall(getString(R.string.diy_action_select_image_size_fail, 10))
            return@withContext false
        }
        true
    }
}

/**
 * Projection of the single file-path column for MediaStore queries.
 */
val dataColumns = arrayOf(MediaStore.MediaColumns.DATA)

/**
 * Takes the text after the last dot of the file name, so "a.b.PNG" gives "PNG" and a name with no
 * dot gives the whole name. An empty name falls back to detecting the type from the file on the IO
 * dispatcher.
 */
suspend fun getImageFileExtName(path: String): String {
    val name = path.fileNameOrDefault("").orEmpty()
    return if (name.isNotEmpty()) {
        name.substring(name.lastIndexOf(".") + 1)
    } else withContext(Dispatchers.IO) {
        FileTypeUtils.detectImageExtension(File(path))
    }
}

/**
 * Matching is case-sensitive, hence the explicit upper-case variants; "Jpg" would be rejected.
 */
val imageExtensions = hashSetOf("jpg", "jpeg", "png", "JPEG", "JPG", "PNG")

val dataProjection = arrayOf(MediaStore.MediaColumns.DATA)

/**
 * Holds the peek view height in pixels plus the translucent and bottom background drawables,
 * resolved once from the application context.
 */
val bottomPeekConfig : Triple<Int, Drawable?, Drawable?> by lazy(LazyThreadSafetyMode.PUBLICATION) {
    WallpaperApplication.context.run {
        Triple(resources.getDimensionPixelSize(R.dimen.diy_bottom_peek_view_height), ContextCompat.getDrawable(this,
            R.drawable.bg_shape_translucent), ContextCompat.getDrawable(this, R.drawable.bg_shape_diy_bottom))
    }
}

/**
 * Produces a file-scheme URI string for this file's path.
 */
fun File.toUriString(): String {
    return Uri.fromFile(this).toString()
}
