/*
 * Drives the screen that activates a year card, or moves it to this device, for one travel pass. A
 * Molecule composition on the UI dispatcher merges four inputs into one UiState StateFlow: the
 * travel pass flow, two reads of the year card ticket, the in-progress flag and the saved error.
 * The year card reads start only after the travel pass loads, because they are keyed on its
 * yearCardId. activateCard and moveCard each call fetchBarcodes with force, raise the in-progress
 * flag around that call and store the result as the error.
 */
package se.sj.android.features.yearcard.activate.year_card

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import se.sj.android.api.RemoteConfig
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.validate_year_card.YearCardRepository
import se.sj.android.ticket.shared.travelpass.TravelPassRepository

class ActivateYearCardViewModel @AssistedInject constructor(
    @Assisted val travelPassId: String,
    private val travelPassRepository: TravelPassRepository,
    private val yearCardRepository: YearCardRepository,
    private val savedStateHandle: SavedStateHandle,
    private val remoteConfig: RemoteConfig
) : ViewModel() {
    // Molecule needs a frame clock, so the UI dispatcher is put on top of the view model context
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    /**
     * A flow of the travel pass or null. The composition collects it, and each action reads only
     * its first value.
     */
    private val travelPass = travelPassRepository.getTravelPassByIdAsFlow(travelPassId)

    /**
     * True only while an action is waiting on fetchBarcodes. It is reset after the call, whether
     * the call returned or threw an Exception.
     */
    private val isActivatingYearCard = MutableStateFlow(false)

    @Parcelize
    sealed class ActivateYearCardError : Parcelable {
        data object None : ActivateYearCardError()
        data class Error(val exception: Exception) : ActivateYearCardError()
    }

    /**
     * Kept in SavedStateHandle, so the last outcome survives recreation. Because it is a Compose
     * state, assigning it from an action also recomposes uiState.
     */
    @OptIn(SavedStateHandleSaveableApi::class)
    private var activateYearCardError by savedStateHandle.saveable {
        mutableStateOf<ActivateYearCardError>(
            ActivateYearCardError.None,
        )
    }

    /**
     * Read once when the view model is built, so later remote config values do not reach this
     * instance.
     */
    private val quarantineInfoIntervalHours = remoteConfig.yearCardQuarantineInfoIntervalHours.toInt()

    sealed class TravelPassState {
        data object Loading : TravelPassState()
        data object NotFound : TravelPassState()
        data class Success(val travelPassInstance: TravelPassInstance) : TravelPassState()
    }

    val uiState: StateFlow<UiState> =
        moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
            // remember keyed on travelPassId builds the mapped flow once instead of on every
            // recomposition. The state is Loading until the first emission, and a null emission
            // becomes NotFound.
            val travelPassState = remember(travelPassId) {
                travelPass.map { instance ->
                    if (instance != null) TravelPassState.Success(instance) else TravelPassState.NotFound
                }
            }.collectAsState(initial = TravelPassState.Loading).value

            val yearCardId = (travelPassState as? TravelPassState.Success)?.travelPassInstance?.yearCardId
            // A one-shot read taken when the id first appears, used only for isInitialActivation.
            // For example, if this read finds no ticket, isInitialActivation stays true even after
            // the live flow below emits a payload.
            val yearCardState = yearCardId?.getYearCardAsState() ?: YearCardState.Loading

            // A live flow of the ticket, so isYearCardActive turns true as soon as the repository
            // emits a payload.
            val state = yearCardId?.presentYearCard() ?: YearCardState.Loading

            val isActivatingYearCard = isActivatingYearCard.collectAsState().value

            UiState(
                activateYearCardError = activateYearCardError,
                isYearCardActive = state is YearCardState.Success,
                travelPass = travelPassState,
                yearCard = state,
                isInitialActivation = yearCardState is YearCardState.NotFound,
                isActivatingYearCard = isActivatingYearCard,
                quarantineInfoIntervalHours = quarantineInfoIntervalHours
            )
        }

    data class UiState(
        val activateYearCardError: ActivateYearCardError,
        val isYearCardActive: Boolean,
        val travelPass: TravelPassState,
        val yearCard: YearCardState,
        val isInitialActivation: Boolean,
        val isActivatingYearCard: Boolean,
        val quarantineInfoIntervalHours: Int,
    )

    sealed class YearCardState {
        data object Loading : YearCardState()
        data object NotFound : YearCardState()
        data class Success(val yearCardTicketPayload: YearCardRepository.YearCardResplusPayload) : YearCardState()
    }

    /**
     * If the first travel pass value is null, nothing is fetched and the previous error is kept,
     * but the flag still goes true and back to false.
     */
    fun activateCard() {
        viewModelScope.launch {
            isActivatingYearCard.value = true
            travelPass.firstOrNull()?.let { travelPass ->
                try {
                    yearCardRepository.fetchBarcodes(card = travelPass, force = true)
                    activateYearCardError = ActivateYearCardError.None
                } catch (e: Exception) {
                    activateYearCardError = ActivateYearCardError.Error(e)
                }
            }
            isActivatingYearCard.value = false
        }
    }

    @Composable
    private fun String.presentYearCard(): YearCardState {
        val state by remember(this) {
            yearCardRepository.getYearCardTicketAsFlow(this).map { payload ->
                if (payload != null) YearCardState.Success(payload) else YearCardState.NotFound
            }
        }.collectAsState(initial = YearCardState.Loading)
        return state
    }

    @Composable
    private fun String.getYearCardAsState(): YearCardState {
        val yearCardId = this
        // produceState reruns the suspend lookup only when yearCardId changes, and shows Loading
        // until it returns.
        val result by produceState<YearCardState>(initialValue = YearCardState.Loading, yearCardId) {
            val payload = yearCardRepository.getYearCardTicket(yearCardId)
            value = if (payload != null) YearCardState.Success(payload) else YearCardState.NotFound
        }
        return result
    }

    /**
     * Same flow as activateCard, but passes allowedToSwitchMobileDevice = true to fetchBarcodes.
     */
    fun moveCard() {
        viewModelScope.launch {
            isActivatingYearCard.value = true
            travelPass.firstOrNull()?.let { travelPass ->
                try {
                    yearCardRepository.fetchBarcodes(card = travelPass, allowedToSwitchMobileDevice = true, force = true)
                    activateYearCardError = ActivateYearCardError.None
                } catch (e: Exception) {
                    activateYearCardError = ActivateYearCardError.Error(e)
                }
            }
            isActivatingYearCard.value = false
        }
    }

    @AssistedFactory
    interface Factory {
        /**
         * travelPassId is supplied by the caller at creation, while Dagger injects the remaining
         * constructor arguments.
         */
        fun create(travelPassId: String): ActivateYearCardViewModel
    }
}
