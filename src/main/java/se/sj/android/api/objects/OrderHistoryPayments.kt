/*
 * Immutable model of an order's payment history: a list of payment event groups, each with a
 * timestamp, optional transaction data and its events, which break down into order items, payment
 * items and service components. Events are classified by comparing their type string with the
 * companion constants.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

data class OrderHistoryPayments(
    val paymentEventGroups: ImmutableList<PaymentEventGroup>,
) {
    data class PaymentEventGroup(
        val transactionData: TransactionData?,
        val paymentEvents: List<PaymentEvent>,
        val dateTime: WrappedDateTime,
    )

    data class TransactionData(
        val transactionId: String,
        val totalAmount: Price,
        val dccDebitInformation: DccDebitInformation?,
    )

    data class DccDebitInformation(
        val amount: Price,
        val exchangeRate: Float,
        val exchangeRateSource: String,
        val exchangeRateTime: WrappedDateTime,
        val commissionPercentage: Float,
    )

    data class PaymentEvent(
        val type: String,
        val orderItems: List<OrderItem>,
        val paymentItems: List<PaymentItem>,
    ) {
        /**
         * Exact, case-sensitive match, so "payment" gives false; a type other than these two
         * constants makes both checks false.
         */
        fun isPayment(): Boolean = type == PAYMENT

        fun isComplement(): Boolean = type == COMPLEMENT
    }

    companion object {
        /**
         * Private to the companion, yet still reachable from nested PaymentEvent.
         */
        private const val PAYMENT = "PAYMENT"
        private const val COMPLEMENT = "COMPLEMENT"
    }

    data class OrderItem(
        val sum: Price,
        val vat: Price?,
        val serviceComponents: List<ServiceComponent>
    )

    data class PaymentItem(
        val paymentCode: RequiredBasicObject,
        val additionalPaymentCode: RequiredBasicObject?,
        val amount: Price,
    )

    data class ServiceComponent(
        val name: String,
        val price: Price
    )
}
