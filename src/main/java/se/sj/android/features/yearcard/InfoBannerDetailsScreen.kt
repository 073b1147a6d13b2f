// Written for the build: the banner details screen of YearCardActivity's nav graph, like the purchase search one.
package se.sj.android.features.yearcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold
import se.sj.android.ui.compose.components.text.SJMarkdownText

/**
 * Shows the banner details as Markdown under a toolbar with an empty title; its close action calls
 * onNavigateUp.
 */
@Composable
internal fun InfoBannerDetailsScreen(
    details: String,
    onNavigateUp: () -> Unit,
    onLaunch: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on Unit, so onLaunch runs once when the screen enters composition and not on
    // recomposition; leaving and re-entering runs it again.
    LaunchedEffect(Unit) { onLaunch() }
    SJScaffold(
        modifier = modifier,
        toolbar = {
            CollapsingToolbar(
                title = "",
                navigationIcon = {
                    CloseNavigationAction(onClick = { onNavigateUp() })
                },
            )
        },
        content = {
            SJMarkdownText(markdown = details)
        },
    )
}
