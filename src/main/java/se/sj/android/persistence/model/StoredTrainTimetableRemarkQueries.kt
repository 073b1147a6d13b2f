/*
 * Inserts remark rows and clears remarks whose stop row no longer exists. Each write notifies
 * listeners of the StoredTrainTimetableRemark table. delete_orphaned only removes remarks whose
 * stops are already gone, so running it before stop rows are deleted leaves those remarks in
 * place.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class StoredTrainTimetableRemarkQueries(
  driver: SqlDriver,
  private val storedTrainTimetableRemarkAdapter: StoredTrainTimetableRemark.Adapter,
) : TransacterImpl(driver) {
  public fun insertRemark(
    trainTimetableStopId: Int,
    isDeparture: Boolean,
    code: String,
    description: String,
  ) {
    driver.execute(1_664_082_845,
        """INSERT INTO StoredTrainTimetableRemark (trainTimetableStopId, isDeparture, code, description) VALUES (?, ?, ?, ?)""",
        4) {
          // The Int stop id is widened through the adapter to the Long that the column binds.
          bindLong(0,
              trainTimetableStopId.let {
              storedTrainTimetableRemarkAdapter.trainTimetableStopIdAdapter.encode(it) })
          bindBoolean(1, isDeparture)
          bindString(2, code)
          bindString(3, description)
        }
    notifyQueries(1_664_082_845) { emit ->
      emit("StoredTrainTimetableRemark")
    }
  }

  public fun delete_orphaned() {
    // The condition is NOT IN over every stop _id, so if StoredTrainTimetableStop is empty, all
    // remarks are deleted.
    driver.execute(-611_878_729,
        """DELETE FROM StoredTrainTimetableRemark WHERE trainTimetableStopId NOT IN (SELECT _id FROM StoredTrainTimetableStop)""",
        0)
    notifyQueries(-611_878_729) { emit ->
      emit("StoredTrainTimetableRemark")
    }
  }
}
