/*
 * Lazy-list item content that renders the contact-details form from the screen state, below a
 * SECTION_PADDING top gap. Its four callbacks go straight to ContactInfo, and the shared
 * validation error is reduced to two flags that mark the email and phone fields.
 */
package se.sj.android.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import se.sj.android.checkout.BaseCheckoutViewModel.ValidationError
import se.sj.android.checkout.ui.ContactInfo

internal class CheckoutScreenCheckoutScreenClosure6x4(
    private val state: CheckoutScreenState,
    private val onCustomerEmailChanged: (String) -> Unit,
    private val onCustomerPhoneNumberChanged: (String) -> Unit,
    private val onShouldSaveContactInfoChanged: (Boolean) -> Unit,
    private val onShowDataProtectionHandling: () -> Unit,
    private val errorToRequestFocusOn: MutableState<ValidationError?>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val modifier = Modifier.padding(top = SECTION_PADDING)
        val contactInfo = state.contactInfo
        val onCustomerEmailChanged = onCustomerEmailChanged
        val onCustomerPhoneNumberChanged = onCustomerPhoneNumberChanged
        val onShouldSaveContactInfoChanged = onShouldSaveContactInfoChanged
        val onShowDataProtectionHandling = onShowDataProtectionHandling
        // These type checks produce booleans rather than the error objects, unlike the passenger
        // item, which passes the name errors themselves; a null error makes both flags false.
        val hasEmailError = errorToRequestFocusOn.value is ValidationError.CustomerEmail
        val hasPhoneNumberError =
            errorToRequestFocusOn.value is ValidationError.CustomerPhoneNumber
        ContactInfo(
            modifier,
            contactInfo,
            onCustomerEmailChanged,
            onCustomerPhoneNumberChanged,
            onShouldSaveContactInfoChanged,
            onShowDataProtectionHandling,
            hasEmailError,
            hasPhoneNumberError,
        )
    }
}
