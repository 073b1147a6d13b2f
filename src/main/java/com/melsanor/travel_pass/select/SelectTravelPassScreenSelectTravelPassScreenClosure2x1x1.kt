/*
 * Composes a back navigation action whose click handler calls onNavigateUp. The handler is
 * remembered with onNavigateUp as its key, so it is rebuilt only when that callback instance
 * changes.
 */
package com.melsanor.travel_pass.select

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import se.sj.android.ui.compose.components.scaffold.BackNavigationAction

internal class SelectTravelPassScreenSelectTravelPassScreenClosure2x1x1(
    private val onNavigateUp: () -> Unit,
    private val dirty: Int,
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        val onClick =
            remember(onNavigateUp) {
                { onNavigateUp() }
            }
        BackNavigationAction(onClick = onClick)
    }
}
