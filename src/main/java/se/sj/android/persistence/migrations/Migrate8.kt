/*
 * Schema version 8 needs no change, so this migration does nothing.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate8 : Migration() {
	override val version: Int = 8

	override fun migrate(db: SupportSQLiteDatabase) {
		/* do nothing */
	}
}
