/*
 * Schema migration to version 16 that recreates two empty tables linked to multiride tickets
 * through multiriderId, a column with no foreign key constraint. StoredMultirideLocation holds
 * locations, and StoredMultirideOption holds component, variant and optional location details.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate16 : Migration() {
    override val version: Int = 16

    override fun migrate(db: SupportSQLiteDatabase) {
        // Dropping with IF EXISTS first lets both CREATE statements succeed whether or not the
        // tables already exist. Any rows they held are discarded.
        db.execSQL("DROP TABLE IF EXISTS StoredMultirideLocation")
        db.execSQL("DROP TABLE IF EXISTS StoredMultirideOption")

        db.execSQL(
            """
            CREATE TABLE StoredMultirideLocation (
                _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                multirideId INTEGER NOT NULL,
                locationId TEXT NOT NULL,
                locationName TEXT NOT NULL,
                type TEXT NOT NULL
            )
            """.trimIndent()
        )
        db.execSQL(
            """
            CREATE TABLE StoredMultirideOption (
                _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                multirideId INTEGER NOT NULL,
                producerId TEXT NOT NULL,
                componentId TEXT NOT NULL,
                componentCategory TEXT NOT NULL,
                componentName TEXT NOT NULL,
                variantId TEXT NOT NULL,
                variantOptionId TEXT NOT NULL,
                variantName TEXT,
                locationId TEXT,
                locationShortName TEXT,
                locationName TEXT,
                locationLongName TEXT
            )
            """.trimIndent()
        )
    }
}
