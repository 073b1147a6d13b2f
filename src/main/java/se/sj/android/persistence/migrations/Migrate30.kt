/*
 * Brings the database to schema version 30 in four steps, which must run in the order migrate
 * calls them. StoredOrder and StoredMultiride are each rebuilt by renaming the table, creating the
 * new one, copying the rows and dropping the old copy. This gives both tables a lastUpdatedAt
 * column that stays NULL on copied rows. The JSON ticket texts on each StoredMultiride row are
 * parsed and written as separate StoredTicketText rows. That move must run after StoredTicketText
 * exists and before StoredMultiride is rebuilt, because the rebuilt table has no ticketTexts
 * column.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import com.squareup.moshi.JsonReader
import okio.Buffer
import org.threeten.bp.Instant

/**
 * Adds table StoredTicketText and moves the ticket texts stored on StoredMultiride into it.
 * Also adds a lastUpdatedAt column to StoredOrder and StoredMultiride.
 */
object Migrate30 : Migration() {
	override val version = 30

	override fun migrate(db: SupportSQLiteDatabase) {
		migrateStoredOrder(db)
		createStoredTicketTable(db)
		migrateTicketTextsFromMultiride(db)
		migrateStoredMultiride(db)
	}

	private fun migrateStoredMultiride(db: SupportSQLiteDatabase) {
		// Recreate the table without ticketTexts and with a lastUpdatedAt column.
		db.execSQL("ALTER TABLE StoredMultiride RENAME TO StoredMultiride_Backup")
		// The columns are the old ones without ticketTexts and with lastUpdatedAt added. Because
		// ticketNumber is NOT NULL and UNIQUE here, the copy below fails if the backup holds a
		// null or a repeated ticket number.
		db.execSQL("CREATE TABLE StoredMultiride (\n" +
				"    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
				"    orderId TEXT NOT NULL,\n" +
				"    cartToken TEXT NOT NULL,\n" +
				"    contactPhoneNumber TEXT,\n" +
				"    contactEmail TEXT,\n" +
				"    type TEXT NOT NULL,\n" +
				"    serviceId TEXT NOT NULL,\n" +
				"    serviceName TEXT NOT NULL,\n" +
				"    discountCodeId TEXT,\n" +
				"    discountCodeName TEXT,\n" +
				"    consumerCategoryId TEXT NOT NULL,\n" +
				"    consumerCategoryName TEXT NOT NULL,\n" +
				"    consumerFirstName TEXT,\n" +
				"    consumerLastName TEXT,\n" +
				"    ticketNumber TEXT NOT NULL UNIQUE,\n" +
				"    fromStationId TEXT NOT NULL,\n" +
				"    fromStationName TEXT NOT NULL,\n" +
				"    toStationId TEXT NOT NULL,\n" +
				"    toStationName TEXT NOT NULL,\n" +
				"    startTime INTEGER NOT NULL,\n" +
				"    lastValidTime INTEGER NOT NULL,\n" +
				"    associatedCustomerId TEXT,\n" +
				"    remainingAmount INTEGER,\n" +
				"    discountSecurity TEXT,\n" +
				"    lastUpdatedAt INTEGER\n" +
				");")
		// _id is copied explicitly, so each row keeps its old id instead of getting a fresh
		// AUTOINCREMENT value.
		db.execSQL("INSERT INTO StoredMultiride (\n" +
				"   _id,\n" +
				"   orderId,\n" +
				"   cartToken,\n" +
				"   contactPhoneNumber,\n" +
				"   contactEmail,\n" +
				"   type,\n" +
				"   serviceId, \n" +
				"   serviceName,\n" +
				"   discountCodeId,\n" +
				"   discountCodeName,\n" +
				"   consumerCategoryId,\n" +
				"   consumerCategoryName,\n" +
				"   consumerFirstName,\n" +
				"   consumerLastName,\n" +
				"   ticketNumber,\n" +
				"   fromStationId,\n" +
				"   fromStationName,\n" +
				"   toStationId,\n" +
				"   toStationName,\n" +
				"   startTime,\n" +
				"   lastValidTime,\n" +
				"   associatedCustomerId,\n" +
				"   remainingAmount,\n" +
				"   discountSecurity\n" +
				")\n" +
				"    SELECT\n" +
				"        _id,\n" +
				"        orderId,\n" +
				"        cartToken,\n" +
				"        contactPhoneNumber,\n" +
				"        contactEmail,\n" +
				"        type,\n" +
				"        serviceId, \n" +
				"        serviceName,\n" +
				"        discountCodeId,\n" +
				"        discountCodeName,\n" +
				"        consumerCategoryId,\n" +
				"        consumerCategoryName,\n" +
				"        consumerFirstName,\n" +
				"        consumerLastName,\n" +
				"        ticketNumber,\n" +
				"        fromStationId,\n" +
				"        fromStationName,\n" +
				"        toStationId,\n" +
				"        toStationName,\n" +
				"        startTime,\n" +
				"        lastValidTime,\n" +
				"        associatedCustomerId,\n" +
				"        remainingAmount,\n" +
				"        discountSecurity\n" +
				"    FROM StoredMultiride_Backup")
		db.execSQL("DROP TABLE StoredMultiride_Backup")
	}

