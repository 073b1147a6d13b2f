/*
 * Books the journeys whose price tokens are selected in the purchase state, then gathers what
 * checkout needs for payment. createBooking fetches live price information for each selected
 * token, waits until every fetch has a value, and passes the combined list on once.
 * createBookingResult books the items one after another, handing each call the previous cart token
 * so they share one cart, and carries seat-conflict errors forward instead of failing. Once a cart
 * exists, createPaymentInfo loads the order, payment order and payment rules together and unlocks
 * the cart if any of them fails; cancelBooking unlocks it without waiting.
 */
package se.sj.android.purchase2.checkout

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.onErrorEmptyOptional

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import org.threeten.bp.LocalDateTime

import se.sj.android.account.AccountManager
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.parameters.BookingParameter
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.services.OrdersApiService
import se.sj.android.api.services.PaymentApiService
import se.sj.android.api.services.SecurityApiService
import se.sj.android.api.services.ServletsApiService
import se.sj.android.api.services.TravelsApiService
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.toOptionalSingle
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.discounts.payment.mvp.PaymentInfo
import se.sj.android.purchase.journey.book.AbsBookModelImpl
import se.sj.android.purchase2.BookingDeadlineState
import se.sj.android.purchase2.PriceFetchToken
import se.sj.android.purchase2.PriceTokenParameter
import se.sj.android.purchase2.PurchaseJourneyModel
import se.sj.android.purchase2.PurchaseJourneyState
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.repositories.OrderRepository
import se.sj.android.repositories.PersistableOrder
import com.melsanor.apputils.rxjava.util.emptyConsumer

/**
 * servletsApiService and preferences are only passed to the superclass; every other dependency is
 * also kept as a field here.
 */
