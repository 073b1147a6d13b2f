/*
 * Connects the corporate agreement picker screen to its Hilt-provided view model and passes the
 * navigation and selection callbacks through unchanged.
 */
package se.sj.android.purchase.pick_corporate_agreement

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.purchase.pick_corporate_agreement.ui.PickCorporateAgreementScreen
import se.sj.android.purchase.pick_corporate_agreement.ui.rememberPickCorporateAgreementState

@Composable
fun PickCorporateAgreementRoute(
  model: PickCorporateAgreementViewModel = hiltViewModel(),
  onNavigateUp: () -> Unit,
  onAgreementSelected: (CorporateAgreement?) -> Unit,
) {
  // Each new uiState value collected from the view model recomposes this call and feeds the
  // remembered screen state; the selection callback accepts a null agreement.
  PickCorporateAgreementScreen(
    state = rememberPickCorporateAgreementState(
      uiState = model.uiState.collectAsState().value
    ),
    onNavigateUp = onNavigateUp,
    onSelectedAgreement = onAgreementSelected
  )
}
