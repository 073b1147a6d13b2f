package se.sj.android.ticket.used

import io.reactivex.Observable

import se.sj.android.purchase.discounts.PurchaseDiscountParameter
import se.sj.android.repositories.Multiride
import se.sj.android.ticket.mvp.TicketsModel

/**
 * Model for the used tickets screen. It adds multiride renewal on top of the shared tickets model.
 */
interface UsedTicketsModel : TicketsModel {
    /**
     * Get all used multirides for this user
     */
    fun getMultirides(): Observable<out List<Multiride>>

    /**
     * Whether discount renew should be overridden.
     */
    fun getOverrideDiscountRenew(): Boolean

    /**
     * Create a parameter for renewing the specified multiride.
     */
    fun createRenewParameter(multiride: Multiride): PurchaseDiscountParameter

    /**
     * Log that renew has been opened for the specified multiride.
     */
    fun logRenewOpened(multiride: Multiride)
}
