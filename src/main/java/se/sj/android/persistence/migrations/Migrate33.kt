/*
 * Adds two columns to StoredBooking: a logged-in-customer flag and an arrival time.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migrate33 : Migration() {
    override val version: Int get() = 33

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            // Existing rows get 0 for the flag, and their arrivalAt starts as NULL.
            db.execSQL("ALTER TABLE StoredBooking ADD COLUMN associatedWithLoggedInCustomer INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE StoredBooking ADD COLUMN arrivalAt INTEGER")
        } catch (e: Exception) {
            // TODO - handle exceptions from db
        }
    }
}
