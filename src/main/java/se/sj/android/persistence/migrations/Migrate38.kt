/*
 * Adds YearCardTicketPayload, shaped like MovingoTicketPayload but keyed by yearCardId, holding a
 * payload, JSON and an expiry time.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates a separate table for storing YearCardTicketPayloads
 */
internal object Migrate38 : Migration() {
    /**
     * Migrations are sorted and compared by this number.
     */
    override val version: Int get() = 38

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            // Unlike StoredTicketPayload, json is required here and there is no ticketNumber
            // column.
            db.execSQL(
                """
                CREATE TABLE YearCardTicketPayload (
                    _id INTEGER PRIMARY KEY AUTOINCREMENT,
                    payload TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
                    yearCardId TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
                    json BLOB NOT NULL,
                    expiry INTEGER NOT NULL
                );
                """.trimIndent()
            )
        } catch (e: Exception) {
            // TODO - handle exceptions from db
        }
    }
}
