/*
 * Schema migration to version 15 that rebuilds StoredDiscount and splits the old single
 * consumerName column into consumerFirstName and consumerLastName. It renames the old table to
 * StoredDiscountTmp, creates the new table, copies rows across through migrateDiscounts, then
 * drops the temporary table. Rows are copied only when the helper returns a customer id, and each
 * copied row is stamped with that id. Any throwable raised while copying is reported and not
 * rethrown, so the migration still finishes, with some, all or none of the discounts carried over.
 */
package se.sj.android.persistence.migrations

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQueryBuilder

import com.melsanor.apputils.common.BonAppUtilsErrorReporting

import javax.inject.Inject

class Migrate15 @Inject constructor(
    private val helper: Helper
) : Migration() {
    /**
     * Supplies the customer id that copied discounts receive. When it is null, no discounts are
     * carried over.
     */
    interface Helper {
        val customerId: String?
    }

    override val version = 15

    override fun migrate(db: SupportSQLiteDatabase) {
        // Renaming first frees the name StoredDiscount for the new schema while the old rows stay
        // readable for the copy.
        db.execSQL("ALTER TABLE StoredDiscount RENAME TO StoredDiscountTmp")
        // consumerFirstName and consumerLastName replace consumerName and are both NOT NULL.
        // Because ticketNumber is UNIQUE, a duplicate in the old rows is a constraint error on
        // insert.
        db.execSQL("""
            CREATE TABLE StoredDiscount (
                _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                cartToken TEXT NOT NULL,
                type TEXT NOT NULL,
                discountCodeName TEXT NOT NULL,
                discountCodeId TEXT NOT NULL,
                serviceName TEXT NOT NULL,
                serviceId TEXT NOT NULL,
                consumerCategoryName TEXT NOT NULL,
                consumerCategoryId TEXT NOT NULL,
                consumerFirstName TEXT NOT NULL,
                consumerLastName TEXT NOT NULL,
                ticketNumber TEXT NOT NULL UNIQUE,
                validityPeriods TEXT NOT NULL,
                routeRestrictions TEXT NOT NULL,
                consumerCategoryRestrictions TEXT NOT NULL,
                startLocationName TEXT NOT NULL,
                startLocationId TEXT NOT NULL,
                endLocationName TEXT NOT NULL,
                endLocationId TEXT NOT NULL,
                price REAL NOT NULL,
                remainingAmount INTEGER,
                ticketTexts TEXT,
                barcode BLOB,
                lastValidDate INTEGER NOT NULL,
                associatedCustomerId TEXT
            )
        """.trimIndent())

        // Rows inserted before a failure stay in place. The error is reported instead of rethrown,
        // so the drop below still runs.
        try {
            migrateDiscounts(db)
        } catch (e: Throwable) {
            BonAppUtilsErrorReporting.reportCaughtThrowable(e)
        }

        // Runs on both paths, so any old rows that were not copied are lost here.
        db.execSQL("DROP TABLE StoredDiscountTmp")
    }

    private fun migrateDiscounts(db: SupportSQLiteDatabase) {
        // Without a customer id the copy is skipped and the new table stays empty.
        val customerId = helper.customerId ?: return
        // The order of this column list fixes the cursor indexes used below. consumerName sits at
        // index 8, which is why the direct copies jump from 7 to 9.
        db.query(
            SupportSQLiteQueryBuilder.builder("StoredDiscountTmp").columns(arrayOf(
                "cartToken",
                "type",
                "discountCodeName",
                "discountCodeId",
                "serviceName",
                "serviceId",
                "consumerCategoryName",
                "consumerCategoryId",
                "consumerName",
                "ticketNumber",
                "validityPeriods",
                "routeRestrictions",
                "consumerCategoryRestrictions",
                "startLocationName",
                "startLocationId",
                "endLocationName",
                "endLocationId",
                "price",
                    "remainingAmount",
                "ticketTexts",
                "barcode",
                "lastValidDate")).create()
        ).use { cursor ->
            val values = ContentValues()
            // A single ContentValues is reused across rows. Every key is put again on each row, so
            // no value leaks from the previous one.
            while (cursor.moveToNext()) {
                // A null column is copied as null. If the target column is NOT NULL, that insert
                // violates the constraint.
                values.put("cartToken", if (cursor.isNull(0)) null else cursor.getString(0))
                values.put("type", if (cursor.isNull(1)) null else cursor.getString(1))
                values.put("discountCodeName", if (cursor.isNull(2)) null else cursor.getString(2))
                values.put("discountCodeId", if (cursor.isNull(3)) null else cursor.getString(3))
                values.put("serviceName", if (cursor.isNull(4)) null else cursor.getString(4))
                values.put("serviceId", if (cursor.isNull(5)) null else cursor.getString(5))
                values.put("consumerCategoryName", if (cursor.isNull(6)) null else cursor.getString(6))
                values.put("consumerCategoryId", if (cursor.isNull(7)) null else cursor.getString(7))
                values.put("ticketNumber", if (cursor.isNull(9)) null else cursor.getString(9))
                values.put("validityPeriods", if (cursor.isNull(10)) null else cursor.getString(10))
                values.put("routeRestrictions", if (cursor.isNull(11)) null else cursor.getString(11))
                values.put("consumerCategoryRestrictions", if (cursor.isNull(12)) null else cursor.getString(12))
                values.put("startLocationName", if (cursor.isNull(13)) null else cursor.getString(13))
                values.put("startLocationId", if (cursor.isNull(14)) null else cursor.getString(14))
                values.put("endLocationName", if (cursor.isNull(15)) null else cursor.getString(15))
                values.put("endLocationId", if (cursor.isNull(16)) null else cursor.getString(16))
                // price is read as a double, and remainingAmount and lastValidDate as longs, to
                // match their REAL and INTEGER columns.
                values.put("price", if (cursor.isNull(17)) null else cursor.getDouble(17))
                values.put("remainingAmount", if (cursor.isNull(18)) null else cursor.getLong(18))
                values.put("ticketTexts", if (cursor.isNull(19)) null else cursor.getString(19))
                values.put("barcode", if (cursor.isNull(20)) null else cursor.getBlob(20))
                values.put("lastValidDate", if (cursor.isNull(21)) null else cursor.getLong(21))
                // This overwrites any customer association the old row had with the current
                // customer id.
                values.put("associatedCustomerId", customerId)

                // Handle consumerName -> consumerFirstName + consumerLastName
                val consumerName: String = if (cursor.isNull(8)) "" else cursor.getString(8) ?: ""
                // A null consumerName becomes the empty string. A name containing a space splits
                // only at the first space, so "A B C" gives first name "A" and last name "B C".
                if (consumerName.contains(' ')) {
                    // Because of the contains check, split with limit 2 always returns exactly two
                    // parts. A leading space gives an empty first name.
                    val (firstName, lastName) = consumerName.split(' ', limit = 2)
                    values.put("consumerFirstName", firstName)
                    values.put("consumerLastName", lastName)
                } else {
                    // A name without a space goes entirely into the first name, and the NOT NULL
                    // last name is stored as empty.
                    values.put("consumerFirstName", consumerName)
                    values.put("consumerLastName", "")
                }

                // CONFLICT_NONE adds no conflict clause. If a constraint error here throws, the
                // catch in migrate ends the rest of the copy.
                db.insert("StoredDiscount", SQLiteDatabase.CONFLICT_NONE, values)
            }
        }
    }
}
