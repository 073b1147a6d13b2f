package se.sj.android.ticket.travelpass_store.travelpassstore

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import kotlin.reflect.KClass
import se.sj.android.ticket.travelpass_store.TravelPassDatabase
import se.sj.android.ticket.travelpassstore.StoredTravelPass

/**
 * The `Schema` [SqlSchema] instance for this database.
 */
public val KClass<TravelPassDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = TravelPassDatabaseImpl.Schema

/**
 * Constructs a new [TravelPassDatabase] instance with the
 * given [SqlDriver] and [StoredTravelPass.Adapter].
 */
public fun KClass<TravelPassDatabase>.newInstance(
    driver: SqlDriver,
    storedTravelPassAdapter: StoredTravelPass.Adapter,
): TravelPassDatabase = TravelPassDatabaseImpl(driver, storedTravelPassAdapter)
