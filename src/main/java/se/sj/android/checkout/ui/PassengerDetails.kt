/*
 * Draws the passenger section: PassengerInfo walks the passengers by index and builds a
 * PassengerDetailsState for each, joining that passenger's errors from the state with the pending
 * focus errors passed in. PassengerDetails shows the name and, when editing is allowed, two name
 * fields with their own remembered focus requesters. RequestFocusOnNameErrors hosts an effect that
 * is composed only when the fields are shown, focus is wanted and an error exists.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import se.sj.android.checkout.BaseCheckoutViewModel.ValidationError
import se.sj.android.checkout.R
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * The travellers of a checkout, one [PassengerDetails] each. The names can only be edited when
 * both name callbacks are given. [firstNameError] and [lastNameError] are the pending errors to
 * put focus on; the per-passenger errors come from the state.
 */
@Composable
fun PassengerInfo(
    modifier: Modifier = Modifier,
    state: PassengerInfoState,
    onFirstNameChanged: ((passengerId: String, firstName: String) -> Unit)?,
    onLastNameChanged: ((passengerId: String, lastName: String) -> Unit)?,
    onUpdateShouldEarnPrioPoints: (passengerId: String, shouldEarn: Boolean) -> Unit,
    firstNameError: ValidationError.FirstName?,
    lastNameError: ValidationError.LastName?,
) {
    // With either callback null no passenger gets name fields, so the no-op lambdas passed further
    // down are never reached through a field.
    val canEditNames = onFirstNameChanged != null && onLastNameChanged != null
    CheckoutSection(
        title = stringResource(R.string.checkout_passengerSection_title),
        modifier = modifier,
    ) {
        // Errors are matched to passengers by list position, not by id; firstOrNull keeps the
        // first error per passenger, and takeIf makes nameError null when neither name has one,
        // e.g. passenger 1 with only a last name error gets a NameError holding just that error.
        state.passengers.forEachIndexed { index, passenger ->
            val nameError = NameError(
                firstNameError = state.firstNameErrors.firstOrNull { it.passengerIndex == index },
                lastNameError = state.lastNameErrors.firstOrNull { it.passengerIndex == index },
            ).takeIf { it.firstNameError != null || it.lastNameError != null }
            // A missing name becomes an empty field value; focus is asked for only on the
            // passenger whose index matches firstNameError or lastNameError.
            PassengerDetails(
                modifier = Modifier.padding(horizontal = activityContentPadding),
                state = PassengerDetailsState(
                    passenger = passenger,
                    passengerIndex = index,
                    firstName = passenger.firstName.orEmpty(),
                    lastName = passenger.lastName.orEmpty(),
                    showNameInputFields = canEditNames,
                    nameError = nameError,
                    shouldFocusOnNameError = firstNameError?.passengerIndex == index ||
                        lastNameError?.passengerIndex == index,
                ),
                onFirstNameChanged = onFirstNameChanged ?: { _, _ -> },
                onLastNameChanged = onLastNameChanged ?: { _, _ -> },
            )
            // Only a passenger with a loyalty card can earn points on the purchase.
            if (state.showEarnPrioPointsSwitch && passenger.loyaltyCard != null) {
                // The toggle is reported with the passenger's id, not its index.
                LabelledSwitch(
                    Modifier,
                    PaddingValues(horizontal = activityContentPadding),
                    label = stringResource(R.string.checkout_passenger_earnPrioPointsAction),
                    checked = passenger.shouldEarnPrioPoints,
                    onCheckedChange = { onUpdateShouldEarnPrioPoints(passenger.id, it) },
                )
            }
        }
    }
}

/**
 * One traveller: the name, and the name fields when they can be edited. Each change is reported
 * with the passenger's id.
 */
@Composable
fun PassengerDetails(
    modifier: Modifier = Modifier,
    state: PassengerDetailsState,
    onFirstNameChanged: (passengerId: String, firstName: String) -> Unit,
    onLastNameChanged: (passengerId: String, lastName: String) -> Unit,
) {
    // One pair per PassengerDetails call, so each passenger's fields have their own requesters.
    val firstNameFocusRequester = remember { FocusRequester() }
    val lastNameFocusRequester = remember { FocusRequester() }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The name text is shown always, whether or not the fields are.
        Text(text = state.getName(), style = MaterialTheme.typography.titleMedium)
        // The focus requesters are attached only inside this branch, which is why the focus
        // request below also checks showNameInputFields.
        if (state.showNameInputFields) {
            // There is no supporting text, so an error is marked only by the outline; changes
            // carry state.passenger.id.
            SJOutlinedTextField(
                value = state.firstName,
                onValueChange = { onFirstNameChanged(state.passenger.id, it) },
                modifier = Modifier.fillMaxWidth().focusRequester(firstNameFocusRequester),
                label = { Text(stringResource(R.string.account_firstName_label)) },
                isError = state.nameError?.firstNameError != null,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next,
                ),
                singleLine = true,
            )
            // Also ImeAction.Next, so the keyboard offers to move on after the last name too.
            SJOutlinedTextField(
                value = state.lastName,
                onValueChange = { onLastNameChanged(state.passenger.id, it) },
                modifier = Modifier.fillMaxWidth().focusRequester(lastNameFocusRequester),
                label = { Text(stringResource(R.string.account_lastName_label)) },
                isError = state.nameError?.lastNameError != null,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next,
                ),
                singleLine = true,
            )
        }
    }
    // Copied to a local so the null check below applies to the very value passed on.
    val nameError = state.nameError
    // All three must hold; once any turns false the effect leaves the composition, and when they
    // hold again it starts afresh.
    if (state.showNameInputFields && state.shouldFocusOnNameError && nameError != null) {
        RequestFocusOnNameErrors(nameError, firstNameFocusRequester, lastNameFocusRequester)
    }
}

@Composable
private fun RequestFocusOnNameErrors(
    nameError: NameError,
    firstNameFocusRequester: FocusRequester,
    lastNameFocusRequester: FocusRequester,
) {
    // Keyed on the NameError value, so the block runs again only when a NameError not equal to the
    // last one arrives, not on every recomposition; it is given the error and both requesters.
    LaunchedEffect(
        nameError,
        block = PassengerDetailsRequestFocusOnNameErrorsClosure1x1(nameError, firstNameFocusRequester, lastNameFocusRequester),
    )
}
