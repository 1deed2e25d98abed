/*
 * Builds an empty RecommendTag with a blank title and no tags.
 */
@file:JvmName("RecommendTagKt")

package com.tallatro.wallpaper.data.model.user.profile

fun emptyRecommendTag() = RecommendTag("", emptyList())
