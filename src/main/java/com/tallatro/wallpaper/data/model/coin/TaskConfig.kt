/*
 * Holds the configured task list, which may be null when absent.
 */
package com.tallatro.wallpaper.data.model.coin

data class TaskConfig(val tasks: List<Task>? = null) {
}
