/*
 * Read-only dropdown that picks one seat property or none. The text field shows the current
 * property's description, or the unspecified text for null, and toggles the menu. The menu starts
 * with a no-preference item that sets property to null, followed by one item per entry of
 * seatProperties. Every choice closes the menu and writes the shared MutableState, so whoever owns
 * that state sees the change.
 */
package se.sj.android.seatmap2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.seatmap2.repository.SeatMapSeatProperty

/**
 * Lets the user ask for seats with one of [seatProperties] (or none). The choice is written to
 * [property]; the seat map is fetched again for it.
 */
@Composable
fun SeatPropertyPicker(
    modifier: Modifier = Modifier,
    seatProperties: List<SeatMapSeatProperty>,
    property: MutableState<SeatMapSeatProperty?>,
) {
    // Whether the menu is open is local UI state; only the chosen property is shared with the
    // caller.
    var expanded by remember { mutableStateOf(false) }
    val label = stringResource(R.string.purchase_pickSeatScreen_seatPreferencesAction)
    ExposedDropdownMenuBox(
        modifier = modifier,
        expanded = expanded,
        onExpandedChange = { expanded = it },
    ) {
        // The PrimaryNotEditable anchor lets the whole field open the menu, and onValueChange is
        // empty because readOnly already blocks typing.
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(MenuAnchorType.PrimaryNotEditable),
            value = property.value?.description ?: stringResource(R.string.common_seatPreference_unspecified),
            onValueChange = {},
            readOnly = true,
            label = { Text(text = label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Choosing this entry clears the property to null, the same value the field shows as
            // unspecified.
            DropdownMenuItem(
                text = ComposableSingletons.SeatPropertyPickerKt.lambda_1,
                onClick = {
                    expanded = false
                    property.value = null
                },
            )
            // Items follow the order of seatProperties; an empty list leaves only the
            // no-preference entry.
            for (seatProperty in seatProperties) {
                DropdownMenuItem(
                    text = { Text(text = seatProperty.description) },
                    onClick = {
                        expanded = false
                        property.value = seatProperty
                    },
                )
            }
        }
    }
}
