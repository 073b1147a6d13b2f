/*
 * Selects the earliest matching payment transaction data and wraps it in Optional.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import se.sj.android.api.objects.OrderHistoryPayments

internal object OrderRepositoryImplObserveDccInformationClosure : (OrderHistoryPayments) -> Optional<OrderHistoryPayments.TransactionData> {

    override fun invoke(payments: OrderHistoryPayments): Optional<OrderHistoryPayments.TransactionData> =
        payments
            .paymentEventGroups
            .asSequence()
            .sortedBy { it.dateTime.asDateTime() }
            .filter {
                // Only groups holding a complement or payment event count. After sorting by date,
                // the first remaining group whose transaction data has dcc debit information wins;
                // otherwise Optional wraps null.
                it.paymentEvents.any { paymentEvent ->
                    paymentEvent.isComplement() || paymentEvent.isPayment()
                }
            }
            .mapNotNull { it.transactionData }
            .filterNot { it.dccDebitInformation == null }
            .firstOrNull()
            .let { Optional(it) }
}
