@file:JvmName("DatabaseImplKt")

package se.sj.android.persistence.persistence

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import kotlin.reflect.KClass

import se.sj.android.persistence.Database
import se.sj.android.persistence.model.PropositionAction
import se.sj.android.persistence.model.StoredProposition
import se.sj.android.persistence.model.StoredRouteSubscription
import se.sj.android.persistence.model.StoredTrainTimetable
import se.sj.android.persistence.model.StoredTrainTimetableRemark
import se.sj.android.persistence.model.StoredTrainTimetableStop

/**
 * Exposes the schema so a driver can create or upgrade the database before newInstance is called.
 */
public val KClass<Database>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = DatabaseImpl.Schema

/**
 * The adapters must be passed in this order, because they are positional and several of them share
 * a type signature pattern that the compiler cannot tell apart by name.
 */
public fun KClass<Database>.newInstance(
  driver: SqlDriver,
  PropositionActionAdapter: PropositionAction.Adapter,
  StoredPropositionAdapter: StoredProposition.Adapter,
  StoredRouteSubscriptionAdapter: StoredRouteSubscription.Adapter,
  StoredTrainTimetableAdapter: StoredTrainTimetable.Adapter,
  StoredTrainTimetableRemarkAdapter: StoredTrainTimetableRemark.Adapter,
  StoredTrainTimetableStopAdapter: StoredTrainTimetableStop.Adapter
): Database {
  return DatabaseImpl(
    driver, PropositionActionAdapter,
      StoredPropositionAdapter,
      StoredRouteSubscriptionAdapter,
      StoredTrainTimetableAdapter,
      StoredTrainTimetableRemarkAdapter,
      StoredTrainTimetableStopAdapter)
}
