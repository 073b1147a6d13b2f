/*
 * Produces the bottom slot holding the search button, padded by the insets it receives.
 */
package com.melsanor.travel_pass.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The button is enabled only while state.isLoading is false, so a search cannot start during
 * loading.
 */
internal fun SearchTravelPassScreenSearchTravelPassScreenClosure3x2(
    state: SearchTravelPassScreenState,
    onSearch: () -> Unit,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    SearchButton(
        Modifier.padding(paddingValues),
        state.isLoading.not(),
        onSearch,
    )
}
