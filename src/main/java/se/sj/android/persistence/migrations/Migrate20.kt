/*
 * Upgrades the database schema to version 20. It first adds a nullable remainingAmount column to
 * StoredMultiride. It then copies every StoredDiscount row into StoredMultiride, with any barcode
 * going to StoredMultirideBarcode and the alternative stations going to StoredMultirideLocation,
 * and finally drops StoredDiscount. The three insert helpers each compile one SQL statement up
 * front and rebind it for every cursor row. The validityPeriods and routeRestrictions JSON text
 * columns are parsed in a streaming way with Moshi's JsonReader, using readRouteRestriction and
 * readLocation for the nested objects.
 */
package se.sj.android.persistence.migrations

import android.annotation.SuppressLint
import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import com.squareup.moshi.JsonReader
import okio.Buffer
import java.time.Instant
import se.sj.android.persistence.migrations.Migrate20.RouteRestriction.Location
import se.sj.android.util.CommonErrorUtils
import se.sj.android.util.DateUtils
import se.sj.android.util.Interval

/**
 * Singleton migration that reports version 20 and performs the StoredDiscount to StoredMultiride
 * conversion.
 */
@Suppress("ClassName")
object Migrate20 : Migration() {
    override val version: Int = 20

    @Suppress("SqlNoDataSourceInspection")
    override fun migrate(db: SupportSQLiteDatabase) {
        // The column must be added first, because InsertMultiride names remainingAmount in its
        // INSERT and compiling that statement fails if the column does not exist yet.
        migrateMultirides(db)
        migrateDiscounts(db)
    }

    @SuppressLint("Range")
    private fun migrateMultirides(db: SupportSQLiteDatabase) {
        // Existing StoredMultiride rows get NULL in the new column, since no default is given.
        db.execSQL("ALTER TABLE StoredMultiride ADD COLUMN remainingAmount INTEGER")
    }

