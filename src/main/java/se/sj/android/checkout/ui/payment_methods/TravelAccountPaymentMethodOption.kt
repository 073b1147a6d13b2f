/*
 * Renders a selectable travel-account payment card whose content depends on whether the picker
 * state holds an existing corporate agreement: without one, the user types a reference; with one,
 * the agreement is shown read-only. The main composable routes a card click to selection plus
 * keyboard hiding. It picks the header and the expandable body from the same null check, so they
 * always belong together. A remembered FocusRequester links the text field to a focus effect that
 * runs after the card. rememberTravelAccountPaymentMethodPickerState builds the state object and
 * rebuilds it whenever any of its keys changes.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.checkout.R
import se.sj.android.fagus.model.booking.CorporateAgreement
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.OptionCard
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField

/**
 * Selectable option card for paying with a travel account.
 * When selected, it expands to show the reference input or the existing agreement description.
 */
@Composable
fun TravelAccountPaymentMethodOption(
	modifier: Modifier = Modifier,
	state: TravelAccountPaymentMethodPickerState,
	isSelected: Boolean,
	onOptionSelected: (PaymentMethod) -> Unit,
	onReferenceChanged: (String) -> Unit,
	hideKeyboard: () -> Unit,
) {
	// Remembered so the same requester survives recomposition; it is attached only in the
	// new-reference branch, so with an agreement present it is never attached to any field.
	val focusRequester = remember { FocusRequester() }

	OptionCard(
		modifier = modifier,
		contentModifier = Modifier
			.defaultMinSize(
				minHeight = 80.dp,
			).padding(
				vertical = 16.dp,
			),
		isSelected = isSelected,
		onClick = {
			onOptionSelected(state.paymentMethod)
			hideKeyboard()
		},
		label = stringResource(
			R.string.android_purchase_checkout_paymentMethodAction_voice,
			state.paymentMethod.description,
		),
		title = {
			AnimatedVisibility(
				visible = isSelected,
			) {
				// The body sits inside AnimatedVisibility keyed on isSelected, so neither branch
				// stays composed once the card is deselected and the exit animation ends.
				if (state.existingCorporateAgreement == null) {
					NewReferenceBody(
						modifier = Modifier.focusRequester(focusRequester),
						state = state,
						onReferenceChanged = onReferenceChanged,
					)
				} else {
					ExistingReferenceBody()
				}
			}
		},
		content = {
			if (state.existingCorporateAgreement == null) {
				// Headers are in content rather than title, so they show whether or not the card
				// is selected.
				NewReferenceHeader(state)
			} else {
				ExistingReferenceHeader(modifier = Modifier.fillMaxWidth(), state = state)
			}
			Spacer(Modifier.weight(1f))
		},
	)
	// Called after OptionCard and given isTextFieldVisible from the same condition as the branch
	// above, so it can tell whether focusRequester is attached to a field.
	FocusTextFieldEffect(
		isSelected = isSelected,
		focusRequester = focusRequester,
		isTextFieldEmpty = state.reference.isEmpty(),
		isTextFieldVisible = state.existingCorporateAgreement == null,
	)
}

@Composable
private fun RowScope.NewReferenceHeader(state: TravelAccountPaymentMethodPickerState) {
	Text(text = state.paymentMethod.description)
}

@Composable
internal fun NewReferenceBody(
	modifier: Modifier = Modifier,
	state: TravelAccountPaymentMethodPickerState,
	onReferenceChanged: (String) -> Unit,
) {
	// Read during composition so the Done action below can clear focus from the field.
	val localFocusManager = LocalFocusManager.current
	// The field is controlled: it shows state.reference and forwards each edit to
	// onReferenceChanged. The text only changes on screen if the caller feeds a new value back
	// through the state.
	SJOutlinedTextField(
		modifier = modifier.fillMaxWidth(),
		value = state.reference,
		onValueChange = { onReferenceChanged(it) },
		label = { Text(text = stringResource(id = R.string.rebook_checkoutScreen_paymentMethod_organisationNumberHint)) },
		supportingText = { Text(text = stringResource(id = R.string.rebook_checkoutScreen_paymentMethod_companyInvoiceDescription)) },
		keyboardOptions = KeyboardOptions.Default.copy(
			capitalization = KeyboardCapitalization.Sentences,
			imeAction = ImeAction.Done,
		),
		keyboardActions = KeyboardActions(
			onDone = {
				localFocusManager.clearFocus()
			},
		),
		singleLine = true,
	)
}

@Composable
private fun ExistingReferenceHeader(modifier: Modifier = Modifier, state: TravelAccountPaymentMethodPickerState) {
	Column(
		verticalArrangement = Arrangement.spacedBy(space = 4.dp),
		modifier = modifier,
	) {
		Text(text = state.paymentMethod.description)
		val existingCorporateAgreement = state.existingCorporateAgreement
		// The local copy allows a smart cast. Callers reach this header only when an agreement
		// exists, so the null branch never renders from TravelAccountPaymentMethodOption.
		if (existingCorporateAgreement != null) {
			Text(
				text = existingCorporateAgreement.getDisplayName(),
				style = MaterialTheme.typography.bodyMedium,
				color = MaterialTheme.colorScheme.onSurfaceVariant,
			)
		}
	}
}

@Composable
internal fun ExistingReferenceBody() {
	// Reuses the same description string that NewReferenceBody shows as supporting text, so both
	// branches explain the invoice the same way.
	Text(
		text = stringResource(R.string.rebook_checkoutScreen_paymentMethod_companyInvoiceDescription),
		style = MaterialTheme.typography.bodyLarge,
	)
}

@Composable
fun rememberTravelAccountPaymentMethodPickerState(
	paymentMethod: PaymentMethod,
	travelAccountState: TravelAccountState,
	resources: Resources = LocalContext.current.resources,
): TravelAccountPaymentMethodPickerState {
	// resources is a key although the constructor never receives it, so a change in resources
	// still produces a fresh state object.
	return remember(paymentMethod, travelAccountState, resources) {
		TravelAccountPaymentMethodPickerState(
			paymentMethod = paymentMethod,
			travelAccountState = travelAccountState,
		)
	}
}

@Preview
@Composable
private fun TravelAccountPaymentMethodOptionPreview() {
	SJPreview {
		// Renders the selected card with TravelAccountState.preview().
		TravelAccountPaymentMethodOption(
			state = TravelAccountPaymentMethodPickerState(
				paymentMethod = PaymentMethod.travelAccount,
				travelAccountState = TravelAccountState.preview(),
			),
			isSelected = true,
			onOptionSelected = {},
			onReferenceChanged = {},
			hideKeyboard = {},
		)
	}
}

@Preview
@Composable
private fun TravelAccountPaymentMethodOptionExistingAgreementPreview() {
	SJPreview {
		// An empty reference plus CorporateAgreement.preview() makes existingCorporateAgreement
		// non-null, so this preview renders ExistingReferenceHeader and ExistingReferenceBody.
		TravelAccountPaymentMethodOption(
			state = TravelAccountPaymentMethodPickerState(
				paymentMethod = PaymentMethod.travelAccount,
				travelAccountState = TravelAccountState("", CorporateAgreement.preview()),
			),
			isSelected = true,
			onOptionSelected = {},
			onReferenceChanged = {},
			hideKeyboard = {},
		)
	}
}
