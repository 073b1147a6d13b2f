package se.sj.android.persistence

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import se.sj.android.persistence.model.AddressForJourneyQueries
import se.sj.android.persistence.model.PropositionAction
import se.sj.android.persistence.model.PropositionActionQueries
import se.sj.android.persistence.model.StoredAddressQueries
import se.sj.android.persistence.model.StoredProposition
import se.sj.android.persistence.model.StoredPropositionQueries
import se.sj.android.persistence.model.StoredPublicKeyQueries
import se.sj.android.persistence.model.StoredRouteSubscription
import se.sj.android.persistence.model.StoredRouteSubscriptionQueries
import se.sj.android.persistence.model.StoredTrainTimetable
import se.sj.android.persistence.model.StoredTrainTimetableQueries
import se.sj.android.persistence.model.StoredTrainTimetableRemark
import se.sj.android.persistence.model.StoredTrainTimetableRemarkQueries
import se.sj.android.persistence.model.StoredTrainTimetableStop
import se.sj.android.persistence.model.StoredTrainTimetableStopQueries
import se.sj.android.persistence.persistence.newInstance
import se.sj.android.persistence.persistence.schema

/**
 * Generated database interface exposing one query object per table group; all queries run through
 * the same driver, so Transacter transactions can span several of them.
 */
interface Database : Transacter {
    val addressForJourneyQueries: AddressForJourneyQueries
    val propositionActionQueries: PropositionActionQueries
    val storedAddressQueries: StoredAddressQueries
    val storedPropositionQueries: StoredPropositionQueries
    val storedPublicKeyQueries: StoredPublicKeyQueries
    val storedRouteSubscriptionQueries: StoredRouteSubscriptionQueries
    val storedTrainTimetableQueries: StoredTrainTimetableQueries
    val storedTrainTimetableRemarkQueries: StoredTrainTimetableRemarkQueries
    val storedTrainTimetableStopQueries: StoredTrainTimetableStopQueries

    companion object {
        /**
         * Schema used by SJDatabase.onCreate to create this database's tables; it is recomputed on
         * each access rather than cached.
         */
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = Database::class.schema
        /**
         * Builds the database over the given driver. Each adapter converts the custom-typed
         * columns of its table, so a missing or mismatched adapter here means those columns cannot
         * be read or written.
         */
        operator fun invoke(
            driver: SqlDriver,
            PropositionActionAdapter: PropositionAction.Adapter,
            StoredPropositionAdapter: StoredProposition.Adapter,
            StoredRouteSubscriptionAdapter: StoredRouteSubscription.Adapter,
            StoredTrainTimetableAdapter: StoredTrainTimetable.Adapter,
            StoredTrainTimetableRemarkAdapter: StoredTrainTimetableRemark.Adapter,
            StoredTrainTimetableStopAdapter: StoredTrainTimetableStop.Adapter,
        ): Database =
            Database::class.newInstance(driver, PropositionActionAdapter,
            StoredPropositionAdapter, StoredRouteSubscriptionAdapter,
            StoredTrainTimetableAdapter, StoredTrainTimetableRemarkAdapter,
                StoredTrainTimetableStopAdapter)
    }
}
