/*
 * Upgrades the database to version 10. It creates the StoredDiscount, StoredJourneyBarcode and
 * StoredYearCard tables and fills them with discounts supplied by DiscountsMigrationHelper and
 * with barcodes taken from the compressed JSON in StoredTicketBarcodes. migrate creates the tables
 * first. It then writes discounts, which read StoredTicketBarcodes to find their barcode, then
 * barcodes, and drops the old table only after all of these reads. Lists and nested objects are
 * stored as JSON text. A failure on one item is passed to CommonErrorUtils.throwIfDebug, and when
 * that call returns the item is skipped.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import com.melsanor.apputils.common.collect.ImmutableList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeSet
import javax.inject.Inject
import okio.ByteString.Companion.decodeBase64
import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.DeflatedBytes
import se.sj.android.api.objects.IBasicObject
import se.sj.android.api.objects.RouteRestriction
import se.sj.android.api.objects.ServiceGroupItemKey
import se.sj.android.persistence.DiscountsMigrationHelper
import se.sj.android.persistence.MigratableDiscount
import se.sj.android.util.CommonErrorUtils
import se.sj.android.util.DateUtils
import se.sj.android.util.Discounts
import se.sj.android.util.Interval

/**
 * Injected migration step whose helper both provides the discounts to copy and is notified through
 * onAfterMigration.
 */
