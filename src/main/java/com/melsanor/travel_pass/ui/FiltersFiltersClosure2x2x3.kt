/*
 * Builds composable content that crossfades between a check icon when the item is selected and a
 * right arrow when it is not.
 */
package com.melsanor.travel_pass.ui

import androidx.compose.animation.Crossfade
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal fun FiltersFiltersClosure2x2x3(
    isSelected: Boolean,
): @Composable () -> Unit = {
    Crossfade(targetState = isSelected) {
        // Both icons have a null content description, so they add no text for accessibility
        // services.
        if (it) Icon(Icons.Filled.Done, contentDescription = null) else Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null)
    }
}
