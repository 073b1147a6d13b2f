/*
 * Builds the point-account screen state with Molecule. A composable block collects the customer
 * membership flow, loads the last three years of point transactions once, and watches an error
 * flow. It combines these into UiState, exposed as a StateFlow. If loading the transactions fails,
 * the failure is stored in exception instead of being thrown, so the transactions stay null.
 */
package se.sj.android.profile.point_account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.profile.repository.FullCustomerMembership
import se.sj.android.profile.repository.PointTransaction

class PointAccountViewModel @Inject constructor(
    private val customerRepository: CustomerRepository,
) : ViewModel() {

    /**
     * Molecule's ContextClock mode needs a frame clock in the context, which
     * AndroidUiDispatcher.Main supplies; viewModelScope's context cancels composition along with
     * the ViewModel.
     */
    private val moleculeScope = CoroutineScope(
        viewModelScope.coroutineContext + AndroidUiDispatcher.Main,
    )
    /**
     * Holds the latest transaction-loading failure; null means none has occurred.
     */
    private val exception = MutableStateFlow<Throwable?>(null)

    /**
     * Every recomposition emits a new UiState; the first one is computed at once, with nulls until
     * the data arrives.
     */
    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
        val membership = customerRepository.fullCustomerMembership.collectAsState(null)
        val transactions = produceTransactionsAsState()
        val error = exception.collectAsState()

        UiState(transactions.value, membership.value, error.value)
    }

    @Composable
    fun produceTransactionsAsState(): State<List<PointTransaction>?> {
        return produceState<List<PointTransaction>?>(null) {
            try {
                val today = LocalDate.now()
                // The request window is the 36 months ending today.
                val longAgo = today.minusMonths(36)
                value = customerRepository.getPointTransactions(longAgo, today)
            } catch (e: Exception) {
                // On failure the value stays null; the error goes to this flow and on to uiState.
                exception.value = e
            }
        }
    }

    data class UiState(
        val transactions: List<PointTransaction>?,
        val fullCustomerMembership: FullCustomerMembership?,
        val exception: Throwable? = null,
    )
}
