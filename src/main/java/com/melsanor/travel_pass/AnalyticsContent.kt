/*
 * Composable body that colours the system bars and then shows the navigation UI inside an
 * analytics provider. When it runs, it makes the status bar transparent and sets the navigation
 * bar to the theme surface colour. It then passes activity.analytics to AnalyticsProvider, whose
 * content is an AnimatedNavHostContent built from the same navController and activity. Trace
 * events bracket this work only while a trace is running.
 */
package com.melsanor.travel_pass

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import se.sj.android.fagus.analytics.logging.Analytics
import se.sj.android.fagus.analytics.logging.AnalyticsProvider

internal class AnalyticsContent(
    private val activity: PurchaseTravelPassActivity,
    private val navController: NavHostController
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the changed flags match the skip pattern while the composer is
        // skipping; in that case the whole group is skipped and nothing below runs again.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2117176946,
                    changed,
                    -1,
                    "com.melsanor.travel_pass.PurchaseTravelPassActivity.onCreate.<anonymous>.<anonymous> (PurchaseTravelPassActivity.kt:160)"
                )
            }
            // The replaceable group brackets the remembered controller so its slot stays in place
            // across recompositions.
            composer.startReplaceableGroup(819997669)
            val systemUiController = rememberSystemUiController(
                composer = composer,
                changed = 0,
                default = 1
            )
            systemUiController.setStatusBarColor(
                color = Color.Transparent,
                darkIcons = !isSystemInDarkTheme()
            )
            systemUiController.setNavigationBarColor(
                color = MaterialTheme.colorScheme.surface
            )
            composer.endReplaceableGroup()
            AnalyticsProvider(
                analytics = activity.analytics,
                content = composableLambda(
                    composer,
                    1814141127,
                    true,
                    AnimatedNavHostContent(navController, activity)
                ),
                composer = composer,
                changed = 0b110000 or Analytics.`$stable`
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
