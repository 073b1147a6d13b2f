/*
 * Shows the student travel pass information as a modal bottom sheet whose body is markdown text
 * taken from a string resource and made scrollable. The sheet composable adds the window insets,
 * the dismiss callback wiring and a bottom spacer, and leaves the text to the content composable,
 * which the preview renders without a sheet. Showing and hiding are up to the caller, which passes
 * in the SheetState and reacts to onDismissRequest.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.travel_pass.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.SJMarkdownText

@Composable
fun StudentCategoryTravelPassInformationBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
) {
    // The outer modifier pads for the status bar so the sheet never slides under it,
    // contentWindowInsets keeps the text clear of the navigation bar, and onDismissRequest is
    // reused for onEscapeKeyPressed.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier.windowInsetsPadding(WindowInsets.statusBars).onEscapeKeyPressed(onDismissRequest),
        sheetState = sheetState,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        StudentCategoryTravelPassInformationBottomSheetContent(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
fun StudentCategoryTravelPassInformationBottomSheetContent(modifier: Modifier = Modifier) {
    // verticalScroll lets text longer than the sheet scroll inside it, and rememberScrollState
    // keeps the scroll position across recompositions.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        SJMarkdownText(markdown = stringResource(R.string.purchase_travelpass_studentInfo_markdown))
    }
}

@SJPreview
@Composable
private fun StudentCategoryTravelPassInformationBottomSheetContentPreview() {
    SJPreview {
        StudentCategoryTravelPassInformationBottomSheetContent()
    }
}
