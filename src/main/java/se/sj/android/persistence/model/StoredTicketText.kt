/*
 * Holds one stored row of ticket text, tied to an order, a ticket number and an optional segment.
 * Its Adapter carries the converter SQLDelight uses to store updatedAt as a Long.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.Instant

public data class StoredTicketText(
  public val _id: Long,
  public val orderId: String,
  public val ticketNumber: String,
  public val segmentId: String?,
  public val ticketTextOne: String?,
  public val ticketTextTwo: String?,
  public val updatedAt: Instant,
) {
  /**
   * Multi-line form; trimMargin removes each line's prefix up to the '|'.
   */
  public override fun toString(): String = """
  |StoredTicketText [
  |  _id: $_id
  |  orderId: $orderId
  |  ticketNumber: $ticketNumber
  |  segmentId: $segmentId
  |  ticketTextOne: $ticketTextOne
  |  ticketTextTwo: $ticketTextTwo
  |  updatedAt: $updatedAt
  |]
  """.trimMargin()

  public class Adapter(
    public val updatedAtAdapter: ColumnAdapter<Instant, Long>,
  )
}
