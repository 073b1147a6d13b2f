/*
 * Connects the corporate agreement picker screen to its view model. The route collects the view
 * model's UI state as lifecycle-aware Compose state and wraps it in a remembered screen state. It
 * passes the navigation and selection callbacks to the screen unchanged. By default the view model
 * comes from a factory on the current context, seeded with the given state.
 */
package se.sj.android.purchase.search.pick_corporate_agreement

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.purchase.main.viewModelFactoryProvider
import se.sj.android.purchase.pick_corporate_agreement.PickCorporateAgreementViewModel
import se.sj.android.purchase.pick_corporate_agreement.state.PickCorporateAgreementState
import se.sj.android.purchase.pick_corporate_agreement.ui.PickCorporateAgreementScreen
import se.sj.android.purchase.pick_corporate_agreement.ui.rememberPickCorporateAgreementState

/**
 * The selection callback takes a nullable agreement, and the screen's selection events go straight
 * to it.
 */
@Composable
fun PickCorporateAgreementRoute(
    state: PickCorporateAgreementState,
    viewModel: PickCorporateAgreementViewModel = pickCorporateAgreementViewModel(state),
    onNavigateUp: () -> Unit,
    onAgreementSelected: (CorporateAgreement?) -> Unit,
) {
    // Collection runs only while the lifecycle is at least started, and each new value recomposes
    // the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    PickCorporateAgreementScreen(
        state = rememberPickCorporateAgreementState(
            uiState = uiState,
        ),
        onNavigateUp = onNavigateUp,
        onSelectedAgreement = onAgreementSelected,
    )
}

@Composable
fun pickCorporateAgreementViewModel(
    state: PickCorporateAgreementState,
): PickCorporateAgreementViewModel {
    val factory = LocalContext.current.viewModelFactoryProvider.pickCorporateAgreementFactory()
    // viewModel() returns the instance already held by the current ViewModelStoreOwner, so the
    // factory and state only matter when it is first created.
    return viewModel(factory = PickCorporateAgreementViewModel.provideFactory(factory, state))
}
