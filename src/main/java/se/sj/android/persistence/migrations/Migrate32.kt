/*
 * Creates StoredTicketPayload, which links a ticket payload and a year card id to an expiry time
 * and a ticket number.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migrate32 : Migration() {
    override val version: Int get() = 32

    override fun migrate(db: SupportSQLiteDatabase) {
        // A new row whose payload or yearCardId matches an existing row replaces that row.
        db.execSQL(
            """
              CREATE TABLE StoredTicketPayload (
                _id INTEGER PRIMARY KEY AUTOINCREMENT,
                payload TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
                yearCardId TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
                expiry INTEGER NOT NULL,
                ticketNumber TEXT NOT NULL
            );
            """.trimIndent()
        )
    }
}
