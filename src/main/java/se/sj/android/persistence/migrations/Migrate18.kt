/*
 * Schema migration to version 18 that rebuilds StoredMultiride so that consumerFirstName and
 * consumerLastName, NOT NULL in version 14, become nullable. It renames the table, creates the new
 * one, copies the rows and drops the old one, because ALTER TABLE in SQLite cannot change a
 * column's constraints. Rows keep their _id and all other column values, including the discount
 * code columns added in version 17.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate18 : Migration() {
    override val version: Int = 18

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE StoredMultiride RENAME TO StoredMultirideTmp")
        // INSERT INTO ... SELECT without a column list matches by position, so this column order
        // must match the SELECT below exactly.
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
                discountCodeId TEXT,
                discountCodeName TEXT,
                consumerCategoryId TEXT NOT NULL,
                consumerCategoryName TEXT NOT NULL,
                consumerFirstName TEXT,
                consumerLastName TEXT,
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
            """.trimIndent())
        // Copying _id keeps row ids unchanged, so barcode, location and option rows that refer to
        // tickets through multirideId still match.
        db.execSQL(
            """
            INSERT INTO StoredMultiride
            SELECT
                _id,
                orderId,
                cartToken,
                contactPhoneNumber,
                contactEmail,
                type,
                serviceId,
                serviceName,
                discountCodeId,
                discountCodeName,
                consumerCategoryId,
                consumerCategoryName,
                consumerFirstName,
                consumerLastName,
                ticketNumber,
                fromStationId,
                fromStationName,
                toStationId,
                toStationName,
                startTime,
                lastValidTime,
                ticketTexts,
                associatedCustomerId,
                updatedAt
            FROM StoredMultirideTmp;
        """)
        // This is reached only if the copy succeeded; a throwing copy stops execution before the
        // old table is dropped.
        db.execSQL("DROP TABLE StoredMultirideTmp")
    }
}
