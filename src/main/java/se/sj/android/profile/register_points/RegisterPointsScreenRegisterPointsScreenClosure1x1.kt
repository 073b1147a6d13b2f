/*
 * Builds the top bar's navigation icon as a composable lambda that shows a back action calling
 * onNavigateUp.
 */
package se.sj.android.profile.register_points

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction

internal fun RegisterPointsScreenRegisterPointsScreenClosure1x1(
    onNavigateUp: () -> Unit
): @Composable () -> Unit = {
    BackNavigationAction(onClick = onNavigateUp)
}
