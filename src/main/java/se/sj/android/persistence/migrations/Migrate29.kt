/*
 * Version 29 step that creates StoredPublicKey, one row per key identified by participantId and
 * keyId, along with its algorithm name.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate29 : Migration() {

  override val version = 29

  override fun migrate(db: SupportSQLiteDatabase) {
    // The elliptic-curve and RSA columns are all nullable, so a row can leave the group its
    // algorithm does not use empty.
    db.execSQL(
      """
        |CREATE TABLE StoredPublicKey (
        |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
        |
        |    participantId TEXT NOT NULL,
        |    keyId TEXT NOT NULL,
        |
        |    algorithm TEXT NOT NULL,
        |    
        |    ellipticCurveType TEXT,
        |    ellipticCurveX TEXT,
        |    ellipticCurveY TEXT,
        |
        |    rsaMod TEXT,
        |    rsaExp TEXT
        |);
        """.trimMargin()
    )
  }
}
