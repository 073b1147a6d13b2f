package se.sj.android.purchase.confirmation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.sj.android.purchase.confirmation.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton

/**
 * Draws the confirmation screen's done button; tapping it calls onDone, which the caller supplies.
 */
@Composable
internal fun ConfirmationActions(
    modifier: Modifier = Modifier,
    onDone: () -> Unit,
) {
    // The 4 dp shadow sets the button area apart from the content above it.
    Surface(
        shadowElevation = 4.dp,
    ) {
        // The caller's modifier is applied here, inside the surface, so any padding it adds stays
        // within the shadowed area; the 16 dp spacing only falls between children, so one button
        // gets no gap.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The button fills the column's full width.
            SJPrimaryActionButton(
                text = stringResource(R.string.purchase_confirmationScreen_doneAction),
                modifier = Modifier.fillMaxWidth(),
                onClick = onDone,
            )
        }
    }
}

@Preview
@Composable
private fun ConfirmationActionsPreview() {
    SJPreview {
        // An empty callback makes taps do nothing in the preview.
        ConfirmationActions(onDone = {})
    }
}
