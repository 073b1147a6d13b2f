package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate27 : Migration() {

  override val version = 27

  // Add TEXT column for the proposition's optional validTo
  override fun migrate(db: SupportSQLiteDatabase) {
    // Nullable with no default, so existing propositions have no validTo.
    db.execSQL("ALTER TABLE StoredProposition ADD COLUMN validTo TEXT")
  }
}
