/*
 * Builds a Gson with default settings. GravityWallpaperStore passes it to lazy, so one Gson is
 * created on first use.
 */
package app.gravity

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonFactory : () -> Gson {

    override operator fun invoke(): Gson {
        return GsonBuilder().create()
    }
}
