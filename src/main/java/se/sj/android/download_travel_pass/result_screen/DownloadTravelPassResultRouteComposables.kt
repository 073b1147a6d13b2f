/*
 * Composable that shows the result screen filled with a preview travel-pass instance, passing two
 * empty callbacks so that user actions do nothing.
 */
package se.sj.android.download_travel_pass.result_screen

import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.TravelPassInstance

@Suppress("ktlint:standard:property-naming")
internal val DownloadTravelPassResultRouteComposables: @Composable () -> Unit = {
    ResultTravelPassScreen(
        ResultTravelPassScreenState(TravelPassInstance.preview()),
        {},
        {},
    )
}
