/*
 * Shows a scrollable Markdown text about vouchers in a modal bottom sheet laid over the caller's
 * screen content. Callers get a state from rememberAboutVoucherBottomSheet and pass it to
 * AboutVoucherBottomSheet, whose sheetState decides whether the sheet is shown.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.checkout.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.bottom_sheet.SJModalBottomSheetLayout
import se.sj.android.ui.compose.components.text.SJMarkdownText

@Composable
fun AboutVoucherBottomSheet(
  state: AboutVoucherBottomSheetState,
  content: @Composable () -> Unit,
) {
  // The caller's content sits underneath, and the sheet always holds the same text, so it opens or
  // hides only through state.sheetState.
  SJModalBottomSheetLayout(
    sheetState = state.sheetState,
    sheetContent = {
      AboutVoucherContent()
    },
    content = content
  )
}

@Composable
private fun AboutVoucherContent(
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier
      .verticalScroll(rememberScrollState())
      .fillMaxWidth()
      .padding(horizontal = 16.dp)
      .padding(vertical = 24.dp)
  ) {
    // trimIndent strips indentation shared by every line, so the resource text is not read as
    // Markdown code blocks.
    SJMarkdownText(
      markdown = stringResource(R.string.checkout_aboutVoucherModal_aboutVoucher_markdown).trimIndent(),
    )
    Spacer(Modifier.weight(1f))
  }
}

/**
 * Starts Hidden by default; remember keyed on state keeps one wrapper across recompositions and
 * builds another only for a different sheet state.
 */
@Composable
fun rememberAboutVoucherBottomSheet(
  state: ModalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden),
) = remember(state) {
  AboutVoucherBottomSheetState(state)
}

@Preview
@Composable
private fun AboutVoucherBottomSheetPreview() = SJPreview {
  AboutVoucherContent()
}
