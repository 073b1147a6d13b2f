/*
 * Shows senior passenger-category information as markdown text inside a modal bottom sheet. The
 * public sheet composable sets the sheet's height, insets and outer padding, and hands the
 * scrollable text to an internal content composable, which a preview also renders on its own. The
 * caller supplies the sheet state and dismissal callback, so it controls when the sheet shows and
 * hides.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.SJMarkdownText

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun PassengerCategoryTypeSeniorBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
) {
    ModalBottomSheet(
        modifier = modifier.fillMaxHeight(fraction = 0.9f),
        sheetState = sheetState,
        onDismissRequest = onDismissRequest,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        Box(modifier = Modifier.padding(bottom = 12.dp)) {
            PassengerCategoryTypeSeniorBottomSheetContent(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                ),
            )
        }
    }
}

@Composable
internal fun PassengerCategoryTypeSeniorBottomSheetContent(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SJMarkdownText(
            markdown = stringResource(
                id = R.string.purchase_editTravellerScreen_seniorInfo_markdown,
            ),
        )
    }
}

@SuppressWarnings("ktlint:standard:function-naming")
@SJPreview
@Composable
private fun PassengerCategoryTypeSeniorBottomSheetContentPreview() {
    SJPreview {
        PassengerCategoryTypeSeniorBottomSheetContent()
    }
}
