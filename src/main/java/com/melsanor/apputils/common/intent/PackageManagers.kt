@file:JvmName("PackageManagers")

package com.melsanor.apputils.common.intent

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Returns the first viewable [Uri] or `null` if no URI is viewable in this context.
 */
fun PackageManager.getFirstViewableUri(vararg uris: Uri): Uri? {
    // Checks in argument order and stops at the first match, so earlier URIs take priority.
    return uris.firstOrNull(this::canViewUri)
}

/**
 * Checks if the given URI can be viewed in this context.
 */
fun PackageManager.canViewUri(uri: Uri): Boolean {
    // Only activities that handle ACTION_VIEW for this URI count.
    return canStartIntent(Intent(Intent.ACTION_VIEW, uri))
}

/**
 * Checks if the given intent can be started in this context.
 */
fun PackageManager.canStartIntent(intent: Intent): Boolean {
    // With no flags, an activity not marked default can still count, and package visibility rules
    // on newer platform versions can hide handlers.
    return resolveActivity(intent, 0) != null
}
