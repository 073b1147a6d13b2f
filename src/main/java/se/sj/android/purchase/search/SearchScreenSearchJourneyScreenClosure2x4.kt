/*
 * Composable bottom-bar slot that receives the scaffold's padding values and renders the continue
 * button, which triggers the search callback.
 */
package se.sj.android.purchase.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Bottom bar of the journey search screen; the continue button is disabled while loading.
 */
internal class SearchScreenSearchJourneyScreenClosure2x4(
    private val state: SearchJourneyScreenState,
    private val onSearch: () -> Unit,
    private val dirty: Int,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Enabled is recomputed from state.isLoading on each recomposition, so the button becomes
        // active again once loading ends.
        ContinueButton(
            modifier = Modifier.padding(paddingValues),
            enabled = !state.isLoading,
            onClick = { onSearch() },
        )
    }
}
