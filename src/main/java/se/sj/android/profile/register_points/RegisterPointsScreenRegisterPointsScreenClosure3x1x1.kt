/*
 * Returns content for an animated visibility block that shows an error card with the given state's
 * errorInfoCard message.
 */
package se.sj.android.profile.register_points

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal fun RegisterPointsScreenRegisterPointsScreenClosure3x1x1(
    state: ScreenState
): @Composable AnimatedVisibilityScope.() -> Unit = {
    RegisterPointsErrorCard(errorMessage = state.errorInfoCard)
}
