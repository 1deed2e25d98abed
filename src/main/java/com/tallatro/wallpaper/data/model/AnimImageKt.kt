/*
 * Builds an AnimWallpaperConfig from an AnimImage by passing its background colour, then its zip
 * string, as positional arguments.
 */
package com.tallatro.wallpaper.data.model

import anim.wallpaper.settings.AnimWallpaperConfig

fun AnimImage.toAnimWallpaperConfig(): AnimWallpaperConfig {
    return AnimWallpaperConfig(backgroundColor, wallpaperZip)
}
