/*
 * Schema migration to version 2 that makes no schema or data changes.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate2 : Migration() {
    override val version = 2

    override fun migrate(db: SupportSQLiteDatabase) {
        // nop
    }
}
