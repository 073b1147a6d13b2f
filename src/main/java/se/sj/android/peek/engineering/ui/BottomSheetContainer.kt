package se.sj.android.peek.engineering.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A container for the bottom sheet. This pads the content so that it is not drawn
 * behind the navigation bar.
 */
@Composable
internal fun BottomSheetContainer(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
  // Navigation bar padding sits inside the caller's modifier chain, so caller size or background
  // also cover the inset area.
  Column(
      modifier =
      modifier
          .navigationBarsPadding()
  ) {
    content()
  }
}
