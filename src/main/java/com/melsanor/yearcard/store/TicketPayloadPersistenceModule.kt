/*
 * Builds the singleton TicketPayloadDatabase over the SupportSQLiteOpenHelper that the graph
 * supplies, registering InstantColumnAdapter to convert the Instant column of StoredTicketPayload.
 */
package com.melsanor.yearcard.store

import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import se.sj.android.features.yearcard.store.StoredTicketPayload
import se.sj.android.features.yearcard.store.TicketPayloadDatabase

/**
 * Module for persisting the ticket payload in a database using SQLDelight.
 *
 * @see TicketPayloadStore
 */
@Module
class TicketPayloadPersistenceModule {

    /**
     * A single shared driver means query flows are notified of writes made through this same
     * database.
     */
    @Provides @Singleton
    fun provideDatabase(helper: SupportSQLiteOpenHelper): TicketPayloadDatabase = TicketPayloadDatabase(
        driver = AndroidSqliteDriver(helper),
        StoredTicketPayloadAdapter = StoredTicketPayload.Adapter(InstantColumnAdapter),
    )
}
