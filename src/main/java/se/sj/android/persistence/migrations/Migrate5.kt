/*
 * Replaces the StoredTicketBarcode table with a new, empty StoredTicketBarcodes table for schema
 * version 5.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate5 : Migration() {
	override val version = 5

	override fun migrate(db: SupportSQLiteDatabase) {
		// IF EXISTS lets this run even when the old table is absent.
		db.execSQL("DROP TABLE IF EXISTS StoredTicketBarcode")
		db.execSQL("CREATE TABLE StoredTicketBarcodes (\n" +
				"    _id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
				"    json BLOB,\n" +
				"    orderId TEXT,\n" +
				"    timestamp TEXT\n" +
				");\n")
	}
}
