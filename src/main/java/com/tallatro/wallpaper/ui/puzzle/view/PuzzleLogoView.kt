package com.tallatro.wallpaper.ui.puzzle.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The puzzle picture and its pieces on the puzzle entry card. */
class PuzzleLogoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
