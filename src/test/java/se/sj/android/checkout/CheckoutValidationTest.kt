package se.sj.android.checkout

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.checkout.BaseCheckoutViewModel.ValidationError
import se.sj.android.fagus.model.booking.PaymentMethod

/** What the checkout demands, for the chosen payment method, before it starts a payment. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class)
class CheckoutValidationTest {
    private val fake = BffFake {
        """{"paymentMethods": [{"code": "SWISH"}, {"code": "COMP_INVOICE"}, {"code": "TRAVEL_ACCOUNT"}]}"""
    }

    @Test
    fun checkoutDemandsWhatTheChosenMethodNeedsBeforeItPays() {
        val viewModel = checkoutViewModel(fake, price = 500.0)
        val passenger = viewModel.uiState.value.passengersState.passengers.single().id
        viewModel.setPassengerFirstName(passenger, "Anna")
        viewModel.setPassengerLastName(passenger, "Berg")
        idleMainLooper()
        val requests = fake.paths.size

        fun errorsOnCheckout(): Set<ValidationError> {
            viewModel.checkout()
            idleMainLooper()
            return viewModel.uiState.value.errorState.validationErrors
        }

        assertEquals(
            setOf(
                ValidationError.CustomerEmail.Missing, ValidationError.CustomerPhoneNumber.Missing,
                ValidationError.NoSelectedPaymentMethod, ValidationError.UncheckedTermsAndCondition,
            ),
            errorsOnCheckout(),
        )
        viewModel.setCustomerEmail("a@b.se")
        viewModel.setCustomerPhoneNumber("0701234567")
        viewModel.setTermsAccepted(true)
        // The screen shows the typed contact details before the customer can pay again.
        idleMainLooper()
        // Swish is not installed here, so Swish is paid by phone number, which must then be given.
        viewModel.setSelectedPaymentMethod(PaymentMethod.swish)
        assertEquals(setOf(ValidationError.MissingSwishNumber), errorsOnCheckout())
        viewModel.setSelectedPaymentMethod(PaymentMethod.companyInvoice)
        viewModel.setCompanyInvoiceReference("  ")
        assertEquals(setOf(ValidationError.MissingCompanyInvoiceReference), errorsOnCheckout())
        viewModel.setSelectedPaymentMethod(PaymentMethod.travelAccount)
        assertEquals(setOf(ValidationError.MissingTravelAccountReference), errorsOnCheckout())
        // None of the refused attempts reached the backend.
        assertEquals(requests, fake.paths.size)
    }
}
