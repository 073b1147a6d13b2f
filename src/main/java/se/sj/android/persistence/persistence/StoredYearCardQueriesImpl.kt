/*
 * Reads, inserts and deletes year-card rows in the StoredYearCard table through a SqlDriver,
 * turning each row into a caller-chosen type or a StoredYearCard. Each read returns a Query whose
 * SQL runs only when executed and which registers itself in one of two listener lists. Each write
 * runs its statement and then calls notifyQueries on those lists and on the multiride
 * usableDiscountCount list, so observers re-run and see the change. List columns travel as text
 * and lastValidDate as a long, both through the adapters on database.storedYearCardAdapter.
 */
package se.sj.android.persistence.persistence

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import org.threeten.bp.Instant
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.persistence.model.StoredYearCardQueries
import se.sj.android.util.Interval

internal class StoredYearCardQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), StoredYearCardQueries {
  /**
   * Holds the live selectValid queries; each write in this class passes this list to notifyQueries
   * so those queries re-run.
   */
  internal val selectValid: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Holds the live selectYearCard queries, notified by the same writes as selectValid.
   */
  internal val selectYearCard: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position 0 to 7, which must match the column order that SELECT * returns.
   * Each !! throws if a column is NULL. Columns 5 and 6 are decoded from text and column 7 from a
   * long, each through its adapter.
   */
  public override fun <T : Any> selectValid(lastValidDate: Instant, mapper: (
    _id: Long,
    type: String,
    discountCodeName: String,
    discountCodeId: String,
    discountCardNumber: String,
    validityPeriods: ImmutableList<Interval>,
    consumerCategoryRestrictions: ImmutableList<RequiredBasicObject>,
    lastValidDate: Instant,
  ) -> T): Query<T> = SelectValidQuery(lastValidDate) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      database.storedYearCardAdapter.validityPeriodsAdapter.decode(cursor.getString(5)!!),
      database.storedYearCardAdapter.consumerCategoryRestrictionsAdapter.decode(cursor.getString(6)!!),
      database.storedYearCardAdapter.lastValidDateAdapter.decode(cursor.getLong(7)!!)
    )
  }

  /**
   * Uses the mapper overload with a lambda that passes all eight values straight into
   * StoredYearCard.
   */
  public override fun selectValid(lastValidDate: Instant): Query<StoredYearCard> = selectValid(lastValidDate) { _id, type, discountCodeName, discountCodeId, discountCardNumber, validityPeriods, consumerCategoryRestrictions, lastValidDate_ ->
    StoredYearCard(
      _id,
      type,
      discountCodeName,
      discountCodeId,
      discountCardNumber,
      validityPeriods,
      consumerCategoryRestrictions,
      lastValidDate_
    )
  }

  /**
   * Row decoding matches selectValid, so both queries yield the same shape for a given mapper.
   */
  public override fun <T : Any> selectYearCard(discountCardNumber: String, mapper: (
    _id: Long,
    type: String,
    discountCodeName: String,
    discountCodeId: String,
    discountCardNumber: String,
    validityPeriods: ImmutableList<Interval>,
    consumerCategoryRestrictions: ImmutableList<RequiredBasicObject>,
    lastValidDate: Instant,
  ) -> T): Query<T> = SelectYearCardQuery(discountCardNumber) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      database.storedYearCardAdapter.validityPeriodsAdapter.decode(cursor.getString(5)!!),
      database.storedYearCardAdapter.consumerCategoryRestrictionsAdapter.decode(cursor.getString(6)!!),
      database.storedYearCardAdapter.lastValidDateAdapter.decode(cursor.getLong(7)!!)
    )
  }

  public override fun selectYearCard(discountCardNumber: String): Query<StoredYearCard> =
      selectYearCard(discountCardNumber, StoredYearCardQueriesImplSelectYearCardClosure2)

  public override fun insertYearCard(
    type: String,
    discountCodeName: String,
    discountCodeId: String,
    discountCardNumber: String,
    validityPeriods: ImmutableList<Interval>,
    consumerCategoryRestrictions: ImmutableList<RequiredBasicObject>,
    lastValidDate: Instant,
  ) {
    // _id is not bound, so its value for the new row is left to the table definition.
    driver.execute(255286366, """
    |INSERT INTO StoredYearCard (
    |    type,
    |    discountCodeName,
    |    discountCodeId,
    |    discountCardNumber,
    |    validityPeriods,
    |    consumerCategoryRestrictions,
    |    lastValidDate
    |)
    |VALUES (?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 7) {
      bindString(1, type)
      bindString(2, discountCodeName)
      bindString(3, discountCodeId)
      bindString(4, discountCardNumber)
      bindString(5, database.storedYearCardAdapter.validityPeriodsAdapter.encode(validityPeriods))
      bindString(6, database.storedYearCardAdapter.consumerCategoryRestrictionsAdapter.encode(consumerCategoryRestrictions))
      bindLong(7, database.storedYearCardAdapter.lastValidDateAdapter.encode(lastValidDate))
    }
    // Both select lists here and the multiride usableDiscountCount list are notified, so any of
    // their observed results re-run after the insert.
    notifyQueries(255286366) {
      database.storedMultirideQueries.usableDiscountCount + database.storedYearCardQueries.selectYearCard + database.storedYearCardQueries.selectValid
    }
  }

  public override fun deleteYearCards(_id: Collection<Long>) {
    // Builds one placeholder per id. For ids [4, 9, 12] the statement gets three placeholders, and
    // the loop below binds 4, 9 and 12 at positions 1, 2 and 3.
    val _idIndexes = createArguments(count = _id.size)
    driver.execute(null, """
    |DELETE FROM StoredYearCard
    |WHERE _id IN $_idIndexes
    """.trimMargin(), _id.size) {
      _id.forEachIndexed { index, _id_ ->
          bindLong(index + 1, _id_)
      }
    }
    // Notifies the same three lists as insertYearCard, whether or not any row matched.
    notifyQueries(2038799651) {
      database.storedMultirideQueries.usableDiscountCount + database.storedYearCardQueries.selectYearCard + database.storedYearCardQueries.selectValid
    }
  }

  public override fun delete_all() {
    // Removes every row with no bound arguments, then notifies the same lists as the other writes.
    driver.execute(-1411196251, """DELETE FROM StoredYearCard""", 0)
    notifyQueries(-1411196251) { database.storedMultirideQueries.usableDiscountCount + database.storedYearCardQueries.selectYearCard + database.storedYearCardQueries.selectValid }
  }

  private inner class SelectValidQuery<out T : Any>(
    public val lastValidDate: Instant,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectValid, mapper) {
    /**
     * The comparison runs on the encoded long, so the result is right only if lastValidDateAdapter
     * keeps chronological order. A card whose lastValidDate equals the argument is included.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(531554760, """
    |SELECT *
    |FROM StoredYearCard
    |WHERE lastValidDate >= ?
    """.trimMargin(), 1) {
      bindLong(1, database.storedYearCardAdapter.lastValidDateAdapter.encode(lastValidDate))
    }

    /**
     * Serves only as a readable label for this query, such as in logs.
     */
    public override fun toString(): String = "StoredYearCard.sq:selectValid"
  }

  private inner class SelectYearCardQuery<out T : Any>(
    public val discountCardNumber: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectYearCard, mapper) {
    /**
     * LIMIT 1 gives at most one row even when several cards share a number. With no ORDER BY,
     * which of those rows comes back is not fixed by the query.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-115549279,
        "SELECT * FROM StoredYearCard WHERE discountCardNumber = ? LIMIT 1", 1) {
      bindString(1, discountCardNumber)
    }

    public override fun toString(): String = "StoredYearCard.sq:selectYearCard"
  }
}
