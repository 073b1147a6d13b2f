/*
 * Shows a modal bottom sheet where the user types a promotion code and submits it, with loading
 * and error feedback supplied by the caller through PromoCodeBottomSheetContentState.
 * PromoCodeBottomSheet owns the text state and hosts the sheet, and PromoCodeBottomSheetContent
 * draws the heading, field and button and reports each submission through a callback. The sheet
 * does not check or add codes itself: it hands the current text to onAddCodeClicked and waits for
 * the caller to update isLoading and error. asErrorText maps each
 * SearchViewModel.PromoCodeException case to a localized message shown under the field.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import se.sj.android.purchase.search.SearchViewModel
import se.sj.android.search.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.bottom_sheet.calendar.isExpanded
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField
import se.sj.android.ui.compose.theme.activityContentPadding

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromoCodeBottomSheet(
    modifier: Modifier = Modifier,
    state: PromoCodeBottomSheetContentState,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    onAddCodeClicked: (String) -> Unit,
) {
    // Reading isExpanded here makes it the key of the remember below, so expanding or collapsing
    // the sheet brings up a fresh empty holder for the code.
    val isExpanded = sheetState.isExpanded
    // The entered code is reset whenever the sheet's expanded state changes
    val textFieldValue = remember(isExpanded) { mutableStateOf(TextFieldValue("")) }

    // Pressing Escape takes the same dismiss path as a tap outside the sheet. The insets are
    // limited to the navigation bars, so the content stays clear of the system navigation bar.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier.onEscapeKeyPressed(onDismissRequest),
        sheetState = sheetState,
        contentWindowInsets = { WindowInsets.navigationBars }
    ) {
        PromoCodeBottomSheetContent(
            modifier = Modifier.padding(horizontal = activityContentPadding)
                .padding(bottom = activityContentPadding),
            state = state,
            textFieldValue = textFieldValue,
            onAddCodeClicked = remember(onAddCodeClicked, textFieldValue) {
                {
                    // The text is read when the user submits, not when this lambda is built, so
                    // the latest input is sent. The lambda is remembered with the callback and the
                    // holder as keys, so it is rebuilt when the holder is replaced after an expand
                    // or collapse.
                    onAddCodeClicked(textFieldValue.value.text)
                }
            },
        )
    }
}

@Composable
internal fun PromoCodeBottomSheetContent(
    modifier: Modifier = Modifier,
    state: PromoCodeBottomSheetContentState,
    textFieldValue: MutableState<TextFieldValue>,
    onAddCodeClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        HeadingText(
            text = stringResource(R.string.purchase_addPromotionCodeScreen_title),
            style = MaterialTheme.typography.headlineMedium,
        )

        // Each edit is stored uppercased and trimmed, so typing " ab1 " keeps "AB1". The
        // keyboard's Done action submits just like the button. The field shows its error styling
        // and message whenever state.error is non-null.
        SJOutlinedTextField(
            value = textFieldValue,
            onValueChange = {
                textFieldValue.value = it.copy(it.text.uppercase().trim())
            },
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text(text = stringResource(R.string.purchase_addPromotionCodeScreen_title))
            },
            trailingIcon = {
                if (state.isLoading) {
                    // The spinner appears in the trailing slot only while state.isLoading is true,
                    // and the slot is empty otherwise.
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                }
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                onAddCodeClicked()
            }),
            isError = state.error != null,
            supportingText = state.error?.let {
                { Text(text = it.asErrorText()) }
            },
        )

        // The button and the keyboard Done action share one callback, so both submit the same
        // text.
        SJPrimaryActionButton(
            onClick = onAddCodeClicked,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.purchase_addPromotionCodeScreen_confirmActionLabel)
        )
    }
}

/**
 * With no else branch, this when expression compiles only if its five cases cover every
 * PromoCodeException subtype, so adding a subtype requires a matching message here.
 */
@Composable
private fun SearchViewModel.PromoCodeException.asErrorText(): String = when (this) {
    is SearchViewModel.PromoCodeException.EmptyPromoCodeException -> {
        stringResource(se.sj.android.search.R.string.purchase_searchConfigurationScreen_noPromotionCodeMessage)
    }

    is SearchViewModel.PromoCodeException.InvalidPromoCodeException -> stringResource(se.sj.android.search.R.string.purchase_searchConfigurationScreen_invalidPromotionCodeMessage)
    is SearchViewModel.PromoCodeException.PromoCodeAlreadyAddedException -> stringResource(se.sj.android.search.R.string.purchase_searchConfigurationScreen_promotionCodeAlreadyAddedMessage)
    is SearchViewModel.PromoCodeException.PromoCodeNotValidForSelectedPassengersException -> stringResource(
        se.sj.android.search.R.string.purchase_searchConfigurationScreen_promotionCodeNotValidForPassenger
    )
    is SearchViewModel.PromoCodeException.PromoCodeNotFoundException -> stringResource(
        se.sj.android.search.R.string.purchase_searchConfigurationScreen_promotionCodeNotFound
    )
}

@SJPreview
@Composable
fun PromoCodeDialogPreview() {
    SJPreview {
        // The preview renders the invalid-code error state with an empty field and a callback that
        // does nothing.
        PromoCodeBottomSheetContent(
            state = PromoCodeBottomSheetContentState(
                error = SearchViewModel.PromoCodeException.InvalidPromoCodeException(),
                isLoading = false,
            ),
            textFieldValue = remember { mutableStateOf(TextFieldValue("")) },
            onAddCodeClicked = { },
        )
    }
}
