package app.ext

import android.content.Intent
import app.memory.MemoryCache

/**
 * Takes the "source" a screen was started with from its intent into MemoryCache, where the
 * screen's analytics read it (MemoryCache.getSource()).
 */
fun Intent.handleIntent() {
    val source = getStringExtra("source")
    if (!source.isNullOrEmpty()) {
        MemoryCache.put("source", source)
    }
}