    // region StoredDiscount -> StoredMultiride
    private fun migrateDiscounts(db: SupportSQLiteDatabase) {
        // The statements are compiled once here and reused for every discount row, so the per-row
        // cost is binding and executing only.
        val insertMultiride: InsertMultiride = InsertMultiride(db)
        val insertBarcode: InsertBarcode = InsertBarcode(db)
        val insertLocation: InsertLocation = InsertLocation(db)
        // Captured once, so every migrated multiride gets the same updatedAt value.
        val now = DateUtils.getClock().instant()

        // A builder with no column list produces SELECT * over StoredDiscount; use closes the
        // cursor even if a row throws.
        db.query(SupportSQLiteQueryBuilder.builder("StoredDiscount").create())?.use { discounts: Cursor ->
            while (discounts.moveToNext()) {
                val ticketNumber: String = discounts.getString(discounts.getColumnIndexOrThrow("ticketNumber"))
                val discountCodeId: String = discounts.getString(discounts.getColumnIndexOrThrow("discountCodeId"))

                // validityPeriods holds a JSON array of strings, each parsed by Interval.parse; an
                // array with one element yields a list of size one, and a non-array value makes
                // beginArray throw.
                val validityPeriods: List<Interval> = discounts.getString(discounts.getColumnIndexOrThrow("validityPeriods"))
                    .let { json: String ->
                        JsonReader.of(Buffer().writeUtf8(json)).use { jsonReader ->
                            val periods = ArrayList<Interval>(1)
                            jsonReader.beginArray()
                            while (jsonReader.hasNext()) {
                                periods += Interval.parse(jsonReader.nextString())
                            }
                            jsonReader.endArray()
                            periods
                        }
                    }
                // A multiride keeps only one validity period, so extra periods are reported and
                // then dropped; an empty array makes first() throw NoSuchElementException and
                // aborts the migration.
                if (validityPeriods.size > 1)
                    CommonErrorUtils.throwIfDebug(AssertionError("Discount $ticketNumber had multiple validity periods: $validityPeriods"))
                val validityPeriod: Interval = validityPeriods.first()

                // The discount's start and end stations become both the multiride's from and to
                // stations and two of its alternative locations further down.
                val alternativeTripOriginStationId: String = discounts.getString(discounts.getColumnIndexOrThrow("startLocationId"))
                val alternativeTripOriginStationName: String = discounts.getString(discounts.getColumnIndexOrThrow("startLocationName"))
                val alternativeTripDestinationStationId: String = discounts.getString(discounts.getColumnIndexOrThrow("endLocationId"))
                val alternativeTripDestinationStationName: String = discounts.getString(discounts.getColumnIndexOrThrow("endLocationName"))

                // The order id is the first eight characters of the ticket number, so "ABCD1234XY"
                // gives "ABCD1234"; a ticket number shorter than eight characters makes substring
                // throw.
                val orderId: String = ticketNumber.substring(0, 8)
                val cartToken: String = discounts.getString(discounts.getColumnIndexOrThrow("cartToken"))
                // Unknown codes fall back to "MULTIRIDE" (see mapDiscountCodeIdToServiceType).
                val type: String = mapDiscountCodeIdToServiceType(discountCodeId = discountCodeId)
                val serviceId: String = discounts.getString(discounts.getColumnIndexOrThrow("serviceId"))
                val serviceName: String = discounts.getString(discounts.getColumnIndexOrThrow("serviceName"))
                val discountCodeId1: String? = discountCodeId
                val discountCodeName: String = discounts.getString(discounts.getColumnIndexOrThrow("discountCodeName"))
                val consumerCategoryId: String = discounts.getString(discounts.getColumnIndexOrThrow("consumerCategoryId"))
                val consumerCategoryName: String = discounts.getString(discounts.getColumnIndexOrThrow("consumerCategoryName"))
                val consumerFirstName: String = discounts.getString(discounts.getColumnIndexOrThrow("consumerFirstName"))
                val consumerLastName: String = discounts.getString(discounts.getColumnIndexOrThrow("consumerLastName"))
                val fromStationId: String = alternativeTripOriginStationId
                val fromStationName: String = alternativeTripOriginStationName
                val toStationId: String = alternativeTripDestinationStationId
                val toStationName: String = alternativeTripDestinationStationName
                val startTime: Instant = validityPeriod.start
                val lastValidTime: Instant = validityPeriod.endInclusive
                // Nullable columns are checked with isNull first, so a SQL NULL is carried over as
                // Kotlin null and then rebound as NULL.
                val ticketTexts: String? = discounts.getColumnIndexOrThrow("ticketTexts")
                    .let { ticketTextsIndex: Int ->
                        if (discounts.isNull(ticketTextsIndex))
                            null
                        else
                            discounts.getString(ticketTextsIndex)
                    }
                val associatedCustomerId: String? = discounts.getColumnIndexOrThrow("associatedCustomerId")
                    .let { associatedCustomerIdIndex: Int ->
                        if (discounts.isNull(associatedCustomerIdIndex))
                            null
                        else
                            discounts.getString(associatedCustomerIdIndex)
                    }

                // Reading through isNull keeps a NULL remainingAmount distinct from 0, since
                // getInt alone does not report NULL; getColumnIndexOrThrow requires StoredDiscount
                // to have this column.
                val remainingAmount: Int? = discounts.getColumnIndexOrThrow("remainingAmount")
                    .let { remainingAmountIndex: Int ->
                        if (discounts.isNull(remainingAmountIndex))
                            null
                        else
                            discounts.getInt(remainingAmountIndex)
                    }

                // The contact phone and email are always bound as NULL here; updatedAt is the
                // shared migration timestamp.
                val multirideId: Long = insertMultiride.execute(
                    orderId = orderId,
                    cartToken = cartToken,
                    contactPhoneNumber = null,
                    contactEmail = null,
                    type = type,
                    serviceId = serviceId,
                    serviceName = serviceName,
                    discountCodeId = discountCodeId1,
                    discountCodeName = discountCodeName,
                    consumerCategoryId = consumerCategoryId,
                    consumerCategoryName = consumerCategoryName,
                    consumerFirstName = consumerFirstName,
                    consumerLastName = consumerLastName,
                    ticketNumber = ticketNumber,
                    fromStationId = fromStationId,
                    fromStationName = fromStationName,
                    toStationId = toStationId,
                    toStationName = toStationName,
                    startTime = startTime,
                    lastValidTime = lastValidTime,
                    ticketTexts = ticketTexts,
                    associatedCustomerId = associatedCustomerId,
                    updatedAt = now,
                    remainingAmount = remainingAmount,
                )
                // executeInsert returns -1 when INSERT OR IGNORE skips the row, for example on a
                // constraint conflict. The problem is reported, and if throwIfDebug returns, the
                // discount is skipped so that no barcode or location rows point at a missing
                // multiride.
                if (multirideId == -1L) {
                    CommonErrorUtils.throwIfDebug(IllegalStateException("Could not insert multiride"))
                    continue
                }

                // Discounts without a barcode get no StoredMultirideBarcode row.
                val barcode: ByteArray? = discounts.getColumnIndexOrThrow("barcode")
                    .let { barcodeIndex: Int ->
                        if (discounts.isNull(barcodeIndex))
                            null
                        else
                            discounts.getBlob(barcodeIndex)
                    }
                if (barcode != null)
                    // The symbology is fixed to "Aztec", and the barcode expires at the end of the
                    // single validity period, which is the same instant as lastValidTime.
                    insertBarcode.execute(
                        multirideId = multirideId,
                        barcodeData = barcode,
                        symbology = "Aztec",
                        expiration = validityPeriod.endInclusive,
                    )

                // routeRestrictions is a JSON array of objects, each with startLocation and
                // endLocation objects; an empty array yields no restrictions.
                val routeRestrictionsJson: String = discounts.getString(discounts.getColumnIndexOrThrow("routeRestrictions"))

                val routeRestrictions: List<RouteRestriction> = JsonReader.of(Buffer().writeUtf8(routeRestrictionsJson)).use { jsonReader ->
                    val restrictions = ArrayList<RouteRestriction>()
                    jsonReader.beginArray()
                    while (jsonReader.hasNext()) {
                        restrictions += readRouteRestriction(reader = jsonReader)
                    }
                    jsonReader.endArray()
                    restrictions
                }
                // The origin and destination are wrapped as Location values so they can join the
                // restriction locations in one sequence.
                val alternativeTripOrigin: Location = Location(
                    id = alternativeTripOriginStationId,
                    name = alternativeTripOriginStationName,
                )
                val alternativeTripDestination: Location = Location(
                    id = alternativeTripDestinationStationId,
                    name = alternativeTripDestinationStationName,
                )

                // The locations from each restriction are followed by the origin and then the
                // destination. distinctBy keeps the first element for each selector key, so a
                // station that already appears in a restriction is not inserted a second time by
                // the origin or destination.
                val allAlternateLocations: Sequence<Location> = routeRestrictions
                    .asSequence()
                    .flatMap(
                        transform = Migrate20MigrateDiscountsClosure1x3,
                    )
                    .plus(alternativeTripOrigin)
                    .plus(alternativeTripDestination)
                    .distinctBy(
                        selector = Migrate20MigrateDiscountsClosure1x4,
                    )
                // Each remaining location becomes one StoredMultirideLocation row of type
                // ALTERNATIVE linked to the new multiride id.
                for (location: Location in allAlternateLocations) {
                    insertLocation.execute(
                        multirideId = multirideId,
                        location = location,
                    )
                }
            }
        }

        // Runs only after every row has been processed and the cursor has been closed by use, so
        // the source table is no longer being read when it is dropped.
        db.execSQL("DROP TABLE StoredDiscount")
    }

