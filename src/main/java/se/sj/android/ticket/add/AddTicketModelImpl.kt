/*
 * Turns an order id and a security code into a stored order. It gets a cart token, fetches the
 * order with that token, and then saves both the order and its discounts.
 */
package se.sj.android.ticket.add

import com.melsanor.apputils.common.dagger.FragmentScope

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import se.sj.android.api.objects.SJAPICartToken
import se.sj.android.api.parameters.CartTokenParameter
import se.sj.android.api.services.OrdersApiService
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.FetchedOrder
import se.sj.android.repositories.OrderRepository
import se.sj.android.repositories.PersistableOrder

@FragmentScope
class AddTicketModelImpl @Inject constructor(
        private val ordersApiService: OrdersApiService,
        private val orderRepository: OrderRepository,
        private val discountsRepository: DiscountsRepository
) : AddTicketModel {

    /**
     * Results are delivered on the main thread, so the presenter can update views directly.
     */
    override fun addTicket(orderId: String, security: String): Completable {
        return CartTokenParameter.createUnlocked(orderId, security)
                .let(ordersApiService::createCartToken)
                .map(SJAPICartToken::cartToken)
                .flatMap { ordersApiService.getOrderWithSource(it).map { order -> PersistableOrder(it, order, null) } }
                .flatMapCompletable {
                    // mergeArrayDelayError runs both saves together and reports an error only
                    // after both have finished, so one failing save does not cut off the other.
                    Completable.mergeArrayDelayError(
                            discountsRepository.persistFromOrder(FetchedOrder(it)),
                            orderRepository.persistOrder(it)
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
    }
}
