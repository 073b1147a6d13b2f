/*
 * Declares the data that the payment-success screen needs beyond TicketsModel. It provides live
 * streams of an order's journeys, of its DCC transaction data and of an earlier journey. It also
 * provides one-shot reads of the order and its payment history, plus a trigger that refreshes
 * discounts.
 */
package se.sj.android.purchase.journey.book

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.api.objects.OrderHistoryPayments
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.repositories.FetchedOrder
import se.sj.android.ticket.mvp.TicketsModel

internal interface PaymentSuccessModel : TicketsModel {
    fun observeJourneysForOrder(orderId: String): Observable<ImmutableList<SimpleJourney>>
    fun observeDccInformation(orderId: String): Observable<Optional<OrderHistoryPayments.TransactionData>>
    fun getOrder(orderId: String): Single<Optional<FetchedOrder>>
    fun getOrderHistory(orderId: String): Single<Optional<OrderHistoryPayments>>
    fun observeOldJourney(
        orderId: String,
        journeyId: String
    ): Observable<Optional<SimpleJourney>>

    fun reloadDiscounts()
}
