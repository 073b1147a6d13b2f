/*
 * Connects the corporate-agreement picker screen to its view model. PickCorporateAgreementRoute
 * collects the view model's uiState, turns it into remembered screen state, and passes the
 * navigate-up and selection callbacks straight to the screen. A null agreement can reach the
 * selection callback. pickCorporateAgreementViewModel builds that view model from a factory
 * reached through the current Context, seeded with a PickCorporateAgreementState.
 */
package se.sj.android.purchase.travel_pass.pick_corporate_agreement

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.purchase.pick_corporate_agreement.PickCorporateAgreementViewModel
import se.sj.android.purchase.pick_corporate_agreement.state.PickCorporateAgreementState
import se.sj.android.purchase.pick_corporate_agreement.ui.PickCorporateAgreementScreen
import se.sj.android.purchase.pick_corporate_agreement.ui.rememberPickCorporateAgreementState
import se.sj.android.purchase.travel_pass.viewModelFactoryProvider

@Composable
fun PickCorporateAgreementRoute(
    viewModel: PickCorporateAgreementViewModel,
    onNavigateUp: () -> Unit,
    onAgreementSelected: (CorporateAgreement?) -> Unit,
) {
    // No initial value is given, so this overload reads the flow's current value, and collection
    // pauses while the lifecycle is below started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val state = rememberPickCorporateAgreementState(uiState)
    PickCorporateAgreementScreen(
        state = state,
        onNavigateUp = onNavigateUp,
        onSelectedAgreement = onAgreementSelected,
    )
}

@Composable
fun pickCorporateAgreementViewModel(
    state: PickCorporateAgreementState,
): PickCorporateAgreementViewModel {

    // The factory wraps the state, but viewModel() only uses it when no instance exists yet in the
    // current store, so a later state does not replace an existing view model's.
    val factory = LocalContext.current
        .viewModelFactoryProvider
        .pickCorporateAgreementViewModelFactory()
        .let { PickCorporateAgreementViewModel.provideFactory(it, state) }

    return viewModel(factory = factory)
}
