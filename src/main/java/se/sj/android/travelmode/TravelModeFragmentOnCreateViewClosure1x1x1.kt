package se.sj.android.travelmode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext

/**
 * Holds the fragment and its ComposeView so the nested content can be invoked from composition.
 */
internal class TravelModeFragmentOnCreateViewClosure1x1x1(
    private val fragment: TravelModeFragment,
    private val view: ComposeView,
) {
    @Composable
    operator fun invoke() {
        // The hosting activity is provided as the context for the travel mode content.
        CompositionLocalProvider(LocalContext provides fragment.requireActivity()) {
            // requireActivity throws if the fragment is not attached, so this composable must only
            // run while the fragment has an activity.
            TravelModeFragmentOnCreateViewClosure1x1x1x1(fragment, view)()
        }
    }
}
