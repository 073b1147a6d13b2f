/*
 * Runs one Swish checkout: on creation it polls the repository for the payment's status until it
 * reaches COMPLETE, ERROR, CANCELED or FAILED, then confirms the booking or records an error. Most
 * UI-facing fields are Compose state backed by SavedStateHandle, and Molecule recomposes them into
 * the uiState flow whenever one changes. The UI reacts to shouldLaunchSwish by building an intent
 * with onLaunchSwishIntent, then reports back through onSwishLaunched, onSwishLaunchError and
 * onSwishAppResult. Cancelling goes through the dialog flags and onCancelPayment, which sets
 * paymentAborted when the repository call succeeds.
 */
package se.sj.android.checkout.swish

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.saveable
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import se.sj.android.checkout.repository.CheckoutRepository
import se.sj.android.checkout.repository.PaymentMayHaveSucceededException
import se.sj.android.checkout.repository.PaymentSuccessfulButFetchBookingFailedException
import se.sj.android.checkout.state.CheckoutState
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.purchase.common.util.PaymentPollException

/**
 * Built through Factory, because CheckoutState and the parameter object are supplied at creation
 * while the other dependencies are injected.
 */
@Suppress("TooManyFunctions")
class CheckoutWithSwishViewModel @AssistedInject constructor(
    @Assisted private val state: CheckoutState,
    @Assisted private val parameter: CheckoutWithSwishViewModelParameter,
    private val swishHelper: SwishHelper,
    private val repository: CheckoutRepository,
    private val savedStateHandle: SavedStateHandle,

) : ViewModel() {

    /**
     * Holds the running poll coroutine so that a restart can cancel it first.
     */
    private var pollPaymentJob: Job? = null

    // Saveable states
    var checkoutResult by savedStateHandle.saveable { mutableStateOf<CheckoutWithSwishResult>(CheckoutWithSwishResult.Init) }

    /**
     * Last payment token taken from a poll response; a later response launches Swish only when its
     * token differs from this one.
     */
    private var paymentToken by savedStateHandle.saveable { mutableStateOf("") }

    private var shouldLaunchSwish by savedStateHandle.saveable { mutableStateOf(false) }

    private var aggregatedStatusIsComplete by savedStateHandle.saveable { mutableStateOf(false) }

    private var paymentAborted by savedStateHandle.saveable { mutableStateOf(false) }

    /**
     * Not backed by SavedStateHandle, so the list starts empty each time the ViewModel is created.
     */
    private var exceptions by mutableStateOf(emptyList<Exception>())

    private var cancelingPayment by savedStateHandle.saveable { mutableStateOf(false) }

    private var showCancelPaymentDialog by savedStateHandle.saveable { mutableStateOf(false) }

    /**
     * AndroidUiDispatcher.Main supplies the frame clock that ContextClock mode needs, and
     * viewModelScope's job ties the composition's lifetime to the ViewModel.
     */
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    /**
     * Each state read inside this block triggers a recomposition and a new UiState when it
     * changes; isSwishInstalled is queried again on every recomposition rather than observed.
     */
    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        UiState(
            bookingNumber = state.booking.bookingNumber,
            aggregatedStatusIsComplete = aggregatedStatusIsComplete,
            exceptions = exceptions,
            paymentToken = paymentToken,
            phoneNumber = parameter.phoneNumber,
            shouldLaunchSwish = shouldLaunchSwish,
            isSwishInstalled = swishHelper.isSwishInstalled(),
            showCancelPaymentDialog = showCancelPaymentDialog,
            paymentAborted = paymentAborted,
            cancelingPayment = cancelingPayment,
        )
    }

    init {
        onStartPollingPayment()
    }

    fun onStartPollingPayment() {
        // Cancelling first keeps at most one poll loop running, for example when the UI retries
        // after a poll error.
        pollPaymentJob?.cancel()
        pollPaymentJob = viewModelScope.launch {
            pollPaymentData()
        }
    }

    fun onDismissError(exception: Exception) {
        // Exceptions compare by identity, so this removes only the instance that was shown.
        exceptions = exceptions - exception
    }

    fun showCancelPaymentDialog() {
        showCancelPaymentDialog = true
    }

    fun clearPaymentPollException() {
        // Removes every payment-poll error at once, whichever response produced it.
        exceptions = exceptions.filterNot { it is PaymentPollException }
    }

    fun onDismissConfirmCancelPaymentDialog() {
        showCancelPaymentDialog = false
    }

    /**
     * A successful cancel leaves cancelingPayment true and sets paymentAborted. A failed cancel
     * records the error and resets cancelingPayment so the user can try again. Neither case stops
     * the poll job.
     */
    fun onCancelPayment() {
        viewModelScope.launch {
            try {
                showCancelPaymentDialog = false
                cancelingPayment = true
                repository.cancelPayment(parameter.transactionId)
                paymentAborted = true
            } catch (e: Exception) {
                exceptions += e
                cancelingPayment = false
            }
        }
    }

    // region Swish
    fun onLaunchSwishIntent(token: String): Intent {
        return swishHelper.getOpenSwishIntent(token)
    }

    fun onSwishLaunched() {
        // Clears the flag so a recomposition does not open Swish a second time for the same token.
        shouldLaunchSwish = false
    }

    fun onSwishLaunchError(exception: Exception) {
        exceptions += exception
    }

    fun onSwishAppResult(result: ActivityResult) {
        // A cancelled return from Swish cancels the payment only if the last poll was not
        // COMPLETE, so returning after a completed payment leaves it intact.
        if (result.resultCode == Activity.RESULT_CANCELED && !aggregatedStatusIsComplete) {
            onCancelPayment()
        }
    }

    // endregion

    // region polling
    @Suppress("LoopWithTooManyJumpStatements")
    private suspend fun pollPaymentData() {
        try {
            // The first poll runs before the loop; each iteration handles one response and then
            // fetches the next at the end.
            var response = repository.pollPayment(parameter.transactionId)
            while (true) {
                with(response) {
                    val isStatusComplete = status == "COMPLETE"
                    val isStatusCanceled = status == "CANCELED"
                    val isStatusError = status == "ERROR"
                    val isStatusFailed = status == "FAILED"

                    // Rewritten on every response, so it is true only while the latest status is
                    // COMPLETE.
                    aggregatedStatusIsComplete = isStatusComplete
                    when {
                        isStatusComplete -> confirmBooking()
                        isStatusError -> onPollPaymentError(errorCode, errorMessage, warnings)
                        isStatusCanceled -> paymentAborted = true
                        isStatusFailed -> onPollPaymentError(errorCode, errorMessage, warnings)
                        else -> {
                            // Only without a phone number is the payment paid through the Swish
                            // app with a token. Inside with(response), the bare paymentToken is
                            // the response's nullable field, and this@ reaches the ViewModel's
                            // saved one.
                            if (parameter.phoneNumber.isBlank()) {
                                val token = paymentToken.orEmpty()
                                // Launch Swish only when a new token arrives
                                val shouldLaunch =
                                    swishHelper.isSwishInstalled() && token != this@CheckoutWithSwishViewModel.paymentToken
                                this@CheckoutWithSwishViewModel.paymentToken = token
                                shouldLaunchSwish = shouldLaunch
                            }
                            // Uses the server's poll interval when given, otherwise waits 500 ms.
                            val delayInMilliseconds = pollIntervalInMilliseconds?.toLong() ?: 500L
                            delay(delayInMilliseconds)
                        }
                    }

                    // Terminal statuses end the loop after their branch has run, so confirmBooking
                    // runs once per loop.
                    if (isStatusComplete || isStatusError || isStatusCanceled || isStatusFailed) break
                }
                response = repository.pollPayment(parameter.transactionId)
            }
        } catch (e: PaymentMayHaveSucceededException) {
            checkoutResult = CheckoutWithSwishResult.Error.PaymentMayHaveSucceeded(state.booking.bookingNumber)
        } catch (cancellation: CancellationException) {
            // Rethrown so that cancelling the job ends the loop instead of being shown as an
            // error.
            throw cancellation
        } catch (e: Exception) {
            // Any other failure stops polling; onStartPollingPayment has to be called to resume.
            exceptions += e
        }
    }

    /**
     * Wraps the response's error fields in PaymentPollException, which clearPaymentPollException
     * can later remove.
     */
    private fun onPollPaymentError(errorCode: String?, errorMessage: String?, warnings: List<String>?) {
        val e = PaymentPollException(errorMessage, errorCode, warnings)
        exceptions += e
    }
    // endregion

    // region private helpers
    private suspend fun confirmBooking() {
        try {
            // A null bookingToken throws here, and the general catch below records it as an error.
            val result = repository.updateBooking(parameter.bookingId, parameter.bookingToken!!)
            checkoutResult = CheckoutWithSwishResult.Success(result)
        } catch (e: PaymentSuccessfulButFetchBookingFailedException) {
            // Payment went through but the booking could not be reloaded, so only the booking
            // number is available to the UI.
            checkoutResult =
                CheckoutWithSwishResult.Error.PaymentSucceededButFetchBookingFailed(state.booking.bookingNumber)
        } catch (e: Exception) {
            exceptions += e
        }
    }
    // endregion

    data class UiState(
        val bookingNumber: String?,
        val aggregatedStatusIsComplete: Boolean,
        val exceptions: List<Exception>,
        val paymentToken: String,
        val phoneNumber: String?,
        val shouldLaunchSwish: Boolean,
        val isSwishInstalled: Boolean,
        val showCancelPaymentDialog: Boolean,
        val paymentAborted: Boolean,
        val cancelingPayment: Boolean,
    )

    // Factory
    @AssistedFactory
    interface Factory {
        fun create(
            state: CheckoutState,
            parameter: CheckoutWithSwishViewModelParameter
        ): CheckoutWithSwishViewModel
    }

    /**
     * Parcelable so the saveable delegate can write the result into SavedStateHandle.
     */
    sealed class CheckoutWithSwishResult : Parcelable {

        @Parcelize
        data object Init : CheckoutWithSwishResult()

        @Parcelize
        data class Success(val booking: Booking) : CheckoutWithSwishResult()

        /**
         * Both error cases keep the booking number, so the UI can still refer to the booking when
         * the outcome is uncertain.
         */
        sealed class Error(open val bookingNumber: String) : CheckoutWithSwishResult() {

            @Parcelize
            data class PaymentMayHaveSucceeded(override val bookingNumber: String) : Error(bookingNumber)

            @Parcelize
            data class PaymentSucceededButFetchBookingFailed(override val bookingNumber: String) : Error(bookingNumber)
        }
    }
}
