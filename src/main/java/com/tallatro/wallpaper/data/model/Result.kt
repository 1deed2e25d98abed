/*
 * A sealed result type for loading work: Success carries data, Error carries an exception, and
 * Loading marks work in progress, while toString names the case.
 */
package com.tallatro.wallpaper.data.model

sealed class Result<out R> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val exception: Exception) : Result<Nothing>() {
        companion object {
            val EMPTY = Error(Exception(""))
        }
    }

    object Loading : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }

}
