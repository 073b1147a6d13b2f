/*
 * Shows an informational bottom sheet rendered as markdown from a single string resource. The
 * modal wrapper pads for the status bar and applies navigation-bar insets inside the sheet. A
 * dismiss request or the Escape key both call the same callback. The caller owns the SheetState
 * and must hide or remove the sheet in onDismissRequest. The content is split into its own
 * composable so the preview can render it without the modal.
 */
package se.sj.android.purchase.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.common.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.SJMarkdownText

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChildInLapInfoBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .onEscapeKeyPressed(onDismissRequest),
        sheetState = sheetState,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        ChildInLapBottomSheetContent()
    }
}

@Composable
fun ChildInLapBottomSheetContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SJMarkdownText(
            markdown = stringResource(R.string.purchase_editTravellerScreen_travellingWithChildrenInfo_markdown),
        )
        // Guarantees at least 16dp of space below the text.
        Spacer(Modifier.defaultMinSize(minHeight = 16.dp))
        Spacer(Modifier.weight(1f))
    }
}

@Preview
@Composable
fun ChildInLapInfoBottomSheetPreview() {
    // Previews the content alone, without the modal sheet or a SheetState.
    SJPreview {
        ChildInLapBottomSheetContent()
    }
}
