/*
 * Version 23 step that adds a discountSecurity column to StoredMultiride and fills it from a map
 * supplied by the injected Helper. Afterwards, onAfterMigration notifies the Helper, after the
 * base class hook has run.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import javax.inject.Inject

class Migrate23 @Inject constructor(
  private val helper: Helper,
) : Migration() {

  override val version = 23

  override fun onAfterMigration() {
    super.onAfterMigration()
    helper.onDiscountSecuritiesMigrated()
  }

  override fun migrate(db: SupportSQLiteDatabase) {
    // The column must exist before the UPDATE loop writes to it. With an empty map, only the
    // column is added and every row keeps NULL.
    db.execSQL("ALTER TABLE StoredMultiride ADD COLUMN discountSecurity TEXT")
    // Keys are ticket numbers and values are security numbers; a ticket with no matching row
    // updates nothing.
    for ((ticketNumber, securityNumber) in helper.discountSecurities) {
      db.execSQL(
        "UPDATE StoredMultiride SET discountSecurity = ? WHERE ticketNumber = ?",
        arrayOf(securityNumber, ticketNumber),
      )
    }
  }

  interface Helper {

    val discountSecurities: Map<String, String>

    fun onDiscountSecuritiesMigrated()
  }
}
