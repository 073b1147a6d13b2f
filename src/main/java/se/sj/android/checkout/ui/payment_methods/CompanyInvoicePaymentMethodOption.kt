/*
 * Renders a selectable company-invoice payment option card whose contents depend on whether the
 * picker state has an existing corporate agreement. With no agreement, the header shows the method
 * description, and selecting the card reveals an animated text field for a reference; edits go out
 * through onReferenceChanged. With an agreement, the header adds the agreement's display name and
 * the body shows a fixed description. Tapping the card reports the payment method and then hides
 * the keyboard. One remembered FocusRequester is shared between the text field and
 * FocusTextFieldEffect, and rememberCompanyInvoicePaymentMethodPickerState builds the state and
 * rebuilds it when its keys change.
 */
package se.sj.android.checkout.ui.payment_methods

import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import se.sj.android.checkout.R
import se.sj.android.fagus.model.booking.CorporateAgreement
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.OptionCard
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField

@Composable
fun CompanyInvoicePaymentMethodOption(
    modifier: Modifier = Modifier,
    state: CompanyInvoicePaymentMethodPickerState,
    isSelected: Boolean,
    onOptionSelected: (PaymentMethod) -> Unit,
    onReferenceChanged: (String) -> Unit,
    hideKeyboard: () -> Unit,
) {
    // The requester is remembered so the same instance survives recomposition. It is attached only
    // to the text field in the no-agreement branch, so when an agreement exists nothing is bound
    // to it.
    val optionFocusRequester = remember { FocusRequester() }
    OptionCard(
        modifier = modifier,
        contentModifier = Modifier
            .defaultMinSize(minHeight = 80.dp)
            .padding(vertical = 16.dp),
        isSelected = isSelected,
        label = stringResource(
            id = R.string.android_purchase_checkout_paymentMethodAction_voice,
            state.paymentMethod.description,
        ),
        title = {
            AnimatedVisibility(
                visible = isSelected,
            ) {
                // Selection controls visibility and the agreement picks the body. For example,
                // isSelected true with a null agreement shows the reference text field, while a
                // non-null agreement shows the static description instead.
                when (state.existingCorporateAgreement) {
                    null -> NewReferenceBody(
                        modifier = Modifier.focusRequester(optionFocusRequester),
                        state = state,
                        onReferenceChanged = onReferenceChanged,
                    )
                    else -> ExistingReferenceBody()
                }
            }
        },
        content = {
            when (state.existingCorporateAgreement) {
                // This branch tests the same state field as the body branch, so the header and the
                // body always agree on which case is shown.
                null -> NewReferenceHeader(state)
                else -> ExistingReferenceHeader(
                    modifier = Modifier.fillMaxWidth(),
                    state = state,
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        },
        onClick = {
            onOptionSelected(state.paymentMethod)
            hideKeyboard()
        },
    )
    // The effect receives the requester attached in the null-agreement branch. isTextFieldVisible
    // is false whenever an agreement exists, which matches the case where the field is never
    // composed. For example, a selected card with an empty reference and no agreement passes true
    // for all three flags.
    FocusTextFieldEffect(
        isSelected = isSelected,
        focusRequester = optionFocusRequester,
        isTextFieldEmpty = state.reference.isEmpty(),
        isTextFieldVisible = state.existingCorporateAgreement == null,
    )
}

/**
 * Declared on RowScope, so it can only be called from a row-scoped lambda such as the card content
 * passed to OptionCard above.
 */
@Composable
private fun RowScope.NewReferenceHeader(
    state: CompanyInvoicePaymentMethodPickerState,
) {
    Text(text = state.paymentMethod.description)
}

@Composable
private fun NewReferenceBody(
    modifier: Modifier = Modifier,
    state: CompanyInvoicePaymentMethodPickerState,
    onReferenceChanged: (String) -> Unit,
) {
    // The focus manager is read during composition so the Done callback can clear focus later,
    // when it runs outside composition.
    val focusManager = LocalFocusManager.current
    // The Done IME action triggers the keyboardActions below, which clear focus instead of moving
    // to another field.
    val keyboardOptions = KeyboardOptions.Default.copy(
        capitalization = KeyboardCapitalization.Sentences,
        imeAction = ImeAction.Done
    )
    val keyboardActions = KeyboardActions(
        onDone = {
            focusManager.clearFocus()
        }
    )

    // The field is controlled: it displays state.reference and forwards every edit to
    // onReferenceChanged, so the text changes only when the caller updates the state.
    SJOutlinedTextField(
        modifier = modifier.fillMaxWidth(),
        value = state.reference,
        onValueChange = { value -> onReferenceChanged(value) },
        label = { Text(text = stringResource(R.string.android_purchase_checkout_businessNameLabel)) },
        supportingText = { Text(text = stringResource(R.string.android_purchase_checkout_businessNameOptional)) },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
    )
}

@Composable
private fun ExistingReferenceHeader(
    modifier: Modifier = Modifier,
    state: CompanyInvoicePaymentMethodPickerState
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = state.paymentMethod.description)
        // The agreement is read again with a safe call. If it is null, only the description line
        // is shown.
        state.existingCorporateAgreement?.let { companyInvoiceReference ->
            Text(
                text = companyInvoiceReference.getDisplayName(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
private fun ExistingReferenceBody(
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier,
        text = stringResource(id = R.string.rebook_checkoutScreen_paymentMethod_companyInvoiceDescription),
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * The default resources come from the current Compose context.
 */
@Composable
fun rememberCompanyInvoicePaymentMethodPickerState(
    paymentMethod: PaymentMethod,
    companyInvoiceState: CompanyInvoiceState,
    resources: Resources = LocalContext.current.resources,
): CompanyInvoicePaymentMethodPickerState {
    // resources is a remember key but is not passed to the constructor, so a different Resources
    // instance still rebuilds the state. A change to either of the other two arguments also
    // creates a new state object.
    return remember(paymentMethod, companyInvoiceState, resources) {
        CompanyInvoicePaymentMethodPickerState(paymentMethod, companyInvoiceState)
    }
}

/**
 * Preview of the selected option built from CompanyInvoiceState.preview(). Which branch it shows
 * depends on whether that preview carries an agreement.
 */
@Composable
private fun CompanyInvoicePaymentMethodOptionPreview() {
    SJPreview {
        CompanyInvoicePaymentMethodOption(
            modifier = Modifier,
            state = CompanyInvoicePaymentMethodPickerState(
                paymentMethod = PaymentMethod.companyInvoice,
                companyInvoiceState = CompanyInvoiceState.preview(),
            ),
            isSelected = true,
            onOptionSelected = { },
            onReferenceChanged = { },
            hideKeyboard = { },
        )
    }
}

/**
 * Preview of the existing-agreement case: an empty reference with a preview CorporateAgreement, so
 * the display-name header and the fixed description body render.
 */
@Composable
private fun CompanyInvoicePaymentMethodOptionRebookPreview() {
    SJPreview {
        CompanyInvoicePaymentMethodOption(
            modifier = Modifier,
            state = CompanyInvoicePaymentMethodPickerState(
                paymentMethod = PaymentMethod.companyInvoice,
                companyInvoiceState = CompanyInvoiceState("", CorporateAgreement.preview()),
            ),
            isSelected = true,
            onOptionSelected = { },
            onReferenceChanged = { },
            hideKeyboard = {},
        )
    }
}
