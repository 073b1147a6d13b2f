/*
 * Creates StoredTravelPass, keyed by a unique travelPassId, storing a code, an email, JSON, a
 * logged-in-customer flag and an optional validity window.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migrate34 : Migration() {
    override val version: Int get() = 34

    override fun migrate(db: SupportSQLiteDatabase) {
        // Inserting a travelPassId that already exists deletes the old row first, and the flag
        // defaults to 0 when omitted.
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
                endTravelValidityDateTime INTEGER
            );
            """.trimIndent()
        )
    }
}
