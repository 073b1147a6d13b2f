/*
 * Presenter for the discount-selection view that also accepts a new discount start date.
 */
package se.sj.android.purchase.discounts.select.mvp

import com.melsanor.apputils.common.mvp.Presenter
import org.threeten.bp.LocalDate

interface SelectDiscountPresenter : Presenter<SelectDiscountView> {

    fun setDiscountStartDate(startDate: LocalDate)
}
