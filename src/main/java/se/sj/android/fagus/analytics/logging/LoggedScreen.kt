/*
 * Supplies an Analytics instance to composables through composition and reports screen views with
 * it. LoggedScreen draws its content, then calls logScreen once for each distinct screenName and
 * key pair. With no provider above, neither function logs anything, and the Activity passed is
 * null when the context is not one.
 */
package se.sj.android.fagus.analytics.logging

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext

val LocalAnalytics = compositionLocalOf<Analytics?> { null }

@Composable
fun AnalyticsProvider(analytics: Analytics, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalAnalytics provides analytics) { content() }
}

@Composable
fun LoggedScreen(
    screenName: String? = null,
    shouldLog: Boolean = true,
    key: Any? = null,
    content: @Composable () -> Unit
) {
    content()

    val activity = LocalContext.current as? Activity
    val analytics = LocalAnalytics.current

    if (analytics != null) {
        // shouldLog is read only when screenName or key changes, so flipping it on its own neither
        // logs nor cancels anything.
        LaunchedEffect(screenName, key) {
            if (shouldLog && screenName != null) {
                analytics.logScreen(screenName, activity)
            }
        }
    }
}

// Logs the screen each time the bottom sheet becomes expanded.
@Composable
fun LogBottomSheetExpandedEffect(
    screenName: String,
    isExpanded: Boolean
) {
    val activity = LocalContext.current as? Activity
    val analytics = LocalAnalytics.current

    if (analytics != null) {
        LaunchedEffect(isExpanded) {
            if (isExpanded) {
                analytics.logScreen(screenName, activity)
            }
        }
    }
}
