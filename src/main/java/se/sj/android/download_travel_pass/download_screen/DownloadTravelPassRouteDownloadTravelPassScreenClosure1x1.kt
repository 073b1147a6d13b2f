package se.sj.android.download_travel_pass.download_screen

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

/** Navigation icon of the download screen's toolbar, closing the screen when clicked. */
internal class DownloadTravelPassRouteDownloadTravelPassScreenClosure1x1(
    private val onCloseClicked: () -> Unit,
) : @Composable () -> Unit {
    /**
     * Invoked as a composable lambda, so it must be called from a composition.
     */
    @Composable
    override fun invoke() {
        CloseNavigationAction(onClick = onCloseClicked)
    }
}
