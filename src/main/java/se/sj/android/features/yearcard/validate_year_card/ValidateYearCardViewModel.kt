/*
 * Drives the year card validation screen by combining several sources into one UiState StateFlow
 * through a Molecule composition: the travel pass flow, the stored barcode bundle derived from it,
 * Resplus operators loaded once, and the Compose state fields below. Because those fields are
 * snapshot state read inside the composition, writing them causes a recomposition and a new
 * UiState. Each public action reads the current travel pass once and then calls
 * YearCardRepository. Barcode fetch failures go through tryFetchBarcode, which records the
 * exception and then either deletes the stored barcodes or sets the error state.
 */
package se.sj.android.features.yearcard.validate_year_card

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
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
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import okio.ByteString
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.resplus.ResplusOperators
import se.sj.android.features.yearcard.util.renderAsBarcode
import se.sj.android.sjmg.api.YearCardException
import se.sj.android.ticket.shared.travelpass.TravelPassRepository

@HiltViewModel(assistedFactory = ValidateYearCardViewModel.Factory::class)
class ValidateYearCardViewModel
@AssistedInject
constructor(
  @Assisted("travelPassId") val travelPassId: String,
  @Assisted("cardImage") val cardImage: String?,
  travelPassRepository: TravelPassRepository,
  internal val yearCardRepository: YearCardRepository,
  savedStateHandle: SavedStateHandle,
) : ViewModel() {

  // Adding viewModelScope's context ties the molecule to the ViewModel's lifetime.
  // AndroidUiDispatcher.Main supplies the frame clock that RecompositionMode.ContextClock
  // requires.
  private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

  private val travelPass = travelPassRepository.getTravelPassByIdAsFlow(travelPassId)

  internal var isRefreshingBarcode by mutableStateOf(false)

  internal var errorRefreshingBarcode by mutableStateOf(false)

  private var exception by mutableStateOf<Exception?>(null)

  // transformLatest cancels the inner work for the previous travel pass whenever a new one is
  // emitted, so the bundle always follows the latest pass.
  private val storedYearCardBarcode: Flow<YearCardRepository.YearCardBundle?> =
    ValidateYearCardViewModelSpecialInlinedMapNotNullClosure(travelPass)
      .transformLatest(ValidateYearCardViewModelSpecialInlinedFlatMapLatestClosure(this))

  // Kept in the SavedStateHandle, which works because BarcodeState is Parcelable. It starts as
  // Loading when nothing has been saved.
  @OptIn(SavedStateHandleSaveableApi::class)
  internal var barcodeState: BarcodeState by
    savedStateHandle.saveable { mutableStateOf<BarcodeState>(BarcodeState.Loading) }

  val uiState: StateFlow<UiState> =
    moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
      // With an initial value of null, the first UiState has no travel pass or bundle until the
      // flows emit.
      val travelPassInstance: TravelPassInstance? by travelPass.collectAsState(initial = null)
      val yearCardBundle: YearCardRepository.YearCardBundle? by
        storedYearCardBarcode.collectAsState(initial = null)
      // isLoading is always false here; the UiState only changes through recomposition.
      UiState(
        resplusOperators = getResplusOperatorsAsState(),
        yearCardBundle = yearCardBundle,
        isLoading = false,
        travelPass = travelPassInstance,
        barcodeState = barcodeState,
        isRefreshingBarcode = isRefreshingBarcode,
        unableToRefreshBarcode = errorRefreshingBarcode,
        exception = exception,
      )
    }

  @Composable
  private fun getResplusOperatorsAsState(): ResplusOperators? {
    // produceState starts the load once for this composition. Until getResplusOperators returns,
    // the value stays null.
    val resplusOperatorsState = produceState<ResplusOperators?>(null) {
      value = yearCardRepository.getResplusOperators()
    }
    return resplusOperatorsState.value
  }

  fun removeBarcode() {
    viewModelScope.launch {
      // If no travel pass is available, nothing is deleted.
      travelPass.first()?.let { travelPass ->
        yearCardRepository.deleteYearCardBarcodes(travelPass.yearCardId)
      }
    }
  }

  fun refreshBarcode() {
    viewModelScope.launch {
      val travelPass = travelPass.first()
      // If there is no travel pass, no fetch is attempted and the error state is left untouched.
      if (travelPass == null) return@launch

      tryFetchBarcode(
        travelPass.yearCardId,
        ValidateYearCardViewModelRefreshBarcodeClosure1x1(this@ValidateYearCardViewModel, travelPass),
      )
    }
  }

  fun updateBarcode() {
    viewModelScope.launch {
      val travelPass = travelPass.first()
      if (travelPass == null) return@launch

      tryFetchBarcode(
        travelPass.yearCardId,
        ValidateYearCardViewModelUpdateBarcodeClosure1x1(this@ValidateYearCardViewModel, travelPass),
      )
    }
  }

  // A year card error deletes the stored barcodes; any other error switches to the error state.
  private suspend fun tryFetchBarcode(yearCardId: String, block: suspend () -> Unit) {
    try {
      block()
    } catch (e: YearCardException) {
      exception = e
      yearCardRepository.deleteYearCardBarcodes(yearCardId)
    } catch (e: Exception) {
      exception = e
      barcodeState = BarcodeState.Error
    }
  }

  @AssistedFactory
  interface Factory {
    fun create(
      @Assisted("travelPassId") travelPassId: String,
      @Assisted("cardImage") cardImage: String?,
    ): ValidateYearCardViewModel
  }

  sealed class BarcodeState : Parcelable {
    @Parcelize
    data object Loading : BarcodeState()

    @Parcelize
    class Barcode(val signedPayload: ByteString, val hasExpired: Boolean) : BarcodeState() {
      /**
       * The barcode is not written to the parcel. It is rendered again from signedPayload whenever
       * a Barcode instance is created, including on restore.
       */
      @IgnoredOnParcel
      val barcode = signedPayload.renderAsBarcode()
    }

    @Parcelize
    data object Error : BarcodeState()
  }

  // A snapshot of everything the screen shows. A new instance is emitted on each recomposition of
  // uiState.
  data class UiState(
    val resplusOperators: ResplusOperators?,
    val yearCardBundle: YearCardRepository.YearCardBundle?,
    val isLoading: Boolean,
    val travelPass: TravelPassInstance?,
    val barcodeState: BarcodeState,
    val isRefreshingBarcode: Boolean,
    val unableToRefreshBarcode: Boolean,
    val exception: Exception?,
  )
}
