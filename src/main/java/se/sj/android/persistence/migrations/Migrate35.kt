/*
 * Rebuilds StoredBooking so that json is required, email is removed, and bookingToken and
 * lastUpdated are added. Existing bookings are carried over through a backup table.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migrate35 : Migration() {
    override val version: Int get() = 35

    override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite's ALTER TABLE cannot change a column's constraints, so the old table is renamed
        // aside first.
        db.execSQL("ALTER TABLE StoredBooking RENAME TO StoredBooking_backup")

        db.execSQL(
            """
            CREATE TABLE StoredBooking (
                _id INTEGER PRIMARY KEY AUTOINCREMENT,
                bookingNumber TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
                json BLOB NOT NULL,
                associatedWithLoggedInCustomer INTEGER NOT NULL DEFAULT 0,
                arrivalAt INTEGER,
                bookingToken TEXT,
                lastUpdated INTEGER
            )
        """
        )

        // Copied rows get new _id values, and their bookingToken and lastUpdated stay NULL. Every
        // copied row needs a non-null json.
        db.execSQL(
            """
            INSERT INTO StoredBooking (bookingNumber, json, associatedWithLoggedInCustomer, arrivalAt)
            SELECT
                bookingNumber,
                json,
                associatedWithLoggedInCustomer,
                arrivalAt
            FROM StoredBooking_backup;
        """
        )

        db.execSQL("DROP TABLE IF EXISTS StoredBooking_backup")
    }
}
