/*
 * Dagger module that supplies one shared MovingoTicketPayloadDatabase, built on an
 * AndroidSqliteDriver over the injected SupportSQLiteOpenHelper.
 */
package com.melsanor.yearcard.store

import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import se.sj.android.features.yearcard.store.MovingoTicketPayload
import se.sj.android.features.yearcard.store.MovingoTicketPayloadDatabase

@Module
class MovingoTicketPayloadPersistenceModule {

  @Provides
  @Singleton
  fun provideDatabase(
    helper: SupportSQLiteOpenHelper,
  ): MovingoTicketPayloadDatabase = MovingoTicketPayloadDatabase(
    AndroidSqliteDriver(helper),
    MovingoTicketPayload.Adapter(InstantColumnAdapter)
  )
}
