/*
 * Combines a travel pass, its year card ticket, the Resplus operator list and the user's favourite
 * operator ids into one UI state flow. A Molecule composition recomposes whenever any of these
 * inputs changes and emits a fresh snapshot. The travel pass loads first, and only after it
 * succeeds is its year card id used to load the year card. Operators and favourites load
 * independently of both. Each load is exposed as Loading, NotFound or Success, with a null lookup
 * result mapped to NotFound.
 */
package se.sj.android.features.yearcard.activate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.resplus.ResplusOperators
import se.sj.android.features.yearcard.resplus.ResplusPreferences
import se.sj.android.features.yearcard.validate_year_card.YearCardRepository
import se.sj.android.ticket.shared.travelpass.TravelPassRepository

class ResplusOperatorsViewModel
@AssistedInject
constructor(
  @Assisted val travelPassId: String,
  internal val travelPassRepository: TravelPassRepository,
  private val yearCardRepository: YearCardRepository,
  @Suppress("unused") private val savedStateHandle: SavedStateHandle,
  private val resplusPreferences: ResplusPreferences,
) : ViewModel() {

  // Molecule's ContextClock mode needs a frame clock, which AndroidUiDispatcher.Main supplies.
  // Reusing viewModelScope's context shares its Job, so the composition is cancelled when the
  // ViewModel is cleared.
  private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)
  val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
    val travelPass = getTravelPassAsState(travelPassId)
    val travelPassInstance = travelPass as? TravelPassState.Success
    // The year card depends on the travel pass, so it is reported as Loading while the pass is
    // still Loading or NotFound. Because the call is conditional, its producer only enters the
    // composition once the pass succeeds.
    val yearCard = travelPassInstance?.let { getYearCardAsState(it.travelPassInstance.yearCardId) }
      ?: YearCardState.Loading
    val resplusOperators = getOperatorsAsState()
    // Until the preference flow emits, favourites are an empty set.
    val favouriteResplusOperatorIds by resplusPreferences.favouriteResplusOperatorIds.collectAsState(emptySet())

    UiState(
      travelPass = travelPass,
      yearCard = yearCard,
      resplusOperators = resplusOperators,
      favouriteResplusOperatorIds = favouriteResplusOperatorIds
    )
  }

  @Composable
  private fun getTravelPassAsState(travelPassId: String): TravelPassState {
    // travelPassId is the key, so a different id restarts the load from Loading. The lookup passed
    // to withContext runs on Dispatchers.IO.
    return produceState<TravelPassState>(initialValue = TravelPassState.Loading, travelPassId) {
      val instance = withContext(
        Dispatchers.IO,
        ResplusOperatorsViewModelGetTravelPassAsStateResultClosure2x1(this@ResplusOperatorsViewModel, travelPassId)
      )
      value = if (instance != null) {
        TravelPassState.Success(travelPassInstance = instance)
      } else {
        TravelPassState.NotFound
      }
    }.value
  }

  @Composable
  private fun getYearCardAsState(yearCardId: String): YearCardState {
    // Keyed on yearCardId, so a changed id triggers a reload. No dispatcher switch is made here,
    // unlike the travel pass lookup.
    return produceState<YearCardState>(initialValue = YearCardState.Loading, yearCardId) {
      val payload = yearCardRepository.getYearCardTicket(yearCardId)
      value = if (payload != null) {
        YearCardState.Success(yearCardTicketPayload = payload)
      } else {
        YearCardState.NotFound
      }
    }.value
  }

  @Composable
  private fun getOperatorsAsState(): ResplusOperatorsState {
    // With no key, the operators load once for the composition's lifetime.
    return produceState<ResplusOperatorsState>(initialValue = ResplusOperatorsState.Loading) {
      val operators = yearCardRepository.getResplusOperators()
      value = if (operators != null) {
        ResplusOperatorsState.Success(resplusOperators = operators)
      } else {
        ResplusOperatorsState.NotFound
      }
    }.value
  }

  // Emitted as a whole on every recomposition, so each field may independently still be Loading.
  data class UiState(
    val travelPass: TravelPassState,
    val yearCard: YearCardState,
    val resplusOperators: ResplusOperatorsState,
    val favouriteResplusOperatorIds: Set<String>,
  )

  sealed class TravelPassState {
    object Loading : TravelPassState()
    object NotFound : TravelPassState()
    data class Success(val travelPassInstance: TravelPassInstance) : TravelPassState()
  }

  sealed class YearCardState {
    object Loading : YearCardState()
    object NotFound : YearCardState()
    data class Success(val yearCardTicketPayload: YearCardRepository.YearCardResplusPayload) : YearCardState()
  }

  sealed class ResplusOperatorsState {
    object Loading : ResplusOperatorsState()
    object NotFound : ResplusOperatorsState()
    data class Success(val resplusOperators: ResplusOperators) : ResplusOperatorsState()
  }

  // Dependency injection supplies the repositories and preferences, while callers pass only the
  // travel pass id.
  @AssistedFactory
  interface Factory {
    fun create(travelPassId: String): ResplusOperatorsViewModel
  }
}
