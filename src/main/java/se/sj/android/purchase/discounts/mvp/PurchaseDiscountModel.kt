/*
 * Declares the data source that a discounts presenter reads from. Each method returns an RxJava
 * Observable built from the route's stations and consumer category; the discount lookups also take
 * an optional company contract key and a start date.
 */
package se.sj.android.purchase.discounts.mvp

import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import org.threeten.bp.LocalDate
import se.sj.android.api.objects.IBasicObject
import se.sj.android.api.objects.SearchMultirideTicketData

interface PurchaseDiscountModel : PresenterModel {
    fun observeDiscounts(fromStation: IBasicObject, toStation: IBasicObject, consumerCategory: IBasicObject, companyContractKey: String?, startDate: LocalDate): Observable<List<BookableDiscount>>
    /**
     * Narrows the same query to one discountId and wraps the match in an Optional.
     */
    fun observeDiscount(fromStation: IBasicObject, toStation: IBasicObject, consumerCategory: IBasicObject, companyContractKey: String?, startDate: LocalDate, discountId: String): Observable<Optional<BookableDiscount>>
    /**
     * Unlike observeDiscounts, this emits every PurchaseDiscountItem kind, not only bookable ones.
     */
    fun observePurchaseDiscountItems(fromStation: IBasicObject, toStation: IBasicObject, consumerCategory: IBasicObject, companyContractKey: String?, startDate: LocalDate): Observable<List<PurchaseDiscountItem>>
    fun observeSearchMultirideTicketData(fromStation: IBasicObject, toStation: IBasicObject, consumerCategory: IBasicObject): Observable<SearchMultirideTicketData>
}
