/*
 * Holds one remark row that points to a timetable stop by id. Its Adapter converts the Int stop id
 * to and from the Long that the column stores.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.ColumnAdapter

public data class StoredTrainTimetableRemark(
  public val _id: Long,
  public val trainTimetableStopId: Int,
  public val isDeparture: Boolean,
  public val code: String,
  public val description: String,
) {
  public class Adapter(
    public val trainTimetableStopIdAdapter: ColumnAdapter<Int, Long>,
  )
}
