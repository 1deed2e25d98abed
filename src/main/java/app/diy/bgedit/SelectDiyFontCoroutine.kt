package app.diy.bgedit

import android.app.Application
import android.graphics.Typeface
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.diy.DiyFont
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SelectDiyFontCoroutine(
    private val viewModel: DiyEditSharedViewModel,
    private val font: DiyFont,
    private val fonts: List<DiyFont>,
) {
    suspend fun select() {
        try {
            // submit().get() blocks until Glide has fetched the font file, so it runs on the IO
            // dispatcher rather than the caller's.
            val file = withContext(Dispatchers.IO) {
                Glide.with(viewModel.getApplication<Application>())
                    .asFile()
                    .load(font.url)
                    .submit().get()
            }
            val typeface = Typeface.createFromFile(file)
            viewModel.mutableTypeface.value = typeface
        } finally {
            // The loading flag is cleared before the list is republished, so observers of
            // mutableFonts see this font as done, also when the font failed to load.
            font.loading = false
            viewModel.mutableFonts.value = fonts
        }
    }
}
