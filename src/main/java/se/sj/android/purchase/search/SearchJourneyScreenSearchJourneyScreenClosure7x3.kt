/*
 * Renders a collapsing toolbar as a function object that Compose calls with a
 * CollapsingToolbarScope. The scope is needed because CollapsingToolbar is called on it as an
 * extension. Both callbacks are captured at construction and run only when the user clicks.
 */
package se.sj.android.purchase.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.search.R
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbarScope

// Collapsing toolbar with a close action and a link to the travel pass search.
internal class SearchJourneyScreenSearchJourneyScreenClosure7x3(
    private val onNavigateUp: () -> Unit,
    private val onSearchTravelPass: () -> Unit,
) : @Composable (CollapsingToolbarScope) -> Unit {
    @Composable
    override fun invoke(scope: CollapsingToolbarScope) {
        // The modifier order matters: clip comes before clickable so the ripple is bounded by the
        // small shape, and padding comes after so the 8 dp inset is inside the touch target.
        scope.CollapsingToolbar(
            title = stringResource(R.string.purchase_searchConfigurationScreen_title),
            navigationIcon = {
                CloseNavigationAction(onClick = { onNavigateUp() })
            },
            actions = {
                Text(
                    text = stringResource(R.string.purchase_searchTravelPassScreen_title),
                    modifier = Modifier
                        .clip(shape = MaterialTheme.shapes.small)
                        .clickable(onClick = onSearchTravelPass)
                        .padding(8.dp),
                )
            },
        )
    }
}
