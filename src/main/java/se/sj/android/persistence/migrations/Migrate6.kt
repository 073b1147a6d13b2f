/*
 * Schema version 6 needs no change, so this migration does nothing.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate6 : Migration() {
	override val version = 6

	override fun migrate(db: SupportSQLiteDatabase) {
		/* do nothing */
	}
}
