/*
 * Holds a composable lambda that emits no UI when it is invoked.
 */
package se.sj.android.profile.profile

import androidx.compose.runtime.Composable

internal object ComposableSingletonsProfileScreenKtClosure {
  val lambda1: @Composable () -> Unit = {}
}
