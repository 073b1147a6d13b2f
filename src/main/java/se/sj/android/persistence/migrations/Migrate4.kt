/*
 * Schema version 4 needs no change, so this migration does nothing.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate4 : Migration() {
	override val version = 4

	override fun migrate(db: SupportSQLiteDatabase) {
		/* do nothing */
	}
}
