/*
 * Holds a lambda that shows UncertainSeatWarning with its default arguments inside an
 * AnimatedVisibilityScope.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal val ComposableSingletonsSeatMapPaneKtClosure2: @Composable AnimatedVisibilityScope.() -> Unit =
    {
        UncertainSeatWarning()
    }
