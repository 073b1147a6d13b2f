/*
 * Tells refunds paid in a java.util.Currency apart from refunds paid in points.
 */
package se.sj.andorid.ticket.shared.repository

import java.util.Currency

sealed class RefundCurrency {

    data class Money(val currency: Currency) : RefundCurrency()

    object Points : RefundCurrency()
}
