/*
 * View contract driven by the presenter. It receives each loaded discount for display.
 */
package se.sj.android.purchase.discounts.info

import com.melsanor.apputils.common.mvp.PresenterView

import se.sj.android.purchase.discounts.mvp.BookableDiscount

interface DiscountInfoDetailsView : PresenterView {

    fun onDiscountUpdated(discount: BookableDiscount)
}
