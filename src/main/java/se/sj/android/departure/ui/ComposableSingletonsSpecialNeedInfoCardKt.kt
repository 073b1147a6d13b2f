/*
 * Supplies three reusable composable lambdas. Two are column-scoped Text bodies showing pet
 * descriptions for day trains and for day/night trains. The third renders SpecialNeedInfoCard for
 * pets.
 */
package se.sj.android.departure.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.departure.R
import se.sj.android.fagus.model.shared.SpecialNeed

/**
 * Composable lambdas for [SpecialNeedInfoCard], held once as singletons so the same instances
 * are reused.
 */
@Suppress("ktlint")
internal object ComposableSingletonsSpecialNeedInfoCardKt {
  /**
   * stringResource reads the text during composition, so it follows the current locale.
   */
  val `lambda-1`: @Composable ColumnScope.() -> Unit = { Text(stringResource(R.string.purchase_priceSelectionScreen_specialNeedsInfoCard_petsDayTrainDescription)) }

  val `lambda-2`: @Composable ColumnScope.() -> Unit = { Text(stringResource(R.string.purchase_priceSelectionScreen_specialNeedsInfoCard_petsDayNightTrainDescription)) }

  /**
   * Fixes the special need to Pets, so it fits any slot that takes no arguments.
   */
  val `lambda-3`: @Composable () -> Unit = { SpecialNeedInfoCard(specialNeed = SpecialNeed.Pets) }
}
