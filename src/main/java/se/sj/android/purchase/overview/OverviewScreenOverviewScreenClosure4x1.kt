/*
 * Composable that shows a BackNavigationAction whose lambda calls the navigateUp callback given at
 * construction.
 */
package se.sj.android.purchase.overview

import androidx.compose.runtime.Composable

import se.sj.android.ui.compose.components.scaffold.BackNavigationAction

internal class OverviewScreenOverviewScreenClosure4x1(private val navigateUp:()->Unit):@Composable () -> Unit {
  @Composable
  override fun invoke():Unit {
    BackNavigationAction { navigateUp() }
  }
}
