package se.sj.android.ticket.travelpass_store

import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import se.sj.android.persistence.adapter.InstantColumnAdapter
import se.sj.android.ticket.travelpassstore.StoredTravelPass

@Module
public class TravelPassPersistenceModule {
    /**
     * The travel pass table lives in the app's shared database file, opened through the shared
     * helper; its two validity columns hold epoch milliseconds.
     */
    @Provides
    @Singleton
    public fun provideDatabase(helper: SupportSQLiteOpenHelper): TravelPassDatabase =
        TravelPassDatabase(
            driver = AndroidSqliteDriver(helper),
            storedTravelPassAdapter = StoredTravelPass.Adapter(
                InstantColumnAdapter,
                InstantColumnAdapter,
            ),
        )
}
