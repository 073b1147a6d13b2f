/*
 * Builds the saved-card screen's UI state from composable repository requests. It loads the saved
 * cards and the booking's payment methods, turns fetch and removal failures into one error value,
 * and exposes callbacks to remove a card or retry loading. A removal is kept as a request in local
 * state. When it succeeds, the card list is fetched again. Once the payment methods load, they are
 * written into the shared state and the request is cleared.
 */
package se.sj.android.handle_saved_payment_cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.savedstate.SavedStateRegistry

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.update

import se.sj.android.fagus.common.molecule.MoleculeViewModel
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.shared.PaymentToken
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsRepository.RemoveSavedCardRequest

class HandleSavedPaymentCardsViewModel @AssistedInject constructor(
	private val repository: HandleSavedPaymentCardsRepository,
	@Assisted private val state: HandleSavedPaymentCardsState,
	@Assisted savedStateRegistry: SavedStateRegistry,
) : MoleculeViewModel<HandleSavedPaymentCardsViewModel.UiState>(savedStateRegistry) {

	/**
	 * savedCards stays null until the fetch succeeds; the two callbacks are how the screen starts
	 * a removal or retries loading.
	 */
	data class UiState(
		val savedCards: List<PaymentToken>? = null,
		val isLoading: Boolean,
		val error: PaymentCardsError?,
		val onRemoveCard: (PaymentToken) -> Unit,
		val onRetryFetchCards: () -> Unit,
	)

	sealed class PaymentCardsError(open val exception: Exception) {
		data class FetchCardsError(override val exception: Exception) : PaymentCardsError(exception)
		data class RemoveCardError(override val exception: Exception) : PaymentCardsError(exception)
	}

	@Composable
	override fun uiState(): UiState {
		// Holds only the latest error: a later failure overwrites an earlier one, and no path here
		// sets it back to null.
		val errorState = remember { mutableStateOf<PaymentCardsError?>(null) }

		val savedCardsRequestState =
			repository.rememberGetSavedCardsRequest()
		val paymentMethodsRequestState =
			repository.rememberGetPaymentMethodsRequest(state.bookingId)

		val fetchResultState = savedCardsRequestState.value
			.produceResultAsState()
		// Fetch failures are wrapped as FetchCardsError so the screen can tell them apart from
		// removal failures.
		fetchResultState.value
			?.onFailure { error ->
				errorState.setError(PaymentCardsError.FetchCardsError(error as Exception))
			}

		val removeCardRequestState =
			remember { mutableStateOf<RemoveSavedCardRequest?>(null) }
		// Runs only while a removal request is stored; on success the saved list is fetched again
		// so the removed card drops out.
		removeCardRequestState.value
			?.produceResultAsState()
			?.value
			?.onSuccess {
				savedCardsRequestState.value.repeat()
			}
			?.onFailure { error ->
				errorState.setError(PaymentCardsError.RemoveCardError(error as Exception))
			}

		// Once a card has been removed, reload the booking's payment methods
		removeCardRequestState.value?.result?.value?.onSuccess {
			val paymentMethodsResultState =
				paymentMethodsRequestState.value.produceResultAsState()
			// Keyed on the payment methods result, so the effect runs again when that result
			// changes; clearing the request removes this branch on the next composition.
			LaunchedEffect(paymentMethodsResultState.paymentMethodsResultOf()) {
				paymentMethodsResultState.paymentMethodsResultOf()
					?.onSuccess { paymentMethodList ->
						state.paymentMethods.update { Result.success(paymentMethodList) }
						removeCardRequestState.setRemoveCardRequest(null)
					}
			}
		}

		// isLoading is true while any of the three requests runs, so a loaded list with a removal
		// in flight still shows loading. A token without an id stores null, which clears any
		// pending removal instead of starting one.
		return UiState(
			isLoading =
				savedCardsRequestState.value.isLoading
					|| removeCardRequestState.value?.isLoading == true
					|| paymentMethodsRequestState.value.isLoading,
			savedCards = fetchResultState.value?.getOrNull(),
			error = errorState.errorOf(),
			onRemoveCard = { paymentToken ->
				removeCardRequestState.setRemoveCardRequest(
					paymentToken.id?.let(repository::removeSavedCardRequest),
				)
			},
			onRetryFetchCards = remember(savedCardsRequestState) { { savedCardsRequestState.value.retry() } },
		)
	}

	private fun MutableState<PaymentCardsError?>.errorOf() =
		value

	private fun MutableState<PaymentCardsError?>.setError(error: PaymentCardsError) {
		value = error
	}

	private fun MutableState<RemoveSavedCardRequest?>.setRemoveCardRequest(
		request: RemoveSavedCardRequest?,
	) {
		value = request
	}

	private fun State<Result<List<PaymentMethod>>?>.paymentMethodsResultOf() = value

	/**
	 * The caller supplies the registry and the screen state; the repository comes from injection.
	 */
	@AssistedFactory
	interface Factory {
		fun create(
			savedStateRegistry: SavedStateRegistry,
			state: HandleSavedPaymentCardsState,
		): HandleSavedPaymentCardsViewModel
	}
}
