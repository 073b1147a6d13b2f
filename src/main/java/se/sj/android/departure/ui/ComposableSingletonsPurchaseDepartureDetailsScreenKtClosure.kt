/*
 * Supplies a composable lambda, run with an AnimatedVisibilityScope receiver, that draws a
 * horizontal divider and then the comfort and flexibility remarks block with 16 dp padding above
 * and below.
 */
package se.sj.android.departure.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.departure.ui.night_train.ComfortAndFlexibilityRemarksInformation

internal val ComposableSingletonsPurchaseDepartureDetailsScreenKtClosure: @Composable (AnimatedVisibilityScope.() -> Unit) =
  {
    HorizontalDivider()
    ComfortAndFlexibilityRemarksInformation(Modifier.padding(vertical = 16.dp))
  }
