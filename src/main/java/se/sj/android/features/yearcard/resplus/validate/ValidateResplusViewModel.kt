/*
 * Holds the state for a screen that shows a Resplus barcode for one travel pass and one operator.
 * A Molecule composition reads the travel pass flow, the one-shot operator lookup, the favourite
 * operator IDs and several Compose state fields, and publishes the combined result as a StateFlow
 * of UiState. The barcode state is stored through SavedStateHandle, so it is kept when the process
 * is recreated. Both refreshBarcode and updateBarcode wait for the first travel pass and then run
 * their work through tryFetchBarcode, which records any failure in the exception state.
 */
package se.sj.android.features.yearcard.resplus.validate

import android.graphics.Bitmap
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import okio.ByteString
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.resplus.ResplusOperator
import se.sj.android.features.yearcard.resplus.ResplusPreferences
import se.sj.android.features.yearcard.util.renderAsBarcode
import se.sj.android.features.yearcard.validate_year_card.YearCardRepository
import se.sj.android.features.yearcard.validate_year_card.YearCardRepository.ResplusBundle
import se.sj.android.sjmg.api.YearCardException
import se.sj.android.ticket.shared.travelpass.TravelPassRepository

class ValidateResplusViewModel @AssistedInject constructor(
  @Assisted("travelPassId") val travelPassId: String,
  @Assisted("operatorId") val operatorId: String,
  @Assisted("cardImage") val cardImage: String?,
  travelPassRepository: TravelPassRepository,
  internal val yearCardRepository: YearCardRepository,
  private val resplusPreferences: ResplusPreferences,
  savedStateHandle: SavedStateHandle,
) : ViewModel() {
  @AssistedFactory
  fun interface Factory {
    fun create(
      @Assisted("travelPassId") travelPassId: String,
      @Assisted("operatorId") operatorId: String,
      @Assisted("cardImage") cardImage: String?,
    ): ValidateResplusViewModel
  }

  data class UiState(
    val travelPass: TravelPassInstance?,
    val barcodeState: BarcodeState,
    val resplusOperator: ResplusOperator?,
    val resplusBundle: ResplusBundle?,
    val isRefreshingBarcode: Boolean,
    val unableToRefreshBarcode: Boolean,
    val exception: Exception?,
    val favouriteResplusOperatorIds: Set<String>,
    val operatorId: String,
  )

  /**
   * BarcodeState is Parcelable so that it can be written into the SavedStateHandle behind
   * barcodeState.
   */
  @Parcelize
  sealed class BarcodeState : Parcelable {
    data object Loading : BarcodeState()
    class Barcode(
      val signedPayload: ByteString,
      val hasExpired: Boolean,
    ) : BarcodeState() {
      /**
       * The bitmap is left out of the parcel, and it is rendered again from signedPayload when a
       * Barcode is recreated through its constructor.
       */
      @IgnoredOnParcel
      val barcode: Bitmap = signedPayload.renderAsBarcode()
    }

    data object Error : BarcodeState()
    /**
     * updateBarcode sets this state when the operator is missing or has no
     * ticketDisplayIdentifier, so nothing is fetched.
     */
    data object None : BarcodeState()
  }

  sealed class ResplusBundlesState {
    data object Loading : ResplusBundlesState()
    data class Success(
      val resplusBundles: List<ResplusBundle>?,
    ) : ResplusBundlesState()
  }

  sealed class ResplusOperatorState {
    data object Loading : ResplusOperatorState()
    data class Success(
      val resplusOperator: ResplusOperator?,
    ) : ResplusOperatorState()
  }

  /**
   * RecompositionMode.ContextClock needs a frame clock in the coroutine context, and
   * AndroidUiDispatcher.Main supplies one; the viewModelScope context means the composition is
   * cancelled together with the view model.
   */
  private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

  // FLOWS FOR OBSERVABLES
  private val travelPass: Flow<TravelPassInstance?> = travelPassRepository.getTravelPassByIdAsFlow(travelPassId)

  /**
   * These are snapshot state, so any change to them recomposes the molecule and emits a new
   * UiState.
   */
  internal var isRefreshingBarcode: Boolean by mutableStateOf(false)
  internal var errorRefreshingBarcode: Boolean by mutableStateOf(false)

  private var exception: Exception? by mutableStateOf(null)

  @OptIn(SavedStateHandleSaveableApi::class)
  internal var barcodeState by savedStateHandle.saveable {
    mutableStateOf<BarcodeState>(BarcodeState.Loading)
  }

  // Fetches the operator once and wraps it in a success state.
  private val resplusOperatorState: Flow<ResplusOperatorState> = ValidateResplusViewModelSpecialInlinedMapClosure(
    flow {
      emit(yearCardRepository.getResplusOperator(operatorId))
    },
  )

  // STATE OWNED BY THIS VIEW MODEL
  val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
    val travelPass = travelPass.collectAsState(null)
    val resplusOperatorState = resplusOperatorState.collectAsState(ResplusOperatorState.Loading)
    val favouriteResplusOperators = resplusPreferences.favouriteResplusOperatorIds.collectAsState(emptySet())
    UiState(
      travelPass = travelPass.value,
      barcodeState = barcodeState,
      resplusOperator = (resplusOperatorState.value as? ResplusOperatorState.Success)?.resplusOperator,
      resplusBundle = travelPass.value?.yearCardId?.let { yearCardId ->
        getStoredResplusBundleAsState(yearCardId, resplusOperatorState.value)
      },
      isRefreshingBarcode = isRefreshingBarcode,
      unableToRefreshBarcode = errorRefreshingBarcode,
      exception = exception,
      favouriteResplusOperatorIds = favouriteResplusOperators.value,
      operatorId = operatorId,
    )
  }

  /**
   * This is called only from inside the molecule composition, which it needs in order to use
   * remember and collectAsState.
   */
  @Composable
  fun getStoredResplusBundleAsState(
    yearCardId: String,
    resplusOperatorState: ResplusOperatorState,
  ): ResplusBundle? {
    // Keying on yearCardId keeps the same flow across recompositions, so collection restarts only
    // when the card changes.
    val resplusBundlesFlow = remember(yearCardId) {
      ValidateResplusViewModelGetStoredResplusBundleAsStateLambdaInlinedMapClosure1x1(
        yearCardRepository.getStoredYearCardBarcodes(yearCardId)
          .mapLatest(ValidateResplusViewModelGetStoredResplusBundleAsStateResplusBundlesClosure2x1()),
      )
    }
    val resplusBundlesState by resplusBundlesFlow.collectAsState(ResplusBundlesState.Loading)
    // Keyed on both the bundles state and the operator state, so the match is recomputed when
    // either of them changes.
    return remember(resplusBundlesState, resplusOperatorState) {
      var resplusBundle: ResplusBundle? = null
      // While either lookup is still Loading, the result is null and no exception is set.
      if (resplusOperatorState is ResplusOperatorState.Success && resplusBundlesState is ResplusBundlesState.Success) {
        try {
          // If we found a ResplusOperator but its ticketDisplayIdentifier value is
          // null then we can't get a ResplusBundle.
          resplusOperatorState.resplusOperator?.ticketDisplayIdentifier?.let { ticketIdentifier ->
            // If we don't find a first match for ticketIdentifier then we can't
            // get a ResplusBundle.
            val nearFirstMatch = (resplusBundlesState as ResplusBundlesState.Success).resplusBundles?.firstOrNull {
              it.ticketDisplayIdentifier == ticketIdentifier
            }
            // This "!!" expression will throw NullPointerException if nearFirstMatch is null.
            resplusBundle = nearFirstMatch!!
          }
        } catch (_: NullPointerException) {
          // No bundle matches the operator's ticket identifier
          exception = TicketBundleNotFound()
        }
      }
      resplusBundle
    }
  }

  fun refreshBarcode() {
    // If the travel pass flow first emits null, the launch ends silently and nothing changes.
    viewModelScope.launch {
      val travelPass = travelPass
        .first()
        ?: return@launch
      val yearCardId = travelPass.yearCardId
      tryFetchBarcode(
        yearCardId,
        ValidateResplusViewModelRefreshBarcodeClosure1x1(this@ValidateResplusViewModel, travelPass),
      )
    }
  }

  fun updateBarcode() {
    viewModelScope.launch {
      // firstOrNull suspends until the operator flow emits, and a non-Success value counts the
      // same as a null operator.
      val resplusOperator = (
        resplusOperatorState
          .firstOrNull() as? ResplusOperatorState.Success
        )
        ?.resplusOperator
      if (resplusOperator?.ticketDisplayIdentifier == null) {
        barcodeState = BarcodeState.None
        return@launch
      }
      val travelPass = travelPass
        .first()
        ?: return@launch
      val yearCardId = travelPass.yearCardId
      tryFetchBarcode(
        yearCardId,
        ValidateResplusViewModelUpdateBarcodeClosure1x1(this@ValidateResplusViewModel, travelPass, resplusOperator),
      )
    }
  }

  /**
   * A YearCardException deletes the stored barcodes for the card and leaves barcodeState as it
   * was. Any other Exception sets barcodeState to Error. In both cases the exception is exposed
   * through uiState.
   */
  private suspend fun tryFetchBarcode(yearCardId: String, action: suspend () -> Unit) {
    try {
      action()
    } catch (exception: YearCardException) {
      this.exception = exception
      yearCardRepository.deleteYearCardBarcodes(yearCardId)
    } catch (exception: Exception) {
      this.exception = exception
      barcodeState = BarcodeState.Error
    }
  }

  // Command handlers follow

  fun onToggleFavouriteResplusOperator() {
    // The toggle is stored in preferences, and it reaches uiState only through the
    // favouriteResplusOperatorIds flow that the molecule collects.
    viewModelScope.launch {
      resplusPreferences.toggleFavouriteResplusOperator(operatorId)
    }
  }

  /**
   * This exception is stored in the exception state when no stored bundle matches the operator's
   * ticketDisplayIdentifier.
   */
  class TicketBundleNotFound : Exception()
}
