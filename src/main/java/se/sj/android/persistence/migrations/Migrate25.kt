/*
 * Version 25 step that adds encoding and participants columns to StoredMultirideBarcode and
 * backfills them row by row. Each row's barcode blob is decoded into a ByteString and handed to
 * the injected Helper, and the Helper's results are written back by multirideId. Afterwards,
 * externalTicketNumbers is added to StoredMultirideOption.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import com.melsanor.apputils.common.collect.ImmutableList
import javax.inject.Inject
import okio.ByteString
import se.sj.android.persistence.adapter.ByteStringColumnAdapter

class Migrate25 @Inject constructor(
  val helper: Helper,
) : Migration() {

  override val version = 25

  override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("ALTER TABLE StoredMultirideBarcode ADD COLUMN encoding TEXT")
    db.execSQL("ALTER TABLE StoredMultirideBarcode ADD COLUMN participants TEXT")
    // The query runs after both ALTER statements, so the new columns already exist when the
    // updates write to them.
    val multirideBarcodeCursor =
      db.query(SupportSQLiteQueryBuilder.builder("StoredMultirideBarcode").create())
    multirideBarcodeCursor.use { cursor ->
      while (cursor.moveToNext()) {
        val multirideId = cursor.getInt(cursor.getColumnIndexOrThrow("multirideId"))
        val barcodeDataColumnIndex = cursor.getColumnIndexOrThrow("barcodeData")
        val barcodeData =
          if (!cursor.isNull(barcodeDataColumnIndex)) cursor.getBlob(barcodeDataColumnIndex) else null
        val encodingName = helper.getEncodingName(barcodeData?.let { ByteStringColumnAdapter.decode(it) })
        val participants = helper.getParticipants(barcodeData?.let { ByteStringColumnAdapter.decode(it) })
        // The update matches on multirideId, so every row sharing that id receives these values.
        db.execSQL(
          "UPDATE StoredMultirideBarcode SET encoding = ? WHERE multirideId = ?",
          arrayOf(encodingName, multirideId)
        )
        db.execSQL(
          "UPDATE StoredMultirideBarcode SET participants = ? WHERE multirideId = ?",
          arrayOf(participants, multirideId)
        )
      }
    }
    // This is independent of the barcode backfill, so every existing option row keeps NULL here.
    db.execSQL("ALTER TABLE StoredMultirideOption ADD COLUMN externalTicketNumbers TEXT")
  }

  interface Helper {

    fun getEncodingName(barcodeBinary: ByteString?): String

    fun getParticipants(barcodeBinary: ByteString?): ImmutableList<String>
  }
}
