/*
 * Runs the SQL for the MovingoTicketPayload table through a SqlDriver. Reads return Query objects
 * that map each cursor row by column position and decode the expiry Long through the adapter.
 * Writes run at once and then notify listeners of the table, so any Query registered on it is told
 * to refresh. Inserts encode expiry with the same adapter, so values go from Instant to Long and
 * back.
 */
package se.sj.android.features.yearcard.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.time.Instant

class MovingoTicketPayloadQueries(
  driver: SqlDriver,
  private val MovingoTicketPayloadAdapter: MovingoTicketPayload.Adapter,
) : TransacterImpl(driver) {
  /**
   * Binds movingoId and yields at most one row because the SQL ends in LIMIT 1; columns 0 to 4
   * follow the SELECT order, and each !! assumes the column is not NULL.
   */
  fun <T : Any> selectByMovingoId(movingoId: String, mapper: (
    _id: Long,
    payload: String,
    movingoId: String,
    json: ByteArray,
    expiry: Instant,
  ) -> T): Query<T> = SelectByMovingoIdQuery(movingoId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBytes(3)!!,
      MovingoTicketPayloadAdapter.expiryAdapter.decode(cursor.getLong(4)!!)
    )
  }

  /**
   * Default mapper that builds a MovingoTicketPayload; movingoId_ keeps the lambda parameter from
   * shadowing the function parameter.
   */
  fun selectByMovingoId(movingoId: String): Query<MovingoTicketPayload> =
      selectByMovingoId(movingoId) { _id, payload, movingoId_, json, expiry ->
    MovingoTicketPayload(
      _id,
      payload,
      movingoId_,
      json,
      expiry
    )
  }

  /**
   * Same column mapping as selectByMovingoId, but over every row, with no WHERE or ORDER BY
   * clause.
   */
  fun <T : Any> selectAll(mapper: (
    _id: Long,
    payload: String,
    movingoId: String,
    json: ByteArray,
    expiry: Instant,
  ) -> T): Query<T> = Query(152980403, arrayOf("MovingoTicketPayload"), driver, "MovingoTicketPayload.sq", "selectAll", "SELECT MovingoTicketPayload._id, MovingoTicketPayload.payload, MovingoTicketPayload.movingoId, MovingoTicketPayload.json, MovingoTicketPayload.expiry FROM MovingoTicketPayload") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBytes(3)!!,
      MovingoTicketPayloadAdapter.expiryAdapter.decode(cursor.getLong(4)!!)
    )
  }

  fun selectAll(): Query<MovingoTicketPayload> = selectAll { _id, payload, movingoId, json,
      expiry ->
    MovingoTicketPayload(
      _id,
      payload,
      movingoId,
      json,
      expiry
    )
  }

  fun deleteAll() {
    driver.execute(1510246564, """DELETE FROM MovingoTicketPayload""", 0)
    // Notifying the table after the write is what makes live queries run again; without it,
    // observers would keep stale rows.
    notifyQueries(1510246564) { emit ->
      emit("MovingoTicketPayload")
    }
  }

  fun deleteByMovingoId(movingoId: String) {
    // Removes every row with this movingoId, not only the single row that selectByMovingoId
    // returns.
    driver.execute(-1688807352, """DELETE FROM MovingoTicketPayload WHERE movingoId = ?""", 1) {
          bindString(0, movingoId)
        }
    notifyQueries(-1688807352) { emit ->
      emit("MovingoTicketPayload")
    }
  }

  fun insertTicketPayload(
    payload: String,
    movingoId: String,
    json: ByteArray,
    expiry: Instant,
  ) {
    driver.execute(1904744919, """
        |INSERT INTO MovingoTicketPayload (
        |    payload,
        |    movingoId,
        |    json,
        |    expiry
        |) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString(0, payload)
          bindString(1, movingoId)
          bindBytes(2, json)
          // Expiry is stored as the Long the adapter encodes, the inverse of the decode used when
          // reading.
          bindLong(3, MovingoTicketPayloadAdapter.expiryAdapter.encode(expiry))
        }
    notifyQueries(1904744919) { emit ->
      emit("MovingoTicketPayload")
    }
  }

  /**
   * Listens on the table name, so writes that notify that table reach this query.
   */
  private inner class SelectByMovingoIdQuery<out T : Any>(
    public val movingoId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MovingoTicketPayload", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MovingoTicketPayload", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-234873769, """SELECT MovingoTicketPayload._id, MovingoTicketPayload.payload, MovingoTicketPayload.movingoId, MovingoTicketPayload.json, MovingoTicketPayload.expiry FROM MovingoTicketPayload WHERE movingoId = ? LIMIT 1""",
        mapper, 1) {
      bindString(0, movingoId)
    }

    override fun toString(): String = "MovingoTicketPayload.sq:selectByMovingoId"
  }
}
