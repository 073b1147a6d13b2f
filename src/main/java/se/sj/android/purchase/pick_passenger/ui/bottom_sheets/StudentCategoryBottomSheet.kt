/*
 * Shows the student passenger category information as markdown text inside a modal bottom sheet.
 * The sheet composable wraps a scrollable content composable, which a design preview also renders
 * on its own. The caller supplies the SheetState and one dismiss callback, shared by the sheet's
 * own dismiss gestures and the Escape key.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.SJMarkdownText

@Composable
fun StudentCategoryInformationBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
) {
    // Status-bar padding keeps the sheet clear of the status bar, and navigation-bar content
    // insets keep the text clear of the navigation bar.
    ModalBottomSheet(
        modifier =
            modifier
                .windowInsetsPadding(WindowInsets.statusBars)
                .onEscapeKeyPressed(onDismissRequest),
        sheetState = sheetState,
        onDismissRequest = onDismissRequest,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        StudentCategoryInformationBottomSheetContent()
    }
}

@Composable
fun StudentCategoryInformationBottomSheetContent(
    modifier: Modifier = Modifier,
) {
    // Vertical scrolling lets long markdown scroll within the sheet instead of being clipped, and
    // the remembered scroll state keeps its position across recompositions.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SJMarkdownText(
            markdown = stringResource(R.string.purchase_editTravellerScreen_studentInfo_markdown)
        )
    }
}

@SJPreview
@Composable
private fun PassengerCategoryTypeStudentBottomSheetContentPreview() {
    // Only the content is previewed, without the modal sheet or a SheetState.
    SJPreview {
        StudentCategoryInformationBottomSheetContent()
    }
}
