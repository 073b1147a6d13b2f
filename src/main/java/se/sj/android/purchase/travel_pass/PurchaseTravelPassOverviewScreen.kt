/*
 * Builds the travel pass overview screen that the user reviews before checkout.
 * rememberScreenState turns a UiState into a TravelPassOverviewScreenState and picks the error
 * dialog from the UiState's exception. TravelPassOverviewScreen draws that state in a lazy
 * scaffold with a toolbar, an optional checkout button, an optional dialog and list items. It
 * reports user actions through callbacks. Passenger.getState converts the model passenger into the
 * PassengerState that the passenger UI shows.
 */
package se.sj.android.purchase.travel_pass

import android.content.res.Resources
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.microsoft.identity.client.exception.MsalException
import java.time.LocalDate
import se.sj.android.fagus.common.date.fullWeekdayDayMonth
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.common.utils.isInactiveMembershipValidationError
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.network.api.BffError
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.purchase.common.util.BookingTimeoutErrorDialogState
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.travelpassBookingTimeoutErrorDialogState
import se.sj.android.purchase.travel_pass.R
import se.sj.android.purchase.travel_pass.ui.PassengerItem
import se.sj.android.purchase.travel_pass.ui.PassengerState
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.ErrorDialogState
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * Holds no state of its own. Everything comes from the state argument, and every user action goes
 * back out through one of the four callbacks.
 */
@Composable
fun TravelPassOverviewScreen(
    state: TravelPassOverviewScreenState,
    onNavigateUp: () -> Unit,
    onBookingTimeout: () -> Unit,
    onCheckout: () -> Unit,
    onDismissDialog: () -> Unit,
) {
    // Each slot lambda gets padding values as `it`, and the CTA and dialog slots apply them. The
    // checkout button is shown only while travelPass is non-null and is disabled while loading. If
    // the dialog is a BookingTimeoutErrorDialogState, dismissing it calls onDismissDialog and then
    // onBookingTimeout. That combined lambda is remembered against both callbacks, so it is
    // rebuilt only when one of them changes.
    SJLazyScaffold(
        isLoading = state.isLoading,
        toolbar = {
            CollapsingToolbar(
                title = stringResource(R.string.purchase_travelPassDetailScreen_title),
                navigationIcon = PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure1x1(onNavigateUp),
            )
        },
        cta = {
            state.travelPass?.let { travelPass ->
                CheckoutButton(
                    modifier = Modifier.padding(it),
                    enabled = state.isLoading.not(),
                    price = travelPass.price,
                    onClick = onCheckout,
                )
            }
        },
        dialog = {
            state.dialogState?.let { dialogState ->
                ErrorDialog(
                    modifier = Modifier.padding(it),
                    state = dialogState,
                    onDismissRequest = if (dialogState is BookingTimeoutErrorDialogState) remember(onDismissDialog, onBookingTimeout) { { onDismissDialog(); onBookingTimeout() } } else onDismissDialog,
                )
            }
        },
        content = {
            state.travelPass?.let { travelPass ->
                item(content = PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure4x1x1(travelPass))
                // These two items exist only when travelPass is non-null. The second one also
                // receives the whole screen state.
                item(content = PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure4x1x2(travelPass, state))
            }
            state.travelPass?.validityStartDate?.let {
                // The validity item is added only when travelPass and its validityStartDate are
                // both non-null. The item after this block is added in every case.
                item(content = PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure4x2x1x1(it))
            }

            item(content = PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure4x3(state))
        },
    )
}

/**
 * Spans the full width. The label comes from a format string with price.format() filled in, so it
 * always shows the current price.
 */
@Composable
fun CheckoutButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    price: Price,
    onClick: () -> Unit,
) {
    SJPrimaryActionButton(
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        text = stringResource(R.string.purchase_travelPassDetailScreen_checkoutAction_format, price.format()),
        onClick = onClick,
    )
}

/**
 * Shows a section heading above the date, formatted by fullWeekdayDayMonth, with 12dp between
 * them.
 */
