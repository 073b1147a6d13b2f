/*
 * Opens a URI in a Custom Tab. Unless the caller passes its own builder, the tab is tinted with
 * the theme's colorPrimary and shows the page title. Every overload ends in the three-argument
 * launch, which returns true once launchUrl returns and, after logging, false when no activity can
 * handle the intent.
 */
@file:JvmName("IntentsCompat")

package com.melsanor.apputils.appcompat.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.melsanor.apputils.appcompat.R
import com.melsanor.apputils.appcompat.ui.getThemeColor
import timber.log.Timber

/**
 * Uri.parse does not validate, so a malformed string reaches launchUrl as is.
 */
fun launchCustomTabsIntent(context: Context, uri: String): Boolean =
        launchCustomTabsIntent(context, Uri.parse(uri))

fun launchCustomTabsIntent(context: Context, uri: Uri): Boolean =
        launchCustomTabsIntent(context, uri, createCustomTabsIntentBuilder(context))

fun createCustomTabsIntentBuilder(context: Context): CustomTabsIntent.Builder =
        CustomTabsIntent.Builder()
                .setToolbarColor(context.getThemeColor(R.attr.colorPrimary))
                .setShowTitle(true)

fun launchCustomTabsIntent(
        context: Context,
        uri: Uri,
        builder: CustomTabsIntent.Builder
): Boolean {
    try {
        builder.build().launchUrl(context, uri)
        return true
    } catch (e: ActivityNotFoundException) {
        Timber.e(e, "Couldn't find activity")
    }

    return false
}
