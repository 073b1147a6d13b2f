/*
 * Builds the singleton YearCardTicketPayloadDatabase over the injected SupportSQLiteOpenHelper,
 * with InstantColumnAdapter converting the Instant column of YearCardTicketPayload.
 */
package com.melsanor.yearcard.store

import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import se.sj.android.features.yearcard.store.YearCardTicketPayload
import se.sj.android.features.yearcard.store.YearCardTicketPayloadDatabase

@Module
class YearCardTicketPayloadPersistenceModule {

    /**
     * Singleton scope gives every injection one shared driver, so query listeners see writes made
     * through it.
     */
    @Provides @Singleton
    fun provideDatabase(helper: SupportSQLiteOpenHelper): YearCardTicketPayloadDatabase = YearCardTicketPayloadDatabase(
        driver = AndroidSqliteDriver(helper),
        YearCardTicketPayloadAdapter = YearCardTicketPayload.Adapter(InstantColumnAdapter),
    )
}