@FragmentScope
class CheckoutModelImpl @Inject constructor(
    private val purchaseJourneyModel: PurchaseJourneyModel,
    private val state: PurchaseJourneyState,
    private val paymentApiService: PaymentApiService,
    private val ordersApiService: OrdersApiService,
    private val orderRepository: OrderRepository,
    private val travelsApiService: TravelsApiService,
    servletsApiService: ServletsApiService,
    preferences: Preferences,
    private val accountManager: AccountManager,
    private val securityApiService: SecurityApiService
) : CheckoutModel, AbsBookModelImpl(paymentApiService, ordersApiService, servletsApiService, preferences, accountManager) {

    /**
     * Running result threaded through the chained bookings: deviations are keyed by journey token,
     * per-placement errors by service group key, and cartToken is the cart the next booking joins.
     */
    data class BookingResult(val deviations: ImmutableMap<String, ImmutableList<BasicObject>>,
                             val throwables: ImmutableMap<ServiceGroupElementKey, ErrorInformation>,
                             val cartToken: String?)

    data class ErrorInformation(val token: String, val id: ServiceGroupElementKey, val throwable: Throwable)

    data class PriceInfoWithToken(val priceInformation: SJAPIPriceInformation, val journeyToken: String)

    override val travellers: Observable<ImmutableList<PurchaseJourneyTraveller>> get() = purchaseJourneyModel.travellers

    override val loggedInCustomer: Observable<Optional<LoggedInCustomer>> get() = accountManager.observeLoggedInCustomer()

    /**
     * Each emission of selected tokens starts a new combined price fetch, but firstOrError keeps
     * only the first combined list, so later price updates are ignored; if nothing is emitted
     * before completion, the Single fails with NoSuchElementException.
     */
    override fun createBooking(mode: PurchaseMode): Single<BookingResult> =
            state.observeSelectedPriceTokens()
                    .flatMap { parameters -> combinePriceInfoObservables(parameters.map { getPriceInformation(it, mode) }) }
                    .concatMapSingle(CheckoutModelImplCreateBookingClosure2(this))
                    .firstOrError()

    /**
     * Reads the logged-in customer only at subscription time; no customer gives an empty Optional,
     * and any error is also turned into an empty Optional rather than failing.
     */
    override val userTokenIsSecure: Single<Optional<Boolean>>
        get() =
            (Maybe.defer {
                // The token is fetched on the io scheduler and the result is observed on the main
                // thread.
                accountManager.loggedInCustomer?.sessionType()
                        ?.let { sessionType ->
                            Maybe.fromCallable { securityApiService.getCurrentTokenSync(sessionType) }
                                    .map(CheckoutModelImplGetUserTokenIsSecureClosure1x2)
                                    .subscribeOn(Schedulers.io())
                        }
                        ?: Maybe.empty()
            }.ensureObserveOnMain().toOptionalSingle()).onErrorEmptyOptional()

    /**
     * first() throws on an empty list, so at least one price is required. Bookings run strictly in
     * order: for items A, B, C it books A with no cart, then B with A's cart token and accumulated
     * maps, then C with B's.
     */
    internal fun createBookingResult(priceInformations: List<PriceInfoWithToken>): Single<BookingResult> {
        val deviations = ImmutableMap.of<String, ImmutableList<BasicObject>>()
        val throwables = ImmutableMap.of<ServiceGroupElementKey, ErrorInformation>()
        var result = createBooking(priceInformations.first(), null, deviations, throwables)

        for (infoWithToken in priceInformations.drop(1)) {
            result = result.flatMap<BookingResult> { createBooking(infoWithToken, it.cartToken, it.deviations, it.throwables) }
        }

        return result
    }

    private fun createBooking(
        infoWithToken: PriceInfoWithToken,
        cartToken: String?,
        deviations: ImmutableMap<String, ImmutableList<BasicObject>>,
        throwables: ImmutableMap<ServiceGroupElementKey, ErrorInformation>
    ): Single<BookingResult> {
        // Placements come from the seats chosen for this journey token and are indexed by the same
        // counter the success and error paths use.
        val placements = OptionsHelpers.getPlacements(state.getSelectedPlacements(infoWithToken.journeyToken), listOf(infoWithToken.priceInformation))
        // Shared counter starting at 0, read and advanced by the mapping closure and by the
        // seat-conflict handler below.
        val index = AtomicReference<Int?>(0)
        // The price token is forced non-null, so a price without one throws before any request is
        // made.
        return travelsApiService
                .createBooking(BookingParameter(listOf(infoWithToken.priceInformation.priceToken!!),
                        accountManager.loyaltyCardNumber,
                        OptionsHelpers.getFoodSelections(state.getSelectedFoodOptions(infoWithToken.journeyToken)),
                        cartToken,
                        placements))
                .map(CheckoutModelImplCreateBookingClosure3(index, deviations, infoWithToken, throwables))
                .onErrorReturn { throwable ->
                    // Seat conflicts are reported per placement instead of failing the whole booking
                    if (ErrorUtils.hasAnyErrorCode(throwable, "SEAT_OCCUPIED", "32181", "BOOKING_CORRECT_CARRIAGE_WRONGFULLY_SEAT", "BOOKING_NO_VACANCIES")) {
                        // A seat conflict yields an empty deviation list for the journey and an
                        // error entry for the current placement. Because getAndSet returns the old
                        // value, both lookups use the same placement: with the counter at 0, the
                        // key and ErrorInformation both refer to placements[0], and the counter
                        // becomes 1. An empty placement list makes the lookup throw, and the
                        // Single fails. The incoming cart token is passed through unchanged.
                        return@onErrorReturn BookingResult(deviations.toBuilder().put(infoWithToken.journeyToken, ImmutableList.of<BasicObject>()).build(),
                                throwables.toBuilder()
                                        .put(placements[index.get()!!].serviceGroupKey(),
                                                ErrorInformation(infoWithToken.journeyToken, placements[index.getAndSet(index.get()!! + 1)!!].serviceGroupKey(), throwable))
                                        .build(),
                                cartToken)
                    } else {
                        // Any other error is rethrown, so the whole booking chain fails.
                        throw throwable
                    }
                }
    }

    /**
     * The pricing and journey tokens of the selection form the fetch token; the journey token
     * stays paired with the returned price.
     */
    private fun getPriceInformation(selectedPriceToken: PriceTokenParameter, mode: PurchaseMode): Observable<PriceInfoWithToken> =
            purchaseJourneyModel
                    .observeSJAPIPriceInformation(PriceFetchToken(selectedPriceToken.pricingToken, selectedPriceToken.journeyToken), mode)
                    .flatMap(CheckoutModelImplGetPriceInformationClosure(selectedPriceToken))

    /**
     * combineLatest emits only after every source has emitted once, and again whenever any source
     * updates; with no sources it completes without emitting.
     */
    private fun combinePriceInfoObservables(priceInfoObservables: List<Observable<PriceInfoWithToken>>): Observable<List<PriceInfoWithToken>> =
            Observable.combineLatest(priceInfoObservables, CheckoutModelImplCombinePriceInfoObservablesClosure)


    /**
     * Fire-and-forget: the subscription is not kept, and errors go to the two handlers instead of
     * the caller.
     */
    override fun cancelBooking(cartToken: String) {
        ordersApiService
                .unlockCartToken(cartToken)
                .doOnError(CheckoutModelImplCancelBookingClosure)
                .subscribe(emptyConsumer(), CheckoutModelImplCancelBookingInlinedFireAndForgetClosure<Any>())
    }

    /**
     * The three requests run together and the result needs all three; a failure in any of them
     * unlocks the cart and still reaches the caller as an error.
     */
    override fun createPaymentInfo(cartToken: String): Single<PaymentInfo> {
        return Single.zip(
                ordersApiService.getOrder(cartToken),
                paymentApiService.getPaymentOrder(cartToken),
                paymentApiService.getPaymentRules(cartToken),
                CheckoutModelImplCreatePaymentInfoClosure(cartToken)
        )
                .doOnError { ordersApiService.unlockCartToken(cartToken).subscribe(emptyConsumer(), CheckoutModelImplCreatePaymentInfoInvokeInlinedFireAndForgetClosure2x1<Any>()) }
    }

    /**
     * Completion and errors are delivered on the main thread.
     */
    override fun persistOrder(order: PersistableOrder): Completable =
            orderRepository.persistOrder(order)
                    .observeOn(EnsureMainThreadScheduler)

    /**
     * mergeDelayError subscribes to every persist call and reports errors only after all have
     * finished; toList collects results in completion order, not input order, and an empty input
     * gives an empty list.
     */
    override fun saveTravellers(travellers: ImmutableList<PurchaseJourneyTravellerParameter>): Single<List<PurchaseJourneyTravellerParameter>> =
            travellers.map { purchaseJourneyModel.persist(it) }
                    .let { Single.mergeDelayError(it).toList() }

    override val contactInformationParameterForMvk: Observable<ContactInformationParameter> get() =
            loggedInCustomer.map { sessionData ->
                if (sessionData is Optional.Present) {
                    // A logged-in customer's name, email and preferred phone number are used;
                    // otherwise the contact information stored from the order is used.
                    ContactInformationParameter(sessionData.value!!.customer().name,
                            sessionData.value!!.customer().email,
                            sessionData.value!!.customer().preferredPhoneNumber)
                } else {
                    state.contactInformationFromOrder
                }
            }

    class PriceInformationNotAvailableException(override val message: String) : IllegalStateException(message)

    override fun observeBookingDeadlineState(departureTime: LocalDateTime): Observable<BookingDeadlineState> =
            purchaseJourneyModel.observeBookingDeadline(departureTime)

    /**
     * Only the first journey parameter is observed, and first() throws if the list is empty;
     * switchMap drops the previous journey stream whenever the parameters change.
     */
    override fun observeOutboundJourney(): Observable<TimetableJourney> =
            state.observeJourneyParameters()
                    .switchMap { parameters ->
                        parameters.first().let { parameter ->
                            purchaseJourneyModel.observeJourney(parameter.timetableToken,
                                    parameter.id,
                                    parameter.filter.filterParameter,
                                    parameter.isOutboundJourney)
                        }
                    }
                    .filter(CheckoutModelImplObserveOutboundJourneyClosure2)
                    .map(CheckoutModelImplObserveOutboundJourneyClosure3)
}
