/*
 * Data operations for cancelling a discount: load its multiride, lock a cart token, fetch rebuy
 * information with the locked token, cancel using that token and information, and unlock a cart
 * token.
 */
package se.sj.android.ticket.modify.cancel.discount

import com.melsanor.apputils.common.mvp.PresenterModel

import io.reactivex.Maybe
import io.reactivex.Single

import se.sj.android.api.objects.PaymentResult
import se.sj.android.repositories.Multiride

interface CancelDiscountModel : PresenterModel {

    /**
     * A Maybe, so an absent multiride can complete empty rather than fail.
     */
    fun getMultiride(ticketNumber: String): Maybe<Multiride>
    fun getRebuyInformation(lockedCartToken: String, ticketNumber: String): Single<RebuyInformation>
    fun lockCartToken(cartToken: String): Single<String>
    fun cancelDiscount(lockedCartToken: String, ticketNumber: String, rebuyInformation: RebuyInformation): Single<PaymentResult>
    fun unlockCartToken(cartToken: String)

}
