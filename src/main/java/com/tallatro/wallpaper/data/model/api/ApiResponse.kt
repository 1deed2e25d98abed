/*
 * Generic Gson response envelope that accepts two key spellings for the error code and for the
 * message.
 */
package com.tallatro.wallpaper.data.model.api

import com.google.gson.annotations.SerializedName

data class ApiResponse<R>(
    @SerializedName(value = "errCode", alternate = ["errorCode"])
    val errCode: String,
    @SerializedName(value = "errMessage", alternate = ["errorMsg"])
    val errMessage: String,
    val success: Boolean = false,
    val data: R
) {

    companion object {
        const val ERR_CODE_SUCCESSFUL = "0"
        const val ERR_CODE_ALREADY_UNLOCK = "1"

        val EMPTY = ApiResponse<Unit>(ERR_CODE_SUCCESSFUL, "", true, Unit)
        val ERROR = ApiResponse<Unit>("-1", "", false, Unit)
    }

    /**
     * Passes if errCode is "0" or success is true, and either one alone is enough.
     */
    fun hasSuccessful(): Boolean {
        return errCode == ERR_CODE_SUCCESSFUL || success
    }
}
