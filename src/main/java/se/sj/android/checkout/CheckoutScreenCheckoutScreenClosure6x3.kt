/*
 * Lazy-list item content that renders the passenger form from the screen state, below a
 * SECTION_PADDING top gap. The callbacks are passed straight through, and the shared validation
 * error decides which name field, if any, receives an error value.
 */
package se.sj.android.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import se.sj.android.checkout.BaseCheckoutViewModel.ValidationError
import se.sj.android.checkout.ui.PassengerInfo

internal class CheckoutScreenCheckoutScreenClosure6x3(
    private val state: CheckoutScreenState,
    private val onPassengerFirstNameChanged: ((String, String) -> Unit)?,
    private val onPassengerLastNameChanged: ((String, String) -> Unit)?,
    private val onUpdateShouldEarnPrioPoints: (String, Boolean) -> Unit,
    private val errorToRequestFocusOn: MutableState<ValidationError?>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val modifier = Modifier.padding(top = SECTION_PADDING)
        val passengerInfo = state.passengerInfo
        val onPassengerFirstNameChanged = onPassengerFirstNameChanged
        val onPassengerLastNameChanged = onPassengerLastNameChanged
        val onUpdateShouldEarnPrioPoints = onUpdateShouldEarnPrioPoints
        // The safe cast yields the error only when it is a FirstName error and null otherwise; for
        // example, a CustomerEmail error gives null here.
        val firstNameError =
            errorToRequestFocusOn.value as? ValidationError.FirstName
        val lastNameError =
            errorToRequestFocusOn.value as? ValidationError.LastName
        PassengerInfo(
            modifier,
            passengerInfo,
            onPassengerFirstNameChanged,
            onPassengerLastNameChanged,
            onUpdateShouldEarnPrioPoints,
            firstNameError,
            lastNameError,
        )
    }
}
