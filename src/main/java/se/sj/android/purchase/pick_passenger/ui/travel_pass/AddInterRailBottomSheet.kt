/*
 * A modal bottom sheet where the user types an InterRail reference and confirms it.
 * AddInterRailBottomSheet opens the sheet and unpacks InterRailState into plain values for
 * AddInterRailBottomSheetContent. The content draws a heading, a text field and a confirm button.
 * Each edit sends the new text up through onReferenceChanged, and both the keyboard's Done action
 * and the button call onAddReferenceClicked. A non-null error in the state switches the field into
 * its error look and message.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars

import se.sj.android.purchase.pick_passenger.R
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.components.textfield.ErrorSupportingText
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField
import se.sj.android.ui.compose.theme.activityContentPadding

@Suppress("LongMethod")
@Composable
fun AddInterRailBottomSheet(
  modifier: Modifier = Modifier,
  interRailState: InterRailState,
  sheetState: SheetState,
  onDismissRequest: () -> Unit,
  onReferenceChanged: (String) -> Unit,
  onAddReferenceClicked: () -> Unit,
) {
  // Escape, swipe and scrim dismissal all go through the same onDismissRequest. Window insets are
  // limited to the navigation bars, so the content stays above them.
  ModalBottomSheet(
    modifier = modifier.onEscapeKeyPressed(onDismissRequest),
    onDismissRequest = onDismissRequest,
    sheetState = sheetState,
    contentWindowInsets = { WindowInsets.navigationBars },
  ) {
    // A null reference is shown as an empty field. Padding is applied only at the sides and
    // bottom, so the heading sits directly under the sheet's drag area.
    AddInterRailBottomSheetContent(
      modifier = Modifier
        .padding(horizontal = activityContentPadding)
        .padding(bottom = activityContentPadding),
      reference = interRailState.reference ?: "",
      error = interRailState.error,
      onReferenceChanged = onReferenceChanged,
      onAddReferenceClicked = onAddReferenceClicked,
    )
  }
}

@Composable
internal fun AddInterRailBottomSheetContent(
  modifier: Modifier = Modifier,
  reference: String,
  error: AddPassengerError.EmptyInterRailReference?,
  onReferenceChanged: (String) -> Unit,
  onAddReferenceClicked: () -> Unit,
) {
  // The state is remembered without a key, so it is seeded from reference only on first
  // composition. If the caller later passes a different reference, for example "" after "ABC", the
  // field keeps showing "ABC". The field owns its cursor and selection and reports only the text
  // upward.
  val textFieldValueState = remember { mutableStateOf(TextFieldValue(reference)) }
  Column(
    modifier,
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    HeadingText(
      text = stringResource(id = R.string.purchase_pickTravelPassScreen_interRailTitle),
      style = MaterialTheme.typography.headlineMedium,
    )
    SJOutlinedTextField(
      modifier = Modifier.fillMaxWidth(),
      value = textFieldValueState,
      onValueChange = {
        textFieldValueState.value = it
        onReferenceChanged(textFieldValueState.value.text)
      },
      isError = error != null,
      placeholder = {
        Text(
          stringResource(id = R.string.purchase_travelPassCardSearch_textFieldHint_label),
        )
      },
      supportingText = {
        if (error == null) {
          // With no error, the hint label is shown again beneath the field, so it stays visible
          // after typing hides the placeholder.
          Text(
            stringResource(id = R.string.purchase_travelPassCardSearch_textFieldHint_label),
          )
        } else {
          // This branch runs under the same condition as isError, so the red outline and the
          // missing-number message always appear together.
          ErrorSupportingText(
            errorText = stringResource(id = R.string.android_purchase_editTravellerScreen_missingInterrailNumberMessage),
          )
        }
      },
      keyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Characters,
        imeAction = ImeAction.Done,
      ),
      keyboardActions = KeyboardActions(
        onDone = { onAddReferenceClicked.invoke() },
      ),
    )
    // The button stays enabled even when the field is empty, and it fires the same callback as the
    // keyboard's Done action.
    SJPrimaryActionButton(
      modifier = Modifier.fillMaxWidth(),
      text = stringResource(id = R.string.purchase_addPromotionCodeScreen_confirmActionLabel),
      onClick = onAddReferenceClicked,
    )
  }
}

@Preview
@Composable
fun AddInterRailBottomSheetContentPreview() {
  SJPreview {
    // The preview passes a null error, so it renders only the normal hint state, not the error
    // state.
    AddInterRailBottomSheetContent(
      reference = "222FFF111",
      error = null,
      onReferenceChanged = {},
      onAddReferenceClicked = {},
    )
  }
}
