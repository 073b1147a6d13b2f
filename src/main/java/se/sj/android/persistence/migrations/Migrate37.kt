/*
 * Creates MovingoTicketPayload, which stores a ticket payload and its JSON for each movingoId,
 * together with an expiry time.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migrate37 : Migration() {
    override val version: Int get() = 37

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            // Both payload and movingoId are unique with REPLACE, so a new row that clashes on
            // either one removes the old row.
            db.execSQL(
                """
                CREATE TABLE MovingoTicketPayload (
                    _id INTEGER PRIMARY KEY AUTOINCREMENT,
                    payload TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
                    movingoId TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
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
