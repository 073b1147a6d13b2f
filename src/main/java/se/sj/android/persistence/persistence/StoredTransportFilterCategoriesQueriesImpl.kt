/*
 * Stores a list of category ints per journeyId as one encoded string and reads it back as live
 * queries. Every write runs a statement, then calls notifyQueries on the selectFilterCategories
 * list, so any query built by selectFilterCategories re-executes and sees the change.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import se.sj.android.persistence.model.StoredTransportFilterCategoriesQueries
import se.sj.android.persistence.model.TransportFilterCategories

internal class StoredTransportFilterCategoriesQueriesImpl(
  internal val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), StoredTransportFilterCategoriesQueries {
  /**
   * Tracks the live filter-category queries. Because the list is copy-on-write, a notify pass can
   * iterate it while queries are added or removed.
   */
  internal val selectFilterCategories: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The categories column is decoded from its stored string by the same adapter that encodes it on
   * insert.
   */
  override fun <T : Any> selectFilterCategories(
    journeyId: String,
    mapper: (journeyId: String, categories: List<Int>) -> T
  ): Query<T> = SelectFilterCategoriesQuery(journeyId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      database.transportFilterCategoriesAdapter.categoriesAdapter.decode(cursor.getString(1)!!)
    )
  }

  /**
   * Uses the generic overload with a mapper that builds a TransportFilterCategories value.
   */
  override fun selectFilterCategories(journeyId: String): Query<TransportFilterCategories> =
      selectFilterCategories(journeyId) { journeyId_, categories ->
    TransportFilterCategories(
      journeyId_,
      categories
    )
  }

  override fun insertFilterCategories(journeyId: String, categories: List<Int>) {
    // INSERT OR REPLACE replaces a row that conflicts on a unique key instead of failing, so
    // saving again for a journey overwrites its earlier list.
    driver.execute(1113475675, """
        |INSERT OR REPLACE INTO TransportFilterCategories(
        |    journeyId,
        |    categories
        |) VALUES (?, ?)
    """.trimMargin(), 2) {
          bindString(1, journeyId)
          // An empty list is still encoded and stored, which is not the same as having no row.
          bindString(2, database.transportFilterCategoriesAdapter.categoriesAdapter.encode(categories))
        }
    notifyQueries(1113475675) { database.storedTransportFilterCategoriesQueries.selectFilterCategories }
  }

  override fun deleteFilterCategories(journeyId: String) {
    driver.execute(-1440487091, """DELETE FROM TransportFilterCategories WHERE journeyId = ?""",
        1) {
          bindString(1, journeyId)
        }
    notifyQueries(-1440487091) { database.storedTransportFilterCategoriesQueries.selectFilterCategories }
  }

  /**
   * Clears all journeys at once. On an empty table it deletes nothing, but listeners are still
   * notified.
   */
  override fun deleteAll() {
    driver.execute(-599006360, """DELETE FROM TransportFilterCategories""", 0)
    notifyQueries(-599006360) { database.storedTransportFilterCategoriesQueries.selectFilterCategories }
  }

  /**
   * Passing selectFilterCategories to Query puts this query's listeners in the list that the write
   * methods notify.
   */
  private inner class SelectFilterCategoriesQuery<out T : Any>(
    public val journeyId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectFilterCategories, mapper) {
    /**
     * Runs again each time the results are requested, so a notified query reads the current rows
     * for its journeyId.
     */
    override fun execute(): SqlCursor = driver.executeQuery(943576734, """SELECT * FROM TransportFilterCategories WHERE journeyId = ?""",
        1) {
          bindString(1, journeyId)
        }

    override fun toString(): String = "StoredTransportFilterCategories.sq:selectFilterCategories"
  }
}
