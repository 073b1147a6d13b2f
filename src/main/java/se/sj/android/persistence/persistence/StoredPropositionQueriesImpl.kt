/*
 * Stores propositions in SQLite through a SqlDriver and reads back the ones a customer can still
 * use. Inserts and deletes notify the queries registered in selectUsablePropositions so that live
 * observers re-run. Each SelectUsablePropositionsQuery rebuilds its SQL from its arguments on
 * every execute and passes the cursor to the caller's mapper. The mapper decodes the proposition
 * and validTo columns with the database's adapters. create_index adds the unique (offerId,
 * customerId) key that lets insertStoredProposition replace a row instead of adding one.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import org.threeten.bp.LocalDate
import se.sj.android.api.objects.Proposition
import se.sj.android.api.objects.WithJsonValue
import se.sj.android.persistence.model.StoredProposition
import se.sj.android.persistence.model.StoredPropositionQueries

internal class StoredPropositionQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), StoredPropositionQueries {
  /**
   * Holds the live query objects so that notifyQueries can tell their listeners to re-run after a
   * write.
   */
  internal val selectUsablePropositions: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The cursor indexes follow the column order of SP.*, and id is read with !! because every row
   * has one.
   */
  public override fun <T : Any> selectUsablePropositions(
    action: String?,
    action_: String?,
    customerId: String?,
    offerType: String?,
    offerType_: String?,
    mapper: (
      id: Long,
      availability: Long?,
      customerId: String?,
      offerId: Long?,
      offerType: String?,
      proposition: WithJsonValue<se.sj.android.api.objects.Proposition>?,
      weight: Long?,
      validTo: LocalDate?
    ) -> T
  ): Query<T> = SelectUsablePropositionsQuery(action, action_, customerId, offerType, offerType_) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5)?.let { database.storedPropositionAdapter.propositionAdapter.decode(it) as WithJsonValue<se.sj.android.api.objects.Proposition> },
      cursor.getLong(6),
      cursor.getString(7)?.let { database.storedPropositionAdapter.validToAdapter.decode(it) as LocalDate }
    )
  }

  /**
   * Uses a mapper that copies each column into a StoredProposition.
   */
  public override fun selectUsablePropositions(
    action: String?,
    action_: String?,
    customerId: String?,
    offerType: String?,
    offerType_: String?
  ): Query<StoredProposition> = selectUsablePropositions(action, action_, customerId, offerType, offerType_) { id,
      availability, customerId_, offerId, offerType__, proposition, weight, validTo ->
    StoredProposition(
      id,
      availability,
      customerId_,
      offerId,
      offerType__,
      proposition,
      weight,
      validTo
    )
  }

  public override fun delete_all() {
    driver.execute(2090744628, """DELETE FROM StoredProposition""", 0)
    // Notifies listeners after the delete so that observed lists become empty.
    notifyQueries(2090744628) { database.storedPropositionQueries.selectUsablePropositions }
  }

  public override fun insertStoredProposition(
    availability: Long?,
    customerId: String?,
    offerId: Long?,
    offerType: String?,
    proposition: WithJsonValue<se.sj.android.api.objects.Proposition>?,
    weight: Long?,
    validTo: LocalDate?
  ) {
    // Once the unique index exists, a row with the same offerId and customerId is replaced. Under
    // SQLite rules, NULL values never conflict in that index.
    driver.execute(299598515, """
        |INSERT OR REPLACE INTO StoredProposition (availability, customerId, offerId, offerType, proposition, weight, validTo)
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindLong(1, availability)
          bindString(2, customerId)
          bindLong(3, offerId)
          bindString(4, offerType)
          bindString(5, proposition?.let { database.storedPropositionAdapter.propositionAdapter.encode(it) })
          bindLong(6, weight)
          bindString(7, validTo?.let { database.storedPropositionAdapter.validToAdapter.encode(it) })
        }
    notifyQueries(299598515) { database.storedPropositionQueries.selectUsablePropositions }
  }

  public override fun create_index() {
    // Executes the statement but notifies no queries.
    driver.execute(1464167478, """CREATE UNIQUE INDEX uq_offer_id_customer_id ON StoredProposition (offerId, customerId)""", 0)
  }

  /**
   * Keeps its arguments so that each notified re-execution runs the same filter again.
   */
  private inner class SelectUsablePropositionsQuery<out T : Any>(
    public val action: String?,
    public val action_: String?,
    public val customerId: String?,
    public val offerType: String?,
    public val offerType_: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectUsablePropositions, mapper) {
    // Null arguments are compared with IS so that they match NULL columns.
    public override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT SP.*
    |FROM StoredProposition AS SP
    |LEFT OUTER JOIN PropositionAction AS PAU
    |ON SP.offerId = PAU.propositionOfferId AND SP.customerId = PAU.customerId AND PAU.`action` ${if (action == null) "IS" else "="} ?
    |LEFT OUTER JOIN PropositionAction AS PAD ON SP.offerId = PAD.propositionOfferId AND SP.customerId = PAD.customerId AND PAD.`action` ${if (action_ == null) "IS" else "="} ?
    |WHERE SP.customerId ${if (customerId != null) "=" else "IS"} ? AND SP.offerType IN (?, ?)
    |GROUP BY SP.offerId
    |HAVING (SP.availability IS NULL OR COUNT(PAU._id) < SP.availability) AND COUNT(PAD._id) = 0 AND proposition IS NOT NULL
    |ORDER BY SP.weight DESC
    """.trimMargin(), 5) {
      // The bind indexes follow the order of the placeholders in the SQL text.
      bindString(1, action)
      bindString(2, action_)
      bindString(3, customerId)
      bindString(4, offerType)
      bindString(5, offerType_)
    }

    public override fun toString(): String = "StoredProposition.sq:selectUsablePropositions"
  }
}
