/*
 * Declares the queries on stored travel order items. Each select comes in two forms: one returns
 * StoredTravelOrderItem rows, the other passes the five columns to a caller's mapper.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import org.threeten.bp.Instant

interface StoredTravelOrderItemQueries : Transacter {
  /**
   * Both arguments are Instants checked against the end instant; the query behind this interface
   * sets how.
   */
  fun <T : Any> selectBetween(endInstant: Instant, endInstant_: Instant, mapper: (_id: Long, start_station_id: String, start_instant: Instant, end_station_id: String, end_instant: Instant) -> T): Query<T>

  /**
   * Same select, yielding StoredTravelOrderItem instead of a mapped type.
   */
  fun selectBetween(endInstant: Instant, endInstant_: Instant): Query<StoredTravelOrderItem>

  fun <T : Any> selectRecent(endInstant: Instant, mapper: (_id: Long, start_station_id: String, start_instant: Instant, end_station_id: String, end_instant: Instant) -> T): Query<T>

  fun selectRecent(endInstant: Instant): Query<StoredTravelOrderItem>

  /**
   * Takes no id, so the caller never chooses _id.
   */
  fun insertTravelOrderItem(startStationId: String, startInstant: Instant, endStationId: String, endInstant: Instant)

  fun delete_all()
}
