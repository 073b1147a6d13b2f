/*
 * Shows information about the senior travel category in a modal bottom sheet, with text taken from
 * a markdown string resource. The sheet composable wraps a separate content composable, and the
 * preview renders that content on its own.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.SJMarkdownText

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SeniorCategoryBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
) {
    // Status bar padding keeps the sheet below the status bar, and the Escape key calls the same
    // dismiss callback that the sheet itself uses.
    ModalBottomSheet(
        modifier =
            modifier
                .windowInsetsPadding(WindowInsets.statusBars)
                .onEscapeKeyPressed(onDismissRequest),
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        SeniorCategoryBottomSheetContent()
    }
}

@Composable
internal fun SeniorCategoryBottomSheetContent(modifier: Modifier = Modifier) {
    // The column scrolls vertically so long markdown stays reachable on small screens.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        SJMarkdownText(markdown = stringResource(R.string.purchase_editTravellerScreen_seniorInfo_markdown))
    }
}

/**
 * Previews only the content, which needs no sheet state or dismiss callback.
 */
@SJPreview
@Composable
private fun PassengerCategoryTypeSeniorBottomSheetContentPreview() {
    SJPreview {
        SeniorCategoryBottomSheetContent()
    }
}
