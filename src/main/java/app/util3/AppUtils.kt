/*
 * Gathers app helpers: it forwards ad events to analytics, builds a local notification that opens
 * the splash screen, and loads that notification's two images on the IO dispatcher. It also builds
 * file paths under working folders. The path helpers go through getFilesSubdir or getCropDir.
 * These pick the first external app folder when one is usable, fall back to internal storage, and
 * create folders through ensureDirectory. File names end in System.currentTimeMillis(), so two
 * calls in the same millisecond get the same name. loadTempFile and loadCropFile delete their
 * folder together with its content.
 */
package app.util3

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.notification.DownloadImagesLambda
import kotlin.jvm.internal.Ref
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask
import com.tallatro.wallpaper.ui.splash.SplashActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import java.io.File
import adconfig.AdSettings
import app.telemetry.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import compat.ColorUtils

object AppUtils : SetAsViewModel, AdSettings {

    @JvmField
    var placeholders: Array<String>? = null

    override fun logEvent(event: String, params: Bundle?) {
        AnalyticsTracker.logEvent("ad", event, params)
    }

    /**
     * Builds a notification on the "local_notification" channel. Tapping it opens SplashActivity
     * with destination "coin_center". smallIconBitmap is used as the large icon. The big-picture
     * style is added only when bigPictureBitmap is non-null.
     */
    @JvmStatic
    fun createNotification(context: Context, title: String,  text: String, smallIconBitmap: Bitmap?, bigPictureBitmap: Bitmap?): Notification {
        val color = ColorUtils.getColor(context, R.color.default_notification_color)
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("destination", "coin_center")
        // FLAG_IMMUTABLE exists from API 23 (M) onward. Older devices use FLAG_UPDATE_CURRENT
        // instead, so only one of the two flags is ever set.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Request code 0 and the same intent are used on every call, so every notification built
        // here maps to the same PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, flags
        )
        val builder = NotificationCompat.Builder(context, "local_notification")

        with(builder) {
            setContentTitle(title)
            setContentText(text)
            setContentIntent(pendingIntent)
            setSmallIcon(R.drawable.wall_set_icon)
            setLargeIcon(smallIconBitmap)

            setColor(color)
            setColorized(true)
            priority = NotificationCompat.PRIORITY_DEFAULT
            setAutoCancel(true)

            if (bigPictureBitmap != null) {
                // bigLargeIcon(null) hides the large icon while the notification is expanded, so
                // only the big picture shows.
                setStyle(NotificationCompat.BigPictureStyle()
                    .bigPicture(bigPictureBitmap)
                    .bigLargeIcon(null))
            }
        }

        return builder.build()
    }

    @JvmStatic
    suspend fun prepareNotification(task: LocalNotificationTask, context: Context): Pair<Bitmap?, Bitmap?> {
        // These Ref holders let the IO block store both results. They are read after withContext
        // returns.
        val smallBitmap = Ref.ObjectRef<Bitmap?>()
        val bigBitmap = Ref.ObjectRef<Bitmap?>()

        // Both images load at the same time. Either bitmap stays null if its load fails.
        withContext(Dispatchers.IO, DownloadImagesLambda(smallBitmap, bigBitmap, task, context))

        return Pair(smallBitmap.element, bigBitmap.element)
    }

    /**
     * Returns false for null and true when the folder already exists. Otherwise it returns the
     * result of mkdirs, which is also false when a plain file already has that path.
     */
    @JvmStatic
    fun ensureDirectory(dir: File?): Boolean {
        if (dir == null) {
            return false
        }
        if (dir.exists() && dir.isDirectory) {
            return true
        }
        return dir.mkdirs()
    }

    @JvmStatic
    fun createCropUri(): Uri {
        val fileName = "crop_" + System.currentTimeMillis() + ".png"
        val f = File(getCropDir(), fileName)
        return Uri.fromFile(f)
    }

    @JvmStatic
    fun createImageFile(): File {
        val basePath = getFilesSubdir("diy/image")
        val fileName = "img_" + System.currentTimeMillis()
        return File(basePath, fileName)
    }

    @JvmStatic
    fun createTempFile(prefix: String): File {
        val fileName = prefix + "_" + System.currentTimeMillis() + ".png"
        val basePath = getFilesSubdir("diy/temp")
        return File(basePath, fileName)
    }

    @JvmStatic
    fun createMediaFile(type: Int): File {
        // Types 2, 3 and 4 get a prefix, and any other type gets a bare timestamp. For example,
        // type 3 at 1000 ms yields parallax_1000.zip in diy/temp.
        var fileName = when (type) {
            2 -> "video_"
            3 -> "parallax_"
            4 -> "gravity_"
            else -> ""
        }

        // timestamp.
        fileName += System.currentTimeMillis().toString()

        // extension.
        fileName += ".zip"

        val basePath = getFilesSubdir("diy/temp")
        return File(basePath, fileName)
    }

    @JvmStatic
    fun createMediaDir(type: Int): File {
        val timestamp = System.currentTimeMillis()
        // Unknown types go to diy/photo. For example, type 2 at 1000 ms gives diy/video/1000,
        // which getFilesSubdir then creates.
        val basePath = when (type) {
            2 -> "diy/video/${timestamp}"
            3 -> "diy/parallax/${timestamp}"
            4 -> "diy/gravity/${timestamp}"
            else -> "diy/photo/${timestamp}"
        }
        return getFilesSubdir(basePath)
    }

    @JvmStatic
    fun loadTempFile(): Any {
        // Returns deleteRecursively's result, or Unit when an exception is caught, which is why the type is
        // Any.
        return try {
            val dir = getFilesSubdir("diy/temp")
            dir.deleteRecursively()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun loadCropFile(): Any {
        return try {
            val dir = getCropDir()
            dir.deleteRecursively()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getCropDir(): File {
        val ctx = WallpaperApplication.holder.context
        val tmpExternalDir = run {
            try {
                // If this throws, or if the first entry is missing or null, the internal cache
                // folder is used instead.
                val dirs = ColorUtils.StorageDirs.getExternalCacheDirs(ctx)
                if (dirs.isNotEmpty()) {
                    val dir = dirs[0]
                    if (dir != null) {
                        ensureDirectory(dir)
                        return@run dir
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            ctx.cacheDir
        }
        val cropDir = File(tmpExternalDir, "crop")
        ensureDirectory(cropDir)
        return cropDir
    }

    @JvmStatic
    fun getFilesSubdir(path: String): File {
        val ctx = WallpaperApplication.holder.context
        val tmpExternalDir = run {
            try {
                // Unlike getCropDir, this uses the first external entry only after confirming it
                // exists as a folder. Otherwise it uses the internal filesDir.
                val dirs = ColorUtils.StorageDirs.getExternalFilesDirs(ctx, null)
                if (dirs.isNotEmpty()) {
                    val dir = dirs[0]
                    ensureDirectory(dir)
                    if (dir != null && dir.exists() && dir.isDirectory) {
                        return@run dir
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            val tmp = ctx.filesDir
            ensureDirectory(tmp)
            tmp
        }
        // path may span several levels, such as diy/image, and mkdirs creates each missing level.
        val rootDir = File(tmpExternalDir, path)
        ensureDirectory(rootDir)
        return rootDir
    }
}
