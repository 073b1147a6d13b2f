/*
 * Declares order operations as RxJava Singles, each giving one result or an error to its
 * subscriber. createCartToken is the only method that does not take a cart token; every other
 * method takes one as its first argument, so callers need a token before any other call. Besides
 * reading the order, its services, payments, barcodes and texts, it pairs price lookups with
 * change submissions for rebuy and rebook, and submits departure changes.
 */
package se.sj.android.api.services

import io.reactivex.Single
import org.threeten.bp.Instant
import se.sj.android.api.objects.DepartureChanges
import se.sj.android.api.objects.OrderHistoryPayments
import se.sj.android.api.objects.RebookChanges
import se.sj.android.api.objects.RebookPrices
import se.sj.android.api.objects.RebuyChanges
import se.sj.android.api.objects.RebuyPrices
import se.sj.android.api.objects.SJAPICartToken
import se.sj.android.api.objects.SJAPIImmediateDistributions
import se.sj.android.api.objects.SJAPIMultirideProperties
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.Services
import se.sj.android.api.objects.Sourced
import se.sj.android.api.objects.TicketBarcodes
import se.sj.android.api.objects.TicketTexts
import se.sj.android.api.parameters.CartTokenParameter
import se.sj.android.api.parameters.OrderChangesParameter
import se.sj.android.api.parameters.SJAPIImmediateDistributionsParameter

interface OrdersApiService {

    fun createCartToken(cartTokenParameter: CartTokenParameter): Single<SJAPICartToken>

    fun getServices(cartToken: String): Single<Services>

    fun getOrder(cartToken: String): Single<SJAPIOrder>

    fun getImmediateDistributions(cartToken: String): Single<SJAPIImmediateDistributions>

    /**
     * Same lookup as getOrder, but the order comes wrapped in Sourced.
     */
    fun getOrderWithSource(cartToken: String): Single<Sourced<SJAPIOrder>>

    /**
     * Kotlin callers that omit rollBack pass false; Java callers must pass it, since the interface
     * has no JvmOverloads. The Suppress silences a naming lint check on that Boolean parameter.
     */
    @Suppress("BooleanPropertyNaming")
    fun unlockCartToken(
        cartToken: String,
        rollBack: Boolean = false,
    ): Single<SJAPICartToken>

    fun getOrderHistoryPayments(cartToken: String): Single<OrderHistoryPayments>

    fun getMultirideProperties(cartToken: String): Single<SJAPIMultirideProperties>

    fun getLastUpdatedTime(cartToken: String): Single<Instant>

    /**
     * This overload narrows the request with a list of ticket numbers and a device-switch flag;
     * the one-argument overload below takes only the cart token.
     */
    fun getTicketCodes(cartToken: String, ticketNumber: List<String>, allowedToSwitchMobileDevice: Boolean): Single<TicketBarcodes>

    fun putImmediateDistributions(cartToken: String, parameter: SJAPIImmediateDistributionsParameter): Single<SJAPIImmediateDistributions>

    fun getTicketCodes(cartToken: String): Single<TicketBarcodes>

    fun getTicketTexts(cartToken: String): Single<TicketTexts>

    fun getRebuyPrices(cartToken: String): Single<RebuyPrices>

    fun rebuyChanges(cartToken: String, orderChangesParameter: OrderChangesParameter): Single<RebuyChanges>

    /**
     * Unlike getRebuyPrices, rebook prices also need a service group id.
     */
    fun getRebookPrices(cartToken: String, serviceGroupId: String): Single<RebookPrices>

    /**
     * Rebuy, rebook and departure changes all take the same OrderChangesParameter type but return
     * different result types.
     */
    fun rebookChanges(cartToken: String, orderChangesParameter: OrderChangesParameter): Single<RebookChanges>

    fun changeDepartureChanges(cartToken: String, orderChangesParameter: OrderChangesParameter): Single<DepartureChanges>
}
