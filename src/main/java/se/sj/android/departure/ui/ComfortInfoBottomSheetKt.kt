/*
 * Shows comfort information in a modal bottom sheet whose markdown body comes from the AEM booking
 * resources, read through a composition local. The sheet pads for the top safe-drawing inset and
 * uses navigation-bar insets for its content. It calls onDismissRequest both when the sheet itself
 * is dismissed and when the Escape key is pressed. The caller owns the sheet state and the dismiss
 * callback.
 */
package se.sj.android.departure.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview

import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.aem.repository.model.ComfortInfoModal
import se.sj.android.aem.ui.LocalAemResources
import se.sj.android.ui.compose.components.text.SJMarkdownText
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed

/**
 * Takes three arguments in order: the title as a level-one heading, then the summary and the body,
 * each on its own line.
 */
private const val MARKDOWN_FORMAT = "# %s\n%s\n%s"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ComfortInfoBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top))
            .onEscapeKeyPressed(onDismissRequest),
        sheetState = sheetState,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        // When the composition local, the booking resources or the comfort modal is null, the
        // sheet opens with no content instead of failing.
        val comfortInfoModal = LocalAemResources.current?.bookingResources?.collectAsStateWithLifecycle()
            ?.value?.getComfortInfoModal() ?: return@ModalBottomSheet
        SJMarkdownText(
            markdown = comfortInfoModal.getFormattedMarkdown(),
        )
    }
}

/**
 * Example: title "Comfort", summary "S" and text "### A" give "# Comfort\nS\n## A". Every "###"
 * becomes "##", so "####" turns into "###".
 */
internal fun ComfortInfoModal.getFormattedMarkdown(): String =
    MARKDOWN_FORMAT.format(modalTitle, modalSummary, modalText.replace("###", "##"))

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
internal fun ComfortInfoBottomSheetPreview() {
    SJPreview {
        ComfortInfoBottomSheet(
            sheetState = SheetState(
                skipPartiallyExpanded = true,
                density = LocalDensity.current,
                initialValue = SheetValue.Expanded,
            ),
            onDismissRequest = {},
        )
    }
}
