/*
 * Draws the body of the Swish payment option as a composable function object whose fields hold the
 * picker state, two change callbacks and the focus helpers. The state decides what appears: a
 * divider and the description always, then the switch only when shouldShowUseSwishPhoneNumber is
 * true (otherwise a spacer), then the phone field only while useSwishPhoneNumber is true. User
 * input never changes the state here. It is passed out through the callbacks, so the caller must
 * supply a new instance with new state for the switch or field to change.
 */
package se.sj.android.checkout.ui.payment_methods

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import se.sj.android.checkout.R
import se.sj.android.checkout.ui.LabelledSwitch
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField

/**
 * Content of the Swish option: description, the phone number switch and the phone number input.
 */
internal class SwishPaymentMethodOptionSwishPaymentMethodOptionClosure2x1(
    private val state: SwishPaymentMethodPickerState,
    private val onUseSwishPhoneNumberChanged: (Boolean) -> Unit,
    private val focusRequester: FocusRequester,
    private val onSwishPhoneNumberChanged: (String) -> Unit,
    private val focusManager: FocusManager,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    /**
     * Its function type matches the content slot of an AnimatedVisibility, so the scope is
     * received as an argument. Every value shown is read from the state field, which is set once
     * at construction.
     */
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
            Text(
                text = state.swishDescriptionString,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            )
            // Through the state this follows isSwishInstalled: when Swish is installed the user
            // can toggle phone number entry, otherwise no switch is drawn.
            if (state.shouldShowUseSwishPhoneNumber) {
                // The switch is controlled. checked comes from the state and a tap only reports
                // the new value, so the switch stays as it is until the caller updates
                // useSwishPhoneNumber.
                LabelledSwitch(
                    Modifier,
                    PaddingValues(16.dp),
                    label = stringResource(id = R.string.purchase_checkout_paymentMethod_swishAction),
                    checked = state.useSwishPhoneNumber,
                    onCheckedChange = { onUseSwishPhoneNumberChanged(it) },
                )
            } else {
                Spacer(modifier = Modifier.height(8.dp)) // To have a bit of gap in between, when the switch isn't shown
            }
            // This does not depend on the switch branch above. If the switch is hidden but
            // useSwishPhoneNumber is true, the field still appears and cannot be toggled here.
            AnimatedVisibility(visible = state.useSwishPhoneNumber) {
                // Copying from the defaults sets only a phone keypad and a Done action and leaves
                // every other keyboard option at its default value.
                val keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done,
                )
                // Pressing Done clears focus from the field.
                val keyboardActions: KeyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                // The focusRequester modifier lets whoever holds it request focus for this field.
                // The value is controlled, so typed text appears only after the caller stores it
                // in state.phoneNumber.
                SJOutlinedTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .focusRequester(focusRequester),
                    value = state.phoneNumber,
                    onValueChange = { onSwishPhoneNumberChanged(it) },
                    label = { Text(text = stringResource(id = R.string.purchase_checkout_paymentMethod_swishInputLabel)) },
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = true,
                )
            }
        }
    }
}
