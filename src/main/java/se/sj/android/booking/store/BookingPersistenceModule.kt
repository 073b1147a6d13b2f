/*
 * A Dagger module that supplies one app-wide TicketDatabase, built on an AndroidSqliteDriver over
 * the injected open helper.
 */
package se.sj.android.booking.store

import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import dagger.Module
import dagger.Provides
import se.sj.android.booking.TicketDatabase
import javax.inject.Singleton

@Module
public class BookingPersistenceModule {
    @Provides
    @Singleton
    public fun provideDatabase(helper: SupportSQLiteOpenHelper): TicketDatabase {
        // InstantColumnAdapter fills both StoredBooking adapter slots, so those columns hold epoch
        // milliseconds.
        return TicketDatabase(
            driver = AndroidSqliteDriver(helper),
            StoredBookingAdapter = StoredBooking.Adapter(
                InstantColumnAdapter,
                InstantColumnAdapter
            ),
        )
    }
}
