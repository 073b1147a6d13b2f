/*
 * Reads and writes rows of the YearCardTicketPayload table through a SqlDriver, and uses the
 * adapter passed in to turn the expiry Instant into a stored Long and back. Each select returns a
 * Query whose listeners are registered under the table name. Every insert or delete then emits
 * that same name through notifyQueries, so live queries on the table are told to re-run. Both
 * SELECT statements and every cursor mapper share one column order: _id, payload, yearCardId,
 * json, expiry.
 */
package se.sj.android.features.yearcard.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.time.Instant

public class YearCardTicketPayloadQueries(
  driver: SqlDriver,
  private val yearCardTicketPayloadAdapter: YearCardTicketPayload.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads columns by position 0 to 4, so this order must match the SELECT in
   * SelectByYearCardIdQuery. The !! calls hold because every column is declared NOT NULL in the
   * table.
   */
  public fun <T : Any> selectByYearCardId(yearCardId: String, mapper: (
    _id: Long,
    payload: String,
    yearCardId: String,
    json: ByteArray,
    expiry: Instant,
  ) -> T): Query<T> = SelectByYearCardIdQuery(yearCardId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBytes(3)!!,
      yearCardTicketPayloadAdapter.expiryAdapter.decode(cursor.getLong(4)!!)
    )
  }

  /**
   * Passes the row fields straight to YearCardTicketPayload. The yearCardId_ name keeps the lambda
   * parameter from shadowing the method parameter.
   */
  public fun selectByYearCardId(yearCardId: String): Query<YearCardTicketPayload> =
      selectByYearCardId(yearCardId) { _id, payload, yearCardId_, json, expiry ->
    YearCardTicketPayload(
      _id,
      payload,
      yearCardId_,
      json,
      expiry
    )
  }

  /**
   * Builds the query with the library's Query factory and lists the table name, so the same
   * mutations that notify selectByYearCardId also notify this query.
   */
  public fun <T : Any> selectAll(mapper: (
    _id: Long,
    payload: String,
    yearCardId: String,
    json: ByteArray,
    expiry: Instant,
  ) -> T): Query<T> = Query(148915813, arrayOf("YearCardTicketPayload"), driver,
      "YearCardTicketPayload.sq", "selectAll",
      """SELECT YearCardTicketPayload._id, YearCardTicketPayload.payload, YearCardTicketPayload.yearCardId, YearCardTicketPayload.json, YearCardTicketPayload.expiry FROM YearCardTicketPayload""") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBytes(3)!!,
      yearCardTicketPayloadAdapter.expiryAdapter.decode(cursor.getLong(4)!!)
    )
  }

  public fun selectAll(): Query<YearCardTicketPayload> = selectAll { _id, payload, yearCardId,
      json, expiry ->
    YearCardTicketPayload(
      _id,
      payload,
      yearCardId,
      json,
      expiry
    )
  }

  /**
   * Notifies only after the delete has run, so observers re-read a table that is already empty.
   */
  public fun deleteAll() {
    driver.execute(1506181974, """DELETE FROM YearCardTicketPayload""", 0)
    notifyQueries(1506181974) { emit ->
      emit("YearCardTicketPayload")
    }
  }

  public fun deleteByYearCardId(yearCardId: String) {
    driver.execute(1109216394,
        """DELETE FROM YearCardTicketPayload WHERE yearCardId = ?""", 1) {
          bindString(0, yearCardId)
        }
    notifyQueries(1109216394) { emit ->
      emit("YearCardTicketPayload")
    }
  }

  /**
   * payload and yearCardId are both UNIQUE ON CONFLICT REPLACE, so a repeated value replaces the
   * old row instead of failing. For example, inserting "A" and then "B" for card "1" leaves one
   * row holding "B", under a new _id.
   */
  public fun insertTicketPayload(
    payload: String,
    yearCardId: String,
    json: ByteArray,
    expiry: Instant,
  ) {
    driver.execute(1369300489,
        """
    |INSERT INTO YearCardTicketPayload (
    |    payload,
    |    yearCardId,
    |    json,
    |    expiry
    |) VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
          bindString(0, payload)
          bindString(1, yearCardId)
          bindBytes(2, json)
          bindLong(3, yearCardTicketPayloadAdapter.expiryAdapter.encode(expiry))
        }
    notifyQueries(1369300489) { emit ->
      emit("YearCardTicketPayload")
    }
  }

  /**
   * Keeps yearCardId so it is bound again on every execution. Listeners attach to the driver under
   * the table name, which matches what notifyQueries emits.
   */
  private inner class SelectByYearCardIdQuery<out T : Any>(
    public val yearCardId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("YearCardTicketPayload", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("YearCardTicketPayload", listener = listener)
    }

    /**
     * LIMIT 1 returns at most one row. Because yearCardId is unique in the table, there can be no
     * more than one match anyway.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1063482789,
        """SELECT YearCardTicketPayload._id, YearCardTicketPayload.payload, YearCardTicketPayload.yearCardId, YearCardTicketPayload.json, YearCardTicketPayload.expiry FROM YearCardTicketPayload WHERE yearCardId = ? LIMIT 1""",
        mapper, 1) {
      bindString(0, yearCardId)
    }

    override fun toString(): String = "YearCardTicketPayload.sq:selectByYearCardId"
  }
}
