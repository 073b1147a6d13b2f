package se.sj.android.checkout.swish

import android.app.Activity
import android.app.Application
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import io.ktor.client.plugins.HttpRequestTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.checkout.BffFake
import se.sj.android.checkout.checkoutState
import se.sj.android.checkout.idleMainLooper
import se.sj.android.checkout.swish.CheckoutWithSwishViewModel.CheckoutWithSwishResult
import se.sj.android.fagus.network.FagusEnvironment
import se.sj.android.purchase.common.util.PaymentPollException

/** What a Swish payment that fails, times out or is cancelled in the Swish app leads to. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class)
class CheckoutWithSwishViewModelTest {
    private fun poll(status: String, code: String? = null) =
        """{"status": "$status", "errorCode": ${code?.let { "\"$it\"" }}, "pollIntervalInMilliseconds": 600000}"""

    private fun viewModel(fake: BffFake) = CheckoutWithSwishViewModel(
        checkoutState(), CheckoutWithSwishViewModelParameter("T1", "B1", "token", "a@b.se", "0701234567"),
        SwishHelper(RuntimeEnvironment.getApplication(), FagusEnvironment.values().first()), fake.repository(), SavedStateHandle(),
    ).also { idleMainLooper() }

    @Test
    fun aSwishPaymentThatFailsTimesOutOrIsCancelled() {
        // A poll that times out may hide a payment that went through: the customer is told so, with the booking number.
        val timedOut = viewModel(BffFake { throw HttpRequestTimeoutException("poll", 30_000) })
        assertEquals(CheckoutWithSwishResult.Error.PaymentMayHaveSucceeded("ABC1234D"), timedOut.checkoutResult)

        // A failed payment shows its error code.
        val failed = viewModel(BffFake { poll("FAILED", code = "PSP_SW_10001") })
        assertEquals(listOf("PSP_SW_10001"), failed.uiState.value.exceptions.map { (it as PaymentPollException).errorCode })
        assertEquals(CheckoutWithSwishResult.Init, failed.checkoutResult)

        // Coming back from the Swish app: a cancel there calls off the pending payment, an OK does not.
        val pending = BffFake { path -> if (path.endsWith("/cancel")) "{}" else poll("PENDING") }
        val viewModel = viewModel(pending)
        // Polling started again while a poll waits shows no error.
        viewModel.onStartPollingPayment()
        idleMainLooper()
        assertEquals(emptyList<Exception>(), viewModel.uiState.value.exceptions)
        viewModel.onSwishAppResult(ActivityResult(Activity.RESULT_OK, null))
        idleMainLooper()
        assertFalse(pending.paths.any { it.endsWith("/payments/T1/cancel") })
        viewModel.onSwishAppResult(ActivityResult(Activity.RESULT_CANCELED, null))
        idleMainLooper()
        assertTrue(pending.paths.any { it.endsWith("/payments/T1/cancel") })
        assertTrue(viewModel.uiState.value.paymentAborted)
    }
}
