// Stand-in for EasyFloat's ShowPattern (com.lzf.easyfloat.enums): where a float window may show.
package com.lzf.easyfloat.enums

enum class ShowPattern {
    /** Only over the activity that made it. */
    CURRENT_ACTIVITY,

    /** Over the app while it is in the foreground. */
    FOREGROUND,

    /** Only while the app is in the background. */
    BACKGROUND,

    /** Always, over every app (needs the overlay permission). */
    ALL_TIME
}
