package se.sj.android.purchase.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.sj.android.search.R
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbarScope

/**
 * Toolbar of the journey search screen, with a finish action and a
 * clickable text that starts a travel pass search.
 */
internal class SearchScreenSearchJourneyScreenClosure2x3(
    private val onFinish: () -> Unit,
    private val dirty: Int,
    private val onSearchTravelPass: () -> Unit,
    dirty1: Int,
) : @Composable (CollapsingToolbarScope) -> Unit {
    /**
     * Builds the collapsing toolbar in the given scope; the dirty flags are kept but are never read
     * here.
     */
    @Composable
    override fun invoke(scope: CollapsingToolbarScope) {
        // The title is resolved from resources on each composition, so it follows locale changes.
        scope.CollapsingToolbar(
            title = stringResource(R.string.purchase_search_findOutboundJourneyTitle_label),
            leadingAction = SearchScreenSearchJourneyScreenClosure2x3x1(onFinish),
            trailingAction = {
                Text(
                    text = stringResource(R.string.purchase_search_searchTravellerPass_action),
                    modifier =
                        Modifier
                            .clickable(
                                onClick =
                                    remember(onSearchTravelPass) {
                                        // Remembered with the callback as key, so the click
                                        // handler is rebuilt only when a different callback is
                                        // passed in and otherwise stays the same instance across
                                        // recompositions.
                                        SearchScreenSearchJourneyScreenClosure2x3x2x1x1(onSearchTravelPass)
                                    },
                            )
                            .padding(8.dp)
                    ,
                )
            },
        )
    }
}
