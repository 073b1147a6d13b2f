/*
 * Composable body that hosts the animated navigation graph, with "search" as the start
 * destination. Unless skipped, it hands navController and a NavGraphContent, built from the
 * activity and the same controller, to AnimatedNavHost, which runs that builder to register the
 * routes.
 */
package com.melsanor.travel_pass

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.AnimatedNavHost

internal class AnimatedNavHostContent(
    private val navController: NavHostController,
    private val activity: PurchaseTravelPassActivity
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Uses the same skip rule as AnalyticsContent, so the nav host is rebuilt only when the
        // flags or the composer state require it.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1814141127,
                    changed,
                    -1,
                    "com.melsanor.travel_pass.PurchaseTravelPassActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (PurchaseTravelPassActivity.kt:168)"
                )
            }
            AnimatedNavHost(
                navController = navController,
                startDestination = "search",
                builder = NavGraphContent(activity, navController),
                composer = composer,
                changed = 56,
                default = 508
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
