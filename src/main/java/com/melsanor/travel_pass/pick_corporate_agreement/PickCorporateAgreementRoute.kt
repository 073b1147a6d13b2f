/*
 * Connects the corporate agreement picker screen to its view model. The state flow is collected,
 * turned into remembered screen state, and rendered, while the callbacks pass straight through. A
 * second composable builds the view model from a factory reached through the current context.
 */
package com.melsanor.travel_pass.pick_corporate_agreement

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.melsanor.travel_pass.viewModelFactoryProvider

import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.purchase.pick_corporate_agreement.PickCorporateAgreementViewModel
import se.sj.android.purchase.pick_corporate_agreement.state.PickCorporateAgreementState
import se.sj.android.purchase.pick_corporate_agreement.ui.PickCorporateAgreementScreen
import se.sj.android.purchase.pick_corporate_agreement.ui.rememberPickCorporateAgreementState

@Composable
fun PickCorporateAgreementRoute(
    viewModel: PickCorporateAgreementViewModel,
    onNavigateUp: () -> Unit,
    onAgreementSelected: (CorporateAgreement?) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and each new value recomposes this
    // function.
    val vmState = viewModel.uiState.collectAsStateWithLifecycle().value
    val state = rememberPickCorporateAgreementState(vmState)

    PickCorporateAgreementScreen(
        state = state,
        onNavigateUp = onNavigateUp,
        onSelectedAgreement = onAgreementSelected,
    )
}

@Composable
fun pickCorporateAgreementViewModel(state: PickCorporateAgreementState): PickCorporateAgreementViewModel {
    val provider = LocalContext.current.viewModelFactoryProvider.pickCorporateAgreementViewModelFactory()
    // viewModel() keeps one instance per ViewModelStoreOwner, so the given state only seeds its
    // first creation and later calls return the existing instance.
    return viewModel(factory = PickCorporateAgreementViewModel.provideFactory(provider, state))
}
