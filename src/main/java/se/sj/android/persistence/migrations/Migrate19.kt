/*
 * Schema migration to version 19 that rebuilds StoredMultirideBarcode to add a NOT NULL
 * segmentProducers column, copying existing barcodes across with their ids.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate19 : Migration() {
    override val version: Int = 19

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE StoredMultirideBarcode RENAME TO StoredMultirideBarcodeTmp")
        db.execSQL(
            """
            CREATE TABLE StoredMultirideBarcode (
                _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                multirideId INTEGER NOT NULL,
                barcodeData BLOB NOT NULL,
                symbology TEXT NOT NULL,
                segmentProducers TEXT NOT NULL,
                expiration INTEGER NOT NULL
            )
            """.trimIndent())
        // Existing rows get "[]" as segmentProducers. A double-quoted token that names no column
        // is treated by SQLite as a string literal, so this stores the text [].
        db.execSQL(
            """
            INSERT INTO StoredMultirideBarcode
            SELECT
                _id,
                multirideId,
                barcodeData,
                symbology,
                "[]",
                expiration
            FROM StoredMultirideBarcodeTmp;
        """)
        db.execSQL("DROP TABLE StoredMultirideBarcodeTmp")
    }
}
