/*
 * Shows optional markdown details in a modal bottom sheet capped at 90% of the screen height. The
 * caller owns dismissal: the sheet reports it through onDismissRequest.
 */
package se.sj.android.transition.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.sj.android.ui.compose.components.text.SJMarkdownText

/**
 * The default state skips the partially expanded stop, so the sheet opens straight to full height;
 * a caller-supplied state overrides this.
 */
@ExperimentalMaterial3Api
@Composable
fun SystemTransitionBottomSheet(
  modifier: Modifier = Modifier,
  details: String? = null,
  sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
  onDismissRequest: () -> Unit,
) {
  // Only navigation-bar insets are applied, keeping the content clear of the bottom system bar.
  ModalBottomSheet(
    onDismissRequest = onDismissRequest,
    modifier = modifier.fillMaxHeight(fraction = 0.90f),
    sheetState = sheetState,
    contentWindowInsets = { WindowInsets.navigationBars },
  ) {
    // Scrolling lets long markdown exceed the capped height; the padding is applied after the
    // scroll modifier, so the margin scrolls with the content.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(horizontal = 16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // Nothing is shown in the sheet body when there are no details
      if (details != null) {
        SJMarkdownText(markdown = details)
      }
    }
  }
}

@Preview
@ExperimentalMaterial3Api
@Composable
private fun SystemTransitionBottomSheetPreview() {
  SystemTransitionBottomSheet(
    details = null,
    sheetState = SheetState(
      skipPartiallyExpanded = true,
      density = LocalDensity.current,
      initialValue = SheetValue.Expanded,
    ),
    onDismissRequest = {},
  )
}
