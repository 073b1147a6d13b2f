@file:JvmName("Contexts")

package com.melsanor.apputils.common.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.melsanor.apputils.common.intent.openInNewTask

/**
 * Converts the given DP value to Pixels.
 */
fun Context.dp2pxOffset(dp: Float): Int = resources.dp2pxOffset(dp)

/**
 * Converts the given DP value to pixels.
 */
fun Context.dp2pxSize(dp: Float): Int = resources.dp2pxSize(dp)

/**
 * Converts the given DP value to pixels.
 */
fun Context.dp2px(dp: Float): Float = resources.dp2px(dp)

/**
 * Converts the given SP value to Pixels.
 */
fun Context.sp2pxOffset(sp: Float): Int = resources.sp2pxOffset(sp)

/**
 * Converts the given SP value to pixels.
 */
fun Context.sp2pxSize(sp: Float): Int = resources.sp2pxSize(sp)

/**
 * Converts the given SP value to pixels.
 */
fun Context.sp2px(sp: Float): Float = resources.sp2px(sp)

/**
 * Tries to find the activity from this context.
 * Expects the activity to be found and therefore throws an error if it can't be found.
 */
fun Context.findActivity(): Activity =
    requireNotNull(findActivityOrNull()) { "Could not find an activity from $this" }

/**
 * Tries to find the activity from this context, looking in the optional [ContextWrapper]s if needed.
 */
fun Context.findActivityOrNull(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivityOrNull()
    else -> null
}

/**
 * Tries to start an activity for the first of [uris] found with link support.
 */
fun Context.tryView(vararg uris: String) = uris.any {
    // Each string is parsed and tried in order; any() stops at the first one that starts an
    // activity, so later URIs are never opened once one succeeds, and the result is false if none
    // do or the list is empty.
    val uri = Uri.parse(it)
    tryView(uri)
}

/**
 * Tries to start an activity for the first of [uris] found with link support.
 */
fun Context.tryView(vararg uris: Uri) = uris.any { tryView(it) }

/**
 * Tries to start an activity for [Intent.ACTION_VIEW] for the given [uri].
 * @return true if an activity was started, false if one wasn't.
 */
fun Context.tryView(uri: Uri) = tryStartActivity(
    Intent(Intent.ACTION_VIEW, uri).openInNewTask()
)

/**
 * Tries to start the first available [intent] in the list.
 * @param intents The intents in priority order.
 * @return Returns `true` if an intent was started.
 */
fun Context.tryOpen(vararg intents: Intent) = intents.any { tryOpen(it) }

/**
 * Tries to start the given [intent].
 * @return true if an activity was started, false if one wasn't.
 */
fun Context.tryOpen(intent: Intent) = tryStartActivity(intent.openInNewTask())

/**
 * Tries to start the given [intent].
 * @return true if an activity was started, false if one wasn't.
 */
fun Context.tryStartActivity(intent: Intent) = try {
    // Any failure to start, such as no matching activity or a missing permission, is swallowed and
    // reported as false instead of thrown.
    startActivity(intent)
    true
} catch (e: Exception) {
    // The exception itself is dropped, so callers only learn that nothing was started, not why.
    false
}

/**
 * Returns an intent that can be used to start the app settings and manage permission for the
 * application.
 */
val Context.appSettingsIntent: Intent
    get() = Intent()
        .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .addCategory(Intent.CATEGORY_DEFAULT)
        .setData(Uri.parse("package:$packageName"))
        .addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                Intent.FLAG_ACTIVITY_NEW_TASK
        )

/**
 * Deletes the shared preferences with the given name.
 */
fun Context.deleteSharedPreferencesCompat(preferencesName: String): Boolean =
    deleteSharedPreferences(preferencesName)
