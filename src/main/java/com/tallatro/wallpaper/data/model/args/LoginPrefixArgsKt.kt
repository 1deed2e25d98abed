/*
 * Builds a placeholder LoginPrefixArgs from empty strings and Uri.EMPTY, so callers get a non-null
 * value.
 */
@file:JvmName("LoginPrefixArgsKt")

package com.tallatro.wallpaper.data.model.args

import android.net.Uri

fun emptyLoginPrefixArgs(): LoginPrefixArgs {
    return LoginPrefixArgs("", "", Uri.EMPTY)
}
