/*
 * Declares reads and writes on stored ticket-text rows, each read paired with a mapper overload
 * that receives the seven columns in order. Rows are found by orderId or by ticket number and
 * segment. Updates go through _id alone, so a caller typically reads a row first and then updates
 * or inserts it, optionally inside a Transacter transaction.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import org.threeten.bp.Instant

public interface StoredTicketTextQueries : Transacter {
  public fun selectAll(): Query<StoredTicketText>

  public fun <T : Any> selectAll(mapper: (
    _id: Long,
    orderId: String,
    ticketNumber: String,
    segmentId: String?,
    ticketTextOne: String?,
    ticketTextTwo: String?,
    updatedAt: Instant,
  ) -> T): Query<T>

  public fun selectByOrderId(orderId: String): Query<StoredTicketText>

  public fun <T : Any> selectByOrderId(orderId: String, mapper: (
    _id: Long,
    orderId: String,
    ticketNumber: String,
    segmentId: String?,
    ticketTextOne: String?,
    ticketTextTwo: String?,
    updatedAt: Instant,
  ) -> T): Query<T>

  /**
   * segmentId is nullable, so the lookup can be made for a ticket number with or without a
   * segment.
   */
  public fun selectForSegment(ticketNumber: String, segmentId: String?): Query<StoredTicketText>

  public fun <T : Any> selectForSegment(
    ticketNumber: String,
    segmentId: String?,
    mapper: (
      _id: Long,
      orderId: String,
      ticketNumber: String,
      segmentId: String?,
      ticketTextOne: String?,
      ticketTextTwo: String?,
      updatedAt: Instant,
    ) -> T,
  ): Query<T>

  /**
   * No _id is passed, so the database assigns one.
   */
  public fun insert(
    orderId: String,
    ticketNumber: String,
    segmentId: String?,
    ticketTextOne: String?,
    ticketTextTwo: String?,
    updatedAt: Instant,
  )

  /**
   * Only the two text fields and updatedAt change. The row's orderId, ticketNumber and segmentId
   * stay fixed, and a caller holding only those keys must first read the _id, for example with
   * selectForSegment.
   */
  public fun update(
    ticketTextOne: String?,
    ticketTextTwo: String?,
    updatedAt: Instant,
    _id: Long,
  )

  public fun deleteAll()

  public fun deleteByOrderId(orderId: String)

  public fun deleteOrphaned()
}
