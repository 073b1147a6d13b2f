package se.sj.android.purchase.discounts.select.mvp

import com.melsanor.apputils.common.mvp.PresenterView
import org.threeten.bp.LocalDate
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountItem

/**
 * This view is responsible for displaying the list of ReductionCards
 */
interface SelectDiscountView : PresenterView {

    /**
     * Displays the current date.
     */
    fun setDisplayedDate(date: LocalDate)

    /**
     * Set the latest date a user may travel.
     */
    fun setLatestDate(date: LocalDate)

    /**
     * Displays a loading-spinner.
     */
    fun onStartLoading()

    /**
     * Mount a list of reduction card items.
     *
     * Hides loading-spinner.
     */
    fun onDiscountsItemsUpdated(discountsItems: List<PurchaseDiscountItem>, preselectedDiscountId: String?)

    /**
     * Displays retry-error.
     *
     * Hides loading-spinner.
     */
    fun onDiscountsFailedToLoad(error: Throwable)
}
