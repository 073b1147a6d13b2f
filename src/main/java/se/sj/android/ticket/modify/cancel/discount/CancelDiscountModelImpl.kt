/*
 * Backs the cancellation of a multiride discount ticket with reactive calls to the order, payment
 * and servlet services, delivering results on the main thread. lockCartToken turns a cart token
 * into a locked one, and getRebuyInformation and cancelDiscount take a locked token as their first
 * argument. getRebuyInformation finds the ticket's service and its refund. cancelDiscount feeds
 * that RebuyInformation into a cancellation, a payment confirmation and a payment-result fetch,
 * then emails confirmations and removes the multiride in the background. unlockCartToken releases
 * the token without reporting back.
 */
package se.sj.android.ticket.modify.cancel.discount

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.retry
import com.melsanor.apputils.rxjava.util.unwrapOptional
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import se.sj.android.account.AccountManager
import se.sj.android.api.Environment
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.PaymentResult
import se.sj.android.api.objects.PaymentResultInfo
import se.sj.android.api.parameters.CartTokenParameter
import se.sj.android.api.parameters.ConfirmationEmailsParameter
import se.sj.android.api.parameters.OrderChangesParameter
import se.sj.android.api.parameters.PaymentConfirmationParameter
import se.sj.android.api.services.OrdersApiService
import se.sj.android.api.services.PaymentApiService
import se.sj.android.api.services.ServletsApiService
import se.sj.android.extensions.SJCollections
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.observeOnMain
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.Multiride
import com.melsanor.apputils.rxjava.util.emptyAction
import com.melsanor.apputils.rxjava.util.emptyConsumer

/**
 * Every field is an injected service, so the class keeps no mutable state of its own between
 * calls.
 */
@FragmentScope
class CancelDiscountModelImpl @Inject constructor(
        private val environment: Environment,
        private val discountsRepository: DiscountsRepository,
        private val ordersApiService: OrdersApiService,
        private val paymentApiService: PaymentApiService,
        private val servletsApiService: ServletsApiService,
        private val accountManager: AccountManager,
) : CancelDiscountModel {

    override fun getMultiride(ticketNumber: String): Maybe<Multiride> {
        // Only the repository's first emission is used, and firstOrError fails the result if the
        // stream completes before emitting.
        return discountsRepository
                .observeMultiride(ticketNumber)
                .firstOrError()
                .unwrapOptional()
                .ensureObserveOnMain()
    }

    /**
     * The order's service is picked with first, which throws when no service has this ticket
     * number and so fails the Single. The rebuy price must match that service on both
     * serviceGroupItemKey and consumerId. A refund exists only when that price has a cancellation
     * whose possibleChoice is true. A missing price, a missing cancellation or possibleChoice
     * false all raise DiscountCannotBeCanceledException.
     */
    override fun getRebuyInformation(lockedCartToken: String, ticketNumber: String): Single<RebuyInformation> {
        return ordersApiService.getOrder(lockedCartToken)
                .flatMap { order ->
                    val service = order.services.first { it.ticketNumber == ticketNumber }
                    ordersApiService.getRebuyPrices(lockedCartToken).map { rebuyPrices ->
                        val modificationprice = rebuyPrices.rebuyPrices.find { it.serviceGroupItemKey == service.serviceGroupItemKey
                                && it.consumerId == service.consumerId
                        }
                        // contactEmail stays null when the order has no contact information, and
                        // cancelDiscount then leaves it out of the recipients.
                        RebuyInformation(
                                originalPrice = service.totalPrice,
                                refundAmount = modificationprice?.cancellation?.takeIf { it.possibleChoice }?.creditAmountInternal
                                        ?: throw DiscountCannotBeCanceledException(),
                                serviceGroupItemKey = service.serviceGroupItemKey,
                                consumerId = service.consumerId,
                                contactEmail = order.contactInformation?.email
                        )
                    }
                }
                .observeOnMain()
    }

    /**
     * The background chain in doOnSuccess is subscribed on its own and never disposed, so the
     * returned Single succeeds without waiting for it. Email recipients are the contact email and
     * the logged-in customer's email, each added only when non-null. A failed email is logged and
     * completed, so removeMultiride still runs.
     */
    override fun cancelDiscount(
            lockedCartToken: String,
            ticketNumber: String,
            rebuyInformation: RebuyInformation
    ): Single<PaymentResult> {

        // The cancel request carries one item keyed by the stored serviceGroupItemKey and
        // consumerId, and it returns the cart token used for the payment step.
        return ordersApiService.rebuyChanges(lockedCartToken, OrderChangesParameter.createCancel(
                listOf(OrderChangesParameter.OrderItem(rebuyInformation.serviceGroupItemKey, rebuyInformation.consumerId))))
                .flatMap { rebuyChanges ->
                    val parameter = PaymentConfirmationParameter.createEmpty(environment)
                    // The `!!` turns a null PaymentResultInfo into a NullPointerException that
                    // fails the whole Single, before any results are fetched.
                    paymentApiService.createRegularPaymentConfirmation(rebuyChanges.cartToken, parameter)
                            .map { regular ->
                                PaymentResultInfo.create(parameter, regular.paymentConfirmationUrls.redirectUrl)!!
                            }
                }
                .flatMap { paymentResultInfo ->
                    paymentApiService.getPaymentResults(paymentResultInfo.cartToken(), paymentResultInfo.paymentResultToken()).retry(
                            3,
                            ExponentialBackoff(3, TimeUnit.SECONDS)
                    )
                }
                .doOnSuccess {
                    // Send confirmation e-mails and remove the cancelled multiride in the background
                    discountsRepository.observeMultiride(ticketNumber)
                            .firstOrError()
                            .unwrapOptional()
                            .flatMapCompletable { multiride ->
                                servletsApiService.sendConfirmationEmails(ConfirmationEmailsParameter.create(
                                        multiride.cartToken,
                                        SJCollections.addNotNull(
                                                SJCollections.addNotNull(mutableListOf(), rebuyInformation.contactEmail),
                                                accountManager.loggedInCustomer?.customer()?.email
                                        )))
                            }
                            .doOnError(ErrorUtils::onRxError)
                            .onErrorComplete()
                            .andThen(discountsRepository.removeMultiride(ticketNumber, accountManager.customerId))
                            .subscribe(emptyAction(), ErrorUtils::onRxError)
                }
                .observeOnMain()
    }

    override fun lockCartToken(cartToken: String): Single<String> {
        // The locked token comes back as a new cart token; only its string is passed on.
        return ordersApiService.createCartToken(CartTokenParameter.createLocked(cartToken))
                .map { it.cartToken }
                .observeOnMain()
    }

    override fun unlockCartToken(cartToken: String) {
        // The call is fire-and-forget: the subscription isn't returned, so callers can't await or
        // cancel it, and errors only reach ErrorUtils.onRxError.
        ordersApiService.unlockCartToken(cartToken)
                .subscribe(emptyConsumer(), ErrorUtils::onRxError)
    }
}
