/*
 * Builds the ticket tab's screen content for a ComposeView owned by a fragment. On each
 * composition it sets the system bar colors, then wraps the content in an analytics provider fed
 * by the fragment's analytics. It obtains a Hilt-provided TicketsViewModel and passes it to
 * TicketsRoute along with eighteen callback objects, each capturing the fragment, the ComposeView,
 * or both.
 */
package se.sj.android.ticket.tab

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import se.sj.android.fagus.analytics.logging.AnalyticsProvider

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1(
    private val fragment: FagusTicketsFragment,
    private val composeView: ComposeView,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The remembered controller persists across recompositions, but the color calls below run
        // again on every recomposition.
        val systemUiController = rememberSystemUiController()
        // Transparent status bar with dark icons only in light theme
        systemUiController.setStatusBarColor(Color.Transparent, !isSystemInDarkTheme())
        // Reads the current MaterialTheme surface color at composition time, so the navigation bar
        // follows whichever color scheme is active.
        systemUiController.setNavigationBarColor(MaterialTheme.colorScheme.surface)
        // Content composed inside this block can read the fragment's analytics from the provider.
        AnalyticsProvider(fragment.analytics) {
            // hiltViewModel scopes the model to the nearest ViewModelStoreOwner, so the same
            // instance is returned across recompositions.
            val model: TicketsViewModel = hiltViewModel()
            // Arguments are positional, so their order must match TicketsRoute's parameters;
            // swapping two callbacks of the same type would still compile but wire up the wrong
            // action.
            TicketsRoute(
                model,
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x1(fragment, composeView),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x2(fragment, composeView),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x3(fragment, composeView),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x4(fragment),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x5(composeView),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x6(composeView),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x7(fragment, composeView),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x8(fragment, composeView),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x9(fragment, composeView),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x10(composeView),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x11(fragment, composeView),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x12(fragment),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x13(fragment),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x14(fragment),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x15(fragment, composeView),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x16(fragment, composeView),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x17(fragment),
                FagusTicketsFragmentOnCreateViewClosure1x1x1x2x18(composeView),
            )
        }
    }
}
