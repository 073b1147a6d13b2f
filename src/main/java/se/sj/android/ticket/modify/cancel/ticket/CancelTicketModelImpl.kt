/*
 * Gathers what is needed to cancel one service group of an order, then submits that cancellation.
 * getModifyData fetches rebuy prices, the order and consumer attributes together, keeps only the
 * prices of the requested group, and requires at least one consumer who can cancel before building
 * a CancelDepartureParameter. makeChanges later expands that parameter into order items and sends
 * them with its locked cart token. The disrupted flag picks disruption cancellation over ordinary
 * cancellation at each step.
 */
package se.sj.android.ticket.modify.cancel.ticket

import com.melsanor.apputils.rxjava.util.suppressDispose

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3

import javax.inject.Inject

import se.sj.android.R
import se.sj.android.account.AccountManager
import se.sj.android.api.ErrorUtils
import se.sj.android.api.TravelData
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.Modificationprice
import se.sj.android.api.objects.RebuyPrices
import se.sj.android.api.objects.SJAPICartToken
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.ServiceGroupItemKey
import se.sj.android.api.parameters.OrderChangesParameter
import se.sj.android.api.services.OrdersApiService
import se.sj.android.repositories.OrderRepository
import se.sj.android.ticket.modify.CannotBeModifiedException
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter
import se.sj.android.ticket.modify.parameter.CancelDepartureParameter
import com.melsanor.apputils.rxjava.util.emptyConsumer

