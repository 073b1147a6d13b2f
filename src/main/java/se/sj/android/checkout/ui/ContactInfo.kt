/*
 * Draws the checkout's contact fields from a ContactInfoState and sends every edit upward through
 * callbacks, so the state stays owned by the caller. Each field's error flag and supporting text
 * come from the matching error in the state, and the message extensions map each error case to a
 * string resource. Two remembered focus requesters are attached to the fields during composition,
 * and an effect keyed on the two focus flags then moves focus to one of them.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import se.sj.android.checkout.BaseCheckoutViewModel.ValidationError
import se.sj.android.checkout.R
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * The contact section of a checkout: email and mobile phone number, the switch that keeps them for
 * the next purchase and a link to how personal data is handled. While the state says the details
 * cannot be updated the fields are read-only. The field named by a pending validation error gets
 * focus.
 */
@Composable
fun ContactInfo(
    modifier: Modifier = Modifier,
    state: ContactInfoState,
    onEmailChanged: (String) -> Unit = {},
    onPhoneNumberChanged: (String) -> Unit = {},
    onShouldSaveContactInfoChanged: (Boolean) -> Unit = {},
    onShowDataProtectionHandling: () -> Unit,
    requestFocusOnEmail: Boolean = false,
    requestFocusOnPhoneNumber: Boolean = false,
) {
    // Remembered so the same requester survives recomposition; the effect at the end runs after
    // the composition is applied, by which time both requesters are attached to their fields.
    val emailFocusRequester = remember { FocusRequester() }
    val phoneNumberFocusRequester = remember { FocusRequester() }
    CheckoutSection(
        title = stringResource(R.string.cancel_checkoutScreen_contactInformation),
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = activityContentPadding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // readOnly keeps the value visible and focusable but ignores typing; with no
            // emailError supportingText is null and isError false, so no error text or outline
            // appears. ImeAction.Next moves on to the phone field.
            SJOutlinedTextField(
                value = state.email,
                onValueChange = onEmailChanged,
                modifier = Modifier.fillMaxWidth().focusRequester(emailFocusRequester),
                readOnly = !state.canUpdateContactInfo,
                label = { Text(stringResource(R.string.cancel_checkoutScreen_email)) },
                supportingText = state.emailError?.let { ContactInfoContactInfoClosure1x3x1(it) },
                isError = state.emailError != null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                singleLine = true,
            )
            // The phone keyboard and ImeAction.Done end input here, as this is the last field of
            // the section.
            SJOutlinedTextField(
                value = state.phoneNumber,
                onValueChange = onPhoneNumberChanged,
                modifier = Modifier.fillMaxWidth().focusRequester(phoneNumberFocusRequester),
                readOnly = !state.canUpdateContactInfo,
                label = { Text(stringResource(R.string.cancel_checkoutScreen_mobilePhone)) },
                supportingText = state.phoneNumberError?.let { ContactInfoContactInfoClosure1x6x1(it) },
                isError = state.phoneNumberError != null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                singleLine = true,
            )
        }
        // Saving only matters where the details can be edited.
        if (state.canUpdateContactInfo) {
            // The modifier and padding are passed by position, in LabelledSwitch's parameter
            // order.
            LabelledSwitch(
                Modifier,
                PaddingValues(horizontal = activityContentPadding),
                label = stringResource(R.string.checkout_contactInfo_saveAction),
                checked = state.shouldSaveContactInfo,
                onCheckedChange = onShouldSaveContactInfoChanged,
            )
        }
        // Shown whether or not the details can be edited.
        SJTertiaryActionButton(
            onClick = onShowDataProtectionHandling,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.cancel_checkoutScreen_aboutPersonalInformation),
        )
    }
    // Restarts only when one of the two flags changes, so a flag that stays true does not steal
    // focus again on each recomposition; when both are true the when stops at its first branch and
    // only email gets focus.
    LaunchedEffect(requestFocusOnEmail, requestFocusOnPhoneNumber) {
        when {
            requestFocusOnEmail -> emailFocusRequester.requestFocus()
            requestFocusOnPhoneNumber -> phoneNumberFocusRequester.requestFocus()
        }
    }
}

/** The text shown under the email field for its validation error. */
@Composable
internal fun ValidationError.CustomerEmail.message(): String = stringResource(
    when (this) {
        // The when has no else, so it has to cover Missing and Invalid to compile, and any new
        // case must be given a string here.
        ValidationError.CustomerEmail.Missing -> R.string.purchase_checkoutScreen_missingEmail_error_message
        ValidationError.CustomerEmail.Invalid -> R.string.purchase_checkoutScreen_invalidEmail
    },
)

/** The text shown under the phone number field for its validation error. */
@Composable
internal fun ValidationError.CustomerPhoneNumber.message(): String = stringResource(
    when (this) {
        // Exhaustive like the email mapping: each phone number error case picks its own string
        // resource.
        ValidationError.CustomerPhoneNumber.Missing -> R.string.purchase_checkoutScreen_missingPhoneNumber_error_message
        ValidationError.CustomerPhoneNumber.Invalid -> R.string.purchase_checkoutScreen_invalidPhoneNumber
    },
)
