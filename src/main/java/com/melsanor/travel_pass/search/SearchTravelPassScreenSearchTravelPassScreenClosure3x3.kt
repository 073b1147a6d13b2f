/*
 * Produces a slot that draws the state's error dialog, padded by the insets it receives.
 */
package com.melsanor.travel_pass.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ui.compose.components.dialog.ErrorDialog

/**
 * When errorDialog is null, nothing is drawn; closing the dialog is reported through
 * onDismissDialog.
 */
internal fun SearchTravelPassScreenSearchTravelPassScreenClosure3x3(
    state: SearchTravelPassScreenState,
    onDismissDialog: () -> Unit,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    // Only shown while the state holds an error dialog
    state.errorDialog?.let { errorDialog ->
        ErrorDialog(
            Modifier.padding(paddingValues),
            errorDialog,
            onDismissDialog,
        )
    }
}
