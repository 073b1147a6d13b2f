/*
 * Implements PaymentSuccessModel on top of BaseTicketsModel, drawing every result from the
 * inherited order, journey and discount repositories. Methods that deal with payments first look
 * up the order by its id and read its cart token. They then query the payment data by that token,
 * so an order without a token gives an empty result rather than an error.
 */
package se.sj.android.purchase.journey.book

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.OrderHistoryPayments
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.FetchedOrder
import se.sj.android.repositories.JourneyRepository
import se.sj.android.repositories.OrderRepository
import se.sj.android.ticket.mvp.BaseTicketsModel
import se.sj.android.util.RxUtils

@FragmentScope
internal class PaymentSuccessModelImpl @Inject constructor(
    orderRepository: OrderRepository,
    journeyRepository: JourneyRepository,
    discountsRepository: DiscountsRepository,
) : BaseTicketsModel(orderRepository, journeyRepository, discountsRepository), PaymentSuccessModel {

    /**
     * Each emission of valid journeys is filtered down to those belonging to orderId and copied
     * into an ImmutableList; if no journey matches, the list is empty.
     */
    override fun observeJourneysForOrder(orderId: String): Observable<ImmutableList<SimpleJourney>> =
        journeyRepository.validJourneys
            .map { journeys -> ImmutableList.copyOf(journeys.filter { journey -> orderId == journey.orderId }) }

    /**
     * distinctUntilChanged keeps the DCC lookup from restarting when an order update carries the
     * same cart token. switchMap drops the previous lookup whenever the token changes, and a
     * missing token maps to an empty stream that emits nothing.
     */
    override fun observeDccInformation(orderId: String): Observable<Optional<OrderHistoryPayments.TransactionData>> =
        orderRepository.observeOrder(orderId)
            .map { order: Optional<FetchedOrder> ->
                Optional.of(
                    order.value?.cartToken)
            }
            .distinctUntilChanged()
            .switchMap { cartTokenOptional: Optional<String> ->
                if (cartTokenOptional.value != null) orderRepository.observeDccInformation(
                    cartTokenOptional.value!!) else Observable.empty()
            }

    /**
     * Takes only the order's first emission; if the stream completes without emitting, the Single
     * fails instead.
     */
    override fun getOrder(orderId: String): Single<Optional<FetchedOrder>> =
        orderRepository.observeOrder(orderId).firstOrError()

    override fun getOrderHistory(orderId: String): Single<Optional<OrderHistoryPayments>> =
        orderRepository.observeOrder(orderId)
            .firstOrError()
            .map { order ->
                Optional.of(order.value?.cartToken)
            }
            .flatMap { cartToken ->
                if (cartToken.value != null) {
                    orderRepository.getOrderHistoryPayments(cartToken.value!!)
                        .map { Optional.of(it) }
                } else {
                    // An order without a cart token, or a missing order, gives an empty Optional
                    // rather than an error.
                    Single.just(Optional.empty())
                }
            }

    override fun observeOldJourney(
        orderId: String,
        journeyId: String
    ): Observable<Optional<SimpleJourney>> =
        journeyRepository.observeJourney(orderId, journeyId)

    override fun reloadDiscounts() {
        // The refresh result is ignored; only errors are handled, by forwarding them to
        // ErrorUtils.onRxError.
        RxUtils.fireAndForget(discountsRepository.refresh) { error -> ErrorUtils.onRxError(error) }
    }

}
