/*
 * Declares the route of the post-activation screen, placed under the activation path, and a
 * composable that shows the success screen with its completion and close callbacks.
 */
package se.sj.android.features.yearcard.activate.movingo

import androidx.compose.runtime.Composable

import se.sj.android.features.yearcard.activate.TravelPassActivatedScreen

object MovingoActivatedDestination {
  const val route = "activate/movingoActivated"
}

@Composable
fun MovingoActivatedSuccessfullyRoute(
  onActivationComplete: () -> Unit,
  onFinish: () -> Unit,
) {
  TravelPassActivatedScreen(
    onActivationComplete = onActivationComplete,
    onClose = onFinish,
  )
}
