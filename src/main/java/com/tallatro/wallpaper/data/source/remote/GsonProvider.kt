/*
 * Builds a new default-configured Gson on each call; being private, it is usable only inside this
 * file.
 */
package com.tallatro.wallpaper.data.source.remote

import com.google.gson.Gson
import com.google.gson.GsonBuilder

private object GsonProvider : () -> Gson {
    override fun invoke(): Gson {
        return GsonBuilder().create()
    }
}
