/*
 * Sends a DIY wallpaper file together with its type, name, category and tags to the server as one
 * multipart request and returns the response data. A missing file, a response without data and any
 * caught exception all produce emptyDiyUploadResult(). Caught exceptions are reported through
 * AppSetupHelper and are not passed on to the caller.
 */
package com.tallatro.wallpaper.data.source.remote

import app.core.AppSetupHelper
import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.diy.DiyUploadResult
import com.tallatro.wallpaper.data.model.diy.emptyDiyUploadResult
import com.tallatro.wallpaper.data.source.WallpaperService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun uploadDiyWallpaper(
    service: WallpaperService,
    upload: DiyReqUpload
): DiyUploadResult {
    // Without a file, no request is sent at all.
    val resource = upload.file ?: return emptyDiyUploadResult()

    return try {
        val partList = mutableListOf<MultipartBody.Part>()
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        val reqBody = resource.asRequestBody(mediaType)
        partList += MultipartBody.Part.createFormData("resource", resource.name, reqBody)
        // type is converted to its string form through interpolation, because form fields take
        // strings.
        partList += MultipartBody.Part.createFormData("type", "${upload.type}")
        partList += MultipartBody.Part.createFormData("name", upload.name)
        partList += MultipartBody.Part.createFormData("category", upload.category)
        partList += MultipartBody.Part.createFormData("tags", upload.tags)
        val response = service.uploadDiyWallpaper(partList)
        // A response lacking data is treated the same as a failed upload.
        response.data ?: emptyDiyUploadResult()
    } catch (e: Exception) {
        AppSetupHelper.reportException(e)
        emptyDiyUploadResult()
    }
}
