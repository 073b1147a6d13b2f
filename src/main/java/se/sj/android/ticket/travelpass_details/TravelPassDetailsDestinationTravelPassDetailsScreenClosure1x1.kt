/*
 * Supplies the collapsing toolbar content as a composable function object that takes a
 * CollapsingToolbarScope. Invoking it draws a toolbar whose title comes from a string resource and
 * whose close action calls the onCloseClicked callback given at construction.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbarScope

internal class TravelPassDetailsDestinationTravelPassDetailsScreenClosure1x1(
    private val onCloseClicked: () -> Unit,
) : @Composable ((CollapsingToolbarScope) -> Unit) {

    @Composable
    override fun invoke(scope: CollapsingToolbarScope) {
        scope.CollapsingToolbar(
            title = stringResource(R.string.travelpass_travelPassDetailsScreen_title),
            navigationIcon = {
                CloseNavigationAction(onClick = onCloseClicked)
            },
        )
    }
}
