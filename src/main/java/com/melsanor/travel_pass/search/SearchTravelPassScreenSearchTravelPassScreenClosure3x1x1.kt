/*
 * Draws the scaffold's close navigation action and wires its click to the finish callback.
 */
package com.melsanor.travel_pass.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class SearchTravelPassScreenSearchTravelPassScreenClosure3x1x1(
    private val onFinish: () -> Unit,
    // Change flags of the enclosing composable; not read here
    private val dirty: Int,
) : @Composable () -> Unit {

    /**
     * The click lambda is remembered per onFinish, so recomposition reuses it until the callback
     * itself changes.
     */
    @Composable
    override fun invoke() = CloseNavigationAction(
        onClick = remember(onFinish) { { onFinish() } },
    )
}
