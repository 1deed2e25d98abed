/*
 * Fetches the remote assets for a charge animation and its background, and runs the network work
 * on Dispatchers.IO. Charge content becomes two Lottie compositions. For the background, one kind
 * is picked in a fixed priority order and its urls are turned into local files through download,
 * which uses Glide's disk-only fetch. The multi-file wallpapers start every download with async
 * before awaiting any, so files load at the same time and results keep their input order.
 */
package app.setas

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import androidx.core.net.toUri
import debug.DebugFlags
import com.airbnb.lottie.LottieComposition as ZipData
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult as ZipResult
import com.bumptech.glide.Glide
import com.kk.parallax3d.model.Parallax
import com.tallatro.charge.data.model.BgContent
import com.tallatro.charge.data.model.ChargeAnimContent
import com.tallatro.jbox2d.BoxElements
import com.tallatro.wallpaper.data.model.GravityImage
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.charge.WallContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Loads the number zip and the charge zip in parallel; a blank url gives a failed result instead.
 */
suspend fun downloadChargeAnimContent(ctx: Context, content: ChargeAnimContent): Pair<ZipData?, ZipData?> {
    val numZip = content.numZip
    val chargeZip = content.chargeZip
    return withContext(Dispatchers.IO) {
        val numDef = async {
            if (numZip.isNullOrBlank()) {
                ZipResult<ZipData>(NullPointerException("numZip is null"))
            } else {
                LottieCompositionFactory.fromUrlSync(ctx, numZip)
            }
        }
        val chargeDef = async {
            if (chargeZip.isNullOrBlank()) {
                ZipResult<ZipData>(NullPointerException("chargeZip is null"))
            } else {
                LottieCompositionFactory.fromUrlSync(ctx, chargeZip)
            }
        }
        // LottieResult.value is null when the result holds an exception, so a blank or failed url
        // yields null in that slot of the pair instead of throwing.
        val numPair = numDef.await().value
        val chargePair = chargeDef.await().value
        val result = Pair(numPair, chargePair)
        result
    }
}

suspend fun downloadBgContent(ctx: Context, scenesWallpaper: Int?, wallpaper: Wallpaper) : BgContent {
    // A non-null scene id skips all downloading and wins over whatever the wallpaper holds.
    return if (scenesWallpaper != null) {
        BgContent(scenesWallpaper)
    } else {
        // The start time is used only for the elapsed-time debug log below.
        val elapsed = SystemClock.elapsedRealtime()
        val bgc = if (wallpaper is VideoWallpaper) {
            val videoUri = downloadVideoWallpaper(ctx, wallpaper.videoUrl)
            BgContent(videoUri = videoUri)
        } else if (wallpaper is ParallaxWallpaper) {
            val parallax = downloadParallaxWallpaper(ctx, wallpaper.parallax)
            BgContent(parallax = parallax)
        } else if (wallpaper is GravityWallpaper && wallpaper.gravityImage.elements.isNotEmpty()) {
            val boxElements = downloadGravityWallpaper(ctx, wallpaper.gravityImage)
            BgContent(boxElements = boxElements)
        } else {
            val imageUri = downloadStaticWallpaper(ctx, wallpaper.imageUrl)
            BgContent(imageUri = imageUri)
        }
        if (DebugFlags.enabled) Log.d("ChargeAnim", "downloadBgContent elapsed ${SystemClock.elapsedRealtime() - elapsed}")
        bgc
    }
}

suspend fun downloadBgContent(ctx: Context, scenesWallpaper: Int?, wall: WallContent) : BgContent {
    return if (scenesWallpaper != null) {
        BgContent(scenesWallpaper)
    } else {
        val elapsed = SystemClock.elapsedRealtime()
        val videoUrl = wall.videoUrl
        val parallax = wall.parallax
        val gravityImage = wall.gravityImage
        val imageUrl = wall.imageUrl
        // Fields are checked in a fixed order of video, parallax, gravity, then image. For
        // example, if both videoUrl and parallax are set, only the video is downloaded.
        val bgc = if (videoUrl != null) {
            val videoUri = downloadVideoWallpaper(ctx, videoUrl)
            BgContent(videoUri = videoUri)
        } else if (parallax != null) {
            val parallax = downloadParallaxWallpaper(ctx, parallax)
            BgContent(parallax = parallax)
        } else if (gravityImage != null) {
            val boxElements = downloadGravityWallpaper(ctx, gravityImage)
            BgContent(boxElements = boxElements)
        } else {
            val imageUri = downloadStaticWallpaper(ctx, imageUrl)
            BgContent(imageUri = imageUri)
        }
        if (DebugFlags.enabled) Log.d("ChargeAnim", "downloadBgContent elapsed ${SystemClock.elapsedRealtime() - elapsed}")
        bgc
    }
}

/**
 * The Uri points at the file Glide cached on disk, not at the remote url.
 */
suspend fun downloadVideoWallpaper(ctx: Context, videoUrl: String): Uri = download(videoUrl, ctx).toUri()

suspend fun downloadStaticWallpaper(ctx: Context, imageUrl: String): Uri = download(imageUrl, ctx).toUri()

suspend fun downloadParallaxWallpaper(ctx: Context, parallax: Parallax): Parallax {
    return withContext(Dispatchers.IO) {
        val elements = parallax.elements
        // Every download is started here, and the next List awaits them by index, so element i in
        // the result always matches element i of the input.
        val list = List(elements.size) {
            async { download(elements[it].url, ctx) }
        }
        val data = List(list.size) {
            // The remote url is replaced by the local file path string, and tx and ty are copied
            // unchanged.
            com.kk.parallax3d.model.Element(url = list[it].await().toString(),
                tx = elements[it].tx, ty = elements[it].ty)
        }
        Parallax(bgColor = parallax.bgColor, elements = data)
    }
}

suspend fun downloadGravityWallpaper(ctx: Context, gravityImage: GravityImage): BoxElements {
    return withContext(Dispatchers.IO) {
        // The background download runs at the same time as the element downloads started just
        // below.
        val bgImageDef = async { download(gravityImage.bgUrl, ctx) }
        val elements = gravityImage.elements
        val defs = List(elements.size) { index ->
            val element = elements[index]
            async { download(element.url, ctx) }
        }
        // The background stays a plain file path, while the element urls below become file Uri
        // strings.
        val bgImagePath = bgImageDef.await().toString()
        val elementPaths = List(elements.size) { index ->
            val e = elements[index]
            val f = defs[index].await()
            // Density and shape are copied from the source element, and only the url is rewritten
            // to the cached file.
            com.tallatro.jbox2d.Element(
                url = f.toUri().toString(),
                density = e.density,
                shape = e.shape)
        }
        BoxElements(gravityImage.bgColor, bgImagePath, elementPaths)
    }
}

/**
 * Gives back the on-disk file for url. A failed load surfaces as an exception from get rather than
 * a null.
 */
suspend fun download(url: String, ctx: Context): File {
    return withContext(Dispatchers.IO) {
        // downloadOnly writes to Glide's disk cache and skips the memory cache. Because get blocks
        // until the file is ready, this runs inside withContext(Dispatchers.IO).
        Glide.with(ctx)
            .downloadOnly()
            .skipMemoryCache(true)
            .load(url)
            .submit().get()
    }
}
