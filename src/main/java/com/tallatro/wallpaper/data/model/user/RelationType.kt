package com.tallatro.wallpaper.data.model.user

/**
 * A user's relation to the signed-in user, as the server gives it (2: followed).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class RelationType
