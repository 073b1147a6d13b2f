/*
 * ViewModel for the screen shown once a discount purchase is complete, built from a single
 * parameter object. The display getters format title, subtitle and validity text straight from
 * that parameter, while construction starts two subscriptions: aggregated commute data keyed by
 * ticket number, and DCC payment information keyed by cart token. Setting the cart token also
 * pushes it into a LiveData that switchMap turns into a combined order and payment-history load.
 * Both subscriptions are disposed in onCleared.
 */
package se.sj.android.purchase.discounts.complete

import android.content.Context
import android.content.res.Resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers

import se.sj.android.R
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.OrderHistoryPayments
import se.sj.android.ctm.commute.data.CTMDataWrapper
import se.sj.android.extensions.formatAsExpiryDate
import se.sj.android.extensions.formatAsOneDayExpiryDate
import se.sj.android.extensions.observeOnMain
import se.sj.android.extensions.toLiveData
import se.sj.android.purchase.discounts.mvp.DiscountGroup
import se.sj.android.purchase.discounts.mvp.DiscountProducer
import se.sj.android.purchase2.container.asJavaTimeLocalDate
import se.sj.android.repositories.CTMRepository
import se.sj.android.repositories.CommuterTicketInformationRepository
import se.sj.android.repositories.OrderRepository
import se.sj.android.util.PresentationUtils

class DiscountPurchaseCompletedModel(
    private val parameter: DiscountPurchaseCompletedParameter,
    private val commuteRepository: CTMRepository,
    private val orderRepository: OrderRepository
) : ViewModel() {
    /**
     * Kept so a new load can dispose the previous subscription, and so onCleared can release it.
     */
    private var commuteDataDisposable: Disposable? = null
    private var orderDccInformationDisposable: Disposable? = null
    private var key: String? = null
    private var cartToken: String? = null
    /**
     * Latest value from the commute data stream, reset to null if that stream fails.
     */
    private var ctmDataWrapper: CTMDataWrapper? = null
    private val internalOrderDccInformationLiveData = MutableLiveData<Optional<OrderHistoryPayments.TransactionData>>()
    /**
     * Read-only view of the private MutableLiveData, so only this model can emit.
     */
    val orderDccInformationLiveData: LiveData<Optional<OrderHistoryPayments.TransactionData>> = internalOrderDccInformationLiveData

    private val cartTokenLiveData = MutableLiveData<String>()

    // Loads the order together with its payment history whenever a cart token is set
    val orderInformationLiveData = cartTokenLiveData.switchMap {
        // A null token maps to a LiveData holding null instead of starting a request.
        it?.let {
            // zip emits only once both the order lookup and the payment history have succeeded,
            // pairing them into one OrderInformation.
            Singles
                .zip(
                    orderRepository.findOrder(getOrderId()),
                    orderRepository.getOrderHistoryPayments(cartToken = it)
                ) { order, orderHistoryPayments ->
                    OrderInformation(order, orderHistoryPayments)
                }
                .toObservable()
                .toLiveData()
        } ?: MutableLiveData<OrderInformation>(null)
    }

    /**
     * Each setter starts its load only when its value is non-null, so a parameter without a ticket
     * number or cart token simply skips that load.
     */
    init {
        setKey(parameter.ticketNumber)
        setCartToken(parameter.cartToken)
    }

    private fun setKey(value: String?) {
        key = value
        if (value != null) {
            loadAggregatedCommuteData(value)
        }
    }

    private fun setCartToken(value: String?) {
        cartToken = value
        if (value != null) {
            loadOrderDccInformation(value)
            // LiveData.setValue must run on the main thread, so this model has to be constructed
            // there.
            cartTokenLiveData.value = value
        }
    }

    fun getOrderId() = parameter.orderId

    fun getDiscountProducer() = parameter.discountProducer

    /**
     * When both stations are equal, for example the same station given as from and to, the
     * all-routes label is shown instead of a journey.
     */
    fun getTitle(res: Resources): String =
        if (parameter.fromStation == parameter.toStation) res.getString(R.string.general_movingoAllRoutes_label)
        else PresentationUtils.formatJourneyLocations(parameter.fromStation, parameter.toStation)

    /**
     * SJ discounts show their own name. MOVINGO discounts map the group to a fixed label, with
     * OTHER falling back to the name.
     */
    fun getSubtitle(res: Resources): String = when (parameter.discountProducer) {
        DiscountProducer.SJ -> parameter.name
        DiscountProducer.MOVINGO -> when (parameter.group) {
            DiscountGroup.THIRTY_DAY -> res.getString(R.string.purchaseDiscount_discountType30Day_label)
            DiscountGroup.NINETY_DAY -> res.getString(R.string.purchaseDiscount_discountType90Day_label)
            DiscountGroup.YEAR -> res.getString(R.string.purchaseDiscount_discountTypeYear_label)
            DiscountGroup.OTHER -> parameter.name
        }
    }

    /**
     * Equal dates give one-day text. If both dates are null, the first branch still matches and
     * the safe calls yield null.
     */
    fun getValidityText(context: Context): CharSequence? = when {
        parameter.startDate == parameter.lastValidDate -> parameter.lastValidDate?.asJavaTimeLocalDate()?.formatAsOneDayExpiryDate(context)
        parameter.lastValidDate != null -> parameter.lastValidDate.asJavaTimeLocalDate().formatAsExpiryDate(context)
        else -> null
    }

    fun getIsRenewed(): Boolean = parameter.isRenewed

    private fun loadAggregatedCommuteData(key: String) {
        // Disposing first ensures only one commute subscription is active. Work runs on the
        // computation scheduler and results arrive on the main thread.
        commuteDataDisposable?.dispose()
        commuteDataDisposable = commuteRepository.observableAggregatedCommuteData(key)
            .subscribeOn(Schedulers.computation())
            .observeOnMain()
            ?.subscribe(
                {
                    ctmDataWrapper = it.value
                }, {
                    ctmDataWrapper = null
                    ErrorUtils.onRxError(it)
                }
            )
    }

    private fun loadOrderDccInformation(cartToken: String) {
        orderDccInformationDisposable?.dispose()
        orderDccInformationDisposable = orderRepository.observeDccInformation(cartToken)
            .observeOn(EnsureMainThreadScheduler)
            .subscribe({
                // Assigned with setValue, so EnsureMainThreadScheduler is needed to deliver on the
                // main thread.
                internalOrderDccInformationLiveData.value = it
            }, {
                // On failure an empty Optional is emitted, so observers get a final value rather
                // than waiting.
                internalOrderDccInformationLiveData.value = Optional.empty()
                ErrorUtils.onRxError(it)
            })
    }

    override fun onCleared() {
        commuteDataDisposable?.dispose()
        orderDccInformationDisposable?.dispose()
        super.onCleared()
    }

    companion object {
        /**
         * Passes all four dependencies to CommuteOverviewModelFactory, while this model's
         * constructor takes only three of them.
         */
        fun createFactory(
            parameter: DiscountPurchaseCompletedParameter,
            commuteRepository: CTMRepository,
            orderRepository: OrderRepository,
            commuterTicketInformationRepository: CommuterTicketInformationRepository
        ) = CommuteOverviewModelFactory(parameter, commuteRepository, orderRepository, commuterTicketInformationRepository)
    }
}
