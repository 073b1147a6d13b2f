/*
 * Confirms payment for changes to an order behind a locked cart token, then refreshes the locally
 * stored copy of that order. createPaymentConfirmation builds the confirmation parameters,
 * requests a regular payment confirmation, wraps its redirect URL into a PaymentResultInfo, and
 * looks up the payment result by cart and result tokens. It then runs updateOrder, which
 * re-fetches the order, replaces its stored copy, and reloads orders and discounts. Whether the
 * purchase terms were accepted is read from preferences for the current customer id.
 */
package se.sj.android.ticket.modify.confirmchanges

import android.util.Pair
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import se.sj.android.account.AccountManager
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.Environment
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.PaymentResult
import se.sj.android.api.objects.PaymentResultInfo
import se.sj.android.api.objects.SJAPIContactInformation
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.parameters.PaymentConfirmationParameter
import se.sj.android.api.services.OrdersApiService
import se.sj.android.api.services.PaymentApiService
import se.sj.android.api.services.TravelsApiService
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.journey.book.convertBookingModeToPaymentPartOfFlow
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.JourneyRepository
import se.sj.android.repositories.OrderRepository
import se.sj.android.repositories.PersistableOrder

class ConfirmOrderChangesModelImpl @Inject constructor(
    private val orderApiService: OrdersApiService,
    val travelsApiService: TravelsApiService,
    val orderRepository: OrderRepository,
    val discountsRepository: DiscountsRepository,
    val journeyRepository: JourneyRepository,
    private val paymentApiService: PaymentApiService,
    val environment: Environment,
    val preferences: Preferences,
    val accountManager: AccountManager,
    val analytics: SJAnalytics,
) : ConfirmOrderChangesModel {

    /**
     * Read from preferences on every access, so it follows whichever customer id the account
     * manager holds at that moment.
     */
    override val hasAgreedToPurchaseTerms: Boolean
        get() = preferences.hasAgreedToPurchaseTerms(accountManager.customerId)

    /**
     * The email comes from the contact, then from the logged-in customer, and is otherwise null.
     */
    private fun getContactInfoParameter(contact: SJAPIContactInformation?): ContactInformationParameter {
        // Fall back to the logged in customer's e-mail when the contact has none
        val email = contact?.email
            ?: if (accountManager.isLoggedIn()) accountManager.loggedInCustomer?.customer()?.email else null
        // The name is always Name.EMPTY and the third argument is null, so only the email is ever
        // carried.
        return ContactInformationParameter(Name.EMPTY, email, null)
    }

    override fun createPaymentConfirmation(lockedCartToken: String, contact: SJAPIContactInformation?): Single<Pair<PaymentResult, PaymentResultInfo>> {

        // The payment part of the flow is derived from the analytics booking mode as it stands
        // when this is called.
        val confirmationParameter = PaymentConfirmationParameter.builder(environment)
            .paymentPartOfFlow(convertBookingModeToPaymentPartOfFlow(analytics.bookingMode))
            .useContactInformation(getContactInfoParameter(contact))
            .build()

        // An error from the confirmation or the result lookup fails the Single. A failure in
        // updateOrder is turned into completion, so the pair is still emitted. The second
        // observeOn brings the pair back to the main-thread scheduler after the repository work.
        return Single.just(confirmationParameter)
            .flatMap { params -> paymentApiService.createRegularPaymentConfirmation(lockedCartToken, params) }
            .map { confirmation ->
                PaymentResultInfo.create(
                    confirmationParameter,
                    confirmation.paymentConfirmationUrls.redirectUrl,
                )
            }
            .flatMap { paymentResultInfo ->
                paymentApiService
                    .getPaymentResults(paymentResultInfo.cartToken(), paymentResultInfo.paymentResultToken())
                    .map { paymentResult -> Pair(paymentResult, paymentResultInfo) }
            }
            .observeOn(EnsureMainThreadScheduler)
            .flatMap { updateOrder(it.second.cartToken()).onErrorComplete().andThen(Single.just(it)) }
            .observeOn(EnsureMainThreadScheduler)
    }

    /**
     * If successful, Completable emits nothing when it completes, use only onComplete.
     */
    private fun updateOrder(cartToken: String): Completable {
        // The customer id is read once, when the Completable is built. PDFs for the order are
        // deleted before the new copy is persisted. mergeArray runs the order reload and the
        // discount refresh at the same time and completes only when both do.
        return accountManager.customerId.let { customerId ->
            orderApiService.getOrderWithSource(cartToken)
                .map { orderDto -> PersistableOrder(cartToken, orderDto, customerId) }
                .flatMap { persistableOrder ->
                    orderRepository.deletePdfsForOrder(persistableOrder.orderId)
                        .andThen(Single.just(persistableOrder))
                }
                .flatMapCompletable { persistableOrder ->
                    orderRepository.persistOrder(persistableOrder)
                        .andThen(
                            Completable.mergeArray(
                                orderRepository.reloadOrders(),
                                discountsRepository.refresh,
                            ),
                        )
                }
        }
    }

    override fun unlockCartToken(cartToken: String, rollBack: Boolean): Completable {
        // ignoreElement drops the API response and keeps only completion or error.
        return orderApiService.unlockCartToken(cartToken, rollBack)
            .ignoreElement()
    }
}
