/*
 * Kotlin wrappers that put and read a source value on intents and bundles, each only delegating to
 * ActivityScopeUtils.
 */
package app.common

import android.content.Intent
import android.os.Bundle
import app.analytics.ActivityScopeUtils

/** The "source" extra and argument; see [ActivityScopeUtils]. */
fun Intent.putSource(source: String?): Intent = ActivityScopeUtils.putSource(this, source)

fun Bundle.putSource(source: String?) = ActivityScopeUtils.putSource(this, source)

/**
 * Renamed because the Intent.putSource extension already compiles to a static putSource(Intent,
 * String); Kotlin callers see no difference.
 */
@JvmName("putSourceIn")
fun putSource(intent: Intent, source: String?): Intent = ActivityScopeUtils.putSource(intent, source)

@JvmName("putSourceIn")
fun putSource(bundle: Bundle, source: String?) = ActivityScopeUtils.putSource(bundle, source)

/** The source in these arguments, "" when there is none. */
fun Bundle.getSource(): String = ActivityScopeUtils.extractSource(this)

/**
 * Renamed for the same clash with Bundle.getSource; this form also accepts a null bundle.
 */
@JvmName("getSourceIn")
fun getSource(bundle: Bundle?): String = ActivityScopeUtils.extractSource(bundle)

fun Intent.putSourceExtras(sourceName: String?, sourceKey: String?): Intent =
    ActivityScopeUtils.putSourceExtras(this, sourceName, sourceKey)
