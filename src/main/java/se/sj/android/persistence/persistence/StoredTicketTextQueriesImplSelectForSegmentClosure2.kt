/*
 * Maps one ticket-text row's seven column values, in column order, straight into a
 * StoredTicketText.
 */
package se.sj.android.persistence.persistence

import org.threeten.bp.Instant
import se.sj.android.persistence.model.StoredTicketText

internal object StoredTicketTextQueriesImplSelectForSegmentClosure2 : (Long, String, String, String?, String?, String?, Instant) -> StoredTicketText {
  /**
   * Holds no state, so this single object can serve as the row mapper for any number of rows.
   */
  override fun invoke(
    _id: Long,
    orderId: String,
    ticketNumber_: String,
    ticketTextOne: String?,
    ticketTextTwo: String?,
    ticketTextThree: String?,
    updatedAt: Instant
  ): StoredTicketText = StoredTicketText(
    _id,
    orderId,
    ticketNumber_,
    ticketTextOne,
    ticketTextTwo,
    ticketTextThree,
    updatedAt
  )
}
