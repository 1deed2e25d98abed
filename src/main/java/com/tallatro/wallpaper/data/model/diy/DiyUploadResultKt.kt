@file:JvmName("DiyUploadResultKt")

package com.tallatro.wallpaper.data.model.diy

fun emptyDiyUploadResult() = DiyUploadResult("")
