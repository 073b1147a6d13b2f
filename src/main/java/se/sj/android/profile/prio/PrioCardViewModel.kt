/*
 * Turns the customer's full membership stream into a StateFlow of card UI state, using Molecule to
 * run a composable body that re-evaluates each time the repository emits. Until a membership
 * arrives the state is null; after that, the barcode bitmap is rebuilt only when its payload
 * string changes.
 */
package se.sj.android.profile.prio

import android.graphics.Bitmap
import android.util.Base64
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.profile.repository.PrioLevel

class PrioCardViewModel @Inject constructor(
  customerRepository: CustomerRepository,
) : ViewModel() {

  /**
   * Adds the Android UI dispatcher, which supplies the frame clock that ContextClock recomposition
   * needs; the scope shares viewModelScope's Job, so clearing the view model cancels it too.
   */
  private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

  val uiState: StateFlow<UiState?> =
    moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
      // The value is null both before the first emission and whenever the repository emits null,
      // and either case gives a null UI state.
      val customerMembership = customerRepository.fullCustomerMembership.collectAsState(initial = null).value
        ?: return@launchMolecule null

      // The barcode payload is Base64 encoded; only re-render when it changes
      val bitmap = remember(customerMembership.prioBarcode) {
        customerMembership.prioBarcode.toByteArray(Charsets.UTF_8)
          .let { Base64.decode(it, Base64.DEFAULT) }
          .renderAsBarcode()
      }

      UiState(
        name = "${customerMembership.name.first} ${customerMembership.name.second}",
        prioLevel = customerMembership.prioLevel,
        barcode = bitmap,
        pinCode = customerMembership.pinCode,
        loyaltyCardNumber = customerMembership.loyaltyCardNumber,
      )
    }

  data class UiState(
    val name: String,
    val prioLevel: PrioLevel,
    val barcode: Bitmap,
    val pinCode: String,
    val loyaltyCardNumber: String,
  )
}
