/*
 * Version 26 step that rebuilds StoredTraveller with NOT NULL constraints. The old table is
 * renamed aside, a new one is created, qualifying rows are copied across, and the old table is
 * dropped. During the copy, lastUsed is converted from ISO zoned date-time text into the Instant
 * column encoding.
 */
package se.sj.android.persistence.migrations

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import com.melsanor.apputils.persistence.adapters.ISOZonedDateTimeColumnAdapter
import com.melsanor.apputils.persistence.adapters.InstantColumnAdapter

object Migrate26 : Migration() {

  override val version = 26

  override fun migrate(db: SupportSQLiteDatabase) {
    // Renaming first frees the name so the new table can be created with the stricter schema.
    db.execSQL("ALTER TABLE StoredTraveller RENAME TO StoredTravellerTmp")
    db.execSQL(
      """
        |CREATE TABLE StoredTraveller (
        |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
        |    associatedCustomerId TEXT,
        |    consumerCategoryId TEXT NOT NULL,
        |    firstName TEXT NOT NULL,
        |    lastName TEXT NOT NULL,
        |    lastUsed INTEGER NOT NULL,
        |    loyaltyCardNumber TEXT,
        |    age INTEGER
        |)
        """.trimMargin(),
    )

    // One ContentValues is reused for every row; each pass sets all eight keys, so nothing leaks
    // from the previous row.
    val contentValues = ContentValues()
    // Rows with NULL in any column the new table requires are filtered out here, and they are lost
    // when the temporary table is dropped.
    db.query(
      SupportSQLiteQueryBuilder.builder("StoredTravellerTmp")
        .columns(
          arrayOf(
            "_id",
            "associatedCustomerId",
            "consumerCategoryId",
            "firstName",
            "lastName",
            "lastUsed",
            "loyaltyCardNumber",
            "age",
          ),
        )
        .selection("consumerCategoryId IS NOT NULL AND firstName IS NOT NULL AND lastName IS NOT NULL AND lastUsed IS NOT NULL", null)
        .create(),
    ).use { cursor ->
      while (cursor.moveToNext()) {
        // Indexes follow the order of the columns array. _id is copied so row ids stay the same.
        contentValues.put("_id", cursor.getLong(0))
        contentValues.put("associatedCustomerId", if (cursor.isNull(1)) null else cursor.getString(1))
        contentValues.put("consumerCategoryId", cursor.getString(2))
        contentValues.put("firstName", cursor.getString(3))
        contentValues.put("lastName", cursor.getString(4))
        // The text is decoded to a zoned date-time, reduced to its Instant, then encoded by
        // InstantColumnAdapter.
        contentValues.put("lastUsed", InstantColumnAdapter.encode(cursor.getString(5).let(ISOZonedDateTimeColumnAdapter::decode).toInstant()))
        contentValues.put("loyaltyCardNumber", if (cursor.isNull(6)) null else cursor.getString(6))
        contentValues.put("age", if (cursor.isNull(7)) null else cursor.getInt(7))
        // 0 is the platform's CONFLICT_NONE.
        db.insert("StoredTraveller", 0, contentValues)
      }
    }
    db.execSQL("DROP TABLE StoredTravellerTmp")
  }
}
