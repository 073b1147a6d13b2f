package se.sj.android.checkout

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.fagus.model.booking.PaymentMethod

/** Which payment method the checkout holds as chosen, from what the backend offers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class)
class CheckoutViewModelTest {
    private fun method(code: String, disabledReason: String? = null) =
        """{"code": "$code", "description": "$code", "disabledReason": ${disabledReason?.let { "\"$it\"" }}}"""

    /** What the backend offers next; null makes the request fail. */
    private var offered: String? = null
    private fun offer(vararg methods: String) {
        offered = """{"paymentMethods": [${methods.joinToString()}], "paymentTokens": [{"id": "card-1"}, {"id": "card-2"}]}"""
    }
    private val fake = BffFake { offered ?: throw java.io.IOException("no route") }

    private fun CheckoutViewModel.refetch(vararg methods: String) {
        offer(*methods)
        fetchPaymentMethods()
        idleMainLooper()
    }

    @Test
    fun theChosenMethodFollowsWhatTheBackendOffers() {
        // A single offered method is chosen for the customer.
        offer(method("SWISH"))
        val viewModel = checkoutViewModel(fake, price = 500.0)
        assertEquals("SWISH", viewModel.selectedPaymentMethod.value?.code)

        viewModel.refetch(method("SWISH"), method("COMP_INVOICE"))
        viewModel.setSelectedPaymentMethod(PaymentMethod.companyInvoice)
        viewModel.refetch(method("SWISH"), method("HOSTED_CARD_APP"), method("COMP_INVOICE"))
        assertEquals("COMP_INVOICE", viewModel.selectedPaymentMethod.value?.code)
        // A chosen method that the backend now disables is dropped.
        viewModel.refetch(method("SWISH"), method("HOSTED_CARD_APP"), method("COMP_INVOICE", disabledReason = "No agreement"))
        assertNull(viewModel.selectedPaymentMethod.value)

        // The one method left enabled is chosen; a card comes with the first saved card.
        viewModel.refetch(method("SWISH", disabledReason = "Not for this trip"), method("HOSTED_CARD_APP"))
        assertEquals("HOSTED_CARD_APP", viewModel.selectedPaymentMethod.value?.code)
        assertEquals("card-1", viewModel.selectedPaymentMethod.selectedPaymentTokenId)
        // A card the customer picked is kept when they switch method and back.
        val card = viewModel.selectedPaymentMethod.value!!
        viewModel.updateSelectedPaymentCard(card.paymentTokens[1])
        viewModel.setSelectedPaymentMethod(PaymentMethod.swish)
        viewModel.setSelectedPaymentMethod(card)
        assertEquals("card-2", viewModel.selectedPaymentMethod.selectedPaymentTokenId)

        // When the methods cannot be fetched, only a free booking goes on, with the pay-0 method.
        offered = null
        val free = checkoutViewModel(fake, price = 0.0)
        assertEquals(PaymentMethod.PAY_0, free.selectedPaymentMethod.value?.code)
        assertNull(free.uiState.value.errorState.exception)
        val paid = checkoutViewModel(fake, price = 500.0)
        assertNull(paid.selectedPaymentMethod.value)
        assertTrue(paid.uiState.value.errorState.exception is java.io.IOException)
    }
}
