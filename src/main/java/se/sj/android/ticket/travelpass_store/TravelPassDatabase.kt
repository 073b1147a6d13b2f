/*
 * SQLDelight database for stored travel passes: a Transacter that exposes the StoredTravelPass
 * queries, built from a driver and the column adapter the table needs.
 */
package se.sj.android.ticket.travelpass_store

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import se.sj.android.ticket.travelpass_store.travelpassstore.newInstance
import se.sj.android.ticket.travelpass_store.travelpassstore.schema
import se.sj.android.ticket.travelpassstore.StoredTravelPass
import se.sj.android.ticket.travelpassstore.StoredTravelPassQueries

public interface TravelPassDatabase : Transacter {
  public val storedTravelPassQueries: StoredTravelPassQueries

  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = TravelPassDatabase::class.schema

    /**
     * TravelPassPersistenceModule passes InstantColumnAdapter for both of the adapter's column
     * slots.
     */
    public operator fun invoke(driver: SqlDriver, storedTravelPassAdapter: StoredTravelPass.Adapter):
        TravelPassDatabase = TravelPassDatabase::class.newInstance(driver, storedTravelPassAdapter)
  }
}