	private fun migrateTicketTextsFromMultiride(db: SupportSQLiteDatabase) {
		// Texts are gathered here first and inserted only after the cursor is closed, so reading
		// and writing never overlap.
		val ticketTexts = ArrayList<TicketText>()
		db.query(SupportSQLiteQueryBuilder.builder("StoredMultiride").create())?.use { cursor ->
			while (cursor.moveToNext()) {
				try {
					val orderId = cursor.getString(cursor.getColumnIndexOrThrow("orderId"))
					val ticketNumber = cursor.getString(cursor.getColumnIndexOrThrow("ticketNumber"))
					// The column must hold a JSON array of strings; any other content throws
					// inside this try and that row is skipped.
					val ticketTextJson = cursor.getString(cursor.getColumnIndexOrThrow("ticketTexts"))
					val reader = JsonReader.of(Buffer().writeUtf8(ticketTextJson))
					reader.use {
						val texts = mutableListOf<String>()
						it.beginArray()
						while (it.hasNext()) {
							texts.add(it.nextString())
						}
						it.endArray()
						// Texts are added only after endArray succeeds, so a malformed array adds
						// nothing rather than a partial list. For example, ["A","B"] on ticket 123
						// yields two TicketText entries, both for ticket 123.
						texts.forEach { text ->
							ticketTexts.add(TicketText(orderId, ticketNumber, text))
						}
					}
				} catch (e: Exception) {
					// Rows whose ticket texts can't be read are skipped
				}
			}
		}
		// Taken once, so every inserted row gets the same updatedAt value.
		val timestamp = Instant.now().toEpochMilli()
		// Each text becomes its own row with segmentId and ticketTextTwo NULL. SQLite treats NULLs
		// as distinct in UNIQUE (ticketNumber, segmentId), so several texts for one ticket do not
		// conflict.
		ticketTexts.forEach { ticketText ->
			db.execSQL("INSERT INTO StoredTicketText (orderId, ticketNumber, segmentId, ticketTextOne, ticketTextTwo, updatedAt)\n" +
					"VALUES (?, ?, ?, ?, ?, ?)",
				arrayOf(ticketText.orderId, ticketText.ticketNumber, null, ticketText.ticketText, null, timestamp))
		}
	}

	private fun createStoredTicketTable(db: SupportSQLiteDatabase) {
		// updatedAt is NOT NULL, so every insert into this table has to supply a timestamp.
		db.execSQL("CREATE TABLE StoredTicketText (\n" +
				"    _id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
				"    orderId TEXT NOT NULL,\n" +
				"    ticketNumber TEXT NOT NULL,\n" +
				"    segmentId TEXT,\n" +
				"    ticketTextOne TEXT,\n" +
				"    ticketTextTwo TEXT,\n" +
				"    updatedAt INTEGER NOT NULL,\n" +
				"    UNIQUE (ticketNumber, segmentId)\n" +
				")")
	}

	private fun migrateStoredOrder(db: SupportSQLiteDatabase) {
		// Add lastUpdatedAt column.
		db.execSQL("ALTER TABLE StoredOrder RENAME TO StoredOrder_Backup")
		// Every column other than _id is nullable in the rebuilt table.
		db.execSQL("CREATE TABLE StoredOrder (\n" +
				"  _id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
				"  associatedCustomerId TEXT,\n" +
				"  cartToken TEXT,\n" +
				"  json BLOB,\n" +
				"  orderId TEXT,\n" +
				"  lastUpdatedAt INTEGER\n" +
				")")
		// _id is copied so each order keeps its id; the rows are copied unchanged apart from
		// gaining the empty lastUpdatedAt.
		db.execSQL("INSERT INTO StoredOrder (_id, associatedCustomerId, cartToken, json, orderId)\n" +
				"  SELECT _id, associatedCustomerId, cartToken, json, orderId FROM StoredOrder_Backup")
		db.execSQL("DROP TABLE StoredOrder_Backup")
	}
}

/** A ticket text read from StoredMultiride during the migration. */
private class TicketText(val orderId: String, val ticketNumber: String, val ticketText: String)
