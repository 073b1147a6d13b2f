/*
 * Wraps the booking API for checkout: listing payment methods, adding and removing vouchers,
 * starting Swish, private invoice and card payments, polling transactions and fetching the
 * finished booking. Every payment entry point first sends changed passenger and customer details
 * to the provisional booking through updateProvisionalBookingPassengersAndCustomer, then calls
 * bookingApi.checkout with data for that method. Only checkout() then polls until COMPLETE and
 * calls updateBooking, which writes the booking into BookingStore and refreshes travel pass trip
 * counters in TravelPassStore. Poll timeouts become PaymentMayHaveSucceededException, and failures
 * after payment become PaymentSuccessfulButFetchBookingFailedException.
 */
package se.sj.android.checkout.repository

import se.sj.android.fagus.api.booking.ApiPaymentMethod
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.shared.PaymentToken
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.statement.HttpResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import se.sj.android.booking.store.BookingStore
import se.sj.android.checkout.CheckoutSettings
import se.sj.android.fagus.api.booking.ApiCardData
import se.sj.android.fagus.api.booking.ApiCheckoutPendingTransaction
import se.sj.android.fagus.api.booking.ApiInvoiceReference
import se.sj.android.fagus.api.booking.ApiPassenger
import se.sj.android.fagus.api.booking.ApiPaymentPollResponse
import se.sj.android.fagus.api.booking.ApiPrivateInvoiceData
import se.sj.android.fagus.api.booking.ApiUpdateProvisionalBookingPassenger
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.mapping.booking.asBooking
import se.sj.android.fagus.mapping.booking.asCheckoutBookingResult
import se.sj.android.fagus.mapping.shared.asApiTravelPassInstance
import se.sj.android.fagus.mapping.shared.asPaymentToken
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.CheckoutBookingResult
import se.sj.android.fagus.model.booking.Customer
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.msal.AuthManager
import se.sj.android.purchase.common.util.PaymentPollException
import se.sj.android.ticket.travelpass_store.TravelPassStore
import timber.log.Timber

/**
 * Extension function that wraps the receiver in Result.success().
 */
fun <T> T.toResult(): Result<T> = Result.success(this)

/**
 * The caller supplies the tokens because they sit on the whole response, not on each method. A
 * null description becomes an empty string.
 */
internal fun ApiPaymentMethod.asPaymentMethod(paymentTokens: List<PaymentToken>) =
    PaymentMethod(
        code = code,
        description = description.orEmpty(),
        disabledReason = disabledReason,
        weight = weight,
        paymentTokens = paymentTokens,
    )

