/*
 * Defines what the discount options screen's presenter exposes: current selections (stations,
 * category, start date, discount, company contract) and the allowed date range. It also exposes
 * user actions that report back through DiscountOptionsView.
 */
package se.sj.android.purchase.discounts.options

import com.melsanor.apputils.common.mvp.Presenter

import org.threeten.bp.LocalDate

import se.sj.android.models.SimpleKeyValue
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.discounts.mvp.DiscountOption

interface DiscountOptionsPresenter : Presenter<DiscountOptionsView> {
    val fromStation: SimpleKeyValue?
    val toStation: SimpleKeyValue?
    val consumerCategory: SimpleKeyValue?
    var selectedStartDate: LocalDate
    /**
     * The variant id is read-only here, while selectedDiscountId can be reassigned.
     */
    val selectedDiscountVariantId: String?
    var selectedDiscountId: String
    var selectedCompanyContractKey: String?
    val earliestStartDate: LocalDate?
    val latestStartDate: LocalDate?
    fun revertTo(discount: BookableDiscount)
    fun continueToPayment(selectVariantId: String, selectedOptions: Iterable<DiscountOption>)
    fun retry()
}
