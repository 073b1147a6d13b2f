/*
 * Data contract for the checkout presenter, which extends the presenter and booking models with
 * RxJava streams. Observables feed the travellers, the customer and the journey. Single and
 * Completable calls save travellers, persist the order, create a booking and build payment info.
 * cartToken links cancelBooking and createPaymentInfo.
 */
package se.sj.android.purchase2.checkout

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import org.threeten.bp.LocalDateTime

import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.purchase.discounts.payment.mvp.PaymentInfo
import se.sj.android.purchase.journey.book.AbsBookModel
import se.sj.android.purchase2.BookingDeadlineState
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.repositories.PersistableOrder

interface CheckoutModel : PresenterModel, AbsBookModel {
    val contactInformationParameterForMvk: Observable<ContactInformationParameter>
    val userTokenIsSecure: Single<Optional<Boolean>>
    val loggedInCustomer: Observable<Optional<LoggedInCustomer>>
    val travellers: Observable<ImmutableList<PurchaseJourneyTraveller>>
    fun observeOutboundJourney(): Observable<TimetableJourney>
    /**
     * The deadline state is derived from the departure time that the caller passes in.
     */
    fun observeBookingDeadlineState(departureTime: LocalDateTime): Observable<BookingDeadlineState>
    /**
     * Returns the travellers as saved, which may differ from the list that was passed in.
     */
    fun saveTravellers(travellers: ImmutableList<PurchaseJourneyTravellerParameter>): Single<List<PurchaseJourneyTravellerParameter>>
    fun persistOrder(order: PersistableOrder): Completable
    fun createBooking(purchaseMode: PurchaseMode): Single<CheckoutModelImpl.BookingResult>
    /**
     * Returns nothing, so the caller gets no completion or error signal.
     */
    fun cancelBooking(cartToken: String)
    fun createPaymentInfo(cartToken: String): Single<PaymentInfo>
}