class CancelTicketModelImpl @Inject constructor(
    private val ordersApiService: OrdersApiService,
    private val orderRepository: OrderRepository,
    private val travelData: TravelData,
    internal val accountManager: AccountManager,
) : CancelTicketModel {

    override fun getModifyData(cartToken: String, serviceGroupId: String, disrupted: Boolean): Single<BaseModifyOrderParameter> {
        // The zip emits only once all three sources succeed, and fails as soon as any one fails;
        // the consumer attributes stream is cut to its first value and fails if it ends empty.
        return Single.zip(
            fetchRebookPrices(cartToken),
            fetchOrder(cartToken),
            fetchConsumerAttributes().firstOrError(),
            Function3 { rebuyPrices: RebuyPrices, order: SJAPIOrder, consumerAttributes: ConsumerAttributes ->
                val cancelationPossibleChoice = Modificationprice.getCancelationPossibleChoice(disrupted)

                // Only prices for the requested service group are checked and passed on, and the
                // rebuy information further down is collected from those same prices.
                val modificationPriceList = rebuyPrices.rebuyPrices.filter { it.serviceGroupItemKey.groupId == serviceGroupId }

                // On a failed check, the cart token returned with the rebuy prices is unlocked in
                // a separate subscription whose result is ignored. The exception is then rethrown
                // so the zipped Single fails with it.
                try {
                    checkIfPossible(modificationPriceList, disrupted)
                } catch (e: CannotBeModifiedException) {
                    unlockCartToken(rebuyPrices.cartToken)
                        .subscribe(emptyConsumer()) { error -> ErrorUtils.onRxError(error) }
                    throw e
                }

                // The customer read here is whoever is logged in when the zip fires, not when
                // getModifyData was called.
                CancelDepartureParameter.create(
                    order,
                    modificationPriceList,
                    serviceGroupId,
                    rebuyPrices.cartToken,
                    consumerAttributes,
                    cancelationPossibleChoice,
                    modificationPriceList.flatMap { if (disrupted) it.disruptionCancellation?.rebuyInformations.orEmpty() else it.cancellation?.rebuyInformations.orEmpty() },
                    accountManager.loggedInCustomer,
                    disrupted,
                )
            },
        )
            .doOnError { unlockCartToken(cartToken) }
    }

    private fun fetchOrder(cartToken: String): Single<SJAPIOrder> {
        return ordersApiService.getOrder(cartToken)
    }

    private fun fetchRebookPrices(cartToken: String): Single<RebuyPrices> {
        return orderRepository.fetchRebuyPrices(cartToken)
    }

    override fun fetchConsumerAttributes(): Observable<ConsumerAttributes> {
        return travelData.consumerAttributes
    }

    // Throws when no consumer has a cancellation that can be chosen.
    internal fun checkIfPossible(rebuyPrices: List<Modificationprice>, disrupted: Boolean) {
        // Consumers are grouped, and a consumer stays only if some price has the selected
        // cancellation set and possibleChoice true. Example: consumer A has one price with a null
        // cancellation and one with possibleChoice false, so A drops out; if B has one choosable
        // price, the map is non-empty and nothing is thrown. An empty price list always throws.
        val canBeCanceledPerConsumer = rebuyPrices
            .groupBy { it.consumerId }
            .filterValues { modificationprices: List<Modificationprice> ->
                modificationprices
                    .map { if (disrupted) it.disruptionCancellation else it.cancellation }
                    .any { it != null && it.possibleChoice }
            }

        if (canBeCanceledPerConsumer.isEmpty()) {
            throw CannotBeModifiedException(
                R.string.tickets_discountCannotBeCanceled_error_title,
                getErrorMessage(rebuyPrices, disrupted),
            )
        }
    }

    override fun makeChanges(parameter: BaseModifyOrderParameter, disrupted: Boolean): Observable<String> {
        // Item ids are deduplicated and re-keyed under parameter.serviceGroupId, then crossed with
        // every selected traveller. Example: keys for items 1, 1 and 2 with two selected
        // travellers give 2 × 2 = 4 order items. A null serviceGroupId, consumerId or
        // lockedCartToken throws NullPointerException.
        return Observable.fromIterable(parameter.serviceGroupItemKeys)
            .map { it.itemId }
            .distinct()
            .map { itemId -> ServiceGroupItemKey(parameter.serviceGroupId!!, itemId) }
            .flatMap { serviceGroupItemKey ->
                parameter.customerInformations
                    .filter { it.selected }
                    .map { it.traveller.consumerId!! }
                    .let { Observable.fromIterable(it) }
                    .map { consumerId -> OrderChangesParameter.OrderItem(serviceGroupItemKey, consumerId) }
            }
            .toList()
            .map {
                // All collected items go into one change request, so the server receives a single
                // call per makeChanges subscription.
                if (disrupted) OrderChangesParameter.createDisruptionCancel(it) else OrderChangesParameter.createCancel(
                    it,
                )
            }
            .flatMap { orderChangesParameter -> ordersApiService.rebuyChanges(parameter.lockedCartToken!!, orderChangesParameter) }
            .map { CancelTicketModelImplMakeChangesClosure6(it) }
            .suppressDispose(onDisposedError = CancelTicketModelImplMakeChangesClosure7)
            .toObservable()
    }

    /**
     * Unavailable reasons from the selected cancellation kind are pooled across all prices; a null
     * cancellation or null reason list adds nothing.
     */
    private fun getErrorMessage(rebuyPrices: List<Modificationprice>, disrupted: Boolean): Int {
        val errorStrings = rebuyPrices.map { if (disrupted) it.disruptionCancellation else it.cancellation }
            .mapNotNull { it?.rebuyUnavailableReasons }
            .flatten()

        if (errorStrings.isEmpty()) {
            return R.string.tickets_discountCannotBeCanceled_error_message
        }

        // Example: reasons ["X", "LOYALTY_SERVICE"] give the points-specific message, reasons
        // ["X"] give the generic one.
        val containsLoyaltyServiceError = errorStrings.contains("LOYALTY_SERVICE")

        return when {
            containsLoyaltyServiceError -> R.string.modify_ticket_points_cancel_error
            else -> R.string.tickets_discountCannotBeCanceled_error_message
        }
    }

    /**
     * The call is only built here; nothing is unlocked until the returned Single is subscribed.
     */
    override fun unlockCartToken(cartToken: String, rollBack: Boolean): Single<SJAPICartToken> {
        return ordersApiService.unlockCartToken(cartToken, rollBack)
    }
}
