/*
 * Rebuilds both proposition tables from scratch for schema version 9, so any rows they held before
 * are discarded.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate9 : Migration() {
	override val version: Int = 9

	override fun migrate(db: SupportSQLiteDatabase) {
		db.execSQL("DROP TABLE IF EXISTS PropositionAction")
		db.execSQL("DROP TABLE IF EXISTS StoredProposition")
		db.execSQL("CREATE TABLE StoredProposition (\n"
				+ "    _id INTEGER PRIMARY KEY AUTOINCREMENT,\n"
				+ "    availability INTEGER,\n"
				+ "    customerId TEXT,\n"
				+ "    offerId INTEGER,\n"
				+ "    offerType TEXT,\n"
				+ "    proposition TEXT,\n"
				+ "    weight INTEGER\n"
				+ ")"
		)
		// A second row with the same offerId and customerId is rejected, but SQLite does not count
		// rows with NULL in either column as duplicates.
		db.execSQL("CREATE UNIQUE INDEX uq_offer_id_customer_id ON StoredProposition (offerId, customerId)");
		db.execSQL("CREATE TABLE PropositionAction (\n"
				+ "    _id INTEGER PRIMARY KEY AUTOINCREMENT,\n"
				+ "    `action` TEXT,\n"
				+ "    created TEXT,\n"
				+ "    customerId TEXT,\n"
				+ "    propositionOfferId INTEGER\n"
				+ ")"
		)
	}
}
