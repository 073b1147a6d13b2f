/*
 * Recreates StoredTravelPass with an extra nullable bookingNumber column. The table is dropped
 * rather than altered, so stored travel passes are not carried over.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migrate36 : Migration() {
    override val version: Int get() = 36

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            // Dropping the table first frees its name for the new definition below.
            db.execSQL("DROP TABLE StoredTravelPass")
            // The columns match those from version 34, with bookingNumber appended last.
            db.execSQL(
                """
                CREATE TABLE StoredTravelPass (
                    _id INTEGER PRIMARY KEY AUTOINCREMENT,
                    travelPassId TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
                    code TEXT NOT NULL,
                    email TEXT NOT NULL,
                    json BLOB,
                    associatedWithLoggedInCustomer INTEGER NOT NULL DEFAULT 0,
                    startTravelValidityDateTime INTEGER,
                    endTravelValidityDateTime INTEGER,
                    bookingNumber TEXT
                );
                """.trimIndent()
            )
        } catch (e: Exception) {
            // TODO - handle exceptions from db
        }
    }
}