@Composable
internal fun ValidityDate(
    modifier: Modifier = Modifier,
    date: LocalDate,
) {
    // focusable() lets the whole column take focus as one element.
    Column(
        modifier = modifier.fillMaxWidth().focusable(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        HeadingText(
            text = stringResource(R.string.purchase_travelPassDetailScreen_startDateSectionTitle),
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(date.fullWeekdayDayMonth)
    }
}

/**
 * Uses the same layout as ValidityDate: a full-width, focusable column with a heading and then
 * PassengerItem.
 */
@Composable
fun PassengerInfo(modifier: Modifier = Modifier, state: PassengerState) {
    Column(
        modifier = modifier.fillMaxWidth().focusable(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        HeadingText(
            text = stringResource(R.string.purchase_travelPassDetailScreen_travellerSectionTitle),
            style = MaterialTheme.typography.headlineSmall,
        )
        PassengerItem(
            state = state,
        )
    }
}

/**
 * The result is cached under uiState alone. It is recomputed only when uiState changes by
 * equality. Passing a different resources value while uiState stays equal keeps the old result.
 */
@Composable
fun rememberScreenState(
    uiState: UiState,
    resources: Resources = LocalContext.current.resources,
): TravelPassOverviewScreenState = remember(uiState) {
    val dialogState: ErrorDialogState? = with(uiState) {
        // The first matching branch wins. For example, an exception that is a booking timeout gets
        // the timeout dialog even if it is also a NetworkException.
        when {
            exception == null -> null
            exception.isBookingTimeoutError() -> travelpassBookingTimeoutErrorDialogState(resources)
            // Matches only a NetworkException whose networkError is a BffError that reports an
            // inactive membership. Any other network error falls through to the later branches and
            // usually reaches the generic fallback.
            exception is NetworkException &&
                when (exception.networkError) {
                    is BffError -> exception.networkError.isInactiveMembershipValidationError()
                    else -> false
                } ->
                GenericErrorDialogState(
                    title = resources.getString(R.string.purchase_travelPassDetailScreen_inactiveLoyaltyAlertTitle),
                    text = resources.getString(R.string.purchase_travelPassDetailScreen_inactiveLoyaltyAlertMessage),
                )
            // Price and product mismatches each get their own title and message instead of the
            // generic dialog.
            exception is NoMatchingTravelPassPriceException ->
                GenericErrorDialogState(
                    title = resources.getString(R.string.purchase_travelPassDetailScreen_travellerPriceAlertTitle),
                    text = resources.getString(R.string.purchase_travelPassDetailScreen_travellerPriceAlertMessage),
                )
            exception is NoMatchingTravelPassException ->
                GenericErrorDialogState(
                    title = resources.getString(R.string.purchase_travelPassDetailScreen_travellerProductAlertTitle),
                    text = resources.getString(R.string.purchase_travelPassDetailScreen_travellerProductAlertMessage),
                )
            // Cancelling the login shows no dialog. The screen behaves as if there were no
            // exception.
            exception is UserCancelledLogin -> null
            // Gives the same mapping as the final fallback. Placing it here means it is chosen
            // before the NoLoggedInCustomer check.
            exception is MsalException -> exception.asGenericErrorDialog(resources)
            exception is NoLoggedInCustomer ->
                GenericErrorDialogState(
                    title = resources.getString(R.string.purchase_travelPassDetailScreen_userNotLoggedInErrorDialogTitle),
                    text = resources.getString(R.string.purchase_travelPassDetailScreen_userNotLoggedInErrorDialogMessage),
                )
            else -> exception.asGenericErrorDialog(resources)
        }
    }

    // The passenger is converted on each recompute. Loading, travelPass and route are passed
    // through unchanged.
    TravelPassOverviewScreenState(
        isLoading = uiState.isLoading,
        dialogState = dialogState,
        travelPass = uiState.travelPass,
        route = uiState.route,
        passenger = uiState.passenger.getState(),
    )
}

/**
 * Copies the name, plus category type and age from passengerCategory. shouldEarnPoints needs both
 * the flag and a card. For example, shouldEarnPrioPoints = true with loyaltyCard = null gives
 * false.
 */
internal fun Passenger.getState(): PassengerState {
    return PassengerState(
        name = name,
        type = passengerCategory.categoryType,
        age = passengerCategory.age,
        shouldEarnPoints = shouldEarnPrioPoints && loyaltyCard != null,
    )
}

/**
 * IDE preview entry. SJPreview receives an empty content lambda.
 */
@Preview
@Composable
private fun TravelPassOverviewScreenPreview() {
    SJPreview {}
}
