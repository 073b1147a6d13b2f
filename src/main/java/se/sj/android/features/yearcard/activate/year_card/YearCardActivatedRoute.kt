/*
 * Shows the shared travel pass activated screen for the year card flow, passing onFinish through
 * unchanged as its close action.
 */
package se.sj.android.features.yearcard.activate.year_card

import androidx.compose.runtime.Composable
import se.sj.android.features.yearcard.activate.TravelPassActivatedScreen

@Composable
fun YearCardActivatedSuccessfullyRoute(
    onActivationComplete: () -> Unit,
    onFinish: () -> Unit,
) {
    TravelPassActivatedScreen(
        onActivationComplete = onActivationComplete,
        onClose = onFinish,
    )
}
