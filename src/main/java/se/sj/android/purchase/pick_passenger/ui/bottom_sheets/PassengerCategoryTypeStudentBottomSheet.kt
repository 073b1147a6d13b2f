/*
 * Shows the student passenger-category information as Markdown text inside a modal bottom sheet.
 * The sheet composable only wraps the content composable, which stays separate so the preview can
 * render it without a sheet. The caller owns the sheet state and decides what dismissal does.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.SJMarkdownText

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PassengerCategoryTypeStudentBottomSheet(
  modifier: Modifier = Modifier,
  sheetState: SheetState,
  onDismissRequest: () -> Unit,
) {
  // Height is capped at 90% of the available space, and only navigation bar insets pad the content
  // so it clears the system bar.
  ModalBottomSheet(
    modifier = modifier.fillMaxHeight(0.9f),
    onDismissRequest = onDismissRequest,
    sheetState = sheetState,
    contentWindowInsets = { WindowInsets.navigationBars },
  ) {
    PassengerCategoryTypeStudentBottomSheetContent()
  }
}

@Composable
internal fun PassengerCategoryTypeStudentBottomSheetContent(
  modifier: Modifier = Modifier,
) {
  // Scrolling is applied here so Markdown taller than the capped sheet height stays reachable.
  Column(
    modifier = modifier.verticalScroll(rememberScrollState()),
    horizontalAlignment = Alignment.Start,
    verticalArrangement = Arrangement.Top,
  ) {
    SJMarkdownText(
      markdown = stringResource(R.string.purchase_editTravellerScreen_studentInfo_markdown),
    )
  }
}

@SJPreview
@Composable
private fun PassengerCategoryTypeStudentBottomSheetContentPreview() {
  // Renders the content alone, without ModalBottomSheet, inside the preview wrapper.
  SJPreview {
    PassengerCategoryTypeStudentBottomSheetContent()
  }
}