    /**
     * Parsed form of one routeRestrictions array element; the nested Location is imported at the
     * top and also used for the alternative stations.
     */
    data class RouteRestriction(
        val startLocation: Location,
        val toLocation: Location,
    ) {
        data class Location(
            val id: String,
            val name: String,
        )
    }

    /**
     * Reads one {"id": ..., "name": ...} object and skips any other keys. If a key repeats, the
     * last value wins, and a missing id or name makes the !! throw NullPointerException.
     */
    private fun readLocation(reader: JsonReader): Location = with(reader) {
        var id: String? = null
        var name: String? = null
        beginObject()
        while (hasNext()) {
            when (nextName()) {
                "id" -> id = nextString()
                "name" -> name = nextString()
                else -> skipValue()
            }
        }
        endObject()
        Location(
            id = id!!,
            name = name!!,
        )
    }

    /**
     * The JSON key "endLocation" fills the toLocation property. Unknown keys are skipped, and a
     * missing start or end location makes the !! throw.
     */
    private fun readRouteRestriction(reader: JsonReader): RouteRestriction = with(reader) {
        var startLocation: Location? = null
        var toLocation: Location? = null
        beginObject()
        while (hasNext()) {
            when (nextName()) {
                "startLocation" -> startLocation = readLocation(reader = reader)
                "endLocation" -> toLocation = readLocation(reader = reader)
                else -> skipValue()
            }
        }
        endObject()
        RouteRestriction(
            startLocation = startLocation!!,
            toLocation = toLocation!!,
        )
    }

