/*
 * Shows the wheelchair special-needs information as markdown text inside a modal bottom sheet. The
 * file-level opt-in is needed because ModalBottomSheet and SheetState are experimental Material 3
 * APIs. The caller owns the SheetState and decides when the sheet appears. The same
 * onDismissRequest goes both to the sheet's own dismissal and to onEscapeKeyPressed. The content
 * is its own composable so the preview can render it without a sheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.overview.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.SJMarkdownText

@Composable
fun SpecialNeedWheelchairBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
) {
    // Status-bar padding keeps the expanded sheet's top out from under the status bar.
    // Navigation-bar insets go to the content so its last lines are not drawn beneath the
    // navigation bar.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .onEscapeKeyPressed(onDismissRequest),
        sheetState = sheetState,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        SpecialNeedWheelchairBottomSheetContent()
    }
}

@Composable
fun SpecialNeedWheelchairBottomSheetContent(modifier: Modifier = Modifier) {
    // The remembered scroll state lets markdown that is taller than the sheet scroll inside it.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
    ) {
        SJMarkdownText(markdown = stringResource(R.string.purchase_addTravellerScreen_specialNeedsWheelchair_markdown))
    }
}

@SJPreview
@Composable
private fun SpecialNeedWheelchairBottomSheetContentPreview() {
    SJPreview {
        SpecialNeedWheelchairBottomSheetContent()
    }
}
