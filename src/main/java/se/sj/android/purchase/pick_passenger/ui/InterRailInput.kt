/*
 * Shows an editable Interrail reference with a remove button, followed by fixed content below it.
 * The caller owns all state: the text, the error, and what happens on each edit or on removal all
 * come in as parameters.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError

/**
 * The Interrail pass number of the passenger, which can be removed again, with what it is for.
 */
@Composable
fun InterRailInput(
    modifier: Modifier = Modifier,
    interRailReference: String,
    onInterRailReferenceChanged: (String) -> Unit,
    onRemoveInterRailReference: () -> Unit,
    interRailReferenceError: AddPassengerError.EmptyInterRailReference?,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The field is controlled. It shows only interRailReference and sends each edit to
        // onInterRailReferenceChanged, so the text changes only when the caller passes the new
        // value back. A non-null error turns on both the error style and the missing-number
        // message; a null error leaves both off, because supportingText is then null.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = interRailReference,
            onValueChange = onInterRailReferenceChanged,
            singleLine = true,
            placeholder = ComposableSingletonsInterRailInputKt.lambda_1,
            isError = interRailReferenceError != null,
            supportingText = interRailReferenceError?.let {
                { Text(text = stringResource(R.string.purchase_editTravellerScreen_missingInterrailNumber_errorMessage)) }
            },
            trailingIcon = {
                IconButton(onClick = onRemoveInterRailReference) {
                    // The close button only calls onRemoveInterRailReference and does not clear
                    // the text itself. The content description gives the icon a spoken label.
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = stringResource(R.string.purchase_editTravellerScreen_interrailRemove_voice),
                    )
                }
            },
        )
        // This content is a fixed lambda that takes none of this function's parameters, so it is
        // the same for every passenger and every state.
        Column(content = ComposableSingletonsInterRailInputKt.lambda_2)
    }
}
