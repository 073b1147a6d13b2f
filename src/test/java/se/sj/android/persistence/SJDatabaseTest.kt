package se.sj.android.persistence

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import java.time.Instant
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.SJApplication
import se.sj.android.booking.store.BookingPersistenceModule
import se.sj.android.persistence.migrations.Migrate31
import se.sj.android.persistence.migrations.Migrate32
import se.sj.android.persistence.migrations.Migrate33
import se.sj.android.persistence.migrations.Migrate34

/** The app's one database file, opened as PersistenceModule opens it (Robolectric's SQLite). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class)
class SJDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Uses the same configuration and migration list the app gets, so creating and upgrading run
     * the app's own paths.
     */
    private fun appHelper() = PersistenceModule.provideDatabaseHelper(
        PersistenceModule.provideDatabaseConfiguration(context, SJDatabase { PersistenceModule.provideMigrations() }),
    )

    /**
     * A plain framework helper with a caller-given callback, used to write an old-version file and
     * a second file created under another name.
     */
    private fun helper(name: String, callback: SupportSQLiteOpenHelper.Callback) = FrameworkSQLiteOpenHelperFactory()
        .create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build())

    /** Each table's columns (name, type, not null, default, key) and its unique column sets. */
    private fun SupportSQLiteDatabase.schema(): Map<String, List<String>> =
        rows("SELECT name FROM sqlite_master WHERE type = 'table' AND name != 'sqlite_sequence'").associate { (table) ->
            table!! to rows("PRAGMA table_info($table)").map { it.drop(1).joinToString() } +
                rows("PRAGMA index_list($table)").filter { it[2] == "1" }
                    .map { (_, index) -> "unique " + rows("PRAGMA index_info($index)").joinToString { it[2]!! } }.sorted()
        }

    /**
     * Every column is read as a string, so 42 comes back as "42" and SQL NULL as null. The cursor
     * is closed by use.
     */
    private fun SupportSQLiteDatabase.rows(sql: String): List<List<String?>> = query(sql).use { c ->
        generateSequence { if (c.moveToNext()) List(c.columnCount) { c.getString(it) } else null }.toList()
    }

    /** The helper refuses the main thread for creating and upgrading, as the app opens it off it. */
    private fun offMainThread(body: () -> Unit) {
        try {
            // A new single-thread executor runs the body while this thread blocks on get. Any
            // failure in the body arrives wrapped in an ExecutionException.
            Executors.newSingleThreadExecutor().submit(body).get()
        } catch (e: ExecutionException) {
            // Rethrowing the cause reports a failed assertion inside the body as the test's own
            // failure.
            throw e.cause!!
        }
    }

    @Test
    fun aNewFileIsCreatedAtTheCurrentVersionWithTheTablesOfEveryStore() = offMainThread {
        context.deleteDatabase(SJDatabase.DATABASE_NAME)
        val db = appHelper().writableDatabase

        // The first check ties the file to the constant. The second fails whenever the constant
        // changes, so a version bump means updating this test.
        assertEquals(SJDatabase.VERSION, db.version)
        assertEquals(38, db.version)
        val tables = db.schema().keys
        // These tables belong to several stores that share the one file, so each store's schema
        // must be part of creation.
        for (table in listOf("StoredOrder", "StoredTraveller", "StoredRouteSubscription", "StoredBooking",
            "StoredTicketPayload", "StoredTravelPass", "MovingoTicketPayload", "YearCardTicketPayload")) {
            assertTrue("$table in $tables", table in tables)
        }
    }

    @Test
    fun aTravellerSavedWithNoCustomerIsListedForNoCustomer() = offMainThread {
        context.deleteDatabase(SJDatabase.DATABASE_NAME)
        val queries = PersistenceModule.provideDatabase(appHelper(), SJApplication.createNewMoshiBuilder().build()).storedTravellerQueries
        // The customer id is null. A plain SQL equality with NULL matches no row, so this passes
        // only if selectForCustomerId lets a null argument match null customers.
        queries.insertTraveller(null, "VU", "Anna", "Ek", org.threeten.bp.Instant.ofEpochMilli(1_700_000_000_000), null, null)
        assertEquals(listOf("Anna"), queries.selectForCustomerId(null).executeAsList().map { it.firstName })
    }

    @Test
    fun aFileAtVersion34IsMigratedToTheCreatedSchemaAndKeepsItsBookings() = offMainThread {
        context.deleteDatabase(SJDatabase.DATABASE_NAME)
        // Version 34: the tables of version 30 and the DDL of the migrations to 34, as a device has them.
        helper(SJDatabase.DATABASE_NAME, object : SupportSQLiteOpenHelper.Callback(34) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                Database.Schema.create(AndroidSqliteDriver(db))
                listOf(Migrate31, Migrate32, Migrate33, Migrate34).forEach { it.migrate(db) }
            }
            // This helper only ever creates the file, so it needs no upgrade step.
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }).writableDatabase.apply {
            // The two bookings cover both flag values and both a present and a NULL arrival, so
            // the migrations' handling of each case is checked.
            execSQL("INSERT INTO StoredBooking (bookingNumber, email, json, associatedWithLoggedInCustomer, arrivalAt) " +
                "VALUES ('ABC123', 'a@b.se', X'7B7D', 1, 1700000000000), ('XYZ789', 'c@d.se', X'5B5D', 0, NULL)")
            execSQL("INSERT INTO StoredTicketPayload (payload, yearCardId, expiry, ticketNumber) VALUES ('p', 'y1', 42, 'T1')")
            // Closing releases the file before the app's helper opens it and upgrades it.
            close()
        }

        val helper = appHelper()
        val db = helper.writableDatabase
        // Opening through the app's helper runs its migrations from 34 up to the current version.
        assertEquals(38, db.version)
        context.deleteDatabase("fresh.sqlite")
        // A second file, created directly at the current version, serves as the reference schema.
        val created = helper("fresh.sqlite", SJDatabase { PersistenceModule.provideMigrations() }).writableDatabase.schema()
        val migrated = db.schema()
        assertEquals(created.keys, migrated.keys)
        // Tables are compared one by one, with the table name as the message, so a mismatch names
        // its table.
        created.forEach { (table, columns) -> assertEquals(table, columns, migrated[table]) }

        // Bookings are read through the booking module's own queries, so stored integers and blobs
        // come back as its Kotlin types.
        val bookings = BookingPersistenceModule().provideDatabase(helper).storedBookingQueries.selectAll().executeAsList()
            .associateBy { it.bookingNumber }
        assertEquals(setOf("ABC123", "XYZ789"), bookings.keys)
        with(bookings.getValue("ABC123")) {
            assertEquals("{}", String(json))
            // The stored 1 and 0 come back as true and false.
            assertEquals(true, associatedWithLoggedInCustomer)
            // Epoch milliseconds come back as an Instant, and a NULL arrival comes back as null.
            assertEquals(Instant.ofEpochMilli(1_700_000_000_000), arrivalAt)
        }
        with(bookings.getValue("XYZ789")) {
            assertEquals("[]", String(json))
            assertEquals(false, associatedWithLoggedInCustomer)
            assertEquals(null, arrivalAt)
        }
        // The ticket payload row survives the upgrade unchanged; expiry is read as text through
        // rows().
        assertEquals(listOf(listOf("p", "y1", "42", "T1")),
            db.rows("SELECT payload, yearCardId, expiry, ticketNumber FROM StoredTicketPayload"))
    }
}
