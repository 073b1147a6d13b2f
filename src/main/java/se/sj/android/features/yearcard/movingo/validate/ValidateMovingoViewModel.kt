/*
 * Builds the screen state for validating one Movingo travel pass, taken by id from the saved
 * state. A Molecule composition reads the stored ticket flow, the travel pass flow, the saved
 * barcode state, the refresh flags, the operator list and the last exception, and emits each
 * combination as one UiState. refreshBarcode and updateBarcode read the current travel pass and
 * then pass a fetch block to tryFetchBarcode, which records any failure in the same state the
 * composition reads. BarcodeState is Parcelable so that SavedStateHandle can restore it after the
 * process is recreated.
 */
package se.sj.android.features.yearcard.movingo.validate

import android.graphics.Bitmap
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import okio.ByteString
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.movingo.MovingoOperators
import se.sj.android.features.yearcard.movingo.MovingoRepository
import se.sj.android.features.yearcard.movingo.StoredMovingoTicketPayload
import se.sj.android.features.yearcard.util.renderAsBarcode
import se.sj.android.ticket.shared.travelpass.MovingoException
import se.sj.android.ticket.shared.travelpass.TravelPassRepository

class ValidateMovingoViewModel @Inject constructor(
	internal val repository: MovingoRepository,
	travelPassRepository: TravelPassRepository,
	savedStateHandle: SavedStateHandle,
) : ViewModel() {

	/**
	 * Adds AndroidUiDispatcher.Main, which supplies the frame clock that
	 * RecompositionMode.ContextClock needs, to the job of viewModelScope, so the composition stops
	 * when the ViewModel is cleared.
	 */
	private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

	/**
	 * The id must be present in the saved state; the non-null assertion throws during construction
	 * if it is not.
	 */
	private val travelPassId: String = savedStateHandle["travel_pass_id"]!!

	private val travelPass: Flow<TravelPassInstance?> = travelPassRepository.getTravelPassByIdAsFlow(travelPassId)

	// Should we pass along error to UI?
	@OptIn(SavedStateHandleSaveableApi::class)
	internal var barcodePayloadState by savedStateHandle.saveable {
		// saveable restores the last saved BarcodeState after recreation; a fresh ViewModel starts
		// in Loading.
		mutableStateOf<BarcodeState>(BarcodeState.Loading)
	}

	/**
	 * transformLatest cancels the work for an earlier travel pass value as soon as a newer one
	 * arrives.
	 */
	private val storedTicket: Flow<StoredMovingoTicketPayload?> =
		ValidateMovingoViewModelSpecialInlinedMapNotNullClosure(travelPass)
			.transformLatest(ValidateMovingoViewModelSpecialInlinedFlatMapLatestClosure(this))

	/**
	 * These are snapshot states, so changing them makes the composition emit a new UiState.
	 */
	internal var isRefreshingBarcode by mutableStateOf(false)
	internal var errorRefreshingBarcode by mutableStateOf(false)
	private var exception: Exception? by mutableStateOf(null)

	/**
	 * isLoading is always false here; ticket and travelPass stay null until their flows first
	 * emit.
	 */
	val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
		UiState(
			isLoading = false,
			ticket = storedTicket.collectAsState(null).value,
			travelPass = travelPass.collectAsState(null).value,
			barcodeState = barcodePayloadState,
			isRefreshingBarcode = isRefreshingBarcode,
			unableToRefreshBarcode = errorRefreshingBarcode,
			movingoOperators = movingoOperators(),
			exception = exception,
		)
	}

	@Composable
	private fun movingoOperators(): MovingoOperators? {
		// produceState starts its coroutine once, when it enters the composition, so the operators
		// are fetched once and read as null until the fetch returns.
		val flow = produceState<MovingoOperators?>(initialValue = null) {
			value = repository.getMovingoOperators()
		}
		return flow.value
	}

	fun refreshBarcode() {
		viewModelScope.launch {
			// first() takes the current value; if there is no pass, nothing is fetched and the
			// state stays as it is.
			val travelPassInstance = travelPass.first() ?: return@launch
			tryFetchBarcode(
				travelPassInstance.movingoId,
				ValidateMovingoViewModelRefreshBarcodeClosure1x1(this@ValidateMovingoViewModel, travelPassInstance),
			)
		}
	}

	fun updateBarcode() {
		viewModelScope.launch {
			val travelPassInstance = travelPass.first() ?: return@launch
			tryFetchBarcode(
				travelPassInstance.movingoId,
				ValidateMovingoViewModelUpdateBarcodeClosure1x1(this@ValidateMovingoViewModel, travelPassInstance),
			)
		}
	}

	/**
	 * Runs the fetch; a MovingoException drops the stored ticket, any other error marks the barcode as failed.
	 */
	private suspend fun tryFetchBarcode(movingoId: String, fetchBlock: suspend () -> Unit) {
		// The MovingoException clause must come before the general one, or it could never be
		// reached. In that case barcodePayloadState stays unchanged.
		try {
			fetchBlock()
		} catch (ex: MovingoException) {
			exception = ex
			repository.deleteMovingoTicket(movingoId)
		} catch (ex: Exception) {
			exception = ex
			barcodePayloadState = BarcodeState.Error
		}
	}

	data class UiState(
		val isLoading: Boolean,
		val barcodeState: BarcodeState,
		val movingoOperators: MovingoOperators?,
		val ticket: StoredMovingoTicketPayload?,
		val travelPass: TravelPassInstance?,
		val isRefreshingBarcode: Boolean,
		val unableToRefreshBarcode: Boolean,
		val exception: Exception?,
	)

	sealed class BarcodeState : Parcelable {
		@Parcelize
		data object Loading : BarcodeState()

		@Parcelize
		data object Error : BarcodeState()

		@Parcelize
		class Barcode(val signedPayload: ByteString, val hasExpired: Boolean) : BarcodeState() {
			/**
			 * The bitmap is not written to the parcel. It is rendered again from signedPayload
			 * each time the object is constructed, including on restore.
			 */
			@IgnoredOnParcel
			val barcode: Bitmap = signedPayload.renderAsBarcode()
		}
	}
}
