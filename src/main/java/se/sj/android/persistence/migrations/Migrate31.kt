/*
 * Creates the StoredBooking table, keyed by a unique booking number, holding the booking's email
 * and a JSON blob.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migrate31 : Migration() {
    override val version: Int get() = 31

    override fun migrate(db: SupportSQLiteDatabase) {
        // Inserting a bookingNumber that already exists replaces the older row.
        db.execSQL(
            """
            CREATE TABLE StoredBooking (
              _id INTEGER PRIMARY KEY AUTOINCREMENT,
              bookingNumber TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
              email TEXT NOT NULL,
              json BLOB
            );
            """.trimIndent()
        )
    }
}
