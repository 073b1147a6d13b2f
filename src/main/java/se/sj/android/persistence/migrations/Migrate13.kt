package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

import javax.inject.Inject

class Migrate13 @Inject constructor(
    private val helper: Helper
) : Migration() {
    interface Helper {
        val customerId: String?
    }

    override val version = 13

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE StoredDiscount ADD COLUMN associatedCustomerId TEXT")

        // We're going to pretend that all the discounts belonged to whoever happened to be logged in.
        val customerId = helper.customerId
        // When nobody is logged in the discounts cannot be given an owner, so they are deleted
        // rather than left unowned.
        if (customerId == null) {
            db.execSQL("DELETE FROM StoredDiscount")
        } else {
            db.execSQL("UPDATE StoredDiscount SET associatedCustomerId = ?", arrayOf(customerId))
        }
    }
}
