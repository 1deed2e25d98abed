/*
 * Wraps one nullable url, so callers must handle it being null.
 */
package com.tallatro.wallpaper.data.model.api

data class ApiUploadPicture(val url: String?)
