/*
 * Parses a TaskConfig straight from a JSON string with the caller's Gson; nothing is caught here,
 * so parse failures reach the caller.
 */
package com.tallatro.wallpaper.data.source.remote

import com.google.gson.Gson
import com.tallatro.wallpaper.data.model.coin.TaskConfig

internal fun fetchTaskConfig(gson: Gson, data: String): TaskConfig {
    return gson.fromJson(data, TaskConfig::class.java)
}
