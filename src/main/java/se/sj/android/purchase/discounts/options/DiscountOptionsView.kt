/*
 * Lists the callbacks the discount options presenter drives on its screen. They cover price
 * loading, discount updates or unavailability, and navigation to payment or login. They also cover
 * the company contract list, info load failures and date changes.
 */
package se.sj.android.purchase.discounts.options

import com.melsanor.apputils.common.mvp.PresenterView

import org.threeten.bp.LocalDate

import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.discounts.payment.PayDiscountParameter
import se.sj.android.purchase.discounts.select.SelectDiscountParameter
import se.sj.android.purchase.journey.main.QualifiedCompanyContract

interface DiscountOptionsView : PresenterView {
    fun onPriceLoadStarted()
    /**
     * previousDiscount may be null, while the new discount never is.
     */
    fun onDiscountUpdated(previousDiscount: BookableDiscount?, discount: BookableDiscount)
    fun onDiscountNotAvailable(selectDiscountParameter: SelectDiscountParameter, previousDiscount: BookableDiscount?)
    fun onContinueToPayment(parameter: PayDiscountParameter)
    fun onUserLoginRequired()
    fun onCompanyContractsUpdated(companyContracts: List<QualifiedCompanyContract>, selectedCompanyContract: QualifiedCompanyContract?)
    fun onDiscountInfoFailedToLoad(throwable: Throwable)
    /**
     * startDate is always given, but expiryDate may be null.
     */
    fun onDatesChanged(startDate: LocalDate, expiryDate: LocalDate?)
}
