/*
 * Holds a lambda, run inside an AnimatedVisibilityScope, that shows UnavailableSeatsWarning with
 * padding on the sides and bottom.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The two padding calls are chained, so the warning gets 16.dp left, right and bottom but nothing
 * on top.
 */
internal val ComposableSingletonsSeatMapPaneKtClosure: @Composable AnimatedVisibilityScope.() -> Unit =
    {
        UnavailableSeatsWarning(
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
        )
    }