@Singleton
open class CheckoutRepository @Inject constructor(
    private val bookingApi: BookingApi,
    private val bookingStore: BookingStore,
    private val travelPassStore: TravelPassStore,
    private val authManager: AuthManager,
    private val json: Json,
    private val checkoutSettings: CheckoutSettings,
) {
    // Any method whose code is in this list is dropped from getPaymentMethods before mapping.
    private val paymentMethodBlacklist = listOf("HOSTED_CARD_WEB")

    // Unlike the other calls here, this one logs any exception and returns Result.failure instead
    // of throwing. For example, a response with HOSTED_CARD_WEB, HOSTED_CARD_APP and SWISH yields
    // two methods, and only HOSTED_CARD_APP can carry tokens.
    suspend fun getPaymentMethods(bookingId: String): Result<List<PaymentMethod>> =
        try {
            val response = bookingApi.getPaymentMethods(bookingId)
            response.paymentMethods
                .filter { it.code !in paymentMethodBlacklist }
                .map { method ->
                    val paymentTokens = if (checkoutSettings.isSavedPaymentCardsEnabled() && method.code == "HOSTED_CARD_APP") {
                        // Tokens are attached only when saved cards are enabled and the code is
                        // HOSTED_CARD_APP. A missing token list gives an empty list.
                        response.paymentTokens?.map { it.asPaymentToken() } ?: emptyList()
                    } else {
                        emptyList()
                    }
                    method.asPaymentMethod(paymentTokens)
                }
                .toResult()
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }

    suspend fun createSwishPayment(
        bookingId: String,
        passengers: List<Passenger> = emptyList(),
        provisionalCustomer: Customer?,
        updatedCustomerEmail: String?,
        updatedCustomerPhoneNumber: String?,
        paymentMethod: PaymentMethod,
        cellphoneNumber: String? = null,
    ): CheckoutBookingResult {
        // The helper takes the phone before the email, the reverse of this function's parameter
        // order, so the arguments are passed in that order on purpose.
        updateProvisionalBookingPassengersAndCustomer(
            bookingId,
            passengers,
            updatedCustomerPhoneNumber,
            updatedCustomerEmail,
            provisionalCustomer,
        )
        // Returns right after starting the payment, without polling.
        val result = bookingApi.checkout(bookingId, paymentMethod.code, cellphoneNumber)
        return result.asCheckoutBookingResult()
    }

    suspend fun createPrivateInvoicePayment(
        bookingId: String,
        passengers: List<Passenger> = emptyList(),
        provisionalCustomer: Customer? = null,
        updatedCustomerEmail: String?,
        updatedCustomerPhoneNumber: String?,
        paymentMethod: PaymentMethod,
        referrer: Referrer,
    ): CheckoutBookingResult {
        // The braces have no dollar sign, so {transactionId} stays a literal placeholder. For
        // PurchaseTicket this gives "app/purchase/ticket?transactionId={transactionId}".
        val callbackPath = "${referrer.pathPrefix}?transactionId={transactionId}"
        updateProvisionalBookingPassengersAndCustomer(
            bookingId,
            passengers,
            updatedCustomerPhoneNumber,
            updatedCustomerEmail,
            provisionalCustomer,
        )
        // The same path fills both fields of ApiPrivateInvoiceData.
        val result = bookingApi.checkout(bookingId, paymentMethod.code, privateInvoiceUrls = ApiPrivateInvoiceData(callbackPath, callbackPath))
        return result.asCheckoutBookingResult()
    }

    suspend fun createCardPayment(
        bookingId: String,
        passengers: List<Passenger> = emptyList(),
        provisionalCustomer: Customer?,
        updatedCustomerEmail: String?,
        updatedCustomerPhoneNumber: String?,
        paymentMethod: PaymentMethod,
        referrer: Referrer,
        paymentTokenId: String?,
    ): CheckoutBookingResult {
        // For RebookTicket this gives
        // "app/rebook/ticket/wpcard?transactionId={transactionId}&paymentStatus={paymentStatus}",
        // with both placeholders left literal.
        val callbackPath = "${referrer.pathPrefix}/wpcard?transactionId={transactionId}&paymentStatus={paymentStatus}"
        updateProvisionalBookingPassengersAndCustomer(
            bookingId,
            passengers,
            updatedCustomerPhoneNumber,
            updatedCustomerEmail,
            provisionalCustomer,
        )
        // paymentTokenId is passed through as given, including null.
        val savedCardData = ApiCardData(callbackPath, paymentTokenId)
        val result = bookingApi.checkout(bookingId, paymentMethod.code, card = savedCardData)
        return result.asCheckoutBookingResult()
    }

    // Fetches the booking and stores it with the token and the current login state. It then
    // updates trip counters and maps the result. Any exception, including one from the store
    // writes, is rethrown as PaymentSuccessfulButFetchBookingFailedException carrying only the
    // original message.
    @Throws(PaymentSuccessfulButFetchBookingFailedException::class)
    suspend fun updateBooking(
        bookingId: String,
        bookingToken: String,
    ): Booking {
        try {
            val apiBooking = bookingApi.getBooking(bookingId)
            bookingStore.insertBooking(apiBooking.booking, bookingToken, authManager.isLoggedIn())
            apiBooking.booking.passengers.updateTravelPassTripCounter()
            return apiBooking.asBooking()
        } catch (e: Exception) {
            throw PaymentSuccessfulButFetchBookingFailedException(e.message)
        }
    }

    suspend fun addVoucher(
        bookingId: String,
        voucherCode: String,
    ): Booking {
        // Logs the failure and rethrows the same exception unchanged.
        try {
            return bookingApi.addVoucher(bookingId, voucherCode).asBooking()
        } catch (e: Exception) {
            Timber.e(e, "Exception thrown when adding voucher")
            throw e
        }
    }

    suspend fun removeProvisionalVoucher(
        bookingId: String,
        voucherCode: String,
    ): Booking {
        // Logs the failure and rethrows the same exception unchanged.
        try {
            return bookingApi.removeVoucher(bookingId, voucherCode).asBooking()
        } catch (e: Exception) {
            Timber.e(e, "Exception thrown when removing provisional voucher")
            throw e
        }
    }

    @Throws(PaymentMayHaveSucceededException::class)
    suspend fun pollPayment(transactionId: String): ApiPaymentPollResponse =
        try {
            bookingApi.poll(transactionId)
        } catch (e: HttpRequestTimeoutException) {
            throw PaymentMayHaveSucceededException(e.message)
        }

    suspend fun getPendingTransactions(bookingId: String): List<ApiCheckoutPendingTransaction> =
        bookingApi.getPendingPaymentTransactions(bookingId)

    suspend fun cancelPayment(transactionId: String): HttpResponse = bookingApi.cancelPayment(transactionId)

    // Updates the provisional booking, pays, waits for the payment to complete and fetches the final booking.
    suspend fun checkout(
        bookingId: String,
        passengers: List<Passenger>,
        updatedCustomerPhoneNumber: String?,
        updatedCustomerEmail: String?,
        provisionalCustomer: Customer?,
        paymentMethod: PaymentMethod,
        invoiceReference: String? = null,
    ): Booking {
        updateProvisionalBookingPassengersAndCustomer(
            bookingId,
            passengers,
            updatedCustomerPhoneNumber,
            updatedCustomerEmail,
            provisionalCustomer,
        )

        // The reference is trimmed and every other invoice field is sent as null. With no
        // reference, no invoice object is sent.
        val invoice = invoiceReference?.let { ApiInvoiceReference(bookingNumber = null, invoiceReference = it.trim(), projectNumber = null, division = null, employeeNumber = null, notes = null) }
        val checkoutResponse = bookingApi.checkout(bookingId, paymentMethod = paymentMethod.code, invoiceReference = invoice)

        // This throws on ERROR or on a timeout, so the booking is fetched only after a COMPLETE
        // status.
        pollTransaction(checkoutResponse.transactionId)

        try {
            // A null bookingToken makes !! throw, and that is also rethrown below as
            // PaymentSuccessfulButFetchBookingFailedException.
            return updateBooking(bookingId, checkoutResponse.bookingToken!!)
        } catch (e: Exception) {
            throw PaymentSuccessfulButFetchBookingFailedException(e.message)
        }
    }

    // Email and phone are sent only when they differ from the provisional customer's values. For
    // example, with a stored "a@x" the update "a@x" becomes null and "b@x" is kept. Passengers are
    // always sent. Customer details are sent only if at least one of email, phone or the derived
    // names is non-null.
    private suspend fun updateProvisionalBookingPassengersAndCustomer(
        bookingId: String,
        passengers: List<Passenger>,
        updatedCustomerPhoneNumber: String?,
        updatedCustomerEmail: String?,
        provisionalCustomer: Customer?,
    ) {
        val email = if (updatedCustomerEmail == null || updatedCustomerEmail == provisionalCustomer?.email) null else updatedCustomerEmail
        val phone = if (updatedCustomerPhoneNumber == null || updatedCustomerPhoneNumber == provisionalCustomer?.phoneNumber) null else updatedCustomerPhoneNumber
        // Only the passenger at index 0 receives the contact details.
        val updatePassengers = passengers.mapIndexed { index, passenger ->
            passenger.asUpdatedProvisionalBookingPassenger(index == 0, email, phone)
        }
        val updateResponse = bookingApi.updateProvisionalPassengers(
            bookingId,
            updatePassengers,
        )
        // first() throws if the updated booking has no passengers.
        val firstPassenger = updateResponse.booking.passengers.first()
        // Names from the server's first passenger fill the customer name only where the
        // provisional customer has none, or when there is no provisional customer.
        val firstName = if (provisionalCustomer?.firstName == null) firstPassenger.firstName?.trim() else null
        val lastName = if (provisionalCustomer?.lastName == null) firstPassenger.lastName?.trim() else null
        val updateCustomerFields = listOfNotNull(email, phone, firstName, lastName)

        if (updateCustomerFields.isNotEmpty()) {
            bookingApi.updateProvisionalCustomerDetails(
                bookingId,
                firstName,
                lastName,
                email,
                phone,
            )
        }
    }

    private fun Passenger.asUpdatedProvisionalBookingPassenger(
        isFirstPassenger: Boolean,
        customerEmail: String?,
        customerPhoneNumber: String?,
    ): ApiUpdateProvisionalBookingPassenger {
        // A passenger with a travel pass or a customerId gets null names, so their names are not
        // overwritten. Other passengers get trimmed names.
        val isTravelPassOrCompanyTravelerOrCustomer = travelPass != null || customerId != null
        return ApiUpdateProvisionalBookingPassenger(
            id = id,
            firstName = if (!isTravelPassOrCompanyTravelerOrCustomer) firstName?.trim() else null,
            lastName = if (!isTravelPassOrCompanyTravelerOrCustomer) lastName?.trim() else null,
            email = if (isFirstPassenger) customerEmail?.trim() else null,
            phoneNumber = if (isFirstPassenger) customerPhoneNumber?.trim() else null,
            earnPrioPoints = shouldEarnPrioPoints,
        )
    }

    // Takes each passenger travel pass status that has a non-null tripCounter and loads the stored
    // pass by id. It then writes back a copy with the server's counter. A pass is skipped when the
    // lookup or the JSON conversion yields null.
    protected fun List<ApiPassenger>.updateTravelPassTripCounter() {
        mapNotNull { it.travelPass }
            .filter { it.tripCounter != null }
            .forEach { apiTravelPassStatus ->
                travelPassStore.getTravelPassById(apiTravelPassStatus.travelPassId)?.asApiTravelPassInstance(json)?.let { travelPassInstance ->
                    travelPassStore.updateTravelPassBlob(travelPassInstance.copy(tripCounter = apiTravelPassStatus.tripCounter))
                }
            }
    }

    // Polls until the transaction is complete, waiting the server-given interval after every poll.
    @Throws(PaymentMayHaveSucceededException::class, PaymentPollException::class)
    protected suspend fun pollTransaction(transactionId: String) {
        try {
            do {
                val pollResponse = bookingApi.poll(transactionId)
                // ERROR carries the server's message, code and warnings into PaymentPollException.
                if (pollResponse.status == "ERROR") {
                    throw PaymentPollException(pollResponse.errorMessage, pollResponse.errorCode, pollResponse.warnings)
                }
                // A missing interval means no wait before the next poll. The delay also runs after
                // the COMPLETE response, before the loop exits. Any status other than COMPLETE or
                // ERROR keeps polling.
                delay(pollResponse.pollIntervalInMilliseconds?.toLong() ?: 0)
            } while (pollResponse.status != "COMPLETE")
        } catch (e: HttpRequestTimeoutException) {
            // Only request timeouts are mapped here. PaymentPollException and other errors
            // propagate unchanged.
            throw PaymentMayHaveSucceededException(e.message)
        }
    }
}
