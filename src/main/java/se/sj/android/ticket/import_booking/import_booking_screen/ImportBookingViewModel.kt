/*
 * Backs a screen that imports either a journey booking or a travel pass, using a number plus an
 * email or phone reference. Text inputs live in Compose snapshot state, while the loading flag,
 * selected option, exception and validation errors live in StateFlows. Molecule folds all of them
 * into one uiState StateFlow. Each import first validates and writes validationErrors, and only
 * launches the repository calls in viewModelScope if no errors were found. On success a
 * hasImported flag is set after a one-second delay; failures become an exception or field errors,
 * and the UI resets the exception through clearException.
 */
package se.sj.android.ticket.import_booking.import_booking_screen

import android.telephony.PhoneNumberUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import com.melsanor.apputils.common.util.Patterns
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import se.sj.android.fagus.network.api.BffError
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.features.yearcard.movingo.SJMGMovingoTravelPassRepository
import se.sj.android.sjmg.api.SJMGException
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.ticket.shared.travelpass.TravelPassRepository
import timber.log.Timber

class ImportBookingViewModel @AssistedInject constructor(
	private val journeyRepository: JourneyRepository,
	private val travelPassRepository: TravelPassRepository,
	private val sjmgMovingoPassRepository: SJMGMovingoTravelPassRepository,
) : ViewModel() {

	companion object {
		/**
		 * Turns the injected assisted factory into the ViewModelProvider.Factory that the view
		 * model lookup needs.
		 */
		fun provideFactory(
			assistedFactory: Factory,
		): ViewModelProvider.Factory = ImportBookingViewModelCompanionProvideFactoryClosure(assistedFactory)
	}

	/**
	 * Shares viewModelScope's job, so the molecule stops when the view model is cleared.
	 * AndroidUiDispatcher.Main supplies the MonotonicFrameClock that
	 * RecompositionMode.ContextClock requires.
	 */
	private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

	data class UiState(
		val isLoading: Boolean,
		val selectedImportOption: ImportOption,
		val importOptions: List<ImportOption>,
		val bookingNumber: String,
		val journeyReference: String,
		val travelPassNumber: String,
		val travelPassReference: String,
		val errorState: ErrorState,
	)

	/**
	 * The per-field errors are derived from validationErrors, while exception holds failures that
	 * are not tied to one field.
	 */
	data class ErrorState(
		val exception: Exception?,
		val validationErrors: Set<ValidationError>,
		val bookingNumberError: ValidationError.BookingNumberError?,
		val journeyReferenceError: ValidationError.JourneyReferenceError?,
		val travelPassNumberError: ValidationError.TravelPassNumberError?,
		val travelPassReferenceError: ValidationError.TravelPassReferenceError?,
	)

	sealed class ValidationError {
		sealed class BookingNumberError : ValidationError() {
			data object Missing : BookingNumberError()
			data object Invalid : BookingNumberError()
		}

		sealed class JourneyReferenceError : ValidationError() {
			data object Missing : JourneyReferenceError()
			data object Invalid : JourneyReferenceError()
		}

		sealed class TravelPassNumberError : ValidationError() {
			data object Missing : TravelPassNumberError()
		}

		sealed class TravelPassReferenceError : ValidationError() {
			data object Missing : TravelPassReferenceError()
			data object Invalid : TravelPassReferenceError()
		}
	}

	private val isLoading = MutableStateFlow(false)
	private val exception = MutableStateFlow<Exception?>(null)
	private val selectedImportOption = MutableStateFlow(ImportOption.Journey)

	/**
	 * These snapshot states are read inside the molecule composition, so any write to them
	 * triggers a new UiState.
	 */
	internal val bookingNumber = mutableStateOf("")

	private val journeyReference = mutableStateOf("")

	internal val travelPassNumber = mutableStateOf("")

	private val travelPassReference = mutableStateOf("")

	private val validationErrors = MutableStateFlow<Set<ValidationError>>(emptySet())

	/**
	 * These flags sit outside uiState, so the UI must observe them directly as Compose state.
	 */
	var hasImportedJourney: Boolean by mutableStateOf(false)
	var hasImportedTravelPass: Boolean by mutableStateOf(false)

	/**
	 * Each recomposition builds a fresh UiState from the current flow values and snapshot state.
	 * importOptions is always the same two options.
	 */
	val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
		UiState(
			isLoading = isLoading.collectAsState(false).value,
			selectedImportOption = selectedImportOption.collectAsState().value,
			importOptions = listOf(ImportOption.Journey, ImportOption.TravelPass),
			bookingNumber = bookingNumber.value,
			journeyReference = journeyReference.value,
			travelPassNumber = travelPassNumber.value,
			travelPassReference = travelPassReference.value,
			errorState = errorState(),
		)
	}

	/**
	 * Picks the first error of each field type. For example, {BookingNumberError.Missing,
	 * JourneyReferenceError.Invalid} gives bookingNumberError = Missing and journeyReferenceError
	 * = Invalid, and leaves both travel pass errors null.
	 */
	@Composable
	fun errorState(): ErrorState {
		val exception = exception.collectAsState(null).value
		val validationErrors = validationErrors.collectAsState(emptySet()).value

		return ErrorState(
			exception = exception,
			validationErrors = validationErrors,
			bookingNumberError = validationErrors.filterIsInstance<ValidationError.BookingNumberError>().firstOrNull(),
			journeyReferenceError = validationErrors.filterIsInstance<ValidationError.JourneyReferenceError>().firstOrNull(),
			travelPassNumberError = validationErrors.filterIsInstance<ValidationError.TravelPassNumberError>().firstOrNull(),
			travelPassReferenceError = validationErrors.filterIsInstance<ValidationError.TravelPassReferenceError>().firstOrNull(),
		)
	}

	fun updateSelectedImportOption(option: ImportOption) {
		selectedImportOption.value = option
	}

	/**
	 * Strips every whitespace character, so "AB 12 34" is stored as "AB1234". The reference
	 * setters do the same, which means a spaced phone number is validated without its spaces.
	 */
	fun updateBookingNumber(number: String) {
		bookingNumber.value = removeWhitespace(number)
	}

	fun updateReference(reference: String) {
		journeyReference.value = removeWhitespace(reference)
	}

	/**
	 * Replaces the whole error set, which also drops errors left over from the other option. The
	 * format check on the reference runs only when it is non-blank, and either a matching email or
	 * a global phone number passes.
	 */
	private fun validateJourneySearch(): Boolean {
		val errors = mutableSetOf<ValidationError>()

		if (bookingNumber.value.isBlank()) {
			errors.add(ValidationError.BookingNumberError.Missing)
		}

		if (journeyReference.value.isBlank()) {
			errors.add(ValidationError.JourneyReferenceError.Missing)
		} else if (
			!Patterns.EMAIL_ADDRESS.matches(journeyReference.value)
			&& !PhoneNumberUtils.isGlobalPhoneNumber(journeyReference.value)
		) {
			errors.add(ValidationError.JourneyReferenceError.Invalid)
		}

		validationErrors.value = errors
		return validationErrors.value.isEmpty()
	}

	/**
	 * When validation fails, nothing is launched and only the field errors show.
	 */
	fun importJourney() {
		if (validateJourneySearch()) {
			viewModelScope.launch {
				isLoading.value = true
				// Clears the set again before the request so that the Invalid added below starts
				// from empty.
				validationErrors.value = emptySet()
				try {
					journeyRepository.searchAndStoreBooking(bookingNumber.value, journeyReference.value)
					// Keeps the loading state for one more second before the success flag flips.
					delay(1_000)
					hasImportedJourney = true
				} catch (e: NetworkException) {
					// BFF codes decide the outcome: not-found codes become
					// JourneyNotFoundException, an invalid-number code becomes a field error, and
					// any other error is stored as is.
					val error = e.networkError as BffError

					when {
						error.isBookingNotFoundError() -> exception.value = JourneyNotFoundException()
						// Shown as an error on the booking number field rather than as an
						// exception.
						error.isInvalidBookingNumberError() -> validationErrors.value += ValidationError.BookingNumberError.Invalid
						else -> exception.value = e
					}
				} catch (e: JourneyRepository.EmptyBookingException) {
					exception.value = EmptyBookingException()
				} catch (e: Exception) {
					exception.value = e
				} finally {
					isLoading.value = false
				}
			}
		}
	}

	private fun removeWhitespace(input: String) = input.filterNot { it.isWhitespace() }

	/**
	 * Codes 10004, 101 and 10033 all count as a booking that was not found.
	 */
	private fun BffError.isBookingNotFoundError(): Boolean {
		return when (code) {
			10004, 101, 10033 -> true
			else -> false
		}
	}

	/**
	 * Code 106 counts only if a nested validation error carries code "36051". A null list yields
	 * false through the == true check.
	 */
	private fun BffError.isInvalidBookingNumberError(): Boolean {
		return when (code) {
			106 -> {
				when {
					validationErrors?.any { error -> error.code == "36051" } == true -> true
					else -> false
				}
			}

			else -> false
		}
	}

	/**
	 * Only resets the exception; validation errors stay until the next validation.
	 */
	fun clearException() {
		exception.value = null
	}

	fun updateTravelPassNumber(number: String) {
		travelPassNumber.value = removeWhitespace(number)
	}

	fun updateTravelPassReference(reference: String) {
		travelPassReference.value = removeWhitespace(reference)
	}

	/**
	 * The pass number is only checked for blank, since TravelPassNumberError has no Invalid case.
	 */
	private fun validateTravelPassSearch(): Boolean {
		val errors = mutableSetOf<ValidationError>()

		if (travelPassNumber.value.isBlank()) {
			errors.add(ValidationError.TravelPassNumberError.Missing)
		}

		if (travelPassReference.value.isBlank()) {
			errors.add(ValidationError.TravelPassReferenceError.Missing)
		} else if (!Patterns.EMAIL_ADDRESS.matches(travelPassReference.value) && !PhoneNumberUtils.isGlobalPhoneNumber(travelPassReference.value)) {
			errors.add(ValidationError.TravelPassReferenceError.Invalid)
		}

		validationErrors.value = errors
		return validationErrors.value.isEmpty()
	}

	/**
	 * A 404 from the regular lookup falls back to the older Movingo lookup with the same inputs.
	 * Any other failure is logged and stored as is.
	 */
	fun importTravelPass() {
		if (validateTravelPassSearch()) {
			viewModelScope.launch {
				isLoading.value = true
				try {
					travelPassRepository.fetchAndStoreTravelPass(
						travelPassNumber.value,
						travelPassReference.value,
					)
					delay(1_000)
					hasImportedTravelPass = true
				} catch (e: NetworkException) {
					if (e.networkError.status == 404) {
						// Not found as a regular travel pass, try the old Movingo travel pass lookup
						try {
							sjmgMovingoPassRepository.fetchAndStoreOldMovingoTravelPass(
								travelPassNumber.value,
								travelPassReference.value,
							)
							delay(1_000)
							hasImportedTravelPass = true
						} catch (e: SJMGException) {
							// Only a 404 from the fallback becomes TravelPassNotFoundException;
							// other statuses keep the SJMG exception.
							if (e.responseException.response.status.value == 404) {
								exception.value = TravelPassNotFoundException()
							} else {
								Timber.w("Fetching travel pass failed with a network error!")
								exception.value = e
							}
						} catch (e: Exception) {
							Timber.w("Fetching travel pass failed!")
							exception.value = e
						} finally {
							// Resets loading after the fallback; the outer finally then sets it to
							// false again.
							isLoading.value = false
						}
					} else {
						Timber.w("Fetching travel pass failed with a network error!")
						exception.value = e
					}
				} catch (e: Exception) {
					Timber.w("Fetching travel pass failed!")
					exception.value = e
				} finally {
					isLoading.value = false
				}
			}
		}
	}

	/**
	 * These carry no message, so the UI tells the failure cases apart by type alone.
	 */
	class EmptyBookingException : Exception()
	class JourneyNotFoundException : Exception()
	class TravelPassNotFoundException : Exception()

	@AssistedFactory
	interface Factory {
		fun create(): ImportBookingViewModel
	}
}
