/*
 * Keeps one reusable composable lambda that draws a checked AgreementDetails for a preview
 * agreement. It uses a no-op tap handler at full width with 16 dp padding, the same setup as the
 * file's private preview.
 */
@file:Suppress("PackageNaming")

package se.sj.android.purchase.pick_corporate_agreement.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.sj.android.fagus.model.customer.CorporateAgreement

internal object ComposableSingletonsAgreementDetailsKt {
  val lambda1: @Composable () -> Unit = {
          AgreementDetails(checked = true,
              agreement = CorporateAgreement.preview(),
              onPickAgreement = {
              },
              modifier = Modifier.fillMaxWidth().padding(all = 16.dp))
      }
}
