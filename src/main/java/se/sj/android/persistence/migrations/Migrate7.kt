/*
 * Schema version 7 needs no change, so this migration does nothing.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate7 : Migration() {
	override val version = 7

	override fun migrate(db: SupportSQLiteDatabase) {
		/* do nothing */
	}
}
