/*
 * Reads and writes the StoredMultirideLocation table through a SQLDelight driver. Rows come back
 * either through a caller-supplied mapper or as StoredMultirideLocation objects. Each insert or
 * delete first runs its statement, then calls notifyQueries with the same identifier. That
 * notification re-runs the listeners of this class's selectAll and of storedMultirideQueries'
 * selectAll and selectForCustomer.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import se.sj.android.persistence.model.StoredMultirideLocation
import se.sj.android.persistence.model.StoredMultirideLocationQueries

internal class StoredMultirideLocationQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), StoredMultirideLocationQueries {
  /**
   * Listener registry for queries built by selectAll; writes here and elsewhere pass this list to
   * notifyQueries.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Cursor indices 0–4 follow the table's column order from SELECT *. Every getter is forced
   * non-null with !!, so a NULL in any column throws during mapping.
   */
  public override fun <T : Any> selectAll(mapper: (
    `_id`: Long,
    multirideId: Long,
    locationId: String,
    locationName: String,
    type: String,
  ) -> T): Query<T> = Query(643038862, selectAll, driver, "StoredMultirideLocation.sq",
      "selectAll", "SELECT * FROM StoredMultirideLocation") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  /**
   * Feeds the five column values into the StoredMultirideLocation constructor in the same order.
   */
  public override fun selectAll(): Query<StoredMultirideLocation> = selectAll { _id, multirideId,
      locationId, locationName, type ->
    StoredMultirideLocation(
      _id,
      multirideId,
      locationId,
      locationName,
      type
    )
  }

  public override fun insertLocation(
    multirideId: Long,
    locationId: String,
    locationName: String,
    type: String,
  ) {
    // The four bindings are 1-based and fill the placeholders in order; _id is left for the
    // database to assign.
    driver.execute(1484171173,
        """INSERT INTO StoredMultirideLocation (multirideId, locationId, locationName, type) VALUES (?, ?, ?, ?)""",
        4) {
          bindLong(1, multirideId)
          bindString(2, locationId)
          bindString(3, locationName)
          bindString(4, type)
        }
    notifyQueries(1484171173) { database.storedMultirideQueries.selectAll +
        database.storedMultirideLocationQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer }
  }

  public override fun deleteForMultiride(multirideId: Long) {
    // Removes every location of one multiride. If none match, nothing is deleted, but listeners
    // are still notified.
    driver.execute(-168470838, """DELETE FROM StoredMultirideLocation WHERE multirideId = ?""", 1) {
          bindLong(1, multirideId)
        }
    notifyQueries(-168470838) { database.storedMultirideQueries.selectAll +
        database.storedMultirideLocationQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer }
  }

  public override fun delete_all() {
    driver.execute(1880796836, """DELETE FROM StoredMultirideLocation""", 0)
    notifyQueries(1880796836) { database.storedMultirideQueries.selectAll +
        database.storedMultirideLocationQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer }
  }

  public override fun delete_orphaned() {
    // Deletes location rows whose multirideId matches no StoredMultiride _id, such as rows left
    // behind after their multiride row was removed.
    driver.execute(-1951571964,
        """DELETE FROM StoredMultirideLocation WHERE NOT EXISTS (SELECT 1 FROM StoredMultiride WHERE StoredMultiride._id = multirideId)""",
        0)
    notifyQueries(-1951571964) { database.storedMultirideQueries.selectAll +
        database.storedMultirideLocationQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer }
  }
}
