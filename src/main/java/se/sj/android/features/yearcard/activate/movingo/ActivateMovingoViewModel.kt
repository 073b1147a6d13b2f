/*
 * Builds the screen state for activating a Movingo card tied to one travel pass, whose id must be
 * in the saved state. A Molecule composition on the main frame clock reads that pass and its
 * stored and fetched barcodes, plus two snapshot fields, into one UiState flow. activate and
 * moveAndActivate write those fields from coroutines, so each change recomposes and emits a new
 * UiState. Both coroutines stop with the ViewModel's scope.
 */
package se.sj.android.features.yearcard.activate.movingo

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
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import se.sj.android.api.RemoteConfig
import se.sj.android.features.yearcard.movingo.MovingoRepository
import se.sj.android.features.yearcard.movingo.StoredMovingoTicketPayload
import se.sj.android.ticket.shared.travelpass.TravelPassRepository

@HiltViewModel
class ActivateMovingoViewModel @Inject constructor(
    private val movingoRepository: MovingoRepository,
    private val remoteConfig: RemoteConfig,
    private val travelPassRepository: TravelPassRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * ContextClock mode needs a frame clock in the context, which AndroidUiDispatcher.Main
     * supplies; reusing viewModelScope's context ties the composition's lifetime to the ViewModel.
     */
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    /**
     * Snapshot state, so writes from the activation coroutines are seen by the running composition
     * and cause recomposition.
     */
    private var isActivatingCard by mutableStateOf(false)
    private val quarantineInfoIntervalHours = remoteConfig.yearCardQuarantineInfoIntervalHours.toInt()

    /**
     * Construction throws if the navigation arguments lack "travelPassId".
     */
    private val travelPassId = savedStateHandle.get<String>("travelPassId")!!
    private val travelPass = travelPassRepository.getTravelPassByIdAsFlow(travelPassId)

    private var activateMovingoError by mutableStateOf<ActivateMovingoError>(ActivateMovingoError.None)

    val uiState = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        val travelPassInstance by travelPass.collectAsState(null)
        // Until the pass has been emitted and has a non-null movingoId, both barcode fields stay
        // Loading.
        val barcodeState = travelPassInstance?.movingoId?.let { barcode(it) } ?: MovingoBarcodeState.Loading
        // Unlike barcode, which keeps following the stored-ticket flow, this reads the repository
        // once per movingoId.
        val storedBarcodeState = travelPassInstance?.movingoId?.let { previouslyStoredBarcode(it) } ?: MovingoBarcodeState.Loading
        UiState(
            quarantineInfoIntervalHours = quarantineInfoIntervalHours,
            isActivatingCard = isActivatingCard,
            activateCardError = activateMovingoError,
            barcode = barcodeState,
            previouslyStoredBarcode = storedBarcodeState,
        )
    }

    @Composable
    private fun barcode(movingoId: String): MovingoBarcodeState {
        // Stored ticket flow mapped to barcode states, kept across recompositions for the same id
        return remember(movingoId) {
            ActivateMovingoViewModelBarcodeLambdaInlinedMapClosure2x1(movingoRepository.getStoredMovingoTicketAsFlow(movingoId))
        }.collectAsState(MovingoBarcodeState.Loading).value
    }

    @Composable
    fun previouslyStoredBarcode(movingoId: String): MovingoBarcodeState = produceState<MovingoBarcodeState>(MovingoBarcodeState.Loading, movingoId) {
        // A null ticket becomes NotFound, so the screen can tell "nothing stored" from "still
        // loading".
        value = movingoRepository.getMovingoTicket(movingoId)?.let { MovingoBarcodeState.Success(movingoTicketPayload = it) } ?: MovingoBarcodeState.NotFound
    }.value

    fun activate() {
        viewModelScope.launch {
            // If the pass flow completes without a value, nothing is fetched and the previous
            // error stays shown.
            val instance = travelPass.firstOrNull() ?: return@launch

            // The try expression's result is assigned only after finally runs: for example, a
            // failing fetch sets isActivatingCard back to false and then stores Error(e).
            activateMovingoError = try {
                isActivatingCard = true
                movingoRepository.fetchBarcode(
                    travelPassId = instance.id,
                    movingoId = instance.movingoId,
                    code = instance.cardNumber,
                    validityStartDate = instance.validityStartDate!!.toLocalDate(),
                    validityEndDate = instance.validityEndDate!!.toLocalDate(),
                    force = true,
                )

                // Success replaces any earlier error with None, clearing it from the screen.
                ActivateMovingoError.None
            } catch (e: Exception) {
                ActivateMovingoError.Error(e)
            } finally {
                isActivatingCard = false
            }
        }
    }

    /**
     * Same flow as activate, except the fetch passes allowedToSwitchMobileDevice = true.
     */
    fun moveAndActivate() {
        viewModelScope.launch {
            val instance = travelPass.firstOrNull() ?: return@launch
            activateMovingoError = try {
                isActivatingCard = true
                movingoRepository.fetchBarcode(
                    travelPassId = instance.id,
                    movingoId = instance.movingoId,
                    code = instance.cardNumber,
                    validityStartDate = instance.validityStartDate!!.toLocalDate(),
                    validityEndDate = instance.validityEndDate!!.toLocalDate(),
                    allowedToSwitchMobileDevice = true,
                    force = true,
                )

                ActivateMovingoError.None
            } catch (e: Exception) {
                ActivateMovingoError.Error(e)
            } finally {
                isActivatingCard = false
            }
        }
    }

    data class UiState(
        val quarantineInfoIntervalHours: Int,
        val isActivatingCard: Boolean,
        val activateCardError: ActivateMovingoError,
        val barcode: MovingoBarcodeState,
        val previouslyStoredBarcode: MovingoBarcodeState,
    )

    /**
     * Parcelable so an error value can be written to a Parcel; Error carries the caught exception
     * for the screen to inspect.
     */
    sealed class ActivateMovingoError : Parcelable {
        @Parcelize
        data object None : ActivateMovingoError()

        @Parcelize
        data class Error(
            val exception: Exception,
        ) : ActivateMovingoError()
    }

    /**
     * Loading covers both a pending lookup and a pass without a movingoId yet.
     */
    sealed class MovingoBarcodeState {
        data object Loading : MovingoBarcodeState()
        data class Success(val movingoTicketPayload: StoredMovingoTicketPayload) : MovingoBarcodeState()
        data object NotFound : MovingoBarcodeState()
    }
}
