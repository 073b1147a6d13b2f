/*
 * Reads, inserts and deletes rows of the StoredPublicKey table through a SQLDelight SqlDriver.
 * fetchKey returns a Query for one key of a participant, and a caller-supplied mapper turns its
 * cursor row into any type. insertKey and deleteKeys change the table and then emit the table
 * name, so any FetchKeyQuery listening on it learns that its data changed and can run again.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class StoredPublicKeyQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The cursor indexes 0 to 8 follow the column order of the SELECT in FetchKeyQuery.execute.
   * Columns 0 to 3 are force-unwrapped, so a NULL in one of them throws a NullPointerException.
   */
  public fun <T : Any> fetchKey(
    participantId: String,
    keyId: String,
    mapper: (
      _id: Long,
      participantId: String,
      keyId: String,
      algorithm: String,
      ellipticCurveType: String?,
      ellipticCurveX: String?,
      ellipticCurveY: String?,
      rsaMod: String?,
      rsaExp: String?,
    ) -> T,
  ): Query<T> = FetchKeyQuery(participantId, keyId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)
    )
  }

  /**
   * Passes the columns to the StoredPublicKey constructor in the same order as the SELECT.
   */
  public fun fetchKey(participantId: String, keyId: String): Query<StoredPublicKey> =
      fetchKey(participantId, keyId) { _id, participantId_, keyId_, algorithm, ellipticCurveType, ellipticCurveX, ellipticCurveY, rsaMod, rsaExp ->
    StoredPublicKey(
      _id,
      participantId_,
      keyId_,
      algorithm,
      ellipticCurveType,
      ellipticCurveX,
      ellipticCurveY,
      rsaMod,
      rsaExp
    )
  }

  public fun insertKey(
    participantId: String,
    keyId: String,
    algorithm: String,
    ellipticCurveType: String?,
    ellipticCurveX: String?,
    ellipticCurveY: String?,
    rsaMod: String?,
    rsaExp: String?,
  ) {
    // With INSERT OR REPLACE, a row that breaks a uniqueness constraint replaces the old row
    // instead of making the insert fail.
    driver.execute(1672845503, """
        |INSERT OR REPLACE INTO StoredPublicKey(
        |    participantId,
        |    keyId,
        |    algorithm,
        |    ellipticCurveType,
        |    ellipticCurveX,
        |    ellipticCurveY,
        |    rsaMod,
        |    rsaExp
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
          // Bind indexes start at zero and follow the column list, so index 3 fills
          // ellipticCurveType.
          bindString(0, participantId)
          bindString(1, keyId)
          bindString(2, algorithm)
          bindString(3, ellipticCurveType)
          bindString(4, ellipticCurveX)
          bindString(5, ellipticCurveY)
          bindString(6, rsaMod)
          bindString(7, rsaExp)
        }
    // Emitting the table name reaches the listeners that FetchKeyQuery registered under the same
    // name.
    notifyQueries(1672845503) { emit ->
      emit("StoredPublicKey")
    }
  }

  /**
   * Removes every key of the participant. If no row matches, nothing is deleted, but listeners are
   * still notified.
   */
  public fun deleteKeys(participantId: String) {
    driver.execute(1117026694, """DELETE FROM StoredPublicKey WHERE participantId = ?""", 1) {
          bindString(0, participantId)
        }
    notifyQueries(1117026694) { emit ->
      emit("StoredPublicKey")
    }
  }

  private inner class FetchKeyQuery<out T : Any>(
    public val participantId: String,
    public val keyId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("StoredPublicKey", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("StoredPublicKey", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-527748532, """SELECT StoredPublicKey._id, StoredPublicKey.participantId, StoredPublicKey.keyId, StoredPublicKey.algorithm, StoredPublicKey.ellipticCurveType, StoredPublicKey.ellipticCurveX, StoredPublicKey.ellipticCurveY, StoredPublicKey.rsaMod, StoredPublicKey.rsaExp FROM StoredPublicKey WHERE participantId = ? AND keyId = ? LIMIT 1""", mapper, 2) {
      bindString(0, participantId)
      bindString(1, keyId)
    }

    override fun toString(): String = "StoredPublicKey.sq:fetchKey"
  }
}
