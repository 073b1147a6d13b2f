/*
 * Gives SQLDelight access to the StoredMultirideOption table through one read query and four
 * writes. Reads go through the generic selectAll(mapper), which reads the cursor columns by
 * position and decodes the last column with the adapter held by database. The no-argument
 * selectAll builds a StoredMultirideOption from each row. Each write runs one statement on the
 * driver, then calls notifyQueries. That call covers this class's selectAll listeners and
 * StoredMultiride's selectAll and selectForCustomer, so observers of any of them re-run.
 */
package se.sj.android.persistence.persistence

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import se.sj.android.persistence.model.StoredMultirideOption
import se.sj.android.persistence.model.StoredMultirideOptionQueries

internal class StoredMultirideOptionQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), StoredMultirideOptionQueries {
  /**
   * Queries built by selectAll register here as listeners, and every write passes this list to
   * notifyQueries.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by index in the order that SELECT * returns them. Indices 0 to 7 are asserted
   * non-null with !!, so a NULL in any of them throws. Index 13 is decoded only when it is not
   * null.
   */
  public override fun <@Suppress("UNCHECKED_CAST") T : Any> selectAll(mapper: (
    Long,
    Long,
    String,
    String,
    String,
    String,
    String,
    String,
    String?,
    String?,
    String?,
    String?,
    String?,
    ImmutableList<String>?
  ) -> T): Query<T> = Query(-1713905458, selectAll, driver, "StoredMultirideOption.sq", "selectAll",
      "SELECT * FROM StoredMultirideOption") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13)?.let { database.storedMultirideOptionAdapter.externalTicketNumbersAdapter.decode(it) }
    )
  }

  /**
   * Columns go to the constructor in table order: multirideId comes first and _id second.
   */
  public override fun selectAll(): Query<StoredMultirideOption> = selectAll { multirideId, _id,
      producerId, componentId, componentCategory, componentName, variantId, variantOptionId,
      variantName, locationId, locationShortName, locationName, locationLongName,
      externalTicketNumbers ->
    StoredMultirideOption(
      multirideId,
      _id,
      producerId,
      componentId,
      componentCategory,
      componentName,
      variantId,
      variantOptionId,
      variantName,
      locationId,
      locationShortName,
      locationName,
      locationLongName,
      externalTicketNumbers
    )
  }

  public override fun insertOption(
    multirideId: Long,
    producerId: String,
    componentId: String,
    componentCategory: String,
    componentName: String,
    variantId: String,
    variantOptionId: String,
    variantName: String?,
    locationId: String?,
    locationShortName: String?,
    locationName: String?,
    locationLongName: String?,
    externalTicketNumbers: ImmutableList<String>?
  ) {
    // The 13 is the count of bound parameters. _id is not in the column list, so this insert never
    // sets it.
    driver.execute(-1268202971, """
        |INSERT INTO StoredMultirideOption (
        |    multirideId,
        |    producerId,
        |    componentId,
        |    componentCategory,
        |    componentName,
        |    variantId,
        |    variantOptionId,
        |    variantName,
        |    locationId,
        |    locationShortName,
        |    locationName,
        |    locationLongName,
        |    externalTicketNumbers
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 13) {
          bindLong(1, multirideId)
          bindString(2, producerId)
          bindString(3, componentId)
          bindString(4, componentCategory)
          bindString(5, componentName)
          bindString(6, variantId)
          bindString(7, variantOptionId)
          bindString(8, variantName)
          bindString(9, locationId)
          bindString(10, locationShortName)
          bindString(11, locationName)
          bindString(12, locationLongName)
          // A null list binds SQL NULL. Otherwise the adapter's encoded string is stored, and
          // selectAll decodes it with the same adapter, so encode and decode must stay matched.
          bindString(13, externalTicketNumbers?.let { database.storedMultirideOptionAdapter.externalTicketNumbersAdapter.encode(it) })
        }
    // The StoredMultiride queries are notified as well, so their observers also re-run when
    // options change.
    notifyQueries(-1268202971, {database.storedMultirideOptionQueries.selectAll +
        database.storedMultirideQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer})
  }

  public override fun delete_all() {
    // This removes every row and still notifies, even when the table was already empty.
    driver.execute(1829966948, """DELETE FROM StoredMultirideOption""", 0)
    notifyQueries(1829966948, {database.storedMultirideOptionQueries.selectAll +
        database.storedMultirideQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer})
  }

  public override fun deleteForMultiride(multirideId: Long) {
    // This removes all options for one multiride. An id with no rows deletes nothing, but the
    // listeners are still notified.
    driver.execute(-1374946166, """DELETE FROM StoredMultirideOption WHERE multirideId = ?""", 1) {
          bindLong(1, multirideId)
        }
    notifyQueries(-1374946166, {database.storedMultirideOptionQueries.selectAll +
        database.storedMultirideQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer})
  }

  public override fun delete_orphaned() {
    // This removes rows whose multirideId matches no StoredMultiride._id. If StoredMultiride is
    // empty, every option is deleted.
    driver.execute(-1966173628,
        """DELETE FROM StoredMultirideOption WHERE NOT EXISTS (SELECT 1 FROM StoredMultiride WHERE StoredMultiride._id = multirideId)""",
        0)
    notifyQueries(-1966173628, {database.storedMultirideOptionQueries.selectAll +
        database.storedMultirideQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer})
  }
}
