/*
 * Shows a modal bottom sheet whose body is flexibility information from the AEM booking resources,
 * drawn as one markdown text. The sheet opens fully expanded by default, and it closes through
 * onDismissRequest, which the Escape key also triggers. Its content is read inside the sheet. If
 * the AEM resources or the flexibility modal are missing, the sheet shows with an empty body. Once
 * they load, the collected state recomposes it with content.
 */
package se.sj.android.departure.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.aem.repository.model.FlexibilityInfoModal
import se.sj.android.aem.ui.LocalAemResources
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.SJMarkdownText
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Puts the title as a level-one heading, then the summary and the body text on their own lines.
 */
private const val MARKDOWN_FORMAT = "# %s\n%s\n%s"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FlexibilityInfoBottomSheet(
        modifier: Modifier = Modifier,
        state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        onDismissRequest: () -> Unit
) {
    // Top safe-drawing insets keep the sheet below the status bar, while the navigation-bar insets
    // apply inside the sheet's content.
    ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = modifier
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top))
                    .onEscapeKeyPressed(onDismissRequest),
            sheetState = state,
            contentWindowInsets = { WindowInsets.navigationBars }
    ) {
        // Both early returns leave the sheet open but empty, instead of closing it.
        val resources = LocalAemResources.current ?: return@ModalBottomSheet
        val modal = resources.bookingResources.collectAsStateWithLifecycle()
                .value?.getFlexibilityInfoModal() ?: return@ModalBottomSheet
        // The vertical scroll lets long modal text be read inside the sheet's limited height.
        Column(
                modifier = modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .padding(horizontal = activityContentPadding)
                        .padding(bottom = activityContentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            SJMarkdownText(markdown = getFormattedMarkdown(modal))
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Every "###" in the body becomes "##". For example, "### Rules" becomes "## Rules", and "####"
 * becomes "###", because only the first three characters match.
 */
private fun getFormattedMarkdown(flexibilityInfoModal: FlexibilityInfoModal): String {
    return MARKDOWN_FORMAT.format(flexibilityInfoModal.modalTitle, flexibilityInfoModal.modalSummary, flexibilityInfoModal.modalText.replace("###", "##"))
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun FlexibilityInfoBottomSheetPreview() {
    // This preview passes an empty dismiss callback, so dismissing it does nothing.
    FlexibilityInfoBottomSheet(state = rememberModalBottomSheetState(skipPartiallyExpanded = true)) { }
}
