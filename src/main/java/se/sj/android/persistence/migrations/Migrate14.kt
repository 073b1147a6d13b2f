/*
 * Schema migration to version 14 that adds two empty tables: StoredMultiride for multiride tickets
 * and StoredMultirideBarcode for their barcodes. A barcode row points at its ticket through
 * multirideId, a plain integer column with no foreign key constraint.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate14 : Migration() {
    override val version: Int = 14

    override fun migrate(db: SupportSQLiteDatabase) {
        // ticketNumber is UNIQUE, so a second ticket with the same number is a constraint error.
        // Contact details, ticketTexts and associatedCustomerId may be null.
        db.execSQL(
            """
            CREATE TABLE StoredMultiride (
                _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                orderId TEXT NOT NULL,
                cartToken TEXT NOT NULL,
                contactPhoneNumber TEXT,
                contactEmail TEXT,
                type TEXT NOT NULL,
                serviceId TEXT NOT NULL,
                serviceName TEXT NOT NULL,
                consumerCategoryId TEXT NOT NULL,
                consumerCategoryName TEXT NOT NULL,
                consumerFirstName TEXT NOT NULL,
                consumerLastName TEXT NOT NULL,
                ticketNumber TEXT NOT NULL UNIQUE,
                fromStationId TEXT NOT NULL,
                fromStationName TEXT NOT NULL,
                toStationId TEXT NOT NULL,
                toStationName TEXT NOT NULL,
                startTime INTEGER NOT NULL,
                lastValidTime INTEGER NOT NULL,
                ticketTexts TEXT,
                associatedCustomerId TEXT,
                updatedAt INTEGER NOT NULL
            )
            """.trimIndent()
        )
        // Nothing limits the number of barcode rows per multirideId, and each row carries its own
        // expiration.
        db.execSQL(
            """
            CREATE TABLE StoredMultirideBarcode (
                _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                multirideId INTEGER NOT NULL,
                barcodeData BLOB NOT NULL,
                symbology TEXT NOT NULL,
                expiration INTEGER NOT NULL
            )
            """.trimIndent()
        )
    }
}
