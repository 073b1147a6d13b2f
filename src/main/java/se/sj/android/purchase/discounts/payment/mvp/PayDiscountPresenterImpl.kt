/*
 * Presents payment for a discount: onStart subscribes to the model's discount, payment info,
 * customer, terms links and loyalty-card eligibility, pushes each result to the view, and disposes
 * every subscription on stop. reloadSubject drives reloads of the discount, and each new discount
 * restarts the payment-info load. The fetched paymentInfo is cached, saved and restored through
 * SavedState, and cleared by cancelBooking or onPaymentSuccess.
 */
package se.sj.android.purchase.discounts.payment.mvp

import android.net.Uri
import android.os.Parcelable
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.repeatDelayed
import com.melsanor.apputils.rxjava.util.retry
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import kotlinx.parcelize.Parcelize
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.ErrorUtils
import se.sj.android.api.TermsData
import se.sj.android.api.objects.DiscountConsumerCategory
import se.sj.android.extensions.wrapInResult
import se.sj.android.purchase.journey.book.AbsBookPresenterImpl
import se.sj.android.repositories.FetchedOrder
import se.sj.android.repositories.PersistableOrder
import se.sj.android.util.Failure
import se.sj.android.util.Success
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PayDiscountPresenterImpl @Inject constructor(
    model: PayDiscountModel,
    val termsData: TermsData
) : AbsBookPresenterImpl<PayDiscountView, PayDiscountModel, PayDiscountPresenterImpl.SavedState>(model), PayDiscountPresenter {

    /**
     * Cached payment info for the current booking; when non-null at onStart it is shown directly
     * and no new load starts.
     */
    internal var paymentInfo: PaymentInfo? = null
    override var purchaseTermsUri: Uri? = null
    override var dataProtectionTermsUri: Uri? = null
    /**
     * Seeded with an empty value so switchMap subscribes to model.discount at once; every later
     * onNext restarts that subscription.
     */
    private val reloadSubject: BehaviorSubject<Optional<Void>> = BehaviorSubject.createDefault(Optional.empty<Void>())

    override fun onStart() {
        super.onStart()

        // Subscribed twice below, so the discount load and the payment-info pager each run their
        // own switchMap over model.discount.
        val discountObservable = reloadSubject.switchMap { model.discount }
        // Failed discount loads are retried with exponential backoff starting at 3 seconds,
        // filtered by a closure built from IOException's class.
        val discountLoads = discountObservable
                .retry(backoff = ExponentialBackoff(3, TimeUnit.SECONDS),
                        retryIf = PayDiscountPresenterImplOnStartClosure(IOException::class.java))
                .doOnError(PayDiscountPresenterImplOnStartClosure2)
                .subscribe(PayDiscountPresenterImplOnStartClosure3(view), PayDiscountPresenterImplOnStartClosure4(view))
        discountLoads.disposeWith(onStopDisposer)

        // Reusing the cached info avoids a new booking on restart; the pager is then not
        // subscribed at all for this start.
        if (paymentInfo != null) {
            view.onPaymentInfoLoaded(paymentInfo!!)
        } else {
            val pager = discountObservable
                    .doOnNext { view.onPaymentInfoLoadStarted() }
                    // A new discount invalidates any booking made for the previous one
                    .doOnNext { cancelBooking() }
                    .switchMap {
                        // The payment info is refetched every 19 minutes on the main thread and
                        // retried up to 3 times; wrapInResult turns a final error into a Failure,
                        // so the outer stream keeps running for later discounts.
                        model.getPaymentInfo(it)
                                .doOnSuccess(PayDiscountPresenterImplOnStartClosure6x3x1(this))
                                .toObservable()
                                .repeatDelayed(19, TimeUnit.MINUTES, AndroidSchedulers.mainThread())
                                .retry(3, retryIf = PayDiscountPresenterImplOnStartClosure6x3x2)
                                .doOnError(ErrorUtils::onRxError)
                                .wrapInResult()
                    }
                    .subscribe({
                        when (it) {
                            is Success -> view.onPaymentInfoLoaded(it.value)
                            is Failure -> view.onPaymentInfoLoadFailed(it.error)
                        }
                    }, PayDiscountPresenterImplOnStartClosure6x5)
            pager.disposeWith(onStopDisposer)
        }

        val customerSubscription = model.customer
                .flatMapSingle {
                    // Only a secure session asks the model whether the user token is secure;
                    // otherwise the pair is (customer, false).
                    if (it.sessionType()?.secure ?: false)
                        model.userTokenIsSecure.map(PayDiscountPresenterImplOnStartClosure7x1(it))
                    else
                        Single.just(it to false)
                }
                .subscribe({ view.onCustomerUpdated(it.first, it.second) }, PayDiscountPresenterImplOnStartClosure9)
        customerSubscription.disposeWith(onStopDisposer)

        val purchaseTermsSubscription = termsData.purchaseTermsObservable.subscribe { purchaseTermsUri = it }
        purchaseTermsSubscription.disposeWith(onStopDisposer)

        val dataProtectionTermsSubscription = termsData.dataProtectionTermsObservable.subscribe { dataProtectionTermsUri = it }
        dataProtectionTermsSubscription.disposeWith(onStopDisposer)

        // Emits only after both sources have emitted; for example, a customer with a loyalty card
        // and a category with loyaltyCardAllowed gives true, and distinctUntilChanged skips
        // repeated values.
        Observable.combineLatest(model.customer, model.selectedConsumerCategory,
                BiFunction<LoggedInCustomer, DiscountConsumerCategory, Boolean> { customer, consumerCategory ->
                    customer.hasLoyaltyCard() && consumerCategory.loyaltyCardAllowed
                })
                .distinctUntilChanged()
                .subscribe(PayDiscountPresenterImplOnStartClosure13(view), PayDiscountPresenterImplOnStartClosure14)
                .disposeWith(onStopDisposer)
    }

    override fun createChildState(): PayDiscountPresenterImpl.SavedState {
        return SavedState(paymentInfo, purchaseTermsUri, dataProtectionTermsUri)
    }

    override fun restoreChildState(childState: PayDiscountPresenterImpl.SavedState?) {
        paymentInfo = childState?.paymentInfo
        purchaseTermsUri = childState?.purchaseTermsUri
        dataProtectionTermsUri = childState?.dataProtectionTermsUri
    }

    /**
     * Nothing extra is done for a paid order here; the returned Completable finishes immediately.
     */
    override fun processPaidOrder(order: PersistableOrder): Completable {
        return Completable.complete()
    }

    override fun cancelBooking() {
        // Does nothing without cached info; nulling it afterwards makes a second call a no-op.
        paymentInfo?.let {
            model.cancelBooking(it.cartToken)
            paymentInfo = null
        }
    }

    override fun retry() {
        // The view only gets the cached info while started; the reload below then restarts every
        // discount subscription.
        paymentInfo?.let { if (isStarted) view.onPaymentInfoLoaded(it) }
        reloadSubject.onNext(Optional.empty())
    }

    override fun onPaymentSuccess(order: FetchedOrder) {
        // Cleared first so a later cancelBooking does not cancel the booking that was just paid.
        paymentInfo = null
        model.persistDiscount(order)
    }

    @Parcelize
    data class SavedState(val paymentInfo: PaymentInfo?,
                          val purchaseTermsUri: Uri?,
                          val dataProtectionTermsUri: Uri?) : Parcelable
}
