/*
 * Shows a modal bottom sheet where the user types an SJ Prio card number, starts a lookup and can
 * cancel it while it runs. FindSJPrioBottomSheet wraps FindSJPrioBottomSheetContent, which keeps
 * its own field text, cuts it to eight characters and reports each edit through
 * onUpdateSJPrioNumber. The primary button, the field's submit and the keyboard Done action all
 * call onFindSJPrio. The caller then sets isLoading, which swaps in a spinner and a cancel button.
 * FocusEffect focuses the field once on open, asErrorText turns SJ Prio lookup errors into
 * localized text, and the previews show the idle, error and loading states.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import android.content.res.Resources
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.components.textfield.ErrorSupportingText
import se.sj.android.ui.compose.components.textfield.SJCardVisualTransformation
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Show a bottom sheet sj prio text field where the user can add a sj prio card and find it.
 *
 * @param state the [FindSJPrioBottomSheetContentState] to render
 * @param sheetState the state of the bottom sheet
 * @param onUpdateSJPrioNumber a callback when the user wants to update the sj prio number
 * @param onFindSJPrio a callback when the user wants to submit the sj prio
 * @param onFindSJPrioCancelled a callback when the user wants cancel the sj prio search
 * @param onDismissRequest a callback when the user dismiss this screen, either via dragging down
 *   the sheet, tapping outside of the sheet or using the escape key
 */
@Composable
internal fun FindSJPrioBottomSheet(
    modifier: Modifier = Modifier,
    state: FindSJPrioBottomSheetContentState,
    sheetState: SheetState,
    onUpdateSJPrioNumber: (String) -> Unit,
    onFindSJPrio: () -> Unit,
    onFindSJPrioCancelled: () -> Unit,
    onDismissRequest: () -> Unit,
) {
  // Dragging the sheet down, tapping outside it and pressing escape all reach the same
  // onDismissRequest. The status bar inset padding keeps the sheet from extending under the status
  // bar.
  ModalBottomSheet(
      modifier =
          modifier.windowInsetsPadding(WindowInsets.statusBars).onEscapeKeyPressed(onDismissRequest),
      sheetState = sheetState,
      onDismissRequest = onDismissRequest,
      contentWindowInsets = FindSJPrioBottomSheetFindSJPrioBottomSheetClosure,
  ) {
    // The content gets horizontal and bottom padding but no top padding, so the heading sits
    // directly under the sheet's own top area.
    FindSJPrioBottomSheetContent(
        state = state,
        onUpdateSJPrioNumber = onUpdateSJPrioNumber,
        onFindSJPrio = onFindSJPrio,
        onFindSJPrioCancelled = onFindSJPrioCancelled,
        modifier =
            Modifier.padding(horizontal = activityContentPadding)
                .padding(bottom = activityContentPadding),
    )
  }
}

/**
 * Renders the sheet body from a caller-owned state and reports every user action through the
 * callbacks. This function does not change isLoading or the error itself; it only reacts when the
 * caller passes a new state.
 */
@Composable
internal fun FindSJPrioBottomSheetContent(
  modifier: Modifier = Modifier,
  state: FindSJPrioBottomSheetContentState,
  onUpdateSJPrioNumber: (String) -> Unit,
  onFindSJPrio: () -> Unit,
  onFindSJPrioCancelled: () -> Unit,
) {
  // Remembered so the same requester stays attached to the text field across recompositions and
  // can be handed to FocusEffect.
  val focusRequester = remember { FocusRequester() }
  // Remembered without keys, so state.number is read only on the first composition, with the
  // cursor placed after its last character. After that the field keeps its own text, and the
  // caller learns of changes only through onUpdateSJPrioNumber.
  val cardNumberState = remember {
    mutableStateOf(TextFieldValue(state.number, TextRange(state.number.length)))
  }

  Column(
      modifier = modifier,
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start,
  ) {
    HeadingText(
        text = stringResource(R.string.purchase_editTravellerScreen_addPrioSheet_title),
        style = MaterialTheme.typography.headlineMedium,
        modifier = Modifier.semantics { heading() },
    )
    // Any focus event while isLoading is true cancels the running lookup. Tapping back into the
    // field therefore stops the search, and so does the initial focus request from FocusEffect if
    // the sheet first composes in the loading state.
    SJOutlinedTextField(
        modifier =
            Modifier.fillMaxWidth().focusRequester(focusRequester).onFocusChanged { focus ->
              if (state.isLoading && focus.hasFocus) {
                onFindSJPrioCancelled()
              }
            },
        value = cardNumberState,
        onValueChange =
            remember(onUpdateSJPrioNumber) {
              {
                // Keeps at most the first eight characters. For example, pasting "123456789"
                // leaves "12345678" in the field, while shorter input passes through unchanged.
                val textWithoutPrefix = it.text.take(8)
                cardNumberState.value = it.copy(text = textWithoutPrefix)
                // The trimmed text is passed on, so the callback receives the same text the field
                // shows.
                onUpdateSJPrioNumber(textWithoutPrefix)
              }
            },
        onSubmit = onFindSJPrio,
        isError = state.errorText != null,
        label = {
          Text(
              text =
                  stringResource(R.string.purchase_editTravellerScreen_addPrioSheet_textField_label)
          )
        },
        leadingIcon = {
          Icon(painter = painterResource(R.drawable.ic_sj_prio_card), contentDescription = null)
        },
        trailingIcon = {
          if (state.isLoading) {
            // The spinner takes the trailing icon slot only while loading, so the field looks the
            // same as before once the lookup ends.
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
          }
        },
        supportingText = {
          if (state.errorText == null) {
            // With no error the support line shows a hint; with an error it shows the error text
            // instead, and isError above switches the field to its error styling at the same time.
            Text(
                text =
                    stringResource(
                        R.string.purchase_editTravellerScreen_addPrioSheet_textFieldHint_label
                    )
            )
          } else {
            ErrorSupportingText(errorText = state.errorText)
          }
        },
        visualTransformation = SJCardVisualTransformation(state.cardPrefix),
        keyboardOptions =
            KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        keyboardActions =
            KeyboardActions(
                onDone = remember<KeyboardActionScope.() -> Unit>(onFindSJPrio) { { onFindSJPrio() } }
            ),
    )
    // Switches between the cancel button and the search button with a fade, so only one of them
    // exists at a time, chosen by isLoading.
    Crossfade(
        targetState = state.isLoading,
        label = "SJ prio bottom sheet CTA animation",
    ) { isLoading ->
      if (isLoading) {
        // While a lookup runs, this button cancels it, giving the user a second way to cancel
        // besides refocusing the field.
        SJTertiaryActionButton(
            onClick = onFindSJPrioCancelled,
            modifier = Modifier.fillMaxWidth(),
            text =
                stringResource(
                    R.string.purchase_editTravellerScreen_addPrioSheet_loadingAction
                ),
        )
      } else {
        // When idle, this button starts the same lookup as the field's submit and the keyboard
        // Done action.
        SJPrimaryActionButton(
            onClick = onFindSJPrio,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.purchase_editTravellerScreen_addPrioSheet_action),
        )
      }
    }
  }
  // Called after the Column, so by the time its effect runs the requester is already attached to
  // the text field.
  FocusEffect(focusRequester)
}

