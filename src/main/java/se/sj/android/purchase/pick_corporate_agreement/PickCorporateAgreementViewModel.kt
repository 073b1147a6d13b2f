/*
 * Exposes one UI state stream for picking a corporate agreement. It merges the selected agreement
 * from the assisted-injected state with the logged-in customer's agreements from the repository.
 * The repository is read when the combined flow is first collected, and each change in the
 * selection then emits again. Instances are built through the assisted Factory, which
 * provideFactory wraps for ViewModelProvider.
 */
package se.sj.android.purchase.pick_corporate_agreement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.purchase.pick_corporate_agreement.state.PickCorporateAgreementState

class PickCorporateAgreementViewModel @AssistedInject constructor(
    @Assisted state: PickCorporateAgreementState,
    private val repository: CustomerRepository,
) : ViewModel() {

    /**
     * Emits exactly one list. A null customer or a null agreement list gives an empty list, and
     * distinct drops duplicates by equals.
     */
    private val availableCorporateAgreements: Flow<List<CorporateAgreement>> = flow {
        val customer = repository.getLoggedInCustomer(false)

        val corporateAgreements = customer?.corporateAgreements?.distinct().orEmpty()

        emit(corporateAgreements)
    }

    /**
     * combine emits only after both flows have produced a value, so uiState stays loading until
     * the repository call returns and a selection value exists.
     */
    private val corporateAgreementState: Flow<CorporateAgreementState> = combine(
        flow = state.selectedCorporateAgreement,
        flow2 = availableCorporateAgreements,
        transform = ::CorporateAgreementState,
    )

    /**
     * Lazily starts collecting on the first subscriber and never stops before viewModelScope is
     * cancelled, so the repository is queried at most once per ViewModel.
     */
    val uiState: StateFlow<UiState> = corporateAgreementState.map { corporateAgreementState: CorporateAgreementState ->
        UiState(
            isLoading = false,
            corporateAgreementState = corporateAgreementState,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = UiState(isLoading = true, corporateAgreementState = CorporateAgreementState(selectedCorporateAgreement = null, availableCorporateAgreements = emptyList())),
    )

    @AssistedFactory
    interface Factory {
        fun create(state: PickCorporateAgreementState): PickCorporateAgreementViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            state: PickCorporateAgreementState,
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The cast is unchecked, so this ViewModel is returned whatever modelClass is
                    // requested.
                    return assistedFactory.create(state) as T
                }
            }
        }
    }

    data class UiState(
        val isLoading: Boolean,
        val corporateAgreementState: CorporateAgreementState,
    )

    data class CorporateAgreementState(
        val selectedCorporateAgreement: CorporateAgreement?,
        val availableCorporateAgreements: List<CorporateAgreement>,
    )
}
