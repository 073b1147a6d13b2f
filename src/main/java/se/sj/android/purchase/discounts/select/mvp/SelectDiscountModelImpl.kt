/*
 * Adapts the shared PurchaseDiscountModel to this screen by feeding it the route, consumer
 * category and contract key from SelectDiscountParameter, so callers pass only a start date.
 * Discount lists can be narrowed to Movingo items, and the latest start date comes from multiride
 * ticket search data.
 */
package se.sj.android.purchase.discounts.select.mvp

import com.melsanor.apputils.common.dagger.FragmentScope
import io.reactivex.Observable
import javax.inject.Inject
import org.threeten.bp.LocalDate
import se.sj.android.purchase.discounts.mvp.DiscountProducer
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountItem
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountModel
import se.sj.android.purchase.discounts.select.SelectDiscountParameter

@FragmentScope
class SelectDiscountModelImpl @Inject constructor(
    private val purchaseDiscountModel: PurchaseDiscountModel,
    private val parameter: SelectDiscountParameter
) : SelectDiscountModel {

    override fun observeDiscounts(startDate: LocalDate): Observable<List<PurchaseDiscountItem>> {
        // Each emitted list is filtered on its own, so each upstream emission yields a fresh
        // result.
        return purchaseDiscountModel.observePurchaseDiscountItems(
            parameter.fromStation,
            parameter.toStation,
            parameter.consumerCategory,
            parameter.companyContractKey,
            startDate
        )
            .map { discounts ->
                // Keep only Movingo discounts when requested
                if (parameter.showOnlyMovingo) {
                    discounts.filter { it.discountProducer == DiscountProducer.MOVINGO }
                } else {
                    discounts
                }
            }
    }

    override fun observeLatestDate(): Observable<LocalDate> {
        // Contract key and start date are not passed here, only route and consumer category.
        return purchaseDiscountModel.observeSearchMultirideTicketData(
            parameter.fromStation,
            parameter.toStation,
            parameter.consumerCategory
        ).map { it.latestDiscountStartDate() }
    }
}
