/*
 * Carries one row for a barcode due for renewal, pairing cart, ticket and order identifiers with a
 * start-to-last-valid time window.
 */
package se.sj.android.persistence.model

import org.threeten.bp.Instant

data class BarcodesToBeRenewed(
    val _id: Long,
    val cartToken: String,
    val ticketNumber: String,
    val orderId: String,
    val startTime: Instant,
    val lastValidTime: Instant,
    val type: String
) {
    override fun toString(): String {
        // trimMargin drops each line's indent up to its pipe, leaving one field per line.
        return """
  |BarcodesToBeRenewed [
  |  _id: $_id
  |  cartToken: $cartToken
  |  ticketNumber: $ticketNumber
  |  orderId: $orderId
  |  startTime: $startTime
  |  lastValidTime: $lastValidTime
  |  type: $type
  |]
  """.trimMargin()
    }
}
