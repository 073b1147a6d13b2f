/*
 * Classifies an order after a failed payment: a PAID order becomes FailurePaid, and any other
 * status is thrown as FailureUnpaid.
 */
package se.sj.android.purchase.payment

import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.purchase.payment.PayFragment.PaymentResultStatus.FailurePaid
import se.sj.android.purchase.payment.PayFragment.PaymentResultStatus.FailureUnpaid

internal object PayFragmentOnActivityCreatedLeakedSubscriptionClosure5x2 : (SJAPIOrder) -> FailurePaid {
    /**
     * The match is exact and case-sensitive, so "paid" throws.
     */
    override fun invoke(order: SJAPIOrder): FailurePaid =
        if (order.paymentChangeStatus == "PAID") FailurePaid(order)
        else throw FailureUnpaid()
}
