/*
 * Schema migration to version 17 that adds nullable discountCodeId and discountCodeName columns to
 * StoredMultiride; existing rows get null in both.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate17 : Migration() {
    override val version: Int = 17

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE StoredMultiride ADD COLUMN discountCodeId TEXT")
        db.execSQL("ALTER TABLE StoredMultiride ADD COLUMN discountCodeName TEXT")
    }
}
