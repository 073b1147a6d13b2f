/*
 * Books a discount for the logged-in customer and prepares its payment, using the fixed
 * PayDiscountParameter to choose the stations, consumer category, variant and options. Read-only
 * streams expose the chosen discount, the customer, the consumer category and whether the session
 * token is secure. getPaymentInfo chains these steps: it creates a discount booking, takes the
 * returned cart token, and fetches the order, payment order and payment rules for that token to
 * build the payment info. Cart tokens are released by cancelBooking, or by the suppressDispose
 * hook for a payment info delivered there.
 */
package se.sj.android.purchase.discounts.payment.mvp

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.emptyAction
import com.melsanor.apputils.rxjava.util.emptyConsumer
import com.melsanor.apputils.rxjava.util.onErrorEmptyOptional
import com.melsanor.apputils.rxjava.util.suppressDispose
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import se.sj.android.account.AccountManager
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.ErrorUtils
import se.sj.android.api.TravelData
import se.sj.android.api.objects.DiscountConsumerCategory
import se.sj.android.api.objects.PaymentOrder
import se.sj.android.api.objects.PaymentRules
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.parameters.BookDiscountParameter
import se.sj.android.api.services.DiscountsApiService
import se.sj.android.api.services.OrdersApiService
import se.sj.android.api.services.PaymentApiService
import se.sj.android.api.services.SecurityApiService
import se.sj.android.api.services.ServletsApiService
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.toOptionalSingle
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountModel
import se.sj.android.purchase.discounts.payment.PayDiscountParameter
import se.sj.android.purchase.journey.book.AbsBookModelImpl
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.purchase2.container.asJavaTimeLocalDate
import se.sj.android.repositories.FetchedOrder

/**
 * One instance is shared within a fragment scope, so every stream below reads the same
 * PayDiscountParameter.
 */
@FragmentScope
class PayDiscountModelImpl @Inject constructor(
    private val paymentApiService: PaymentApiService,
    internal val ordersApiService: OrdersApiService,
    private val travelData: TravelData,
    servletsApiService: ServletsApiService,
    preferences: Preferences,
    private val discountsApiService: DiscountsApiService,
    private val accountManager: AccountManager,
    private val purchaseDiscountModel: PurchaseDiscountModel,
    private val payDiscountParameter: PayDiscountParameter,
    private val discountsRepository: DiscountsRepository,
    private val securityApiService: SecurityApiService,
) : AbsBookModelImpl(
    paymentApiService,
    ordersApiService,
    servletsApiService,
    preferences,
    accountManager,
),
    PayDiscountModel {

    /**
     * Each read builds a new stream, and it assumes the discount always exists: an empty Optional
     * makes the !! throw inside the stream.
     */
    override val discount: Observable<BookableDiscount>
        get() = purchaseDiscountModel
            .observeDiscount(
                payDiscountParameter.fromStation,
                payDiscountParameter.toStation,
                payDiscountParameter.consumerCategory,
                payDiscountParameter.companyContractKey,
                payDiscountParameter.startDate,
                payDiscountParameter.variantId
            )
            .map { it.value!! }

    /**
     * The stream is only valid while someone is logged in; an empty value fails the stream through
     * the !!.
     */
    override val customer: Observable<LoggedInCustomer>
        get() = accountManager.observeLoggedInCustomer().map { it.value!! }

    // Empty when no customer is logged in or the session has no type.
    override val userTokenIsSecure: Single<Optional<Boolean>>
        get() = Maybe
            .defer {
                // Inside defer, the customer and session type are read again at each subscription,
                // and the blocking token call runs on the io scheduler. Any error becomes an empty
                // Optional instead of failing.
                accountManager
                    .loggedInCustomer
                    ?.sessionType()
                    ?.let { type ->
                        Maybe
                            .fromCallable { securityApiService.getCurrentTokenSync(type) }
                            .map(PayDiscountModelImplGetUserTokenIsSecureClosure1x2)
                            .subscribeOn(Schedulers.io())
                    }
                    ?: Maybe.empty()
            }
            .ensureObserveOnMain()
            .toOptionalSingle()
            .onErrorEmptyOptional()

    override val selectedConsumerCategory: Observable<DiscountConsumerCategory>
        get() = travelData
            .discountConsumerAttributes
            .map { attributes ->
                val consumerCategoryId = payDiscountParameter.consumerCategory.id
                // The category id comes from the parameter, and the attributes must contain it, or
                // the !! throws.
                attributes.findDiscountConsumerCategory(consumerCategoryId)!!
            }
            .ensureObserveOnMain()

    /**
     * Only the first customer emission is used; if the stream completes without one, firstOrError
     * fails the Single.
     */
    override fun getPaymentInfo(discount: BookableDiscount) = customer
        .firstOrError()
        .map { customer ->
            BookDiscountParameter.Consumer.create(customer.customerId(), null)
        }
        .map { consumer ->
            val startDate = discount.startDate
            // The variant is picked by the parameter's variantId, and its price token must be
            // non-null for booking.
            val discountPriceToken =
                discount.findVariant(payDiscountParameter.variantId).discountPriceToken!!
            val selectedOptions = payDiscountParameter.selectedOptions
                .map { BookDiscountParameter.Option.create(it.optionVariantId, it.location) }

            // The start date is converted to java.time before building the booking request.
            BookDiscountParameter.create(consumer, startDate.asJavaTimeLocalDate(), discountPriceToken, selectedOptions)
        }
        .flatMap(discountsApiService::createDiscountBooking)
        .map { it.shoppingCartToken }
        .flatMap { cartToken ->
            Single
                .zip(
                    ordersApiService.getOrder(cartToken),
                    paymentApiService.getPaymentOrder(cartToken),
                    paymentApiService.getPaymentRules(cartToken)
                ) { order: SJAPIOrder, paymentOrder: PaymentOrder, paymentRules: PaymentRules ->
                    order.createPaymentInfo(cartToken, paymentOrder, paymentRules)
                }
                .doOnError(
                    PayDiscountModelImplGetPaymentInfoClosure5x2(this, cartToken)
                )
        }
        .observeOn(EnsureMainThreadScheduler)
        .suppressDispose(onDisposedSuccess = { paymentInfo ->
            ordersApiService
                .unlockCartToken(paymentInfo.cartToken)
                .subscribe(
                    emptyConsumer(),
                    PayDiscountModelImplGetPaymentInfoInvokeInlinedFireAndForgetClosure6x1<Any>()
                )
        })

    /**
     * Errors are reported both in doOnError and in the subscriber, and the result is ignored.
     */
    override fun cancelBooking(cartToken: String) {
        ordersApiService.unlockCartToken(cartToken)
            .doOnError(ErrorUtils::onRxError)
            .subscribe(emptyConsumer(), ErrorUtils::onRxError)
    }

    /**
     * Fire-and-forget: completion is ignored and errors go to the closure's error handler.
     */
    override fun persistDiscount(order: FetchedOrder) {
        discountsRepository.persistFromOrder(order)
            .subscribe(
                emptyAction(),
                PayDiscountModelImplPersistDiscountInlinedFireAndForgetClosure<Any>()
            )
    }
}
