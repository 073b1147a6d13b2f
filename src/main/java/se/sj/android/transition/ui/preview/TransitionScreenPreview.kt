/*
 * Shows TransitionScreen with TransitionScreenState.preview() and empty callbacks in two private
 * previews that differ only in their preview annotation.
 */
package se.sj.android.transition.ui.preview

import androidx.compose.runtime.Composable
import se.sj.android.transition.ui.TransitionScreen
import se.sj.android.transition.ui.TransitionScreenState
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.SJPreviewFontSizes
import se.sj.android.ui.compose.components.SJPreviewScreenSizes

@SJPreviewScreenSizes
@Composable
private fun ScreenSizes() {
    SJPreview {
        // The empty lambdas make every interaction do nothing, so the preview shows only what the
        // preview state renders.
        TransitionScreen(
            state = TransitionScreenState.preview(),
            onDateSelected = {},
            onNavigateUp = {},
            onContinueClick = {},
            onReadMoreClick = {},
        )
    }
}

/**
 * Its body matches ScreenSizes, so any visible difference comes from the annotation alone.
 */
@SJPreviewFontSizes
@Composable
private fun FontSizes() {
    SJPreview {
        TransitionScreen(
            state = TransitionScreenState.preview(),
            onDateSelected = {},
            onNavigateUp = {},
            onContinueClick = {},
            onReadMoreClick = {},
        )
    }
}
