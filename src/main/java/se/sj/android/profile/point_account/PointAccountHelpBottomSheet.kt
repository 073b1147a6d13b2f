/*
 * Shows the point account help text in a modal bottom sheet, with the text read as markdown from a
 * string resource. The public sheet wraps a private scrollable content composable, and the preview
 * renders that content directly, without the sheet. The caller owns the sheet state, and both a
 * sheet dismissal and the Escape key call the same onDismissRequest callback.
 */
package se.sj.android.profile.point_account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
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
import androidx.compose.ui.unit.dp
import se.sj.android.profile.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.SJMarkdownText

@Composable
fun PointAccountHelpBottomSheet(
  modifier: Modifier = Modifier,
  sheetState: SheetState,
  onDismissRequest: () -> Unit,
) {
  // Status bar padding keeps the sheet below the status bar, while navigation bar insets are
  // applied inside the sheet.
  ModalBottomSheet(
    onDismissRequest = onDismissRequest,
    modifier =
      modifier
        .windowInsetsPadding(WindowInsets.statusBars)
        .onEscapeKeyPressed(onDismissRequest),
    sheetState = sheetState,
    contentWindowInsets = { WindowInsets.navigationBars },
  ) {
    PointAccountHelpBottomSheetContent()
  }
}

@Composable
private fun PointAccountHelpBottomSheetContent(
  modifier: Modifier = Modifier,
) {
  // Vertical scrolling lets long help text scroll inside the sheet.
  Column(
    modifier = modifier.verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    SJMarkdownText(
      markdown = stringResource(R.string.account_points_help_markdown),
    )
    // At least 16 dp of space follows the text.
    Spacer(modifier = Modifier.defaultMinSize(minHeight = 16.dp))

    Spacer(modifier = Modifier.weight(1f))
  }
}

/**
 * Renders only the sheet content inside SJPreview, so no SheetState is needed.
 */
@Composable
fun ChildInLapInfoBottomSheetPreview() {
  SJPreview {
    PointAccountHelpBottomSheetContent()
  }
}
