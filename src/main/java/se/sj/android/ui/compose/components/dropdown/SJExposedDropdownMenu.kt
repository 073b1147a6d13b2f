/*
 * Shows a dropdown picker whose anchor is a read-only outlined field; tapping it asks the caller
 * to flip the menu open or shut. The caller owns the expanded flag and gets change requests
 * through onExpandChange and onDismissRequest. Everything sits inside a local theme that maps
 * outline and onSurfaceVariant to onSurface, while the field's focused colors are set to the same
 * onSurface.
 */
package se.sj.android.ui.compose.components.dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties

/**
 * An [ExposedDropdownMenuBox] whose focused border, trailing icon and label are tinted to the
 * onSurface color.
 *
 * Places the anchor in read-only outlined TextField form.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SJExposedDropdownMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    labelText: String,
    selectedOptionText: String,
    onExpandChange: (Boolean) -> Unit,
    onDismissRequest: () -> Unit,
    supportingText: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The theme override recolors default text field parts drawn from outline and
    // onSurfaceVariant, such as the unfocused border, so they match the focused colors below.
    SJExposedDropdownMenuTheme {
        // Box toggle requests go straight to onExpandChange, so the menu opens only once the
        // caller updates expanded.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = onExpandChange,
            modifier = modifier,
        ) {
            // onValueChange does nothing because the field only displays selectedOptionText. The
            // click handler sends the inverse state, so expanded = false yields
            // onExpandChange(true).
            OutlinedTextField(
                value = selectedOptionText,
                onValueChange = {},
                modifier =
                    Modifier
                        .fillMaxWidth()
                        // Prevent the TextField from receiving user input
                        .focusProperties { canFocus = false }
                        // Handle input events manually
                        .clickable { onExpandChange(expanded.not()) }
                        .menuAnchor(),
                readOnly = true,
                textStyle = MaterialTheme.typography.bodyLarge,
                label = {
                    Text(
                        text = labelText,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                },
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(
                        expanded = expanded,
                    )
                },
                supportingText = supportingText,
                isError = isError,
                colors =
                    ExposedDropdownMenuDefaults.outlinedTextFieldColors(
                        focusedBorderColor = MaterialTheme.colorScheme.onSurface,
                        focusedLabelColor = MaterialTheme.colorScheme.onSurface,
                        focusedTrailingIconColor = MaterialTheme.colorScheme.onSurface,
                    ),
            )

            // Outside taps reach onDismissRequest rather than onExpandChange, so the caller must
            // also clear expanded there.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = onDismissRequest,
                content = content,
            )
        }
    }
}

@Composable
private fun SJExposedDropdownMenuTheme(content: @Composable () -> Unit) {
    // The outer scheme is read before the nested theme exists, so copy keeps every other color
    // unchanged.
    val colorScheme = MaterialTheme.colorScheme

    // Only colorScheme is replaced; typography and shapes keep the surrounding theme's values.
    MaterialTheme(
        colorScheme =
            colorScheme.copy(
                outline = MaterialTheme.colorScheme.onSurface,
                onSurfaceVariant = MaterialTheme.colorScheme.onSurface,
            ),
        content = content,
    )
}
