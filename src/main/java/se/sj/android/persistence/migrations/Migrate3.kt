/*
 * Version 3 step whose migrate runs no SQL and changes nothing.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate3 : Migration() {

  override val version = 3

  override fun migrate(db: SupportSQLiteDatabase) = Unit // Do nothing
}
