/*
 * Shows banner details as markdown inside a scaffold with a collapsing toolbar whose only control
 * is a close action that calls onNavigateUp.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold
import se.sj.android.ui.compose.components.text.SJMarkdownText

@Composable
internal fun InfoBannerDetailsScreen(
    modifier: Modifier = Modifier,
    details: String,
    onNavigateUp: () -> Unit,
) {
    // The toolbar title is empty, so the markdown body carries all the visible text.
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
