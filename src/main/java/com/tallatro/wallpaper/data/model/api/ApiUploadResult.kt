/*
 * Wraps one nullable resourceKey, so callers must handle it being null.
 */
package com.tallatro.wallpaper.data.model.api

data class ApiUploadResult(val resourceKey: String?)
