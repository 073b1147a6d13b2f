/*
 * Lets the user type a travel pass card number in a modal bottom sheet and start a search for it,
 * with search progress and errors supplied by the caller. rememberFindTravelPassBottomSheetState
 * keeps the chosen CardConfig in one MutableState and rebuilds the state object whenever the fetch
 * flag or the error changes. The sheet content reads that config to cap the input length, show the
 * card prefix and pass the config along with the number when searching. asErrorText turns each
 * search error into text, and any edit made while an error is shown asks the caller to clear that
 * error.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui.travel_pass

import android.content.res.Resources
import androidx.compose.animation.Crossfade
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
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.journey_search.CardConfig
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.textfield.ErrorSupportingText
import se.sj.android.ui.compose.components.textfield.SJCardVisualTransformation
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * The sheet's card config lives in a state kept across recompositions; the fetch flags follow the
 * view model.
 */
@Composable
fun rememberFindTravelPassBottomSheetState(
    isFetchingTravelPass: Boolean,
    travelPassError: AddPassengerError.TravelPassError?,
): FindTravelPassBottomSheetState {
    // This state is remembered without keys, so the card config set by the caller survives every
    // rebuild of the state object below.
    val cardConfig = remember { mutableStateOf<CardConfig?>(null) }
    // The state is keyed on the two fetch values. A new flag or error gives a new state object,
    // but that object wraps the same cardConfig holder, so the picked card type is kept.
    return remember(isFetchingTravelPass, travelPassError) {
        FindTravelPassBottomSheetState(
            cardConfig = cardConfig,
            isFetchingTravelPass = isFetchingTravelPass,
            travelPassFetchError = travelPassError,
        )
    }
}

/**
 * Bottom sheet where the user types the card number of a travel pass of the type held in
 * [FindTravelPassBottomSheetState.cardConfig] and searches for it.
 */
@Composable
fun FindTravelPassBottomSheet(
    modifier: Modifier = Modifier,
    state: FindTravelPassBottomSheetState,
    sheetState: SheetState,
    onFindTravelPass: (String, CardConfig) -> Unit,
    onClearTravelPassError: () -> Unit,
    onCancelFindTravelPassJob: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A dismiss calls only onDismiss. onCancelFindTravelPassJob is handed on to the content and is
    // not called here when the sheet closes.
    ModalBottomSheet(
        modifier = modifier.onEscapeKeyPressed(onDismiss),
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        // The bottom padding is added on top of the navigation bar insets, so the content clears
        // the system bar with room to spare.
        SheetContent(
            modifier = Modifier
                .padding(horizontal = activityContentPadding)
                .padding(bottom = activityContentPadding),
            state = state,
            onFindTravelPass = onFindTravelPass,
            onClearTravelPassError = onClearTravelPassError,
            onCancelFindTravelPass = onCancelFindTravelPassJob,
        )
    }
}

@Composable
private fun SheetContent(
    modifier: Modifier = Modifier,
    state: FindTravelPassBottomSheetState,
    onFindTravelPass: (String, CardConfig) -> Unit,
    onClearTravelPassError: () -> Unit,
    onCancelFindTravelPass: () -> Unit,
) {
    // The config is read during composition, so when the caller sets a different card type, this
    // content recomposes with the new one.
    val cardConfig = state.cardConfig.value
    // The field state is keyed on the card config, so picking another card type starts with an
    // empty number field.
    val cardNumberState = remember(cardConfig) { mutableStateOf(TextFieldValue()) }
    // The error text is derived on every composition. A null error shows the hint instead, and a
    // non-null error puts the field in its error look.
    val errorText = state.travelPassFetchError?.asErrorText(LocalContext.current.resources)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Each edit clears any shown error, so a stale message goes away as soon as the number
        // changes. The visual transformation shows the card prefix and allows codeLength
        // characters, or 16 when no config is set. The search key does nothing until a config
        // exists.
        SJOutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = cardNumberState.value,
            onValueChange = {
                // The typed number is limited to the card's length without its prefix.
                val maxLength = cardConfig?.let { config -> config.codeLength - config.prefix.length }
                cardNumberState.value = if (maxLength != null && maxLength > 0) {
                    // Worked example: a codeLength of 16 with a 4-character prefix gives a
                    // maxLength of 12, so a 13th typed digit is cut off.
                    it.copy(text = it.text.take(maxLength))
                } else {
                    // With no config, or with a prefix at least as long as the code, the maxLength
                    // is not above zero and the text is left uncapped.
                    it
                }
                if (errorText != null) onClearTravelPassError()
            },
            label = ComposableSingletonsFindTravelPassBottomSheetKt.lambda_1,
            leadingIcon = ComposableSingletonsFindTravelPassBottomSheetKt.lambda_2,
            trailingIcon = {
                if (state.isFetchingTravelPass) {
                    // The spinner fills the trailing slot only while a search runs. Otherwise the
                    // slot stays empty.
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                }
            },
            supportingText = {
                if (errorText == null) {
                    // The hint and the error share the supporting line, and the error replaces the
                    // hint while it is set.
                    Text(text = stringResource(R.string.purchase_travelPassCardSearch_textFieldHint_label))
                } else {
                    ErrorSupportingText(errorText = errorText)
                }
            },
            isError = errorText != null,
            visualTransformation = SJCardVisualTransformation(
                prefix = cardConfig?.prefix.orEmpty(),
                maxLength = cardConfig?.codeLength ?: 16,
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = { if (cardConfig != null) onFindTravelPass(cardNumberState.value.text, cardConfig) },
            ),
            singleLine = true,
        )
        // The action area switches between its searching and idle looks as the fetch flag changes.
        // It receives the cancel and find callbacks, the current config and the same number state
        // the field edits.
        Crossfade(
            targetState = state.isFetchingTravelPass,
            label = "Find travel pass bottom sheet CTA animation",
            content = FindTravelPassBottomSheetSheetContentClosure1x7(
                onCancelFindTravelPass,
                cardConfig,
                onFindTravelPass,
                cardNumberState,
            ),
        )
    }
}

/**
 * Maps each travel pass search error to its user-facing description.
 */
internal fun AddPassengerError.TravelPassError.asErrorText(resources: Resources): String = when (this) {
    // The when has no else branch, so each TravelPassError case must map to a string before this
    // compiles.
    AddPassengerError.TravelPassError.InvalidTravelPassNumber ->
        resources.getString(R.string.purchase_travelPassCardSearch_invalidNumberError_label)
    AddPassengerError.TravelPassError.TravelPassNumberNotFound ->
        resources.getString(R.string.purchase_travelPassCardSearch_notFoundError_label)
    AddPassengerError.TravelPassError.TravelPassAndSJPrioNotMatching ->
        resources.getString(R.string.purchase_addTravelPass_noMatchingCustomerError_label)
}
