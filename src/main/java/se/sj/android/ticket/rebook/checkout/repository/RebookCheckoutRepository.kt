/*
 * Runs the rebooking checkout against the booking API, one method per payment path: Swish, card,
 * private invoice, and a direct checkout that returns the finished booking. It builds on
 * CheckoutRepository, passing it the same bookingApi and bookingStore so both work on one client
 * and one store. The card and invoice methods only start a payment and map the checkout response,
 * and the rest happens outside this class. checkoutRebook starts the payment, calls
 * pollTransaction, and only then fetches and stores the booking. A preference can replace the
 * refunds lookup with preview data.
 */
package se.sj.android.ticket.rebook.checkout.repository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.json.Json

import se.sj.android.booking.store.BookingStore
import se.sj.android.checkout.CheckoutSettings
import se.sj.android.checkout.repository.CheckoutRepository
import se.sj.android.checkout.repository.PaymentSuccessfulButFetchBookingFailedException
import se.sj.android.checkout.repository.Referrer
import se.sj.android.fagus.api.booking.ApiCardData
import se.sj.android.fagus.api.booking.ApiInvoiceReference
import se.sj.android.fagus.api.booking.ApiPrivateInvoiceData
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.mapping.booking.asBooking
import se.sj.android.fagus.mapping.booking.asCheckoutBookingResult
import se.sj.android.fagus.mapping.booking.asCheckoutRefunds
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.CheckoutBookingResult
import se.sj.android.fagus.model.booking.CheckoutRefunds
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.msal.AuthManager
import se.sj.android.preferences.Preferences
import se.sj.android.ticket.travelpass_store.TravelPassStore

@Suppress("TooManyFunctions")
@Singleton
class RebookCheckoutRepository
@Inject
constructor(
    travelPassStore: TravelPassStore,
    authManager: AuthManager,
    json: Json,
    private val bookingApi: BookingApi,
    private val bookingStore: BookingStore,
    private val preferences: Preferences,
    checkoutSettings: CheckoutSettings,
) : CheckoutRepository(bookingApi, bookingStore, travelPassStore, authManager, json, checkoutSettings) {

    // Gives the refunds shown during rebook and cancel. When the mock preference is on, no network
    // call is made.
    suspend fun fetchCheckoutRefunds(bookingId: String): CheckoutRefunds {
        return if (preferences.getMockRefundInfoViewInRebookAndCancel()) {
            CheckoutRefunds.preview()
        } else {
            bookingApi.getCheckoutRefunds(bookingId = bookingId).asCheckoutRefunds()
        }
    }

    // Sends cellphoneNumber as given, so null leaves it to the API to decide. Returns the mapped
    // checkout response without polling.
    suspend fun checkoutWithSwishForRebook(
        bookingId: String,
        paymentMethod: PaymentMethod,
        cellphoneNumber: String? = null,
    ): CheckoutBookingResult {
        return bookingApi
            .checkout(
                bookingId = bookingId,
                paymentMethod = paymentMethod.code,
                cellphoneNumber = cellphoneNumber,
            )
            .asCheckoutBookingResult()
    }

    // The card token may be null. The referrer picks the redirect path prefix and defaults to the
    // rebook ticket flow.
    suspend fun createCardPaymentForRebook(
        bookingId: String,
        paymentMethod: PaymentMethod,
        referrer: Referrer = Referrer.RebookTicket,
        paymentTokenId: String?,
    ): CheckoutBookingResult {
        // The braces are not Kotlin templates because they have no dollar sign, so they stay
        // literal placeholders. Only pathPrefix is filled in, giving for example a prefix of "p"
        // as "p/wpcard?transactionId={transactionId}&paymentStatus={paymentStatus}".
        val redirectUriTemplate =
            "${referrer.pathPrefix}/wpcard?transactionId={transactionId}&paymentStatus={paymentStatus}"
        return bookingApi
            .checkout(
                bookingId = bookingId,
                paymentMethod = paymentMethod.code,
                card =
                    ApiCardData(
                        redirectUriTemplate = redirectUriTemplate,
                        paymentTokenId = paymentTokenId,
                    ),
            )
            .asCheckoutBookingResult()
    }

    suspend fun createPrivateInvoicePaymentForRebook(
        bookingId: String,
        paymentMethod: PaymentMethod,
        referrer: Referrer = Referrer.RebookTicket,
    ): CheckoutBookingResult {
        // The same redirect is used for both success and cancel
        val redirectUriTemplate = "${referrer.pathPrefix}?transactionId={transactionId}"
        return bookingApi
            .checkout(
                bookingId = bookingId,
                paymentMethod = paymentMethod.code,
                privateInvoiceUrls =
                    ApiPrivateInvoiceData(
                        successRedirectUriTemplate = redirectUriTemplate,
                        cancelRedirectUriTemplate = redirectUriTemplate,
                    ),
            )
            .asCheckoutBookingResult()
    }

    // Completes a checkout and returns the stored booking. Failures before the try block propagate
    // unchanged.
    suspend fun checkoutRebook(
        bookingId: String,
        paymentMethod: PaymentMethod,
        invoiceReference: String? = null,
    ): Booking {
        // Only the trimmed invoice reference is filled in. Every other reference field is null,
        // and a null argument sends no reference object at all.
        val checkoutResponse =
            bookingApi.checkout(
                bookingId = bookingId,
                paymentMethod = paymentMethod.code,
                invoiceReference =
                    invoiceReference?.let { reference ->
                        ApiInvoiceReference(bookingNumber = null, invoiceReference = reference.trim(), projectNumber = null, division = null, employeeNumber = null, notes = null)
                    },
            )

        // Runs before the booking is fetched, so the fetched booking is read only after this call
        // returns.
        pollTransaction(checkoutResponse.transactionId)

        // Every failure in this block, including a null bookingToken hitting the not-null
        // assertion, is reported as paid-but-not-fetched.
        return try {
            val bookingResponse = bookingApi.getBooking(bookingId = bookingId)
            bookingStore.insertBooking(
                booking = bookingResponse.booking,
                bookingToken = checkoutResponse.bookingToken!!,
            )

            // Runs after the insert, so a failure here still raises the wrapped exception even
            // though the booking is already stored.
            bookingResponse.booking.passengers.updateTravelPassTripCounter()

            bookingResponse.asBooking()
        } catch (exception: Exception) {
            // Keeps only the message, so the original exception type and stack trace are dropped.
            throw PaymentSuccessfulButFetchBookingFailedException(exception.message)
        }
    }
}
