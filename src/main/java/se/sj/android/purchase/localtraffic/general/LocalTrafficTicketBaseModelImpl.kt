/*
 * Drives the local-traffic ticket purchase: it keeps the traveller selection, prices a departure,
 * books it and gathers everything needed to pay. The selection list starts from the purchase
 * parameter's preselected travellers and is flipped in place by consumer id. The result types
 * chain from one step to the next: a pickDeparture result feeds getTotalPriceForTravellers, and
 * the price information it returns feeds createBooking, which yields PaymentInfo. Persisting
 * orders and downloading PDF tickets go through the order repository, with results delivered on
 * EnsureMainThreadScheduler.
 */
package se.sj.android.purchase.localtraffic.general

import android.net.Uri
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.emptyConsumer
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference
import se.sj.android.account.AccountManager
import se.sj.android.api.ErrorUtils
import se.sj.android.api.TravelData
import se.sj.android.api.objects.PaymentOrder
import se.sj.android.api.objects.PaymentRules
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.api.objects.Station
import se.sj.android.api.parameters.BookingParameter
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.services.OrdersApiService
import se.sj.android.api.services.PaymentApiService
import se.sj.android.api.services.ServletsApiService
import se.sj.android.api.services.TravelsApiService
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.discounts.payment.mvp.PaymentInfo
import se.sj.android.purchase.discounts.payment.mvp.createPaymentInfo
import se.sj.android.purchase.journey.book.AbsBookModelImpl
import se.sj.android.purchase.localtraffic.purchaseticket.LocalTrafficTicketPurchaseModel
import se.sj.android.purchase.localtraffic.selecttravellers.SelectableTraveller
import se.sj.android.purchase2.timetable.TimetableFilter
import se.sj.android.repositories.BarcodeRepository
import se.sj.android.repositories.OrderRepository
import se.sj.android.repositories.PersistableOrder

open class LocalTrafficTicketBaseModelImpl(
    private val paymentApiService: PaymentApiService,
    internal val ordersApiService: OrdersApiService,
    private val orderRepository: OrderRepository,
    private val barcodesRepository: BarcodeRepository,
    internal val travelsApiService: TravelsApiService,
    private val travelData: TravelData,
    servletsApiService: ServletsApiService,
    preferences: Preferences,
    private val accountManager: AccountManager,
    internal val parameter: PurchaseParameter
) : AbsBookModelImpl(
    paymentApiService, ordersApiService, servletsApiService, preferences, accountManager
),
    LocalTrafficTicketPurchaseModel {
    /**
     * Each preselected traveller starts out selected; a null preselection gives an empty list.
     */
    override var selectableTravellers: ImmutableList<SelectableTraveller> =
        parameter.preSelectedTravellers?.let {
            it.map { SelectableTraveller(it, true) }.toImmutableList()
        } ?: ImmutableList.of()

    /**
     * Changes the shared SelectableTraveller object in place, not a copy. An unknown id does
     * nothing, and if ids repeat only the first match changes.
     */
    override fun selectTraveller(id: String, selected: Boolean) {
        selectableTravellers.firstOrNull { it.traveller.consumerId == id }?.let {
            it.selected = selected
        }
    }

    /**
     * The cart token must be non-null, or this throws before any request is made. The fetched
     * order must carry contact information with an email, or the non-null assertions fail inside
     * doOnSuccess and the Single errors. The AtomicReferences are shared with the flatMap closure,
     * which reads the contact info and fills the pricing token and contract.
     */
    override fun pickDeparture(purchaseParameter: PurchaseParameter): Single<LocalTrafficTicketBaseModel.PickDepartureResult> {
        val filter = TimetableFilter.DEFAULT
        val contactInfo = AtomicReference<ContactInformationParameter?>()
        val pricingToken = AtomicReference<String?>()
        val payingCustomerContract = AtomicReference<String?>()
        return ordersApiService.getOrder(purchaseParameter.cartToken!!)
            .doOnSuccess { order ->
                contactInfo.set(
                    ContactInformationParameter(
                        order.contactInformation!!.personName,
                        order.contactInformation!!.email!!,
                        order.contactInformation!!.phoneNumber
                    )
                )
            }.flatMap(
                LocalTrafficTicketBaseModelImplPickDepartureClosure2(
                    payingCustomerContract,
                    this,
                    purchaseParameter,
                    pricingToken,
                    filter,
                    contactInfo
                )
            )
    }

    override fun getTotalPriceForTravellers(
        selectedTravellerIndices: ImmutableList<Int>,
        pickDepartureResult: LocalTrafficTicketBaseModel.PickDepartureResult
    ): Single<SJAPIPriceInformation> {
        // Asks for prices of the chosen traveller indices on the picked journey and keeps only the
        // fixed standard-seat price. The flatMap into Single.just acts as a plain map.
        return travelsApiService.getJourneyPrices(
            pickDepartureResult.pricingToken,
            pickDepartureResult.journeyToken,
            selectedTravellerIndices
        )
            .flatMap { responseBody -> Single.just(responseBody.transport.seat.standard.fix) }
    }

    /**
     * The requests run in order: placement options for the price token, then the booking, then
     * order, payment order and payment rules fetched together. The cart token comes from the
     * booking response and is held in a local that the later lambdas read. The zip emits
     * PaymentInfo only if all three succeed.
     */
    override fun createBooking(priceInfo: SJAPIPriceInformation): Single<PaymentInfo> {
        var cartToken: String? = null
        return travelsApiService.getOptionsPlacements(priceInfo.priceToken!!)
            .flatMap { travelsApiService.createBooking(createBookingParameter(priceInfo.priceToken!!)) }
            .doOnSuccess { originalOrder -> cartToken = originalOrder.cartToken }
            .flatMap { originalOrder ->
                Single.zip<SJAPIOrder, PaymentOrder, PaymentRules, PaymentInfo>(
                    ordersApiService.getOrder(cartToken!!),
                    paymentApiService.getPaymentOrder(cartToken!!),
                    paymentApiService.getPaymentRules(cartToken!!),
                    {
                            order: SJAPIOrder,
                            paymentOrder: PaymentOrder,
                            paymentRules: PaymentRules,
                        ->
                        order.createPaymentInfo(cartToken!!, paymentOrder, paymentRules)
                    }
                )
                    // Release the cart again when the payment info can't be fetched
                    .doOnError {
                        // Fire-and-forget release of the cart. Its own failure goes to
                        // ErrorUtils.onRxError, while the original error still reaches the caller.
                        ordersApiService.unlockCartToken(cartToken!!)
                            .subscribe(emptyConsumer(), ErrorUtils::onRxError)
                    }
            }
    }

    override fun observeLocalTrafficZone(): Observable<Station> {
        // Re-resolves the zone on every station emission, using the end location's id. The end
        // location must be non-null.
        return travelData.stations.map<Station> { zones -> zones.findStationById(parameter.endLocation!!.id) }
    }

    override fun persistOrder(order: PersistableOrder): Completable {
        // Completion and errors reach subscribers on EnsureMainThreadScheduler.
        return orderRepository.persistOrder(order).observeOn(EnsureMainThreadScheduler)
    }

    override fun downloadPdf(orderId: String): Maybe<Uri> {
        return orderRepository.downloadPdfTicket(orderId)
            .observeOn(EnsureMainThreadScheduler)
    }

    /**
     * Books just the one price token, leaving the other booking fields null or empty.
     */
    private fun createBookingParameter(priceToken: String): BookingParameter {
        return BookingParameter(listOf(priceToken), null, emptyList(), null, emptyList())
    }
}
