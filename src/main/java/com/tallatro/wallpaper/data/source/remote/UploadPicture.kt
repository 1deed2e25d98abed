/*
 * Uploads one image file as the multipart part "file" and returns the URL from the response, or an
 * empty string when the request fails. Before sending, the part's file name gets the detected
 * image extension whenever it does not already carry it.
 */
package com.tallatro.wallpaper.data.source.remote

import com.tallatro.wallpaper.data.source.WallpaperService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.util2.FileTypeUtils
import java.io.File

internal suspend fun uploadPicture(
    service: WallpaperService,
    resource: File
): String {
    val partList = mutableListOf<MultipartBody.Part>()
    val mediaType = "multipart/form-data".toMediaTypeOrNull()
    val reqBody = resource.asRequestBody(mediaType)
    val filename = resource.name
    // For a file named photo whose detected suffix is png, the part name becomes photo.png, while
    // photo.png or an empty suffix keeps the name unchanged.
    val suffix = FileTypeUtils.detectImageExtension(resource)
    // Append the detected extension when the file name does not already end with it
    val fileExt = if (suffix.isEmpty() || filename.endsWith(".$suffix")) filename else "$filename.$suffix"
    partList += MultipartBody.Part.createFormData("file", fileExt, reqBody)
    // Only the request is guarded; building the parts above runs outside the try.
    return try {
        // A missing data or url also yields an empty string.
        service.uploadPicture(partList).data?.url.orEmpty()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
