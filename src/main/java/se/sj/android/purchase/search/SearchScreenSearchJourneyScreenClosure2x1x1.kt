package se.sj.android.purchase.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

/**
 * Content lambda showing the error dialog inside the given padding.
 */
@Suppress("FunctionName")
internal fun SearchScreenSearchJourneyScreenClosure2x1x1(
    errorState: ErrorDialogState,
    onDismissDialog: () -> Unit
) = @Composable { paddingValues: PaddingValues ->
    ErrorDialog(
        modifier = Modifier.padding(paddingValues),
        state = errorState,
        onDismissRequest = onDismissDialog
    )
}
