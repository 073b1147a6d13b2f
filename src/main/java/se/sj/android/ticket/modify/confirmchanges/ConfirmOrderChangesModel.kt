/*
 * Contract for the confirm presenter's data. It sends a payment confirmation for a locked cart
 * token and an optional contact, and returns the result with its info. It reports whether the
 * purchase terms were accepted and unlocks a cart token, with an optional rollback.
 */
package se.sj.android.ticket.modify.confirmchanges

import android.util.Pair

import com.melsanor.apputils.common.mvp.PresenterModel

import io.reactivex.Completable
import io.reactivex.Single

import se.sj.android.api.objects.PaymentResult
import se.sj.android.api.objects.PaymentResultInfo
import se.sj.android.api.objects.SJAPIContactInformation

interface ConfirmOrderChangesModel : PresenterModel {
    fun createPaymentConfirmation(lockedCartToken: String, contact: SJAPIContactInformation?): Single<Pair<PaymentResult, PaymentResultInfo>>
    val hasAgreedToPurchaseTerms: Boolean
    fun unlockCartToken(cartToken: String, rollBack: Boolean = false): Completable
}
