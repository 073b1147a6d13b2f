/*
 * Version 22 step that adds a nullable age column to StoredTraveller, so existing rows get NULL.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate22 : Migration() {

    override val version = 22

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE StoredTraveller ADD COLUMN age INTEGER")
    }
}