class Migrate10 @Inject constructor(
    private val mDiscountsMigrationHelper: DiscountsMigrationHelper
) : Migration() {

    /**
     * Notifies the helper once migration has finished; the helper is the same object that supplied
     * discountsToMigrate in migrate.
     */
    override fun onAfterMigration() {
        mDiscountsMigrationHelper.onDiscountsMigrated()
    }

    /**
     * Schema version this migration produces.
     */
    override val version: Int
        get() = 10

    override fun migrate(db: SupportSQLiteDatabase) {
        // ticketNumber is UNIQUE, so a second discount with the same ticket number makes
        // executeInsert throw; migrateDiscounts catches this and skips that discount.
        // remainingAmount, ticketTexts and barcode are the only nullable columns.
        db.execSQL(
            "CREATE TABLE StoredDiscount (\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "    cartToken TEXT NOT NULL,\n" +
                "    type TEXT NOT NULL,\n" +
                "    discountCodeName TEXT NOT NULL,\n" +
                "    discountCodeId TEXT NOT NULL,\n" +
                "    serviceName TEXT NOT NULL,\n" +
                "    serviceId TEXT NOT NULL,\n" +
                "    consumerCategoryName TEXT NOT NULL,\n" +
                "    consumerCategoryId TEXT NOT NULL,\n" +
                "    consumerName TEXT NOT NULL,\n" +
                "    ticketNumber TEXT NOT NULL UNIQUE,\n" +
                "    validityPeriods TEXT NOT NULL,\n" +
                "    routeRestrictions TEXT NOT NULL,\n" +
                "    consumerCategoryRestrictions TEXT NOT NULL,\n" +
                "    startLocationName TEXT NOT NULL,\n" +
                "    startLocationId TEXT NOT NULL,\n" +
                "    endLocationName TEXT NOT NULL,\n" +
                "    endLocationId TEXT NOT NULL,\n" +
                "    price REAL NOT NULL,\n" +
                "    remainingAmount INTEGER,\n" +
                "    ticketTexts TEXT,\n" +
                "    barcode BLOB,\n" +
                "    lastValidDate INTEGER NOT NULL\n" +
                ")"
        )
        // SQLite treats NULLs as distinct in a UNIQUE constraint, so under UNIQUE (ticketNumber,
        // segmentId) only rows with a non-null segmentId can collide and be replaced by the
        // REPLACE in migrateBarcodes.
        db.execSQL(
            "CREATE TABLE StoredJourneyBarcode (\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "    orderId TEXT NOT NULL,\n" +
                "    ticketNumber TEXT NOT NULL,\n" +
                "    segmentId TEXT,\n" +
                "    barcode BLOB,\n" +
                "    barcodeType TEXT,\n" +
                "    createdAt INTEGER NOT NULL,\n" +
                "    UNIQUE (ticketNumber, segmentId)\n" +
                ")"
        )
        // One row per discount card number, which is why migrateYearCards merges discounts that
        // share a card number before inserting.
        db.execSQL(
            "CREATE TABLE StoredYearCard (\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "    type TEXT NOT NULL,\n" +
                "    discountCodeName TEXT NOT NULL,\n" +
                "    discountCodeId TEXT NOT NULL,\n" +
                "    discountCardNumber TEXT NOT NULL UNIQUE,\n" +
                "    validityPeriods TEXT NOT NULL,\n" +
                "    consumerCategoryRestrictions TEXT NOT NULL,\n" +
                "    lastValidDate INTEGER NOT NULL\n" +
                ")"
        )

        // When the helper returns null, the discount and year-card tables are created but stay
        // empty, and only barcodes are migrated.
        val discounts = mDiscountsMigrationHelper.discountsToMigrate

        if (discounts != null) {
            migrateDiscounts(db, discounts)
            migrateYearCards(db, discounts)
        }

        // Runs after the discount steps and before the DROP, because both this step and
        // getBarcode(db, discount) read StoredTicketBarcodes.
        migrateBarcodes(db)

        // Dropped last; dropping it earlier would make the barcode lookups above fail and lose
        // every barcode.
        db.execSQL("DROP TABLE StoredTicketBarcodes")
    }

    /**
     * Compiles one INSERT and reuses it for every discount. Each row rebinds all 22 parameters
     * before executeInsert, so values left over from an earlier discount are overwritten.
     */
    private fun migrateDiscounts(db: SupportSQLiteDatabase, discounts: ImmutableList<MigratableDiscount>) {
        val insertDiscount = db.compileStatement(
            "INSERT INTO StoredDiscount (\n" +
                "    cartToken,\n" +
                "    type,\n" +
                "    discountCodeName,\n" +
                "    discountCodeId,\n" +
                "    serviceName,\n" +
                "    serviceId,\n" +
                "    consumerCategoryName,\n" +
                "    consumerCategoryId,\n" +
                "    consumerName,\n" +
                "    ticketNumber,\n" +
                "    validityPeriods,\n" +
                "    routeRestrictions,\n" +
                "    consumerCategoryRestrictions,\n" +
                "    startLocationName,\n" +
                "    startLocationId,\n" +
                "    endLocationName,\n" +
                "    endLocationId,\n" +
                "    price,\n" +
                "    remainingAmount,\n" +
                "    ticketTexts,\n" +
                "    barcode,\n" +
                "    lastValidDate\n" +
                ")\n" +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
        )

        for (discount in discounts) {
            try {
                // Any exception, from a missing field, a failed lookup or a UNIQUE violation,
                // abandons only this discount.
                migrateDiscount(db, insertDiscount, discount)
            } catch (e: Exception) {
                CommonErrorUtils.throwIfDebug(e)
            }
        }
    }

    /**
     * Binds the parameters in the column order of the INSERT. requireNotNull and !! throw before
     * executeInsert when a required field is missing, so a partly bound discount is never
     * inserted.
     */
    private fun migrateDiscount(db: SupportSQLiteDatabase, insertDiscount: SupportSQLiteStatement, discount: MigratableDiscount) {
        val discountCode = discount.discountCode()
        // Year cards go to StoredYearCard through migrateYearCards instead.
        if (Discounts.isYearCard(discountCode)) {
            // Skip year cards
            return
        }

        if (discount.cartToken() == null) {
            // Log the discount to Crashlytics and skip it
            FirebaseCrashlytics.getInstance().log(discount.toString())
            // When throwIfDebug returns, the discount is dropped without inserting a row.
            CommonErrorUtils.throwIfDebug(IllegalArgumentException("Discount had a null cart token: $discount"))
            return
        }
        insertDiscount.bindString(1, discount.cartToken()!!)
        val type = discount.type()
        insertDiscount.bindString(2, type)
        insertDiscount.bindString(3, discount.discountCode().nameOrFail())
        insertDiscount.bindString(4, discount.discountCode().idOrFail())
        insertDiscount.bindString(5, requireNotNull(discount.service()).nameOrFail())
        insertDiscount.bindString(6, requireNotNull(discount.service()).idOrFail())
        insertDiscount.bindString(7, requireNotNull(discount.consumerCategory()).nameOrFail())
        insertDiscount.bindString(8, requireNotNull(discount.consumerCategory()).idOrFail())
        val consumerName = discount.consumerName()
        // A null consumer name or ticket number throws NullPointerException, which
        // migrateDiscounts catches.
        insertDiscount.bindString(9, consumerName!!)
        val ticketNumber = discount.ticketNumber()
        insertDiscount.bindString(10, ticketNumber!!)
        val validityPeriods = discount.validityPeriods()
        // Stored as a JSON array of each Interval's toString text, for example ["a","b"] for two
        // intervals.
        insertDiscount.bindString(11, encodeIntervals(validityPeriods))
        insertDiscount.bindString(12, encodeRouteRestrictions(discount.routeRestrictions()))
        val consumerCategoryRestrictions = discount.consumerCategoryRestrictions()
        insertDiscount.bindString(13, encodeBasicObjects(consumerCategoryRestrictions))
        insertDiscount.bindString(14, requireNotNull(discount.startLocation()).nameOrFail())
        insertDiscount.bindString(15, requireNotNull(discount.startLocation()).idOrFail())
        insertDiscount.bindString(16, requireNotNull(discount.endLocation()).nameOrFail())
        insertDiscount.bindString(17, requireNotNull(discount.endLocation()).idOrFail())
        // Only the numeric amount of the price is kept, as REAL.
        insertDiscount.bindDouble(18, requireNotNull(discount.price()).amount)
        val remainingAmount = discount.remainingAmount()
        // A missing remaining amount stays SQL NULL rather than 0.
        if (remainingAmount == null) {
            insertDiscount.bindNull(19)
        } else {
            insertDiscount.bindLong(19, remainingAmount.toLong())
        }
        val ticketTexts = discount.ticketTexts()
        if (ticketTexts == null) {
            insertDiscount.bindNull(20)
        } else {
            insertDiscount.bindString(20, encode(ticketTexts))
        }
        // Looks up the barcode in the old table, matching its orderId column against this
        // discount's ticket number.
        val barcode = getBarcode(db, discount)
        if (barcode == null) {
            insertDiscount.bindNull(21)
        } else {
            insertDiscount.bindBlob(21, barcode)
        }
        // Stored as epoch milliseconds of the last validity period's end as computed by
        // lastValidityPeriod.
        insertDiscount.bindLong(22, discount.lastValidityPeriod.toEpochMilli())
        insertDiscount.executeInsert()
    }

    /**
     * Turns the texts into a JSON array of strings, for example ["Seat 4","Coach 2"].
     */
    private fun encode(ticketTexts: ImmutableList<String>): String {
        val array = JSONArray()
        for (ticketText in ticketTexts) {
            array.put(ticketText)
        }
        return array.toString()
    }

    /**
     * Each restriction becomes {"startLocation":{...},"endLocation":{...}}. A null list throws at
     * !!, which fails the whole discount.
     */
    private fun encodeRouteRestrictions(routeRestrictions: ImmutableList<RouteRestriction>?): String {
        val array = JSONArray()
        for (routeRestriction in routeRestrictions!!) {
            val `object` = JSONObject()
            `object`.put("startLocation", encodeBasicObject(routeRestriction.startLocation))
            `object`.put("endLocation", encodeBasicObject(routeRestriction.endLocation))
            array.put(`object`)
        }
        return array.toString()
    }

    private fun encodeIntervals(intervals: Iterable<Interval>): String {
        val array = JSONArray()
        for (interval in intervals) {
            array.put(interval.toString())
        }
        return array.toString()
    }

    /**
     * Produces a JSON array of id/name objects; an empty input gives "[]".
     */
    private fun encodeBasicObjects(objects: Iterable<IBasicObject>): String {
        val array = JSONArray()
        for (`object` in objects) {
            array.put(encodeBasicObject(`object`))
        }
        return array.toString()
    }

    /**
     * putOpt leaves out a key whose value is null, so an object with no name encodes as
     * {"id":"..."} only.
     */
    private fun encodeBasicObject(`object`: IBasicObject): JSONObject {
        val json = JSONObject()
        json.putOpt("id", `object`.id)
        json.putOpt("name", `object`.name)
        return json
    }

    /**
     * Reads at most one row from StoredTicketBarcodes, inflates its blob, parses it as JSON and
     * returns the first entry in "barcodes" that yields bytes. A missing row, a null blob or no
     * usable entry gives null, and any exception is passed to throwIfDebug before null is
     * returned.
     */
    private fun getBarcode(
        db: SupportSQLiteDatabase,
        discount: MigratableDiscount
    ): ByteArray? {
        try {
            db.query(
                SupportSQLiteQueryBuilder.builder("StoredTicketBarcodes")
                    .columns(arrayOf("json"))
                    .selection("orderId = ?", arrayOf<Any?>(discount.ticketNumber()))
                    .limit("1")
                    .create()
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    // A null blob is skipped instead of being inflated.
                    val bytes = cursor.getBlob(0) ?: continue

                    val discountBarcode = DeflatedBytes(bytes).asBufferedInflatedSource().use {
                        val json = JSONObject(it.readUtf8())
                        val barcodeArray = json.getJSONArray("barcodes")
                        (0 until barcodeArray.length())
                            .mapNotNull { i ->
                                val barcodeJson = barcodeArray.getJSONObject(i)
                                // Uses the JSONObject overload, which prefers barcodeBinary over
                                // the plain barcode text.
                                getBarcode(barcodeJson)
                            }.firstOrNull()
                    }
                    if (discountBarcode != null) {
                        return discountBarcode
                    }
                }
            }
        } catch (e: Exception) {
            CommonErrorUtils.throwIfDebug(e)
        }
        return null
    }

    /**
     * Groups year-card discounts by card number in first-seen order and inserts one merged row per
     * card. For example, two discounts for card "123" with periods A and B become a single row
     * whose validityPeriods holds both.
     */
    private fun migrateYearCards(db: SupportSQLiteDatabase, allDiscounts: List<MigratableDiscount>) {
        val insertYearCard = db.compileStatement(
            "INSERT INTO StoredYearCard (\n" +
                "    type,\n" +
                "    discountCodeName,\n" +
                "    discountCodeId,\n" +
                "    discountCardNumber,\n" +
                "    validityPeriods,\n" +
                "    consumerCategoryRestrictions,\n" +
                "    lastValidDate\n" +
                ")\n" +
                "VALUES (?, ?, ?, ?, ?, ?, ?)"
        )

        // Merge discounts for same year card
        val yearCardsByDiscountCardNumber = LinkedHashMap<String, MergedYearCard>()
        for (discount in allDiscounts) {
            if (!Discounts.isYearCard(discount.discountCode())) {
                continue
            }

            // Year cards without a card number are not migrated.
            val cardNumber = discount.discountCardNumber() ?: continue
            // merge returns the same instance, so the map entry is unchanged after the first
            // discount for a card. A require failure inside merge is not caught here and
            // propagates out of migrate.
            yearCardsByDiscountCardNumber[cardNumber] =
                yearCardsByDiscountCardNumber[cardNumber]?.merge(discount)
                    ?: MergedYearCard(discount)
        }

        for (yearCard in yearCardsByDiscountCardNumber.values) {
            // Each merged card is inserted independently; a failed insert skips only that card.
            try {
                insertYearCard.bindString(1, yearCard.type)
                insertYearCard.bindString(2, yearCard.discountCode.nameOrFail())
                insertYearCard.bindString(3, yearCard.discountCode.idOrFail())
                // Discounts with a null card number were skipped above, so this card number is set.
                insertYearCard.bindString(4, yearCard.discountCardNumber!!)
                val validityPeriods = yearCard.validityPeriods
                insertYearCard.bindString(5, encodeIntervals(validityPeriods))
                val consumerCategoryRestrictions = yearCard.consumerCategoryRestrictions
                insertYearCard.bindString(6, encodeBasicObjects(consumerCategoryRestrictions))
                // Computed from the merged set, so it reflects the latest period across every
                // merged discount.
                insertYearCard.bindLong(7, yearCard.lastValidityPeriod.toEpochMilli())
                insertYearCard.executeInsert()
            } catch (e: Exception) {
                CommonErrorUtils.throwIfDebug(e)
            }
        }
    }

    /**
     * Uses REPLACE so that a later row with the same ticketNumber and non-null segmentId
     * overwrites the earlier one rather than failing. The inner join means barcode rows with no
     * matching StoredOrder are not read.
     */
    private fun migrateBarcodes(db: SupportSQLiteDatabase) {
        val insertBarcode = db.compileStatement(
            "REPLACE INTO StoredJourneyBarcode (orderId, ticketNumber, segmentId, barcode, barcodeType, createdAt)\n" +
                "VALUES (?, ?, ?, ?, ?, ?)"
        )

        db.query(
            SupportSQLiteQueryBuilder.builder("StoredTicketBarcodes AS STB JOIN StoredOrder AS SO ON SO.orderId = STB.orderId")
                .columns(arrayOf("STB.orderId", "STB.json", "STB.timestamp", "SO.json"))
                .create()
        ).use { cursor ->
            while (cursor.moveToNext()) {
                // Column 1 is the barcode JSON and column 3 the order JSON; both are deflated
                // blobs.
                val barcodesJson = decode(cursor.getBlob(1))
                val orderJson = decode(cursor.getBlob(3))

                // The order is skipped when either blob is null or fails to decode.
                if (barcodesJson == null || orderJson == null) {
                    continue
                }

                val orderId = cursor.getString(0)
                // A missing timestamp falls back to the current time, so createdAt is never null.
                val timestampText = cursor.getString(2)
                val timestamp =
                    if (timestampText == null) Instant.now() else DateUtils.deserializeDateTime(timestampText).toInstant()

                // A missing "services" or "barcodes" key, or a malformed entry, abandons the rest
                // of this order. Rows already inserted for it are kept.
                try {
                    val orderServices = orderJson.getJSONArray("services")
                    val barcodes = barcodesJson.getJSONArray("barcodes")
                    migrateBarcode(insertBarcode, orderServices, barcodes, orderId, timestamp)
                } catch (e: Exception) {
                    CommonErrorUtils.throwIfDebug(e)
                }
            }
        }
    }

    /**
     * For each PAID service on the order, finds the first barcode whose service group id, item id
     * and consumer id all match the service. It writes one ticket-level row with a null segmentId
     * and then one row per entry in that barcode's "elements", keyed by the element id.
     */
    private fun migrateBarcode(
        insertBarcode: SupportSQLiteStatement,
        orderServices: JSONArray,
        barcodes: JSONArray,
        orderId: String,
        timestamp: Instant
    ) {
        for (serviceIndex in 0 until orderServices.length()) {
            val orderService = orderServices.getJSONObject(serviceIndex)
            // A null default means a missing status is treated as not paid and skipped.
            val status = orderService.optString("status", null)
            if ("PAID" != status) {
                continue
            }

            val ticketNumber = orderService.getString("ticketNumber")
            val consumerId = orderService.getString("consumerId")
            val orderServiceKey = orderService.getJSONObject("serviceGroupItemKey")

            // Ask the barcode for its service group id and item. Match it with the orderServices key.
            val barcodesCount = barcodes.length()
            for (barcodeIndex in 0 until barcodesCount) {
                val barcode = barcodes.getJSONObject(barcodeIndex)
                val serviceGroupItemKey = barcode.getJSONObject("serviceGroupItemKey")
                val groupId = orderServiceKey.getString("groupId")
                // Group ids are compared with ServiceGroupItemKey.groupIdEquals, while item ids
                // and consumer ids use plain string equality.
                if (!ServiceGroupItemKey.groupIdEquals(groupId, serviceGroupItemKey.getString("groupId")) ||
                    orderServiceKey.getString("itemId") != serviceGroupItemKey.getString("itemId") ||
                    barcode.getString("consumerId") != consumerId) {
                    continue
                }

                // So, now we know the json contains the same serviceGroupItemKey as this barcode, and that it belongs
                // to the right passenger on the order. This is the barcode we want.
                bind(
                    insertBarcode,
                    orderId,
                    ticketNumber,
                    segmentId = null,
                    barcode = getBarcode(barcode),
                    barcodeType = getBarcodeType(barcode),
                    timestamp
                )
                insertBarcode.executeInsert()

                // Barcodes without an "elements" array produce only the ticket-level row.
                val segmentsJsonArray = barcode.optJSONArray("elements")
                if (segmentsJsonArray != null) {
                    // Iterate through the segments if there are any
                    for (i in 0 until segmentsJsonArray.length()) {
                        // A segment lacking serviceGroupKey or elementId throws and ends
                        // processing of this order in migrateBarcodes.
                        val segmentJson = segmentsJsonArray.getJSONObject(i)
                        val serviceGroupKey = segmentJson.getJSONObject("serviceGroupKey")
                        val serviceGroupKeyId = serviceGroupKey.getString("elementId")
                        bind(
                            insertBarcode,
                            orderId,
                            ticketNumber,
                            segmentId = serviceGroupKeyId,
                            barcode = getBarcode(segmentJson),
                            barcodeType = getBarcodeType(segmentJson),
                            timestamp
                        )
                        insertBarcode.executeInsert()
                    }
                }

                // Only the first matching barcode per service is migrated.
                break
            }
        }
    }

    /**
     * Binds the six parameters of the REPLACE in column order; null values become SQL NULL.
     */
    private fun bind(
        insertOrReplace: SupportSQLiteStatement,
        orderId: String,
        ticketNumber: String,
        segmentId: String?,
        barcode: ByteArray?,
        barcodeType: String?,
        timestamp: Instant
    ) {
        insertOrReplace.bindString(1, orderId)
        insertOrReplace.bindString(2, ticketNumber)
        if (segmentId == null) {
            insertOrReplace.bindNull(3)
        } else {
            insertOrReplace.bindString(3, segmentId)
        }
        if (barcode == null) {
            insertOrReplace.bindNull(4)
        } else {
            insertOrReplace.bindBlob(4, barcode)
        }
        if (barcodeType == null) {
            insertOrReplace.bindNull(5)
        } else {
            insertOrReplace.bindString(5, barcodeType)
        }
        insertOrReplace.bindLong(6, timestamp.toEpochMilli())
    }

    /**
     * Returns the base64-decoded barcodeBinary when present, otherwise the UTF-8 bytes of the
     * barcode text, otherwise null. isNull is true for both absent keys and JSON null. Invalid
     * base64 makes decodeBase64 return null, so !! throws.
     */
    private fun getBarcode(obj: JSONObject): ByteArray? {
        val barcode = obj.optJSONObject("barcode") ?: return null
        return if (!barcode.isNull("barcodeBinary")) {
            barcode.getString("barcodeBinary").decodeBase64()!!.toByteArray()
        } else if (!barcode.isNull("barcode")) {
            barcode.getString("barcode").toByteArray()
        } else {
            null
        }
    }

    /**
     * Returns barcodeSymbology, or null when the barcode object or that field is missing or null.
     */
    private fun getBarcodeType(obj: JSONObject): String? {
        val barcode = obj.optJSONObject("barcode")
        return if (barcode == null || barcode.isNull("barcodeSymbology")) {
            null
        } else barcode.getString("barcodeSymbology")
    }

    /**
     * Inflates the deflated blob and parses it as a JSON object. Null input gives null; an
     * inflation or parse failure is passed to throwIfDebug and also gives null.
     */
    private fun decode(data: ByteArray?): JSONObject? {
        if (data == null) {
            return null
        }
        try {
            DeflatedBytes(data).asBufferedInflatedSource().use { source ->
                return JSONObject(source.readUtf8())
            }
        } catch (e: Exception) {
            CommonErrorUtils.throwIfDebug(e)
            return null
        }
    }

    /**
     * Accumulates discounts that share a card number. The identity fields come from the first
     * discount. Validity periods go into a TreeSet, which sorts them and removes duplicates, and
     * category restrictions go into a LinkedHashSet, which removes duplicates while keeping
     * first-seen order.
     */
    private class MergedYearCard(discount: MigratableDiscount) {

        val type: String = discount.type()
        val discountCode: BasicObject = discount.discountCode()
        val discountCardNumber: String? = discount.discountCardNumber()

        val validityPeriods = discount.validityPeriods()
            .toCollection(TreeSet())
        val consumerCategoryRestrictions = discount.consumerCategoryRestrictions()
            .toCollection(LinkedHashSet())

        /**
         * Requires the same type, discount code and card number as the first discount; on a
         * mismatch it throws IllegalArgumentException instead of merging.
         */
        fun merge(discount: MigratableDiscount): MergedYearCard {
            require(type == discount.type())
            require(discountCode == discount.discountCode())
            require(discountCardNumber == discount.discountCardNumber())

            validityPeriods += discount.validityPeriods()
            consumerCategoryRestrictions += discount.consumerCategoryRestrictions()

            return this
        }

        /**
         * Recomputed on every access from the current merged periods.
         */
        val lastValidityPeriod: Instant
            get() = Discounts.getLastValidDate(validityPeriods)
    }
}
