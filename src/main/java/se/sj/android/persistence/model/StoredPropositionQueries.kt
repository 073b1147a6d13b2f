/*
 * Reads, inserts and clears rows of the StoredProposition table through the SQL driver, using the
 * adapter to turn the proposition column to and from JSON text and the validTo column to and from
 * a date. The select returns a live Query that listens on both StoredProposition and
 * PropositionAction, and insert and delete_all notify the StoredProposition key so that listening
 * queries re-run. create_index adds a unique index on (offerId, customerId), so INSERT OR REPLACE
 * overwrites the row for an existing pair only once the index exists.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.time.LocalDate
import se.sj.android.api.objects.Proposition
import se.sj.android.api.objects.WithJsonValue

class StoredPropositionQueries(
    driver: SqlDriver,
    private val StoredPropositionAdapter: StoredProposition.Adapter,
) : TransacterImpl(driver) {
    public fun <T : Any> selectUsablePropositions(
        action: String?,
        action_: String?,
        customerId: String?,
        offerType: String?,
        offerType_: String?,
        mapper: (
            _id: Long,
            availability: Long?,
            customerId: String?,
            offerId: Long?,
            offerType: String?,
            proposition: WithJsonValue<Proposition>?,
            weight: Long?,
            validTo: LocalDate?,
        ) -> T,
    ): Query<T> = SelectUsablePropositionsQuery(action, action_, customerId, offerType, offerType_) {
            // Column indexes follow the SELECT list order; _id is asserted non-null as the row
            // key.
            cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getLong(1),
            cursor.getString(2),
            cursor.getLong(3),
            cursor.getString(4),
            cursor.getString(5)?.let {
                // A NULL column stays null and is not passed to the adapter.
                StoredPropositionAdapter.propositionAdapter.decode(it)
            },
            cursor.getLong(6),
            cursor.getString(7)?.let {
                StoredPropositionAdapter.validToAdapter.decode(it)
            },
        )
    }

    /**
     * Same query, but each row is built directly into a StoredProposition.
     */
    public fun selectUsablePropositions(
        action: String?,
        action_: String?,
        customerId: String?,
        offerType: String?,
        offerType_: String?,
    ): Query<StoredProposition> = selectUsablePropositions(action, action_, customerId, offerType,
            offerType_) { _id, availability, customerId_, offerId, offerType_, proposition, weight,
            validTo ->
        StoredProposition(
            _id,
            availability,
            customerId_,
            offerId,
            offerType_,
            proposition,
            weight,
            validTo,
        )
    }

    public fun delete_all() {
        // Removes every row, not only those of one customer.
        driver.execute(2090744628, """DELETE FROM StoredProposition""", 0)
        notifyQueries(2090744628) { emit -> emit("StoredProposition") }
    }

    public fun insertStoredProposition(
        availability: Long?,
        customerId: String?,
        offerId: Long?,
        offerType: String?,
        proposition: WithJsonValue<Proposition>?,
        weight: Long?,
        validTo: LocalDate?,
    ) {
        // _id is left out, so SQLite assigns it, and a replaced row gets a new _id.
        driver.execute(299598515, """
        |INSERT OR REPLACE INTO StoredProposition (availability, customerId, offerId, offerType, proposition, weight, validTo)
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
            bindLong(0, availability)
            bindString(1, customerId)
            bindLong(2, offerId)
            bindString(3, offerType)
            // The proposition is stored as the adapter's encoded text, or NULL when absent.
            bindString(4, proposition?.let {
                StoredPropositionAdapter.propositionAdapter.encode(it)
            })
            bindLong(5, weight)
            bindString(6, validTo?.let { StoredPropositionAdapter.validToAdapter.encode(it) })
        }
        notifyQueries(299598515) { emit -> emit("StoredProposition") }
    }

    public fun create_index() {
        // This has no IF NOT EXISTS, so it fails when the index already exists or when duplicate
        // pairs are already stored.
        driver.execute(1464167478, """CREATE UNIQUE INDEX uq_offer_id_customer_id ON StoredProposition (offerId, customerId)""", 0)
    }

    private inner class SelectUsablePropositionsQuery<out T : Any>(
        public val action: String?,
        public val action_: String?,
        public val customerId: String?,
        public val offerType: String?,
        public val offerType_: String?,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Both tables are watched because the result depends on joined PropositionAction rows.
         */
        override fun addListener(listener: Query.Listener) {
            driver.addListener("StoredProposition", "PropositionAction", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("StoredProposition", "PropositionAction", listener = listener)
        }

        /**
         * IS is chosen for null arguments because "= NULL" matches nothing; for example, a null
         * customerId selects rows whose customerId is NULL. A group survives only with no PAD
         * match, so its PAD side is a single NULL row and COUNT(PAU._id) is not multiplied. With
         * availability 3, two matching PAU actions keep the offer and a third drops it. The
         * identifier is null because the SQL text changes with which arguments are null.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(null, """
        |SELECT SP._id, SP.availability, SP.customerId, SP.offerId, SP.offerType, SP.proposition, SP.weight, SP.validTo
        |FROM StoredProposition AS SP
        |LEFT OUTER JOIN PropositionAction AS PAU
        |ON SP.offerId = PAU.propositionOfferId AND SP.customerId = PAU.customerId AND PAU.`action` ${  if (action == null) "IS" else "=" } ?
        |LEFT OUTER JOIN PropositionAction AS PAD ON SP.offerId = PAD.propositionOfferId AND SP.customerId = PAD.customerId AND PAD.`action` ${  if (action_ == null) "IS" else "=" } ?
        |WHERE SP.customerId ${  if (customerId != null) "=" else "IS" } ? AND SP.offerType IN (?, ?)
        |GROUP BY SP.offerId
        |HAVING (SP.availability IS NULL OR COUNT(PAU._id) < SP.availability) AND COUNT(PAD._id) = 0 AND proposition IS NOT NULL
        |ORDER BY SP.weight DESC
        """.trimMargin(), mapper, 5) {
            // Binding order follows the placeholders: the two join actions, then customerId, then
            // the two IN offer types.
            bindString(0, action)
            bindString(1, action_)
            bindString(2, customerId)
            bindString(3, offerType)
            bindString(4, offerType_)
        }

        override fun toString(): String = "StoredProposition.sq:selectUsablePropositions"
    }
}
