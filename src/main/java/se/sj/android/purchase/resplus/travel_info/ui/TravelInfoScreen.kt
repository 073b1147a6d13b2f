/*
 * Shows operator travel information as scrollable Markdown inside a scaffold with a close action.
 * While loading, it shows a loading indicator instead, and the switch between the two is animated
 * with a crossfade. rememberTravelInfoScreenState turns the view model's UiState into a
 * TravelInfoScreenState by picking one of two message fields, based on whether several operators
 * are involved. That state then drives OperatorInfoScreen, and a preview renders the screen with
 * fixed sample text and loading off.
 */
package se.sj.android.purchase.resplus.travel_info.ui

import android.content.res.Resources
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.resplus.travel_info.TravelInfoViewModel
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.loading.LoadingState
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.text.SJMarkdownText
import se.sj.android.ui.compose.theme.activityContentPadding

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OperatorInfoScreen(
    modifier: Modifier = Modifier,
    state: TravelInfoScreenState,
    onNavigateUp: () -> Unit,
) {
    Surface {
        Scaffold(
            modifier = modifier,
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        CloseNavigationAction(onClick = onNavigateUp)
                    }
                )
            }
        ) { contentPadding ->
            Crossfade(targetState = state.isLoading, label = "") { isLoading ->
                if (isLoading) {
                    // Shown whenever isLoading is true, so the text is never drawn while loading.
                    LoadingState()
                } else {
                    // verticalScroll is applied before the paddings, so the horizontal, bottom and
                    // scaffold insets lie inside the scrolled content and scroll with the text.
                    val textModifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = activityContentPadding)
                        .padding(bottom = 16.dp)
                        .padding(contentPadding)

                    // A null travelInfo becomes an empty string, so the screen shows no text
                    // rather than failing.
                    SJMarkdownText(
                        markdown = state.travelInfo.orEmpty(),
                        modifier = textModifier
                    )
                }
            }
        }
    }
}

@Composable
internal fun rememberTravelInfoScreenState(
    uiState: TravelInfoViewModel.UiState,
    resources: Resources = LocalContext.current.resources,
    multipleOperators: Boolean,
): TravelInfoScreenState = remember(uiState, resources) {
    // This stays null when uiState has no travelInfo, which the screen later renders as empty
    // text.
    val messageId: String? = uiState
        .travelInfo
        ?.let { travelInfo ->
            if (multipleOperators) {
                // When multipleOperators is true, the multi-operator message is used; otherwise
                // the single-operator one is used.
                travelInfo.multipleOperators
            } else {
                travelInfo.singleOperatorOther
            }
        }

    TravelInfoScreenState(
        travelInfo = messageId,
        isLoading = uiState.isLoading
    )
}

@SJPreview
@Composable
fun TravelInfoScreenPreview() = SJPreview {
    OperatorInfoScreen(
        state = TravelInfoScreenState(
            travelInfo = "hej",
            isLoading = false,
        ),
        onNavigateUp = {},
    )
}
