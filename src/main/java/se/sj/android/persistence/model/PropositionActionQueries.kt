/*
 * Writes rows of the PropositionAction table and reads back the id of the last inserted row.
 * Inserts encode created through the adapter passed into PropositionAction.Adapter. Every write
 * then notifies listeners on "PropositionAction". getInsertedId reports the most recent insert on
 * the same connection, so it belongs right after insertPropositionAction.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import java.time.ZonedDateTime

public class PropositionActionQueries(
  driver: SqlDriver,
  private val PropositionActionAdapter: PropositionAction.Adapter
) : TransacterImpl(driver) {
  /**
   * last_insert_rowid() gives the rowid of the latest successful INSERT on this connection; after
   * an insert that produced row 7, this returns 7.
   */
  public fun getInsertedId(): ExecutableQuery<Long> = Query(-1740963735, driver,
      "PropositionAction.sq", "getInsertedId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * In SQL, "= NULL" never matches, so a null action switches the operator to IS. The SQL text
   * therefore varies, and the statement identifier is null.
   */
  public fun deleteActionsWithAction(action: String?) {
    driver.execute(null, """DELETE FROM PropositionAction WHERE `action` ${if (action == null)
        "IS" else "="} ?""", 1) {
          bindString(0, action)
        }
    notifyQueries(-410281682) { emit ->
      emit("PropositionAction")
    }
  }

  public fun deleteActionWithId(_id: Long) {
    driver.execute(1342680962, """DELETE FROM PropositionAction WHERE _id = ?""", 1) {
          bindLong(0, _id)
        }
    notifyQueries(1342680962) { emit ->
      emit("PropositionAction")
    }
  }

  /**
   * NOT IN keeps the rows whose propositionOfferId is listed and deletes all others. For ids [4,
   * 9] the statement keeps offers 4 and 9. Rows whose propositionOfferId is NULL give NULL for NOT
   * IN and are never deleted by this statement.
   */
  public fun deleteActions(propositionOfferId: Collection<Long>) {
    // createArguments builds the parenthesised placeholder list, one ? per id, so the text changes
    // with the size and identifier is null.
    val propositionOfferIdIndexes = createArguments(count = propositionOfferId.size)
    driver.execute(null, """DELETE FROM PropositionAction WHERE propositionOfferId NOT IN $propositionOfferIdIndexes""",
        propositionOfferId.size) {
      // Ids are bound at positions 0 to n-1, in the collection's iteration order.
      propositionOfferId.forEachIndexed { index, propOfferId ->
              bindLong(index + 0, propOfferId)
            }
    }
    notifyQueries(518509810) { emit ->
      emit("PropositionAction")
    }
  }

  public fun delete_all() {
    driver.execute(883373293, """DELETE FROM PropositionAction""", 0)
    notifyQueries(883373293) { emit ->
      emit("PropositionAction")
    }
  }

  public fun insertPropositionAction(
    action: String?,
    created: ZonedDateTime?,
    customerId: String?,
    propositionOfferId: Long?
  ) {
    driver.execute(-339779821, """
        |INSERT INTO PropositionAction (`action`, created, customerId, propositionOfferId) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString(0, action)
          // A null created stays NULL; any other value is encoded to its String form by
          // createdAdapter before binding.
          bindString(1, created?.let(PropositionActionAdapter.createdAdapter::encode))
          bindString(2, customerId)
          bindLong(3, propositionOfferId)
        }
    notifyQueries(-339779821) { emit ->
      emit("PropositionAction")
    }
  }
}
