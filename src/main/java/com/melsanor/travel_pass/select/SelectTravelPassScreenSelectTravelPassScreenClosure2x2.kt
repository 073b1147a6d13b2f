/*
 * Draws the dialog layer of the travel pass selection screen, showing an ErrorDialog only while
 * the screen state holds a dialog state.
 */
package com.melsanor.travel_pass.select

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ui.compose.components.dialog.ErrorDialog

internal class SelectTravelPassScreenSelectTravelPassScreenClosure2x2(
    private val state: SelectTravelPassScreenState,
    private val onDismissDialog: () -> Unit,
    private val dirty: Int,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(dialogPadding: PaddingValues) {
        // Reading the value once into a local lets the null check smart-cast it; when it is null,
        // nothing is drawn.
        val dialogState = state.dialogState
        if (dialogState != null) {
            ErrorDialog(Modifier.padding(dialogPadding), dialogState, onDismissDialog)
        }
    }
}
