/*
 * Declares everything a checkout presenter can ask its screen to do, including contact fields,
 * travellers, seat conflicts, deviations, the booking deadline, payment confirmation, progress,
 * errors and success outcomes. It extends PresenterView and AbsBookView, so an implementor must
 * meet those contracts too. Several arguments are nullable, so implementations must handle a
 * missing payment rule, contact information, session or phone.
 */
package se.sj.android.purchase2.checkout

import android.net.Uri
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.PaymentRule
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.parameters.SecureSessionParameter
import se.sj.android.purchase.discounts.payment.mvp.PaymentInfo
import se.sj.android.purchase.journey.book.AbsBookView
import se.sj.android.purchase2.BookingDeadlineState
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

interface CheckoutView : PresenterView, AbsBookView {

    fun showBookingDeadlineHasPassedError()

    fun updateBookingDeadline(bookingDeadlineState: BookingDeadlineState)

    /**
     * The return type is Any, so callers get no typed result from this call.
     */
    fun setEmail(email: String): Any

    fun setPhone(phone: String): Any

    fun showRebookSuccess(orderId: String, phone: String?)

    fun setTravellers(
        travellers: ImmutableList<PurchaseJourneyTraveller>,
        contactInformationPhone: String?
    )

    /**
     * Seats are keyed by ServiceGroupElementKey, and each entry carries the ErrorInformation
     * reported for that seat.
     */
    fun setOccupiedSeats(
        occupiedSeats: ImmutableMap<ServiceGroupElementKey, CheckoutModelImpl.ErrorInformation>
    )

    fun showDeviations(
        deviationsMap: ImmutableMap<String, ImmutableList<BasicObject>>,
        cartToken: String
    )

    /**
     * editedTravellers uses the same String-keyed map of EditedTraveller as
     * restoreEditedTravellerState, so edits made on screen can be passed along with the payment.
     */
    fun confirmPayment(
        paymentInformation: PaymentInfo?,
        paymentRule: PaymentRule?,
        contactInformationParameter: ContactInformationParameter?,
        travellers: List<PurchaseJourneyTraveller>,
        editedTravellers: Map<String, EditedTraveller>,
        secureSessionParameter: SecureSessionParameter?
    )

    fun backToSummary()

    fun showPdf(uri: Uri)

    fun showRetry()

    fun onPaymentInfoLoadStarted()

    /**
     * Completes the load announced by onPaymentInfoLoadStarted; payment info is always present,
     * while contact information may be null.
     */
    fun onPaymentInfoLoaded(
        paymentInformationParameter: PaymentInfo,
        contactInformationParameter: ContactInformationParameter?
    )

    fun showProgress()

    fun hideProgress()

    fun disableEditableFields()

    fun showPriceInformationNotAvailable()

    /**
     * The view should invoke retryCallback when the user chooses to retry after this error.
     */
    fun showErrorWithCallback(
        error: Throwable,
        retryCallback: () -> Unit
    )

    fun startPaymentSuccessActivity(
        orderId: String,
        confirmationEmailFailed: Boolean
    )

    /**
     * A null map means there is no saved state to restore.
     */
    fun restoreEditedTravellerState(editedTravellerState: Map<String, EditedTraveller>?)

    fun showError(error: Error)

    /**
     * NAME_MISSING is currently the only value, so showError can report just that one case.
     */
    enum class Error {
        NAME_MISSING
    }
}
