/*
 * Keeps one reusable composable lambda that shows PickCorporateAgreementScreen with loading
 * finished. It lists three copies of the preview agreement, has nothing selected, and ignores
 * navigation and selection callbacks.
 */
@file:Suppress("PackageNaming")

package se.sj.android.purchase.pick_corporate_agreement.ui

import androidx.compose.runtime.Composable

import se.sj.android.fagus.model.customer.CorporateAgreement

internal object ComposableSingletonsPickCorporateAgreementScreenKt {
  val lambda1: @Composable () -> Unit = {
          PickCorporateAgreementScreen(state = PickCorporateAgreementScreenState(isLoading = false,
              availableCorporateAgreements = listOf(CorporateAgreement.preview(),
              CorporateAgreement.preview(),
              CorporateAgreement.preview()), selectedCorporateAgreement =
              null),
              onNavigateUp = {
              },
              onSelectedAgreement = {
              })
      }
}
