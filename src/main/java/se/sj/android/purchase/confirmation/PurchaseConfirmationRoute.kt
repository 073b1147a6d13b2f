/*
 * Collects the view model's UI state while the lifecycle allows, shows the booking inside a logged
 * screen and starts two one-off view model updates.
 */
package se.sj.android.purchase.confirmation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.getValue
import se.sj.android.fagus.analytics.logging.LoggedScreen

@Composable
internal fun PurchaseConfirmationRoute(
    viewModel: ConfirmationViewModel,
    onPurchaseFinished: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    LoggedScreen("book_orderconfirmation") {
        PurchaseConfirmationScreen(
            booking = uiState.booking,
            onDoneClick = onPurchaseFinished,
        )
    }

    UpdateTrafficInfoSubscriptionsEffect(viewModel)

    // The Unit key runs this once per entry into composition, not again on recomposition.
    LaunchedEffect(Unit) {
        viewModel.updateLastPurchaseDate()
    }
}

@Composable
private fun UpdateTrafficInfoSubscriptionsEffect(model: ConfirmationViewModel) {
    LaunchedEffect(Unit) {
        model.updateTrafficInfoSubscriptions()
    }
}
