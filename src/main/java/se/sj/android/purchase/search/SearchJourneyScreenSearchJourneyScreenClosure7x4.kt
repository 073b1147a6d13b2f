/*
 * Renders the continue button, applying the PaddingValues the caller supplies.
 */
package se.sj.android.purchase.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Continue button, disabled while the search is loading.
internal class SearchJourneyScreenSearchJourneyScreenClosure7x4(
    private val state: SearchJourneyScreenState,
    private val onSearch: () -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // state.isLoading is read during composition, so the enabled flag follows each
        // recomposition that sees a new value.
        ContinueButton(
            modifier = Modifier.padding(padding),
            enabled = !state.isLoading,
            onClick = { onSearch() },
        )
    }
}
