/*
 * Downloads the image through Glide as a file, bypassing the memory cache, and moves it to
 * targetFile. The Glide future is added to the view model's futures list, and get() blocks until
 * the download ends.
 */
package app.setas

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File

suspend fun downloadWallpaperCoroutine(context: Context, imageUrl: String, mainViewModel: WallpaperSetAsViewModel, targetFile: File) {
    val futureTarget = Glide.with(context).asFile().skipMemoryCache(true).load(imageUrl).submit()
    mainViewModel.futures.add(futureTarget)
    val file = futureTarget.get() as File
    file.renameTo(targetFile)
}
