/*
 * Version 21 step that creates the StoredTravelOrderItem table, with a start and an end station id
 * and an INTEGER instant for each.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate21 : Migration() {

    override val version = 21

    override fun migrate(db: SupportSQLiteDatabase) {
        // trimMargin strips each line up to its leading pipe, so the SQL is sent without
        // indentation.
        db.execSQL(
            """
                |CREATE TABLE StoredTravelOrderItem (
                |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                |    startStationId TEXT NOT NULL,
                |    startInstant INTEGER NOT NULL,
                |    endStationId TEXT NOT NULL,
                |    endInstant INTEGER NOT NULL
                |)
                """.trimMargin()
        )
    }
}
