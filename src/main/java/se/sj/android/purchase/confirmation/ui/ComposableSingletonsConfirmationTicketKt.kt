/*
 * Holds one composable lambda singleton, built once from the preview object in the matching
 * numbered class.
 */
package se.sj.android.purchase.confirmation.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$ConfirmationTicketKt` {
  internal var lambda_1: (Composer, Int) -> Unit =
      composableLambdaInstance(-1579036466, false, `ComposableSingletons$ConfirmationTicketKt$1`)
          as (Composer, Int) -> Unit
}
