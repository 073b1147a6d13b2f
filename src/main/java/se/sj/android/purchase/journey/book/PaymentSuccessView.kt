// View of the payment success screen, written from what its presenter and fragment use.
package se.sj.android.purchase.journey.book

import se.sj.android.api.objects.OrderHistoryPayments
import se.sj.android.ticket.mvp.TicketsView

interface PaymentSuccessView : TicketsView {

    /**
     * Shown when the card payment went through a currency conversion.
     */
    fun showDccInformation(transactionData: OrderHistoryPayments.TransactionData)
}