/** Request focus on the SJ prio text field when this bottom sheet shows. */
@Composable
internal fun FocusEffect(focusRequester: FocusRequester) {
  // Keyed on Unit, so focus is requested once each time this content enters composition and not
  // again on recompositions.
  LaunchedEffect(Unit) { focusRequester.requestFocus() }
}

/**
 * Maps each SJ Prio lookup error to a localized message from the given resources. The when has no
 * else branch, so adding a new error case forces a matching branch here before the code compiles.
 */
internal fun AddPassengerError.SJPrioError.asErrorText(resources: Resources): String {
  return when (this) {
    AddPassengerError.SJPrioError.InvalidSJPrioNumber ->
        resources.getString(
            R.string.purchase_editPassengerScreen_findSJPrioInvalidErrorDescription
        )
    AddPassengerError.SJPrioError.SJPrioNumberNotFound ->
        resources.getString(
            R.string.purchase_editPassengerScreen_findSJPrioNotFoundErrorDescription
        )
    // A travel pass that does not match the card reuses a message string from the travel pass
    // screen rather than one from the SJ Prio strings.
    AddPassengerError.SJPrioError.TravelPassAndSJPrioNotMatching ->
        resources.getString(R.string.purchase_addTravelPass_noMatchingCustomerError_label)
  }
}

/**
 * Idle state with a number already filled in, showing the hint line and the search button.
 */
@Preview
@Composable
private fun FindSJPrioPreview() {
  SJPreview {
    FindSJPrioBottomSheetContent(
        state = FindSJPrioBottomSheetContentState(
                isLoading = false,
                isSJPrioPassenger = false,
                error = null,
                cardPrefix = "",
                number = "87654321",
                resources = LocalContext.current.resources,
            ),
        onUpdateSJPrioNumber = {},
        onFindSJPrio = {},
        onFindSJPrioCancelled = {},
    )
  }
}

/**
 * Same number as the idle preview, but with the invalid-number error shown in place of the hint.
 */
@Preview
@Composable
private fun FindSJPrioInvalidNumberPreview() {
  SJPreview {
    FindSJPrioBottomSheetContent(
        state =
            FindSJPrioBottomSheetContentState(
                isLoading = false,
                isSJPrioPassenger = false,
                error = AddPassengerError.SJPrioError.InvalidSJPrioNumber,
                cardPrefix = "",
                number = "87654321",
                resources = LocalContext.current.resources,
            ),
        onUpdateSJPrioNumber = {},
        onFindSJPrio = {},
        onFindSJPrioCancelled = {},
    )
  }
}

/**
 * Shows the not-found error, to check how its message fits under the field.
 */
@Preview
@Composable
private fun FindSJPrioNotFoundPreview() {
  SJPreview {
    FindSJPrioBottomSheetContent(
        state =
            FindSJPrioBottomSheetContentState(
                isLoading = false,
                isSJPrioPassenger = false,
                error = AddPassengerError.SJPrioError.SJPrioNumberNotFound,
                cardPrefix = "",
                number = "87654321",
                resources = LocalContext.current.resources,
            ),
        onUpdateSJPrioNumber = {},
        onFindSJPrio = {},
        onFindSJPrioCancelled = {},
    )
  }
}

/**
 * Loading state, showing the spinner in the field and the cancel button in place of the search
 * button.
 */
@Preview
@Composable
private fun FindSJPrioLoadingPreview() {
  SJPreview {
    FindSJPrioBottomSheetContent(
        state = FindSJPrioBottomSheetContentState(
                isLoading = true,
                isSJPrioPassenger = false,
                error = null,
                cardPrefix = "",
                number = "87654321",
                resources = LocalContext.current.resources,
            ),
        onUpdateSJPrioNumber = {},
        onFindSJPrio = {},
        onFindSJPrioCancelled = {},
    )
  }
}
