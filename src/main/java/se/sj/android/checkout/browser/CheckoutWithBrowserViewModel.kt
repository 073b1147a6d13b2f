/*
 * Runs a checkout whose payment happens in a browser. Building the ViewModel starts a loop that
 * polls the repository for the transaction's payment status. Private state flows hold each piece
 * of screen state, and the polling loop, the cancel flow and the UI callbacks write to them. The
 * composable block behind uiState reads all of these flows, so any change emits a new UiState. A
 * COMPLETE status updates the booking through the repository and publishes it in confirmedBooking,
 * while failures go to the exception flow until onDismissError clears it.
 */
package se.sj.android.checkout.browser

import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import se.sj.android.checkout.repository.CheckoutRepository
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.purchase.common.util.PaymentFailedException
import se.sj.android.purchase.common.util.PaymentPollException
import timber.log.Timber

class CheckoutWithBrowserViewModel @AssistedInject constructor(
    @Assisted private val parameter: CheckoutWithBrowserViewModelParameter,
    private val repository: CheckoutRepository,
    private val remoteConfig: CheckoutWithBrowserRemoteConfig,
) : ViewModel() {
    /**
     * Holds the running poll so onStartPollingPayment can cancel it before launching another,
     * which keeps at most one poll loop alive from this ViewModel.
     */
    private var pollPaymentJob: Job? = null

    /**
     * ContextClock mode needs a frame clock in the coroutine context, and AndroidUiDispatcher.Main
     * supplies one. Inheriting viewModelScope's job stops the molecule when the ViewModel is
     * cleared.
     */
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)
    /**
     * Stays null until confirmBooking succeeds and is written nowhere else in this class.
     */
    val confirmedBooking: MutableStateFlow<Booking?> = MutableStateFlow(null)
    /**
     * Single error slot, so a newer failure replaces an older one that has not yet been dismissed.
     */
    private val exception: MutableStateFlow<Exception?> = MutableStateFlow(null)

    private val showCancelDialog = MutableStateFlow(false)
    private val paymentUrl: MutableStateFlow<String?> = MutableStateFlow(null)
    private val paymentAborted: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val paymentComplete: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val cancelingPayment: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val paymentFailed: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val paymentStatusSuccess: MutableStateFlow<Boolean> = MutableStateFlow(false)

    @AssistedFactory
    interface Factory {
        fun create(
            parameter: CheckoutWithBrowserViewModelParameter,
        ): CheckoutWithBrowserViewModel
    }

    data class UiState(
        val bookingNumber: String?,
        val aggregatedStatusIsComplete: Boolean,
        val exception: Exception?,
        val paymentUrl: String?,
        val showCancelPaymentDialog: Boolean,
        val paymentAborted: Boolean,
        val paymentMethod: String,
        val cancelingPayment: Boolean,
        val paymentFailed: Boolean,
        val paymentStatusSuccess: Boolean,
        val isInAppBrowserEnabled: Boolean,
    )

    /**
     * Each collected flow that changes triggers recomposition and a new UiState. The parameter
     * fields and remoteConfig are only read when composition runs and are not observed for
     * changes.
     */
    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
        UiState(
            bookingNumber = parameter.bookingNumber,
            aggregatedStatusIsComplete = paymentComplete.collectAsState().value,
            exception = exception.collectAsState().value,
            paymentUrl = paymentUrl.collectAsState().value,
            showCancelPaymentDialog = showCancelDialog.collectAsState().value,
            paymentAborted = paymentAborted.collectAsState().value,
            paymentMethod = parameter.paymentMethod,
            cancelingPayment = cancelingPayment.collectAsState().value,
            paymentFailed = paymentFailed.collectAsState().value,
            paymentStatusSuccess = paymentStatusSuccess.collectAsState().value,
            isInAppBrowserEnabled = remoteConfig.isCheckoutWithBrowserEnabled,
        )
    }

    fun onDismissError() {
        exception.update {
            null
        }
    }

    fun showCancelPaymentDialog() {
        showCancelDialog.update { true }
    }

    fun onDismissConfirmCancelPaymentDialog() {
        showCancelDialog.update { false }
    }

    /**
     * cancelingPayment turns true before the repository call so the UI can show progress. On
     * success it stays true and paymentAborted becomes true. On failure it resets and the
     * exception is shown. The poll job keeps running either way.
     */
    fun onCancelPayment() {
        viewModelScope.launch {
            try {
                cancelingPayment.update { true }
                showCancelDialog.update { false }
                repository.cancelPayment(transactionId = parameter.transactionId)
                paymentAborted.update { true }
            } catch (e: Exception) {
                exception.update { e }
                cancelingPayment.update { false }
            }
        }
    }

    fun onPaymentFailed() {
        paymentFailed.update { true }
    }

    fun onPaymentStatusSuccess() {
        paymentStatusSuccess.update { true }
    }

    fun onStartPollingPayment() {
        pollPaymentJob?.cancel()
        pollPaymentJob = viewModelScope.launch {
            pollPaymentData()
        }
    }

    @SuppressWarnings("LoopWithTooManyJumpStatements")
    private suspend fun pollPaymentData() {
        try {
            while (true) {
                val paymentStatusResponse =
                    repository.pollPayment(parameter.transactionId)
                val isDone = paymentStatusResponse.status == "COMPLETE"
                val isError = paymentStatusResponse.status == "ERROR"
                val isFailed = paymentStatusResponse.status == "FAILED"
                val isCanceled = paymentStatusResponse.status == "CANCELED"
                // FAILED is handled before paymentUrl and paymentComplete are written, so those
                // keep their earlier values when the payment fails.
                if (isFailed) {
                    exception.update { PaymentFailedException() }
                    break
                }
                // Keep the first payment URL that was received
                paymentUrl.update { it ?: paymentStatusResponse.paymentUrl }
                // Mirrors only the latest response, so it is true only for COMPLETE.
                paymentComplete.update { isDone }
                when {
                    isDone -> {
                        confirmBooking()
                    }
                    isError -> {
                        onPollPaymentError(
                            errorCode = paymentStatusResponse.errorCode,
                            errorMessage = paymentStatusResponse.errorMessage,
                            warnings = paymentStatusResponse.warnings,
                        )
                    }
                    isCanceled -> {
                        paymentAborted.update { true }
                    }
                    else -> {
                        // Any status not handled above is treated as pending and waits before the
                        // next poll. For example, a pollIntervalInMilliseconds of 2000 waits 2 s,
                        // and a missing interval waits 500 ms.
                        delay((paymentStatusResponse.pollIntervalInMilliseconds ?: 500).toLong())
                    }
                }
                // COMPLETE, ERROR and CANCELED are terminal, so the loop ends once their branch
                // has run.
                if (isDone || isError || isCanceled) {
                    break
                }
            }
        } catch (cancellation: CancellationException) {
            // CancellationException is an Exception, so it must be caught and rethrown first.
            // Otherwise a restarted poll or a cleared ViewModel would be reported as a payment
            // error.
            throw cancellation
        } catch (throwable: Exception) {
            // Any other failure, such as pollPayment throwing, ends polling without a retry and
            // shows the error.
            Timber.e(throwable)
            exception.update { throwable }
        }
    }

    /**
     * Turns the details of an ERROR response into one exception for the UI.
     */
    private fun onPollPaymentError(errorCode: String?, errorMessage: String?, warnings: List<String>?) {
        val exception = PaymentPollException(
            errorMessage = errorMessage,
            errorCode = errorCode,
            warnings = warnings,
        )
        this.exception.update {
            exception
        }
    }

    /**
     * If bookingToken is null, the !! throws, the catch below reports the error, and
     * confirmedBooking stays null.
     */
    private suspend fun confirmBooking() {
        try {
            repository.updateBooking(
                bookingId = parameter.bookingId,
                bookingToken = parameter.bookingToken!!,
            ).apply {
                confirmedBooking.update { this }
            }
        } catch (e: Exception) {
            Timber.e(e)
            exception.update { e }
        }
    }

    init {
        // The init block comes after every property declaration, so all flows already exist when
        // the poll loop writes to them.
        onStartPollingPayment()
    }

    companion object {
        /**
         * Adapts the assisted factory to ViewModelProvider.Factory. The cast is unchecked, so it
         * returns this ViewModel whatever modelClass is requested.
         */
        fun provideFactory(
            assistedFactory: Factory,
            parameter: CheckoutWithBrowserViewModelParameter,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.create(parameter) as T
        }
    }
}
