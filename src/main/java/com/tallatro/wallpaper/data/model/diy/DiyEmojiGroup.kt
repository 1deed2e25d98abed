/*
 * Pairs an optional tab bitmap with the emoji strings of one group.
 */
package com.tallatro.wallpaper.data.model.diy

import android.graphics.Bitmap

data class DiyEmojiGroup(val tabBitmap: Bitmap?, val emojis: List<String>)
