/*
 * Supplies the data behind the used tickets screen. The shared order, journey and discount
 * repositories go to BaseTicketsModel. On top of that it exposes the used multirides stream, reads
 * the renew override preference, builds renew parameters and forwards renew analytics.
 */
package se.sj.android.ticket.used

import android.content.Context

import com.melsanor.apputils.common.dagger.FragmentScope

import io.reactivex.Observable

import javax.inject.Inject

import se.sj.android.analytics.SJAnalytics
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.discounts.PurchaseDiscountParameter
import se.sj.android.purchase.discounts.RenewDiscountParameter
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.JourneyRepository
import se.sj.android.repositories.Multiride
import se.sj.android.repositories.OrderRepository
import se.sj.android.ticket.mvp.BaseTicketsModel

/**
 * With fragment scope, each fragment component gets a single instance.
 */
@FragmentScope
class UsedTicketsModelImpl @Inject constructor(
        private val context: Context,
        private val analytics: SJAnalytics,
        private val preferences: Preferences,
        orderRepository: OrderRepository,
        journeyRepository: JourneyRepository,
        discountsRepository: DiscountsRepository,
) :
        BaseTicketsModel(
                orderRepository = orderRepository,
                journeyRepository = journeyRepository,
                discountsRepository = discountsRepository,
        ),
        UsedTicketsModel {

    /**
     * discountsRepository is the one handed to BaseTicketsModel by the constructor, not a field of
     * this class.
     */
    override fun getMultirides(): Observable<out List<Multiride>> = discountsRepository.usedMultirides

    override fun getOverrideDiscountRenew(): Boolean = preferences.isOverrideRenewDiscountEnabled()

    /**
     * A renew purchase parameter built from the multiride and the injected context.
     */
    override fun createRenewParameter(multiride: Multiride): PurchaseDiscountParameter = RenewDiscountParameter(context, multiride)

    override fun logRenewOpened(multiride: Multiride) = analytics.logRenewOpened(multiride)
}