    /**
     * The 24 placeholders follow the column list in order and are bound by 1-based index in
     * execute.
     */
    private class InsertMultiride(
        database: SupportSQLiteDatabase,
    ) {
        private val program: SupportSQLiteStatement = database.compileStatement(
            """
            INSERT OR IGNORE INTO StoredMultiride (
                orderId,
                cartToken,
                contactPhoneNumber,
                contactEmail,
                type,
                serviceId,
                serviceName,
                discountCodeId,
                discountCodeName,
                consumerCategoryId,
                consumerCategoryName,
                consumerFirstName,
                consumerLastName,
                ticketNumber,
                fromStationId,
                fromStationName,
                toStationId,
                toStationName,
                startTime,
                lastValidTime,
                ticketTexts,
                associatedCustomerId,
                updatedAt,
                remainingAmount
            )
            VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
            """.trimIndent(),
        )

        /**
         * Every call rebinds all 24 indexes, with explicit bindNull for null arguments, because
         * bindings on a reused compiled statement persist between executions and would otherwise
         * carry the previous row's values over.
         */
        fun execute(
            orderId: String,
            cartToken: String,
            contactPhoneNumber: String?,
            contactEmail: String?,
            type: String,
            serviceId: String,
            serviceName: String,
            discountCodeId: String?,
            discountCodeName: String?,
            consumerCategoryId: String,
            consumerCategoryName: String,
            consumerFirstName: String?,
            consumerLastName: String?,
            ticketNumber: String,
            fromStationId: String,
            fromStationName: String,
            toStationId: String,
            toStationName: String,
            startTime: Instant,
            lastValidTime: Instant,
            ticketTexts: String?,
            associatedCustomerId: String?,
            updatedAt: Instant,
            remainingAmount: Int?,
        ): Long {
            program.bindString(index = 1, value = orderId)
            program.bindString(index = 2, value = cartToken)

            if (contactPhoneNumber == null)
                program.bindNull(index = 3)
            else
                program.bindString(index = 3, value = contactPhoneNumber)

            if (contactEmail == null)
                program.bindNull(index = 4)
            else
                program.bindString(index = 4, value = contactEmail)

            program.bindString(index = 5, value = type)
            program.bindString(index = 6, value = serviceId)
            program.bindString(index = 7, value = serviceName)

            if (discountCodeId == null)
                program.bindNull(index = 8)
            else
                program.bindString(index = 8, value = discountCodeId)

            if (discountCodeName == null)
                program.bindNull(index = 9)
            else
                program.bindString(index = 9, value = discountCodeName)

            program.bindString(index = 10, value = consumerCategoryId)
            program.bindString(index = 11, value = consumerCategoryName)

            if (consumerFirstName == null)
                program.bindNull(index = 12)
            else
                program.bindString(index = 12, value = consumerFirstName)

            if (consumerLastName == null)
                program.bindNull(index = 13)
            else
                program.bindString(index = 13, value = consumerLastName)

            program.bindString(index = 14, value = ticketNumber)
            program.bindString(index = 15, value = fromStationId)
            program.bindString(index = 16, value = fromStationName)
            program.bindString(index = 17, value = toStationId)
            program.bindString(index = 18, value = toStationName)
            // Instants are stored as epoch milliseconds in INTEGER columns.
            program.bindLong(index = 19, value = startTime.toEpochMilli())
            program.bindLong(index = 20, value = lastValidTime.toEpochMilli())

            if (ticketTexts == null)
                program.bindNull(index = 21)
            else
                program.bindString(index = 21, value = ticketTexts)

            if (associatedCustomerId == null)
                program.bindNull(index = 22)
            else
                program.bindString(index = 22, value = associatedCustomerId)

            program.bindLong(index = 23, value = updatedAt.toEpochMilli())

            if (remainingAmount == null)
                program.bindNull(index = 24)
            else
                program.bindLong(index = 24, value = remainingAmount.toLong())

            // Returns the new row id, or -1 when OR IGNORE suppressed the insert.
            return program.executeInsert()
        }
    }

