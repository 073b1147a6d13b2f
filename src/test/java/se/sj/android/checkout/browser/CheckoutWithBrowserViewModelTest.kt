/*
 * Runs CheckoutWithBrowserViewModel against a BffFake that answers only the poll and cancel paths
 * for payment T1. The main looper is advanced by one second after each step. start serves the
 * given poll answers in order and repeats the last one, so the number of poll requests shows when
 * polling stopped. Each test then reads the view model's uiState: its exception, payment URL, and
 * aborted and cancelling flags.
 */
package se.sj.android.checkout.browser

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.checkout.BffFake
import se.sj.android.purchase.common.util.PaymentFailedException
import se.sj.android.purchase.common.util.PaymentPollException

/** What the card/invoice payment page's polling makes of a payment that fails, errs, is cancelled or is called off. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CheckoutWithBrowserViewModelTest {
    private val parameter = CheckoutWithBrowserViewModelParameter("ABC1234D", "HOSTED_CARD_APP", "T1", "B1", "token", "a@b.se")

    /**
     * A missing URL or code becomes JSON null, and the interval is in milliseconds. For example,
     * poll("ERROR", code = "X") gives paymentUrl null, errorCode "X" and an interval of 100.
     */
    private fun poll(status: String, url: String? = null, code: String? = null, interval: Int = 100) =
        """{"status": "$status", "paymentUrl": ${url?.let { "\"$it\"" }}, "errorCode": ${code?.let { "\"$it\"" }}, "pollIntervalInMilliseconds": $interval}"""

    /** Runs the view model against [polls] (one answer a poll; the last one repeats) and lets its clock run. */
    private fun start(vararg polls: String, cancel: () -> String = { "{}" }): Pair<CheckoutWithBrowserViewModel, BffFake> {
        var next = 0
        val fake = BffFake { path ->
            when {
                // Past the end, the index stays on the last answer: with two answers, polls 1, 2
                // and 3 read indexes 0, 1 and 1.
                path.endsWith("/payments/T1/poll") -> polls[minOf(next++, polls.size - 1)]
                // Any other path throws with the path as its message, and that surfaces as a
                // failed request.
                path.endsWith("/payments/T1/cancel") -> cancel()
                else -> error(path)
            }
        }
        val viewModel = CheckoutWithBrowserViewModel(parameter, fake.repository(), object : CheckoutWithBrowserRemoteConfig {
            override val isCheckoutWithBrowserEnabled = true
        })
        // One idle second leaves room for several 100 ms intervals, so the poll count shows
        // whether polling stopped or went on.
        idle()
        return viewModel to fake
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun BffFake.polls() = paths.count { it.endsWith("/poll") }

    @Test
    fun aFailedPaymentShowsTheFailureAndNoPaymentPage() {
        val (viewModel, fake) = start(poll("FAILED", url = "https://pay.test/1"))
        val state = viewModel.uiState.value
        assertTrue(state.exception is PaymentFailedException)
        assertNull(state.paymentUrl)
        assertFalse(state.aggregatedStatusIsComplete)
        // A FAILED answer stops polling after the first request, and its URL is not kept.
        assertEquals(1, fake.polls())
    }

    @Test
    fun aPaymentErrorStopsPollingWithItsErrorCode() {
        val (viewModel, fake) = start(poll("PENDING", url = "https://pay.test/1"), poll("ERROR", code = "PSP_PI_10002"))
        val error = viewModel.uiState.value.exception as PaymentPollException
        assertEquals("PSP_PI_10002", error.errorCode)
        assertFalse(viewModel.uiState.value.paymentAborted)
        // PENDING, then ERROR, and no third request.
        assertEquals(2, fake.polls())
    }

    @Test
    fun aPaymentCancelledOnThePageEndsAbortedAndKeepsTheFirstPaymentPage() {
        val (viewModel, fake) = start(poll("PENDING", url = "https://pay.test/1"), poll("PENDING", url = "https://pay.test/2"), poll("CANCELED"))
        val state = viewModel.uiState.value
        assertTrue(state.paymentAborted)
        assertNull(state.exception)
        // The URL from the second PENDING is not taken; the first page's URL stays.
        assertEquals("https://pay.test/1", state.paymentUrl)
        assertEquals(3, fake.polls())
    }

    @Test
    fun pollingStartedAgainWhileAPollWaitsShowsNoError() {
        // A 600 s interval keeps the first poll's wait open well past the idle second, so the
        // restart below comes in the middle of that wait.
        val (viewModel, fake) = start(poll("PENDING", interval = 600_000))
        viewModel.onStartPollingPayment()
        idle()
        assertNull(viewModel.uiState.value.exception)
        // One poll came before the wait and one from the restart.
        assertEquals(2, fake.polls())
    }

    @Test
    fun callingOffThePaymentAbortsItOnlyWhenTheBackendAgrees() {
        val (agreed, _) = start(poll("PENDING", interval = 600_000))
        agreed.showCancelPaymentDialog()
        agreed.onCancelPayment()
        idle()
        with(agreed.uiState.value) {
            assertTrue(paymentAborted)
            assertTrue(cancelingPayment)
            assertFalse(showCancelPaymentDialog)
        }

        // The cancel request throws, so the payment is not aborted, cancelling is reset, and the
        // failure becomes the exception.
        val (refused, _) = start(poll("PENDING", interval = 600_000), cancel = { throw java.io.IOException("down") })
        refused.onCancelPayment()
        idle()
        with(refused.uiState.value) {
            assertFalse(paymentAborted)
            assertFalse(cancelingPayment)
            assertTrue(exception is java.io.IOException)
        }
    }
}
