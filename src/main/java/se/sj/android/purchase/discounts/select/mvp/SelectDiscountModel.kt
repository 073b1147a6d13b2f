/*
 * Data source for discount selection: a stream of discount items for a chosen start date, and the
 * latest discount start date.
 */
package se.sj.android.purchase.discounts.select.mvp

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Observable
import org.threeten.bp.LocalDate
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountItem

interface SelectDiscountModel : PresenterModel {

    fun observeDiscounts(startDate: LocalDate): Observable<List<PurchaseDiscountItem>>

    fun observeLatestDate(): Observable<LocalDate>
}