    /**
     * Inserts one barcode row per multiride, with segmentProducers set to the literal empty JSON
     * array '[]' in the SQL.
     */
    class InsertBarcode(
        database: SupportSQLiteDatabase,
    ) {
        private val program: SupportSQLiteStatement = database.compileStatement(
            """
            INSERT INTO StoredMultirideBarcode (
                multirideId,
                barcodeData,
                symbology,
                segmentProducers,
                expiration
            ) VALUES (?, ?, ?, '[]', ?)
            """.trimIndent(),
        )

        /**
         * The expiration is stored as epoch milliseconds; the return value is the row id, or -1 on
         * failure, and the caller does not check it.
         */
        fun execute(multirideId: Long, barcodeData: ByteArray, symbology: String, expiration: Instant): Long {
            program.bindLong(index = 1, value = multirideId)
            program.bindBlob(index = 2, value = barcodeData)
            program.bindString(index = 3, value = symbology)
            program.bindLong(index = 4, value = expiration.toEpochMilli())
            return program.executeInsert()
        }
    }

    /**
     * Inserts alternative-station rows, with the type fixed to 'ALTERNATIVE' in the SQL, so only
     * id and name vary per call.
     */
    class InsertLocation(
        database: SupportSQLiteDatabase,
    ) {
        private val program: SupportSQLiteStatement = database.compileStatement(
            "INSERT INTO StoredMultirideLocation (multirideId, locationId, locationName, type) VALUES (?, ?, ?, 'ALTERNATIVE')",
        )

        /**
         * All three parameters are rebound on each call, so reusing the statement across locations
         * and multirides needs no clearing.
         */
        fun execute(multirideId: Long, location: Location): Long {
            program.bindLong(index = 1, value = multirideId)
            program.bindString(index = 2, value = location.id)
            program.bindString(index = 3, value = location.name)
            return program.executeInsert()
        }
    }

    /**
     * Maps a discount code id to a multiride service type. For example, "MA1" gives
     * "MULTIRIDE_MONTH_CARD" and "10E" gives "MULTIRIDE_CALLOFF_TICKET".
     */
    @Suppress("ktlint:standard:max-line-length")
    internal fun mapDiscountCodeIdToServiceType(discountCodeId: String): String =
        when (discountCodeId) {
            "MAN",
            "MA1",
            "MA2",
            -> "MULTIRIDE_MONTH_CARD"
            "10E" -> "MULTIRIDE_CALLOFF_TICKET"
            "MOV" -> "MULTIRIDE_MOVINGO_PREMIUM"
            "U50",
            "BUE",
            "SOM",
            "UNC",
            -> "MULTIRIDE"
            else -> {
                // An unrecognized code is reported and, if throwIfDebug returns, the discount is
                // still migrated as a plain "MULTIRIDE".
                CommonErrorUtils.throwIfDebug(IllegalArgumentException("Unknown discount code $discountCodeId"))
                "MULTIRIDE"
            }
        }
    // endregion
}
