/*
 * Holds one stored travel order row: a row id, plus a start and an end station id, each paired
 * with an Instant.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.Instant

data class StoredTravelOrderItem(
  val _id: Long,

  val startStationId: String,

  val startInstant: Instant,

  val endStationId: String,

  val endInstant: Instant
) {
  override fun toString(): String = """
  |StoredTravelOrderItem [
  |  _id: $_id
  |  startStationId: $startStationId
  |  startInstant: $startInstant
  |  endStationId: $endStationId
  |  endInstant: $endInstant
  |]
  """.trimMargin()

  /**
   * Supplies the two converters between each Instant field and its Long column.
   */
  class Adapter(
    val startInstantAdapter: ColumnAdapter<Instant, Long>,
    val endInstantAdapter: ColumnAdapter<Instant, Long>
  )
}
