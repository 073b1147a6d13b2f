/*
 * Shows wheelchair special-needs guidance in a modal bottom sheet by rendering a markdown string
 * resource. The outer composable adds the sheet frame, insets and dismissal. The inner content
 * composable holds only the scrollable text, so the preview reuses it without any SheetState.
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

@ExperimentalMaterial3Api
@Composable
fun SpecialNeedWheelChairBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        contentWindowInsets = { WindowInsets.navigationBars },
        modifier = modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .onEscapeKeyPressed(onDismissRequest),
    ) {
        SpecialNeedWheelChairBottomSheetContent()
    }
}

@Composable
fun SpecialNeedWheelChairBottomSheetContent(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        SJMarkdownText(
            markdown = stringResource(R.string.purchase_addTravellerScreen_specialNeedsWheelchair_markdown),
        )
    }
}

@SJPreview
@Composable
private fun SpecialNeedPetsBottomSheetContentPreview() {
    SJPreview {
        SpecialNeedWheelChairBottomSheetContent()
    }
}
